package app.drawable

import android.os.Handler
import android.os.Looper
import kotlin.jvm.internal.n_2
import tn.a_2

/** Creates a [Handler] bound to the main looper. */
object HandlerFactory : n_2(0), a_2 {
    /**
     * Each call creates a new Handler, so callers must cache it to share one.
     */
    override fun invoke(): Any? {
        return Handler(Looper.getMainLooper())
    }
}
