// Stand-in for the Facebook SDK's ANR report (in the package that the code uses): submit keeps it in
// app.render.ReportUtils.reports under its id.
package reporting

import app.render.ReportUtils

class AnrReport(val reason: String?, val stack: String) {
    val id = "anr_" + System.nanoTime()

    fun submit() {
        ReportUtils.reports[id] = this
    }

    companion object {
        @JvmStatic
        fun create(reason: String?, stack: String) = AnrReport(reason, stack)
    }
}
