/*
 * Reads one key from the current snapshot. Byte arrays come back as copies, so callers cannot
 * alter the stored array, and an absent key returns -1L.
 */
package app.datastore2

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.firstOrNull

class ReadValueJob(private val store: PreferenceStore, private val key: Preferences.Key<*>) {

    suspend fun run(): Any {
        when (val value = store.dataStore.data.firstOrNull()?.asMap()?.get(key)) {
            is ByteArray -> {
                return value.copyOf()
            }
            null -> return -1L
            else -> return value
        }
    }
}
