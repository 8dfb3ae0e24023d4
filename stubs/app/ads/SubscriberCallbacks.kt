// Stand-ins for Google Mobile Ads SDK interfaces (under the names the code uses): the events that
// the SDK's fan-out dispatchers take and hand on to their subscribers.
package app.ads

import ads_mobile_sdk.nn3
import android.os.Bundle
import requests.AdRequestPayload

interface BundleListener {
    suspend fun onBundleReceived(data: Bundle)
}

interface ConsentStateCallbacks {
    suspend fun emitGdprState()

    suspend fun emitConsentGranted()

    suspend fun emitConsentRevoked()
}

interface SettingsUpdateCallbacks {
    suspend fun emitAdRequest(payload: AdRequestPayload)

    suspend fun emitPolicyUpdate()

    suspend fun emitTrackingUpdate()
}

interface SuspendEventHandler {
    suspend fun checkVisibility(visibilityData: nn3)
}

interface LifecycleObserver {
    fun onCreate()

    fun onDestroy()

    fun onStart()

    fun onStop()

    fun onResume()

    fun onPause()

    fun onRestart()

    fun onStartEvent()
}
