/*
 * POSTs a prebuilt JSON body over a connection instrumented by Firebase Performance to one of two
 * URLs from ConfigManager.bootLog. Mode 0 sends to logUrl. Any other mode sends to eventsUrl with
 * an X-Checkout-Token header holding the checkout public key, or an empty value when config is
 * null. Every exception is caught and printed, so send does not throw to its caller; a non-200
 * reply is only written to logcat.
 */
package app.checkout

import android.util.Log
import com.solvivo.paymentlinks.config.ConfigManager
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.URL

internal class RemoteLogSender(val mode: Int, val body : String) {

    fun send() {
        when (mode) {
            0 -> sendLog()
            else -> sendAnalytic()
        }
    }

    fun sendLog(){
        try{
            // A malformed or empty logUrl makes URL throw here, which the outer catch prints.
            val requestURL = URL(ConfigManager.bootLog.logUrl)
            val connection = requestURL.openConnection()
            val monitor = FirebasePerfUrlConnection.instrument(connection) as HttpURLConnection
            monitor.requestMethod = "POST"
            monitor.setRequestProperty("Content-Type", "application/json")
            monitor.doOutput = true
            // Asking for outputStream opens the connection, so network failures usually surface
            // here and reach the outer catch.
            val writer = OutputStreamWriter(monitor.outputStream)

            try{
                // use closes the writer and its stream even if the write fails; a failed write
                // returns before any response is read.
                writer.use{
                    it.write(body)
                    it.flush()
                }
            } catch (e: Exception){
                e.printStackTrace()
                return
            }

            try{
                // Reading responseCode finishes the request and waits for the reply; only 200
                // counts as success, so a 201 or 204 would still be logged as an error.
                val responseCode: Int = monitor.responseCode
                if(responseCode != HttpURLConnection.HTTP_OK){
                    Log.v("AC_Logger", "Error sending log: " + monitor.responseMessage)
                }
            } catch (e: Exception){
                e.printStackTrace()
            }
        } catch (e: Exception){
            e.printStackTrace()
        }
    }

    fun sendAnalytic(){
        try{
            // Analytics go to eventsUrl, not logUrl, and in every other respect follow the same
            // steps as sendLog.
            val requestURL = URL(ConfigManager.bootLog.eventsUrl)
            val connection = requestURL.openConnection()
            val monitor = FirebasePerfUrlConnection.instrument(connection) as HttpURLConnection
            monitor.requestMethod = "POST"
            monitor.setRequestProperty("Content-Type", "application/json")
            monitor.setRequestProperty("X-Checkout-Token", ConfigManager.config?.checkoutPublicKey ?: "")
            monitor.doOutput = true
            val writer = OutputStreamWriter(monitor.outputStream)

            try{
                writer.use{
                    it.write(body)
                    it.flush()
                }
            } catch (e: Exception){
                e.printStackTrace()
                return
            }

            try{
                val responseCode: Int = monitor.responseCode
                if(responseCode != HttpURLConnection.HTTP_OK){
                    Log.v("AnalyticHandler", "Error sending analytic event: " + monitor.responseMessage)
                }
            } catch (e: Exception){
                e.printStackTrace()
            }
        } catch (e: Exception){
            e.printStackTrace()
        }
    }
}
