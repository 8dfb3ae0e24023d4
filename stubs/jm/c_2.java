// Stand-in for the class that the shipped build keeps under this name: the Moloco SDK's crash sink,
// which CrashReporter holds. It keeps each throwable it captures (the ad network's crash reports are
// not rebuilt).
package jm;

import java.util.ArrayList;
import java.util.List;

public class c_2 {
    public final List<Throwable> captured = new ArrayList<>();

    public void capture(Throwable error) {
        captured.add(error);
    }
}
