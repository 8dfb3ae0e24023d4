// Stand-in for Firebase Performance's Timer: a moment as wall-clock microseconds (a) and as
// microseconds of the monotonic clock (b); b(end) is the time from this moment to end.
package com.google.firebase.perf.util;

import android.os.SystemClock;

public class Timer {
    public final long a;
    public final long b;

    public Timer() {
        a = System.currentTimeMillis() * 1000;
        b = SystemClock.elapsedRealtimeNanos() / 1000;
    }

    public long b(Timer end) {
        return end.b - b;
    }
}
