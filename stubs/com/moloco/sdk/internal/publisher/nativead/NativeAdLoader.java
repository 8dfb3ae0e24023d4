// Stand-in for the Moloco SDK's native ad loader: awaitAdTimeout and prepareAd are the suspend calls
// that its continuations resume. The ad network's loading is not rebuilt; both end at once.
package com.moloco.sdk.internal.publisher.nativead;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public class NativeAdLoader {
    public Object awaitAdTimeout(Object ad, long timeoutMillis, Continuation continuation) {
        return Unit.INSTANCE;
    }

    public static Object prepareAd(NativeAdLoader loader, Object adUnitId, long timeoutMillis, Continuation continuation) {
        return Unit.INSTANCE;
    }
}
