/*
 * Writes tagged fields into a Parcel and provides a set of unrelated helpers. Each Parcel field
 * begins with an int header. The id sits in the low 16 bits. Fixed-size values put their byte size
 * in the high 16 bits. Variable-size values instead get an int length that beginObjectHeader
 * reserves and finishObjectHeader back-fills, so these two calls must always be paired around the
 * payload. The other helpers build Play Store intents, check app-op permissions, run Room
 * callables on coroutine dispatchers, and parse HTTP Vary headers and Okio integer lines.
 */
package app.misc

import android.animation.TimeInterpolator
import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Binder
import android.os.Build
import android.os.Bundle
import android.os.CancellationSignal
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import androidx.room.a0_2
import androidx.room.l0_2
import ap.w_2
import app.dispatch3.E0
import app.dispatch3.J
import app.dispatch3.q0
import com.facebook.internal.b0_2
import com.moloco.sdk.internal.error.crash.data.local.CrashReportDb_Impl
import cp.t_2
import cp.u_2
import fn.v_2
import go.C
import go.O
import go.b1_2
import jo.d1_2
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.suspendCancellableCoroutine
import app.analytics.x_2
import app.analytics.z_2
import n1.p_2
import u1.r_2
import xp.X
import xp.Y
import java.io.IOException
import java.util.Objects
import java.util.TreeSet
import java.util.concurrent.Callable

fun writeParcelable(parcel: Parcel, id: Int, parcelable: Parcelable?, flags: Int) {
    // A null parcelable writes nothing at all, so the field is simply absent rather than encoded
    // as empty.
    if (parcelable != null) {
        val start: Int = beginObjectHeader(parcel, id)
        parcelable.writeToParcel(parcel, flags)
        finishObjectHeader(parcel, start)
    }
}

fun writeString(parcel: Parcel, id: Int, str: String?) {
    if (str == null) return

    val position = beginObjectHeader(parcel, id)
    parcel.writeString(str)
    finishObjectHeader(parcel, position)
}

fun writeStringList(parcel: Parcel, list: List<String?>?, id: Int) {
    if (list == null) return

    val pos = beginObjectHeader(parcel, id)
    parcel.writeStringList(list)
    finishObjectHeader(parcel, pos)
}

fun writeParcelableArray(parcel: Parcel, id: Int, array: Array<Parcelable?>?, flags: Int) {
    if (array == null) return

    val start = beginObjectHeader(parcel, id)
    // The count is written before the elements so the reader knows how many nested entries follow.
    val count = array.size
    parcel.writeInt(count)

    for (i in 0 until count) {
        val element = array[i]
        if (element == null) {
            // A lone 0 int marks a null slot. Non-null elements start with their byte length from
            // writeNestedParcelable instead.
            parcel.writeInt(0)
        } else {
            writeNestedParcelable(parcel, element, flags)
        }
    }

    finishObjectHeader(parcel, start)
}

fun writeParcelableList(outParcel: Parcel, list: List<Parcelable?>?, id: Int) {
    if (list == null) return
    val pos = beginObjectHeader(outParcel, id)
    val count = list.size
    outParcel.writeInt(count)
    for (i in 0 until count) {
        val element = list[i]
        if (element == null) {
            outParcel.writeInt(0)
        } else {
            // List elements are always written with flags 0, unlike the array variant, which
            // passes its caller's flags.
            writeNestedParcelable(outParcel, element, 0)
        }
    }
    finishObjectHeader(outParcel, pos)
}

// Maps a zero-based ordinal to its value in 1..6, defaulting to 1.
fun valueForOrdinal(ordinal: Int): Int {
    // Any ordinal from 0 to 5 returns ordinal + 1, so 3 gives 4. Anything else, such as 7 or -1,
    // falls through to 1.
    val values = intArrayOf(1, 2, 3, 4, 5, 6)
    for (index in 0 until 6) {
        val value = values[index]
        if (value - 1 == ordinal) {
            return value
        }
    }
    return 1
}

// Writes the field header with a placeholder length and returns the position after it.
fun beginObjectHeader(parcel: Parcel, id: Int): Int {
    // Setting all high 16 bits marks a length-prefixed field. The id must stay below 0x10000 or it
    // would spill into that marker. The 0 that follows is the length placeholder.
    parcel.writeInt(id or -0x10000)
    parcel.writeInt(0)
    return parcel.dataPosition()
}

fun buildPlayStorePlay(
    packageName: String,
    installReferrer: String,
    extraParams: Map<String, String>?
): Intent {
    val builder = Uri.Builder()
        .scheme("https")
        .authority("play.google.com")
        .path("store/apps/details")
        .appendQueryParameter("id", packageName)
        .appendQueryParameter("referrer", installReferrer)

    if (extraParams != null) {
        for ((key, value) in extraParams) {
            // Skipping id and referrer keeps the extra parameters from duplicating the two values
            // already set above.
            if (key == "id" || key == "referrer") {
                continue
            }
            builder.appendQueryParameter(key, value)
        }
    }

    val uri = builder.build()
    return Intent("android.intent.action.VIEW", uri).apply {
        // Restricting the intent to the Play Store package keeps another browser or app from
        // handling the link.
        `package` = "com.android.vending"
    }
}

fun buildPlayStoreOverlayIntent(
    packageId: String,
    referrer: String,
    callerId: String,
    extraParams: Map<String, String?>
): Intent {
    // This uses the short "d" path from buildPlayStoreUri, not store/apps/details, and adds
    // overlay extras that buildPlayStorePlay lacks.
    val intent = Intent("android.intent.action.VIEW", buildPlayStoreUri(packageId, referrer, extraParams))
    intent.`package` = "com.android.vending"
    intent.putExtra("overlay", true)
    intent.putExtra("callerId", callerId)
    intent.putExtra("hsdp_caller_source", "hpoa")
    return intent
}

// Fills in the length of the field started by beginObjectHeader.
fun finishObjectHeader(parcel: Parcel, start: Int) {
    val at = parcel.dataPosition()
    // start - 4 is the placeholder written by beginObjectHeader. With start 8 and a data end of
    // 20, the length 12 goes at offset 4, and the position then returns to 20.
    parcel.setDataPosition(start - 4)
    parcel.writeInt(at - start)
    parcel.setDataPosition(at)
}

fun buildPlayStoreUri(
    packageId: String,
    referrer: String,
    extraParams: Map<String, String?>
): Uri {
    val builder = Uri.Builder()
        .scheme("https")
        .authority("play.google.com")
        .path("d")
        .appendQueryParameter("id", packageId)
        .appendQueryParameter("referrer", referrer)

    for ((key, value) in extraParams) {
        if (key.equals("id") ||
            key.equals("referrer")
        ) {
            continue
        }
        builder.appendQueryParameter(key, value)
    }

    return builder.build()
}

fun writeNestedParcelable(outParcel: Parcel, parcelable: Parcelable, flags: Int) {
    val headerPos = outParcel.dataPosition()
    // The 1 is only a placeholder. It is overwritten with the payload length, which keeps it
    // distinct from the 0 written for null elements.
    outParcel.writeInt(1)
    val startPos = outParcel.dataPosition()
    parcelable.writeToParcel(outParcel, flags)
    val endPos = outParcel.dataPosition()

    outParcel.setDataPosition(headerPos)
    outParcel.writeInt(endPos - startPos)
    outParcel.setDataPosition(endPos)
}

// Packs start into the high and end into the low 32 bits.
fun packRange(start: Int, end: Int): Long {
    require(start >= 0) { "start cannot be negative. [start: $start]" }
    require(end >= 0) { "end cannot negative. [end: $end]" }
    r_2.c
    // Masking end keeps it to the low 32 bits. For example, start 1 and end 2 pack to
    // 0x0000000100000002.
    return start.toLong() shl 32 or (end.toLong() and 0xffffffffL)
}

fun getAppContext(context: Context?): Context {
    if (context != null) {
        // A non-null context refreshes the cached application context. A null context returns
        // whatever was stored by an earlier call.
        ParcelReader.value = context.applicationContext
    }
    return ParcelReader.value
}

fun View.animateVisibility(show: Boolean, duration: Long, interpolator: TimeInterpolator, endAction: w_2?) {
    // Cancelling first stops an in-flight fade in the other direction from finishing after this
    // one and overriding it.
    animate().cancel()

    if (show) {
        // The view is made visible before the fade-in starts so the alpha change can be seen.
        visibility = View.VISIBLE
        animate().alpha(1.0f).setDuration(duration).setInterpolator(interpolator)
            .withEndAction(b0_2(endAction, 20))
            .start()
        return
    }
    animate().alpha(0.0f).setDuration(duration).setInterpolator(interpolator)
        .withEndAction(com.ironsource.environment.thread.c_2(6, this, endAction))
        .start()
}

fun checkAppOpPermission(context: Context, permission: String): Int {
    val pid: Int = android.os.Process.myPid()
    val uid: Int = android.os.Process.myUid()
    var packageName: String? = context.packageName

    // A permission denied by the platform check is returned at once, without consulting app ops.
    if (context.checkPermission(permission, pid, uid) == PackageManager.PERMISSION_DENIED) {
        return PackageManager.PERMISSION_DENIED
    }

    val op = p2.m_2.d(permission)
    // When p2.m_2.d returns null for the permission, the runtime grant alone decides the result.
    if (op == null) {
        return PackageManager.PERMISSION_GRANTED
    }

    if (packageName == null) {
        val packagesForUid = context.packageManager.getPackagesForUid(uid)
        // Without a package name, the first package for the uid is used. If the uid has no
        // packages, the check is denied.
        if (packagesForUid == null || packagesForUid.size <= 0) {
            return PackageManager.PERMISSION_DENIED
        }
        packageName = packagesForUid[0]
    }

    val mode = if (android.os.Process.myUid() == uid && Objects.equals(context.packageName, packageName)) {
        if (Build.VERSION.SDK_INT >= 29) {
            val manager = p2.n_2.c(context)
            // On API 29 and later, the calling uid is checked first. Only if that yields 0 is the
            // check repeated with this process's uid and p2.n_2.b(context).
            var result = p2.n_2.a(manager, op, Binder.getCallingUid(), packageName)
            if (result == 0) {
                result = p2.n_2.a(manager, op, uid, p2.n_2.b(context))
            }
            result
        } else {
            p2.m_2.c(p2.m_2.a(context, AppOpsManager::class.java), op, packageName)
        }
    } else {
        p2.m_2.c(p2.m_2.a(context, AppOpsManager::class.java), op, packageName)
    }

    // -2: permission held, but denied by the app op
    return if (mode != AppOpsManager.MODE_ALLOWED) {
        -2
    } else {
        PackageManager.PERMISSION_GRANTED
    }
}

fun checkNonNegative(value: Long, field: String) {
    require(value >= 0L) { field }
}

fun createFlow(
    db: a0_2,
    inTransaction: Boolean,
    tableNames: Array<String>,
    callable: Callable<*>
): d1_2 {
    val flow = androidx.room.f_2(inTransaction, db, tableNames, callable, null)
    return d1_2(flow)
}

fun createFontResolver(
    context: Context
): z1.e_2 {
    val loader = z_2(27)
    context.applicationContext
    // fontWeightAdjustment exists only from API 31, so older devices use an adjustment of 0.
    val weightAdjustment = if (Build.VERSION.SDK_INT >= 31) {
        context.resources.configuration.fontWeightAdjustment
    } else {
        0
    }
    return z1.e_2(loader, z1.a_2(weightAdjustment))
}

suspend fun execute(db: a0_2, callable: Callable<*>): Any? {
    // When the database is open and already inside a transaction, the callable runs directly on
    // the current thread instead of being dispatched.
    if (db.isOpenInternal && db.inTransaction()) {
        return callable.call()
    }
    val transaction = coroutineContext.get(l0_2.c) as l0_2?
    val dispatcher = if (transaction != null) {
        transaction.a
    } else {
        Y(db)
    }
    return O(dispatcher, androidx.room.g_2(callable, null))
}

suspend fun executeCancellable(
    db: CrashReportDb_Impl,
    signal: CancellationSignal,
    callable: Callable<*>
): Any? {
    if (db.isOpenInternal && db.inTransaction()) {
        return callable.call()
    }
    val transaction = coroutineContext.get(l0_2.c) as l0_2?
    val dispatcher = if (transaction != null) {
        transaction.a
    } else {
        X(db)
    }
    return suspendCancellableCoroutine { continuation ->
        val job = C(b1_2.a, dispatcher, null, androidx.room.h_2(callable, continuation, null), 2)
        // Both the CancellationSignal and the launched job go to the handler that runs when the
        // coroutine is cancelled.
        continuation.invokeOnCancellation(
            a1.n_2(5, signal, job)
        )
    }
}

fun warmUpDispatcher() {
    eo.a_2.d
}

fun inRange(start: Int, end: Int, value: Double): Boolean {
    // The range is half-open. With start 0 and end 10, 9.99 is inside and 10.0 is not.
    return value >= start && value < end
}

fun computeUrlDigest(url: u_2): String {
    qp.j.d
    var encoded = url.h
    // The digest is MD5 over url.h, and the returned string comes from digest.e().
    val md5 = x_2.j(encoded)
    val digest = md5.c("MD5")
    return digest.e()
}

fun v0.j.withModifier(callback: tn.e_2): v0.j {
    return e(p_2(callback))
}

fun readInt(
    source: qp.a0_2
): Int {
    return try {
        val value = source.readDecimalLong()
        val trailing = source.readUtf8LineStrict(Long.MAX_VALUE)
        // Only values from 0 to Int.MAX_VALUE with nothing else on the line pass. For example,
        // "42" yields 42, while "42 x" throws "expected an int but was \"42 x\"".
        if (value >= 0L && value <= Int.MAX_VALUE && trailing.isEmpty()) {
            value.toInt()
        } else {
            val msg = "expected an int but was \"" + value + trailing + "\""
            throw IOException(msg)
        }
    } catch (nfe: NumberFormatException) {
        // A malformed number is rethrown as IOException so callers handle a single exception type.
        throw IOException(nfe.message)
    }
}

fun v0.j.withEventTracking(condition: Boolean, properties: tn.e_2): v0.j {
    return com.facebook.appevents.r_2.m(
        this,
        y.a0_2(3, properties, condition)
    )
}

fun varyFields(
    headers: t_2
): Set<String> {
    var fields: TreeSet<String>? = null

    val count = headers.size()
    var index = 0

    while (index < count) {
        // Header names are matched to Vary ignoring case. Matching lines accumulate, so values
        // from several Vary headers are merged.
        if (!"Vary".equals(headers.c(index), ignoreCase = true)) {
            ++index
        } else {
            val value = headers.f(index)
            if (fields == null) {
                J()
                // The case-insensitive set collapses "Accept" and "accept" into one entry and
                // keeps names sorted.
                fields = TreeSet(String.CASE_INSENSITIVE_ORDER)
            }

            // Each comma-separated token goes through E0 before being added.
            val tokens = q0(value, charArrayOf(','))
            for (token in tokens) {
                fields.add(E0(token).toString())
            }

            ++index
        }
    }

    // When no Vary header exists, the set is never created and v_2.a is returned.
    val result: Set<String> = fields ?: v_2.a
    return result
}

fun writeBoolean(parcel: Parcel, id: Int, value: Boolean) {
    // 262144 is 0x40000, which records a 4-byte payload in the high half of the header, as the
    // other int-sized writers do.
    parcel.writeInt(262144 or id)
    parcel.writeInt(if (value) 1 else 0)
}

fun writeBooleanObject(parcel: Parcel, id: Int, boxed: Boolean?) {
    // A null Boolean writes nothing, so the field is absent rather than false.
    val value = boxed ?: return
    parcel.writeInt(0x40000 or id)
    parcel.writeInt(if (value) 1 else 0)
}

fun writeBundle(parcel: Parcel, id: Int, bundle: Bundle?) {
    if (bundle == null) {
        return
    }
    val start = beginObjectHeader(parcel, id)
    parcel.writeBundle(bundle)
    finishObjectHeader(parcel, start)
}

fun writeByteArray(parcel: Parcel, array: ByteArray?) {
    if (array == null) {
        return
    }
    // The field id is fixed at 2 here instead of being passed in.
    val origPos = beginObjectHeader(parcel, 2)
    parcel.writeByteArray(array)
    finishObjectHeader(parcel, origPos)
}

fun writeFloat(parcel: Parcel, id: Int, value: Float) {
    parcel.writeInt(0x40000 or id)
    parcel.writeFloat(value)
}

fun writeStrongBinder(parcel: Parcel, id: Int, binder: IBinder?) {
    if (binder == null) return

    val start = beginObjectHeader(parcel, id)
    parcel.writeStrongBinder(binder)
    finishObjectHeader(parcel, start)
}

fun writeInt(parcel: Parcel, id: Int, value: Int) {
    parcel.writeInt(0x40000 or id)
    parcel.writeInt(value)
}

fun writeIntArray(parcel: Parcel, id: Int, array: IntArray?) {
    if (array == null) {
        return
    }
    val start = beginObjectHeader(parcel, id)
    parcel.writeIntArray(array)
    finishObjectHeader(parcel, start)
}

fun writeLong(parcel: Parcel, id: Int, value: Long) {
    // 0x80000 records an 8-byte payload for the long.
    parcel.writeInt(0x80000 or id)
    parcel.writeLong(value)
}

fun writeLongObject(parcel: Parcel, id: Int, longObj: Long?) {
    // A null Long writes no header and no value.
    longObj?.let {
        parcel.writeInt(0x80000 or id)
        parcel.writeLong(it)
    }
}
