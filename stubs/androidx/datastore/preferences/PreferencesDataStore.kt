// Stand-in for androidx.datastore's Android-only pieces, the `preferencesDataStore` delegate and
// `SharedPreferencesMigration`: they ship only in the `datastore-preferences` AAR, which Maven puts
// on no class path. The store itself is the real one of datastore-preferences-core-jvm, made by its
// PreferenceDataStoreFactory in the file Android uses (files/datastore/<name>.preferences_pb).
package androidx.datastore.preferences

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import kotlinx.coroutines.CoroutineScope
import java.io.File
import kotlin.properties.ReadOnlyProperty

/** Moves the values of the SharedPreferences file [name] into the store, then clears that file. */
class SharedPreferencesMigration(private val context: Context, private val name: String) : DataMigration<Preferences> {
    private val shared get() = context.getSharedPreferences(name, Context.MODE_PRIVATE)

    override suspend fun shouldMigrate(currentData: Preferences) = shared.all.isNotEmpty()

    override suspend fun migrate(currentData: Preferences): Preferences {
        val prefs = currentData.toMutablePreferences()
        // A key that the store already holds keeps the store's value.
        val held = currentData.asMap().keys.map { it.name }.toSet()
        for ((key, value) in shared.all.filterKeys { it !in held }) {
            when (value) {
                is Boolean -> prefs[booleanPreferencesKey(key)] = value
                is Float -> prefs[floatPreferencesKey(key)] = value
                is Int -> prefs[intPreferencesKey(key)] = value
                is Long -> prefs[longPreferencesKey(key)] = value
                is String -> prefs[stringPreferencesKey(key)] = value
                is Set<*> -> prefs[stringSetPreferencesKey(key)] = value.map { it as String }.toSet()
            }
        }
        return prefs
    }

    override suspend fun cleanUp() {
        shared.edit().clear().commit()
    }
}

/** One store for the property that this delegate backs, made at its first read. */
fun preferencesDataStore(
    name: String,
    corruptionHandler: ReplaceFileCorruptionHandler<Preferences>?,
    produceMigrations: (Context) -> List<DataMigration<Preferences>>,
    scope: CoroutineScope,
): ReadOnlyProperty<Context, DataStore<Preferences>> {
    val lock = Any()
    var store: DataStore<Preferences>? = null
    return ReadOnlyProperty { thisRef, _ ->
        synchronized(lock) {
            val context = thisRef.applicationContext
            store ?: PreferenceDataStoreFactory.create(corruptionHandler, produceMigrations(context), scope) {
                File(context.filesDir, "datastore/$name.preferences_pb")
            }.also { store = it }
        }
    }
}
