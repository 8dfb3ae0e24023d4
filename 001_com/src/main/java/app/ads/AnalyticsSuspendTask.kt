/*
 * A suspend function object whose result depends on the id fixed at construction. Ids 0 and 1
 * return Unit, 2 returns a built jq0 message, 3 returns the result of t70.p(), and any other id
 * may start an analytics send.
 */
package app.ads

import ads_mobile_sdk.jq0
import ads_mobile_sdk.t70
import android.util.Log
import app.ads.init.InitSuspendFunction
import app.analytics2.AnalyticsHandler
import com.solvivo.paymentlinks.config.ConfigManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AnalyticsSuspendTask(
    private val id: Int
) : suspend (Any?) -> Any? {
    override suspend fun invoke(value: Any?): Any? = when (id) {
        0 -> {
            Unit
        }
        1 -> {
            Unit
        }

        2 -> {
            // Fresh message with bit 4 of its field mask set
            val builder = jq0.v()
            builder.`b$1`()
            val message = builder.b_4 as jq0
            // The OR keeps bits that are already set, so a read value of 1 is written back as 5.
            jq0.g(message, jq0.c(message) or 4)
            jq0.h(message)
            builder.a() as jq0
        }

        3 -> {
            t70.p()
        }

        else -> {
            // A send starts only when an events URL is configured, no send is running and events
            // are pending; the log line below runs either way.
            if (ConfigManager.k.eventsUrl.isNotEmpty()
                && !AnalyticsHandler.sending.get()
                && AnalyticsHandler.pendingEvents.isNotEmpty()
            ) {
                AnalyticsHandler.scope.launch(
                    block = InitSuspendFunction(2) as suspend CoroutineScope.() -> Unit
                )
            }
            Log.d("AnalyticHandler", "Network available, sending analytics..")

            Unit
        }
    }
}
