package com.moloco.sdk.internal.bidtoken;

import go.o0_2;

import no.d_2;
import no.e_2;

public abstract class BidTokenDispatchers {

    public static final d_2 dispatcher;

    static {
        // Touches o0_2 so it is initialized before the dispatcher is used.
        e_2 defaultDispatcher = o0_2.a;
        // Static final and assigned once, when the class is initialized.
        dispatcher = d_2.b;
    }
}
