/*
 * Queues serialized analytics events and posts them one at a time to the events endpoint whenever
 * the device is connected. Events go into a FIFO guarded by a mutex: sendEvent builds and encodes
 * the event, enqueueEvent stores it, and flushEvents drains it. The sending flag lets only one
 * flush loop run at a time. A flush is started by three things: an enqueue, the connectivity
 * collector in initialize, or the re-check at the end of a flush.
 */
package app.analytics2

import android.os.Build
import android.util.Log
import app.checkout.AppLogger
import app.checkout.postEvent
import com.solvivo.paymentlinks.config.ConfigManager
import com.solvivo.paymentlinks.models.AnalyticEventModel
import java.time.Instant
import java.util.ArrayDeque
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json

object AnalyticsHandler {
    /**
     * SupervisorJob keeps one failed launch from cancelling the other queued sends, and
     * Dispatchers.IO keeps JSON encoding and posting off the caller's thread.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    val pendingEvents = ArrayDeque<String>()
    val mutex = Mutex()
    /**
     * Set by compareAndSet at the start of a flush and cleared in its finally block, so at most
     * one drain loop runs at a time.
     */
    val sending = AtomicBoolean(false)

    /**
     * Calls flushEvents in the caller's coroutine, so when the checks pass this suspends until the
     * queue drains or the device disconnects.
     */
    suspend fun enqueueEvent(event: String) {
        mutex.withLock {
            pendingEvents.addLast(event)
        }
        // Trigger sending immediately if ready
        if (ConfigManager.bootLog.eventsUrl.isNotEmpty() &&
            !sending.get() &&
            mutex.withLock { pendingEvents.isNotEmpty() } &&
            ConfigManager.networkObserver.isConnected.value == 1
        ) {
            flushEvents()
        }

        if (ConfigManager.configLoaded) {
            Log.v("AnalyticHandler", event)
        }
    }

    /**
     * Captures the configuration and device fields at call time, then returns at once; encoding
     * and queueing happen later in a coroutine on scope.
     */
    fun sendEvent(
        eventName: String?,
        message: String,
        creativeType: Int = 0,
        details: String? = null
    ) {
        val eventModel =
            AnalyticEventModel(
                eventName,
                message,
                ConfigManager.customerId,
                AppLogger.sessionId,
                ConfigManager.versionInfoModel.packageName,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Both branches yield milliseconds since the Unix epoch; Instant needs API 26,
                    // so older devices use a UTC Calendar instead.
                    Instant.now().toEpochMilli()
                } else {
                    Calendar.getInstance(TimeZone.getTimeZone("UTC")).timeInMillis
                },
                ConfigManager.deviceInfoModel.deviceId,
                ConfigManager.deviceInfoModel.deviceManufacturer,
                ConfigManager.deviceInfoModel.deviceModel,
                Locale.getDefault().toString(),
                ConfigManager.deviceInfoModel.screenInfoModel.orientation,
                ConfigManager.deviceInfoModel.platform,
                ConfigManager.deviceInfoModel.platformVersion,
                ConfigManager.deviceInfoModel.screenInfoModel.screenDensityDpi.toString(),
                ConfigManager.deviceInfoModel.screenInfoModel.screenResolution,
                "1.5.0",
                ConfigManager.versionInfoModel.versionCode,
                ConfigManager.versionInfoModel.versionName,
                creativeType,
                details
            )

        scope.launch { enqueueEvent(Json.encodeToString(AnalyticEventModel.serializer(), eventModel)) }
    }

    /**
     * Runs for as long as the program: each time the network comes back, the events queued while
     * it was down are sent.
     */
    suspend fun initialize() {
        // A connection value of 1 is the only state treated as connected, here and in every other
        // check in this object.
        ConfigManager.networkObserver.isConnected.collect { connected ->
            if (connected == 1 && ConfigManager.bootLog.eventsUrl.isNotEmpty() && pendingEvents.isNotEmpty()) {
                flushEvents()
            }
        }
    }

    /**
     * Returning null on an empty queue is what ends the drain loop in flushEvents.
     */
    suspend fun dequeueEvent(): String? =
        mutex.withLock {
            if (pendingEvents.isEmpty()) null else pendingEvents.removeFirst()
        }

    suspend fun flushEvents() {
        if (ConfigManager.configLoaded) {
            Log.v("AnalyticHandler", "Sending event to [eventsUrl: ${ConfigManager.bootLog.eventsUrl}]")
        }

        // A concurrent caller returns here without sending; its event is picked up by the running
        // loop or by the re-check after the loop.
        if (!sending.compareAndSet(false, true)) return // Already sending

        try {
            // The loop stops when the device disconnects. Remaining events stay queued until the
            // network comes back (initialize flushes them then) or a later enqueue starts a flush.
            while (ConfigManager.networkObserver.isConnected.value == 1) {
                val payload = dequeueEvent() ?: break
                // The payload has already been removed from the queue before it is posted.
                withContext(Dispatchers.IO) { postEvent(payload) }
            }
        } finally {
            // Runs even if postEvent throws, so the flag is never left stuck at true.
            sending.set(false)
        }
        // An event queued while the flag was still set would otherwise wait for the next trigger.
        if (ConfigManager.networkObserver.isConnected.value == 1 &&
            mutex.withLock { pendingEvents.isNotEmpty() }
        ) {
            // Recurses only while connected and non-empty, and each pass removes at least one
            // event unless another flush holds the flag.
            flushEvents()
        }
    }
}
