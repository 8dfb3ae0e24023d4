/*
 * Applies one caller mutation to a PreferenceStore's DataStore as a single update, and refuses to
 * start if this thread already has one running.
 */
package app.datastore2

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

class EditAction(
    private val store: PreferenceStore,
    private val edit: (MutablePreferences) -> Unit,
) {

    suspend fun run(): Preferences {
        // A ThreadLocal that was never set on this thread returns null, so the test is written as
        // == true.
        if (store.inProgress.get() == true) {
            error(
                "Don't call JavaDataStorage.edit() from within an existing edit() callback.\n" +
                    "This causes deadlocks, and is generally indicative of a code smell.\n" +
                    "Instead, either pass around the initial `MutablePreferences` instance, or don't do everything in a single callback. ",
            )
        }
        store.inProgress.set(true)
        try {
            return store.dataStore.updateData { prefs ->
                prefs.toMutablePreferences().also { edit(it) }
            }
        } finally {
            // The flag is cleared in finally, so a failed update does not block later edits on
            // this thread.
            store.inProgress.set(false)
        }
    }
}
