package app.drawable

import android.os.Handler
import android.os.Looper
import kotlin.jvm.internal.Lambda
import kotlin.jvm.functions.Function0

/** Creates a [Handler] bound to the main looper. */
object HandlerFactory : Lambda<Any?>(0), Function0<Any?> {
    /**
     * Each call creates a new Handler, so callers must cache it to share one.
     */
    override fun invoke(): Any? {
        return Handler(Looper.getMainLooper())
    }
}
