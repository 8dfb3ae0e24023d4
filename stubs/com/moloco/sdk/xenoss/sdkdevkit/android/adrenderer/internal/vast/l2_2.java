// Stand-in for the Moloco SDK's VAST tracker factory (under the name the code uses).
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast;

public final class l2_2 {
    private l2_2() {
    }

    public static k2_2 a() {
        return new k2_2() {
        };
    }
}
