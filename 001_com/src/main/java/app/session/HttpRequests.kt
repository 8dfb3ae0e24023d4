package app.session

import app.utils.dispatch.DispatchLambda
import jobs.BackgroundTask
import kotlinx.serialization.json.Json

/** The boot request of CheckoutController.initBoot, on HttpFetcher's thread. */
object HttpRequests {
    val executor get() = HttpFetcher.executor

    /** The SDK's JSON: keys it does not know are left out. */
    val json = Json { JsonSettings.DEFAULT_JSON(this) }

    /** GETs the boot response (BackgroundTask's boot branch): onSuccess gets it decoded, onError any failure. */
    fun get(url: String, onSuccess: DispatchLambda, onError: CompositeLambda) = BackgroundTask(url, onError, onSuccess, 10).run()
}
