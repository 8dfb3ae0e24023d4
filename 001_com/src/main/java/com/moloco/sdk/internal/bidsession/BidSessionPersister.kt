/*
 * Writes the repository's current session as JSON under the "bid_session_store" key while holding
 * the repository's mutex, so it cannot interleave with other code holding that lock. When there is
 * no current session, nothing is written. Errors other than cancellation are logged and dropped.
 */
package com.moloco.sdk.internal.bidsession

import com.moloco.sdk.internal.MolocoLogger
import java.util.concurrent.CancellationException
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.json.Json

internal class BidSessionPersister(
    private val repository: BidSessionRepository,
) {

    /**
     * Persists the current bid session to storage.
     */
    suspend fun persist() {
        repository.mutex.withLock {
            try {
                val dataToStore = repository.currentSessionData() ?: return@withLock

                repository.storage.store("bid_session_store", Json.encodeToString(SessionData.serializer(), dataToStore))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                MolocoLogger.error("BidSessionRepository", "Error persisting bid session", e)
            }
        }
    }
}
