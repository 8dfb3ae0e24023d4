// Stand-in for Firebase Performance's gauge collector (CPU and memory samples during a trace); it
// collects nothing here.
package com.google.firebase.perf.session.gauges;

public class GaugeManager {
    private static final GaugeManager instance = new GaugeManager();

    private GaugeManager() {
    }

    public static GaugeManager getInstance() {
        return instance;
    }
}
