// Stand-in for the Facebook SDK's utilities (under the name the code uses): only an unreached branch of
// androidx.work.impl.d_2 calls it.
package com.facebook.internal;

import android.content.Context;

public final class u0_2 {
    private u0_2() {
    }

    public static String l(Context context) {
        return context == null ? "" : context.getPackageName();
    }
}
