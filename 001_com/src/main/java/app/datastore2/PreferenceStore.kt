/*
 * Wraps a named Preferences DataStore, first migrated from the SharedPreferences file of that
 * name, and offers a blocking edit through EditAction. All instances with one name share a
 * DataStore through the companion map, but each instance keeps its own inProgress flag.
 */
package app.datastore2

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking

class PreferenceStore(context: Context, val name: String) {

    val inProgress = ThreadLocal<Boolean>()

    /**
     * A corrupt file is replaced with empty preferences, and the SupervisorJob keeps one failed
     * child from cancelling the store's IO scope.
     */
    private val Context.preferencesStore by preferencesDataStore(
        name = name,
        corruptionHandler = ReplaceFileCorruptionHandler { emptyPreferences() },
        produceMigrations = { appContext -> listOf(SharedPreferencesMigration(appContext, name)) },
        scope = CoroutineScope(Dispatchers.IO + SupervisorJob()),
    )

    /**
     * getOrPut evaluates the delegate only when the name is new, so DataStore never sees two
     * active instances for one file.
     */
    val dataStore: DataStore<Preferences> = synchronized(stores) {
        stores.getOrPut(name) { context.preferencesStore }
    }

    fun edit(edit: (MutablePreferences) -> Unit) {
        runBlocking {
            EditAction(this@PreferenceStore, edit).run()
        }
    }

    private companion object {
        /** One DataStore per file name, shared by every PreferenceStore in the process. */
        val stores = HashMap<String, DataStore<Preferences>>()
    }
}
