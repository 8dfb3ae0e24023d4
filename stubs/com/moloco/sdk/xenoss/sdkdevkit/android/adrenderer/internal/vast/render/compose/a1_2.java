// Stand-in for a Moloco SDK helper (under the name the code uses): only unreached branches of jobs.BackgroundTask use it.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose;

public final class a1_2 {
    private a1_2() {
    }

    public static void v() {
    }
}
