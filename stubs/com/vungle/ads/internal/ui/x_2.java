// Stand-in for a Vungle SDK class (under the name the code uses): only an unreached branch of ads.util.TaskRunner uses it.
package com.vungle.ads.internal.ui;

import com.vungle.ads.internal.ui.view.n_2;

public final class x_2 {
    private x_2() {
    }

    public static void a(n_2 view, String script) {
    }
}
