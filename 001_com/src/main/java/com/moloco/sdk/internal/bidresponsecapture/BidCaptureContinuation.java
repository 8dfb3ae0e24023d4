/*
 * Stores the session, recorder and ad format locals of upload across suspensions, so the call can
 * continue from the step it reached.
 */
package com.moloco.sdk.internal.bidresponsecapture;

import com.moloco.sdk.acm.recorder.Recorder;
import com.moloco.sdk.publisher.AdFormatType;

import ln.ContinuationImpl;

/**
 * Continuation for BidResponseUploader.upload, which resumes on owner.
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
        // Every argument is zero or null, so upload has to restore its inputs from session,
        // recorder and adFormat.
        return this.owner.upload(null, null, 0, null, null, this);
    }
}
