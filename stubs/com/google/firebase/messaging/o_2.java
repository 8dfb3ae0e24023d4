// Stand-in for the exception type that the checkout code throws under this name.
package com.google.firebase.messaging;

public class o_2 extends IllegalStateException {
    public o_2(String message, Throwable cause) {
        super(message, cause);
    }
}
