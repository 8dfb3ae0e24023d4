/*
 * Runs an action and turns any exception it throws into an ErrorMessage handed to the callback. On
 * failure it logs the stack trace at level 2 and sends a CHECKOUT_SDK_ERROR analytics event. It
 * then looks up the text for the given error code, falling back to the UNKNOWN_ERROR text. When
 * the action succeeds the callback is not called.
 */
package app.checkout

import android.util.Log
import app.analytics2.AnalyticsHandler
import app.callbacks.Action
import app.callbacks.ButtonCallback
import errors.ErrorCode
import com.solvivo.paymentlinks.BridgeAPI
import com.solvivo.paymentlinks.config.ConfigManager
import com.solvivo.paymentlinks.models.ErrorMessage

class BridgeRequestHandler(
    private val action: Action,
    private val error: ErrorCode,
    private val callback : ButtonCallback,
    private val bridge : BridgeAPI)
{

    fun handle() {

        val errorCode = error.code

        try{
            action()
        }
        catch (exception: Exception){
            // If this reporting itself throws, for example when neither message lookup finds an
            // entry, the inner catch replies with code 9999 and the UNKNOWN_ERROR text instead.
            try{
                AppLogger.logEvent(2, "BridgeAPI", "ErrorCode: $error " +
                        "[${exception.message}]\n" +
                        exception.stackTraceToString())

                AnalyticsHandler.sendEvent(
                    "CHECKOUT_SDK_ERROR",
                    error.name,
                    errorCode,
                    exception.message
                )

                val message = ErrorMessage(
                    errorCode,
                    bridge.errorHandler.messages[error] ?: bridge.errorHandler.messages[ErrorCode.UNKNOWN_ERROR]!!,
                    null
                )
                return callback(message)
            }
            catch (exception2: Exception){
                if(ConfigManager.configLoaded) {
                    Log.e("BridgeAPI", exception2.message.toString())
                }

                val message = ErrorMessage(
                    9999,
                    bridge.errorHandler.messages[ErrorCode.UNKNOWN_ERROR]!!,
                    null
                )
                return callback(message)
            }
        }
    }

}
