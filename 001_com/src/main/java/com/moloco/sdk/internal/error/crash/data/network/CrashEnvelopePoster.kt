/*
 * Sends one crash envelope to a URL by HTTP POST, using a gzip copy of the bytes when one can be
 * made and the raw envelope otherwise. It logs the sizes, builds the request with a content type,
 * an optional auth header and the value 10000, and executes it with the data source's client. The
 * response is then handed back to the data source. Cancellation propagates; any other exception is
 * logged and yields PostFailure.
 */
package com.moloco.sdk.internal.error.crash.data.network

import com.google.firebase.messaging.p_2
import com.moloco.sdk.internal.MolocoLogger
import java.util.concurrent.CancellationException
import kotlin.reflect.KType
import kotlin.reflect.typeOf

internal class CrashEnvelopePoster(
    private val url: String,
    private val envelope: ByteArray,
    private val dataSource: p_2,
) {

    suspend fun post(): Any? = try {
        // A compression failure is swallowed here; it only means the raw bytes are sent.
        val gzipEnvelope = runCatching { p_2.i(dataSource, envelope) }.getOrNull()
        MolocoLogger.info(
            methodTag,
            "POST crash envelope → $url (${envelope.size} bytes" +
                "${gzipEnvelope?.let { ", gzip ${it.size} bytes" }.orEmpty()}" +
                ", auth=${dataSource.b_4 != null})",
        )
        MolocoLogger.debugBuildLog(methodTag, "Crash envelope body:\n${String(envelope, Charsets.UTF_8)}")

        val client = dataSource.c as cm.e_2
        val request = lm.c_2()
        request.c(pm.s_2.c)
        lm.e_2.b(request, url)

        // Body is the gzip payload when compression succeeded, else the raw envelope.
        val body: Any = gzipEnvelope ?: envelope
        if (body is sm.c_2) {
            request.d = body
            request.b(null)
        } else {
            request.d = body
            val bodyClass = ByteArray::class
            // If typeOf throws, the body is described by its class alone, with a null type.
            val bodyType: KType? = try {
                typeOf<ByteArray>()
            } catch (e: Throwable) {
                null
            }
            request.b(ym.a_2(bodyClass, bodyType))
        }
        // Extra header block only applies to the gzip-compressed body.
        if (gzipEnvelope != null) lm.e_2.a(request, androidx.work.impl.utils.MergedOneArgLambda(16))
        s6.i_2.n(request, ma.b_2.o("application/x-sentry-envelope"))
        (dataSource.b_4 as String?)?.let { header ->
            lm.e_2.a(request, SentryAuthHeaderAction(header, 0))
        }
        wn.a_2.e(request, 10_000L)
        request.c(pm.s_2.c)

        val httpResponse = ie.u_2(request, client).u()

        MolocoLogger.info(methodTag, "Crash envelope response: ${httpResponse.d().a} from $url")
        p_2.a(dataSource, httpResponse)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        MolocoLogger.error(methodTag, "Crash report POST failed", e)
        PostFailure
    }

    private companion object {
        private const val methodTag = "CrashReportNetworkDataSource"
    }
}
