// Stand-in for androidx.datastore's ReplaceFileCorruptionHandler: what replaces a store's value that
// can't be read.
package androidx.datastore.core.handlers

class ReplaceFileCorruptionHandler<T>(val produceNewData: (Throwable) -> T)
