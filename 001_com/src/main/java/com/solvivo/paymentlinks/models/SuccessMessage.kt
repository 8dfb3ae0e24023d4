package com.solvivo.paymentlinks.models

/** A purchase result as ICheckoutPurchase.onPurchaseSucceeded reports it. */
data class SuccessMessage(
    val transactionType: String? = null,
    val paymentType: String? = null,
    val paymentSource: String? = null,
    val reference: String? = null,
    val catalogType: String? = null,
    val currency: String? = null,
    val value: Double? = null,
    val quantity: Int? = null,
    val virtualItemCode: String? = null,
    val virtualItemName: String? = null,
    val virtualItemCategory: String? = null,
    val transactionId: String? = null,
    val reason: String? = null,
    val country: String? = null,
    val chargedVirtualCurrency: String? = null,
    val purchaseToken: String? = null,
    val billingPlanId: String? = null,
    val history: Boolean = false,
    val isRefund: Boolean = false,
)
