// Stand-in for a Vungle SDK class (under the name the code uses): only an unreached branch of ads.util.TaskRunner uses it.
package com.vungle.ads.internal.session;

import java.io.File;

public final class b_2 {
    private b_2() {
    }

    public static void a(File file, String content) {
    }
}
