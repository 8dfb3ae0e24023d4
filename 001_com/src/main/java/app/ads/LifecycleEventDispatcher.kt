/*
 * Turns each of eight lifecycle callbacks into asynchronous work: for every entry of o, the
 * callback builds its own event type (n0_2 for create, o0_2 for destroy, and so on) from the key
 * and value, wraps it in zj, and launches it on b_4 cast to a CoroutineScope. The map is iterated
 * afresh on each callback, and the callback returns without joining the launched jobs.
 */
package app.ads

import ads_mobile_sdk.n0_2
import ads_mobile_sdk.o0_2
import ads_mobile_sdk.p0_2
import ads_mobile_sdk.q0_2
import ads_mobile_sdk.r0_2
import ads_mobile_sdk.s0_2
import ads_mobile_sdk.t0_2
import ads_mobile_sdk.u0_2
import ads_mobile_sdk.zj
import kotlinx.coroutines.CoroutineScope as c0_2
import kotlinx.coroutines.launch
import kotlin.coroutines.EmptyCoroutineContext

import androidx.compose.ui.platform.c_2

// Launches one coroutine per map entry for each lifecycle callback, using the scope and map held by the superclass.
class LifecycleEventDispatcher(
    scope: c0_2,
    map: Map<*, *>
) : c_2(scope, map), LifecycleObserver {

    override fun onCreate() {
        // Each key is cast to String, so a non-String key throws ClassCastException partway
        // through, leaving earlier entries already launched.
        for ((k, v) in o as Map<*, *>) {
            val event = n0_2(k as String, v, null)
            // EmptyCoroutineContext adds nothing, so each coroutine runs with the scope's own
            // context.
            val context = EmptyCoroutineContext
            val scope = b_4 as c0_2
            // The Job returned by launch is discarded; nothing here waits for it or cancels it.
            scope.launch(context, block = zj(event, null))
        }
    }

    override fun onDestroy() {
        for ((k, v) in o as Map<*, *>) {
            val event = o0_2(k as String, v, null)
            val context = EmptyCoroutineContext
            val scope = b_4 as c0_2
            scope.launch(context, block = zj(event, null))
        }
    }

    override fun onStart() {
        for ((k, v) in o as Map<*, *>) {
            val event = s0_2(k as String, v, null)
            val context = EmptyCoroutineContext
            val scope = b_4 as c0_2
            scope.launch(context, block = zj(event, null))
        }
    }

    override fun onStop() {
        for ((k, v) in o as Map<*, *>) {
            val event = t0_2(k as String, v, null)
            val context = EmptyCoroutineContext
            val scope = b_4 as c0_2
            scope.launch(context, block = zj(event, null))
        }
    }

    override fun onResume() {
        for ((k, v) in o as Map<*, *>) {
            val event = r0_2(k as String, v, null)
            val context = EmptyCoroutineContext
            val scope = b_4 as c0_2
            scope.launch(context, block = zj(event, null))
        }
    }

    override fun onPause() {
        for ((k, v) in o as Map<*, *>) {
            val event = p0_2(k as String, v, null)
            val context = EmptyCoroutineContext
            val scope = b_4 as c0_2
            scope.launch(context, block = zj(event, null))
        }
    }

    override fun onRestart() {
        for ((k, v) in o as Map<*, *>) {
            val event = q0_2(k as String, v, null)
            val context = EmptyCoroutineContext
            val scope = b_4 as c0_2
            scope.launch(context, block = zj(event, null))
        }
    }
    /**
     * Follows the same pattern with u0_2, an event type separate from onStart's s0_2.
     */
    override fun onStartEvent() {
        for ((k, v) in o as Map<*, *>) {
            val event = u0_2(k as String, v, null)
            val context = EmptyCoroutineContext
            val scope = b_4 as c0_2
            scope.launch(context, block = zj(event, null))
        }
    }



}
