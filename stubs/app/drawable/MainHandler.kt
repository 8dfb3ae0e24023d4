// The main-looper handler that app.drawable.DrawableCallback schedules a drawable's frames on (the
// top-level value the code names and the tree lacks), made once by HandlerFactory.
package app.drawable

import android.os.Handler

internal val mainHandler: Handler by lazy(LazyThreadSafetyMode.NONE) { HandlerFactory.invoke() as Handler }
