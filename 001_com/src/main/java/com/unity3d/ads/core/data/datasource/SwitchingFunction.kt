/*
 * Wraps 22 single-argument behaviours in one function object, chosen by caseIndex (0 to 20, with
 * every other index taking the last branch), each reading the captured value and the argument
 * under the types that branch expects. Some branches hand off to static helpers. Others render
 * collection, map and type-projection text, percent-encode bytes, end jobs after a failure or
 * completion, or add elements to serial descriptor builders. Both fields are fixed at
 * construction, so a caller must pair each caseIndex with a captured value of the matching type,
 * or the casts fail when invoked.
 */
package com.unity3d.ads.core.data.datasource

import android.os.Bundle
import android.util.Log

import com.tapjoy.internal.AppUsageForegroundService
import com.unity3d.ads.core.data.repository.DiagnosticEventRepository
import com.unity3d.ads.core.domain.events.AdRevenueObserver
import com.unity3d.ads.core.domain.events.LifecycleEventObserver
import com.unity3d.services.core.di.UnityAdsModule

import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor

/**
 * Single-argument function whose behaviour is selected by [caseIndex] and which works on [captured].
 */
class SwitchingFunction(@JvmField val captured: Any?, @JvmField val caseIndex: Int) : (Any?) -> Any? {

    /**
     * Any index outside 0..20, including negative ones, falls to the else branch rather than being
     * rejected.
     */
    override fun invoke(p1: Any?): Any? = when (caseIndex) {
        0 -> {
            // Casts here are to nullable types, so a null captured value or argument is passed
            // through to the helper instead of failing.
            MaxAdRevenueListener.a(
                captured as Bundle?,
                p1 as String?
            )
        }
        1 -> {
            AdRevenueObserver.a(
                captured as AdRevenueObserver?,
                p1 as Throwable?
            )
        }
        2 -> {
            LifecycleEventObserver.a(
                captured as LifecycleEventObserver?,
                p1 as Throwable?
            )
        }
        3 -> {
            UnityAdsModule.b(
                captured as DiagnosticEventRepository?,
                p1 as Throwable?
            )
        }
        4 -> {
            // This cast is non-null, so this branch fails on a null or any other argument type
            // before logging.
            val exception = p1 as androidx.datastore.core.CorruptionException
            Log.w(
                "FirebaseSessions",
                "CorruptionException in session data DataStore",
                exception
            )
            val self = captured as dg.k0_2
            dg.j0_2(self.a.a(null), null, null)
        }
        // The identity check keeps a collection that contains itself from recursing into its own
        // toString. Any other element, null included, uses toString, so null prints "null".
        5 -> if (p1 === captured as fn.a_2<*>?) "(this Collection)" else p1.toString()
        6 -> {
            val entry = p1 as Map.Entry<*, *>
            val map = captured as fn.f_2<*, *>?
            buildString {
                val k = entry.key
                // Keys and values are checked separately, so an entry whose key is the map and
                // whose value is 1 renders as "(this Map)=1".
                append(if (k === map) "(this Map)" else k.toString())
                append('=')
                val v = entry.value
                append(if (v === map) "(this Map)" else v.toString())
            }
        }
        7 -> {
            (captured as com.moloco.sdk.internal.http.a_2).invoke(p1 as im.g_2)
            // Side-effect branches return Unit, so the caller gets no result from them.
            Unit
        }
        8 -> {
            (captured as go.k1_2).f0()
            Unit
        }
        9 -> {
            val it = p1 as Throwable?
            val logger = im.n0_2.a
            val job = captured as go.d2_2
            // A null cause means the Job completed normally, and a non-null cause means it failed.
            // Each path logs a different message before acting on the job.
            if (it != null) {
                logger.h("Cancelling request because engine Job failed with error: $it")
                go.e0_2.k(job, "Engine failed", it)
            } else {
                logger.h("Cancelling request because engine Job completed")
                job.f0()
            }
            Unit
        }
        10 -> {
            (captured as go.q0_2).dispose()
            Unit
        }
        11 -> {
            val it = p1 as Throwable?
            val job = (captured as lm.c_2).e as go.d2_2
            // A null cause takes the plain f0 path, while a failure wraps the throwable in
            // go.v_2(false, it) before passing it to S.
            if (it == null) {
                job.f0()
            } else {
                job.S(go.v_2(false, it))
            }
            Unit
        }
        12 -> {
            (captured as go.b2_2).b(null)
            Unit
        }
        13 -> {
            val it = p1 as KTypeProjection
            // A null variance marks a star projection. Otherwise OUT of type T renders as "out T",
            // IN as "in T" and INVARIANT as plain "T".
            if (it.variance == null) "*"
            else {
                val asString = (it.type as? kotlin.jvm.internal.n0_2)?.a(true) ?: it.type.toString()
                when (it.variance) {
                    KVariance.INVARIANT -> asString
                    KVariance.IN -> "in $asString"
                    KVariance.OUT -> "out $asString"
                    else -> throw ah.m_2(0, 0)
                }
            }
        }
        14 -> {
            val byte = p1 as Byte
            val result = captured as StringBuilder
            when (byte) {
                // A space becomes "%20", not "+". Bytes found in neither pm.b_2.a nor pm.b_2.c go
                // through pm.b_2.g, and all others are appended as the char of their numeric
                // value.
                32.toByte() -> result.append("%20")
                else -> if (byte !in pm.b_2.a && (byte !in pm.b_2.c)) {
                    result.append(pm.b_2.g(byte))
                } else {
                    result.append(byte.toInt().toChar())
                }
            }
            Unit
        }
        15 -> {
            @Suppress("UNCHECKED_CAST")
            (captured as ArrayList<String>).add(p1 as String)
            Unit
        }
        16 -> {
            val it = p1 as wo.a_2
            val serializer = (captured as uo.a_2).b_4
            val annotations = serializer?.descriptor?.annotations
            // A missing serializer or descriptor leaves an empty annotation list rather than null.
            it.b_4 = annotations ?: emptyList()
            Unit
        }
        17 -> {
            val it = p1 as wo.a_2
            wo.a_2.a(it, "type", yo.o1_2.b)
            // If simpleName is null, string interpolation names the descriptor
            // "kotlinx.serialization.Polymorphic<null>".
            val selfName = (captured as uo.e_2).a.simpleName
            val contextualDescriptor = wn.a_2.l(
                "kotlinx.serialization.Polymorphic<$selfName>",
                wo.h_2.d,
                emptyArray<SerialDescriptor>()
            )
            wo.a_2.a(it, "value", contextualDescriptor)
            it.b_4 = emptyList()
            Unit
        }
        18 -> {
            AppUsageForegroundService.a(
                captured as AppUsageForegroundService?,
                p1 as List<*>?
            )
        }
        19 -> {
            val it = p1 as wo.a_2
            it.b_4 = emptyList()
            Unit
        }
        20 -> {
            val it = p1 as Int
            val self = captured as SerialDescriptor
            "${self.e(it)}: ${self.g(it).h()}"
        }
        else -> {
            val builder = p1 as wo.a_2
            val self = captured as uo.a_2
            // Elements are added in the order first, second, third. A null b_4 throws at !!, and c
            // or d that are not KSerializer instances fail their casts.
            wo.a_2.a(builder, "first", self.b_4!!.descriptor)
            wo.a_2.a(builder, "second", (self.c as KSerializer<*>).descriptor)
            wo.a_2.a(builder, "third", (self.d as KSerializer<*>).descriptor)
            Unit
        }
    }
}
