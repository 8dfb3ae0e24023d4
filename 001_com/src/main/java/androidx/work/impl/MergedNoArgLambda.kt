/*
 * Packs 30 no-argument actions into one `NoArgFunction` object, and the integer `a` picks which
 * one runs against the stored target `b_4`. Each branch casts the target to the type it needs, so
 * the index and the target must be chosen as a matching pair or `invoke` throws
 * `ClassCastException`. Branches 0–10, 12–18 and 24 return a value, either by calling a static
 * helper or by computing it from the target's fields. Most of the remaining branches change the
 * target, share a combined stream or fire a callback, and then return `Unit`.
 */
package androidx.work.impl

import android.app.ApplicationExitInfo
import android.content.Context
import android.os.PowerManager
import android.text.TextUtils

import androidx.activity.e0_2
import androidx.work.impl.utils.PreferenceUtils

import base.UnitValue

import collection.CollectionExtensions
import collection.ListExtensions
import collection.MapExtensions
import collection.MutableCollections

import com.ironsource.Ec
import com.ironsource.I2
import com.ironsource.Pb
import com.ironsource.cc_2
import com.ironsource.m6
import com.ironsource.vd_2
import com.moloco.sdk.internal.ilrd.q_2
import com.moloco.sdk.internal.ortb.model.y_2
import com.moloco.sdk.internal.publisher.j0_2
import com.moloco.sdk.internal.publisher.nativead.model.n_2
import com.moloco.sdk.internal.publisher.t0_2
import com.moloco.sdk.internal.services.u_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.a0_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.s2_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.s_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.r0_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.i_2

import device.ContextHolder

import events.EventRegistry

import functions.NoArgFunction
import functions.OneArgFunction

import kotlin.jvm.internal.f0_2

import app.report.ReportingHelper

import streams.CombinedStream
import streams.MutableValueState
import streams.SharingModes
import streams.StreamOps

import app.ads.EnumMappings

import tasks.CancellableTask

/** Runs one of several merged no-argument lambdas, chosen by [a], against [b_4]. */
class MergedNoArgLambda(o: Any?, i: Int) : NoArgFunction<Any?> {

    /**
     * Branch selector, fixed when the object is built; values 0–28 pick a case, and any other
     * value falls through to the final branch that notifies the ad-show listener.
     */
    @JvmField
    val a: Int = i

    /**
     * The object every branch works on; its runtime type must match the cast used by the selected
     * branch.
     */
    @JvmField
    val b_4: Any? = o

    override fun invoke(): Any? {
        // Read before the switch, but used only by the three branches that share a combined stream
        // as state.
        val eager = SharingModes.eager
        val unit = UnitValue.INSTANCE
        val target = this.b_4
        return when (a) {
            0 -> WorkContinuationImpl.a(target as WorkContinuationImpl)
            1 -> (target as PreferenceUtils).getLastCancelAllTimeMillis()
            2 -> WorkManagerImpl.a(target as WorkManagerImpl)
            // Case 3 hands back the target unchanged, so the function acts as a constant supplier.
            3 -> target
            4 -> Ec.c(target as Ec)
            5 -> I2.Q(target as I2)
            6 -> Pb.Z0(target as Pb)
            7 -> cc_2.L(target as cc_2)
            8 -> m6.M(target as m6)
            9 -> vd_2.d(target as ApplicationExitInfo)
            // The `"power"` key is the value of `Context.POWER_SERVICE`, so this returns the
            // system `PowerManager` for the held context.
            10 -> ((target as ContextHolder).context as Context).getSystemService("power") as PowerManager
            11 -> {
                // Internal logging is switched on through the "debug.moloco.internal_logging" system property.
                val logger = target as com.moloco.sdk.internal.d_2
                val property: String
                try {
                    // Reads the property through the hidden `SystemProperties.get(String)` by
                    // reflection; any failure, such as the class being absent, drops into the
                    // catch.
                    val result = Class.forName("android.os.SystemProperties").getMethod("get", String::class.java)
                        .invoke(null, "debug.moloco.internal_logging")
                    property = result as String
                } catch (e: Exception) {
                    // `parseBoolean(null)` is false, so a failed lookup turns logging off and
                    // returns early.
                    logger.a = java.lang.Boolean.parseBoolean(null)
                    return unit
                }
                var enabledValue: String? = null
                try {
                    // An empty value stays null, and that also parses to false; only text equal to
                    // "true", ignoring case, turns logging on. For example "TRUE" gives true and
                    // "1" gives false.
                    if (!TextUtils.isEmpty(property)) {
                        enabledValue = property
                    }
                } catch (e: Exception) {
                    enabledValue = property
                }
                logger.a = java.lang.Boolean.parseBoolean(enabledValue)
                unit
            }
            12 -> (target as com.moloco.sdk.internal.g_2).a.s()
            13 -> {
                // Returns the source's id only when both the source and its id are non-null;
                // otherwise it falls back to `EnumMappings.newId`.
                val source = (target as q_2).b_4
                if (source != null) {
                    val id = source.a
                    if (id != null) {
                        return id
                    }
                }
                EnumMappings.newId("toString(...)")
            }
            14 -> (target as y_2).d.d
            15 -> {
                val value = ((target as ReportingHelper).model as y_2).c
                // Yields null when the value is missing, so callers must handle a null result.
                if (value != null) j0_2(value) else null
            }
            16 -> {
                val model = target as n_2
                // Joins the four lists in the order a, b, c, d; list sizes 1, 0, 2 and 1 give one
                // list of 4 elements.
                ListExtensions.concat(ListExtensions.concat(ListExtensions.concat(model.a, model.b), model.c), model.d)
            }
            // Uses the 600dp smallest-width cut-off: a width of 411 gives false, and 600 or more
            // gives true.
            17 -> (target as u_2).a.resources.configuration.smallestScreenWidthDp >= 600
            18 -> com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.n_2.f(
                target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.n_2
            )
            19 -> {
                val renderer = target as s_2
                // Combines the two sources with a fresh `t0_2` and shares the result as eagerly
                // started state in `renderer.e`.
                val combined = CombinedStream(renderer.h, renderer.f.g, t0_2(3, null, 3))
                StreamOps.shareAsState(combined, renderer.e, eager, false)
            }
            20 -> {
                val controller = target as a0_2
                val combined = CombinedStream(controller.m, controller.k.l(), t0_2(3, null, 4))
                StreamOps.shareAsState(combined, controller.e, eager, false)
            }
            21 -> {
                val ref = target as f0_2
                // Cancels any held task and then clears the reference, so a second call finds null
                // and does nothing.
                val task = ref.a as CancellableTask?
                task?.cancel(null)
                ref.a = null
                unit
            }
            22 -> {
                val stream = target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.c_2
                // Drops all three references held by the stream object.
                stream.c = null
                stream.d = null
                stream.e = null
                unit
            }
            23 -> {
                val ad = target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad.c_2
                val combined = CombinedStream(ad.g, ad.d.g, t0_2(3, null, 5))
                StreamOps.shareAsState(combined, ad.b, eager, false)
            }
            24 -> {
                // Groups the event handlers by every event name they subscribe to.
                val registry = target as EventRegistry
                val handlers = registry.handlers as Set<*>
                // Collects every name each handler reports, keeping duplicates; the map built
                // below removes them, because a repeated key is overwritten with an identical
                // list.
                val names = ArrayList<Any?>()
                @Suppress("UNCHECKED_CAST")
                for (handler in handlers as Iterable<com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.a_2>) {
                    MutableCollections.addAll(names, handler.a())
                }
                // Sizes the map from the name count, using 10 when the count is unknown, and never
                // below 16.
                val capacity = MapExtensions.mapCapacity(CollectionExtensions.sizeOrDefault(names, 10))
                val map = LinkedHashMap<Any?, Any?>(if (capacity < 16) 16 else capacity)
                // Rescans every handler for each name. Handler A with ["click","close"] and
                // handler B with ["click"] give {"click":[A,B], "close":[A]}.
                for (name in names) {
                    val key = name as String
                    val matching = ArrayList<Any?>()
                    val iterator = (registry.handlers as Set<*>).iterator()
                    while (iterator.hasNext()) {
                        val handler = iterator.next()
                        if ((handler as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.a_2)
                                .a().contains(key)
                        ) {
                            matching.add(handler)
                        }
                    }
                    map[name] = matching
                }
                map
            }
            25 -> {
                @Suppress("UNCHECKED_CAST")
                (target as OneArgFunction<Any?, Any?>).invoke("https://cdn-f.adsmoloco.com/moloco-cdn/advertising-policy.html")
                unit
            }
            26 -> {
                (target as r0_2).b.invoke()
                unit
            }
            27 -> {
                val companion = target as i_2
                // Hands `companion.i` to `companion.j` before reporting event `a_2.a` through `c`.
                companion.j.b(companion.i)
                companion.c(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.a_2.a)
                unit
            }
            28 -> {
                val timer = target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.rewardedcountdowntimer.b_2
                // Runs the timer callback only while its state holds true.
                if ((timer.b as MutableValueState<*>).value as Boolean) {
                    (timer.a as e0_2).invoke()
                }
                unit
            }
            else -> {
                // With no listener set, this branch does nothing and returns `Unit`.
                val adShowListener = (target as s2_2).adShowListener
                adShowListener?.c()
                unit
            }
        }
    }
}
