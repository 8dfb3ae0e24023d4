// Stand-in for an IronSource SDK class (under the name the code uses): only an unreached branch of
// androidx.work.impl.DeferredCallRunnable calls it.
package com.ironsource;

import android.content.Context;

public class Fe {
    public static void g(Fe owner, Context context, ze_2 data, b listener) {
    }

    public interface b {
    }
}
