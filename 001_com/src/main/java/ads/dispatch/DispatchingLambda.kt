/*
 * Packs many unrelated zero-argument actions into one lambda class. Each instance holds a target
 * and an integer selector, and invoke casts the target to the type that selector expects and runs
 * the matching branch. Branches read boolean flags through a shared lookup that takes a key, a
 * default and a type marker; others build an HTTP client builder, resolve an analytics instance by
 * reflection inside a tracing scope, format log messages or fetch certificates. Instances share no
 * state, and a target of the wrong type fails at the cast when invoke runs.
 */
package ads.dispatch

import ads_mobile_sdk.ao_2
import ads_mobile_sdk.au2
import ads_mobile_sdk.av0
import ads_mobile_sdk.bn0
import ads_mobile_sdk.c21
import ads_mobile_sdk.dt2
import ads_mobile_sdk.ep3
import ads_mobile_sdk.eq2
import ads_mobile_sdk.ev
import ads_mobile_sdk.fw0
import ads_mobile_sdk.hh3
import ads_mobile_sdk.hv0
import ads_mobile_sdk.ih1
import ads_mobile_sdk.kh3
import ads_mobile_sdk.ki
import ads_mobile_sdk.ks0
import ads_mobile_sdk.mt0
import ads_mobile_sdk.mv0
import ads_mobile_sdk.n53
import ads_mobile_sdk.nm2
import ads_mobile_sdk.ns
import ads_mobile_sdk.ou0
import ads_mobile_sdk.p30
import ads_mobile_sdk.qr0
import ads_mobile_sdk.s01
import ads_mobile_sdk.s8_2
import ads_mobile_sdk.tu0
import ads_mobile_sdk.u11
import ads_mobile_sdk.uq
import ads_mobile_sdk.uw0
import ads_mobile_sdk.ux2
import ads_mobile_sdk.wh0
import ads_mobile_sdk.xh3
import ads_mobile_sdk.xt
import ads_mobile_sdk.yq3

import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.platform.y_2
import androidx.compose.ui.platform.z1_2
import androidx.room.k0_2

import app.ads.c3_2
import app.ads.pc_2

import com.google.android.gms.appset.AppSet
import com.google.android.play.core.hsdp.service.HsdpDeepLinkServiceFactory
import com.google.firebase.messaging.p_2
import com.google.gson.JsonObject

import e1.e0_2
import e1.p0_2

import go.h2_2

import kotlin.jvm.internal.Lambda

import app.analytics.u_2

import java.security.cert.X509Certificate
import java.text.BreakIterator
import java.util.concurrent.CancellationException

import javax.net.ssl.SSLPeerUnverifiedException

import android.content.Context
import android.os.SystemClock
import android.view.MotionEvent
import android.view.inputmethod.BaseInputConnection

/**
 * Zero-argument lambda whose body is chosen by [selector] and which works on [target].
 */
public class DispatchingLambda(
    public val target: kotlin.Any?,
    public val selector: kotlin.Int
) : kotlin.jvm.internal.Lambda<kotlin.Any?>(arity = 0), () -> kotlin.Any? {

    /**
     * Only owner is kept as the target, with selector 20; the source argument is not stored.
     */
    public constructor(owner: z1_2, source: y_2) : this(owner, 20)

    /**
     * Selector 23 runs the given function and turns an SSLPeerUnverifiedException into an empty
     * list; the argument must be a Lambda instance or construction fails at the cast.
     */
    public constructor(function: () -> kotlin.Any?) : this(function as Lambda<*>, 23)

    @Suppress("UNCHECKED_CAST")
    public override fun invoke(): kotlin.Any? {
        // Any selector outside 0 to 28 reaches the else branch, which casts target to h2.i_2 and
        // invokes it.
        when (selector) {
            0 -> return BaseInputConnection((target as p_2).b_4 as AndroidComposeView, false)
            1 -> {
                val owner = target as c21
                val config = owner.d.a()
                var useCronet = true
                // A config with force_use_cronet set returns true without reading the flag;
                // otherwise the flag decides, with default false. Example: a null config and an
                // unset flag give false.
                if (config == null || !config.d.getBoolean("force_use_cronet")) {
                    val flags = owner.a
                    if (!(flags.a("gads:use_cronet_for_http_client:enabled", false, ao_2.`a$7`) as Boolean)) {
                        useCronet = false
                    }
                }
                return useCronet
            }
            // The flag defaults to false when it is not set.
            2 -> return (target as ep3).e.a(
                "gads:startup_webview_during_initialization:enabled", false, ao_2.`a$7`
            ) as Boolean
            3 -> {
                val provider = target as p30
                val flags = provider.b_4
                val tierManager = provider.g
                // With no tier manager the result is the fallback-provider flag with default true,
                // or plain true when flags are also null.
                if (tierManager == null) {
                    return if (flags != null) {
                        flags.a("gads:use_cronet_fallback_provider_for_offline_client:enabled", true, ao_2.`a$7`) as Boolean
                    } else {
                        true
                    }
                }
                // Null flags count as enabled, so tierManager.b() runs whenever flags are absent.
                if (flags == null ||
                    flags.a("gads:initialize_device_tier_manager_in_cronet_provider:enabled", true, ao_2.`a$7`) as Boolean
                ) {
                    tierManager.b()
                }
                // The threshold is read as a Number and truncated by toInt, so a stored 2.9
                // becomes 2; qr0.B is used when there are no flags.
                val threshold = if (flags != null) {
                    (flags.a("gads:cronet_fallback_device_memory_threshold", qr0.B, ao_2.`a$17`) as Number).toInt()
                } else {
                    qr0.B
                }
                // Use the fallback only when the device memory is within the threshold.
                return (tierManager.b.get() as wh0).number <= threshold
            }
            4 -> return AppSet.getClient((target as ki).a)
            5 -> return (target as ks0).G.a
            6 -> return "CSRB buildSdkCoreAdUrlResult: " + (target as uq?)
            7 -> {
                var params = ""
                var errors: List<String>? = null
                // Only the params and csrb_errors keys are read and all other keys are skipped.
                // Example: {"params":"a=1","csrb_errors":"x,y"} yields n53("a=1", ["x","y"]),
                // while missing keys leave "" and null.
                for ((key, value) in (target as JsonObject).entrySet()) {
                    if (key == "params") {
                        // asString throws when the value cannot be read as a single string.
                        params = value.asString
                        continue
                    }
                    if (key == "csrb_errors") {
                        // split keeps empty pieces, so "x,,y" gives three entries and "" gives one
                        // empty entry.
                        errors = value.asString.split(",")
                    }
                }
                return n53(params, errors)
            }
            8 -> return (target as nm2).getViewSignals()
            // The factory is created from the s01 target's a field.
            9 -> return HsdpDeepLinkServiceFactory.create((target as s01).a)
            10 -> {
                (target as mt0).a(ev.CLOSE_BUTTON)
                return Unit
            }
            11 -> {
                val holder = target as jm.c_2
                return "variations header: " + (holder.c as ns?) + ", " + (holder.d as xt?)
            }
            12 -> return "Call to initialize WorkManager failed: " + (target as Exception?)
            13 -> return "Creating Thread with priority offset " + (target as Int?)
            14 -> {
                val owner = target as u11
                val factory = owner.a
                // The boolean in factory.e picks the c provider when true and the b provider
                // otherwise.
                val builder = if (factory.e.value as Boolean) {
                    factory.c.get() as pc_2
                } else {
                    factory.b.get() as pc_2
                }
                // owner.c is added before owner.b, each only when non-null, and the builder is
                // returned without being built.
                val firstInterceptor = owner.c
                if (firstInterceptor != null) {
                    builder.a(firstInterceptor)
                }
                val secondInterceptor = owner.b
                if (secondInterceptor != null) {
                    builder.a(secondInterceptor)
                }
                return builder
            }
            15 -> return "Ad Request Signals: " + (target as au2).t
            16 -> return (target as yq3).c.a("gads:use_gma_profile:enabled", false, ao_2.`a$7`) as Boolean
            17 -> {
                val owner = target as bn0
                val tracer = owner.c
                val name = fw0.CUI_NAME_INIT_FIREBASE_ANALYTICS
                val collector = kh3(eq2(), ih1(), dt2(), s8_2())
                val current = hh3.b().a
                // When hh3.b().a is null a scope is created with the tracer and collector;
                // otherwise hh3.a makes one with the same name. use closes it after the body or
                // after a throw.
                val scope = if (current == null) {
                    ux2.a(tracer, name, emptyList(), collector)
                } else {
                    hh3.a(name, emptyList(), true)
                }
                return scope.use { activeScope ->
                    try {
                        // When the integration flag is off (default true) the branch returns null
                        // without any reflection.
                        if (!(owner.d.a("gads:firebase_analytics_integration:enabled", true, ao_2.`a$7`) as Boolean)) {
                            null
                        } else {
                            var instance: Any? = null
                            try {
                                // Firebase Analytics is looked up by reflection so that it stays optional.
                                instance = Class.forName(owner.d.N())
                                    .getMethod("getInstance", Context::class.java)
                                    .invoke(null, owner.a)
                            } catch (e: Exception) {
                                // A lookup failure is logged at level 4 and leaves instance null,
                                // so null is returned.
                                xh3.a(4, "Exception while getting Firebase Analytics SDK instance", e)
                            }
                            // Only an av0 instance is passed to xh3.a; the instance is returned
                            // either way.
                            if (instance is av0) {
                                xh3.a(instance, false)
                            }
                            instance
                        }
                    } catch (e: Throwable) {
                        // Every throwable goes to activeScope.b first. c3_2 is rethrown before
                        // activeScope.a is called. Others pass through a, then h2_2 is wrapped in
                        // uw0, CancellationException in ou0, mv0 is rethrown unchanged and
                        // anything else is wrapped in tu0.
                        activeScope.b(e)
                        if (e is c3_2) {
                            throw e
                        }
                        activeScope.a(e)
                        if (e is h2_2) {
                            throw uw0(e)
                        }
                        if (e is CancellationException) {
                            throw ou0(e)
                        }
                        if (e is mv0) {
                            throw e
                        }
                        throw tu0(e)
                    }
                }
            }
            18 -> return "Pre break glass URL result: " + (target as hv0).b
            19 -> {
                val view = target as AndroidComposeView
                val lastEvent = view.e0
                if (lastEvent != null) {
                    val actionMasked = lastEvent.actionMasked
                    // Only a hover-move or hover-enter as the last event stamps f0 with uptime and
                    // posts i0. A null last event or any other action leaves the view unchanged.
                    if (actionMasked == MotionEvent.ACTION_HOVER_MOVE || actionMasked == MotionEvent.ACTION_HOVER_ENTER) {
                        view.f0 = SystemClock.uptimeMillis()
                        view.post(view.i0)
                    }
                }
                return Unit
            }
            20 -> {
                // The branch only checks that target is z1_2 and then returns Unit.
                target as z1_2
                return Unit
            }
            21 -> return (target as k0_2).createNewStatement()
            22 -> {
                val layout = target as c2.a_2
                val textLocale = ((layout.c as c2.c_2).g as c2.d_2).textLocale
                val text = (layout.d as v1.k_2).d()
                val result = u_2(26)
                val length = text.length
                if (text.length < 0) {
                    throw IllegalArgumentException("input start index is outside the CharSequence")
                }
                if (length < 0 || length > text.length) {
                    throw IllegalArgumentException("input end index is outside the CharSequence")
                }
                // The word iterator uses the locale from the layout's text style and is fed
                // v1.a_2(text, length), where length is the whole text length.
                val wordInstance = BreakIterator.getWordInstance(textLocale)
                Math.max(0, -50)
                Math.min(text.length, length + 50)
                wordInstance.setText(v1.a_2(text, length))
                return result
            }
            23 -> {
                // An unverified peer yields an empty list instead of an error.
                return try {
                    (target as () -> Any?).invoke() as List<*>?
                } catch (e: SSLPeerUnverifiedException) {
                    // Other exceptions propagate, and a null list from the function is returned as
                    // null.
                    emptyList<Any?>()
                }
            }
            24 -> {
                (target as e.b_2).isEnabled = true
                return Unit
            }
            25 -> {
                val task = target as e0_2
                // c is set before e runs, so e already sees it as true.
                task.c = true
                (task.e as () -> Any?).invoke()
                return Unit
            }
            26 -> {
                (target as p0_2).j.value = true
                return Unit
            }
            // A null target passes through as null.
            27 -> return target as f2.g_2?
            28 -> {
                // The !! throws NullPointerException when e is null, and each element of a() must
                // be an X509Certificate or the cast in map throws.
                val handshake = (target as gp.l_2).e!!
                return handshake.a().map { it as X509Certificate }
            }
            else -> return (target as h2.i_2).invoke()
        }
    }
}
