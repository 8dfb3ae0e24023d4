// Stand-in for the Facebook SDK's AccessTokenManager (under the names the code uses): f gives the
// manager, c is the current token, d sets it.
package com.facebook;

public final class g_2 {
    public static final Companion f = new Companion();
    private static final g_2 instance = new g_2();

    public volatile AccessToken c;

    public void d(AccessToken token, boolean saveToCache) {
        c = token;
    }

    public static final class Companion {
        public g_2 current() {
            return instance;
        }
    }
}
