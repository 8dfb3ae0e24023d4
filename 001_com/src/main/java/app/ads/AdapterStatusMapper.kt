/*
 * Records one adapter's status, adapter and latency as a single value in a caller-owned map.
 */
package app.ads

import adapters.Adapter
import ads_mobile_sdk.ma_2
import ads_mobile_sdk.va_2
import java.util.LinkedHashMap
import kotlin.time.DurationUnit
import kotlin.time.toDuration

object AdapterStatusMapper {
    @JvmStatic
    fun putAdapterStatus(
        adapterStatusMap: LinkedHashMap<String, Any>,
        adapterName: String,
        adapter: Adapter?,
        status: va_2?,
        latencyMs: Long
    ) {
        // A repeated name overwrites the old value but keeps its original position in the
        // LinkedHashMap.
        adapterStatusMap[adapterName] = ma_2(
            status,
            adapter,
            latencyMs.toDuration(DurationUnit.MILLISECONDS)
        )
    }
}
