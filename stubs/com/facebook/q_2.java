// Stand-in for the Facebook SDK's FacebookException (under the name the code uses).
package com.facebook;

public class q_2 extends RuntimeException {
    public q_2(String message) {
        super(message);
    }
}
