package app.util2

import app.checkout.AppLogger
import android.util.Log
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.URL
import org.json.JSONObject

/**
 * POSTs the cancellation of a checkout session, authorized by the session token, and hands
 * onResult whether the server answered that the order is cancelled (false on any error).
 */
class CancelSessionTask(
    private val url: String,
    private val sessionId: String,
    private val onResult: (Boolean) -> Unit,
) : Runnable {
    override fun run() {
        var success = false
        try {
            val connection = FirebasePerfUrlConnection.instrument(URL(url).openConnection()) as HttpURLConnection
            connection.requestMethod = "POST"
            connection.setRequestProperty("Content-Type", "application/json")
            connection.setRequestProperty("Authorization", "Bearer $sessionId")
            connection.doOutput = true
            OutputStreamWriter(connection.outputStream).use { it.flush() }
            val responseCode = connection.responseCode
            val stream = if (responseCode == HttpURLConnection.HTTP_OK || responseCode == HttpURLConnection.HTTP_CREATED) {
                connection.inputStream
            } else {
                connection.errorStream
            }
            val responseText = stream.bufferedReader().use { it.readText() }
            if (responseText.contains("message")) {
                AppLogger.logEvent(Log.VERBOSE, "HttpRequests.cancelSession", "Could not cancel session.  responseCode - $responseCode")
            } else {
                success = JSONObject(responseText).getBoolean("isOrderCancelled")
            }
        } catch (e: Exception) {
            AppLogger.logEvent(Log.VERBOSE, "HttpRequests.cancelSession", "Could not cancel session: " + e.message)
        }
        onResult(success)
    }
}
