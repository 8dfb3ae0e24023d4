/*
 * TaskRunner is a Runnable that picks one of several actions by an integer type code and passes
 * primary and secondary to it as arguments. Each case casts both values to its own types, so the
 * constructor arguments must fit the chosen code or run throws ClassCastException.
 */
package ads.util

import app.error.CrashReporter
import com.facebook.appevents.f_2
import com.tapjoy.b0_2
import com.tapjoy.internal.o_2
import com.tapjoy.internal.p1_2
import com.tapjoy.internal.s2_2
import com.vungle.ads.internal.f1_2
import com.vungle.ads.internal.session.b_2
import com.vungle.ads.internal.ui.view.n_2
import com.vungle.ads.internal.ui.x_2
import com.vungle.ads.internal.util.p_2
import counter.CountSource
import functions.Action
import functions.ButtonCallback
import ondevice.OnDeviceProcessor
import ondevice.ServiceClient
import ondevice.ServiceEventType
import receiver.CountReceiver
import scheduler.SchedulerTask
import java.io.File

class TaskRunner(val type: Int, val primary: Any?, val secondary: Any?) : Runnable {
    override fun run() {
        // Fetched on every run, although only case 5 uses it.
        val instance = ServiceClient.INSTANCE
        when (type) {
            0 -> o_2.a(primary as Action, secondary as ButtonCallback)
            1 -> p1_2.a(primary as s2_2, secondary as b0_2)
            // secondary is handed to the scheduler task's listener as the set of items.
            2 -> (primary as SchedulerTask).listener.onItems(secondary as Set<*>)
            3 -> b_2.a(primary as File, secondary as String)
            4 -> x_2.a(primary as n_2, secondary as String)
            5 -> {
                val requestId = primary as String
                val requests = secondary as f_2
                // There are two nested guards. A failure inside sendEvents is reported against
                // ServiceClient; any other failure in this block is reported against
                // OnDeviceProcessor. Either flag being set skips sending.
                if (!CrashReporter.isCrashing(OnDeviceProcessor::class.java)) {
                    try {
                        // The single request is wrapped in a one-element list because sendEvents
                        // takes a list.
                        val x = listOf(requests)
                        if (!CrashReporter.isCrashing(ServiceClient::class.java)) {
                            try {
                                instance.sendEvents(ServiceEventType.CUSTOM_APP_EVENTS, requestId, x)
                            } catch (e: Throwable) {
                                CrashReporter.report(ServiceClient::class.java, e)
                            }
                        }
                    } catch (x: Throwable) {
                        CrashReporter.report(OnDeviceProcessor::class.java, x)
                    }
                }
            }
            6 -> {
                // The count is read on the thread running this task and then handed to the
                // receiver.
                val count = (primary as CountSource).count()
                (secondary as CountReceiver).accept(count)
            }
            else -> p_2.a(primary as String, secondary as f1_2)
        }
    }
}
