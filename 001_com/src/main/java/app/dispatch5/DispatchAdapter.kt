/*
 * Groups unrelated behaviours behind one class: each constructor fixes kind and fills value with
 * the object that later methods cast it to, and apply and get branch on kind while most other
 * methods assume one specific value type. The two element methods parse EBML integer and binary
 * elements into the parser held in value, and binaryElement picks up across calls from where the
 * parser's G field says it stopped. Another group reads and writes strings, ints and JSON arrays
 * through the store in value, and componentsFor, componentsOfGroup and setModulesEnabled map
 * module names to groups of registered components. The rest bridge a finished Task into a
 * coroutine continuation, post work to a Looper or an App Center handler, build reactive chains
 * over stored payloads, and forward animation, file, channel and barcode calls to the object in
 * value.
 */
package app.dispatch5

import android.database.Cursor
import android.os.Handler
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.util.SparseArray
import android.widget.EditText
import android.widget.TextView
import androidx.work.e_2
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.microsoft.appcenter.analytics.Analytics
import com.urbanairship.UAirship
import j8.k1_2
import java.io.File
import java.io.IOException
import java.nio.channels.FileChannel
import java.util.Arrays
import java.util.Collections
import java.util.EnumMap
import java.util.Objects
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import x.l_2
import x.t_2

/**
 * Bundles several small behaviours in one type; [kind] selects the behaviour
 * and [value] holds the object it works on.
 */
class DispatchAdapter : OnCompleteListener<Any?>, rc.g_2, fe.f_2, tp.b_2, ng.d_2, uk.b_2<Any?, Any?>, cj.b_2,
    x.m_2, x.t0_2<l_2> {

    /**
     * Set once by each constructor. apply and get branch on it, and a kind that does not match the
     * type stored in value makes the casts in those methods fail with ClassCastException.
     */
    @JvmField
    val kind: Int

    /**
     * Mutable. componentsOfGroup treats null as not yet built and replaces it with its grouping on
     * the first call.
     */
    @JvmField
    var value: Any? = null

    /**
     * value stays null here, which is the state componentsOfGroup expects before it builds its
     * grouping.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    constructor(value: Any?, kind: Int) {
        this.kind = kind
        this.value = value
    }

    /**
     * Kind 29 gets an empty CopyOnWriteArrayList. Every other kind gets a ug.f_2 built with 0,
     * which is the type e() later casts value to.
     */
    constructor(kind: Int) {
        this.kind = kind
        value = when (kind) {
            29 -> CopyOnWriteArrayList<Any?>()
            else -> ug.f_2(0)
        }
    }

    constructor(view: TextView) {
        kind = 4
        value = s3.g_2(view)
    }

    constructor(text: EditText) {
        kind = 3
        value = ie.u_2(text)
    }

    constructor(uuid: UUID, version: Int, data: ByteArray?) {
        kind = 23
        value = uuid
    }

    /**
     * With a null threshold the animations fall back to a kind-26 adapter built from factor alone.
     * Either way the result goes into field a of a fresh lb.y0_2, which c, k, m, p and o then cast
     * value to.
     */
    constructor(factor: Float, threshold: l_2?) {
        kind = 28
        val animations: Any = if (threshold != null) com.facebook.d0_2(factor, threshold) else DispatchAdapter(factor)
        val spec = lb.y0_2()
        spec.a = animations
        value = spec
    }

    constructor(factor: Float) {
        kind = 26
        // get() returns this x.u_2 for every index, because get ignores its argument.
        value = x.u_2(factor, 0.01f)
    }

    companion object {
        @JvmStatic
        fun fromCode(code: Int): DispatchAdapter = DispatchAdapter(ud.a_2.a(ld.s0_2.a(code)), 11)

        @JvmStatic
        fun optObject(key: String, json: JSONObject): JSONObject? {
            // A missing key or a non-object value returns null instead of throwing; the
            // JSONException is logged under the key name.
            return try {
                json.getJSONObject(key)
            } catch (e: JSONException) {
                qa.b_2.o("genricDataMngr", "Error in reading the json value for key " + key, e)
                null
            }
        }
    }

    fun getPlatformId(): String? = (value as com.facebook.a_2).c("platform_id")

    /**
     * Handles one EBML unsigned-integer element by id on the parser in value. Header checks throw
     * a k1_2 when a version or algorithm is not the single supported value. Most track fields call
     * parser.e(id) first and only then write into parser.u; ids not listed are ignored.
     */
    @Throws(k1_2::class)
    fun integerElement(id: Int, data: Long) {
        val parser = value as u8.d_2
        when (id) {
            20529 -> if (data != 0L) {
                throw k1_2.a("ContentEncodingOrder $data not supported", null)
            }
            20530 -> if (data != 1L) {
                throw k1_2.a("ContentEncodingScope $data not supported", null)
            }
            131 -> {
                parser.e(id)
                parser.u.d = data.toInt()
            }
            136 -> {
                parser.e(id)
                parser.u.V = data == 1L
            }
            155 -> parser.I = parser.l(data)
            159 -> {
                parser.e(id)
                parser.u.O = data.toInt()
            }
            176 -> {
                parser.e(id)
                parser.u.m = data.toInt()
            }
            179 -> {
                parser.d(id)
                parser.C.q(parser.l(data))
            }
            186 -> {
                parser.e(id)
                parser.u.n = data.toInt()
            }
            215 -> {
                parser.e(id)
                parser.u.c = data.toInt()
            }
            231 -> parser.B = parser.l(data)
            238 -> parser.P = data.toInt()
            // Only the first id-241 element is recorded. Once E is true, later ones are ignored.
            241 -> if (!parser.E) {
                parser.d(id)
                parser.D.q(data)
                parser.E = true
            }
            251 -> parser.Q = true
            16871 -> {
                parser.e(id)
                parser.u.g = data.toInt()
            }
            16980 -> if (data != 3L) {
                throw k1_2.a("ContentCompAlgo $data not supported", null)
            }
            // Accepts only 1 or 2; a value of 3, for example, throws.
            17029 -> if (data < 1L || data > 2L) {
                throw k1_2.a("DocTypeReadVersion $data not supported", null)
            }
            17143 -> if (data != 1L) {
                throw k1_2.a("EBMLReadVersion $data not supported", null)
            }
            18401 -> if (data != 5L) {
                throw k1_2.a("ContentEncAlgo $data not supported", null)
            }
            18408 -> if (data != 1L) {
                throw k1_2.a("AESSettingsCipherMode $data not supported", null)
            }
            // Stored offset by parser.q, so data 100 with q 40 gives x = 140.
            21420 -> parser.x = data + parser.q
            21432 -> {
                // Raw values 0, 1, 3 and 15 become 0, 2, 1 and 3. Any other value leaves u.w
                // unchanged.
                val mode = data.toInt()
                parser.e(id)
                when (mode) {
                    0 -> parser.u.w = 0
                    1 -> parser.u.w = 2
                    3 -> parser.u.w = 1
                    15 -> parser.u.w = 3
                }
            }
            21680 -> {
                parser.e(id)
                parser.u.o = data.toInt()
            }
            21682 -> {
                parser.e(id)
                parser.u.q = data.toInt()
            }
            21690 -> {
                parser.e(id)
                parser.u.p = data.toInt()
            }
            21930 -> {
                parser.e(id)
                parser.u.U = data == 1L
            }
            21998 -> {
                parser.e(id)
                parser.u.f = data.toInt()
            }
            22186 -> {
                parser.e(id)
                parser.u.R = data
            }
            22203 -> {
                parser.e(id)
                parser.u.S = data
            }
            25188 -> {
                parser.e(id)
                parser.u.P = data.toInt()
            }
            30114 -> parser.R = data
            30321 -> {
                parser.e(id)
                // Only 0 through 3 are copied; larger values leave u.r as it was.
                when (data.toInt()) {
                    0 -> parser.u.r = 0
                    1 -> parser.u.r = 1
                    2 -> parser.u.r = 2
                    3 -> parser.u.r = 3
                }
            }
            2352003 -> {
                parser.e(id)
                parser.u.e = data.toInt()
            }
            2807729 -> parser.r = data
            21945 -> {
                parser.e(id)
                // Swaps 1 and 2; every other value leaves u.A unchanged.
                when (data.toInt()) {
                    1 -> parser.u.A = 2
                    2 -> parser.u.A = 1
                }
            }
            21946 -> {
                parser.e(id)
                // Values 1, 6 and 7 all become 3, 16 becomes 6 and 18 becomes 7. Anything else
                // yields -1, and u.z is then left as it was.
                val transfer = when (data.toInt()) {
                    1, 6, 7 -> 3
                    16 -> 6
                    18 -> 7
                    else -> -1
                }
                if (transfer != -1) {
                    parser.u.z = transfer
                }
            }
            21947 -> {
                parser.e(id)
                // x is set to true even when the lookup returns -1 and y stays unchanged.
                parser.u.x = true
                val colorSpace = aa.c_2.a(data.toInt())
                if (colorSpace != -1) {
                    parser.u.y = colorSpace
                }
            }
            21948 -> {
                parser.e(id)
                parser.u.B = data.toInt()
            }
            21949 -> {
                parser.e(id)
                parser.u.C = data.toInt()
            }
        }
    }

    /**
     * Logs and returns when core.b is null. On the core.m thread, task runs directly, so the
     * wrapper and fallback play no part there. On any other thread, the wrapper built from core,
     * task and fallback is posted to core.n.
     */
    fun postOnHandler(task: ah.g_2, fallback: Runnable?) {
        val core = value as vi.c_2
        // Check and dispatch both hold core's monitor, so a concurrent change of core.b cannot
        // land between the check and the post.
        synchronized(core) {
            val configured = synchronized(core) { core.b != null }
            if (!configured) {
                pj.c_2.b(
                    "AppCenter",
                    "App Center hasn't been configured. You need to call AppCenter.start with appSecret or AppCenter.configure first."
                )
                return
            }
            val wrapped = ah.g_2(core, task, fallback, 27)
            if (Thread.currentThread() == core.m) {
                task.run()
            } else {
                core.n.post(wrapped)
            }
        }
    }

    fun putInt(number: Int, key: String?) {
        // The editor comes from field a of the store in value. commit returns false on failure,
        // which triggers the one retry below.
        val editor = (value as com.facebook.a_2).a.edit()
        editor.putInt(key, number)
        // Retry once when the first commit fails.
        if (!editor.commit()) {
            editor.commit()
        }
    }

    fun putString(key: String?, text: String?) {
        val editor = (value as com.facebook.a_2).a.edit()
        editor.putString(key, text)
        // Retry once when the first commit fails.
        if (!editor.commit()) {
            editor.commit()
        }
    }

    /**
     * Wraps runnable with the returned subscription and posts it to a Handler on the Looper in
     * value, as built with kind 19 in apply. The post only queues the runnable, so the
     * subscription is returned before it runs.
     */
    fun schedule(runnable: Runnable): uk.j {
        val subscription = uk.j()
        Handler(value as Looper).post(lb.p1_2(subscription, false, runnable, 24))
        return subscription
    }

    /**
     * The m call is made only for components whose d() differs from enabled, so calling again with
     * the same flag does nothing. An unknown module name gives an empty list and changes nothing.
     */
    fun setModulesEnabled(module: String, enabled: Boolean) {
        @Suppress("UNCHECKED_CAST")
        for (component in componentsFor(module) as Collection<com.urbanairship.b_2>) {
            if (component.d() != enabled) {
                component.a.m(component.b_4, enabled)
            }
        }
    }

    fun saveFailedEvents(events: JSONArray) {
        // Stored as JSON text under the same key that getFailedEvents parses back.
        putString("failed_analytics_events", events.toString())
    }

    /**
     * a, f, h, i, l and q each return one File field of the se.d_2 in value; f reads it through
     * the nested holder a instead.
     */
    override fun a(): File = (value as se.d_2).e

    /**
     * Chooses by kind. 15 queries stored payloads and subscribes observer through a looper-backed
     * scheduler. 16 delegates to another adapter. 17 maps input through a function and wraps the
     * result. Any other kind suppresses a repeat of the last input.
     */
    override fun apply(input: Any?): Any? {
        return when (kind) {
            15 -> {
                val observer = input as uk.g_2
                val request = value as e_2
                val store = request.b_4 as wk.b_2
                val database = store.s
                var cursor: Cursor? = null
                @Suppress("UNCHECKED_CAST")
                val types = request.c as List<String>?
                val payloads: Set<*> = try {
                    // A null type list reads every payload row. Otherwise the rows are filtered
                    // with a parameterised IN clause.
                    if (types == null) {
                        cursor = database.T("payloads", null, null)
                    } else {
                        val query = StringBuilder().append("type IN ( ")
                        val size = types.size
                        val placeholders = StringBuilder()
                        var index = 0
                        // Emits one ? per type, joined by commas. Three types give "?, ?, ?" and
                        // the selection "type IN ( ?, ?, ? )", with the type strings bound as
                        // arguments rather than placed into the SQL text.
                        while (index < size) {
                            placeholders.append("?")
                            if (++index != size) {
                                placeholders.append(", ")
                            }
                        }
                        cursor = database.T(
                            "payloads",
                            query.append(placeholders.toString()).append(" )").toString(),
                            types.toTypedArray()
                        )
                    }
                    // The payload set must be fully built from the cursor here, because finally
                    // closes the cursor before the set is used.
                    if (cursor != null) tk.g_2.e0(cursor) else Collections.EMPTY_SET
                } finally {
                    cursor?.close()
                }
                val source = a2.c_2(payloads, 6)
                val observable = uk.f_2(source)
                val looper = store.g.looper
                // Delivery goes through a kind-19 adapter on store.g's looper, whose schedule
                // posts each emission to that looper.
                val scheduler = DispatchAdapter(looper, 19)
                gg.h_2(observable, false, scheduler, 29).apply(observer) as uk.j
            }
            16 -> (value as DispatchAdapter).apply(input) as uk.f_2
            17 -> {
                @Suppress("UNCHECKED_CAST")
                val mapped = (value as uk.b_2<Any?, Any?>).apply(input)
                uk.f_2(a2.c_2(mapped, 6))
            }
            else -> {
                // Emits nothing when the input equals the last value seen.
                val holder = value as a2.c_2
                val last = holder.b
                // holder.b keeps the last value passed on. A null last value never counts as a
                // repeat, so inputs A, A, B emit A, nothing, then B.
                if (last != null && input == last) {
                    uk.f_2(lb.z_2(24))
                } else {
                    holder.b = input
                    uk.f_2(a2.c_2(input, 6))
                }
            }
        }
    }

    /**
     * Returns null when the holder a is absent; otherwise returns its c field.
     */
    override fun b(): le.p1_2? {
        val holder = (value as se.d_2).a
        if (holder != null) {
            return holder.c as le.d0_2
        }
        return null
    }

    override fun c(initialValue: l_2, targetValue: l_2, initialVelocity: l_2): l_2 =
        (value as lb.y0_2).c(initialValue, targetValue, initialVelocity)

    /**
     * A statSize of -1 marks a descriptor that is not a regular file. It is closed before the
     * throw so it is not left open. On success, the AutoCloseInputStream takes over the descriptor
     * and closes it when the stream closes.
     */
    @Throws(IOException::class)
    override fun d(): FileChannel {
        val descriptor = value as ParcelFileDescriptor
        if (descriptor.statSize == -1L) {
            descriptor.close()
            throw IllegalArgumentException("Not a file: $descriptor")
        }
        return ParcelFileDescriptor.AutoCloseInputStream(descriptor).channel
    }

    /**
     * Only format 15 is accepted, and the message names the rejected format. The contents get a
     * leading "0" and go to the ug.f_2 in value with format 8, so "036000291452" is passed as
     * "0036000291452".
     */
    override fun e(contents: String?, format: Int, hints: EnumMap<*, *>?): qg.b_2 {
        if (format != 15) {
            throw IllegalArgumentException("Can only encode UPC-A, but got " + de.j.x(format))
        }
        val padded = "0" + contents
        return (value as ug.f_2).e(padded, 8, hints)
    }

    override fun f(): File = (value as se.d_2).a.b as File

    /**
     * g, j and n only check value: Objects.requireNonNull throws NullPointerException when no
     * Analytics instance is held, and otherwise nothing happens.
     */
    override fun g(log: kj.a_2, exception: Exception) {
        Objects.requireNonNull(value as Analytics?)
    }

    /**
     * index is ignored. Kind 26 returns its x.u_2, and every other kind casts value to t_2.
     */
    override fun get(index: Int): t_2 {
        return when (kind) {
            26 -> value as x.u_2
            else -> value as t_2
        }
    }

    override fun h(): File = (value as se.d_2).b

    override fun i(): File = (value as se.d_2).d

    override fun j(log: kj.a_2) {
        Objects.requireNonNull(value as Analytics?)
    }

    override fun k(playTime: Long, initialValue: l_2, targetValue: l_2, initialVelocity: l_2): l_2 =
        (value as lb.y0_2).k(playTime, initialValue, targetValue, initialVelocity)

    override fun l(): File = (value as se.d_2).f

    override fun m(initialValue: l_2, targetValue: l_2, initialVelocity: l_2): Long =
        (value as lb.y0_2).m(initialValue, targetValue, initialVelocity)

    override fun n(log: kj.a_2) {
        Objects.requireNonNull(value as Analytics?)
    }

    /**
     * Throws NullPointerException when value is null; otherwise it always returns false.
     */
    override fun o(): Boolean {
        Objects.requireNonNull(value as lb.y0_2?)
        return false
    }

    /**
     * The exception is checked first: an exception resumes the continuation with failure, a
     * cancelled task without one cancels it, and otherwise it resumes with the task's result. Each
     * path returns after exactly one resume or cancel.
     */
    override fun onComplete(task: Task<Any?>) {
        val exception = task.exception
        @Suppress("UNCHECKED_CAST")
        val continuation = value as kotlinx.coroutines.CancellableContinuation<Any?>
        if (exception == null) {
            if (task.isCanceled) {
                continuation.cancel(null)
                return
            }
            continuation.resumeWith(Result.success(task.result))
            return
        }
        continuation.resumeWith(Result.failure(exception))
    }

    override fun p(playTime: Long, initialValue: l_2, targetValue: l_2, initialVelocity: l_2): l_2 =
        (value as lb.y0_2).p(playTime, initialValue, targetValue, initialVelocity)

    override fun q(): File = (value as se.d_2).c

    /**
     * Handles one EBML binary element of contentSize bytes. Ids 161 and 163 carry laced sample
     * data and pick up from parser.G: 0 before the track number is read, 1 before the header and
     * lace sizes, 2 once sizes are known. The other ids read fixed fields into parser.u or skip
     * their bytes, and any unlisted id throws.
     */
    @Throws(k1_2::class)
    fun binaryElement(id: Int, contentSize: Int, input: o8.g_2) {
        val parser = value as u8.d_2
        val tracks = parser.c
        if (id == 161 || id == 163) {
            val state = parser.G
            val scratch = parser.g
            if (state == 0) {
                val reader = parser.b
                // Reads the track number as a varint of up to 8 bytes. N, taken from reader.c, is
                // subtracted from contentSize in every size computed below.
                parser.M = reader.c(input, false, true, 8).toInt()
                parser.N = reader.c
                parser.I = -9223372036854775807L
                parser.G = 1
                scratch.C(0)
            }
            // Elements for a track that is not in tracks are skipped whole, minus the N bytes
            // already consumed, and G returns to 0.
            val track = tracks.get(parser.M) as u8.c_2?
            if (track == null) {
                input.p(contentSize - parser.N)
                parser.G = 0
                return
            }
            Objects.requireNonNull(track.X)
            if (parser.G == 1) {
                parser.j(input, 3)
                // Lacing is bits 1 and 2 of header byte 2: 0 none, 1 Xiph, 2 fixed size, 3 EBML,
                // matching the branches below. A byte of 0x06 gives 3.
                val lacing = ((scratch.d as ByteArray)[2].toInt() and 6) shr 1
                if (lacing == 0) {
                    parser.K = 1
                    var sizes = parser.L
                    // L is reused across elements and is only replaced when too short, with at
                    // least double its old length.
                    if (sizes == null) {
                        sizes = IntArray(1)
                    } else if (sizes.size < 1) {
                        sizes = IntArray(Math.max(sizes.size * 2, 1))
                    }
                    parser.L = sizes
                    // Without lacing the one sample is everything after the track number and the 3
                    // header bytes. contentSize 100 with N 1 gives 96.
                    sizes[0] = contentSize - parser.N - 3
                } else {
                    parser.j(input, 4)
                    // Byte 3 holds the lace count minus one, so 0 means one sample and 255 means
                    // 256.
                    val count = ((scratch.d as ByteArray)[3].toInt() and 0xff) + 1
                    parser.K = count
                    var sizes = parser.L
                    if (sizes == null) {
                        sizes = IntArray(count)
                    } else if (sizes.size < count) {
                        sizes = IntArray(Math.max(sizes.size * 2, count))
                    }
                    parser.L = sizes
                    if (lacing != 2) {
                        if (lacing == 1) {
                            // Xiph lacing: each size is a run of 255 bytes ended by a smaller byte.
                            var sampleIndex = 0
                            var totalSize = 0
                            var headerSize = 4
                            // Every sample but the last reads lace bytes until one is below 255.
                            // The bytes 255, 255, 10 give a size of 520 and move headerSize
                            // forward by 3.
                            while (sampleIndex < parser.K - 1) {
                                parser.L[sampleIndex] = 0
                                while (true) {
                                    val nextHeaderSize = headerSize + 1
                                    parser.j(input, nextHeaderSize)
                                    val laceByte = (scratch.d as ByteArray)[headerSize].toInt() and 0xff
                                    parser.L[sampleIndex] += laceByte
                                    val sampleSize = parser.L[sampleIndex]
                                    headerSize = nextHeaderSize
                                    if (laceByte != 255) {
                                        totalSize += sampleSize
                                        sampleIndex++
                                        break
                                    }
                                }
                            }
                            // The last sample takes the rest: contentSize minus N, the header
                            // bytes read and the sum of the earlier sizes.
                            parser.L[parser.K - 1] = contentSize - parser.N - headerSize - totalSize
                        } else {
                            if (lacing != 3) {
                                throw k1_2.a("Unexpected lacing value: $lacing", null)
                            }
                            // EBML lacing: first size is a varint, the others are signed differences.
                            var sampleIndex = 0
                            var totalSize = 0
                            var headerSize = 4
                            while (sampleIndex < parser.K - 1) {
                                parser.L[sampleIndex] = 0
                                var readPosition = headerSize + 1
                                parser.j(input, readPosition)
                                // A zero first byte has no length bit set, so no varint length can
                                // be found.
                                if ((scratch.d as ByteArray)[headerSize].toInt() == 0) {
                                    throw k1_2.a("No valid varint length mask found", null)
                                }
                                var readValue = 0L
                                var nextHeaderSize = readPosition
                                // The first set bit gives the varint length: bit 7 means 1 byte,
                                // bit 6 means 2, and so on. That marker bit is masked off and the
                                // following bytes are appended big-endian.
                                for (maskIndex in 0 until 8) {
                                    val lengthMask = 1 shl (7 - maskIndex)
                                    if (((scratch.d as ByteArray)[headerSize].toInt() and lengthMask) == 0) {
                                        continue
                                    }
                                    nextHeaderSize = readPosition + maskIndex
                                    parser.j(input, nextHeaderSize)
                                    readValue = ((scratch.d as ByteArray)[headerSize].toInt() and 0xff and lengthMask.inv()).toLong()
                                    while (readPosition < nextHeaderSize) {
                                        readValue = (readValue shl 8) or
                                            ((scratch.d as ByteArray)[readPosition].toInt() and 0xff).toLong()
                                        readPosition++
                                    }
                                    if (sampleIndex > 0) {
                                        // Sizes after the first are signed differences stored with
                                        // a bias. Subtracting 2^(7n-1)-1 for an n-byte varint
                                        // centres them, so the single byte 0x81 gives 1 - 63 =
                                        // -62.
                                        readValue -= (1L shl (maskIndex * 7 + 6)) - 1L
                                    }
                                    break
                                }
                                if (readValue < Int.MIN_VALUE || readValue > Int.MAX_VALUE) {
                                    throw k1_2.a("EBML lacing sample size out of range.", null)
                                }
                                var sampleSize = readValue.toInt()
                                val laceSizes = parser.L
                                if (sampleIndex != 0) {
                                    // Each difference is added to the previous sample's size to
                                    // get this one.
                                    sampleSize += laceSizes[sampleIndex - 1]
                                }
                                laceSizes[sampleIndex] = sampleSize
                                totalSize += sampleSize
                                sampleIndex++
                                headerSize = nextHeaderSize
                            }
                            parser.L[parser.K - 1] = contentSize - parser.N - headerSize - totalSize
                        }
                    } else {
                        // Fixed-size lacing: all samples share the remaining bytes equally.
                        val laceSize = contentSize - parser.N - 4
                        val laceCount = parser.K
                        Arrays.fill(sizes, 0, laceCount, laceSize / laceCount)
                    }
                }
                val header = scratch.d as ByteArray
                // Signed 16-bit big-endian value: byte 0 keeps its sign and byte 1 is masked, so
                // bytes 0xFF 0xFE give -2.
                val relativeTimecode = (header[1].toInt() and 0xff) or (header[0].toInt() shl 8)
                val clusterTimecode = parser.B
                // B is the value integerElement stores for id 231, so H is that plus the converted
                // relative timecode.
                parser.H = parser.l(relativeTimecode.toLong()) + clusterTimecode
                // O is 1 when track.d is 2, or for id 163 when bit 7 of header byte 2 is set;
                // otherwise it is 0.
                parser.O = if (track.d != 2 && (id != 163 || ((scratch.d as ByteArray)[2].toInt() and 0x80) != 128)) 0 else 1
                parser.G = 2
                parser.J = 0
            }
            if (id == 163) {
                // For id 163 each lace is written and passed to f at once, its time offset from H
                // by J * track.e / 1000. G then returns to 0 for the next element.
                while (parser.J < parser.K) {
                    val written = parser.m(input, track, parser.L[parser.J], false)
                    parser.f(track, parser.H + parser.J * track.e / 1000, parser.O, written, 0)
                    parser.J++
                }
                parser.G = 0
                return
            }
            // For id 161 each size in L is replaced by what m returns, with no f call here, and G
            // stays at 2.
            while (parser.J < parser.K) {
                val index = parser.J
                val sizes = parser.L
                sizes[index] = parser.m(input, track, sizes[index], true)
                parser.J++
            }
            return
        }
        when (id) {
            // Acts only while G is 2. When P, set by integerElement for id 238, is 4 and the
            // track's b is "V_VP9", the bytes are read into parser.n; in every other case they are
            // skipped.
            165 -> if (parser.G == 2) {
                val track = tracks.get(parser.M) as u8.c_2?
                if (parser.P == 4 && "V_VP9" == track!!.b) {
                    val additional = parser.n
                    additional.C(contentSize)
                    input.h(additional.d as ByteArray, 0, contentSize, false)
                    return
                }
                input.p(contentSize)
            }
            16877 -> {
                parser.e(id)
                val track = parser.u
                val addIdType = track.g
                // Only the two listed values of u.g keep their bytes in u.N; any other value skips
                // the content.
                if (addIdType != 1685485123 && addIdType != 1685480259) {
                    input.p(contentSize)
                    return
                }
                val config = ByteArray(contentSize)
                track.N = config
                input.h(config, 0, contentSize, false)
            }
            16981 -> {
                parser.e(id)
                val stripped = ByteArray(contentSize)
                parser.u.i = stripped
                input.h(stripped, 0, contentSize, false)
            }
            18402 -> {
                val cryptoBytes = ByteArray(contentSize)
                input.h(cryptoBytes, 0, contentSize, false)
                parser.e(id)
                parser.u.j = o8.u_2(1, 0, 0, cryptoBytes)
            }
            21419 -> {
                // Right-aligns up to 4 bytes in a zeroed 4-byte buffer, so the 2 bytes 0x12 0x34
                // read as 0x00001234 once w() reads from position 0.
                val seekId = parser.i
                Arrays.fill(seekId.d as ByteArray, 0.toByte())
                input.h(seekId.d as ByteArray, 4 - contentSize, contentSize, false)
                seekId.H(0)
                parser.w = seekId.w().toInt()
            }
            25506 -> {
                parser.e(id)
                val codecPrivate = ByteArray(contentSize)
                parser.u.k = codecPrivate
                input.h(codecPrivate, 0, contentSize, false)
            }
            30322 -> {
                parser.e(id)
                val projection = ByteArray(contentSize)
                parser.u.v = projection
                input.h(projection, 0, contentSize, false)
            }
            else -> throw k1_2.a("Unexpected id: $id", null)
        }
    }

    fun componentsFor(module: String): Collection<*> {
        // Maps a module name to a group number for componentsOfGroup. An unknown name is logged
        // and gives an empty list.
        return when (module) {
            "analytics" -> componentsOfGroup(1)
            "in_app_v2" -> componentsOfGroup(3)
            "named_user" -> componentsOfGroup(5)
            "chat" -> componentsOfGroup(8)
            "push" -> componentsOfGroup(0)
            "preference_center" -> componentsOfGroup(10)
            "automation" -> componentsOfGroup(4)
            "message_center" -> componentsOfGroup(2)
            "channel" -> componentsOfGroup(7)
            "contact" -> componentsOfGroup(9)
            "location" -> componentsOfGroup(6)
            else -> {
                com.urbanairship.n_2.g("Unable to find module: %s", module)
                Collections.EMPTY_LIST
            }
        }
    }

    fun getBreadcrumbs(): JSONArray {
        try {
            // The stored text is parsed only when qa.b_2.x is false for it. In every other case,
            // including a parse error, which is logged, an empty array is returned.
            val stored = (value as com.facebook.a_2).c("breadcrumbs")
            if (!qa.b_2.x(stored)) {
                return JSONArray(stored)
            }
        } catch (e: Exception) {
            qa.b_2.o("hsPerStore", "Error Getting BreadCrumbs", e)
        }
        return JSONArray()
    }

    /** Groups the registered components lazily and returns those of [group]. */
    fun componentsOfGroup(group: Int): Set<*> {
        // A null value means the groups are not built yet. The first call groups every component
        // from UAirship.f().a by its a() and caches the SparseArray in value, so later calls reuse
        // that grouping.
        if (value as SparseArray<*>? == null) {
            val components = UAirship.f().a
            val groups = SparseArray<Any?>()
            @Suppress("UNCHECKED_CAST")
            for (component in components as ArrayList<com.urbanairship.b_2>) {
                @Suppress("UNCHECKED_CAST")
                var members = groups.get(component.a()) as MutableSet<Any?>?
                if (members == null) {
                    members = HashSet()
                    groups.put(component.a(), members)
                }
                members.add(component)
            }
            value = groups
        }
        @Suppress("UNCHECKED_CAST")
        return (value as SparseArray<Any?>).get(group, Collections.EMPTY_SET) as Set<*>
    }

    fun getPushToken(): String? = (value as com.facebook.a_2).c("current_push_token")

    fun getFailedEvents(): JSONArray {
        return try {
            // Returns an empty array when qa.b_2.x is true for the stored text or when parsing
            // throws; the error is logged, not rethrown.
            val stored = (value as com.facebook.a_2).c("failed_analytics_events")
            if (qa.b_2.x(stored)) {
                JSONArray()
            } else {
                JSONArray(stored)
            }
        } catch (e: Exception) {
            qa.b_2.o("hsPerStore", "Error getting failed events", e)
            JSONArray()
        }
    }

    /**
     * A missing key reads as 0.
     */
    fun getInt(key: String?): Int = (value as com.facebook.a_2).a.getInt(key, 0)

    /**
     * value here is another adapter whose own value is the store. The stored JSON's entry for key
     * has its placeholder text replaced by count, so "{n} new" with placeholder "{n}" and count 3
     * gives "3 new". Missing or unreadable data falls back to the fixed message.
     */
    fun unreadCountMessage(count: Int, key: String?): String {
        val content = ((value as DispatchAdapter).value as com.facebook.a_2).c("notification_content")
        val empty = qa.b_2.x(content)
        var json: JSONObject? = null
        if (!empty) {
            try {
                json = JSONObject(content)
            } catch (e: Exception) {
                qa.b_2.o("genricDataMngr", "Error in reading unread count notification content", e)
            }
        }
        if (json == null) {
            return "You have new messages"
        }
        return try {
            json.getString(key).replace(json.getString("placeholder"), count.toString())
        } catch (e: Exception) {
            qa.b_2.o("genricDataMngr", "Error in constructing unread count string", e)
            "You have new messages"
        }
    }
}
