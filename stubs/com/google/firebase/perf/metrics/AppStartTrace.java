// Stand-in for Firebase Performance's app start trace: i and j are two of its timers.
package com.google.firebase.perf.metrics;

public class AppStartTrace {
    public Object i;
    public Object j;
}
