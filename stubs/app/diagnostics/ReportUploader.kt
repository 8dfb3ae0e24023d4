// Stand-in for the Facebook SDK's instrumentation uploader (under the name the code uses), whose
// class the crash shield checks.
package app.diagnostics

object ReportUploader
