/*
 * Keeps the state of com.urbanairship.e_2.f while it is suspended: a VideoAsset, a VastAd and a
 * long survive in L$0, L$1 and J$0, and label holds the resume point.
 */
package com.moloco.sdk.internal.publisher.nativead.parser;

import com.moloco.sdk.internal.publisher.nativead.model.VideoAsset;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.VastAd;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class VideoParseContinuation extends ContinuationImpl {
    public VideoAsset L$0;

    public VastAd L$1;
    public long J$0;
    public int label;
    public Object result;

    public VideoParseContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Under the usual coroutine convention, setting the sign bit signals that e_2.f is
        // resuming this continuation.
        this.label |= Integer.MIN_VALUE;
        return com.urbanairship.e_2.f(null, null, 0L, this);
    }
}
