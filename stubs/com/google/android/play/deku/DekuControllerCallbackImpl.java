// Stand-in for Deku's controller callback, bound to its manager.
package com.google.android.play.deku;

public class DekuControllerCallbackImpl implements DekuControllerCallback {
    final DekuLifecycleManager manager;

    public DekuControllerCallbackImpl(DekuLifecycleManager manager) {
        this.manager = manager;
    }
}
