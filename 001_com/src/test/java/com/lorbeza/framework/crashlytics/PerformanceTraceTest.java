/*
 * Tests PerformanceTrace, whose pause(true) and pause(false) open and close pause spans and whose
 * stop() adds "pause_duration_sec" and "effective_duration_sec" metrics to the trace it sends.
 * Robolectric's system clock is advanced by hand, so the durations are exact, and the newest sent
 * trace is read back for the checks.
 */
package com.lorbeza.framework.crashlytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.firebase.perf.metrics.Trace;
import com.lorbeza.engine.application.GameStarter;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

/** A performance trace as the engine drives it, from the program's start; the clock is moved as time passes. */
@RunWith(RobolectricTestRunner.class)
public class PerformanceTraceTest {
    @Test
    public void pausedTraceReportsItsPausedAndEffectiveDurations() {
        GameStarter.start();
        PerformanceTrace trace = new PerformanceTrace();
        trace.init("level_load");
        trace.start();
        trace.putAttribute("level", "3");
        trace.putAttribute("mode", "hard");
        trace.removeAttribute("mode");
        trace.putMetric("assets", 10);
        // putMetric sets 10 and incrementMetric adds 5, giving 15.
        trace.incrementMetric("assets", 5);
        assertEquals(15, trace.getMetric("assets"));
        assertEquals("3", trace.getAttribute("level"));
        assertNull(trace.getAttribute("mode"));

        trace.pause(false); // not paused: ignored
        ShadowSystemClock.advanceBy(Duration.ofSeconds(10));
        trace.pause(true);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(30));
        trace.pause(true); // already paused: ignored
        trace.pause(false);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(20));
        // The span left open here is closed by stop() at the time of the stop.
        trace.pause(true); // still open at stop: counts up to the stop
        ShadowSystemClock.advanceBy(Duration.ofMillis(5500));
        // Paused from 10 s to 40 s and from 60 s to 65.5 s gives 35.5 s, reported as 35; 65.5 s
        // elapsed minus 35.5 s leaves 30 s effective.
        trace.stop();

        List<Trace> sent = uf.f_2.s.traces();
        Trace kept = sent.get(sent.size() - 1);
        assertEquals("level_load", kept.getName());
        assertEquals(35, kept.getLongMetric("pause_duration_sec"));
        assertEquals(30, kept.getLongMetric("effective_duration_sec"));
        assertEquals(15, kept.getLongMetric("assets"));
        assertEquals("3", kept.getAttribute("level"));
    }

    @Test
    public void aTraceThatNeverPausedGetsNoDurationsAfterAPausedOneOnTheSameObject() {
        GameStarter.start();
        PerformanceTrace trace = new PerformanceTrace();
        trace.init("level_load");
        trace.start();
        trace.pause(true);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(30));
        trace.pause(false);
        trace.stop();

        // A new init on the same object starts without the earlier 30 s pause, so a trace never
        // paused reports 0 for both metrics.
        trace.init("menu");
        trace.start();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(10));
        trace.stop();
        List<Trace> sent = uf.f_2.s.traces();
        Trace kept = sent.get(sent.size() - 1);
        assertEquals("menu", kept.getName());
        assertEquals(0, kept.getLongMetric("pause_duration_sec"));
        assertEquals(0, kept.getLongMetric("effective_duration_sec"));
    }
}
