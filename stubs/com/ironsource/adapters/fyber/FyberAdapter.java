// Stand-in for IronSource's Fyber adapter: records the two flags that the code hands it.
package com.ironsource.adapters.fyber;

public final class FyberAdapter {
    public static Boolean flagA;
    public static Boolean flagD;

    public static void a(boolean value) {
        flagA = value;
    }

    public static void d(boolean value) {
        flagD = value;
    }
}
