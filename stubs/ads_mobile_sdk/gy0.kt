// Stand-in for a Google Mobile Ads SDK class (under the name the code uses): the task that
// app.ads.LifecycleCommandHandler launches on a canceled ad's state (kind 1); the ad network is
// not rebuilt, so there is nothing to tear down and it ends at once.
package ads_mobile_sdk

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class gy0(val state: ry0, completion: Continuation<*>?, val kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
    }
}
