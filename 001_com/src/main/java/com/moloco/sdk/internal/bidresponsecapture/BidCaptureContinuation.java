package com.moloco.sdk.internal.bidresponsecapture;

import com.moloco.sdk.acm.recorder.Recorder;
import com.moloco.sdk.publisher.AdFormatType;

import ln.ContinuationImpl;

/**
 * Continuation for the static BidResponseUploader.upload, which receives owner as its first
 * argument.
 */
public final class BidCaptureContinuation extends ContinuationImpl {
    public final BidResponseUploader owner;
    public BidResponseUploader session;
    public Recorder recorder;
    public AdFormatType adFormat;
    public int state;

    public BidCaptureContinuation(BidResponseUploader owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    public Object result;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        // The zero and nulls carry no data; session, recorder and adFormat are read from this
        // object.
        return BidResponseUploader.upload(this.owner, null, null, 0, null, null, this);
    }
}
