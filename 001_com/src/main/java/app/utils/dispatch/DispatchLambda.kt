/*
 * Packs many unrelated one-argument callbacks into one function class: the constructor fixes a
 * caseIndex and a capturedRef, and invoke switches on caseIndex to run one branch. Each branch
 * casts the argument and capturedRef to the types that branch expects, so a mismatched pairing
 * fails with ClassCastException only when the lambda is called. Branches that write shared
 * registries or recomposer state do so inside synchronized blocks on the owning object. Cases 27
 * and 28 go through private helpers, and any index outside 0 to 28 falls to the boot-response
 * branch.
 */
package app.utils.dispatch

import app.utils.dispatch.e0_2
import app.utils.dispatch.j0_2
import app.utils.dispatch.n_2

import ads_mobile_sdk.ai1
import ads_mobile_sdk.bu1
import ads_mobile_sdk.c6_2
import ads_mobile_sdk.ds0
import ads_mobile_sdk.es
import ads_mobile_sdk.fe2
import ads_mobile_sdk.h1_2
import ads_mobile_sdk.h6_2
import ads_mobile_sdk.jh1
import ads_mobile_sdk.ku0
import ads_mobile_sdk.ph0
import ads_mobile_sdk.vk3
import ads_mobile_sdk.z42

import android.content.Intent

import androidx.compose.ui.platform.c1_2
import androidx.compose.ui.platform.z1_2
import androidx.work.impl.utils.PreferenceUtils

import app.ads.a4_2
import app.ads.h3_2
import app.ads.u1_2

import app.checkout.AppLogger
import com.solvivo.paymentlinks.config.ConfigManager
import com.solvivo.paymentlinks.models.BootLogModel
import com.solvivo.paymentlinks.models.BootResponseDTO
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper
import com.google.common.util.concurrent.ListenableFuture
import com.ironsource.adapters.admob.interstitial.AdMobInterstitialAdShowListener
import com.ironsource.adapters.admob.rewardedvideo.AdMobRewardedVideoAdShowListener

import kotlinx.coroutines.Job as i1_2

import java.io.File
import java.util.LinkedHashSet
import java.util.concurrent.CancellationException

import app.runtime.o1_2

import m3.a1_2
import m3.j1_2
import m3.q0_2
import m3.x0_2

import org.chromium.net.UrlRequest

import kotlin.jvm.internal.Lambda

class DispatchLambda : Lambda<Any?>, (Any?) -> Any? {
    /**
     * Selects the branch in invoke; values other than 0 through 28 reach the else branch, which
     * expects a BootResponseDTO argument.
     */
    @JvmField
    val caseIndex: Int
    /**
     * The receiver each branch acts on; its required type depends entirely on caseIndex.
     */
    @JvmField
    val capturedRef: Any?

    constructor(o: Any?, i: Int) : super(1) {
        caseIndex = i
        capturedRef = o
    }

    /**
     * Takes the next id from the shared counter t0.o_2.d by post-increment under the lock
     * t0.o_2.b, so a counter at 5 yields id 5 and leaves 6; the lock keeps concurrent calls from
     * receiving the same id.
     */
    private fun wrapWithNextId(state: Any?): Any? {
        val l: t0.l_2 = state as t0.l_2
        val nextId = synchronized(t0.o_2.b) {
            t0.o_2.d++
        }

        @Suppress("UNCHECKED_CAST")
        return t0.f_2(nextId, l, capturedRef as (Any?) -> Any?)
    }

    /**
     * Holds observer.d's lock while handing state and scopes.d to scopes.b.a; if observer.f or
     * scopes.d is null, the !! throws NullPointerException.
     */
    private fun storeState(state: Any?): Any? {
        val observer = capturedRef as ce.u_2
        synchronized(observer.d as l0.e_2) {
            val scopes = (observer.f as t0.w_2?)!!
            scopes.b.a(state, scopes.d!!)
        }
        return Unit
    }

    override fun invoke(o: Any?): Any? {
        when (caseIndex) {
            // Fields are not copied name for name: source.i goes to scope.e and source.j to
            // scope.f, while scope.d is always reset to 0.0f.
            0 -> {
                val scope: e0_2 = o as e0_2
                val source = capturedRef as j0_2
                scope.a = source.b_4
                scope.b = source.c
                scope.c = source.d
                scope.d = 0.0f
                scope.g = source.e
                scope.h = source.f
                scope.i = source.g
                scope.j = source.h
                scope.e = source.i
                scope.f = source.j
                return Unit
            }

            1 -> {
                val callback = o as bc.g_2
                val owner = capturedRef as bu1
                val registry: ph0 = owner.b_4.j()
                // JVM monitors are re-entrant, so the inner lock on the same registry cannot
                // deadlock; l and d are both set to the same callback before the outer lock is
                // released.
                synchronized(registry) {
                    registry.l = callback
                    synchronized(registry) {
                        registry.d = callback
                    }
                    return Unit
                }
            }

            2 -> {
                val uri = o as String
                val owner = capturedRef as es
                // A malformed URI is logged through owner.b_4 and yields null instead of
                // propagating the exception to the caller.
                return try {
                    Intent.parseUri(uri, 0)
                } catch (e: Exception) {
                    owner.b_4.a("Invalid intent Uri for canOpenIntents gmsg", e)
                    null
                }
            }

            3 -> {
                val listener = o as AdMobRewardedVideoAdShowListener
                val owner = capturedRef as jh1
                val registry: ph0 = owner.j()
                synchronized(registry) {
                    synchronized(registry) {
                        registry.d = listener
                    }
                    synchronized(registry) {
                        registry.f = listener
                    }
                    return Unit
                }
            }

            // Looks up the pool by request.b_4.name and then the response list by request.c; if
            // either lookup misses, the input manifest is returned unchanged.
            4 -> {
                var manifest = o as h1_2
                val request = capturedRef as fe2
                val poolKey = request.b_4.name
                val pool: ds0? = manifest.u().get(poolKey) as ds0?
                if (pool != null) {
                    val responseList: ku0? = pool.o().get(request.c) as h6_2?
                    if (responseList != null) {
                        val manifestBuilder = manifest.n() as h3_2
                        val poolBuilder = pool.n() as u1_2
                        val responsesBuilder = responseList.n() as a4_2
                        // Marks every matching response in state 3 as state 2.
                        responsesBuilder.e().forEachIndexed { index, item ->
                            val response = item as c6_2
                            // Only entries whose q() equals request.a and whose r$1() is 3 are
                            // changed; for matching entries in states 3, 1, 3, the result is 2, 1,
                            // 2.
                            if (response.q() == request.a && response.`r$1`() == 3) {
                                val responseBuilder = response.n() as b.c0_2
                                responseBuilder.b(2)
                                val updated: c6_2 = (responseBuilder.a() as c6_2)
                                responsesBuilder.`b$1`()
                                val target = responsesBuilder.b_4 as h6_2
                                target.a(index, updated)
                            }
                        }
                        // Rebuilds from the bottom up: the new list goes into the pool builder,
                        // the new pool into the manifest builder, and the rebuilt manifest is
                        // returned.
                        val updatedList: h6_2 = (responsesBuilder.a() as h6_2)
                        poolBuilder.c(request.c, updatedList)
                        val updatedPool: ds0 = (poolBuilder.a() as ds0)
                        manifestBuilder.c(poolKey, updatedPool)
                        manifest = (manifestBuilder.a() as h1_2)
                    }
                }
                return manifest
            }

            // The argument is ignored; calling this lambda only cancels the captured request.
            5 -> {
                (capturedRef as UrlRequest).cancel()
                return Unit
            }

            6 -> {
                (capturedRef as gp.j).cancel()
                return Unit
            }

            // Replaces whatever owner.c held with a new vk3 wrapping this mapper.
            7 -> {
                val mapper = o as UnifiedNativeAdMapper
                val owner = capturedRef as z42
                val wrapper = vk3(mapper)
                owner.c = wrapper
                return Unit
            }

            8 -> {
                val listener = o as AdMobInterstitialAdShowListener
                val owner = capturedRef as ai1
                val registry: ph0 = owner.b_4.j()
                // d is assigned under the re-entrant inner lock, and the listener is then passed
                // to registry.a while the outer lock is still held.
                synchronized(registry) {
                    synchronized(registry) {
                        registry.d = listener
                    }
                    registry.a(listener)
                    return Unit
                }
            }

            9 -> {
                val entry = o as z1_2
                val owner = (capturedRef as androidx.compose.ui.platform.y_2)
                // Observation is started only if the entry is still contained in its own b
                // collection; otherwise the call does nothing.
                if (entry.b.contains(entry)) {
                    val view = owner.a
                    view.getSnapshotObserver()
                        .a(entry, owner.v, a2.i_2(entry, owner))
                }
                return Unit
            }

            10 -> {
                return androidx.compose.ui.platform.e0_2(capturedRef as c1_2, 0)
            }

            11 -> {
                // Completes the captured object with Unit and returns that same Unit.
                val result = Unit
                (capturedRef as io.h_2).g(result)
                return result
            }

            12 -> {
                // The nullable Long is mapped through PreferenceUtils.a before being handed to the
                // captured object's j.
                val mapped = PreferenceUtils.a(o as Long?)
                (capturedRef as androidx.lifecycle.d0_2).j(mapped)
                return Unit
            }

            13 -> {
                val scope = o as c1.d_2
                (capturedRef as d1.c_2).f(scope)
                return Unit
            }

            14 -> {
                val scope = o as c1.d_2
                (capturedRef as e1.e0_2).b.a(scope)
                return Unit
            }

            15 -> {
                return androidx.compose.ui.platform.e0_2(capturedRef as k0.x_2, 4)
            }

            16 -> {
                val bytes = dp.b_2.a
                (capturedRef as ep.g_2).j_2 = true
                return Unit
            }

            17 -> {
                val density = o as g2.b_2
                (capturedRef as p1.u_2).A(density)
                return Unit
            }

            18 -> {
                (capturedRef as ListenableFuture<*>).cancel(false)
                return Unit
            }

            19 -> {
                k0.e0_2.b.removeFrameCallback(capturedRef as androidx.compose.ui.platform.n0_2)
                return Unit
            }

            20 -> {
                // Runs when the effect job ends and wraps the cause, null or not, in a
                // CancellationException. Under the recomposer.d lock, an existing job e is marked
                // ShuttingDown, cancelled, and given a completion handler, and n is cleared. If
                // there is no job, the exception is stored in f and the state goes straight to
                // ShutDown.
                val cause = o as Throwable?
                val cancellation: CancellationException = kotlinx.coroutines.CancellationException("Recomposer effect job completed", cause)
                val recomposer = capturedRef as o1_2
                synchronized(recomposer.d) {
                    val job: i1_2? = recomposer.e
                    if (job != null) {
                        recomposer.o.value = k0.i1_2.ShuttingDown
                        job.cancel(cancellation)
                        recomposer.n = null
                        job.invokeOnCompletion(n_2(17, recomposer, cause))
                    } else {
                        recomposer.f = cancellation
                        recomposer.o.value = k0.i1_2.ShutDown
                    }
                }
                return Unit
            }

            21 -> {
                (capturedRef as k0.b0_2).p(o)
                return Unit
            }

            22 -> {
                @Suppress("UNCHECKED_CAST")
                (capturedRef as LinkedHashSet<Any?>).add(o)
                return Unit
            }

            23 -> {
                val cause = o as Throwable?
                val owner = (capturedRef as l1.v_2)
                // The pending c is notified at most once: it is cleared right after, so a second
                // call finds null and does nothing.
                owner.c?.a(cause)
                owner.c = null
                return Unit
            }

            24 -> {
                val cause = o as Throwable?
                val owner = capturedRef as q0_2
                // A null cause means normal completion, so only a failure is forwarded to h.u,
                // wrapped in a1_2.
                if (cause != null) {
                    owner.h.u(a1_2(cause))
                }
                // j is only closed if it was already initialized, so this check avoids creating
                // the value just to close it.
                if (owner.j.isInitialized()) {
                    (owner.j.value as x0_2).close()
                }
                return Unit
            }

            25 -> {
                val file = o as File
                val store = (capturedRef as qm.a_2).b
                return j1_2(store, file)
            }

            26 -> {
                val config = o as s1.g_2
                s1.p_2.b(config, (capturedRef as s1.e_2).a)
                return Unit
            }

            // The return value is the new t0.f_2 built around the next id.
            27 -> return this.wrapWithNextId(o)

            28 -> return this.storeState(o)

            else -> {
                val bootResponse = o as BootResponseDTO
                // The response and the log settings derived from it are stored before the captured
                // callback runs, so the callback sees ConfigManager already populated.
                AppLogger.logEvent(
                    4,
                    "BootService.initBoot",
                    "Boot Initialization Success"
                )
                ConfigManager.bootResponse = bootResponse
                ConfigManager.bootLog = BootLogModel(
                    bootResponse.paths.logUrl,
                    bootResponse.paths.eventsUrl,
                    bootResponse.settings.logs.severity
                )
                (capturedRef as () -> Unit).invoke()
                return Unit
            }
        }
    }

    /**
     * Builds the case-12 form around liveData.
     */
    constructor(liveData: androidx.lifecycle.d0_2, selector: (Any?) -> Any?) : super(1) {
        this.caseIndex = 12
        this.capturedRef = liveData
    }

}
