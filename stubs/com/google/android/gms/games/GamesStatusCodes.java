// Stand-in for the Play Games SDK's GamesStatusCodes: status codes of its calls.
package com.google.android.gms.games;

public final class GamesStatusCodes {
    public static final int STATUS_OK = 0;
    public static final int STATUS_NETWORK_ERROR_OPERATION_DEFERRED = 5;
    public static final int STATUS_ACHIEVEMENT_UNLOCKED = 3003;

    private GamesStatusCodes() {
    }
}
