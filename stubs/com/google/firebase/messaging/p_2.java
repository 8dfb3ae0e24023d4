// Stand-in for the class that the shipped build keeps under this name; app.common.AppUtils builds
// it as a VAST ad's tracking data. It holds the values it is made with. An unreached branch of
// com.google.firebase.messaging.q_2 also runs tasks on it (Q), as on Helpshift's worker.
package com.google.firebase.messaging;

public class p_2 {
    public final Object[] values;

    public p_2(Object... values) {
        this.values = values;
    }

    public void Q(Runnable task) {
        task.run();
    }
}
