// Stand-in for a Vungle SDK class (under the name the code uses): only an unreached branch of
// androidx.work.impl.DeferredCallRunnable calls it.
package com.vungle.ads.internal;

import android.content.Context;

public class t2_2 {
    public static void a(t2_2 owner, Context context, String id, en.g_2 result) {
    }
}
