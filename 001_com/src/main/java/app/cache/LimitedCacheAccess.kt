package app.cache

import g5.l_2
import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit

/**
 * [Cache] access that is limited by the permits of [semaphore].
 */
class LimitedCacheAccess(
    private val cache: Cache,
    private val options: l_2,
    private val semaphore: Semaphore
) {

    /**
     * Builds a [CacheResult] on an interruptible call once a permit is acquired.
     */
    suspend fun withPermit(): CacheResult = semaphore.withPermit {
        runInterruptible {
            CacheResult(cache, options)
        }
    }

}
