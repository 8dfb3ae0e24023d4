// Stand-in for the Moloco SDK's init request service: requestInit is the suspend call that
// InitContinuation resumes. The ad network's init request is not rebuilt; it ends at once.
package com.moloco.sdk.internal.services.init;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public class InitService {
    public Object requestInit(Object deviceInfoService, Object sdkConfigService, Object metricsRecorder, Continuation continuation) {
        return Unit.INSTANCE;
    }
}
