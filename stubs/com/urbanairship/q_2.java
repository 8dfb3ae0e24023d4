// Stand-in for Airship's pending result: b completes it.
package com.urbanairship;

public class q_2 extends java.util.concurrent.CompletableFuture<Object> {
    public void b(Object result) {
        complete(result);
    }
}
