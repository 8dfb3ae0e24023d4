// Stand-in for the class that the shipped build keeps under this name: b, e and f are the Moloco
// SDK's native ad parsing steps (a list, the model, a video) that its parse continuations resume.
// The ad network's parsing is not rebuilt; each ends at once.
package com.urbanairship;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class e_2 {
    private e_2() {
    }

    public static Object b(Object source, Object items, long timeoutMillis, Continuation continuation) {
        return Unit.INSTANCE;
    }

    public static Object e(Object source, Object model, Continuation continuation) {
        return Unit.INSTANCE;
    }

    public static Object f(Object source, Object asset, long timeoutMillis, Continuation continuation) {
        return Unit.INSTANCE;
    }
}
