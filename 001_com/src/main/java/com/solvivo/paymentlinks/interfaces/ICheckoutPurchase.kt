package com.solvivo.paymentlinks.interfaces

import com.solvivo.paymentlinks.models.ErrorMessage
import com.solvivo.paymentlinks.models.OrderResponseModel
import com.solvivo.paymentlinks.models.PricePointsModel
import com.solvivo.paymentlinks.models.SuccessMessage

/**
 * The listener that BridgeAPI.init takes: the SDK reports initialization, purchases and price
 * points through it.
 */
interface ICheckoutPurchase {
    fun onInitialized()

    fun onInitializeFailed(error: ErrorMessage)

    fun onPurchaseSuccess(data: OrderResponseModel)

    /** Only integrations other than payment links report a purchase this way. */
    fun onPurchaseSucceeded(message: SuccessMessage) {}

    fun onPurchaseFailed(error: ErrorMessage)

    fun onPricePointsSuccess(data: PricePointsModel)

    fun onPricePointsFail(error: ErrorMessage)
}
