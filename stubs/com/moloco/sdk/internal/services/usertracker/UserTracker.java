// Stand-in for the Moloco SDK's user tracker: resume is the suspend call that UserTrackerContinuation
// resumes. The ad network's tracking is not rebuilt; it ends at once.
package com.moloco.sdk.internal.services.usertracker;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public class UserTracker {
    public Object resume(Continuation continuation) {
        return Unit.INSTANCE;
    }
}
