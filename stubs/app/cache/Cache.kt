// Stand-ins for an image loader's cache parts (under the names the code uses; the loader is not in
// the tree): a cache that is closed when done, and the result that a limited access builds from a
// cache and the request's options.
package app.cache

import app.common.AppUtils
import java.io.Closeable

abstract class Cache : Closeable {
    abstract fun getStorage(): AppUtils

    abstract val diskCache: qp.i_2
}

class CacheResult(val cache: Cache, val options: g5.l_2)
