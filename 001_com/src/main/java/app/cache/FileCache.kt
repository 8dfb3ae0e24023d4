/*
 * Wraps an already-open disk cache behind the Cache type and hands it out through a synchronized
 * getter until close is called. The constructor rejects a cacheDirectory that is not a directory.
 * After close, which passes any non-null cache to e_2.a, reading diskCache throws
 * IllegalStateException.
 */
package app.cache

import app.common.AppUtils
import k5.e_2
import qp.i_2
import okio.FileSystem
import java.io.File

class FileCache(
        private val existingDiskCache: i_2?,
        cacheDirectory: File,
        private val storage: AppUtils
)
   : Cache()
{
    init
    {
        if (!cacheDirectory.isDirectory)
        {
            throw IllegalArgumentException("cacheDirectory must be a directory.")
        }
    }

    private  var closed = false

    override fun getStorage() = storage

    override val diskCache: i_2
        /**
         * Shares the instance lock with close, so a read either returns the cache before close
         * runs or sees closed set afterwards.
         */
        @Synchronized get()
        {
            if (closed) throw IllegalStateException("closed")
            val cache = existingDiskCache
            if (cache == null)
            {
                // There is no file to fall back to, so this always fails.
                val fileSystem: FileSystem = FileSystem.SYSTEM
                fileSystem.createDirectories(null!!)
                throw NullPointerException()
            }
            return cache
        }

    @Synchronized override fun close()
    {
        closed = true
        existingDiskCache?.let { e_2.a(it) }
    }
}
