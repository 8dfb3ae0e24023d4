// Stand-in for the AppLovin SDK's MaxFullscreenAdImpl (under the name the code uses): only an unreached branch of
// androidx.work.impl.DeferredCallRunnable calls it.
package com.applovin.impl.mediation.ads;

import android.app.Activity;
import android.content.Context;

import com.applovin.impl.i_2;

public class MaxFullscreenAdImpl {
    public static void r(MaxFullscreenAdImpl ad, Activity activity, Context context, i_2 listener) {
    }

    public static void m(MaxFullscreenAdImpl ad, String errorMessage, String errorCode, Activity activity) {
    }
}
