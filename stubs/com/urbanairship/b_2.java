// Stand-in for Airship's component (under the names the code uses): only unreached branches of
// jobs.BackgroundTask and app.dispatch5.DispatchAdapter use it. a() is its group, d() whether it
// is enabled in its data store (a), where b_4 is its key.
package com.urbanairship;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

import jobs.e_2;
import jobs.f_2;

public abstract class b_2 {
    public DataStore a;
    public String b_4;

    public int a() {
        return 0;
    }

    public boolean d() {
        return a == null || a.enabled.getOrDefault(b_4, true);
    }

    public Executor b() {
        return Runnable::run;
    }

    public f_2 g(e_2 jobInfo) {
        return f_2.SUCCESS;
    }

    public static class DataStore {
        final Map<String, Boolean> enabled = new HashMap<>();

        public void m(String key, boolean value) {
            enabled.put(key, value);
        }
    }
}
