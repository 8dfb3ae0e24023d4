/*
 * Bundles a TCF special purpose with two flags: checked and legitimate-interest checked.
 */
package com.usercentrics.sdk

import com.usercentrics.sdk.services.tcf.interfaces.TCFSpecialPurpose

data class SpecialPurposeProps(
    val checked: Boolean,
    val legitimateInterestChecked: Boolean,
    val purpose: TCFSpecialPurpose
)
