// Stand-in for the Play Games SDK's GamesActivityResultCodes: results of its screens.
package com.google.android.gms.games;

public final class GamesActivityResultCodes {
    /** The player signed out from a Play Games screen. */
    public static final int RESULT_SIGN_OUT = 10001;

    private GamesActivityResultCodes() {
    }
}
