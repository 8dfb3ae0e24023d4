/*
 * Routes connectivity callbacks to a target chosen by kind and casts target to the type that kind
 * expects, so a target of the wrong type fails with ClassCastException. Kind 0 forwards
 * availability changes to ConnectivityTracker. Kind 1 keeps the current network and its
 * capabilities under a lock on the target. Kind 2 stamps each event with elapsed realtime, records
 * it and launches a coroutine on the main dispatcher. Kind 3 keeps a connected flag. Kind 4 writes
 * 1 or 2 into an atomic state.
 */
package net.melsatia

import ads_mobile_sdk.e22
import ads_mobile_sdk.e32
import ads_mobile_sdk.f22
import ads_mobile_sdk.g22
import ads_mobile_sdk.i22
import ads_mobile_sdk.p22
import ads_mobile_sdk.xu0
import ads_mobile_sdk.zj
import app.config2.NetworkChangeEvent
import app.installation.ConnectionObserver
import appcenter.AppCenterLog
import appcenter.NetworkStateMonitor
import clock.TimeSource
import coroutines.CoroutineBuildersKt
import dispatch.MainDispatcher
import duration.TimeUnit2
import observable.AtomicState
import transport.ConnectivityTracker

/**
 * Network callback whose behaviour is selected by [kind]; [target] is the object it reports to.
 */
class NetworkCallbackDispatcher(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : android.net.ConnectivityManager.NetworkCallback() {

    override fun onAvailable(n: android.net.Network) {
        when (kind) {
            0 -> ConnectivityTracker.updateNetwork(target as ConnectivityTracker, n, true)

            2 -> {
                val self = target as p22
                // Elapsed realtime is used instead of wall-clock time, so the timestamp keeps
                // increasing across clock changes and includes time spent asleep.
                val now = TimeSource.toDuration(android.os.SystemClock.elapsedRealtime(), TimeUnit2.MILLISECONDS)
                xu0.a(NetworkChangeEvent(now, n, 1))
                val scope = self.b_4
                val task = e22(self, now, n, null)
                CoroutineBuildersKt.launch(scope, MainDispatcher.INSTANCE, null, zj(task, null), 2)
            }
            3 -> {
                val self = target as NetworkStateMonitor
                AppCenterLog.log("AppCenter", "Network $n is available.")

                // compareAndSet from false to true means only the transition notifies; a second
                // network becoming available while already connected sends nothing.
                if (self.connected.compareAndSet(false, true)) self.notifyStateChanged(true)
            }
            4 -> {
                super.onAvailable(n)
                val state = (target as ConnectionObserver).state as AtomicState
                // Atomically set the state to 1.
                do {
                    // Reading and then calling compareAndSet in a loop retries if another thread
                    // changes the value in between. The result is 1 whatever the old value was.
                    val current = state.value
                } while (!state.compareAndSet(current, 1))
            }
            else -> super.onAvailable(n)
        }
    }

    override fun onCapabilitiesChanged(n: android.net.Network, caps: android.net.NetworkCapabilities) {
        when (kind) {
            // Both fields are written under the target's monitor, so the network and its
            // capabilities are updated together.
            1 -> synchronized(target as e32) {
                val self = target as e32
                self.d = n
                self.c = caps
            }

            2 -> {
                val self = target as p22
                val now = TimeSource.toDuration(android.os.SystemClock.elapsedRealtime(), TimeUnit2.MILLISECONDS)
                xu0.a(f22(now, n, caps))
                val scope = self.b_4
                val task = g22(self, now, n, caps, null)
                CoroutineBuildersKt.launch(scope, MainDispatcher.INSTANCE, null, zj(task, null), 2)
            }

            4 -> {
                super.onCapabilitiesChanged(n, caps)
                val hasInternet = caps.hasCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET)
                val self = target as ConnectionObserver
                // State 1 needs both INTERNET and VALIDATED. For example, a network that has
                // INTERNET but is not yet validated sets state 2.
                if (hasInternet &&
                    caps.hasCapability(android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
                    val state = self.state as AtomicState
                    do {
                        val current = state.value
                    } while (!state.compareAndSet(current, 1))
                } else {
                    val state = self.state as AtomicState
                    do {
                        val current = state.value
                    } while (!state.compareAndSet(current, 2))
                }
            }

            else -> super.onCapabilitiesChanged(n, caps)
        }
    }

    override fun onLost(n: android.net.Network) {
        when (kind) {
            0 -> ConnectivityTracker.updateNetwork(target as ConnectivityTracker, n, false)

            1 -> synchronized(target as e32) {
                val self = target as e32
                // The stored pair is cleared only when the lost network is the recorded one;
                // losing any other network leaves it untouched.
                if (n == self.d) {
                    self.d = null
                    self.c = null
                }
            }

            2 -> {
                val self = target as p22
                val now = TimeSource.toDuration(android.os.SystemClock.elapsedRealtime(), TimeUnit2.MILLISECONDS)
                xu0.a(NetworkChangeEvent(now, n, 2))
                val task = i22(0, now, self, null)
                val scope = self.b_4
                CoroutineBuildersKt.launch(scope, MainDispatcher.INSTANCE, null, zj(task, null), 2)
            }

            3 -> {
                val self = target as NetworkStateMonitor
                AppCenterLog.log("AppCenter", "Network $n is lost.")

                // Only report offline when no other network remains.
                val all = self.connectivityManager.allNetworks
                // The app counts as offline only if no networks are listed or n is the only one.
                // For example, with allNetworks of [wifi, cell], losing wifi keeps connected true.
                val fallback = all == null || all.isEmpty() || all.contentEquals(arrayOf(n))
                // compareAndSet from true to false notifies once on the transition, so repeated
                // losses while already offline send nothing.
                if (fallback && self.connected.compareAndSet(true, false)) self.notifyStateChanged(false)

              }

            else -> {
                // Reached for kind 4 and for any kind not handled above; it always sets the state
                // to 2.
                super.onLost(n)
                val state = (target as ConnectionObserver).state as AtomicState
                do {
                    val current = state.value
                } while (!state.compareAndSet(current, 2))
            }
        }
    }
}
