package app.session

import app.checkout.AppLogger
import com.solvivo.paymentlinks.models.BootResponseDTO
import com.solvivo.paymentlinks.models.ErrorMessage
import errors.ErrorCode
import kotlinx.serialization.json.Json

/** The boot request of CheckoutController.initBoot, on HttpFetcher's thread. */
object HttpRequests {
    val executor get() = HttpFetcher.executor

    /** The SDK's JSON: keys it does not know are left out. */
    val json = Json { JsonSettings.DEFAULT_JSON(this) }

    /** GETs the boot response: onSuccess gets it decoded, onError any failure with its reason. */
    fun get(url: String, onSuccess: (BootResponseDTO) -> Unit, onError: (ErrorMessage) -> Unit) {
        val response = try {
            json.decodeFromString(BootResponseDTO.serializer(), HttpFetcher.fetchBody(url))
        } catch (e: Exception) {
            AppLogger.logEvent(2, "HttpRequests.getBootData", "Error sending request: " + e.message)
            onError(ErrorMessage(ErrorCode.HTTP_BOOT_REQUEST.code, "Error sending request: " + e.message))
            return
        }
        onSuccess(response)
    }
}
