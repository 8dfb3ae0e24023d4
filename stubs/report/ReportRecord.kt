// Stand-in for a Facebook SDK instrumentation report that an upload carries (under the name the code uses).
package report

class ReportRecord(val id: String?)
