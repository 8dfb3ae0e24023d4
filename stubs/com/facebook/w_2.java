// Stand-in for the Facebook SDK's FacebookSdk (under the names the code uses): o tells whether it
// was initialized (never, here), a() the app's context, b() the app id, c() its executor; the
// fields a and b are its companion and lock. only unreached branches of app.dispatch2.TaskDispatcher and app.ads.ConfigHolder use it.
package com.facebook;

import android.content.Context;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

public final class w_2 {
    public static final Object a = new Object();
    public static final Object b = new Object();
    public static final AtomicBoolean o = new AtomicBoolean();

    private w_2() {
    }

    /** The SDK was never initialized here: no context. */
    public static Context a() {
        return null;
    }

    /** The SDK was never initialized here: no app id. */
    public static String b() {
        return null;
    }

    public static Executor c() {
        return Runnable::run;
    }
}
