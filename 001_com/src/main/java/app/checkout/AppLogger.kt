/*
 * Builds structured JSON log records for checkout events and, depending on the configured boot-log
 * severity, posts them to a remote endpoint. logEvent stamps each event with a formatted time and
 * epoch milliseconds. It then wraps the event with device, SDK and customer details read from
 * ConfigManager plus the shared sessionId, and serializes the result. The text goes to logcat once
 * config is loaded. A RemoteLogSender in mode 0 sends it on the IO scope when the event level
 * passes the severity check. Nothing is recorded while no CheckoutController instance exists.
 */
package app.checkout

import android.os.Build
import android.util.Log
import app.checkout.CheckoutController as SessionController
import app.util.DateTimeFormats
import com.solvivo.paymentlinks.config.ConfigManager
import com.solvivo.paymentlinks.models.DeviceLogModel
import com.solvivo.paymentlinks.models.EventLogModel
import com.solvivo.paymentlinks.models.LogModel
import com.solvivo.paymentlinks.models.SdkLogModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.LocalDateTime
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

object AppLogger {

    /**
     * SupervisorJob keeps one failed send from cancelling the other sends launched on this scope.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * requestId below reads and writes this same field, so both names always hold one value.
     */
    var sessionId = ""

    /** BridgeAPI sets a new one for each request it starts; the logs carry it as sessionId. */
    var requestId: String
        get() = sessionId
        set(value) { sessionId = value }

    /**
     * Matching ignores case, so "WARN" gives 3; any name not listed, including an empty one, gives
     * 0.
     */
    fun getSeverityLevel() : Int{
        val severity = ConfigManager.bootLog.severity
        // should return
        // 0: No logs
        // 1: Fatal
        // 2: Error
        // 3: Warning
        // 4: Info

        return when(severity.lowercase()){
            "info" -> 4
            "warn" -> 3
            "error" -> 2
            "fatal" -> 1
            else -> 0
        }
    }

    fun logEvent(level : Int, eventName : String, message : String){
        if (SessionController.instance == null) return

        // java.time needs API 26, so older devices fall back to Calendar and SimpleDateFormat
        // pinned to UTC.
        val timeStamp = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            val current = LocalDateTime.now(DateTimeFormats.zone())
            val formatter = DateTimeFormats.formatter()
            current.format(formatter)
        } else {
            val currentTime = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
            val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            formatter.timeZone = TimeZone.getTimeZone("UTC")
            formatter.format(currentTime.time)
        }

        val epochTime: Long = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            Instant.now().toEpochMilli()
        } else {
            Calendar.getInstance(TimeZone.getTimeZone("UTC")).timeInMillis
        }

        val eventLogModel = EventLogModel(level, eventName, message, timeStamp, epochTime)

        val logModel = LogModel(
            "log",
            sessionId,
            DeviceLogModel(
                Locale.getDefault().toString(),
                ConfigManager.getDeviceInfoModel().screenInfoModel.screenInfo,
                ConfigManager.getDeviceInfoModel().deviceId,
                ConfigManager.getDeviceInfoModel().deviceModel,
                ConfigManager.getDeviceInfoModel().deviceManufacturer
            ),
            SdkLogModel(
                ConfigManager.config?.environment.toString(),
                "Android",
                ConfigManager.versionInfoModel.packageName,
                "1.5.0",
                ConfigManager.platformIntegrationVersion
            ),
            eventLogModel,
            ConfigManager.customerId
        )
        val logString = Json.encodeToString(LogModel.serializer(), logModel)

        if(ConfigManager.configLoaded) {
            Log.v("AC_Logger", logString)
        }

        // A lower level number is more severe: with severity "warn" (3) a level-2 event is sent
        // and a level-4 one is not. The second test matters for a level-0 event, which would pass
        // 0 >= 0 when severity is 0.
        if(getSeverityLevel() >= level && getSeverityLevel() != 0 && ConfigManager.bootLog.logUrl.isNotEmpty()) {
            scope.launch {
                RemoteLogSender(0, logString).send()
            }
        }
    }
}
