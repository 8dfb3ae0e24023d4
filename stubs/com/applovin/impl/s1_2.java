// Stand-in for an AppLovin SDK adapter wrapper (under the name the code uses): only an unreached branch of
// androidx.work.impl.DeferredCallRunnable calls it.
package com.applovin.impl;

public class s1_2 {
    public static void e(s1_2 adapter, String name, String callbackName, Throwable throwable) {
    }
}
