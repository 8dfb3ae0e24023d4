// Stand-in for the watchdog queue of an I/O library's asynchronous timeouts, in the package that the
// code uses: nodes queued after head in order of timeoutAt (System.nanoTime), the lock's condition that
// the watchdog waits on, and how long it waits while the queue is empty.
package timeout

import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock

open class AsyncTimeout {
    var next: AsyncTimeout? = null
    var timeoutAt = 0L

    companion object {
        @JvmField
        val lock = ReentrantLock()

        @JvmField
        val condition = lock.newCondition()

        @JvmField
        var head: AsyncTimeout? = AsyncTimeout()

        @JvmField
        val IDLE_TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(60)

        @JvmField
        val IDLE_TIMEOUT_NANOS = TimeUnit.MILLISECONDS.toNanos(IDLE_TIMEOUT_MILLIS)
    }
}
