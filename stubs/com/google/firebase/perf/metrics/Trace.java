// Stand-in for Firebase Performance's Trace: a named span with long metrics and string attributes.
// Once stopped it is handed to the transport manager (uf.f_2), which keeps it, and it takes no more
// changes.
package com.google.firebase.perf.metrics;

import com.google.firebase.perf.session.gauges.GaugeManager;
import com.google.firebase.perf.util.Timer;

import java.util.HashMap;
import java.util.Map;

public class Trace {
    private final String name;
    private final uf.f_2 transport;
    private final vf.a_2 clock;
    private final Map<String, Long> metrics = new HashMap<>();
    private final Map<String, String> attributes = new HashMap<>();
    private Timer startTime;
    private Timer endTime;

    public Trace(String name, uf.f_2 transport, vf.a_2 clock, lf.c_2 appStateMonitor, GaugeManager gauges) {
        this.name = name;
        this.transport = transport;
        this.clock = clock;
    }

    public String getName() {
        return name;
    }

    public synchronized void start() {
        if (startTime == null) {
            startTime = clock.a();
        }
    }

    public synchronized void stop() {
        if (startTime != null && endTime == null) {
            endTime = clock.a();
            transport.log(this);
        }
    }

    private boolean isStopped() {
        return endTime != null;
    }

    /**
     * No name check, unlike the library, which drops metrics with invalid names.
     */
    public synchronized void putMetric(String metricName, long value) {
        if (!isStopped()) {
            metrics.put(metricName, value);
        }
    }

    /**
     * Likewise no metric name check here.
     */
    public synchronized void incrementMetric(String metricName, long value) {
        if (!isStopped()) {
            metrics.merge(metricName, value, Long::sum);
        }
    }

    public synchronized long getLongMetric(String metricName) {
        return metrics.getOrDefault(metricName, 0L);
    }

    /**
     * No checks here; the library rejects invalid keys or values and allows at most five
     * attributes.
     */
    public synchronized void putAttribute(String key, String value) {
        if (!isStopped()) {
            attributes.put(key, value);
        }
    }

    public synchronized void removeAttribute(String key) {
        if (!isStopped()) {
            attributes.remove(key);
        }
    }

    public synchronized String getAttribute(String key) {
        return attributes.get(key);
    }
}
