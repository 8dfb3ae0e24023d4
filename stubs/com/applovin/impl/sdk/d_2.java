// Stand-in for an AppLovin SDK cache (under the name the code uses): only an unreached branch of
// androidx.work.impl.DeferredCallRunnable calls it.
package com.applovin.impl.sdk;

import java.io.File;

public class d_2 {
    public static void b(d_2 owner, File file, c_2 request, a_2 listener) {
    }

    public interface c_2 {
    }

    public interface a_2 {
    }
}
