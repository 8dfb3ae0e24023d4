// Stand-in for the Facebook SDK's ANR report (under the name the code uses): submit keeps it in
// app.render.ReportUtils.reports under its id.
package reporting

import app.render.ReportUtils

class ServiceAvailabilityChecker(val reason: String?, val stack: String) {
    val id = "anr_" + System.nanoTime()

    fun submit() {
        ReportUtils.reports[id] = this
    }

    companion object {
        @JvmStatic
        fun create(reason: String?, stack: String) = ServiceAvailabilityChecker(reason, stack)
    }
}
