/*
 * Builds a SegmentBatch message by adding segments in bulk and by setting a duration in
 * milliseconds and a segment label. Each setter calls copyOnWrite before passing the wrapped
 * instance to a static SegmentBatch method, so messages built earlier stay unchanged.
 */
package com.moloco.sdk;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public final class SegmentBatchBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    public final void addAllSegments(List list) {
        copyOnWrite();
        SegmentBatch.addAllSegments((SegmentBatch) this.instance, list);
    }

    public final void setDurationMillis(long j) {
        copyOnWrite();
        SegmentBatch.setDurationMillis((SegmentBatch) this.instance, j);
    }

    public final void setSegmentLabel(String segmentLabel) {
        copyOnWrite();
        SegmentBatch.setSegmentLabel((SegmentBatch) this.instance, segmentLabel);
    }
    public SegmentBatchBuilder(GeneratedMessageLite generatedMessageLite) {
        super(generatedMessageLite);
    }
}
