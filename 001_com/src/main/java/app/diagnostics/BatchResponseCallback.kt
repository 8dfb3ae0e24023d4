/*
 * Handles the response to a report upload. When the response has no error and its JSON body has
 * success set to true, each listed record is deleted locally. Kind 0 also checks whether
 * ReportUploader is disabled and logs unexpected throwables; other kinds only swallow JSON errors.
 */
package app.diagnostics

import app.render.ReportUtils
import com.facebook.a0_2
import com.facebook.h0_2
import crash.CrashReporter
import org.json.JSONException
import report.ReportRecord

/**
 * Callback for a network request that clears the given reports once it succeeded.
 */
class BatchResponseCallback(
  @JvmField val callbacks: kotlin.collections.List<ReportRecord>,
  @JvmField val kind: Int
) : a0_2 {

  /**
   * A missing or non-boolean "success" value throws JSONException, which is caught and ignored, so
   * no record is deleted.
   */
  override fun a(response: h0_2) {
    when (kind) {
      0 -> {
        if (!CrashReporter.isDisabled(ReportUploader::class.java)) {
          try {
            if (response.c == null) {
              val json = response.d
              if (json?.getBoolean("success") == true) {
                for (record in callbacks) {
                  ReportUtils.deleteReport(record.id)
                }
              }
            }
          } catch (e: JSONException) {
            /* no-op */
          } catch (e: Throwable) {
            CrashReporter.logError(ReportUploader::class.java, e)
          }
        }
      }
      else -> {
        try {
          if (response.c == null) {
            val json = response.d
            if (json?.getBoolean("success") == true) {
              for (record in callbacks) {
                ReportUtils.deleteReport(record.id)
              }
            }
          }
        } catch (e: JSONException) {
          /* no-op */
        }
      }
    }
  }
}
