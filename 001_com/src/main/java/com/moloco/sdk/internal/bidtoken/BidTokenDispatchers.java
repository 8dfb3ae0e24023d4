package com.moloco.sdk.internal.bidtoken;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public abstract class BidTokenDispatchers {

    public static final CoroutineDispatcher dispatcher;

    static {
        // Touches Dispatchers so it is initialized before the dispatcher is used.
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        // Static final and assigned once, when the class is initialized.
        dispatcher = Dispatchers.getIO();
    }
}
