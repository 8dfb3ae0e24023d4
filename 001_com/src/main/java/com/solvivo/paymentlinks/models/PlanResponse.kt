/*
 * Describes one plan as decoded from JSON with kotlinx.serialization, including its USD base price
 * as an Int and the currencies it supports.
 */
package com.solvivo.paymentlinks.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property lacks a default, so decoding fails if any JSON key is missing; id is read from
 * the key _id.
 */
@Serializable
data class PlanResponse(
    val publisherId: String,
    val displayName: String,
    val name: String,
    val billingPeriodUnit: String,
    val basePriceInUsd: Int,
    val status: String,
    val billingCyclesUnit: String,
    val createdAt: String,
    val updatedAt: String,
    val supportedCurrencies: List<SupportedCurrencyResponse>,
    val description: String,
    @SerialName("_id")
    val id: String
)
