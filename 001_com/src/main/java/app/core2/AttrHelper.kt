/*
 * AttrHelper is a multi-purpose helper in which the meaning of primary and secondary depends on
 * the constructor used and on type. Its uses are: taking an immutable snapshot of a map; reading
 * XML attributes and resolving resource references through an Application; caching serializers per
 * class and per list of type arguments; posting font-load results to a Handler; and supplying new
 * Transport instances as a ValueSource. Each method casts the fields to the types its own use
 * needs, so calling it on an instance built for a different use throws ClassCastException.
 */
package app.core2

import android.app.Application
import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import androidx.emoji2.text.i_2
import app.misc.ParcelReader
import collection.CollectionExtensions
import com.facebook.appevents.j
import app.dispatch5.DispatchAdapter
import failure.FailureFactory
import fontload.LoadResult
import functions.BiCallback
import functions.ButtonCallback
import inject.ValueSource
import instance.InstanceHolder
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlinx.serialization.KSerializer
import outcome.SerializerResult
import serialcache.ClassValueCache
import serialcache.ParametrizedEntry
import serialcache.SoftEntryHolder
import serialcache.TypeKey
import supply.LazyValue
import transport.ContextFactory
import transport.Transport
import java.lang.ref.SoftReference
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap

/**
 * secondary is mutable: the string constructor replaces it after construction, and
 * getUnmodifiableMap fills it lazily.
 */
class AttrHelper(
    val type: Int,
    val primary: Any?,
    @JvmField var secondary: Any?
) : ValueSource {

    /**
     * The RenderState receives this instance before the constructor returns, so it sees secondary
     * still null at that moment.
     */
    constructor(primary: String?) : this(0, primary, null) {
        HashMap<Any, Any>()
        secondary = RenderState(this)
    }

    /**
     * serializerFor chooses its branch by type. Type 5 expects the ClassValueCache, and every
     * other type expects the ConcurrentHashMap created for type 6.
     */
    constructor(source: BiCallback, type: Int) : this(type, source, if (type == 6) ConcurrentHashMap<Any, Any>() else ClassValueCache())

    /**
     * Both callbacks must be Kotlin lambda instances; the casts throw for any other
     * implementation.
     */
    constructor(first: ButtonCallback, second: ButtonCallback) : this(1, first as kotlin.jvm.internal.Lambda<*>, second as kotlin.jvm.internal.Lambda<*>)

    /**
     * Type 4 starts with an empty mutable map and no snapshot.
     */
    constructor() : this(4, HashMap<Any, Any>(), null)

    /**
     * Synchronized so that only one snapshot is ever created. The first call copies primary, and
     * later changes to primary are not reflected in the returned map.
     */
    @Synchronized
    fun getUnmodifiableMap(): Map<*, *> {
        if (secondary == null) {
            secondary = Collections.unmodifiableMap(HashMap(primary as HashMap<*, *>))
        }
        @Suppress("UNCHECKED_CAST")
        return secondary as Map<*, *>
    }

    fun getStringAttr(key: String): String? {
        val attributes = secondary as AttributeSet
        // A resource id of 0 means the attribute is not a resource reference, so its raw string
        // value is returned instead.
        val i = attributes.getAttributeResourceValue(null, key, 0)
        return if (i != 0) (primary as Application).getString(i) else attributes.getAttributeValue(null, key)
    }

    fun getBooleanAttr(key: String, defValue: Boolean): Boolean {
        val attributes = secondary as AttributeSet
        val i = attributes.getAttributeResourceValue(null, key, 0)
        return if (i != 0) (primary as Application).getResources().getBoolean(i) else attributes.getAttributeBooleanValue(null, key, defValue)
    }

    fun getIntAttr(key: String, defValue: Int): Int {
        val value = getStringAttr(key)
        // An empty value yields defValue; any other text goes to parseInt, which throws
        // NumberFormatException on non-numeric input.
        val v = ParcelReader.isEmpty(value)
        return if (v) defValue else Integer.parseInt(value)
    }

    fun serializerFor(kc: KClass<*>, list: ArrayList<*>): Any? {
        return when (type) {
            5 -> {
                // The entry is held through a SoftReference and created with double-checked
                // locking on the holder, so concurrent callers share one entry. If the GC clears
                // it, a fresh entry is made and earlier cached serializers are lost.
                val holder = (secondary as ClassValueCache).get(j.o(kc)) as SoftEntryHolder
                var cached: Any? = holder.reference.get()
                if (cached == null) {
                    synchronized(holder) {
                        cached = holder.reference.get()
                        if (cached == null) {
                            cached = ParametrizedEntry()
                            holder.reference = SoftReference(cached)
                        }
                    }
                }
                val entry = cached as ParametrizedEntry
                // The cache key is the list of type arguments, each wrapped as a TypeKey; capacity
                // defaults to 10 when the size is unknown.
                val keys = ArrayList<Any?>(CollectionExtensions.sizeOrDefault(list, 10))
                for (kType in list) {
                    keys.add(TypeKey(kType as KType))
                }
                val serializers = entry.serializers
                var result = serializers.get(keys)
                // A throwing factory is stored as a failure result, so later calls with the same
                // keys return the same failure without retrying.
                if (result == null) {
                    val value: Any? = try {
                        (primary as BiCallback).invoke(kc, list) as KSerializer<*>?
                    } catch (e: Throwable) {
                        FailureFactory.create(e)
                    }
                    val box = SerializerResult(value)
                    // If two threads race, both may run the factory, but putIfAbsent keeps only
                    // the first box and every caller returns that one.
                    result = serializers.putIfAbsent(keys, box)
                    if (result == null) {
                        result = box
                    }
                }
                (result as SerializerResult).value
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val cache = secondary as ConcurrentHashMap<Any, Any>
                val cls = j.o(kc)
                // Unlike type 5, entries are held strongly and live as long as the map does;
                // putIfAbsent makes racing callers share one entry.
                var cached: Any? = cache.get(cls)
                if (cached == null) {
                    cached = ParametrizedEntry()
                    val previous = cache.putIfAbsent(cls, cached)
                    if (previous != null) {
                        cached = previous
                    }
                }
                val entry = cached as ParametrizedEntry
                val keys = ArrayList<Any?>(CollectionExtensions.sizeOrDefault(list, 10))
                for (kType in list) {
                    keys.add(TypeKey(kType as KType))
                }
                val serializers = entry.serializers
                var result = serializers.get(keys)
                if (result == null) {
                    val value: Any? = try {
                        (primary as BiCallback).invoke(kc, list) as KSerializer<*>?
                    } catch (e: Throwable) {
                        FailureFactory.create(e)
                    }
                    val box = SerializerResult(value)
                    result = serializers.putIfAbsent(keys, box)
                    if (result == null) {
                        result = box
                    }
                }
                (result as SerializerResult).value
            }
        }
    }

    fun postEvent(event: LoadResult) {
        // A nonzero status posts a runnable built from the status and the adapter. Status 0 posts
        // FontLoadedTask with the loaded value instead. Both run on the Handler's thread, not the
        // caller's.
        if (event.status != 0) {
            (secondary!! as Handler).post(i_2(event.status, 3, primary as DispatchAdapter))
        } else {
            (secondary!! as Handler).post(FontLoadedTask(primary as DispatchAdapter, false, event.value, 4))
        }
    }

    /**
     * Each call creates a new Transport, using the held instance as Context and the factory from
     * the lazy value.
     */
    override fun get(): Any {
        val context = (primary as InstanceHolder).instance as Context
        val factory = (secondary as LazyValue).get()
        return Transport(
                context,
                factory as ContextFactory
        )
    }
}
