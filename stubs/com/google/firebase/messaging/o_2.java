// Stand-in for the exception type that the checkout code throws under this name, and that an App
// Center channel is suspended with.
package com.google.firebase.messaging;

public class o_2 extends IllegalStateException {
    public o_2() {
    }

    public o_2(String message, Throwable cause) {
        super(message, cause);
    }
}
