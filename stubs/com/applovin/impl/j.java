// Stand-in for an AppLovin SDK class (under the name the code uses): only an unreached branch of
// androidx.work.impl.DeferredCallRunnable calls it.
package com.applovin.impl;

public class j {
    public static void a(j owner, b_2 listener, String first, String second) {
    }

    public interface b_2 {
    }
}
