/*
 * Bundles many unrelated callback and resource roles into one class, where the integer kind fixed
 * by each constructor decides what the untyped primary and secondary slots hold. Every interface
 * method casts those slots to the types its role expects; a few methods also branch on kind, while
 * most assume the caller built the instance for that role. A call on an instance built for a
 * different role usually fails with a ClassCastException, so each method must be paired with the
 * matching constructor. State lives only in the two slots. Several methods replace or lazily fill
 * a slot, so their order of calls matters.
 */
package app.core

import adload.AdLoadCallback
import adload.LoadError
import ads_mobile_sdk.ae1
import ads_mobile_sdk.b23
import ads_mobile_sdk.bv0
import ads_mobile_sdk.e7_2
import ads_mobile_sdk.ev0
import ads_mobile_sdk.hv0
import ads_mobile_sdk.jr
import ads_mobile_sdk.ki
import ads_mobile_sdk.r9_2
import ads_mobile_sdk.ru0
import ads_mobile_sdk.sb0
import analytics.EventCallback
import android.animation.Animator
import android.content.ComponentCallbacks2.TRIM_MEMORY_BACKGROUND
import android.content.ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW
import android.content.ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.media.MediaCodec
import android.os.HandlerThread
import android.os.SystemClock
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.util.Log
import android.view.animation.Animation
import android.webkit.WebView
import androidx.webkit.WebViewCompat
import androidx.webkit.WebViewFeature
import async.Launcher
import async.Resumable
import async.TaskScope
import banner.BannerConfig
import banner.LoadedBanner
import coil.memory.MemoryCache
import com.google.android.gms.ads.mediation.InitializationCompleteCallback
import com.google.android.gms.appset.AppSetIdInfo
import com.google.android.gms.measurement.api.AppMeasurementSdk
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.ironsource.adapters.admob.banner.AdMobBannerAdListener
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.publisher.k1_2
import com.moloco.sdk.publisher.AdFormatType
import com.moloco.sdk.publisher.AdShowListener
import com.moloco.sdk.publisher.MolocoAd
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.a1_2
import drawing.ContextAdapter
import failures.UnexpectedBranchException
import flow.MutableValueStream
import flow.ReadOnlyValueStream
import flow.StartPolicy
import flow.Streams
import flow.ValueStream
import format.Messages
import graphics.RenderConfig
import imagecache.BoundedBitmapLru
import imagecache.CacheValue
import imagecache.CachedBitmap
import imagecache.StrongMemoryCache
import imaging.BitmapSizes
import installations.PersistedEntry
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.RandomAccessFile
import java.nio.channels.FileChannel
import java.nio.channels.FileLock
import java.nio.channels.OverlappingFileLockException
import java.util.ArrayList
import java.util.Arrays
import java.util.HashSet
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import lang.UnitValue
import measurement.MeasurementEventListener
import media.AsyncCodecAdapter
import media.CodecAdapterFactory
import media.CodecConfig
import media.HandlerThreadSupplier
import media.WeakBitmapCache
import org.json.JSONException
import org.json.JSONObject
import platform.AppInstance
import records.RecordSource
import render.RenderScope
import scopes.WorkScope
import shared.EntryListener
import shared.EnumInts
import shared.IntHolders
import shared.WebMessageBridge
import support.Descriptor
import text.StringConcat
import time.Durations
import trace.TraceSection
import units.TimeScale

/**
 * Holds two slots whose meaning depends on [kind]; each kind backs a different callback or resource.
 */
class TaggedHandler(val kind: Int, var primary: Any?, var secondary: Any?) :
    HandlerContract,
    CodecAdapterFactory,
    OnCompleteListener<AppSetIdInfo>,
    InitializationCompleteCallback,
    AdLoadCallback<LoadedBanner>,
    androidx.emoji2.text.p_2<androidx.emoji2.text.z_2>,
    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.t_2,
    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.h_2,
    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.g_2,
    StrongMemoryCache {

    /**
     * Leaves primary null; the arguments come in the order (secondary, kind), which is the reverse
     * of the primary constructor's trailing pair.
     */
    constructor(secondary: Any?, kind: Int) : this(kind, null, secondary)

    /**
     * Kind 9: the listener wrapping this is registered with the sdk before primary is set to an
     * empty HashSet, so for that short span primary is still null.
     */
    constructor(sdk: AppMeasurementSdk, callback: EventCallback) : this(9, null, callback) {
        sdk.registerOnMeasurementEventListener(MeasurementEventListener(this))
        primary = HashSet<Any?>()
    }

    /**
     * Kind 17 keeps the metrics recorder in primary and a fresh AtomicBoolean set to false in
     * secondary.
     */
    constructor(metricsRecorder: com.moloco.sdk.acm.recorder.c_2) :
        this(17, metricsRecorder, AtomicBoolean(false))

    /**
     * Kind 19: primary holds the value returned by a1_2.b over all arguments, and secondary keeps
     * the raw show listener; b() for this kind only logs.
     */
    constructor(
        adShowListener: AdShowListener,
        service: com.moloco.sdk.internal.services.t_2,
        eventTracker: com.moloco.sdk.internal.services.events.c_2,
        firstHook: k1_2,
        secondHook: k1_2,
        adFormatType: AdFormatType,
        metricsRecorder: com.moloco.sdk.acm.recorder.c_2,
        thirdHook: k1_2
    ) : this(
        19,
        a1_2.b(
            adShowListener,
            service,
            eventTracker,
            firstHook,
            secondHook,
            adFormatType,
            metricsRecorder,
            thirdHook,
            608
        ),
        adShowListener
    )

    /**
     * Kind 15: primary starts as an empty list that appendParam fills, and toString renders it
     * together with the target's class name; the target is passed to e0_2.h after both slots are
     * set.
     */
    constructor(target: Any?) : this(15, ArrayList<String>(), target) {
        com.google.android.gms.common.internal.e0_2.h(target)
    }

    constructor(reportingUrl: String, payload: com.moloco.sdk.internal.error.crash.model.e_2) :
        this(18, reportingUrl, payload)

    /**
     * Kind 24: primary first holds the raw state, then is replaced by a stream derived from it
     * through q_2 and started eagerly in scope with initial value null; l() reads that stream's
     * value.
     */
    constructor(state: MutableValueStream, scope: WorkScope) : this(24, state, null) {
        val transform =
            com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.e_2(2, null)
        primary = Streams.stateIn(
            com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.q_2(state, transform, 6),
            scope,
            StartPolicy.eager,
            null
        )
        // Fallback stream that l() returns whenever the derived state holds no presenter.
        secondary = Streams.mutableOf(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.e_2.a)
    }

    /**
     * Kind 0: the descriptor goes into primary and the source into secondary; forSource builds
     * instances this way.
     */
    constructor(source: RecordSource, descriptor: Descriptor) : this(0, descriptor, source)

    /**
     * Kind 7: a() reads the WebView from primary and the bridge from secondary; a null WebView is
     * rejected here, so a() never receives one from this constructor.
     */
    constructor(webView: WebView?, bridge: WebMessageBridge) : this(7, webView, bridge) {
        if (webView == null) {
            throw IllegalArgumentException("WebView is null")
        }
    }

    /**
     * The LRU of maxSize bytes is the strong cache, which only put() fills; the weak cache takes
     * the bitmaps too large for it.
     */
    constructor(maxSize: Int, weakCache: WeakBitmapCache) : this(25, weakCache, null) {
        // Assigned in the body because the LRU takes this as an argument, and Kotlin does not
        // allow this inside the delegating call; primary holds the weak cache that put() falls
        // back to.
        secondary = BoundedBitmapLru(maxSize, this)
    }

    /**
     * Kind 2 wraps value and 0 in IntHolders; any other kind builds two HandlerThreadSupplier
     * instances with indices 0 and 1, which createCodec later casts and reads.
     */
    constructor(value: Int, kind: Int) : this(kind, null, null) {
        when (kind) {
            2 -> {
                primary = IntHolders.of(value)
                secondary = IntHolders.of(0)
            }
            else -> {
                primary = HandlerThreadSupplier(value, 0)
                secondary = HandlerThreadSupplier(value, 1)
            }
        }
    }

    /**
     * Kind 13: the render scope stays in secondary, where getRenderConfig, getTimestamp and
     * setTimestamp read it; primary is a ContextAdapter built around this.
     */
    constructor(scope: RenderScope) : this(13, null, scope) {
        primary = ContextAdapter(this, 9)
    }

    /**
     * Kind 11 holds either an Animation in primary or an Animator in secondary, and the other slot
     * stays null.
     */
    constructor(animation: Animation) : this(11, animation, null)

    constructor(animator: Animator) : this(11, null, animator)

    /**
     * The byte only selects this overload. Kind 29 gets two empty Rects, and any other kind leaves
     * both slots null.
     */
    constructor(marker: Byte, kind: Int) : this(kind, null, null) {
        when (kind) {
            29 -> {
                primary = Rect()
                secondary = Rect()
            }
        }
    }

    /**
     * Dispatches on kind. Kind 7 registers the web message listener, kinds 20 and 21 forward to
     * primary when it is non-null, and every other kind treats primary as a template ad and starts
     * collecting its events.
     */
    override fun a() {
        when (kind) {
            7 -> {
                val webView = primary as WebView
                val listener = secondary as WebMessageBridge
                try {
                    // Feature support is checked first. If the feature is unsupported, or the
                    // androidx webkit classes are missing at runtime (NoClassDefFoundError), the
                    // bridge's onFailure is called and registration stops.
                    if (!WebViewFeature.isFeatureSupported(WebViewFeature.WEB_MESSAGE_LISTENER)) {
                        listener.onFailure()
                        return
                    }
                } catch (e: NoClassDefFoundError) {
                    listener.onFailure()
                    return
                }
                try {
                    // Removing the listener under the same object name before adding it means a
                    // repeated a() call replaces the earlier registration.
                    WebViewCompat.removeWebMessageListener(webView, listener.objectName())
                    val handler = e7_2(this, 19)
                    WebViewCompat.addWebMessageListener(
                        webView,
                        listener.objectName(),
                        HashSet(Arrays.asList("*")),
                        handler
                    )
                } catch (e: Exception) {
                    // Any exception from registration is logged and reported through onFailure
                    // instead of propagating to the caller.
                    Log.e("OMIDLIB", "Error adding WebView listener", e)
                    listener.onFailure()
                }
            }
            20 -> {
                (primary as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.t_2?)?.a()
            }
            21 -> {
                (primary as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.h_2?)?.a()
            }
            else -> {
                // Reached by every kind other than 7, 20 and 21.
                MolocoLogger.info("WebviewAd", "Ad load successful, start collecting playlist item displaying events")

                val ad = primary as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad.c_2
                val renderer = ad.d
                val communicationHub = ad.c
                val collector =
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.k_2(
                        renderer,
                        communicationHub,
                        ad.a,
                        null
                    )
                // secondary.a() is called as soon as launch returns; it does not wait for the
                // collector to run.
                Launcher.launch(renderer.d, null, null, collector, 3)
                (secondary as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.h_2).a()
            }
        }
    }

    /**
     * Kind 19 only logs. Every other kind logs and then forwards to primary, and the forward is
     * skipped when primary is null.
     */
    override fun b() {
        when (kind) {
            19 -> {
                MolocoLogger.debug(
                    "InternalAdShowListenerImpl",
                    "onCloseOrSkipButtonShown triggered in InternalAdShowListenerImpl"
                )
            }
            else -> {
                MolocoLogger.info("TemplateFullscreenAd", "Skip button shown, triggering listener callback")
                (primary as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.t_2?)?.b()
            }
        }
    }

    /**
     * Forwards for every kind, with no kind check; a null primary turns the call into a no-op.
     */
    override fun c() {
        (primary as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.t_2?)?.c()
    }

    /**
     * Kind 21 ignores the incoming error and reports a timeout error chosen by creative type;
     * every other kind forwards the error unchanged to secondary.
     */
    override fun d(error: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.a_2) {
        when (kind) {
            21 -> {
                val creativeType =
                    (secondary as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.s1_2).g
                // A null creative type maps to -1; otherwise the switch map is indexed by the
                // type's ordinal. Branches 1 to 3 select the VAST, MRAID and static timeout
                // errors.
                val branch = if (creativeType == null) {
                    -1
                } else {
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.l1_2
                        .`$SwitchMap$com$moloco$sdk$xenoss$sdkdevkit$android$adrenderer$p_2`[creativeType.ordinal]
                }
                // Branches 1 to 3 require a non-null listener, while -1 and 4 to 7 only log; any
                // other branch value throws.
                val listener = primary as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.h_2?
                when (branch) {
                    -1 -> {
                        MolocoLogger.error("AggregatedFullscreenAd", "creativeType is null")
                    }
                    1 -> {
                        listener!!.d(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.a_2.VAST_FULLSCREEN_AD_LOAD_INTERNAL_TIMEOUT_ERROR)
                    }
                    2 -> {
                        listener!!.d(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.a_2.MRAID_FULLSCREEN_AD_LOAD_INTERNAL_TIMEOUT_ERROR)
                    }
                    3 -> {
                        listener!!.d(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.a_2.STATIC_FULLSCREEN_AD_LOAD_INTERNAL_TIMEOUT_ERROR)
                    }
                    4, 5, 6 -> {
                        MolocoLogger.error(
                            "AggregatedFullscreenAd",
                            "Template creative types should not be used with AggregatedFullscreenAd. Use TemplateFullscreenAd instead."
                        )
                    }
                    7 -> {
                        MolocoLogger.error(
                            "AggregatedFullscreenAd",
                            "Failed to resolve creative type for the ad. Please check the ad markup and ensure it follows the expected format."
                        )
                    }
                    else -> throw UnexpectedBranchException(0, 0)
                }
            }
            else -> {
                (secondary as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.h_2).d(error)
            }
        }
    }

    fun onInternalError(internalError: com.moloco.sdk.internal.n0_2) {
        (primary as com.moloco.sdk.internal.publisher.b_2).a(internalError)
    }

    /**
     * Returns the spannable wrapper that c(...) creates lazily, or null when c never added a span.
     */
    override fun getResult(): androidx.emoji2.text.z_2? {
        return primary as androidx.emoji2.text.z_2?
    }

    @Suppress("UNCHECKED_CAST")
    fun appendParam(value: Any?, name: String) {
        // Pre-sizes the builder to name length + 1 + value length. For example, name "id" and
        // value 42 give the entry "id=42" with capacity 5; a null value becomes the text "null".
        val nameLength = name.length
        val valueText = value.toString()
        val valueLength = valueText.length
        val entry = StringConcat.concat(name, "=", StringBuilder(nameLength + 1 + valueLength), valueText)
        (primary as ArrayList<Any?>).add(entry)
    }

    /**
     * Levels at or above TRIM_MEMORY_BACKGROUND empty the LRU. Levels from RUNNING_LOW up to but
     * not including UI_HIDDEN halve it with integer division, so a size of 5 becomes 2. UI_HIDDEN
     * itself, and levels below RUNNING_LOW, leave it unchanged.
     */
    override fun onTrimMemory(level: Int) {
        val cache = secondary as BoundedBitmapLru
        when {
            // Full trim because the process is in the background or cached.
            level >= TRIM_MEMORY_BACKGROUND -> cache.evictAll()

            // Trim the memory cache as an approximation when the process is running low on memory.
            level in TRIM_MEMORY_RUNNING_LOW until TRIM_MEMORY_UI_HIDDEN -> {
                cache.trimToSize(cache.size() / 2)
            }
        }
    }

    /**
     * The trace section covers only codec and adapter creation; initialize runs after
     * TraceSection.end.
     */
    @Throws(IOException::class)
    override fun createCodec(config: CodecConfig): AsyncCodecAdapter {
        val name = config.codecInfo.name
        var adapter: AsyncCodecAdapter? = null
        var mediaCodec: MediaCodec? = null
        try {
            TraceSection.begin("createCodec:$name")
            mediaCodec = MediaCodec.createByCodecName(name)
            adapter = AsyncCodecAdapter(
                mediaCodec,
                (primary as HandlerThreadSupplier).get() as HandlerThread,
                (secondary as HandlerThreadSupplier).get() as HandlerThread
            )
            TraceSection.end()
            AsyncCodecAdapter.initialize(adapter, config.mediaFormat, config.surface, config.crypto)
            return adapter
        } catch (e: Exception) {
            // If construction failed before the adapter existed, only the raw codec is released;
            // otherwise the adapter is released instead. The original exception is then rethrown.
            if (adapter == null) {
                mediaCodec?.release()
            } else {
                adapter.release()
            }
            throw e
        }
    }

    /**
     * Returns the stream of the current presenter, or the fallback stream when no presenter is set.
     */
    override fun l(): ValueStream =
        when (val currentPresenter =
            (primary as ReadOnlyValueStream).value as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.g0_2?) {
            is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.c0_2 -> {
                // Each presenter type reaches its renderer through a different chain of fields.
                // The e0_2 case requires a MutableValueStream, the others a ReadOnlyValueStream,
                // and an unknown presenter type throws.
                val androidViewCreativePresenter = currentPresenter.a
                val vastWebViewPresenter = androidViewCreativePresenter.h
                val vastWebViewAdRenderer = vastWebViewPresenter.d
                vastWebViewAdRenderer as ReadOnlyValueStream
            }
            is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.d0_2 -> {
                val androidViewPresenter = currentPresenter.a
                val vastVideoCreativePresenter = androidViewPresenter.d
                val vastVideoAdRenderer = vastVideoCreativePresenter.d
                vastVideoAdRenderer as ReadOnlyValueStream
            }
            is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.e0_2 -> {
                val adPodVideoPresenter = currentPresenter.a
                val adPodCreativePresenter = adPodVideoPresenter.E
                val combinedAdRenderer = adPodCreativePresenter.f
                combinedAdRenderer as MutableValueStream
            }
            is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.f0_2 -> {
                val androidViewMraidPresenter = currentPresenter.a
                val androidViewMraidAdRenderer = androidViewMraidPresenter.l()
                androidViewMraidAdRenderer
            }
            // A null value in the derived state yields the fallback stream created by the kind 24
            // constructor.
            null -> secondary as MutableValueStream
            else -> throw UnexpectedBranchException(0, 0)
        }

    /**
     * Reads through the shared render scope on each call, so it reflects any change made to
     * drawParams.
     */
    fun getRenderConfig(): RenderConfig {
        return (secondary as RenderScope).drawParams.renderConfig
    }

    /**
     * Lazily creates the File with double-checked locking on this. For persistence key "abc", the
     * result is filesDir/PersistedInstallation.abc.json. The deleted check runs only on first
     * creation; later calls return the cached File.
     */
    fun getPersistedFile(): File {
        if (primary as File? == null) {
            synchronized(this) {
                if (primary as File? == null) {
                    val app = secondary as AppInstance
                    app.checkNotDeleted()
                    val filesDir = app.context.filesDir
                    primary =
                        File(
                            filesDir,
                            "PersistedInstallation." + (secondary as AppInstance).persistenceKey() + ".json"
                        )
                }
            }
        }
        return primary as File
    }

    fun getTimestamp(): Long = (secondary as RenderScope).drawParams.timestamp

    override fun onAdFailedToLoad(error: LoadError) {
        (primary as AdMobBannerAdListener).onAdFailedToLoad(error)
    }

    /**
     * Returns right after launching r9_2 with the listener, loaded banner and config on the scope
     * taken from ru0.a(); it does not wait for r9_2 to finish.
     */
    override fun onAdLoaded(ad: LoadedBanner) {
        Launcher.launch(
            (ru0.a() as sb0).u.get() as TaskScope,
            null,
            null,
            r9_2(primary as AdMobBannerAdListener, ad, secondary as BannerConfig, null),
            3
        )
    }

    /**
     * Each of the three outcomes (success, cancellation, failure) resumes the continuation exactly
     * once and then returns, so no path resumes it twice.
     */
    override fun onComplete(appSetIdInfoTask: Task<AppSetIdInfo>) {
        val successful = appSetIdInfoTask.isSuccessful
        val continuation = secondary as Resumable
        val owner = primary as ki
        if (successful) {
            val appSetIdInfo = appSetIdInfoTask.result
            // The elapsed-realtime stamp is taken when the task completes, not when it was
            // requested.
            val elapsed = Durations.toDuration(SystemClock.elapsedRealtime(), TimeScale.MILLISECONDS)
            val appSetId = jr(appSetIdInfo, elapsed)
            continuation.resumeWith(hv0(appSetId))
            return
        }
        if (appSetIdInfoTask.isCanceled) {
            val cancellationException = CancellationException("AppSet Id task was cancelled")
            owner.b.a("AppSet Id task was cancelled", cancellationException)
            continuation.resumeWith(ev0("Gms Task for getting AppSetId was cancelled", ae1.INTERNAL_ERROR))
            return
        }
        // A failed task with no exception gets a synthesized one, so logging and the resumed
        // failure always carry a non-null exception.
        val exception =
            appSetIdInfoTask.exception
                ?: Exception("AppSet Id task wasn't successful or cancelled, but had no exception.")
        owner.b.a("Task failed while getting AppSet Id", exception)
        continuation.resumeWith(bv0(exception, null, null, 6))
    }

    override fun onInitializationFailed(error: String) {
        // getAndSet lets only the first of the success or failure callbacks resume the
        // continuation. For example, a failure followed by a success delivers only the failure.
        if ((primary as AtomicBoolean).getAndSet(true)) {
            return
        }
        (secondary as Resumable).resumeWith(
            ev0(error, ae1.ADAPTER_INITIALIZATION_ERROR)
        )
    }

    override fun onInitializationSucceeded() {
        if ((primary as AtomicBoolean).getAndSet(true)) {
            return
        }
        (secondary as Resumable).resumeWith(hv0(UnitValue.instance))
    }

    /**
     * Serializes every field, storing registrationStatus as its ordinal. The JSON goes to a temp
     * file in the same directory, which is then renamed onto the persisted file, so that file is
     * only replaced by a fully written one. JSON and IO errors are dropped silently, leaving the
     * previous file in place.
     */
    fun writeInstallation(installation: PersistedEntry) {
        try {
            val jSONObject = JSONObject()
            jSONObject.put("Fid", installation.fid)
            jSONObject.put("Status", EnumInts.ordinalOf(installation.registrationStatus))
            jSONObject.put("AuthToken", installation.authToken)
            jSONObject.put("RefreshToken", installation.refreshToken)
            jSONObject.put("TokenCreationEpochInSecs", installation.tokenCreationEpochInSecs)
            jSONObject.put("ExpiresInSecs", installation.expiresInSecs)
            jSONObject.put("FisError", installation.fisError)
            val app = secondary as AppInstance
            app.checkNotDeleted()
            val createTempFile =
                File.createTempFile(
                    "PersistedInstallation",
                    "tmp",
                    app.context.filesDir
                )
            // use closes the stream before the rename is attempted.
            FileOutputStream(createTempFile).use { fileOutputStream ->
                fileOutputStream.write(jSONObject.toString().toByteArray(charset("UTF-8")))
            }
            // A failed rename is raised as an IOException and then swallowed by the catch below,
            // like any other IO error.
            if (!createTempFile.renameTo(getPersistedFile())) {
                throw IOException("unable to rename the tmpfile to PersistedInstallation")
            }
        } catch (e: JSONException) {
        } catch (e2: IOException) {
        }
    }

    fun onAdShown(molocoAd: MolocoAd) {
        (primary as com.moloco.sdk.internal.publisher.b_2).c(molocoAd)
    }

    fun onAdHidden(molocoAd: MolocoAd) {
        (primary as com.moloco.sdk.internal.publisher.b_2).d(molocoAd)
    }

    /**
     * Reads the whole file in 16 KB chunks. A missing or unreadable file, or invalid JSON, yields
     * an empty object, so every field falls back to its default: null strings, status index 0 and
     * zero times.
     */
    fun readInstallation(): PersistedEntry {
        val byteArrayOutputStream = ByteArrayOutputStream()
        val bArr = ByteArray(16384)
        val jSONObject: JSONObject = try {
            FileInputStream(getPersistedFile()).use { fileInputStream ->
                while (true) {
                    val read = fileInputStream.read(bArr, 0, 16384)
                    if (read < 0) {
                        break
                    }
                    byteArrayOutputStream.write(bArr, 0, read)
                }
                JSONObject(byteArrayOutputStream.toString())
            }
        } catch (e: IOException) {
            JSONObject()
        } catch (e2: JSONException) {
            JSONObject()
        }
        // org.json returns the given fallback, here null, when the key is absent.
        val proxyFid: String? = jSONObject.optString("Fid", null)
        val optInt = jSONObject.optInt("Status", 0)
        val authToken: String? = jSONObject.optString("AuthToken", null)
        val refreshToken: String? = jSONObject.optString("RefreshToken", null)
        val tokenCreationEpochInSecs = jSONObject.optLong("TokenCreationEpochInSecs", 0L)
        val expiresInSecs = jSONObject.optLong("ExpiresInSecs", 0L)
        val fisError: String? = jSONObject.optString("FisError", null)
        // Bit 1 marks expiresInSecs as set, bit 2 marks tokenCreationEpochInSecs as set.
        var setFlags = 0 or 2 or 1
        val registrationStatus = EnumInts.values(5)[optInt]
        // A status that maps to 0 raises a NullPointerException instead of building an entry.
        if (registrationStatus == 0) {
            throw NullPointerException("Null registrationStatus")
        }
        setFlags = setFlags or 2 or 1
        // Both required bits are set and the status is nonzero, so the entry is built from the
        // parsed values.
        if (setFlags == 3 && registrationStatus != 0) {
            return PersistedEntry(
                proxyFid,
                registrationStatus,
                authToken,
                refreshToken,
                expiresInSecs,
                tokenCreationEpochInSecs,
                fisError
            )
        }
        // Lists each missing property with a leading space after the prefix, for example "Missing
        // required properties: expiresInSecs".
        val builder = StringBuilder()
        if (registrationStatus == 0) {
            builder.append(" registrationStatus")
        }
        if (setFlags and 1 == 0) {
            builder.append(" expiresInSecs")
        }
        if (setFlags and 2 == 0) {
            builder.append(" tokenCreationEpochInSecs")
        }
        throw IllegalStateException(Messages.prefixed(builder, "Missing required properties:"))
    }

    /**
     * Releases the lock taken by acquireLock before closing its channel. An IOException from
     * either step is logged and not rethrown.
     */
    fun releaseLock() {
        try {
            (secondary as FileLock).release()
            // Close channel.
            (primary as FileChannel).close()
        } catch (ex: IOException) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", ex)
        }
    }

    override fun toString(): String {
        return when (kind) {
            // For a target of class Foo with entries "a=1" and "b=2", this gives "Foo{a=1, b=2}";
            // an empty list gives "Foo{}". The separator goes only between entries.
            15 -> {
                val sb =
                    StringBuilder(100)
                sb.append(secondary!!.javaClass.simpleName)
                sb.append('{')
                val list = primary as ArrayList<*>
                val listSize = list.size
                for (i in 0 until listSize) {
                    val attribute =
                        list[i]
                    sb.append(attribute as String)
                    if (i < listSize - 1) {
                        sb.append(", ")
                    }
                }
                sb.append('}')
                sb.toString()
            }
            else -> super.toString()
        }
    }

    override fun get(key: MemoryCache.Key): CacheValue? {
        // Only the strong LRU is consulted, never the weak cache in primary. A hit returns a new
        // CacheValue holding that entry's bitmap and extras.
        val value = (secondary as BoundedBitmapLru).get(key) as CachedBitmap?
        if (value != null) {
            return CacheValue(value.bitmap, value.extras)
        }
        return null
    }

    /**
     * Writes into the shared drawParams, so getTimestamp and any other reader of the scope see the
     * new value.
     */
    fun setTimestamp(timestamp: Long) {
        (secondary as RenderScope).drawParams.timestamp = timestamp
    }

    override fun c(
        charSequence: CharSequence,
        start: Int,
        end: Int,
        rasterizer: androidx.emoji2.text.w_2
    ): Boolean {
        // When bit 4 of the rasterizer flags is set (c = 5 gives 4 > 0), no span is added but true
        // is still returned; with c = 3 the test gives 0 and marking goes ahead.
        if (rasterizer.c and 4 > 0) return true
        // The wrapper is created once, on the first span. An existing Spannable is used directly,
        // and any other text is copied into a SpannableString.
        if (primary as androidx.emoji2.text.z_2? == null) {
            primary = androidx.emoji2.text.z_2(
                if (charSequence is Spannable) charSequence else SpannableString(charSequence)
            )
        }
        // Each call adds one span over [start, end) with exclusive-exclusive flags, so text
        // inserted at either edge is not covered; the method always returns true.
        val span =
            androidx.emoji2.text.x_2(rasterizer)
        (primary as androidx.emoji2.text.z_2)
            .setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return true
    }

    /**
     * Example: with maxSize 8 MB, a 3 MB bitmap is stored in the strong cache, while a 10 MB one
     * goes to the weak cache.
     */
    override fun put(key: MemoryCache.Key, bitmap: Bitmap, extras: Map<String, Any>) {
        val sizeInBytes = BitmapSizes.allocationSize(bitmap)
        val cache = secondary as BoundedBitmapLru

        // A bitmap exactly equal to maxSize still goes into the strong cache.
        if (sizeInBytes <= cache.maxSize()) {
            // The bitmap fits, so it is stored in the strong cache.
            cache.put(key, CachedBitmap(bitmap, extras, sizeInBytes))
            return
        }
        // Remove the entry from the strong cache as it doesn't fit.
        cache.remove(key)
        (primary as WeakBitmapCache).put(key, bitmap, extras, sizeInBytes)
    }

    /**
     * Appends in call order with no duplicate check; primary must be a MutableList.
     */
    @Suppress("UNCHECKED_CAST")
    fun addListener(listener: EntryListener) {
        (primary as MutableList<Any?>).add(listener)
    }

    /**
     * Kind 20 notifies primary before destroying secondary, kind 21 only notifies primary, and
     * every other kind forwards to secondary.
     */
    override fun a(internalError: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.c_2) {
        when (kind) {
            20 -> {
                (primary as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.t_2).a(internalError)
                (secondary as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.a0_2).destroy()
            }
            21 -> {
                (primary as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.h_2).a(internalError)
            }
            else -> {
                (secondary as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.h_2).a(internalError)
            }
        }
    }

    /**
     * Both slots must hold lists, or the casts throw.
     */
    @Suppress("UNCHECKED_CAST")
    fun buildResult(): b23 {
        return b23(this.primary as List<Nothing>, this.secondary as List<Nothing>)
    }

    companion object {
        /**
         * Opens and locks the shared lock file; returns null when the lock can't be taken.
         */
        @JvmStatic
        fun acquireLock(context: Context): TaggedHandler? {
            var channel: FileChannel? = null
            var lock: FileLock? = null
            var failure: Throwable? = null
            try {
                val file = File(context.filesDir, "generatefid.lock")
                val openedChannel = RandomAccessFile(file, "rw").channel
                channel = openedChannel
                lock = openedChannel.lock()
                return TaggedHandler(26, openedChannel, lock)
            } catch (e: IOException) {
                // Errors, and an overlapping lock already held within this JVM, are handled like
                // IO failures.
                failure = e
            } catch (e: Error) {
                failure = e
            } catch (e: OverlappingFileLockException) {
                failure = e
            }
            // After logging, any lock or channel already obtained is released, lock first; errors
            // during that cleanup are ignored and null is returned.
            Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", failure)
            if (lock != null) {
                try {
                    lock.release()
                } catch (e: IOException) {
                }
            }
            if (channel != null) {
                try {
                    channel.close()
                } catch (e: IOException) {
                }
            }
            return null
        }

        @JvmStatic
        fun forSource(source: RecordSource): TaggedHandler {
            return TaggedHandler(source, Descriptors.forId(source.id()))
        }
    }
}
