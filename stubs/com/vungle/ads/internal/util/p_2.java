// Stand-in for a Vungle SDK class (under the name the code uses): only an unreached branch of ads.util.TaskRunner uses it.
package com.vungle.ads.internal.util;

import com.vungle.ads.internal.f1_2;

public final class p_2 {
    private p_2() {
    }

    public static void a(String url, f1_2 callback) {
    }
}
