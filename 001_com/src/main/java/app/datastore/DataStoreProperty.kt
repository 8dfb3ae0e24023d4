/*
 * Property delegate on a Context that lazily builds one DataStore per delegate instance and caches
 * it. It uses double-checked locking. The volatile read lets later calls skip the lock, and the
 * second null check inside synchronized makes sure only one thread builds the store. The backing
 * file is named by name under the application context, and migrations come from produceMigrations
 * called with that same context.
 */
package app.datastore

import android.content.Context
import app.callbacks.ButtonCallback
import app.preferences.DataStore
import app.preferences.StoreCodec
import app.serialization.Serializer
import app.storage.DataStoreImpl
import app.storage.DataStoreStorage
import app.storage.DefaultCoordinatorProducer
import app.storage.MigrationInitializer
import kotlinx.coroutines.CoroutineScope
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class DataStoreProperty(
    private val name: String,
    private val serializer: Serializer,
    private val produceMigrations: ButtonCallback,
    private val scope: CoroutineScope
) : ReadOnlyProperty<Context, DataStore> {

    @Volatile
    private var cachedDataStore: DataStore? = null
    private val lock = Any()

    override fun getValue(thisRef: Context, property: KProperty<*>): DataStore {
        val cached = cachedDataStore
        if (cached != null) return cached

        return synchronized(lock) {
            if (cachedDataStore == null) {
                // The application context is used instead of thisRef so the cached store does not
                // keep a shorter-lived Context such as an Activity alive.
                val applicationContext = thisRef.applicationContext
                // The cast is unchecked: the callback must return a List or this throws
                // ClassCastException inside the lock.
                val migrations = produceMigrations(applicationContext) as List<*>

                cachedDataStore = DataStore(
                    DataStore(
                        DataStoreImpl(
                            DataStoreStorage(
                                StoreCodec,
                                DefaultCoordinatorProducer,
                                { applicationContext.dataStoreFile(name) }
                            ),
                            listOf(MigrationInitializer(migrations, null)),
                            serializer,
                            scope
                        )
                    )
                )
            }
            // The value is non-null here because either this thread assigned it above or another
            // thread did before releasing the lock.
            cachedDataStore!!
        }
    }
}
