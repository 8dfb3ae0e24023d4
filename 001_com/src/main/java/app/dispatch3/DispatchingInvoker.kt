/*
 * Implements a two-argument function whose behaviour is picked by the integer tag given at
 * construction. The receiver is cast to whatever type the chosen branch needs. The branches cover
 * several jobs: searching a CharSequence for characters or strings, a fold step that checks a
 * coroutine emission context, queueing crash report delivery, logging retry attempts, wrapping a
 * file and callback in a StreamTask, recording companion taps, forwarding button presses, copying
 * HTTP headers, and computing a backoff deadline. Each instance runs one fixed branch, so callers
 * must pair the tag with a matching receiver and arguments.
 */
package app.dispatch3

import android.content.res.Resources
import androidx.compose.ui.platform.o1_2
import androidx.work.ExistingWorkPolicy
import app.util.LinearBarcodeWriter
import com.moloco.sdk.internal.HeaderSetter
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.error.crash.CrashReportingService
import com.moloco.sdk.internal.error.crash.delivery.CrashReportScheduler2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.StreamCallback
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.StreamTask
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ClickThroughState
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.CompanionViewModel
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.CompanionTapHandler
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.LinearRenderer
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.ButtonInfo
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.ButtonType
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.ViewSize
import java.io.File
import kotlin.coroutines.CoroutineContext
import kotlin.math.pow
import kotlinx.coroutines.Job

// Two-argument callbacks of several kinds; the tag selects which one runs.
class DispatchingInvoker(
    val receiver: Any,
    val tag: Int
) : Function2<Any?, Any?, Any?> {
    /**
     * Any cast that does not fit the tag's expected types throws ClassCastException. The return
     * value depends on the branch: a Pair or null for tags 0 and 1, an Int for 11, a Long for 10,
     * and Unit for the rest.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (tag) {

            0 -> {
                val str = p1 as CharSequence
                val idx = p2 as Int
                val chars = receiver as CharArray
                // indexOfAny is case-sensitive and returns the first position at or after idx
                // holding any receiver char, so a match is always one char long; for example,
                // "a,b" with [','] from 0 gives Pair(1, 1).
                val found = str.indexOfAny(chars, idx, false)
                if (found >= 0) return Pair(found, 1) else return null
            }

            1 -> {
                // finds the first of the strings at or after the start index; yields its index and length
                val str = p1 as CharSequence
                val from = p2 as Int
                val strings = receiver as List<String>
                // A single candidate skips the scan and uses a plain case-sensitive indexOf from
                // the given start.
                return if (strings.size == 1) {
                    val singleStr = strings[0]
                    val idx = str.indexOf(singleStr, from, false)
                    if (idx >= 0) Pair(idx, singleStr.length) else null
                } else {
                    // A negative start is clamped to 0, and a start past the end leaves the range
                    // empty, so the result is null. The range includes str.length, so an empty
                    // candidate can match at the very end.
                    var start = from
                    if (start < 0) start = 0
                    val indices = start..str.length
                    // Both paths run the same scan. Positions are tried in order, and at each
                    // position the first list entry that matches wins, not the longest: for "xab"
                    // with ["a", "ab"] the result is Pair(1, 1). An empty list yields null.
                    if (str is String) {
                        for (index in indices) {
                            val iterator = strings.iterator()
                            var found: String? = null
                            while (iterator.hasNext()) {
                                val candidate = iterator.next()
                                if (candidate.regionMatches(0, str, index, candidate.length, false)) {
                                    found = candidate
                                    break
                                }
                            }
                            if (found != null) {
                                return Pair(index, found.length)
                            }
                        }
                        return null
                    } else {
                        for (index in indices) {
                            val iterator = strings.iterator()
                            var item: String? = null
                            while (iterator.hasNext()) {
                                val candidate = iterator.next()
                                if (candidate.regionMatches(0, str, index, candidate.length, false)) {
                                    item = candidate
                                    break
                                }
                            }
                            if (item != null) {
                                return Pair(index, item.length)
                            }
                        }
                        return null
                    }
                }
            }

            // counts context elements shared with the collector and rejects emissions from another coroutine
            11 -> {
                // Fold step: count carries the total so far, and each element is compared with the
                // element under the same key in the receiver's u.
                var count = p1 as Int
                val element = p2 as CoroutineContext.Element
                val key = element.key
                val collectElement = (receiver as ko.y_2).u[key]
                if (key === Job) {
                    val collectJob = collectElement as Job?
                    var job: Job? = element as Job
                    var emissionParentJob: Job? = null
                    // Climbs from the emitting job through its parents, stopping at the
                    // collector's job or at the first job that is not an lo.r_2. Landing anywhere
                    // other than the collector's job is treated as a concurrent emission.
                    while (job != null) {
                        if (job === collectJob || job !is lo.r_2) {
                            emissionParentJob = job
                            break
                        }
                        job = job.parent
                    }
                    if (emissionParentJob !== collectJob) {
                        throw IllegalStateException(
                            "Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " +
                                emissionParentJob + ", expected child of " + collectJob +
                                ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                        )
                    }
                    // A Job is only counted when the collector has one.
                    if (collectJob != null) {
                        count++
                    }
                } else if (element !== collectElement) {
                    // Int.MIN_VALUE marks a mismatched element; later increments over a few more
                    // elements still leave the count negative.
                    count = Int.MIN_VALUE
                } else {
                    count++
                }
                count
            }

            2 -> {
                val version = p1 as Long
                val sid = p2 as String
                val reporter = receiver as CrashReportingService
                val cfg = reporter.configService
                // The ad config is read through the reporter's configService. The version and sid
                // pass straight through to the scheduler.
                val adCfg = LinearBarcodeWriter.getAdConfig(cfg)
                // Delivery is only queued when the ad config is enabled. KEEP leaves work already
                // pending under the same name in place.
                if (adCfg.enabled) {
                    (reporter.delivery as CrashReportScheduler2)
                        .enqueueDelivery(version, sid, 0L, ExistingWorkPolicy.KEEP)
                }
                Unit
            }

            3 -> {
                val ctx = p1 as im.y0_2
                // The attempt number comes from b and the subject from a.a, and nothing else
                // happens. Tag 4 does the same under a different log tag.
                val attempt = ctx.b
                MolocoLogger.info("ChunkedMediaDownloader", "Retry attempt #$attempt for ${ctx.a.a}")
                Unit
            }

            4 -> {
                val ctx = p1 as im.y0_2
                MolocoLogger.info("LegacyMediaDownloader", "Retry attempt #${ctx.b} for ${ctx.a.a}")
                Unit
            }

            5 -> {
                val file = p1 as File
                val callback = p2 as StreamCallback
                // Pairs the file with its callback and hands the task to the receiver's g.
                val task = StreamTask(file, callback)
                val queue = receiver as io.u_2
                queue.g(task)
                Unit
            }

            6 -> {
                // stores the tap position, converted to dp, on the CompanionViewModel
                val offset = p1 as z0.c_2
                val x = offset.a
                // Each value from a is truncated to Int before a float division by the system-wide
                // density; for example, 300.7 at density 2.0 gives 150.0 dp. The system density is
                // used, not one taken from a view.
                val dpx = z0.c_2.b(x).toInt() / Resources.getSystem().displayMetrics.density
                val dpy = z0.c_2.c(x).toInt() / Resources.getSystem().displayMetrics.density
                val size = ViewSize(dpx, dpy)
                val vm = receiver as CompanionViewModel
                vm.lastTap = size
                Unit
            }

            7 -> {
                // CompanionTapHandler tap
                val s1 = p1 as ViewSize
                // lastTap is always updated, even when no click-through happens. When state is
                // ClickThroughState, a set onTap takes precedence over model.handleTap.
                val handler = receiver as CompanionTapHandler
                handler.model.lastTap = s1
                val st = handler.state
                if (st is ClickThroughState) {
                    val cb = handler.onTap
                    if (cb != null) {
                        cb.invoke()
                    } else {
                        handler.model.handleTap(s1)
                    }
                }
                Unit
            }

            8 -> {
                // button presses
                val b = p1 as ButtonInfo
                val type = p2 as ButtonType
                // The same handler receives the button first and then its type, in that order.
                val controls = (receiver as LinearRenderer).controls
                controls.buttonHandler.onButton(b)
                controls.buttonHandler.onButtonType(type)
                Unit
            }

            9 -> {
                // headers
                val name = p1 as String
                val values = p2 as List<String>
                // Content-Length and Content-Type are dropped whatever their values.
                if ("Content-Length" == name || "Content-Type" == name) {
                    // skip
                } else {
                    val allow = fm.m_2.a.contains(name)
                    val setter = receiver as HeaderSetter
                    // Names listed in fm.m_2.a get one setter call per value. Any other name gets
                    // a single call with its values joined, using "; " for Cookie and ","
                    // otherwise; for example, Accept ["a", "b"] becomes "a,b".
                    if (allow) {
                        for (v in values) {
                            setter.invoke(name, v)
                        }
                    } else {
                        val joined = values.joinToString(if ("Cookie" == name) "; " else ",")
                        setter.invoke(name, joined)
                    }
                }
                Unit
            }

            10 -> {
                // exponential backoff, capped at one minute
                val attempt = p2 as Int
                // p1 is ignored. The delay is 2^(attempt-1) seconds: attempt 1 gives 1000 ms, 3
                // gives 4000, and 7 would give 64000 but is capped to 60000. Attempt 0 gives 500
                // ms. A huge attempt saturates toLong at Long.MAX_VALUE before the cap applies.
                val delayMs = (2.0.pow((attempt - 1).toDouble()) * 1000L).toLong()
                val capped = Math.min(delayMs, 60000L)
                // The capped delay is added to the value of yn.e_2.b.j().
                return yn.e_2.b.j() + capped
            }

            12 -> {
                val name = p1 as String
                val value = p2 as List<String>
                val builder = receiver as pm.a0_2
                // The name and its whole value list are passed unchanged to the receiver's i.r.
                builder.i.r(name, value)
                Unit
            }

            else -> {
                // Any tag not matched above lands here, and the name and list go to the receiver's
                // r.
                val name = p1 as String
                val values = p2 as List<String>
                (receiver as o1_2).r(name, values)
                Unit
            }
        }
    }
}
