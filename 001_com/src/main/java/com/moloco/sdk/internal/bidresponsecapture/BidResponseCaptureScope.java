package com.moloco.sdk.internal.bidresponsecapture;

import go.d2_2;
import go.e0_2;
import go.o0_2;
import go.z_2;

public abstract class BidResponseCaptureScope {

    public static final qm.a_2 scope;

    static {
        // Argument 0 is the only difference from CrashScope, which passes 1.
        ScopeExceptionHandler handler = new ScopeExceptionHandler(z_2.a, 0);
        d2_2 job = e0_2.f();
        // Touches o0_2 so it is initialized before the dispatcher is used.
        no.e_2 defaultDispatcher = o0_2.a;
        // Built once in the static initializer, so every user shares this scope and its job.
        scope = e0_2.c(qa.b_2.J(job, no.d_2.b).plus(handler));
    }
}
