// Stand-in for the Moloco SDK's bid session manager: refresh and poll are the suspend calls that its
// continuations resume. The ad network's session logic is not rebuilt; both end at once.
package com.moloco.sdk.internal.bidsession;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public class BidSessionManager {
    public Object refresh(int step, Continuation continuation) {
        return Unit.INSTANCE;
    }

    public Object poll(Continuation continuation) {
        return Unit.INSTANCE;
    }
}
