package app.ads

import ads_mobile_sdk.ah3

class CrashReportingHandler(
    val crashReporter: ah3, val defaultHandler: Thread.UncaughtExceptionHandler?
) : Thread.UncaughtExceptionHandler {

    override fun uncaughtException(t: Thread?, e: Throwable?) {
        try {
            // A null e throws here and is swallowed like any reporting failure.
            crashReporter.a(e!!)
        } catch (ignored: Throwable) {
            // A failing report still hands the exception to the previous handler
        } finally {
            // Null when no earlier handler existed.
            defaultHandler?.uncaughtException(t, e)
        }
    }
}
