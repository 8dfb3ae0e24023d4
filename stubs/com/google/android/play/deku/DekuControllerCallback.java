// Stand-in for Deku's callback interface through which the controller service talks to the manager.
package com.google.android.play.deku;

public interface DekuControllerCallback {
}
