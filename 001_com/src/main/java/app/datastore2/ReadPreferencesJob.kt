/*
 * Returns every stored key and value from the first emission, or an empty map if none arrives.
 */
package app.datastore2

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.firstOrNull

class ReadPreferencesJob(private val store: PreferenceStore) {

    suspend fun run(): Map<Preferences.Key<*>, Any> {
        return store.dataStore.data.firstOrNull()?.asMap() ?: emptyMap()
    }
}
