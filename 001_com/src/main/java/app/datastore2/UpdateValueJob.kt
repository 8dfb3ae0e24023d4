/*
 * Sets a Long key in one DataStore edit, or removes it when the value is null, and returns the
 * preferences as written.
 */
package app.datastore2

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit

class UpdateValueJob(private val store: PreferenceStore, private val key: Preferences.Key<Long>, private val value: Long?) {

    suspend fun run(): Preferences {
        return store.dataStore.edit { prefs ->
            if (value == null) {
                prefs.remove(key)
            } else {
                prefs[key] = value
            }
        }
    }
}
