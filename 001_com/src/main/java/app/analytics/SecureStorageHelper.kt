/*
 * One class whose four untyped fields (key, extras, bundle, store) take a different meaning
 * depending on which constructor built the instance. The same object can act as AES-GCM encryption
 * over an Android Keystore key, a checker that builds HMAC and ECDSA parameter records, a registry
 * of key and parameter parsers and serializers, a per-component vector animation spec, a
 * depth-first topological sorter, or a Bundle store backed by SharedPreferences. Each method casts
 * the fields to the types it expects, so a method works only on an instance made by the matching
 * constructor. For example, the variant-6 constructor puts a KeyGenParameterSpec in store,
 * initKeystore consumes it, and encrypt and decrypt return null until initKeystore has set their
 * handle fields. The companion object prunes expired timestamps and builds an instance from four
 * color extras.
 */
package app.analytics

import android.os.Bundle
import android.security.keystore.KeyGenParameterSpec
import android.util.Base64
import android.util.Pair
import android.util.SparseArray
import animation.FloatSpec
import animation.SpecList
import animation.ValueVector
import animation.VectorSpec
import collection.IndexedMap
import collection.LongMap
import collection.SimpleMap
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.internal.measurement.zzqp
import common.TaggedFunction
import config.DefaultsHolder
import coroutines.CompletionSignal
import locks.SuspendLock
import logging.DebugLog
import mac.HashType
import mac.HmacParams
import mac.HmacVariant
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import pool.ObjectPool
import serialization.KeyReader
import serialization.KeyRecord
import serialization.KeyWriter
import serialization.ParamsReader
import serialization.ParamsRecord
import serialization.ParamsWriter
import serialization.ReaderIndex
import serialization.Registry
import serialization.WriterIndex
import signature.CurveType
import signature.EcdsaOption
import signature.EcdsaParams
import state.ObservedValue
import store.InitBlock
import store.StoreCore
import timing.TimeWindow
import tracking.TrackedGroup
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.SecureRandom
import java.security.UnrecoverableKeyException
import java.security.cert.CertificateException
import java.util.Arrays
import java.util.Objects
import javax.crypto.Cipher
import javax.crypto.CipherInputStream
import javax.crypto.CipherOutputStream
import javax.crypto.KeyGenerator
import javax.crypto.NoSuchPaddingException
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

/**
 * Implements VectorSpec by handing each vector component to the matching entry of the SpecList
 * held in key and collecting the per-component results into one cached output vector.
 */
class SecureStorageHelper : VectorSpec {
    /**
     * Depending on the role: a SecretKey, a SpecList, the SharedPreferences key string, an HMAC
     * key size, an ECDSA encoding, a lock, or the key-serializer map.
     */
    @JvmField
    var key: Any? = null
    /**
     * Depending on the role: the encryption handle, the HMAC tag size, the ECDSA curve, the
     * dependency graph for visit, the default Bundle, a completion signal, the cached valueAt
     * output or the key-parser map.
     */
    @JvmField
    var extras: Any? = null
    /**
     * Depending on the role: the decryption handle, the hash type, pending init tasks, the cached
     * Bundle, the cached velocityAt output or the params-serializer map.
     */
    @JvmField
    var bundle: Any? = null
    /**
     * Depending on the role: a KeyGenParameterSpec, an HmacVariant or ECDSA variant, a StoreCore,
     * a PrefsHolder, a TrackedGroup list, the cached interpolate output or the params-parser map.
     */
    @JvmField
    var store: Any? = null

    /**
     * Assigns the arguments to key, extras, bundle and store in that order; fromToolbarBundle
     * passes four nullable color Ints this way.
     */
    constructor(o: Any?, o1: Any?, o2: Any?, o3: Any?) {
        key = o
        extras = o1
        bundle = o2
        store = o3
    }

    /** Encrypt [cleartext] using AES-GCM with a random 12-byte IV.
     *  Returns a [Pair] of Base64 strings: first = IV, second = ciphertext+tag.
     *  Returns null if initialisation hasn't been called. */
    @Throws(
        IOException::class,
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        NoSuchPaddingException::class,
    )
    fun encrypt(cleartext: String): Pair<String, String>? {
        // The handle in extras is set only by initKeystore, so a null here means no key is loaded,
        // and the method returns null instead of throwing.
        if (extras as EncryptionHandle? == null) return null
        val key = key as SecretKey
        // GCM needs a unique IV for every encryption under the same key, so a fresh 12-byte IV is
        // drawn on each call and returned beside the ciphertext.
        val iv  = SecureRandom().generateSeed(12)
        val cipher = Cipher.getInstance(TRANSFORMATION).apply {
            // TAG_LENGTH is 128 bits, so the output is 16 bytes longer than the UTF-8 input; for
            // example, "abc" encrypts to 19 bytes.
            init(Cipher.ENCRYPT_MODE, key, GCMParameterSpec(TAG_LENGTH, iv))
        }
        val baos   = ByteArrayOutputStream()
        val cipherOut = CipherOutputStream(baos, cipher)
        cipherOut.write(cleartext.toByteArray(charset("UTF-8")))
        // Closing the stream finishes the cipher and appends the authentication tag; reading baos
        // before close would give a ciphertext with no tag.
        cipherOut.close()
        val ciphertext = baos.toByteArray()
        baos.close()
        // Base64.DEFAULT inserts line breaks every 76 characters and a trailing newline, which the
        // DEFAULT decoder in decrypt accepts.
        val ctEncoded = Base64.encodeToString(ciphertext, Base64.DEFAULT)
        val ivEncoded = Base64.encodeToString(iv, Base64.DEFAULT)
        // The caller must Base64-decode the first element back into raw bytes before passing it to
        // decrypt, because decrypt takes the IV as a ByteArray.
        return Pair(ivEncoded, ctEncoded)
    }

    /** Decrypt [data64] (Base64 ciphertext) using [iv].
     *  Returns the plaintext string, or null if not initialised. */
    @Throws(
        IOException::class,
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        NoSuchPaddingException::class,
    )
    fun decrypt(data64: String, iv: ByteArray): String? {
        // bundle holds the decryption handle that initKeystore sets alongside the key.
        if (bundle as DecryptionHandle? == null) return null
        val key = key as SecretKey
        val cipher = Cipher.getInstance(TRANSFORMATION).apply {
            // iv must be the same 12 raw bytes that encrypt generated for this ciphertext, or the
            // GCM tag check fails.
            init(Cipher.DECRYPT_MODE, key, GCMParameterSpec(TAG_LENGTH, iv))
        }
        val bytes = Base64.decode(data64, Base64.DEFAULT)
        val bais  = ByteArrayInputStream(bytes)
        val cipherIn = CipherInputStream(bais, cipher)
        val outputBytes = mutableListOf<Byte>()
        var nextByte: Int
        // Reads one byte at a time until end of stream (-1), gathering boxed bytes that are then
        // copied into a plain array for UTF-8 decoding.
        while (cipherIn.read().also { nextByte = it } != -1) {
            outputBytes.add(nextByte.toByte())
        }
        val result = ByteArray(outputBytes.size)
        for (i in outputBytes.indices) result[i] = outputBytes[i]
        return String(result, charset("UTF-8"))
    }

    /**
     * Despite the name, this fills the cached vector with each component's end velocity. The
     * vector is created once from initialVelocity and overwritten on every call, so each call
     * returns the same object.
     */
    override fun interpolate(
        initialValue: ValueVector,
        targetValue: ValueVector,
        initialVelocity: ValueVector,
    ): ValueVector {
        if (store == null) {
            store = initialVelocity.newInstance()
        }
        val endVelocityVector = store as ValueVector
        // The loop bound comes from the cached vector, so all three inputs need at least that many
        // components.
        val size = endVelocityVector.size()
        for (i in 0 until size) {
            (store as ValueVector).set(
                i,
                (key as SpecList).get(i).getEndVelocity(
                    initialValue.get(i),
                    targetValue.get(i),
                    initialVelocity.get(i),
                ),
            )
        }
        return store as ValueVector
    }

    @Throws(
        IOException::class,
        InvalidAlgorithmParameterException::class,
        KeyStoreException::class,
        NoSuchAlgorithmException::class,
        NoSuchProviderException::class,
        UnrecoverableKeyException::class,
        CertificateException::class,
    )
    /**
     * Creates the AES key under ALIAS on first use and then loads it. Only when the stored entry
     * is a SecretKey are key and the two handles set; otherwise the fields stay unchanged and
     * encrypt and decrypt keep returning null.
     */
    fun initKeystore() {
        DebugLog.debug("%s : init", "EncryptionManager")
        // The AndroidKeyStore must be loaded, with a null parameter, before it can be queried.
        val ks = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
        if (!ks.containsAlias(ALIAS)) {
            val kg = KeyGenerator.getInstance(KEY_ALGORITHM, "AndroidKeyStore").apply {
                // Uses the spec that the variant-6 constructor left in store, so this must run on
                // an instance built that way.
                init(store as KeyGenParameterSpec?)
            }
            kg.generateKey()
        }
        // The Android Keystore takes no password, so null is passed.
        val secretKey = ks.getKey(ALIAS, null)
        if (secretKey is SecretKey) {
            key = secretKey
            extras = EncryptionHandle(14)
            bundle = DecryptionHandle(14)
        }
    }

    /**
     * Reads the key size from key, the tag size from extras, the HashType from bundle and the
     * variant from store. It first checks that all four are present, then checks their ranges. For
     * example, SHA256 with tag 32 passes, tag 33 fails and tag 9 fails whatever the hash.
     */
    @Throws(GeneralSecurityException::class)
    fun buildHashParams(): HmacParams {
        val keySize = key as Int? ?: throw GeneralSecurityException("key size is not set")
        if (extras as Int? == null) {
            throw GeneralSecurityException("tag size is not set")
        }
        if (bundle as HashType? == null) {
            throw GeneralSecurityException("hash type is not set")
        }
        if (store as HmacVariant? == null) {
            throw GeneralSecurityException("variant is not set")
        }
        // Key sizes are in bytes, so 16 is the smallest size accepted.
        if (keySize < 16) {
            throw InvalidAlgorithmParameterException(
                String.format("Invalid key size in bytes %d; must be at least 16 bytes", key as Int?))
        }
        val intValue = extras as Int
        val hashType = bundle as HashType
        // Every hash type shares the lower bound of 10 bytes; the upper bound is that hash's
        // digest length (20, 28, 32, 48 or 64 bytes).
        if (intValue < 10) {
            throw GeneralSecurityException(
                String.format("Invalid tag size in bytes %d; must be at least 10 bytes", intValue))
        } else if (hashType === HashType.SHA1) {
            if (intValue > 20) {
                throw GeneralSecurityException(
                    String.format("Invalid tag size in bytes %d; can be at most 20 bytes for SHA1", intValue))
            }
        } else if (hashType === HashType.SHA224) {
            if (intValue > 28) {
                throw GeneralSecurityException(
                    String.format("Invalid tag size in bytes %d; can be at most 28 bytes for SHA224", intValue))
            }
        } else if (hashType === HashType.SHA256) {
            if (intValue > 32) {
                throw GeneralSecurityException(
                    String.format("Invalid tag size in bytes %d; can be at most 32 bytes for SHA256", intValue))
            }
        } else if (hashType === HashType.SHA384) {
            if (intValue > 48) {
                throw GeneralSecurityException(
                    String.format("Invalid tag size in bytes %d; can be at most 48 bytes for SHA384", intValue))
            }
        } else if (hashType === HashType.SHA512) {
            if (intValue > 64) {
                throw GeneralSecurityException(
                    String.format("Invalid tag size in bytes %d; can be at most 64 bytes for SHA512", intValue))
            }
        } else {
            throw GeneralSecurityException("unknown hash type; must be SHA256, SHA384 or SHA512")
        }
        // The constructor takes the variant before the hash type, which differs from the order of
        // the fields.
        return HmacParams(key as Int?, extras as Int?, store as HmacVariant?, bundle as HashType?)
    }

    /**
     * Reads the encoding from key, the curve from extras, the hash from bundle and the variant
     * from store, and throws on the first one that is missing. It then requires a hash that
     * matches the curve: P256 needs SHA256, P384 needs SHA384 or SHA512, and P521 needs SHA512;
     * other curves are not checked. For example, P384 with SHA256 throws.
     */
    @Throws(GeneralSecurityException::class)
    fun buildSignatureParams(): EcdsaParams {
        val encoding = key as EcdsaOption? ?: throw GeneralSecurityException("signature encoding is not set")
        val curveType = extras as CurveType? ?: throw GeneralSecurityException("EC curve type is not set")
        val hashType = bundle as EcdsaOption? ?: throw GeneralSecurityException("hash type is not set")
        val variant = store as EcdsaOption? ?: throw GeneralSecurityException("variant is not set")

        if (curveType === CurveType.NIST_P256 && hashType !== EcdsaOption.SHA256) {
            throw GeneralSecurityException("NIST_P256 requires SHA256")
        }
        if ((curveType === CurveType.NIST_P384) &&
            (hashType !== EcdsaOption.SHA384 && hashType !== EcdsaOption.SHA512)
        ) {
            throw GeneralSecurityException("NIST_P384 requires SHA384 or SHA512")
        }
        if (curveType === CurveType.NIST_P521 && hashType !== EcdsaOption.SHA512) {
            throw GeneralSecurityException("NIST_P521 requires SHA512")
        }

        return EcdsaParams(encoding, curveType, hashType, variant)
    }

    /**
     * Depth-first topological sort over the adjacency map in extras: every dependency of node is
     * appended to sortedList before node itself. visitingSet holds the nodes on the current path,
     * so meeting one again means a cycle. For example, with A to B and B to A, visiting A reaches
     * B, then reaches A while it is still in visitingSet, and throws.
     */
    fun visit(
        node: Any?,
        sortedList: ArrayList<Any?>,
        visitingSet: HashSet<Any?>,
    ) {
        // A node already in the output has been fully handled, which also stops shared
        // dependencies from being added twice.
        if (sortedList.contains(node)) return
        if (visitingSet.contains(node)) {
            throw RuntimeException("This graph contains cyclic dependencies")
        }
        visitingSet.add(node)
        @Suppress("UNCHECKED_CAST")
        val neighbors = (extras as SimpleMap<Any?, Any?>).get(node) as ArrayList<*>?
        if (neighbors != null) {
            val n = neighbors.size
            for (i in 0 until n) {
                visit(neighbors[i], sortedList, visitingSet)
            }
        }
        // The node leaves the path before it is appended, so later visits reached from other
        // branches return at the sortedList check instead of reporting a cycle.
        visitingSet.remove(node)
        sortedList.add(node)
    }

    /** Reads the initial state, running the pending tasks under the coordinator lock if any, and caches it. */
    suspend fun runInitTasks() {
        // bundle holds pending init tasks and store holds the StoreCore. The read goes through the
        // coordinator lock only when tasks exist; otherwise the state is read directly. The cache
        // is updated in both cases.
        val tasks = bundle as List<*>?
        val core = store as StoreCore
        val state = if (tasks != null && !tasks.isEmpty()) {
            core.coordinator().lock(InitBlock(core, this, null))
        } else {
            core.readState(false)
        }
        (store as StoreCore).cache.update(state)
    }

    /**
     * Same pattern as interpolate, but caches the output in bundle. Each of the three vector
     * methods keeps its output in a different field, so their results do not overwrite one
     * another.
     */
    override fun velocityAt(
        playTime: Long,
        initialValue: ValueVector,
        targetValue: ValueVector,
        initialVelocity: ValueVector,
    ): ValueVector {
        if (bundle == null) {
            bundle = initialVelocity.newInstance()
        }
        val velocityVector = bundle as ValueVector
        val size = velocityVector.size()
        for (i in 0 until size) {
            (bundle as ValueVector).set(
                i,
                (key as SpecList).get(i).getVelocity(
                    playTime,
                    initialValue.get(i),
                    targetValue.get(i),
                    initialVelocity.get(i),
                ),
            )
        }
        return bundle as ValueVector
    }

    /**
     * Scans every TrackedGroup in store and returns true at the first observed value whose source
     * version differs from the version last seen. An empty list, or groups with no entries, give
     * false.
     */
    fun hasPendingChanges(): Boolean {
        val list = store as ArrayList<*>
        for (i in list.indices) {
            val values = (list[i] as TrackedGroup).holder.entries as ArrayList<*>
            for (index in values.indices) {
                val value = values[index] as ObservedValue
                if (value.source.version != value.seenVersion) return true
            }
        }
        return false
    }

    /**
     * The overall duration is the longest component duration; for example, components of 300 and
     * 500 give 500. An empty initialValue gives 0.
     */
    override fun getDuration(
        initialValue: ValueVector,
        targetValue: ValueVector,
        initialVelocity: ValueVector,
    ): Long {
        var longValue = 0L
        // Loops over initialValue's size rather than a cached vector's size, since this method
        // keeps no output vector.
        for (nextIndex in 0 until initialValue.size()) {
            longValue = longValue.coerceAtLeast(
                (key as SpecList).get(nextIndex).getDuration(
                    initialValue.get(nextIndex),
                    targetValue.get(nextIndex),
                    initialVelocity.get(nextIndex),
                ),
            )
        }
        return longValue
    }

    /**
     * Registers a key parser in the map in extras under (KeyRecord class, object identifier).
     * Registering an equal parser again changes nothing. A different parser under the same index
     * throws and leaves the existing entry in place.
     */
    @Throws(GeneralSecurityException::class)
    fun registerParser(parser: KeyReader) {
        val recordClass = KeyRecord::class.java
        val identifier = parser.objectIdentifier
        val index = ReaderIndex(recordClass, identifier)
        @Suppress("UNCHECKED_CAST")
        val map = extras as HashMap<Any?, Any?>
        if (map.containsKey(index)) {
            val existing = map[index] as KeyReader?
            if (existing != parser || parser != existing) {
                throw GeneralSecurityException(
                    "Attempt to register non-equal parser for already existing object of type: $index",
                )
            }
            return
        }
        map[index] = parser
    }

    /**
     * Same pattern as interpolate, but fills the cached vector in extras with the value of each
     * component at playTime; the vector is created from initialValue on the first call.
     */
    override fun valueAt(
        playTime: Long,
        initialValue: ValueVector,
        targetValue: ValueVector,
        initialVelocity: ValueVector,
    ): ValueVector {
        if (extras == null) {
            extras = initialValue.newInstance()
        }
        val valueVector = extras as ValueVector
        val size = valueVector.size()
        for (i in 0 until size) {
            (extras as ValueVector).set(
                i,
                (key as SpecList).get(i).getValue(
                    playTime,
                    initialValue.get(i),
                    targetValue.get(i),
                    initialVelocity.get(i),
                ),
            )
        }
        return extras as ValueVector
    }

    /**
     * Same rules as registerParser, for key serializers stored in key under (key class, KeyRecord
     * class).
     */
    @Throws(GeneralSecurityException::class)
    fun registerSerializer(serializer: KeyWriter) {
        val index = WriterIndex(serializer.keyClass, KeyRecord::class.java)
        @Suppress("UNCHECKED_CAST")
        val map = key as HashMap<Any?, Any?>
        if (map.containsKey(index)) {
            val existing = map[index] as KeyWriter?
            if (existing != serializer || serializer != existing) {
                throw GeneralSecurityException(
                    "Attempt to register non-equal serializer for already existing object of type: $index",
                )
            }
            return
        }
        map[index] = serializer
    }

    /**
     * Same rules, for parameter parsers stored in store under (ParamsRecord class, object
     * identifier).
     */
    @Throws(GeneralSecurityException::class)
    fun registerSecondaryParser(parser: ParamsReader) {
        val recordClass = ParamsRecord::class.java
        val identifier = parser.objectIdentifier
        val index = ReaderIndex(recordClass, identifier)
        @Suppress("UNCHECKED_CAST")
        val map = store as HashMap<Any?, Any?>
        if (map.containsKey(index)) {
            val existing = map[index] as ParamsReader?
            if (existing != parser || parser != existing) {
                throw GeneralSecurityException(
                    "Attempt to register non-equal parser for already existing object of type: $index",
                )
            }
            return
        }
        map[index] = parser
    }

    /**
     * Same rules, for parameter serializers stored in bundle under (parameters class, ParamsRecord
     * class).
     */
    @Throws(GeneralSecurityException::class)
    fun registerSecondarySerializer(serializer: ParamsWriter) {
        val index = WriterIndex(serializer.parametersClass, ParamsRecord::class.java)
        @Suppress("UNCHECKED_CAST")
        val map = bundle as HashMap<Any?, Any?>
        if (map.containsKey(index)) {
            val existing = map[index] as ParamsWriter?
            if (existing != serializer || serializer != existing) {
                throw GeneralSecurityException(
                    "Attempt to register non-equal serializer for already existing object of type: $index",
                )
            }
            return
        }
        map[index] = serializer
    }

    /** Runs the init tasks once; the check is repeated under the lock. */
    suspend fun flushAsync() {
        // A fast path that skips the lock once init has finished.
        if ((extras as CompletionSignal).isDone()) return
        val lock = key as SuspendLock
        lock.lock()
        try {
            // Checked again under the lock, because another coroutine may have completed init
            // while this one was waiting.
            if ((extras as CompletionSignal).isDone()) return
            // If this throws, the signal is never completed, so the next call retries; finally
            // still releases the lock.
            runInitTasks()
            (extras as CompletionSignal).complete(Unit)
        } finally {
            lock.unlock(null)
        }
    }

    /**
     * Parses the stored JSON array on the first call and caches the result in bundle. Each entry
     * is an object {"n": name, "t": type, "v": value as a string}. For example,
     * {"n":"x","t":"l","v":"42"} becomes putLong("x", 42). The caller always gets a new Bundle
     * copy of the cache.
     */
    fun loadBundle(): Bundle {
        if (bundle == null) {
            val holder = store as PrefsHolder
            val sharedPreferences = holder.getPreferences()
            val service = holder.service as MeasurementService
            val str = sharedPreferences.getString(key as String, null)
            if (str != null) {
                try {
                    val loaded = Bundle()
                    val jSONArray = JSONArray(str)
                    var i = 0
                    while (i < jSONArray.length()) {
                        try {
                            val jSONObject = jSONArray.getJSONObject(i)
                            val string = jSONObject.getString("n")
                            val string2 = jSONObject.getString("t")
                            // The types "s", "d" and "l" are always read. Arrays ("ia", "la") are
                            // read only while the BUNDLE_ARRAYS flag is on, and are otherwise
                            // skipped without a log. Unknown types are logged and dropped.
                            when (string2) {
                                "s" -> loaded.putString(string, jSONObject.getString("v"))
                                "d" -> loaded.putDouble(string, jSONObject.getString("v").toDouble())
                                "l" -> loaded.putLong(string, jSONObject.getString("v").toLong())
                                "ia" -> {
                                    zzqp.zza()
                                    if (service.config.isEnabled(null, Flags.BUNDLE_ARRAYS)) {
                                        // saveBundle writes arrays with Arrays.toString, so "[1,
                                        // 2]" parses here as a JSON array.
                                        val jSONArray2 = JSONArray(jSONObject.getString("v"))
                                        val length = jSONArray2.length()
                                        val intArray = IntArray(length)
                                        for (j in 0 until length) {
                                            // optInt gives 0 for an element that is not a number,
                                            // so a bad element becomes 0 rather than dropping the
                                            // whole array.
                                            intArray[j] = jSONArray2.optInt(j)
                                        }
                                        loaded.putIntArray(string, intArray)
                                    }
                                }
                                "la" -> {
                                    zzqp.zza()
                                    if (service.config.isEnabled(null, Flags.BUNDLE_ARRAYS)) {
                                        val jSONArray3 = JSONArray(jSONObject.getString("v"))
                                        val length = jSONArray3.length()
                                        val longArray = LongArray(length)
                                        for (k in 0 until length) {
                                            longArray[k] = jSONArray3.optLong(k)
                                        }
                                        loaded.putLongArray(string, longArray)
                                    }
                                }
                                else -> {
                                    val f = service.logs
                                    MeasurementService.checkInitialized(f)
                                    f.errors.log(string2, "Unrecognized persisted bundle type. Type")
                                }
                            }
                        } catch (e: JSONException) {
                            val f = service.logs
                            MeasurementService.checkInitialized(f)
                            f.errors.log("Error reading value from SharedPreferences. Value dropped")
                        } catch (e: NumberFormatException) {
                            val f = service.logs
                            MeasurementService.checkInitialized(f)
                            f.errors.log("Error reading value from SharedPreferences. Value dropped")
                        }
                        i++
                    }
                    // Assigned only after the loop ends, so entries dropped one at a time do not
                    // stop the result from being cached.
                    bundle = loaded
                } catch (e: JSONException) {
                    val f = service.logs
                    MeasurementService.checkInitialized(f)
                    f.errors.log("Error loading bundle from SharedPreferences. Values will be lost")
                }
            }
            // Covers both a missing preference and an unreadable one; extras holds the default
            // Bundle from the preferences constructor.
            if (bundle == null) {
                bundle = extras as Bundle?
            }
        }
        val result = bundle as Bundle?
        Preconditions.checkNotNull(result)
        return Bundle(result)
    }

    /**
     * Stores a copy of the input (or an empty Bundle for null) in SharedPreferences and in bundle,
     * so the next loadBundle returns it without parsing. An empty Bundle removes the preference
     * entirely.
     */
    fun saveBundle(initialBundle: Bundle?) {
        var bundle = initialBundle
        if (bundle == null) {
            bundle = Bundle()
        } else {
            bundle = Bundle(initialBundle)
        }
        val holder = store as PrefsHolder
        val edit = holder.getPreferences().edit()
        val prefKey = key as String
        if (bundle.size() == 0) {
            edit.remove(prefKey)
        } else {
            val jSONArray = JSONArray()
            val iterator = bundle.keySet().iterator()
            while (iterator.hasNext()) {
                val str = iterator.next() as String
                // Keys whose value is null are skipped, so they are absent after the next load.
                val value = bundle[str] ?: continue
                try {
                    val jSONObject = JSONObject()
                    jSONObject.put("n", str)
                    zzqp.zza()
                    val service = holder.service as MeasurementService
                    val arraysEnabled = service.config.isEnabled(null, Flags.BUNDLE_ARRAYS)
                    val f = service.logs
                    // With the flag on, int and long arrays are written too, as Arrays.toString
                    // text such as "[1, 2]"; with it off, only String, Long and Double are kept.
                    if (arraysEnabled) {
                        if (value is String) {
                            jSONObject.put("v", value.toString())
                            jSONObject.put("t", "s")
                        } else if (value is Long) {
                            jSONObject.put("v", value.toString())
                            jSONObject.put("t", "l")
                        } else if (value is IntArray) {
                            jSONObject.put("v", Arrays.toString(value))
                            jSONObject.put("t", "ia")
                        } else if (value is LongArray) {
                            jSONObject.put("v", Arrays.toString(value))
                            jSONObject.put("t", "la")
                        } else if (value is Double) {
                            jSONObject.put("v", value.toString())
                            jSONObject.put("t", "d")
                        } else {
                            MeasurementService.checkInitialized(f)
                            f.errors.log(value.javaClass, "Cannot serialize bundle value to SharedPreferences. Type")
                            // An unsupported value is logged and skipped; the rest of the Bundle
                            // is still written.
                            continue
                        }
                    } else {
                        // With the flag off, "v" is written for every value before its type is
                        // checked, but an unsupported value is dropped by the continue before the
                        // object is added to the array.
                        jSONObject.put("v", value.toString())
                        if (value is String) {
                            jSONObject.put("t", "s")
                        } else if (value is Long) {
                            jSONObject.put("t", "l")
                        } else if (value is Double) {
                            jSONObject.put("t", "d")
                        } else {
                            MeasurementService.checkInitialized(f)
                            f.errors.log(value.javaClass, "Cannot serialize bundle value to SharedPreferences. Type")
                            continue
                        }
                    }
                    jSONArray.put(jSONObject)
                } catch (e: JSONException) {
                    val f = (holder.service as MeasurementService).logs
                    MeasurementService.checkInitialized(f)
                    f.errors.log(e, "Cannot serialize bundle value to SharedPreferences")
                }
            }
            edit.putString(prefKey, jSONArray.toString())
        }
        // apply writes asynchronously, but the copy is cached below at once, so reads through this
        // instance see it immediately.
        edit.apply()
        this.bundle = bundle
    }

    /**
     * Constructor for the preferences role: store holds the PrefsHolder, key the preference name,
     * and extras the empty default Bundle. bundle stays null, so the first loadBundle reads from
     * SharedPreferences.
     */
    constructor(holder: PrefsHolder, prefKey: String) {
        Objects.requireNonNull(holder)
        store = holder
        Preconditions.checkNotEmpty(prefKey)
        key = prefKey
        extras = Bundle()
    }

    /**
     * Chooses the field types by variant number. Variant 2 gives two maps and a defaults holder in
     * key. Variant 6 gives the key-generation spec. Variant 9 puts a SimpleMap, which visit reads,
     * in extras. Variant 11 gives indexed maps. Any other number gives four HashMaps, which the
     * four register methods use.
     */
    constructor(variant: Int) {
        when (variant) {
            2 -> {
                val defaults = DefaultsHolder.INSTANCE
                extras = HashMap<Any?, Any?>()
                bundle = HashMap<Any?, Any?>()
                store = Any()
                key = defaults
            }
            6 -> {
                key = null
                DebugLog.debug("%s : create specs", "KeyGeneratorSpecCreator")
                // Purpose 3 combines encrypt and decrypt. Turning off randomized encryption lets
                // encrypt pass its own IV, which the keystore would otherwise reject.
                store = KeyGenParameterSpec.Builder(ALIAS, 3).setBlockModes("GCM")
                    .setEncryptionPaddings("NoPadding").setRandomizedEncryptionRequired(false).build()
            }
            9 -> {
                key = ObjectPool<Any?>(10)
                extras = SimpleMap<Any?, Any?>(0)
                bundle = ArrayList<Any?>()
                store = HashSet<Any?>()
            }
            11 -> {
                key = IndexedMap<Any?, Any?>(0)
                extras = SparseArray<Any?>()
                bundle = LongMap<Any?>()
                store = IndexedMap<Any?, Any?>(0)
            }
            else -> {
                key = HashMap<Any?, Any?>()
                extras = HashMap<Any?, Any?>()
                bundle = HashMap<Any?, Any?>()
                store = HashMap<Any?, Any?>()
            }
        }
    }

    /**
     * Copies each registry map, so registrations on this instance do not change the registry.
     */
    constructor(registry: Registry) {
        key = HashMap<Any?, Any?>(registry.keySerializers)
        extras = HashMap<Any?, Any?>(registry.keyParsers)
        bundle = HashMap<Any?, Any?>(registry.paramsSerializers)
        store = HashMap<Any?, Any?>(registry.paramsParsers)
    }

    /**
     * Only key is set; the other fields start null, so the vector methods allocate their output
     * vectors on first use.
     */
    constructor(anim: FloatSpec) {
        key = TaggedFunction(anim, 27)
    }

    /**
     * All four fields start null.
     */
    constructor()

    companion object {
        private const val EXTRA_TOOLBAR_COLOR = "android.support.customtabs.extra.TOOLBAR_COLOR"
        private const val EXTRA_SECONDARY_TOOLBAR_COLOR = "android.support.customtabs.extra.SECONDARY_TOOLBAR_COLOR"
        private const val EXTRA_NAVIGATION_BAR_COLOR = "androidx.browser.customtabs.extra.NAVIGATION_BAR_COLOR"
        private const val EXTRA_NAVIGATION_BAR_DIVIDER_COLOR =
            "androidx.browser.customtabs.extra.NAVIGATION_BAR_DIVIDER_COLOR"
        // GCM is a stream mode, so no padding is used.
        private const val TRANSFORMATION = "AES/GCM/NoPadding"
        // Measured in bits, which is 16 bytes, the largest GCM tag size.
        private const val TAG_LENGTH = 128
        // The same alias is used for the key-generation spec, the existence check and the key
        // lookup.
        private const val ALIAS = "dtx_ignite_service_storage"
        private const val KEY_ALGORITHM = "AES"

        /** Keep only instants not older than [interval] before [now]. */
        @JvmStatic
        fun pruneExpired(list: MutableList<Long>, interval: TimeWindow, now: Long) {
            // Iterate over a copy so entries can be removed from the list itself.
            list.toList().forEach { instant ->
                if (now >= instant + interval.length) {
                    // An instant expires when now has reached instant plus the interval length.
                    // For example, with now 1000 and length 300, 700 is removed and 701 is kept.
                    // Looping over a copy removes duplicates one occurrence at a time.
                    list.remove(instant)
                }
            }
        }

        // A null bundle becomes an empty one, so all four colors are null. The values map to key,
        // extras, bundle and store in that order.
        @JvmStatic
        fun fromToolbarBundle(toolbarBundle: Bundle?): SecureStorageHelper {
            val b = toolbarBundle ?: Bundle(0)
            return SecureStorageHelper(
                b[EXTRA_TOOLBAR_COLOR] as Int?, b[EXTRA_SECONDARY_TOOLBAR_COLOR] as Int?,
                b[EXTRA_NAVIGATION_BAR_COLOR] as Int?, b[EXTRA_NAVIGATION_BAR_DIVIDER_COLOR] as Int?,
            )
        }
    }
}
