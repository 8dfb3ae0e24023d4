/*
 * Holds service decisions plus a nullable CCPA opt-out toggle and active tab index.
 */
package com.usercentrics.sdk

data class UsercentricsSecondLayerState(
    val serviceDecisions: List<UsercentricsServiceDecision>,
    val ccpaOptOutToggleValue: Boolean?,
    val activeTabIndex: Int?
)
