// Stand-in for the holder whose b is the measurement component (under the name the code uses).
package com.facebook.internal;

public class e_2 {
    public Object b;
}
