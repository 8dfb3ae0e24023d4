// Stand-in for the class that the shipped build keeps under this name; app.common.AppUtils builds
// it as a VAST ad's tracking data. It holds the values it is made with. An unreached branch of
// com.google.firebase.messaging.MultiRoleComponent also runs tasks on it (Q), as on Helpshift's worker. d and l are
// the Moloco SDK's media cache steps (caching a file, reading it) that its media continuations
// resume; the ad network's media cache is not rebuilt, so each ends at once.
package com.google.firebase.messaging;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public class p_2 {
    public final Object[] values;

    public p_2(Object... values) {
        this.values = values;
    }

    public void Q(Runnable task) {
        task.run();
    }

    public static Object d(p_2 owner, Object source, Object file, Continuation continuation) {
        return Unit.INSTANCE;
    }

    public static Object l(p_2 owner, Object source, Object file, Continuation continuation) {
        return Unit.INSTANCE;
    }
}
