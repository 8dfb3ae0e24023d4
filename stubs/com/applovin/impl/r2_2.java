// Stand-in for an AppLovin SDK class (under the name the code uses), which only an unreached
// branch names or calls.
package com.applovin.impl;

import android.app.Activity;
import android.view.ViewGroup;

import com.applovin.adview.AppLovinFullscreenAdViewObserver;

public class r2_2 {
    public static void c(r2_2 ad, Activity activity, AppLovinFullscreenAdViewObserver observer, ViewGroup view) {
    }
}
