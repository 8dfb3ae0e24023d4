/*
 * Keeps, as singleton state, the event names and per-event parameters that a JSON config marks
 * deprecated, and strips deprecated events from event lists. loadDeprecatedEvents parses the
 * string from the settings object h0_2.h returns into deprecatedEvents and deprecatedParams.
 * filterDeprecatedEvents removes events whose d value is in deprecatedEvents, but only while
 * filterEnabled is true. Both methods return at once while CrashReporter reports this class as
 * crashing.
 */
package facebook.appevents.filter

import com.facebook.appevents.f_2
import com.facebook.internal.h0_2
import com.facebook.internal.u0_2
import com.facebook.w_2
import crash.CrashReporter
import org.json.JSONObject

internal object DeprecatedEventFilter {
    /**
     * Cleared and refilled on each load, whereas deprecatedEvents is only ever added to, so names
     * from earlier loads stay.
     */
    val deprecatedParams: MutableList<DeprecatedParamEntry?> = ArrayList<DeprecatedParamEntry?>()
    val deprecatedEvents = HashSet<String?>()
    var filterEnabled = false

    @JvmStatic
    fun filterDeprecatedEvents(events: ArrayList<f_2>) {
        if (CrashReporter.isCrashing(DeprecatedEventFilter::class.java)) {
            return
        }
        try {
            if (filterEnabled) {
                // Removal goes through the iterator so the list can be edited while walking it
                // without a ConcurrentModificationException.
                val iterator = events.iterator()
                while (iterator.hasNext()) {
                    if (deprecatedEvents.contains(iterator.next().d)) {
                        iterator.remove()
                    }
                }
            }
        } catch (throwable: Throwable) {
            CrashReporter.handle(DeprecatedEventFilter::class.java, throwable)
        }
    }

    @Synchronized
    fun loadDeprecatedEvents() {
        if (CrashReporter.isCrashing(this@DeprecatedEventFilter)) {
            return
        }
        try {
            val appId = w_2.b()
            val appSettings = h0_2.h(appId, false)
            if (appSettings != null) {
                val config = appSettings.m
                // A null or empty config leaves both collections as they were.
                if (config != null && config.length > 0) {
                    val configJson = JSONObject(config)
                    deprecatedParams.clear()
                    val keys = configJson.keys()
                    while (keys.hasNext()) {
                        val eventName = keys.next()
                        val eventConfig = configJson.getJSONObject(eventName)
                        if (eventConfig != null) {
                            // Flagged events go only to deprecatedEvents; every other key gets a
                            // DeprecatedParamEntry, with an empty list when deprecated_param is
                            // absent.
                            if (eventConfig.optBoolean("is_deprecated_event")) {
                                deprecatedEvents.add(eventName)
                            } else {
                                val paramsArray = eventConfig.optJSONArray("deprecated_param")
                                val arrayList: ArrayList<String?> = ArrayList()
                                val deprecatedParamEntry: DeprecatedParamEntry =
                                    DeprecatedParamEntry()
                                deprecatedParamEntry.eventName = eventName
                                deprecatedParamEntry.deprecatedParams = arrayList
                                if (paramsArray != null) {
                                    deprecatedParamEntry.deprecatedParams = u0_2.f(paramsArray)
                                }
                                deprecatedParams.add(deprecatedParamEntry)
                            }
                        }
                    }
                }
            }
        } catch (ignored: Exception) {
        } catch (throwable: Throwable) {
            CrashReporter.handle(this@DeprecatedEventFilter, throwable)
        }
    }
}
