// Stand-in for the Moloco SDK's protobuf message that SegmentBatchBuilder fills: it holds what the setters give.
package com.moloco.sdk;

import java.util.ArrayList;
import java.util.List;

public final class SegmentBatch extends StandInMessage {
    private final List segments = new ArrayList();
    private long durationMillis;
    private String segmentLabel;

    public static void addAllSegments(SegmentBatch segmentBatch, List segments) {
        segmentBatch.segments.addAll(segments);
    }

    public static void setDurationMillis(SegmentBatch segmentBatch, long durationMillis) {
        segmentBatch.durationMillis = durationMillis;
    }

    public static void setSegmentLabel(SegmentBatch segmentBatch, String segmentLabel) {
        segmentBatch.segmentLabel = segmentLabel;
    }
}
