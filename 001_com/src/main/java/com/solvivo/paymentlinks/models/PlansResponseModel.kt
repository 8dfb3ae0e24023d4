/*
 * Holds a decoded list of plans alongside a separately supplied totalCount.
 */
package com.solvivo.paymentlinks.models

import kotlinx.serialization.Serializable

@Serializable
data class PlansResponseModel(
    val totalCount: Int,
    val plans: List<PlanResponse>
)
