// Stand-in for a TWA launch strategy (under the name the shipped build gave it) (under the name the code uses): only an unreached branch of
// androidx.work.impl.DeferredCallRunnable calls it.
package com.facebook.appevents;

import android.content.Context;

public class p_2 {
    public void a(Context context, c2.c_2 request, Object launcher, com.facebook.internal.b0_2 callback) {
    }
}
