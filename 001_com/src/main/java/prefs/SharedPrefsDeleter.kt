/*
 * Deletes a named shared-preferences file through the given context.
 */
package prefs

import android.content.Context

object SharedPrefsDeleter {

    @JvmStatic
    fun deleteSharedPrefs(context: Context, name: String): Boolean {
        // Returns the platform's result, which is false when deletion fails.
        return context.deleteSharedPreferences(name)
    }
}
