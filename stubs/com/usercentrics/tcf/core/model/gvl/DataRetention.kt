// Stand-ins for the Usercentrics consent SDK's Global Vendor List entries (the SDK is not in the
// tree): the members that com.usercentrics.sdk.unreal.data reads.
package com.usercentrics.tcf.core.model.gvl

import kotlinx.serialization.Serializable

class DataRetention(
    val purposes: RetentionPeriod,
    val specialPurposes: RetentionPeriod,
    val stdRetention: Int?
)

@Serializable
class RetentionPeriod

@Serializable
class VendorUrl
