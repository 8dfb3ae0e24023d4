// Stand-in for the Facebook SDK's FeatureManager (under the names the code uses): no feature is on.
package com.facebook.internal;

public final class z_2 {
    public static final Object a = new Object();

    private z_2() {
    }

    public static boolean b(x_2 feature) {
        return false;
    }
}
