/*
 * Bundles many unrelated callback roles in one class. The constructor chosen fixes kind and an
 * untyped delegate, and most methods cast delegate to the one type their role needs, so an
 * instance serves only the methods that match how it was built. Roles include image memory-cache
 * lookup and key building, a composite over an array of w0_2 that merges timestamps and advances
 * its members together, crash-reporting hooks, inset and swipe-dismiss handlers for Material
 * views, profile-installer result logging, executor submission and wrapping ad HTML in a sandboxed
 * iframe. Only onApplyWindowInsets and then branch on kind, and k swaps delegate for the receiver
 * that t reads.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze

import app.json.i_2
import app.dispatch.c0_2
import app.background.g_2
import android.content.ClipDescription
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Base64
import android.util.Log
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import androidx.profileinstaller.ProfileInstallReceiver
import b5.j
import c3.m2_2
import c3.x_2
import app.compose.q_2
import coil.memory.MemoryCache.Key
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.behavior.SwipeDismissBehavior
import com.microsoft.appcenter.crashes.Crashes
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidBridge
import d3.t_2
import g5.h_2
import g5.n_2
import app.installation.k_2
import app.installation.w_2
import java.io.File
import java.io.IOException
import java.io.Serializable
import java.util.Objects
import java.util.concurrent.ExecutorService
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import k9.w0_2
import kotlinx.coroutines.Dispatchers
import ad.util.t1_2
import org.json.JSONException
import org.json.JSONObject
import app.imageloader.l_2

// Shared implementation of several callbacks; [kind] selects the behaviour where it differs.
class TaggedDelegate : cj.b_2, e5.f_2, x_2, ge.b_2, he.a_2, ge.a_2, h4.c_2, t_2, SuccessContinuation<Any?, Void>, w0_2 {
    /**
     * Set once by the constructor. onApplyWindowInsets treats 11 as the app bar case and then
     * treats 25 as the crash-time case; every other value takes the other branch.
     */
    @JvmField
    val kind: Int

    /**
     * Holds the role object whose runtime type each method assumes when it casts. It stays null
     * after the (kind, flag) constructor, and k replaces it wholesale.
     */
    @JvmField
    var delegate: Any? = null

    /**
     * The third argument is accepted but never stored or read.
     */
    constructor(kind: Int, delegate: Any?, ignored: Any?) {
        this.kind = kind
        this.delegate = delegate
    }

    /**
     * Always kind 2; the delegate is built by c2.a_2 from fp.c_2.i together with both arguments.
     */
    constructor(maxIdle: Int, keepAlive: Long) {
        this.kind = 2
        this.delegate = c2.a_2(fp.c_2.i, maxIdle, keepAlive)
    }

    /**
     * The flag is not stored, so delegate keeps its null default until something such as k assigns
     * it.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    /**
     * Same as the three-argument form but with delegate first and no unused argument.
     */
    constructor(delegate: Any?, kind: Int) {
        this.kind = kind
        this.delegate = delegate
    }

    /**
     * Picks the delegate from kind: 17 gets an empty LinkedHashSet and 27 gets i_2(8). Any other
     * value, including values used by other roles, gets Dispatchers.IO.
     */
    constructor(kind: Int) {
        this.kind = kind
        if (kind == 17) {
            this.delegate = LinkedHashSet<Any?>()
        } else if (kind == 27) {
            this.delegate = i_2(8)
        } else {
            this.delegate = Dispatchers.IO
        }
    }

    /**
     * Kind 10. On API 25 and above the content triple goes to g3.e_2; on older releases it goes to
     * d8.c_2 with the extra argument 2.
     */
    constructor(uri: Uri, clipDescription: ClipDescription, uri2: Uri?) {
        this.kind = 10
        if (Build.VERSION.SDK_INT >= 25) {
            this.delegate = g3.e_2(uri, clipDescription, uri2)
        } else {
            this.delegate = d8.c_2(uri, clipDescription, uri2, 2)
        }
    }

    /**
     * Kind 9 with an unbounded cached pool: no core threads, up to Int.MAX_VALUE threads, and idle
     * threads end after 60 seconds. The SynchronousQueue hands each task straight to a thread, so
     * a submit that finds no idle thread starts a new one from threadFactory.
     */
    constructor(threadFactory: dp.a_2) {
        this.kind = 9
        this.delegate = ThreadPoolExecutor(0, Int.MAX_VALUE, 60L, TimeUnit.SECONDS, SynchronousQueue<Runnable>(), threadFactory)
    }

    companion object {
        /**
         * Turns a memory-cache hit into an n_2 result. The bitmap is wrapped in a BitmapDrawable
         * against request.a's resources, and the disk cache key and sampled flag come from the
         * cached metadata; a missing or mistyped sampled entry counts as false. The placeholder
         * flag is true only when chain is non-null and chain.b is set.
         */
        @JvmStatic
        fun createImageResult(chain: j?, request: h_2, key: Key, cacheValue: e5.a_2): n_2 {
            val bitmap = cacheValue.a
            val drawable = BitmapDrawable(request.a.resources, bitmap)
            val metadata = cacheValue.b
            val diskCacheKey = metadata.get("coil#disk_cache_key") as? String
            val isSampled = metadata.get("coil#is_sampled") as? Boolean ?: false
            val isPlaceholderCached = chain != null && chain.b
            return n_2(drawable, request, 1, key, diskCacheKey, isSampled, isPlaceholderCached)
        }

        /**
         * Wraps a platform CollectionInfo built as non-hierarchical; kind 3 marks the wrapper.
         */
        @JvmStatic
        fun obtainCollectionInfo(rowCount: Int, columnCount: Int, selectionMode: Int): TaggedDelegate {
            return TaggedDelegate(AccessibilityNodeInfo.CollectionInfo.obtain(rowCount, columnCount, false, selectionMode), 3)
        }

        /**
         * Serialises a bundle as an object with name and parameters. For example, name ev with one
         * entry a=1 yields {"name":"ev","parameters":{"a":1}}. JSONObject.put throws JSONException
         * for non-finite numbers.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun buildEventJson(bundle: Bundle, name: String): String {
            val obj = JSONObject()
            val parameters = JSONObject()
            for (key in bundle.keySet()) {
                parameters.put(key, bundle.get(key))
            }
            obj.put("name", name)
            obj.put("parameters", parameters)
            return obj.toString()
        }
    }

    /**
     * Calls b(index) on the i_2 delegate only when isNull is true; a false flag leaves it
     * untouched.
     */
    fun applyIndexedFlag(index: Int, isNull: Boolean) {
        val flags = delegate as i_2
        if (isNull) {
            flags.b(index)
        }
    }

    /**
     * Adds a segment that is already in encoded form; a null delegate makes this a no-op.
     */
    fun appendEncodedSegment(segment: String?) {
        val builder = delegate as Uri.Builder?
        if (builder != null) {
            builder.appendEncodedPath(segment)
        }
    }

    /**
     * Like appendEncodedSegment, but Uri.Builder percent-encodes the segment, so a slash inside it
     * becomes %2F rather than a path separator.
     */
    fun appendSegment(segment: String?) {
        val builder = delegate as Uri.Builder?
        if (builder != null) {
            builder.appendPath(segment)
        }
    }

    /**
     * Returns null rather than throwing when no builder is held.
     */
    fun buildUri(): Uri? {
        val builder = delegate as Uri.Builder? ?: return null
        return builder.build()
    }

    /**
     * Looks up a reusable bitmap for key and returns it only if it still suits the request;
     * otherwise it returns null. The strong cache is tried first, then the weak-reference cache.
     * The first hit is checked against config, sampling, transformation size and target
     * dimensions.
     */
    fun findCachedBitmap(size: h_2, key: Key, sizeResolver: h5.f_2, scale: Int): e5.a_2? {
        // When de.j.e on size.w is false, the caches are skipped entirely and null is returned.
        if (de.j.e(size.w)) {
            val cacheValue = (delegate as l_2).e.value as e5.b_2?
            var bitmapValue: e5.a_2?
            if (cacheValue != null) {
                // Strong-cache lookup via u; the weak cache is consulted only on a miss.
                bitmapValue = cacheValue.a.u(key)
                if (bitmapValue == null) {
                    // The weak cache is locked while its per-key list is read and its lookup
                    // counter is bumped, because the same map and counter are shared by every
                    // caller.
                    val weakCache: c0_2 = cacheValue.b
                    synchronized(weakCache) {
                        @Suppress("UNCHECKED_CAST")
                        val entries = (weakCache.c as LinkedHashMap<Any?, Any?>)[key] as ArrayList<*>?
                        if (entries != null) {
                            // Entries whose bitmap has been collected are skipped; the first live
                            // one wins.
                            for (index in 0 until entries.size) {
                                val entry = entries[index] as e5.e_2
                                val bitmap = entry.b.get() as Bitmap?
                                val candidate = if (bitmap != null) e5.a_2(bitmap, entry.c) else null
                                if (candidate != null) {
                                    bitmapValue = candidate
                                    break
                                }
                            }
                            // Clean up cleared references every few lookups
                            if (weakCache.b_4++ >= 10) {
                                weakCache.r()
                            }
                        }
                    }
                }
            } else {
                bitmapValue = null
            }
            val cached = bitmapValue
            if (cached != null) {
                val bitmap = cached.a
                val isValid = run check@{
                    // A bitmap whose config does not suit the request fails at once; a null config
                    // is treated as ARGB_8888.
                    if (!d8.c_2.w(size, bitmap.config ?: Bitmap.Config.ARGB_8888)) {
                        return@check false
                    }
                    val isSampled = cached.b.get("coil#is_sampled") as? Boolean ?: false
                    // For the resolver equal to h5.f_2.c, only an unsampled bitmap is accepted.
                    if (sizeResolver == h5.f_2.c) {
                        return@check !isSampled
                    }
                    // When the key records a transformation size, the cached bitmap is valid only
                    // if that string equals the resolver's toString.
                    val transformationSize = key.b.get("coil#transformation_size") as String?
                    if (transformationSize != null) {
                        return@check transformationSize == sizeResolver.toString()
                    }
                    val width = bitmap.width
                    val height = bitmap.height
                    val widthDimension = sizeResolver.a
                    // A dimension that is not h5.a_2 becomes Int.MAX_VALUE, which the exact-size
                    // check below treats as unconstrained.
                    val dstWidth = if (widthDimension is h5.a_2) widthDimension.a else Int.MAX_VALUE
                    val heightDimension = sizeResolver.b
                    val dstHeight = if (heightDimension is h5.a_2) heightDimension.a else Int.MAX_VALUE
                    val multiplier = t1_2.l(width, height, dstWidth, dstHeight, scale)
                    // When inexact sizes are allowed, the multiplier is capped at 1.0 and applied
                    // to the bitmap, and matching either axis within one pixel is enough.
                    val allowInexactSize = k5.c_2.a(size)
                    if (allowInexactSize) {
                        val downsampleMultiplier = if (multiplier > 1.0) 1.0 else multiplier
                        if (Math.abs(dstWidth - downsampleMultiplier * width) <= 1.0 ||
                            Math.abs(dstHeight - downsampleMultiplier * height) <= 1.0
                        ) {
                            return@check true
                        }
                    } else if ((dstWidth == Int.MIN_VALUE || dstWidth == Int.MAX_VALUE || Math.abs(dstWidth - width) <= 1) &&
                        (dstHeight == Int.MIN_VALUE || dstHeight == Int.MAX_VALUE || Math.abs(dstHeight - height) <= 1)
                    ) {
                        return@check true
                    }
                    // Exact mode has already returned true when both axes are within one pixel or
                    // unconstrained; for example, a 200x100 bitmap matches a target of 201 by
                    // Int.MAX_VALUE. Otherwise the bitmap is rejected when the multiplier differs
                    // from 1.0 and inexact sizes are not allowed, or when the multiplier exceeds
                    // 1.0 and the bitmap was sampled.
                    !(multiplier != 1.0 && !allowInexactSize || multiplier > 1.0 && isSampled)
                }
                if (isValid) {
                    return cached
                }
            }
        }
        return null
    }

    /**
     * Builds the memory-cache key for data from the first registered keyer whose class accepts it;
     * returns null when none matches.
     */
    fun resolveCacheKey(request: h_2, data: Any, options: g5.l_2, eventListener: w4.c_2?): Key? {
        val keyers = (delegate as l_2).f.c
        var baseUrl: String? = null
        for (index in 0 until keyers.size) {
            val pair = keyers[index] as Pair<*, *>
            val keyer = pair.first as c5.a_2
            if ((pair.second as Class<*>).isAssignableFrom(data.javaClass)) {
                // Keyer 0 keys a File by path and modification time, for example /a.png:42; any
                // other keyer treats data as a Uri.
                if (keyer.a == 0) {
                    val file = data as File
                    baseUrl = file.path + ":" + file.lastModified()
                } else {
                    val uri = data as Uri
                    // Resource URIs append the night-mode bits of uiMode (mask 0x30), so light and
                    // dark variants get separate keys.
                    if (uri.scheme == "android.resource") {
                        val configuration = options.a.resources.configuration
                        baseUrl = uri.toString() + "-" + (configuration.uiMode and 0x30)
                    } else {
                        baseUrl = uri.toString()
                    }
                }
                // Every matching keyer sets a non-null value, so the first match ends the search.
                if (baseUrl != null) {
                    break
                }
            }
        }
        if (baseUrl == null) {
            return null
        }
        val parameters = request.s.a
        val emptyExtras: Map<String, String> = emptyMap()
        val extras: Map<String, String>
        // With no request parameters, the key shares one empty map.
        if (parameters.isEmpty()) {
            extras = emptyExtras
        } else {
            extras = LinkedHashMap()
            val iterator = parameters.entries.iterator()
            if (iterator.hasNext()) {
                // Parameter values cannot be turned into memory cache key extras here
                iterator.next().value!!
                throw ClassCastException()
            }
        }
        if (extras.isEmpty()) {
            return Key(baseUrl, emptyExtras)
        }
        return Key(baseUrl, extras.toMutableMap())
    }

    /**
     * Holds the k_2 lock for the whole handling, so concurrent crashes are processed one at a
     * time. The report work is appended to the worker's task chain and the resulting task is
     * handed to w_2.a. A TimeoutException from that call is logged as a settings timeout; any
     * other exception is logged with its cause.
     */
    fun handleUncaughtException(bridge: MraidBridge, thread: Thread, throwable: Throwable) {
        val controller = delegate as k_2
        synchronized(controller) {
            val message = "Handling uncaught exception \"" + throwable + "\" from thread " + thread.name
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", message, null)
            }
            tj.d_2.v()
            val currentTimeMillis = System.currentTimeMillis()
            val worker = controller.e.a
            val callable = ie.j(controller, currentTimeMillis, throwable, thread, bridge)
            // The chain is extended under worker.b, so each continuation runs after the previous
            // one on worker.a and report tasks keep their submission order.
            val task = synchronized(worker.b) {
                worker.c = worker.c.continueWithTask(worker.a, ei.b_2(callable, 12))
                worker.c
            }
            try {
                w_2.a(task)
            } catch (e: TimeoutException) {
                Log.e("FirebaseCrashlytics", "Cannot send reports. Timed out while fetching settings.", null)
            } catch (e: Exception) {
                Log.e("FirebaseCrashlytics", "Error handling uncaught exception", e)
            }
        }
    }

    /**
     * Wraps the runnable in q_2 before submitting. A failure such as rejection is logged under
     * HSThreader instead of being thrown.
     */
    fun submitTask(runnable: Runnable) {
        try {
            (delegate as ExecutorService).submit(q_2(runnable, 5))
        } catch (exception: Exception) {
            qa.b_2.o("HSThreader", "Error while submitting request.", exception)
        }
    }

    /**
     * Returns true as soon as any member's a() is true; later members are not called.
     */
    override fun a(): Boolean {
        @Suppress("UNCHECKED_CAST")
        val loaders = delegate as Array<w0_2>
        for (loader in loaders) {
            if (loader.a()) {
                return true
            }
        }
        return false
    }

    /**
     * Stores the bitmap in the c0_2 cache together with the size computed by ta.e_2.o.
     */
    override fun b(key: Key, bitmap: Bitmap, extras: Map<String, Any>) {
        val size = ta.e_2.o(bitmap)
        (delegate as c0_2).w(key, bitmap, extras, size)
    }

    /**
     * Maps the result code to its name for the log; code 9 and unknown values give an empty name.
     */
    override fun c(cause: Int, error: Serializable?) {
        val str6 = when (cause) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        // Codes 6, 7 and 8 are errors and are logged with error cast to Throwable; the rest are
        // debug entries. The receiver's result code is set in every case.
        if (cause != 6 && cause != 7 && cause != 8) {
            Log.d("ProfileInstaller", str6)
        } else {
            Log.e("ProfileInstaller", str6, error as Throwable?)
        }
        (delegate as ProfileInstallReceiver).setResultCode(cause)
    }

    /**
     * Returns the smallest d() across members, skipping Long.MIN_VALUE, which marks a member with
     * nothing pending. For example, MIN, 500 and 300 give 300, and all MIN gives MIN.
     */
    override fun d(): Long {
        @Suppress("UNCHECKED_CAST")
        val loaders = delegate as Array<w0_2>
        var minTimestampUs = Long.MAX_VALUE
        for (w0Impl in loaders) {
            val d = w0Impl.d()
            if (d != Long.MIN_VALUE) {
                minTimestampUs = Math.min(minTimestampUs, d)
            }
        }
        if (minTimestampUs == Long.MAX_VALUE) {
            return Long.MIN_VALUE
        }
        return minTimestampUs
    }

    override fun e() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    /**
     * g, j and n each wrap log in a g_2 task with a dj.c_2 callback built from the exception, from
     * 1 or from 0 respectively. Each runs its task through Crashes.m under the Crashes lock.
     */
    override fun g(log: kj.a_2, exception: Exception) {
        val callback = dj.c_2(this, exception)
        val taskRunnable = g_2(this, log, callback, 7)
        val crashes: vi.a_2 = delegate as Crashes
        synchronized(crashes) {
            crashes.m(taskRunnable, null, null)
        }
    }

    override fun i(code: Int) {
    }

    override fun j(log: kj.a_2) {
        val callback = dj.c_2(this, 1)
        val taskRunnable = g_2(this, log, callback, 7)
        val crashes: vi.a_2 = delegate as Crashes
        synchronized(crashes) {
            crashes.m(taskRunnable, null, null)
        }
    }

    /**
     * Replaces delegate with the receiver; t forwards nothing until this has run.
     */
    override fun k(breadcrumbReceiver: ie.n_2) {
        this.delegate = breadcrumbReceiver
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null)
        }
    }

    /**
     * If behavior.s accepts the view, the view is pushed a full width off-screen and made
     * transparent. Direction 0 under RTL or direction 1 under LTR moves it left with a negative
     * offset; any other combination moves it right.
     */
    override fun l(view: View): Boolean {
        val behavior = delegate as SwipeDismissBehavior<*>
        if (behavior.s(view)) {
            val isRtl = view.layoutDirection == 1
            val swipeDirection = behavior.c
            view.offsetLeftAndRight(
                if (swipeDirection == 0 && isRtl || swipeDirection == 1 && !isRtl) -view.width else view.width
            )
            view.alpha = 0.0f
            return true
        }
        return false
    }

    override fun n(log: kj.a_2) {
        val callback = dj.c_2(this, 0)
        val taskRunnable = g_2(this, log, callback, 7)
        val crashes: vi.a_2 = delegate as Crashes
        synchronized(crashes) {
            crashes.m(taskRunnable, null, null)
        }
    }

    /**
     * Kind 11 handles an AppBarLayout and every other kind a CollapsingToolbarLayout. In both
     * cases the stored insets become null unless the view fits system windows.
     */
    override fun onApplyWindowInsets(view: View, insets: m2_2): m2_2 {
        var newInsets: m2_2? = null
        when (kind) {
            11 -> {
                val appBarLayout = delegate as AppBarLayout
                if (appBarLayout.fitsSystemWindows) {
                    newInsets = insets
                }
                // The view is updated and laid out again only when the stored insets change, so
                // equal insets trigger no extra layout pass.
                if (!Objects.equals(appBarLayout.g, newInsets)) {
                    appBarLayout.g = newInsets
                    // Drawing stays enabled only while r is set and the top inset is positive.
                    appBarLayout.setWillNotDraw(!(appBarLayout.r != null && appBarLayout.topInset > 0))
                    appBarLayout.requestLayout()
                }
                return insets
            }
            else -> {
                val toolbarLayout = delegate as CollapsingToolbarLayout
                if (toolbarLayout.fitsSystemWindows) {
                    newInsets = insets
                }
                if (!Objects.equals(toolbarLayout.y, newInsets)) {
                    toolbarLayout.y = newInsets
                    toolbarLayout.requestLayout()
                }
                // The app bar branch returns insets as received, but this branch returns
                // insets.a.c().
                return insets.a.c()
            }
        }
    }

    /**
     * Repeatedly calls r on every member that is at the earliest pending time or at or before
     * timeUs, and stops after a round in which all of them return false. It reports whether any
     * round returned true. For example, with members at 100 and 400 and timeUs 200, the first
     * round calls only the member at 100.
     */
    override fun r(timeUs: Long): Boolean {
        var hasEverOutputSample = false
        var haveReadFormat: Boolean
        do {
            val firstSampleTimeUs = d()
            if (firstSampleTimeUs == Long.MIN_VALUE) {
                return hasEverOutputSample
            }
            @Suppress("UNCHECKED_CAST")
            val loaders = delegate as Array<w0_2>
            haveReadFormat = false
            for (e in loaders) {
                val nextSampleTimeUs = e.d()
                if (nextSampleTimeUs == firstSampleTimeUs || (nextSampleTimeUs != Long.MIN_VALUE && nextSampleTimeUs <= timeUs)) {
                    haveReadFormat = haveReadFormat or e.r(timeUs)
                }
            }
            hasEverOutputSample = hasEverOutputSample or haveReadFormat
        } while (haveReadFormat)
        return hasEverOutputSample
    }

    /**
     * Sends the event as a breadcrumb prefixed with $A$:, stamped with milliseconds since
     * crashlytics.d and queued through crashlytics.p.a.a. If serialisation fails, the event is
     * dropped with a warning.
     */
    override fun t(bundle: Bundle, name: String) {
        val receiver = delegate as ie.n_2?
        if (receiver != null) {
            try {
                val str = "\$A\$:" + buildEventJson(bundle, name)
                val crashlytics = receiver.a
                val elapsed = System.currentTimeMillis() - crashlytics.d
                crashlytics.p.a.a(ie.m_2(crashlytics, elapsed, str, 0))
            } catch (jSONException: JSONException) {
                Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null)
            }
        }
    }

    /**
     * For kind 25 with settings present, waits on both k_2.a and the m.y call through
     * Tasks.whenAll. Other kinds run the same two calls on owner.d, complete q with null and
     * return an already finished task. In either branch, null settings log a warning and return a
     * finished task.
     */
    override fun then(settingsData: Any?): Task<Void> {
        when (kind) {
            25 -> {
                val cacheSettings: Task<Void>
                if ((settingsData as qe.d_2?) == null) {
                    Log.w("FirebaseCrashlytics", "Received null app settings, cannot send reports at crash time.", null)
                    cacheSettings = Tasks.forResult(null)
                } else {
                    val controller = (delegate as ie.j).e
                    val tasks = arrayOf<Task<*>>(k_2.a(controller), controller.m.y(null, controller.e.a))
                    cacheSettings = Tasks.whenAll(*tasks)
                }
                return cacheSettings
            }
            else -> {
                val sendCachedReports: Task<Void>
                if ((settingsData as qe.d_2?) == null) {
                    Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null)
                    sendCachedReports = Tasks.forResult(null)
                } else {
                    val owner = delegate as rj.c_2
                    k_2.a(owner.d as k_2)
                    val controller = owner.d as k_2
                    controller.m.y(null, controller.e.a)
                    controller.q.trySetResult(null)
                    sendCachedReports = Tasks.forResult(null)
                }
                return sendCachedReports
            }
        }
    }

    override fun u(key: Key): e5.a_2? {
        return null
    }

    /**
     * Same reduction as d, applied to each member's w().
     */
    override fun w(): Long {
        @Suppress("UNCHECKED_CAST")
        val loaders = delegate as Array<w0_2>
        var min = Long.MAX_VALUE
        for (w0Impl in loaders) {
            val lastTimestampUs = w0Impl.w()
            if (lastTimestampUs != Long.MIN_VALUE) {
                min = Math.min(min, lastTimestampUs)
            }
        }
        if (min == Long.MAX_VALUE) {
            return Long.MIN_VALUE
        }
        return min
    }

    /**
     * Forwards the bundle to zd.c_2.a along with the strings clx and _ae.
     */
    override fun x(bundle: Bundle) {
        (delegate as zd.c_2).a("clx", "_ae", bundle)
    }

    /**
     * Passes timeUs to every member in array order.
     */
    override fun y(timeUs: Long) {
        @Suppress("UNCHECKED_CAST")
        val loaders = delegate as Array<w0_2>
        for (loader in loaders) {
            loader.y(timeUs)
        }
    }

    /**
     * Reads mraid.js and mraid-bridge.js from the asset source and inlines mraid.js into the ad
     * HTML. Returns a page that loads the bridge script and shows the ad in a full-viewport
     * sandboxed iframe. Asset read failures surface as IOException.
     */
    @Throws(IOException::class)
    fun wrapInHtml(html: String): String {
        val assets = delegate as androidx.emoji2.text.n_2
        val mraidJsContent: String = assets.b("mraid.js")
        val bridgeJsContent: String = assets.b("mraid-bridge.js")
        // Only the exact tag <script src="mraid.js"></script> is replaced; other spellings stay as
        // references. The viewport meta and zero-margin style are prepended before encoding.
        val bytes = ("\n        <meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> \n        <style> body { margin:0; padding:0; overflow:hidden; } </style>\n        " + html)
            .replace("<script src=\"mraid.js\"></script>", "<script>" + mraidJsContent + "</script>", false)
            .trimIndent()
            .toByteArray(Charsets.UTF_8)
        // Flag 1 is Base64.NO_PADDING, so the encoding omits trailing = characters.
        val base64Html: String = Base64.encodeToString(bytes, 1)
        // The ad document is passed as a data URI, so the iframe loads it without a separate file,
        // while the bridge script runs in the outer page.
        return ("\n            <script>${bridgeJsContent}</script>\n            <iframe id=\"adFrame\"\n                style=\"width:100vw; height:100vh; border:none;\"\n                src=\"data:text/html;base64,${base64Html}\"\n                sandbox=\"allow-scripts allow-same-origin\"\n            >\n            </iframe>\n        ").trimIndent()
    }
}
