/*
 * One class fills many unrelated roles. Each constructor sets kind and fills the untyped slots
 * primary, secondary and tertiary with what that role needs, and each method later casts the slots
 * back to the types it expects, so a method works only on an instance built by the matching
 * constructor. The roles include reading settings from a properties asset, holding timed subtitle
 * cues, writing samples to an extractor track, counting down merged subscriptions, moving focus,
 * encoding objects by class, handing over a one-shot result and building signature public keys.
 * Several methods write to the slots, so setter and setResult calls change what later calls read.
 */
package app.config2

import android.content.Context
import android.text.TextPaint

import androidx.compose.ui.platform.d2_2
import androidx.webkit.BlockingStartUpLocation
import androidx.webkit.WebViewStartUpResult

import com.applovin.impl.k9_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.a1_2
import com.urbanairship.push.PushMessage

import java.io.ByteArrayOutputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.lang.ref.WeakReference
import java.math.BigInteger
import java.security.GeneralSecurityException
import java.security.spec.ECPoint
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.LinkedHashSet
import java.util.LinkedList
import java.util.Properties
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

import app.analytics.PushTask
import app.analytics.TaskDispatcher
import app.callbacks.RequestFocusFunction
import ads.codec.TaskProvider
import app.core.AppHandle
import app.cues.Cue
import app.cues.Subtitle
import app.di.InstanceProvider
import app.drawing.DrawCacheParams
import app.extractor.ExtractorOutput
import app.extractor.TrackOutput
import compat.FacadeHelper
import app.focus.FocusManager
import app.focus.FocusModifiers
import app.focus.FocusRequester
import app.focus.FocusState
import app.focus.FocusTargetNode
import app.format.MediaFormat
import app.format.MediaFormatBuilder
import app.formatting.StringUtil
import app.geometry.SizeConversions
import app.inject.Provider
import app.installations.InstallIdSource
import app.loading.LoadingDefaults
import app.loading.LoadingState
import app.media.Assertions
import app.media.MediaUtil
import app.media.TimestampAdjuster
import app.nodes.NodeRegistry
import app.persistence.EventStore
import app.priority.Priority
import app.reactive.CompositeSubscription
import app.reactive.MappingSubscriber
import app.reactive.Observable
import app.reactive.RelaySubscriber
import app.reactive.Subscriber
import app.reactive.Subscription
import app.reactive.Transformer
import app.remoteconfig.CacheClient
import app.remoteconfig.FetchHandler
import app.remoteconfig.MetadataClient
import app.remoteconfig.RealtimeClient
import app.runtime.SwitchFunction
import app.saveable.StateRegistry
import app.scheduling.SchedulerConfig
import app.scheduling.WorkScheduler
import app.sections.SectionReader
import app.serialization.Encoder
import app.serialization.EncodingException
import app.serialization.ObjectEncoder
import app.serialization.config.FallbackEncoder
import app.serialization.stream.StreamEncoder
import app.signature.EcdsaParameters
import app.signature.EcdsaPublicKey
import app.signature.EcdsaVariant
import app.signature.RsaSsaPkcs1Parameters
import app.signature.RsaSsaPkcs1PublicKey
import app.signature.RsaSsaPkcs1Variant
import app.signature.RsaSsaPssParameters
import app.signature.RsaSsaPssPublicKey
import app.signature.RsaSsaPssVariant
import app.signature.internal.EllipticCurves
import app.signature.internal.OutputPrefix
import app.strings.StringChecks
import app.subtitles.CueWithTiming
import app.textlayout.TextMetricsInitializer
import app.threading.ResultDispatcher
import app.tracks.TrackIdGenerator
import app.transport.BackendContext
import app.transport.UploadWorker
import app.unit.Density
import app.unit.LayoutDirection

import org.chromium.support_lib_boundary.WebViewStartUpResultBoundaryInterface

/**
 * One type implements all these interfaces so that a single instance can be passed wherever its
 * role's interface is expected. The other interface methods on that instance then fail on the
 * first cast.
 */
class AirshipConfigLoader : DrawCacheParams, Transformer, WebViewStartUpResult, Subtitle, FocusManager, Provider, SectionReader {

    /**
     * Fixed per instance. Besides telling constructed roles apart, it is read again by the
     * one-argument constructor and by apply to choose a branch.
     */
    val kind : Int
    /**
     * The slots have no fixed type. The comment above each constructor names the kind, and the
     * constructor's body shows what each slot holds for that kind.
     */
    var primary : Any? = null
    var secondary : Any? = null
    var tertiary : Any? = null

    companion object {

        @JvmStatic
        @Throws(IOException::class)
        fun fromAssets(context: Context): AirshipConfigLoader {
            val assets = context.resources.assets
            val names = assets.list("")
            if (names == null || !Arrays.asList(*names).contains("airshipconfig.properties")) {
                throw FileNotFoundException("Unable to find properties file: airshipconfig.properties")
            }
            val properties = Properties()
            var stream: InputStream? = null
            // Any failure while opening, loading or converting closes the stream and then rethrows
            // the original exception. An IOException from close is handed to
            // com.urbanairship.n_2.a instead of replacing it.
            val loader = try {
                stream = assets.open("airshipconfig.properties")
                properties.load(stream)
                fromProperties(context, properties)
            } catch (e: Throwable) {
                if (stream != null) {
                    try {
                        stream.close()
                    } catch (e1: IOException) {
                        com.urbanairship.n_2.a(e1, "Failed to close input stream.")
                    }
                }
                throw e
            }
            // On the success path a failing close is also caught, so the loaded instance is still
            // returned.
            if (stream != null) {
                try {
                    stream.close()
                } catch (e: IOException) {
                    com.urbanairship.n_2.a(e, "Failed to close input stream.")
                }
            }
            return loader
        }

        @JvmStatic
        fun fromProperties(context: Context, properties: Properties): AirshipConfigLoader {
            val names = ArrayList<String>()
            val values = HashMap<String, String?>()
            for (name in properties.stringPropertyNames()) {
                var property = properties.getProperty(name)
                if (property != null) {
                    property = property.trim { it <= ' ' }
                }
                if (StringChecks.isEmpty(property)) {
                    continue
                }
                names.add(name)
                values[name] = property
            }
            // The result is a kind 19 instance: names in primary, the value map in secondary, the
            // context in tertiary.
            return AirshipConfigLoader(context, names, values)
        }
    }

    /**
     * Only kind is set, and every slot stays null. Builder-style callers such as setBackendName
     * and the key builders start from this empty state.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    /**
     * Stores the three values exactly as given. Methods such as buildOptions and the key builders
     * read them in this order: primary, then secondary, then tertiary.
     */
    constructor(first: Any?, second: Any?, third: Any?, kind: Int) {
        this.kind = kind
        this.primary = first
        this.secondary = second
        this.tertiary = third
    }

    // [kind] = 20 builds a focus target, any other kind a one-shot result latch
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            20 -> {
                // The new node is registered with NodeRegistry. secondary keeps the node chained
                // with FocusModifiers.target, while primary keeps the bare node that
                // updateActivity and moveFocus act on.
                val productListFetcher = FocusTargetNode()
                primary = productListFetcher
                val registry = NodeRegistry.INSTANCE
                val rules = FocusModifiers.rules
                registry.register(productListFetcher)
                secondary = productListFetcher.then(FocusModifiers.target)
            }
            else -> primary = CountDownLatch(1)
        }
    }

    // [kind] = 26
    constructor(idGenerator: AppHandle, appVersionProvider: InstallIdSource, installIdProvider: FetchHandler, clock: CacheClient, platformContext: Context, userAgentProvider: String, performanceMetricsCollectorDepIn: MetadataClient, ioExecutor: ScheduledExecutorService) {
        this.kind = 26
        // The same set object is stored in primary and passed to RealtimeClient, so listeners
        // added through primary are the ones the client sees.
        val listeners = LinkedHashSet<Any>()
        this.primary = listeners
        this.secondary = RealtimeClient(idGenerator, appVersionProvider, installIdProvider, clock, platformContext, userAgentProvider, listeners, performanceMetricsCollectorDepIn, ioExecutor)
        this.tertiary = ioExecutor
    }

    // [kind] = 8
    constructor(videoFrameProcessor: StateRegistry, rendererType: String, rendererName: () -> Any?) {
        // These slots are what removeListener uses: primary is the registry, secondary the key and
        // tertiary the provider to remove.
        this.kind = 8
        this.primary = videoFrameProcessor
        this.secondary = rendererType
        this.tertiary = rendererName
    }

    // [kind] = 15
    constructor(samples: ArrayList<CueWithTiming>) {
        this.kind = 15
        // A copy wrapped read-only, so later changes to the caller's list do not shift the cue
        // indexes that line up with secondary.
        this.primary = Collections.unmodifiableList(ArrayList(samples))
        // Holds start and end times interleaved: entry 2j is cue j's start and entry 2j+1 its end.
        // For cues [0,100) and [50,200) it becomes [0,100,50,200].
        this.secondary = LongArray(samples.size * 2)
        for (j in samples.indices) {
            val subtitle = samples[j]
            (this.secondary as LongArray)[j * 2] = subtitle.startTimeUs
            (this.secondary as LongArray)[j * 2 + 1] = subtitle.endTimeUs
        }
        // tertiary is a sorted copy of all the boundaries and serves as the event timeline. The
        // example above gives [0,50,100,200]. Duplicate times are kept.
        val copy = Arrays.copyOf(this.secondary as LongArray, (this.secondary as LongArray).size)
        this.tertiary = copy
        Arrays.sort(copy)
    }

    // [kind] = 23
    constructor(mimeType: String) {
        this.kind = 23
        // The format carries only the sample MIME type. initialize publishes it, and writeSample
        // replaces it when the subsample offset changes.
        val builder = MediaFormatBuilder()
        builder.sampleMimeType = mimeType
        this.primary = MediaFormat(builder)
    }

    // [kind] = 19
    constructor(context: Context, channelIdMap: ArrayList<String>, stringIdMap: HashMap<String, String?>) {
        this.kind = 19
        this.tertiary = context
        this.primary = channelIdMap
        this.secondary = stringIdMap
    }

    // [kind] = 16
    constructor(context: Context) {
        this.kind = 16
        // The application context is kept rather than the passed one.
        this.primary = context.applicationContext
        this.secondary = LoadingDefaults.DEFAULT
        this.tertiary = LoadingState()
    }

    // [kind] = 13
    constructor(sourceType: Int, textPaint: TextPaint, charSequence: CharSequence) {
        this.kind = 13
        // NONE mode computes each value on first access with no locking, so the three lazies must
        // only be read from one thread.
        val lazyThreadSafetyMode = LazyThreadSafetyMode.NONE
        this.primary = lazy(lazyThreadSafetyMode, TextMetricsInitializer(sourceType, textPaint, charSequence))
        this.secondary = lazy(lazyThreadSafetyMode, SwitchFunction(15, charSequence, textPaint))
        this.tertiary = lazy(lazyThreadSafetyMode, d2_2(this, charSequence, textPaint, 7))
    }

    // [kind] = 0
    constructor(listener: DrawNodeOwner, drmInitData: DrawBounds){
        this.kind = 0
        this.secondary = listener
        this.tertiary = drmInitData
        // Density is captured once here, while getLayoutDirection reads the node's current
        // direction on every call.
        this.primary = listener.node.layoutNode.density
    }

    // [kind] = 12
    constructor(sink : Subscriber, closeable : CompositeSubscription) {
        this.kind = 12
        // The count starts at 1. onTaskCompleted takes one off per call and completes the sink
        // when the count reaches 0.
        this.tertiary = AtomicInteger(1)
        this.primary = sink
        this.secondary = closeable
    }

    // [kind] = 24
    constructor(marker: Int, str : String?, actions: ArrayList<*>?, ackHash: ByteArray?) {
        this.kind = 24
        this.primary = str
        // A null actions list becomes an empty list. Otherwise the list is wrapped without
        // copying, so later changes made through the caller's reference show through.
        this.secondary = if (actions == null) {
            Collections.emptyList<Any>()
        } else {
            Collections.unmodifiableList(actions)
        }
        this.tertiary = ackHash
    }

    // [kind] = 9
    constructor(context: Context, pushMessage: PushMessage) {
        this.kind = 9
        // The application context is kept beside the push message.
        this.secondary = context.applicationContext
        this.primary = pushMessage
    }

    /**
     * Must run before writeSample, which casts secondary to the adjuster and tertiary to the
     * track. A new ID is generated and verified before trackId is read. The kind 23 format is sent
     * to the new track right away, so the track knows its format before any sample arrives.
     */
    override fun initialize(timestampAdjuster: TimestampAdjuster, extractorOutput: ExtractorOutput, trackOutput: TrackIdGenerator) {
        this.secondary = timestampAdjuster
        trackOutput.generateNewId()
        trackOutput.verifyGenerated()
        val output = extractorOutput.track(trackOutput.trackId, 5)
        this.tertiary = output
        output.format(this.primary as MediaFormat)
    }

    /**
     * Converts the bounds stored by the kind 0 constructor into the packed Long size form.
     */
    override fun getSize() : Long = SizeConversions.toSize((this.tertiary as DrawBounds).size)

    override fun getNextEventIndex(timeUs: Long): Int {
        // Searches the sorted boundary copy, not the interleaved array. An index equal to the
        // array length means no boundary comes after timeUs, and that case is reported as -1.
        val eventTimes = this.tertiary as LongArray
        val subsequentSampleIndex = MediaUtil.binarySearchCeil(eventTimes, timeUs, false)
        return if (subsequentSampleIndex < eventTimes.size) subsequentSampleIndex else -1
    }

    /**
     * Each call resolves the three providers again and builds a new UploadWorker. Nothing is
     * cached between calls.
     */
    override fun get(): Any {
        val urlGenerator = TaskProvider(20)
        val urlConnectionFactory = FacadeHelper(20)
        val dataEncoderForEvent = (this.primary as com.google.firebase.messaging.MultiRoleComponent).get() as EventStore
        val schedulerConfig = (this.secondary as InstanceProvider).get() as SchedulerConfig
        val uploader = (this.tertiary as com.google.firebase.messaging.p_2).get() as WorkScheduler
        return UploadWorker(
            urlGenerator,
            urlConnectionFactory,
            dataEncoderForEvent,
            schedulerConfig,
            uploader
        )
    }

    /**
     * Scans every cue. A cue is active when start <= timeUs < end, so for [0,100) a time of 100
     * already excludes it.
     */
    override fun getCues(timeUs: Long): List<Cue> {
        val cuesWithTiming = ArrayList<Cue>()
        val verticalTextCues = ArrayList<CueWithTiming>()
        for (j in (this.primary as List<CueWithTiming>).indices) {
            val cueTimeSeconds: Long = (this.secondary as LongArray)[j * 2]
            if (cueTimeSeconds <= timeUs) {
                val endTimeSeconds: Long = (this.secondary as LongArray)[j * 2 + 1]
                if (timeUs < endTimeSeconds) {
                    val cue = (this.primary as List<CueWithTiming>)[j]
                    // -3.4028235E38 marks a cue without a line position
                    if (cue.cue.line == -3.4028235E38f) {
                        verticalTextCues.add(cue)
                    } else {
                        cuesWithTiming.add(cue.cue)
                    }
                }
            }
        }
        // After sorting with the k9_2(15) comparator, the cue at sorted index j gets line -1 - j
        // with lineType 1. For example, two such cues get lines -1 and -2 and are appended after
        // the positioned cues.
        Collections.sort(verticalTextCues, k9_2(15))
        for (j in verticalTextCues.indices) {
            val builder = verticalTextCues[j].cue.buildUpon()
            builder.line = (-1 - j).toFloat()
            builder.lineType = 1
            cuesWithTiming.add(builder.build())
        }
        return cuesWithTiming
    }

    /**
     * Counts boundaries, not cues. Two cues give 4, including duplicate times.
     */
    override fun getCount(): Int = (this.tertiary as LongArray).size

    override fun getDensity(): Density = this.primary as Density

    /**
     * Read through the stored owner on each call, so it follows later changes to the layout
     * direction.
     */
    override fun getLayoutDirection(): LayoutDirection = (this.secondary as DrawNodeOwner).node.layoutNode.layoutDirection

    /**
     * Delegates to the wrapped boundary interface in tertiary. Null is passed through unchanged.
     */
    override fun getMaxTimePerTaskInUiThreadMillis(): Long? {
        return (this.tertiary as WebViewStartUpResultBoundaryInterface).getMaxTimePerTaskInUiThreadMillis()
    }

    override fun getNonUiThreadBlockingStartUpLocations(): List<BlockingStartUpLocation>? {
        // Returns the stored list itself, not a copy, and may be null.
        return (this.secondary as ArrayList<BlockingStartUpLocation>?)
    }

    override fun getTotalTimeInUiThreadMillis(): Long? {
        return (this.tertiary as WebViewStartUpResultBoundaryInterface).getTotalTimeInUiThreadMillis()
    }

    override fun getUiThreadBlockingStartUpLocations(): List<BlockingStartUpLocation>? = (this.primary as ArrayList<BlockingStartUpLocation>?)

    override fun getTimeUs(sampleNumber: Int): Long {
        // The index must satisfy 0 <= sampleNumber < getCount(), otherwise
        // Assertions.checkArgument rejects it. The value comes from the sorted timeline.
        Assertions.checkArgument(sampleNumber >= 0)
        val eventTimes = this.tertiary as LongArray
        Assertions.checkArgument(sampleNumber < eventTimes.size)
        return eventTimes[sampleNumber]
    }

    /**
     * Takes the key's list out of the registry map and removes the first entry equal to tertiary.
     * The list is put back only if something is left, so a key whose last provider goes has no
     * entry at all.
     */
    fun removeListener() {
        val listenerRegistry = this.primary as StateRegistry
        val key = this.secondary as String
        val listeners =
            (listenerRegistry.valueProviders as MutableMap<String, MutableList<Any?>>).remove(key)
        if (listeners != null) {
            listeners.remove(tertiary)
        }
        if (listeners != null && listeners.isNotEmpty()) {
            (listenerRegistry.valueProviders as MutableMap<String, MutableList<Any?>>)[key] = listeners
        }
    }

    /**
     * The sample time is the adjuster's last timestamp plus its offset, or its start timestamp
     * when no timestamp has been seen yet. For example, last = 1_000_000 and offset = 500 give
     * 1_000_500. The offset is then read on its own under the adjuster's lock.
     */
    override fun writeSample(s: com.google.android.material.datepicker.n_2) {
        Assertions.checkNotNull(this.secondary as TimestampAdjuster)
        val sdkInt = MediaUtil.sdkInt
        val adjuster = this.secondary as TimestampAdjuster
        // -9223372036854775807 marks an unset time
        val currentOffsetUs: Long = synchronized(adjuster) {
            val lastTimestampUs = adjuster.lastTimestampUs
            if (lastTimestampUs != -9223372036854775807L) lastTimestampUs + adjuster.offsetUs else adjuster.getStartTimestampUs()
        }
        val outputWriter = this.secondary as TimestampAdjuster
        val newOffsetUs: Long = synchronized(outputWriter) {
            outputWriter.offsetUs
        }
        // When either time is unset, the sample is dropped and nothing reaches the track.
        if (currentOffsetUs != -9223372036854775807L && newOffsetUs != -9223372036854775807L) {
            val format = this.primary as MediaFormat
            // A changed offset produces a new format. That format is sent to the track before the
            // sample data, so the sample is read with the current offset.
            if (newOffsetUs != format.subsampleOffsetUs) {
                val builder = format.buildUpon()
                builder.subsampleOffsetUs = newOffsetUs
                val updated = MediaFormat(builder)
                this.primary = updated
                (this.tertiary as TrackOutput).format(updated)
            }
            // The whole buffer of s is written as one sample. Its metadata carries the computed
            // time, flags 1, the same size and offset 0.
            val expectedSampleSize = s.d()
            (this.tertiary as TrackOutput).sampleData(expectedSampleSize, s)
            (this.tertiary as TrackOutput).sampleMetadata(currentOffsetUs, 1, expectedSampleSize, 0, null)
        }
    }


    /**
     * Reads the names list by index. An index outside it throws IndexOutOfBoundsException.
     */
    fun getLocation(i: Int): String = (this.primary as ArrayList<String>)[i]

    fun onTaskCompleted(j: Subscription) {
        // The decrement is atomic, so among concurrent callers exactly one sees 0 and completes
        // the sink.
        val countdown = (this.tertiary as AtomicInteger).decrementAndGet()
        if (countdown == 0) {
            (this.primary as Subscriber).onCompleted()
            (this.secondary as CompositeSubscription).unsubscribe()
        } else {
            // Otherwise only the finished subscription is dropped from the shared composite. The
            // drop happens under its lock and is skipped once the composite is unsubscribed.
            synchronized((this.secondary as CompositeSubscription)) {
                if (!(this.secondary as CompositeSubscription).isUnsubscribed()) {
                    ((this.secondary as CompositeSubscription).subscriptions as ArrayList<Any?>).remove(j)
                }
            }
        }
    }

    override fun apply(value: Any?): Any? {
        when (kind) {
            // The downstream subscriber is wrapped in a MappingSubscriber, and its subscription to
            // the observable in secondary is added to the composite. The caller gets a new, active
            // Subscription whose onUnsubscribe is a TaskDispatcher built over this instance.
            10 -> {
                val downstreamSubscriber = value as Subscriber
                val closeable2 = MappingSubscriber(0, this, downstreamSubscriber)
                (this.primary as CompositeSubscription).add(
                    (this.secondary as Observable).subscribe(
                        closeable2))
                val rval = Subscription(0)
                rval.unsubscribed = false
                rval.onUnsubscribe = TaskDispatcher(this, 18)
                return rval
            }
            else -> {
                val downstreamSubscriber2 = value as Subscriber
                val parent = this.primary as CompositeSubscription
                var result: Subscription = parent
                // A kind 12 helper over the downstream subscriber and the parent composite. The
                // relay uses it to count completions.
                val upstreamSubscriber2 = AirshipConfigLoader(
                    downstreamSubscriber2,
                    parent
                )
                val upstream =
                    (this.secondary as WeakReference<*>).get() as Observable?
                if (upstream == null) {
                    downstreamSubscriber2.onCompleted()
                    result = Subscription()
                } else {
                    // The child composite joins the parent before the upstream subscription is set
                    // on it, so unsubscribing the parent covers it.
                    val closeable2 = CompositeSubscription(1)
                    parent.add(closeable2)
                    closeable2.set(upstream.subscribe(
                        RelaySubscriber(this, upstreamSubscriber2, closeable2)))
                }
                return result
            }
        }
    }


    /**
     * Returns null for keys that were absent or had blank values when loaded.
     */
    fun getString(str: String): String? {
        return (this.secondary as HashMap<String, String?>)[str]
    }

    fun getStringArray(key: String): Array<String> {
        val string = (this.secondary as HashMap<String, String?>)[key]
        // Splits on runs of commas and spaces, so "a, b,,c" gives [a, b, c]. Trailing empty parts
        // are dropped, but a leading comma still gives an empty first entry.
        return if (string == null) arrayOf() else string.split("[, ]+".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
    }

    /**
     * z is used only when the key is missing or empty. Any other value goes to parseBoolean, which
     * returns true only for "true" in any letter case, so "yes" gives false.
     */
    fun getBoolean(key: String, z : Boolean): Boolean  {

        val string = getString(key)
        if (StringChecks.isEmpty(string)) {
            return z
        }

        return java.lang.Boolean.parseBoolean(string)
    }

    fun getDrawableResourceId(name: String): Int {
        val context = this.tertiary as Context
        // Looks the value up as a drawable name in the app's own package. Android returns 0 when
        // no such resource exists.
        return context.resources.getIdentifier(getString(name), "drawable", context.packageName)
    }


    fun updateActivity(includeHeader : Boolean) {
        val adSession = this.primary as FocusTargetNode
        val state = adSession.focusState
        // State changes only when com.facebook.appevents.r_2.k returns true for the node. The new
        // state then depends only on the current state's ordinal.
        if(com.facebook.appevents.r_2.k(adSession, includeHeader)) {
            // Ordinals 0 to 2 become Active, 3 and 4 become Deactivated, and 5 becomes Inactive.
            val newState = when (state.ordinal) {
                0 -> {
                    FocusState.Active
                }

                1 -> {
                    FocusState.Active
                }

                2 -> {
                    FocusState.Active
                }

                3 -> {
                    FocusState.Deactivated
                }

                4 -> {
                    FocusState.Deactivated
                }

                5 -> {
                    FocusState.Inactive
                }

                else -> {
                    throw NoWhenBranchMatchedException()
                }
            }
            adSession.applyState(newState)
        }
    }

    /**
     * Directions are codes 1 to 8, and other codes throw IllegalStateException. The node comes
     * from com.moloco.sdk.internal.publisher.o0_2.s. When that yields null, nothing is tried and
     * false is returned.
     */
    fun moveFocus(direction : Int) : Boolean {
        val state = this.primary as FocusTargetNode
        val adView = com.moloco.sdk.internal.publisher.o0_2.s(state)
        if (adView == null) {
            return false
        }

        val focusDirection = this.tertiary as LayoutDirection
        val focusProperties = adView.properties
        // An explicit requester from the node's properties wins. 1, 2, 5 and 6 map directly to
        // next, previous, up and down, while 7 and 8 have no explicit target.
        val focusRequester: FocusRequester = when (direction) {
            1 -> {
                focusProperties.next
            }

            2 -> {
                focusProperties.previous
            }

            5 -> {
                focusProperties.up
            }

            6 -> {
                focusProperties.down
            }

            3 -> {
                // For 3, layout ordinal 0 reads start and ordinal 1 reads end. When that is
                // Default, left is used. For example, with ordinal 1 and end unset, left decides.
                var requester: FocusRequester? = when (focusDirection.ordinal) {
                    0 -> {
                        focusProperties.start
                    }

                    1 -> {
                        focusProperties.end
                    }

                    else -> {
                        throw NoWhenBranchMatchedException()
                    }
                }
                if (requester == FocusRequester.Default) {
                    requester = null
                }
                requester ?: focusProperties.left
            }

            4 -> {
                // For 4 the mapping mirrors direction 3: ordinal 0 reads end and ordinal 1 reads
                // start, falling back to right.
                var requester: FocusRequester? = when (focusDirection.ordinal) {
                    0 -> {
                        focusProperties.end
                    }

                    1 -> {
                        focusProperties.start
                    }

                    else -> {
                        throw NoWhenBranchMatchedException()
                    }
                }
                if (requester == FocusRequester.Default) {
                    requester = null
                }
                requester ?: focusProperties.right
            }

            7 -> {
                FocusRequester.Default
            }

            8 -> {
                FocusRequester.Default
            }

            else -> throw IllegalStateException("invalid FocusDirection")
        }

        // A set requester takes focus directly and counts as success without any search.
        if (focusRequester != FocusRequester.Default) {
            focusRequester.requestFocus()
            return true
        }

        val layoutDirection = this.tertiary as LayoutDirection
        val fn = RequestFocusFunction(adView, 5)
        val found =
            when (direction) {
                // Codes 1 and 2 go to a1_2.s and a1_2.h respectively, both with the
                // RequestFocusFunction built over the found node.
                1, 2 -> {
                    when (direction) {
                        1 -> {
                            a1_2.s(state, fn)
                        }

                        2 -> {
                            a1_2.h(state, fn)
                        }

                        else -> throw IllegalStateException("This function should only be used for 1-D focus search")
                    }
                }

                // Codes 3 to 6 pass the direction code itself into the search, together with the
                // same function.
                3, 4, 5, 6 -> {
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.f_2.y(
                        state,
                        direction,
                        fn
                    )
                }

                // 7 turns into code 4 for layout ordinal 0 and 3 for ordinal 1. The search then
                // starts from the o0_2.s node, and false results when there is none.
                7 -> {
                    when (layoutDirection.ordinal) {
                        0 -> {
                            4
                        }

                        1 -> {
                            3
                        }

                        else -> throw NoWhenBranchMatchedException()
                    }.let { value ->
                        val ad = com.moloco.sdk.internal.publisher.o0_2.s(state)
                        if (ad != null) {
                            com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.f_2.y(ad, value, fn)
                        } else {
                            false
                        }
                    }
                }

                // 8 applies the function directly to the node o0_2.t gives, but only when it is
                // not the starting node.
                8 -> {
                    val ad = com.moloco.sdk.internal.publisher.o0_2.s(state)
                    val ad2 = if (ad != null) com.moloco.sdk.internal.publisher.o0_2.t(ad) else null
                    if (ad2 != state && ad2 != null) {
                        fn.invoke(ad2) as Boolean
                    } else {
                        false
                    }
                }

                else -> throw IllegalStateException("Invalid FocusDirection")
            }
        if (!found) {
            // After a failed search, states with ordinal 0, 1, 2 or 4 that lack focus get one
            // retry for codes 1 and 2. updateActivity(false) runs first, and the retry happens
            // only if focus was gained. The retried call then sees focus, so it cannot recurse
            // again.
            val moved = when (state.focusState.ordinal) {
                0, 1, 2, 4 -> {
                    // only one-dimensional moves retry after reactivating
                    if (!state.focusState.hasFocus() && (direction == 1 || direction == 2)) {
                        updateActivity(false)
                        if (state.focusState.hasFocus()) {
                            moveFocus(direction)
                        } else {
                            false
                        }
                    } else {
                        false
                    }
                }

                3 -> false
                5 -> false
                else -> throw NoWhenBranchMatchedException()
            }
            if (!moved) {
                return false
            }
        }
        return true
    }

    @Throws(IOException::class)
    fun encode(obj: Any?, byteArrayOutputStream: ByteArrayOutputStream) {
        // The encoder is built before the null check, and a null object writes nothing.
        val fallback = StreamEncoder.FALLBACK
        val gVar = StreamEncoder(
            byteArrayOutputStream,
            this.primary as HashMap<Class<*>, ObjectEncoder>,
            this.secondary as HashMap<Class<*>, Any>,
            this.tertiary as FallbackEncoder
        )
        if (obj == null) {
            return
        }
        // Encoders are found by the object's exact runtime class in the map. A subclass without
        // its own entry raises EncodingException.
        val orDefault: Encoder? = (this.primary as HashMap<Class<*>, ObjectEncoder>)[obj.javaClass]
        if (orDefault == null) {
            throw EncodingException("No encoder for " + obj.javaClass.toString())
        }
        orDefault.encode(obj, gVar)
    }

    @Synchronized
    fun setResult(result: Any?) {
        while (true) {
            try {
                // await with zero wait reports whether the latch is already open. Only the first
                // result is stored, and later calls return without change.
                if (!(this.primary as CountDownLatch).await(0L, TimeUnit.MILLISECONDS)) {
                    // The value is stored before countDown, so threads released by the latch read
                    // it.
                    this.secondary = result
                    (this.primary as CountDownLatch).countDown()
                    // A PushTask with the result is dispatched only when tertiary holds a list.
                    if ((this.tertiary as LinkedList<*>?) != null) {
                        ResultDispatcher.dispatch(PushTask(18, this, result))
                    }
                }
                return
            } catch (e: InterruptedException) {
                // interrupted while checking the latch: try again
            }
        }
    }

    fun buildOptions(): BackendContext {
        // Collects the names of missing required slots. primary null and tertiary null together
        // give "Missing required properties: backendName priority". The byte array in secondary
        // may stay null.
        var str: String = if (this.primary as String? == null) " backendName" else ""
        if (this.tertiary as Priority? == null) {
            str = str.plus(" priority")
        }
        if (str.isEmpty()) {
            return BackendContext(
                this.primary as String,
                this.secondary as ByteArray?,
                this.tertiary as Priority
            )
        }
        throw IllegalStateException("Missing required properties:".plus(str))
    }

    fun setBackendName(str: String?) {
        // Null is refused with NullPointerException and leaves any earlier name in place.
        if (str != null) {
            this.primary = str
            return
        }
        throw NullPointerException("Null backendName")
    }

    @Throws(GeneralSecurityException::class)
    fun buildEcdsaKey(): EcdsaPublicKey {
        return when {
            primary == null -> throw GeneralSecurityException("Cannot build without parameters")
            secondary == null -> throw GeneralSecurityException("Cannot build without public point")
            else -> {
                EllipticCurves.checkPointOnCurve(secondary as ECPoint, (primary as EcdsaParameters).curveType.spec.curve)
                if ((primary as EcdsaParameters).hasIdRequirement() && tertiary == null) {
                    throw GeneralSecurityException("Cannot create key without ID requirement with parameters with ID requirement")
                }
                if ((primary as EcdsaParameters).hasIdRequirement() || tertiary == null) {
                    return EcdsaPublicKey(
                        primary as EcdsaParameters,
                        secondary as ECPoint,
                        when ((primary as EcdsaParameters).variant) {
                            EcdsaVariant.NO_PREFIX -> {
                                OutputPrefix.EMPTY
                            }

                            EcdsaVariant.CRUNCHY, EcdsaVariant.LEGACY -> {
                                OutputPrefix.legacyPrefix(tertiary as Int?)
                            }

                            EcdsaVariant.TINK -> {
                                OutputPrefix.tinkPrefix(tertiary as Int?)
                            }

                            else -> {
                                throw IllegalStateException("Unknown EcdsaParameters.Variant: " + (primary as EcdsaParameters).variant)
                            }
                        },
                        tertiary as Int?
                    )
                }
                throw GeneralSecurityException("Cannot create key with ID requirement with parameters without ID requirement")
            }
        }
    }

    @Throws(GeneralSecurityException::class)
    fun buildRsaSsaPkcs1Key(): RsaSsaPkcs1PublicKey {
        if (primary == null) {
            throw GeneralSecurityException("Cannot build without parameters")
        }
        val bigInteger = secondary as BigInteger?
        if (bigInteger == null) {
            throw GeneralSecurityException("Cannot build without modulus")
        }
        val bitLength = bigInteger.bitLength()
        val rsaSsaPkcs1Parameters = primary as RsaSsaPkcs1Parameters
        val modulusSizeBits = rsaSsaPkcs1Parameters.modulusSizeBits
        if (bitLength != modulusSizeBits) {
            throw GeneralSecurityException(StringUtil.concat(
                bitLength,
                "Got modulus size ",
                modulusSizeBits,
                ", but parameters requires modulus size "
            ))
        }
        if (rsaSsaPkcs1Parameters.hasIdRequirement() && tertiary == null) {
            throw GeneralSecurityException("Cannot create key without ID requirement with parameters with ID requirement")
        }
        if (!(primary as RsaSsaPkcs1Parameters).hasIdRequirement() && tertiary != null) {
            throw GeneralSecurityException("Cannot create key with ID requirement with parameters without ID requirement")
        }
        val rsaSsaPkcs1Parameters3 = primary as RsaSsaPkcs1Parameters
        return RsaSsaPkcs1PublicKey(
            primary as RsaSsaPkcs1Parameters,
            secondary as BigInteger,
            when (rsaSsaPkcs1Parameters3.variant) {
                RsaSsaPkcs1Variant.NO_PREFIX -> {
                    OutputPrefix.EMPTY
                }

                RsaSsaPkcs1Variant.CRUNCHY, RsaSsaPkcs1Variant.LEGACY -> {
                    OutputPrefix.legacyPrefix(tertiary as Int?)
                }

                RsaSsaPkcs1Variant.TINK -> {
                    OutputPrefix.tinkPrefix(tertiary as Int?)
                }
                else -> {
                    throw IllegalStateException("Unknown RsaSsaPkcs1Parameters.Variant: " + (primary as RsaSsaPkcs1Parameters).variant)
                }
            },
            tertiary as Int?
        )
    }

    @Throws(GeneralSecurityException::class)
    fun buildRsaSsaPssKey(): RsaSsaPssPublicKey {
        if (primary == null) {
            throw GeneralSecurityException("Cannot build without parameters")
        }
        val bigInteger = secondary as BigInteger?
        if (bigInteger == null) {
            throw GeneralSecurityException("Cannot build without modulus")
        }
        val bitLength: Int = bigInteger.bitLength()
        val rvalBigInteger = primary as RsaSsaPssParameters
        val modulusSizeBits = rvalBigInteger.modulusSizeBits
        if (bitLength != modulusSizeBits) {
            throw GeneralSecurityException(StringUtil.concat(
                bitLength, "Got modulus size ", modulusSizeBits, ", but parameters requires modulus size "
            ))
        }
        if (rvalBigInteger.hasIdRequirement() && tertiary == null) {
            throw GeneralSecurityException("Cannot create key without ID requirement with parameters with ID requirement")
        }
        if (!(primary as RsaSsaPssParameters).hasIdRequirement() && tertiary != null) {
            throw GeneralSecurityException("Cannot create key with ID requirement with parameters without ID requirement")
        }
        return RsaSsaPssPublicKey(
            primary as RsaSsaPssParameters,
            secondary as BigInteger,
            when ((primary as RsaSsaPssParameters).variant) {
                RsaSsaPssVariant.NO_PREFIX -> {
                    OutputPrefix.EMPTY
                }

                RsaSsaPssVariant.CRUNCHY, RsaSsaPssVariant.LEGACY -> {
                    OutputPrefix.legacyPrefix(tertiary as Int?)
                }

                RsaSsaPssVariant.TINK -> {
                    OutputPrefix.tinkPrefix(tertiary as Int?)
                }

                else -> {
                    throw IllegalStateException("Unknown RsaSsaPssParameters.Variant: " + (primary as RsaSsaPssParameters).variant)
                }
            },
            tertiary as Int?
        )
    }

}
