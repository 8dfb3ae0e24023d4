// Stand-in for Airship's component (under the names the code uses): only unreached branches of jobs.BackgroundTask use it.
package com.urbanairship;

import java.util.concurrent.Executor;

import jobs.e_2;
import jobs.f_2;

public abstract class b_2 {
    public boolean d() {
        return true;
    }

    public Executor b() {
        return Runnable::run;
    }

    public f_2 g(e_2 jobInfo) {
        return f_2.SUCCESS;
    }
}
