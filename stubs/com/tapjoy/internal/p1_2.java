// Stand-in for a Tapjoy SDK class (under the name the code uses): only an unreached branch of ads.util.TaskRunner uses it.
package com.tapjoy.internal;

import com.tapjoy.b0_2;

public final class p1_2 {
    private p1_2() {
    }

    public static void a(s2_2 placement, b0_2 listener) {
    }
}
