// Stand-in for the Moloco SDK's init service: loadConfig and initialize are the suspend calls that
// its continuations resume. The ad network's initialization is not rebuilt; both end at once.
package com.moloco.sdk.internal.services.init;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public class SdkInitService {
    public Object loadConfig(Object metricLoggerFactory, Object metricsRecorder, Continuation continuation) {
        return Unit.INSTANCE;
    }

    public Object initialize(Object appKey, Object mediationInfo, Object recorder, Continuation continuation) {
        return Unit.INSTANCE;
    }
}
