/*
 * Converts the SDK's TCF data into one serializable value for the Unreal side. The secondary
 * constructor does the conversion, and each list keeps its source order. Nothing else here holds
 * state or needs calls in a set order.
 */
package com.usercentrics.sdk.unreal.data

import com.usercentrics.sdk.services.tcf.interfaces.TCFData
import com.usercentrics.sdk.services.tcf.interfaces.TCFFeature
import com.usercentrics.sdk.services.tcf.interfaces.TCFSpecialPurpose
import com.usercentrics.sdk.services.tcf.interfaces.TCFStack

import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization encodes each property under its own name, so renaming one changes the
 * encoded key. Every element type, including the SDK types kept as they are, needs a serializer.
 */
@Serializable
data class UnrealTCFData(
    val features: List<TCFFeature>,
    val purposes: List<UnrealTCFPurpose>,
    val specialFeatures: List<UnrealTCFSpecialFeature>,
    val specialPurposes: List<TCFSpecialPurpose>,
    val stacks: List<TCFStack>,
    val vendors: List<UnrealTCFVendor>,
    val tcString: String
) {
    // Wraps purposes, special features and vendors in their Unreal counterparts; the rest is taken as is.
    constructor(tcfData: TCFData) : this(
        features = tcfData.features,
        purposes = tcfData.purposes.map(::UnrealTCFPurpose),
        specialFeatures = tcfData.specialFeatures.map(::UnrealTCFSpecialFeature),
        specialPurposes = tcfData.specialPurposes,
        stacks = tcfData.stacks,
        vendors = tcfData.vendors.map(::UnrealTCFVendor),
        tcString = tcfData.tcString
    )
}
