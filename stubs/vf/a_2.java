// Stand-in for Firebase Performance's clock, under the name that the code uses: it gives the
// Timers that mark a trace's start and stop.
package vf;

import com.google.firebase.perf.util.Timer;

public class a_2 {
    public Timer a() {
        return new Timer();
    }
}
