// Stand-in for a Tapjoy SDK class (under the name the code uses): only an unreached branch of ads.util.TaskRunner uses it.
package com.tapjoy.internal;

import functions.Action;
import functions.ButtonCallback;

public final class o_2 {
    private o_2() {
    }

    public static void a(Action action, ButtonCallback callback) {
    }
}
