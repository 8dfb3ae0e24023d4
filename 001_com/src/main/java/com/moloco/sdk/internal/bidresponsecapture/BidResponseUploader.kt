/*
 * Uploads a captured bid response to an upload endpoint as a JSON POST and counts each attempt and
 * its outcome as metrics tagged by ad format. The body carries the raw payload, the HTTP status
 * and an optional message read from the injected provider. The attempt metric is recorded before
 * anything else runs. A 2xx reply records success, and a non-2xx reply or any non-cancellation
 * exception records failure. Errors are logged and swallowed, so callers never see upload
 * failures, while coroutine cancellation propagates with no failure count.
 */
package com.moloco.sdk.internal.bidresponsecapture

import com.moloco.sdk.acm.MetricEvent
import com.moloco.sdk.acm.recorder.MetricsRecorder
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.client_metrics_data.ClientMetricType
import com.moloco.sdk.publisher.AdFormatType
import com.moloco.sdk.service_locator.ServiceProvider
import io.ktor.client.HttpClient
import io.ktor.client.plugins.timeout
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import java.util.concurrent.CancellationException
import kotlinx.serialization.json.Json

/**
 * Sends bid responses to a target backend endpoint.
 */
internal class BidResponseUploader(
    private val httpClient: HttpClient,
    private val gate: CaptureGate,
    private val payloadProvider: ServiceProvider,
) {
    private val scope = BidResponseCaptureScope.scope

    /**
     * Uploads the bid response [rawPayload] to [endpoint].
     *
     * Metrics (recorded to [recorder]):
     * - [ClientMetricType.BidResponseUploadAttempt]: incremented on every upload (before POST)
     * - [ClientMetricType.BidResponseUploadSuccess]: incremented when HTTP 2xx
     * - [ClientMetricType.BidResponseUploadFailure]: incremented on non-2xx or exception
     */
    suspend fun upload(
        endpoint: UploadEndpoint,
        rawPayload: String,
        status: Int,
        adFormat: AdFormatType,
        recorder: MetricsRecorder,
    ) {
        recordUploadMetric(recorder, ClientMetricType.BidResponseUploadAttempt, adFormat)
        try {
            // The provider is called on every upload; a null or blank result both become a null
            // message.
            val message = payloadProvider()
                ?.takeIf { it.isNotBlank() }

            // The raw payload travels in the nonce field and the status in responseCode.
            val body = BidResponseRequest(
                nonce = rawPayload,
                responseCode = status,
                message = message,
            )
            val jsonBody = Json.encodeToString(BidResponseRequest.serializer(), body)

            MolocoLogger.info(
                "BidResponseUploader",
                "POST bid response → ${endpoint.url} (${rawPayload.length} chars, error_code=$status)",
            )

            val response: HttpResponse = httpClient.post(
                HttpRequestBuilder().apply {
                    method = HttpMethod.Post
                    url(endpoint.url)
                    contentType(ContentType.Application.Json)
                    setBody(jsonBody)
                    // Connect and socket timeouts are each 5 seconds and apply only to this
                    // request.
                    timeout {
                        connectTimeoutMillis = 5_000
                        socketTimeoutMillis = 5_000
                    }
                },
            )

            val statusCode = response.status.value
            MolocoLogger.info("BidResponseUploader", "Bid response upload response: $statusCode")

            // For example, 204 counts as success, while 404 or 500 counts as failure.
            if (statusCode in 200..299) {
                recordUploadMetric(recorder, ClientMetricType.BidResponseUploadSuccess, adFormat)
            } else {
                recordUploadMetric(recorder, ClientMetricType.BidResponseUploadFailure, adFormat)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            MolocoLogger.error("BidResponseUploader", "Bid response upload failed", e)
            recordUploadMetric(recorder, ClientMetricType.BidResponseUploadFailure, adFormat)
        }
    }

    /**
     * Each event is named by the metric type and tagged ad_type with the lowercased format name,
     * so BANNER becomes "banner".
     */
    private fun recordUploadMetric(recorder: MetricsRecorder, metricType: ClientMetricType, adFormat: AdFormatType) {
        recorder.record(
            MetricEvent(metricType.metricName).apply {
                addTag("ad_type", adFormat.name.lowercase())
            },
        )
    }
}
