/*
 * Wraps a Firebase Performance Trace so it can be started, paused, resumed and stopped, and adds
 * pause and effective duration metrics when pauses occur. init must run first, because it creates
 * the Trace that every attribute, metric, start and stop call uses. pause records pairs of pause
 * start and end Timers. stop takes an end Timer and, if any pause was recorded or is still open,
 * sums the pauses and writes pause_duration_sec and effective_duration_sec before stopping the
 * trace. In debug builds, a static block also runs once when the class loads.
 */
package com.lorbeza.framework.crashlytics;

import android.util.Log;

import androidx.annotation.Keep;

import com.google.firebase.perf.metrics.Trace;
import com.google.firebase.perf.session.gauges.GaugeManager;
import com.google.firebase.perf.util.Timer;
import com.lorbeza.engine.application.Application;

import java.util.HashMap;
import java.util.Map;

import app.config.b_2;

import mf.c_2;

import compat.a_2;

import vd.f_2;

@Keep
@SuppressWarnings("unused")
public class PerformanceTrace {

    private Trace trace;
    /**
     * Used only in trace messages.
     */
    private String name;
    private final vf.a_2 clock = new vf.a_2();
    /**
     * start sets startTime and stop sets endTime; addDurationMetrics computes nothing unless both
     * exist.
     */
    private Timer startTime;
    private Timer endTime;
    private Timer lastPauseStartTime;
    /**
     * Each closed pause maps its start Timer to its end Timer. init clears this map; stop does
     * not.
     */
    private final Map<Timer, Timer> pauses = new HashMap<>();

    static {
        // In debug builds, log performance events to logcat and force performance collection on
        enableLogs:
        {
            // Runs only when Application.isDebug() is true, once per class load.
            if (Application.isDebug()) {
                Application.trace("PerformanceTrace: Enabling FPM logs. It will appear under the source \"FirebasePerformance\" in logcat.");
                a_2.d().b = true;
                a_2 logger = b_2.d;
                b_2 performance = (b_2) f_2.e().b(b_2.class);
                Boolean enabled = Boolean.TRUE;
                synchronized (performance) {
                    try {
                        f_2.e();
                    } catch (IllegalStateException e) {
                        // If the call inside the lock throws IllegalStateException, the labeled
                        // break leaves the whole block and skips the settings below.
                        break enableLogs;
                    }
                    if (performance.b.g()) {
                        a_2 log = b_2.d;
                        if (log.b) {
                            Log.i("FirebasePerformance", "Firebase Performance is permanently disabled");
                        }
                    } else {
                        mf.a_2 config = performance.b;
                        if (!config.g()) {
                            c_2.t();
                            config.c.g("isEnabled", enabled.equals(enabled));
                        }
                        performance.c = enabled;
                        if (enabled.equals(enabled)) {
                            a_2 log = b_2.d;
                            if (log.b) {
                                Log.i("FirebasePerformance", "Firebase Performance is Enabled");
                            }
                        } else if (Boolean.FALSE.equals(performance.c)) {
                            a_2 log = b_2.d;
                            if (log.b) {
                                Log.i("FirebasePerformance", "Firebase Performance is Disabled");
                            }
                        }
                    }
                }
            }
        }
    }

    @Keep
    public PerformanceTrace() {
        Application.trace("PerformanceTrace.<init>()");
    }

    /**
     * Adds up the closed pauses, plus an open pause counted up to endTime, and subtracts the total
     * from the start-to-end span. For example, a 10,000,000 span with a closed pause of 3,000,000
     * and an open one of 1,000,000 gives pause_duration_sec 4 and effective_duration_sec 6.
     */
    private void addDurationMetrics() {
        if (startTime == null || endTime == null) {
            Application.trace("PerformanceTrace.calculateDuration: Start time and end time must be set before calculating duration");
            return;
        }

        long pauseDurationMicros = 0;
        for (Map.Entry<Timer, Timer> entry : pauses.entrySet()) {
            Timer pauseStartTimer = entry.getKey();
            Timer pauseEndTimer = entry.getValue();
            // Entries with a null timer, or whose start a is greater than the end's, are skipped
            // with a trace line instead of spoiling the whole sum.
            if (pauseStartTimer == null || pauseEndTimer == null) {
                Application.trace("PerformanceTrace.calculateDuration: Pause timers must not be null");
                continue;
            }
            if (pauseStartTimer.a > pauseEndTimer.a) {
                Application.trace("PerformanceTrace.calculateDuration: Pause timers don't match'");
                continue;
            }
            pauseDurationMicros += (pauseEndTimer.b - pauseStartTimer.b);
        }
        if (lastPauseStartTime != null) {
            pauseDurationMicros += lastPauseStartTime.b(endTime);
        }

        long durationMicros = startTime.b(endTime);

        // Integer division truncates, so 2,500,000 becomes 2 and any total under 1,000,000 becomes
        // 0.
        putMetric("pause_duration_sec", pauseDurationMicros/1000000);
        putMetric("effective_duration_sec", (durationMicros - pauseDurationMicros)/1000000);
    }

    @Keep
    public String getAttribute(String attr) {
        // Throws NullPointerException if init has not run, as do the other methods that use trace.
        return trace.getAttribute(attr);
    }

    @Keep
    public long getMetric(String metricName) {
        return trace.getLongMetric(metricName);
    }

    @Keep
    public void incrementMetric(String metricName, long value) {
        trace.incrementMetric(metricName, value);
    }

    /**
     * Each call builds a new Trace. Pauses from an earlier trace are cleared; start time kept
     * from an earlier trace stays in place.
     */
    @Keep
    public void init(String aName) {
        Application.trace("PerformanceTrace.init(" + aName + ")");
        this.name = aName;
        pauses.clear();
        lastPauseStartTime = null;

        a_2 logger = b_2.d;
        f_2.e().b(b_2.class);

        this.trace = new Trace(
                name,
                uf.f_2.s,
                new vf.a_2(),
                lf.c_2.a(),
                GaugeManager.getInstance()
        );
    }

    @Keep()
    public void pause(boolean aShouldPause) {
        Application.trace("PerformanceTrace.pause(" + aShouldPause + ") on " + name);
        // A repeated pause(true), or a pause(false) with no open pause, is ignored, so unbalanced
        // calls cannot create overlapping entries.
        if (aShouldPause) {
            if (lastPauseStartTime != null) {
                Application.trace("PerformanceTrace.pause: timer already paused");
                return;
            }
            lastPauseStartTime = new Timer();
        } else {
            if (lastPauseStartTime == null) {
                Application.trace("PerformanceTrace.pause: timer already running");
                return;
            }
            // Closing a pause files it under its start Timer and clears the open marker, so the
            // next pause(true) is accepted.
            pauses.put(lastPauseStartTime, new Timer());
            lastPauseStartTime = null;
        }
    }

    @Keep
    public void putAttribute(String key, String value) {
        Application.trace("PerformanceTrace.putAttribute(" + key + " " + value + ") on " + name);
        trace.putAttribute(key, value);
    }

    @Keep
    public void putMetric(String metricName, long value) {
        Application.trace("PerformanceTrace.putAttribute(" + metricName + " " + value + ") on " + name);
        trace.putMetric(metricName, value);
    }

    @Keep
    public void removeAttribute(String attr) {
        trace.removeAttribute(attr);
    }

    @Keep
    public void start() {
        Application.trace("PerformanceTrace.start() on " + name);
        trace.start();
        // startTime is taken just after trace.start(). start does not clear pauses, so pauses
        // closed before start still count toward pause_duration_sec.
        startTime = new Timer();
    }

    @Keep
    public void stop() {
        Application.trace("PerformanceTrace.stop() on " + name);
        // Without any pause, no duration metrics are written and endTime keeps its earlier value.
        if (!pauses.isEmpty() || lastPauseStartTime != null) {
            endTime = new Timer(); // for duration calc
            // The metrics are put while the trace is still running, before trace.stop().
            addDurationMetrics();
        }
        trace.stop();
    }
}
