// Stand-in for androidx.datastore's preferences store (not served on Maven Central): one store per
// name in the process, kept in memory (not written to a file), whose values start as those its
// migrations move in from the SharedPreferences file of the same name.
package androidx.datastore.preferences

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.properties.ReadOnlyProperty

class SharedPreferencesMigration(private val context: Context, private val name: String) {
    /** Moves every value of the SharedPreferences file into [current]. */
    fun migrate(current: Preferences): Preferences {
        val shared = context.getSharedPreferences(name, Context.MODE_PRIVATE)
        val prefs = current.toMutablePreferences()
        for ((key, value) in shared.all) {
            if (value != null) prefs[Preferences.Key<Any>(key)] = value
        }
        shared.edit().clear().commit()
        return prefs
    }
}

private class PreferenceDataStore(initial: () -> Preferences) : DataStore<Preferences> {
    private val state by lazy { MutableStateFlow(initial()) }
    private val lock = Mutex()

    override val data: Flow<Preferences> get() = state

    override suspend fun updateData(transform: suspend (t: Preferences) -> Preferences): Preferences =
        lock.withLock { transform(state.value).also { state.value = it } }
}

private val stores = HashMap<String, DataStore<Preferences>>()

fun preferencesDataStore(
    name: String,
    corruptionHandler: ReplaceFileCorruptionHandler<Preferences>? = null,
    produceMigrations: (Context) -> List<SharedPreferencesMigration> = { listOf() },
    scope: CoroutineScope? = null,
): ReadOnlyProperty<Context, DataStore<Preferences>> = ReadOnlyProperty { thisRef, _ ->
    val context = thisRef.applicationContext
    synchronized(stores) {
        stores.getOrPut(name) {
            PreferenceDataStore { produceMigrations(context).fold(emptyPreferences()) { prefs, m -> m.migrate(prefs) } }
        }
    }
}
