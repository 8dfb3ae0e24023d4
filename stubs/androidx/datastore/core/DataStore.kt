// Stand-in for androidx.datastore's DataStore (not served on Maven Central): a value that is read
// as a flow and replaced by one transformation at a time.
package androidx.datastore.core

import kotlinx.coroutines.flow.Flow

interface DataStore<T> {
    val data: Flow<T>

    suspend fun updateData(transform: suspend (t: T) -> T): T
}
