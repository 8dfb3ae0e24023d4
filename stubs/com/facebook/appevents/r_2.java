// Stand-in for Compose UI's focus helper that the code names com.facebook.appevents.r_2: only unreached branches of app.session.CompositeLambda use it.
package com.facebook.appevents;

import y0.FocusDestination;

public final class r_2 {
    private r_2() {
    }

    public static void z(FocusDestination node) {
    }
}
