/*
 * Holds state for one of three roles, chosen by the constructor, and reads the same four fields
 * differently in each. Built with an adapter, a clock and a continuation, it reports one signal
 * request: the first success or failure writes a status and the elapsed time into the dy2 result,
 * then resumes the continuation. Built with a HealthMonitorStore, reset clears two preference keys
 * and writes a start time. Built with AppServices, addEntry groups zzhs entries by hour into two
 * parallel lists, within size and count limits.
 */
package app.analytics

import ads_mobile_sdk.dy2
import ads_mobile_sdk.ly2
import app.ads.Clock
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.mediation.rtb.SignalCallbacks
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.internal.measurement.zzhs
import duration.Duration
import duration.TimeUnit2
import continuation.Continuation2
import timesource.TimeSource
import android.os.SystemClock
import java.util.concurrent.atomic.AtomicBoolean

class SignalCallbackHolder : SignalCallbacks {
    /**
     * Holds an AppServices, a HealthMonitorStore or an AtomicBoolean, depending on the
     * constructor; each method casts it to the type its role needs.
     */
    val guard: Any
    /**
     * Timing start in the adapter role, the positive j in the health-monitor role, and the running
     * total in the batching role.
     */
    var startTime: Long = 0
    var clock: Any? = null
    var callback: Any? = null
    var result: Any? = null

    constructor(appServices: AppServices) {
        this.guard = appServices
    }

    constructor(
        healthMonitorStore: HealthMonitorStore,
        j: Long
    ) {
        this.guard = healthMonitorStore
        Preconditions.e("health_monitor")
        Preconditions.a(j > 0)
        // Preference key names that reset later uses.
        this.clock = "health_monitor:start"
        this.callback = "health_monitor:count"
        this.result = "health_monitor:value"
        this.startTime = j
    }

    fun addEntry(
        entry: Long,
        entry2: zzhs
    ): Boolean {
        var res = false
        com.google.android.gms.common.internal.Preconditions.h(entry2)
        if (this.result == null) {
            this.result = arrayListOf<Any?>()
        }
        if (this.callback == null) {
            this.callback = arrayListOf<Any?>()
        }
        val isEmpty = (this.result as ArrayList<Any?>).isEmpty()

        // Entries are only batched together when they fall into the same hour
        if (isEmpty || ((this.result as ArrayList<Any?>)[0] as zzhs).zzf() / 1000L / 60L / 60L == entry2.zzf() / 1000L / 60L / 60L) {
            // The new total is startTime plus entry2.zzcn(); with total 900, zzcn() 200 and
            // maxBatchSize 1000, the total is 1100, so the entry is refused and nothing changes.
            val total = this.startTime + entry2.zzcn()
            val services = this.guard as AppServices
            // With this flag on, the size limit is skipped while the list is empty, so the first
            // entry is accepted at any size; with it off, every entry must keep the total below
            // maxBatchSize. A negative limit counts as 0.
            if (services.getConfig().isEnabled(null, ConfigKeys.exemptFirstEntryFromSizeLimit)) {
                 if (!(this.result as ArrayList<Any?>).isEmpty()) {
                      val config = services.getConfig()
                      val max = Math.max(0, ConfigKeys.maxBatchSize.get(null) as Int)
                      if (total >= max) return false
                 }
            } else {
                 val config = services.getConfig()
                 val max = Math.max(0, ConfigKeys.maxBatchSize.get(null) as Int)
                 if (total >= max) return false
            }
            // State changes only after the limit check passes; the two lists stay index-aligned,
            // with each entry at the same index as its zzhs.
            this.startTime = total
            (this.result as ArrayList<Any?>).add(entry2)
            (this.callback as ArrayList<Any?>).add(entry)
            val size = (this.result as ArrayList<Any?>).size
            services.getConfig()
            // True means there is room for more entries: with maxBatchCount 3, the third add
            // stores its entry but returns false. A count below 1 counts as 1, and an entry from a
            // different hour returns false without being stored.
            if (size < Math.max(1, ConfigKeys.maxBatchCount.get(null) as Int)) {
                res = true
            }
        }
        return res
    }

    fun fail(string: String?) {
        // getAndSet lets only the first of onSuccess and fail win; later calls return without
        // writing the result or resuming again.
        if ((this.guard as AtomicBoolean).getAndSet(true)) return
        
        (this.result as dy2).f = 2
        val clock = this.clock as Clock
        val elapsedRealtime = SystemClock.elapsedRealtime()
        val duration2 = TimeSource.toDuration(elapsedRealtime, TimeUnit2.MILLISECONDS)
        // Elapsed time is the current elapsedRealtime minus startTime, stored in g before the
        // continuation is resumed.
        val duration3 = Duration.subtract(duration2, this.startTime)
        val elapsedMillis = Duration.toMillis(duration3)
        (this.result as dy2).g = elapsedMillis
        (this.result as dy2).e = string
        (this.callback as Continuation2).resumeWith(this.result)
    }

    /**
     * Removes the count and value keys and writes the current wall-clock time under the start key.
     */
    fun reset() {
        val store = this.guard as HealthMonitorStore
        store.ensureInitialized()
        val component = store.appComponent as AppMeasurementComponent
        val monitor = component.monitor
        monitor.javaClass
        val currentTimeMillis = System.currentTimeMillis()
        val edit = store.preferences().edit()
        edit.remove(this.callback as String)
        edit.remove(this.result as String)
        edit.putLong(this.clock as String, currentTimeMillis)
        edit.apply()
    }

    override fun onFailure(adError: AdError) {
        fail(adError.message)
    }

    override fun onSuccess(signals: String) {
        if ((this.guard as AtomicBoolean).getAndSet(true)) return
        (this.result as dy2).d = signals
        (this.result as dy2).f = 0
        val clock = this.clock as Clock
        val elapsedRealtime = SystemClock.elapsedRealtime()
        val duration2 = TimeSource.toDuration(elapsedRealtime, TimeUnit2.MILLISECONDS)
        val duration3 = Duration.subtract(duration2, this.startTime)
        val elapsedMillis = Duration.toMillis(duration3)
        (this.result as dy2).g = elapsedMillis
        (this.callback as Continuation2).resumeWith(this.result)
    }

    override fun onFailure(failure: String) {
        fail(failure)
    }

    constructor(
        adapterName: String,
        adapterWrapper: ly2,
        j: Long,
        clock: Clock,
        continuation2: Continuation2
    ) {
        this.startTime = j
        this.clock = clock
        this.callback = continuation2
        val adapter = adapterWrapper.a
        val versionInfo = adapter.getVersionInfo()
        val vs1 = versionInfo.toString()
        val sdkVersionInfo = adapter.getSDKVersionInfo()
        val vs2 = sdkVersionInfo.toString()
        // The result starts with the adapter name and both version strings; d, e, f and g are
        // filled later by whichever callback fires first.
        this.result = dy2(adapterName, vs1, vs2, null, null, 120)
        // The flag starts false, so exactly one callback completes the continuation.
        this.guard = AtomicBoolean(false)
    }
}
