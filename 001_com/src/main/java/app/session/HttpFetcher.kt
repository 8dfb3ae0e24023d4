/*
 * Performs one blocking GET and returns the response body as a string, with timeouts and a token
 * header taken from ConfigManager. Any status other than 200 throws, so callers get an exception
 * for every non-200 reply.
 */
package app.session

import com.solvivo.paymentlinks.config.ConfigManager
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object HttpFetcher {

    val executor: ExecutorService = Executors.newSingleThreadExecutor()

    fun fetchBody(urlString: String): String {
        val url = URL(urlString)
        val connection = FirebasePerfUrlConnection.instrument(url.openConnection()) as HttpURLConnection

        val configResponse = ConfigManager.bootResponse
        // Both timeouts come from the boot response in milliseconds and fall back to 30000 when
        // any part of the config path is null.
        connection.connectTimeout = configResponse?.settings?.network?.connection?.requestTimeout ?: 30000
        connection.readTimeout = configResponse?.settings?.network?.connection?.responseTimeout ?: 30000

        try {
            connection.requestMethod = "GET"
            connection.setRequestProperty("Content-Type", "application/json")
            val token = ConfigManager.config?.checkoutPublicKey ?: ""
            connection.setRequestProperty("X-Checkout-Token", token)
            
            connection.connect()

            val responseCode = connection.responseCode
            if (responseCode != HttpURLConnection.HTTP_OK) {
                // Other 2xx codes such as 204 also throw here.
                throw Exception("HTTP error code: $responseCode")
            }

            val reader = BufferedReader(InputStreamReader(connection.inputStream))
            val responseStrBuilder = StringBuilder()
            // Lines are appended without separators, so line breaks in the body are dropped;
            // useLines closes the reader when done.
            reader.useLines { lines -> 
                lines.forEach { line -> responseStrBuilder.append(line) }
            }
            return responseStrBuilder.toString()

        } finally {
            connection.disconnect()
        }
    }
}
