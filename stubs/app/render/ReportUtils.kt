// Stand-ins for the Facebook SDK's instrumentation reports (under the names the code uses): ANR
// reports kept by id until an upload that succeeded deletes them, and whether a thread's stack
// runs through the SDK.
package app.render

object ReportUtils {
    @JvmField
    val reports: MutableMap<String, Any> = java.util.concurrent.ConcurrentHashMap()

    @JvmStatic
    fun isReportable(thread: Thread): Boolean =
        thread.stackTrace.any { it.className.startsWith("com.facebook.") }

    @JvmStatic
    fun deleteReport(id: String?) {
        if (id != null) reports.remove(id)
    }
}
