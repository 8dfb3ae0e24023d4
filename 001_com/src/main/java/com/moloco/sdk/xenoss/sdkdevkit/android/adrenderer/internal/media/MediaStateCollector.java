/*
 * A two-argument suspend lambda bound to one SdkResult. create copies it with a new completion,
 * and invoke runs that copy with z_2.a. The body passes its input to wn.a_2.H, casts stateSource
 * to SdkResultFailure and returns z_2.a.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media;

import com.moloco.sdk.internal.SdkResult;
import com.moloco.sdk.internal.SdkResultFailure;
import en.z_2;
import jn.d_2;
import tn.g_2;

public final class MediaStateCollector extends ln.j implements g_2 {

    public final SdkResult stateSource;

    public MediaStateCollector(SdkResult stateSource, d_2 completion) {
        super(2, completion);
        this.stateSource = stateSource;
    }

    @Override
    public final d_2 create(Object obj, d_2 completion) {
        return new MediaStateCollector(this.stateSource, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh instance for every call, so no run shares state with another.
        return ((MediaStateCollector)create((jo.l_2)obj, (d_2)obj2)).invokeSuspend(z_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The cast that follows throws ClassCastException for any non-null stateSource that is not
        // an SdkResultFailure.
        wn.a_2.H(obj);
        ((SdkResultFailure)this.stateSource).getClass();
        return z_2.a;
    }
}
