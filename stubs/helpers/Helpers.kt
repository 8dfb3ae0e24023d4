// Stand-ins for the small helpers of an SDK the game carried, under the names the code uses: a
// blank-or-null check and an error log.
package helpers

import android.util.Log

fun String?.isBlankOrNull(): Boolean = this == null || this.isBlank()

fun logError(tag: String, message: String, error: Throwable) {
    Log.e(tag, message, error)
}
