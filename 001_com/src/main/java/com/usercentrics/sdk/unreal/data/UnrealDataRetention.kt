/*
 * Serializable copy of a TCF DataRetention that keeps both retention periods and stores the
 * standard retention as text.
 */
package com.usercentrics.sdk.unreal.data

import com.usercentrics.tcf.core.model.gvl.DataRetention
import com.usercentrics.tcf.core.model.gvl.RetentionPeriod
import kotlinx.serialization.Serializable

@Serializable
data class UnrealDataRetention(
    val purposes: RetentionPeriod,
    val specialPurposes: RetentionPeriod,
    val _stdRetention: String? = null,
) {
    /**
     * Builds from a DataRetention; toString() always yields a String, so _stdRetention is null
     * only when built through the primary constructor.
     */
    constructor(dataRetention: DataRetention) : this(
        purposes = dataRetention.purposes,
        specialPurposes = dataRetention.specialPurposes,
        _stdRetention = dataRetention.stdRetention.toString()
    )
}
