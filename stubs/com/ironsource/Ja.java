// Stand-in for an IronSource SDK class (under the name the code uses): only an unreached branch of
// androidx.work.impl.DeferredCallRunnable calls it.
package com.ironsource;

public class Ja {
    public static void c(Ja owner, S2 state, m3_2 deviceData, Long time) {
    }
}
