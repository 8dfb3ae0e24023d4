// Stand-in for an IronSource-named task of the Trusted Web Activity launcher (under the name the code uses): only an unreached branch of
// androidx.work.impl.DeferredCallRunnable calls it.
package com.ironsource;

public class uh implements Runnable {
    public uh(Object launcher, Object request, Object callback, int kind) {
    }

    @Override
    public void run() {
    }
}
