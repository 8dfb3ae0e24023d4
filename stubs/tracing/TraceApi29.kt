// Stand-in for androidx.tracing's API 29 helper, under the name the code uses.
package tracing

object TraceApi29 {
    @JvmStatic
    fun isEnabled(): Boolean = android.os.Trace.isEnabled()
}
