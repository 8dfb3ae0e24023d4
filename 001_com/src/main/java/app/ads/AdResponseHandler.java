package app.ads;

import ads_mobile_sdk.av0;
import ads_mobile_sdk.n13;

public interface AdResponseHandler {
    Object handleAdResponse(n13 adResponse, ads_mobile_sdk.a2_2 adConfig, ub.f0_2 mediationResponse, kotlin.coroutines.Continuation continuation);

    /**
     * The default ignores the event and returns kotlin.Unit at once, so overriding is optional.
     */
    default Object ignoreAdEvent(av0 adEvent, ub.f0_2 mediationResponse, kotlin.coroutines.Continuation continuation) {
        return kotlin.Unit.INSTANCE;
    }
}
