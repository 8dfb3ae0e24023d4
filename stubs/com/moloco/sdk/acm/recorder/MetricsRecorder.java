// Stand-in for the Moloco SDK's metrics recorder: it keeps each event it is given (the ad network's
// metrics upload is not rebuilt), so a run can read them back.
package com.moloco.sdk.acm.recorder;

import com.moloco.sdk.acm.MetricEvent;

import java.util.ArrayList;
import java.util.List;

public class MetricsRecorder {
    public final List<MetricEvent> events = new ArrayList<>();

    public void record(MetricEvent event) {
        events.add(event);
    }
}
