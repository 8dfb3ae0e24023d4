/*
 * Bundles many roles in one class, picked by the constructor used. Each constructor sets the tag a
 * and fills the untyped slots d, b_4, c, e and f, and each method casts those slots back to its
 * own types, so a method works only on an instance built for its role. Roles include a delayed
 * coroutine task, one-shot click tracking, public-key wrapping of a fresh key, timed-text
 * captions, a vector path parser and renderer, a dependency factory, an event sender, a one-shot
 * remote request, a support notification and a preference-backed queue. Path drawing needs i() to
 * append every command before q() replays the list.
 */
package com.google.firebase.messaging

import ads_mobile_sdk.cp_2
import ads_mobile_sdk.cu0
import ads_mobile_sdk.eu0
import ads_mobile_sdk.pd_2
import ads_mobile_sdk.zt0

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.AudioAttributes
import android.os.Build
import android.os.Bundle
import android.os.DeadObjectException
import android.os.HandlerThread
import android.os.Parcel
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.Base64
import android.util.Log

import backends.BackendRegistry
import branding.NameProvider
import callbacks.IndexedCallback
import captions.Caption
import captions.CaptionBuilder
import captions.TimedCaptions
import customtabs.PlatformApi
import components.ComponentHost
import converters.TypeConverter
import device.DeviceUtils
import di.InstanceFactory
import formatting.DateFormats
import graphics.AndroidDrawPath
import graphics.DrawPath
import guards.SyncGuard
import handlers.TypeHandler
import inject.ValueProvider
import jobs.WorkScheduler
import notifications.NotificationBuilder
import notifications.NotificationManagerWrapper
import notifications.NotificationPermission
import records.RecordSets
import runnables.BoundRunnable
import runtime.Destination
import runtime.PayloadBytes
import runtime.RecordBuilder
import runtime.TransportHub
import transport.ServiceDependencies
import scheduling.WorkSchedulerFactory
import scope.SdkScope
import search.BinarySearch
import settings.SettingsProvider
import app.ads.BinderProxy
import shared.RemoteService
import sounds.SoundResolver
import sources.Source
import sources.SourceConfig
import state.InAppState
import storage.EventStore
import tasks.IndexedTask
import timedtext.MarkerSpan
import timedtext.Region
import timedtext.TextNode
import transport.Encoding
import transport.OutgoingEvent
import transport.ScheduleCallback
import transport.Transformer
import support.SupportSettings
import util.Utils
import vector.AbsArc
import vector.AbsCubic
import vector.AbsHorizontalLine
import vector.AbsLine
import vector.AbsMove
import vector.AbsQuad
import vector.AbsSmoothCubic
import vector.AbsSmoothQuad
import vector.AbsVerticalLine
import vector.ClosePath
import vector.MutablePoint
import vector.PathCommand
import vector.RelArc
import vector.RelCubic
import vector.RelHorizontalLine
import vector.RelLine
import vector.RelMove
import vector.RelQuad
import vector.RelSmoothCubic
import vector.RelSmoothQuad
import vector.RelVerticalLine

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.internal.BaseGmsClient
import com.google.protobuf.ExtensionRegistryLite
import com.google.protobuf.InvalidProtocolBufferException
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.d1_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.g0_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.k2_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.l2_2

import java.security.InvalidKeyException
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.spec.InvalidKeySpecException
import java.security.spec.X509EncodedKeySpec
import java.util.ArrayDeque
import java.util.Collections
import java.util.TimeZone
import java.util.TreeMap
import java.util.TreeSet
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executor
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ScheduledThreadPoolExecutor

import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.KeyGenerator
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.SecretKeySpec

import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.ceil
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt
import kotlin.math.tan

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Implements the connection callbacks, InstanceFactory and TimedCaptions at once. The callbacks
 * only fit the instance from the (Context, appId, serviceId) constructor, which hands this
 * instance to its client as both callback arguments. The caption methods only fit the instance
 * built from a TextNode.
 */
@Suppress("UNCHECKED_CAST")
class MultiRoleComponent : BaseGmsClient.BaseConnectionCallbacks,
    BaseGmsClient.BaseOnConnectionFailedListener, InstanceFactory, TimedCaptions {
    /**
     * Role tag written once by every constructor. Among the methods only o() and toString() branch
     * on it; the others rely on the slot types their constructor left.
     */
    @JvmField
    val a: Int

    /**
     * First untyped slot. Depending on the role it holds the coroutine scope, the path command
     * list, the caption root node, the lock o() uses in role 8, or the connection client.
     */
    @JvmField
    var d: Any? = null

    /**
     * Second slot. In the click role it holds the tracking events and is set to null after one
     * dispatch. In the caption role it holds the sorted event times, and in the path role the
     * current pen point.
     */
    @JvmField
    var b_4: Any? = null

    @JvmField
    var c: Any? = null

    /**
     * Fourth slot. It holds the running Job in the scheduler role, the generated key in the key
     * role, the region map for captions and the result queue in the request role.
     */
    @JvmField
    var e: Any? = null

    /**
     * Fifth slot. It holds the HandlerThread of the request role, which the connection callbacks
     * quit, and the reflected control point in the path role.
     */
    @JvmField
    var f: Any? = null

    /**
     * Generic role whose slots are filled as given. get() and n() read their slots this way, so
     * the caller must pass objects of the types those methods cast to.
     */
    constructor(slotD: Any?, slotB: Any?, slotC: Any?, slotE: Any?, slotF: Any?, kind: Int) {
        a = kind
        d = slotD
        b_4 = slotB
        c = slotC
        e = slotE
        f = slotF
    }

    /**
     * Click tracking role. Each instance pairs the caller's tracking events with its own new
     * tracker objects, and b() sends those events at most once.
     */
    constructor(
        customUserEventBuilderService: com.moloco.sdk.internal.services.events.c_2,
        trackingEvents: List<*>?,
        extras: ArrayList<*>?,
    ) {
        a = 5
        val clickTracker = d1_2()
        val vastTracker = l2_2.a()
        d = customUserEventBuilderService
        b_4 = trackingEvents
        c = extras
        e = clickTracker
        f = vastTracker
    }

    /**
     * Delayed task role. e starts null and later holds the latest Job launched by a(); the task
     * name in b_4 only appears in the cancel log line.
     */
    constructor(scope: SdkScope, timeProvider: com.moloco.sdk.internal.services.k_2, taskName: String?) {
        a = 2
        d = scope
        c = timeProvider
        b_4 = taskName
        val zone = TimeZone.getDefault()
        f = DateFormats.create("HH:mm:ss", zone)
    }

    constructor(kind: Int) {
        a = kind
        when (kind) {
            // The three lazy providers in d, b_4 and c are resolved only when c() runs. The key
            // algorithm is resolved at once to create a fresh 256-bit key, so each instance wraps
            // its own key, and an unknown algorithm makes the constructor throw.
            4 -> {
                d = lazy(com.moloco.sdk.internal.g0_2(9))
                b_4 = lazy(com.moloco.sdk.internal.g0_2(10))
                val keyAlgorithm = lazy(com.moloco.sdk.internal.g0_2(11))
                c = lazy(com.moloco.sdk.internal.g0_2(12))
                val generator = KeyGenerator.getInstance(keyAlgorithm.value as String)
                generator.init(256)
                val encoded = generator.generateKey().encoded
                e = SecretKeySpec(encoded, keyAlgorithm.value as String)
                f = lazy(com.moloco.sdk.internal.g0_2(13))
            }

            // Path role. d collects commands from i(), and the four points are scratch state that
            // q() resets and reuses on every replay.
            7 -> {
                d = ArrayList<Any?>()
                b_4 = MutablePoint()
                c = MutablePoint()
                e = MutablePoint()
                f = MutablePoint()
            }

            // Leaves every slot at its declared null, the same outcome as the else branch.
            11 -> {
            }

            else -> {
                d = null
                b_4 = null
                c = null
                e = null
                f = null
            }
        }
    }

    /**
     * Role 9. The plain object in c is the lock o() uses to guard b_4 for this role.
     */
    constructor(settings: SettingsProvider, source: Source) {
        a = 9
        d = CopyOnWriteArrayList<Any?>()
        c = Any()
        e = settings
        f = source
        source.register(IndexedCallback(19))
    }

    /**
     * Role 8. The plain object in d is the lock o() uses for this role, while c and e keep the
     * config and the source.
     */
    constructor(config: SourceConfig, source: Source) {
        a = 8
        d = Any()
        f = CopyOnWriteArrayList<Any?>()
        c = config
        e = source
    }

    constructor(root: TextNode, globalStyles: HashMap<*, *>, regionMap: HashMap<*, *>, imageMap: HashMap<*, *>) {
        a = 12
        d = root
        e = regionMap
        f = imageMap
        // Global styles are wrapped read-only before getCaptions passes them to the node tree.
        c = Collections.unmodifiableMap(globalStyles)
        // A TreeSet both sorts and drops duplicate times, as the binary search in
        // getNextEventTimeIndex needs. For times 500, 0, 500, 200 the array becomes [0, 200, 500].
        val eventTimeSet = TreeSet<Long>()
        var index = 0
        root.collectEventTimes(eventTimeSet, false)
        val eventTimes = LongArray(eventTimeSet.size)
        val iterator = eventTimeSet.iterator()
        while (iterator.hasNext()) {
            eventTimes[index] = iterator.next()
            index++
        }
        b_4 = eventTimes
    }

    constructor(providerAuthority: String, certificates: List<*>, providerPackage: String, query: String?) {
        a = 15
        b_4 = providerAuthority
        c = providerPackage
        d = query
        e = certificates
        // Identifier joined with dashes. A null query shows as the text null, so authority a,
        // package b and no query give a-b-null.
        f = "$providerAuthority-$providerPackage-$query"
    }

    /**
     * Queue role. The deque in e is filled by k() from the string stored under the preference key
     * in b_4, split on the separator in c.
     */
    constructor(prefs: SharedPreferences, executor: ScheduledThreadPoolExecutor) {
        a = 0
        e = ArrayDeque<Any?>()
        d = prefs
        b_4 = "topic_operation_queue"
        c = ","
        f = executor
    }

    constructor(context: Context, appId: String?, serviceId: String?) {
        a = 1
        b_4 = appId
        c = serviceId
        // The thread is started first so its looper exists when the client is created with it.
        val clientThread = HandlerThread("GassClient")
        f = clientThread
        clientThread.start()
        val client = zt0(9200000, context, clientThread.looper, this, this)
        d = client
        e = LinkedBlockingQueue<Any?>()
        // Connecting is the last step, after the queue exists, because onConnected and the failure
        // callbacks put their result into e.
        client.checkAvailabilityAndConnect()
    }

    /**
     * Copies each set into a new mutable list, so later changes here leave the RecordSets
     * untouched.
     */
    constructor(sets: RecordSets) {
        a = 13
        d = sets.first.toMutableList()
        b_4 = sets.second.toMutableList()
        c = sets.third.toMutableList()
        e = sets.fourth.toMutableList()
        f = sets.fifth.toMutableList()
    }

    /**
     * Role 10 keeps the host with two maps and a set. g() and h() expect ArrayLists in e and b_4,
     * so they belong to instances built through another constructor.
     */
    constructor(host: ComponentHost) {
        a = 10
        d = host
        b_4 = HashMap<Any?, Any?>()
        c = HashSet<Any?>()
        e = HashMap<Any?, Any?>()
    }

    /** Cancels the running job if it is still active and launches a new one. */
    @Synchronized
    fun a(timeout: Long, task: suspend () -> Unit) {
        // Example: a(1000) at 0 ms and again at 300 ms cancels the first job, so the task runs
        // once, at about 1300 ms. @Synchronized keeps two callers from both seeing the old job and
        // launching twice. A job already running its task is cancelled too.
        val job = e as Job?
        if (job != null) {
            if (job.isActive) {
                job.cancel(null)
                MolocoLogger.info("IlrdScheduler", "Task ${b_4 as String?} cancelled")
            }
        }
        // The new Job is stored before returning so the next call can cancel it. Cancelling during
        // delay() stops the task from ever starting.
        e = (d as SdkScope).launch {
            delay(timeout)
            task()
        }
    }

    fun b(lastClickPosition: com.moloco.sdk.xenoss.sdkdevkit.android.core.services.g_2) {
        // b_4 is the once-only guard. Null means the events were already sent or never given, and
        // the call does nothing.
        val trackingEvents = b_4 as List<*>?
        if (trackingEvents != null) {
            val clickPositionData = (e as d1_2).c()
            g0_2.h(
                f as k2_2,
                trackingEvents,
                clickPositionData,
                d as com.moloco.sdk.internal.services.events.c_2,
                lastClickPosition,
            )
            // Clearing the list makes later clicks skip dispatch.
            b_4 = null
        }
    }

    @Throws(
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        InvalidKeySpecException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class,
    )
    /**
     * Decodes the Base64 text into X.509 key bytes and turns them into a public key with the
     * factory algorithm from d. It then encrypts the raw bytes of the key in e with the cipher
     * transformation from b_4. Every call encrypts the same key, and a bad public key surfaces as
     * one of the declared exceptions.
     */
    fun c(rsaPublicKey: String): ByteArray {
        val secretKeySpec = e as SecretKeySpec

        val encryption = Cipher.getInstance((b_4 as Lazy<*>).value as String)
        val decodedKey = Base64.decode(rsaPublicKey, Base64.DEFAULT)
        val publicKey = X509EncodedKeySpec(decodedKey)
        val pubKey = KeyFactory.getInstance((d as Lazy<*>).value as String).generatePublic(publicKey)
        encryption.init(Cipher.ENCRYPT_MODE, pubKey)

        return encryption.doFinal(secretKeySpec.encoded)
    }

    /**
     * Turns the search result into an index into the sorted event times, or -1 when the result
     * lies at or past the end, meaning no event time remains. With times [0, 200, 500], any result
     * of 3 or more gives -1.
     */
    override fun getNextEventTimeIndex(timeUs: Long): Int {
        val eventTimes = b_4 as LongArray
        val index = BinarySearch.ceilIndex(eventTimes, timeUs, false)
        if (index < eventTimes.size) {
            return index
        }
        return -1
    }

    /**
     * Builds the captions active at timeUs in three passes over the node tree: image references,
     * text per region, then styles from the global map in c and the regions in e. Image captions
     * come first in the result, then text captions in region id order, since the TreeMap sorts by
     * id. Every region id met must be a key of e, or its cast fails.
     */
    override fun getCaptions(timeUs: Long): List<Any?> {
        val root = d as TextNode
        val imageRegions = ArrayList<android.util.Pair<String, String>>()
        root.collectImages(timeUs, root.regionId, imageRegions)
        val textBuilders = TreeMap<String, CaptionBuilder>()
        root.collectText(timeUs, false, root.regionId, textBuilders)
        val regions = e as HashMap<String, Region>
        root.applyStyles(timeUs, c as Map<String, Any?>, regions, root.regionId, textBuilders)

        val finalCaptions = ArrayList<Any?>()
        for (pair in imageRegions) {
            // Image ids without Base64 data in f are skipped rather than failing.
            val encoded = (f as HashMap<*, *>)[pair.second] as String? ?: continue
            val bytes = Base64.decode(encoded, Base64.DEFAULT)
            val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
            val region = regions[pair.first] as Region
            finalCaptions.add(
                Caption(
                    null, null, null, bitmap, region.line, 0, region.lineAnchor, region.position, 0,
                    Int.MIN_VALUE, -3.4028235E38f, region.width, region.height, false, -16777216,
                    region.verticalType, 0.0f
                )
            )
        }

        for ((regionId, captionBuilder) in textBuilders) {
            val region = regions[regionId] as Region
            val builder = captionBuilder.text!! as SpannableStringBuilder
            // Each marker span's text is cut out before the whitespace passes, so those passes see
            // only the remaining text.
            for (span in builder.getSpans(0, builder.length, MarkerSpan::class.java)) {
                builder.replace(builder.getSpanStart(span), builder.getSpanEnd(span), "")
            }
            // Collapse runs of spaces into one.
            var i = 0
            while (i < builder.length) {
                if (builder[i] == ' ') {
                    var j = i + 1
                    while (j < builder.length && builder[j] == ' ') {
                        j++
                    }
                    // count is the number of extra spaces after position i. For a, three spaces,
                    // b: i is 1, j is 4 and count is 2, and deleting from 1 to 3 leaves one space.
                    val count = j - (i + 1)
                    if (count > 0) {
                        builder.delete(i, i + count)
                    }
                }
                i++
            }
            // Trim spaces at the start, the end and around line breaks.
            if (builder.isNotEmpty() && builder[0] == ' ') {
                // After collapsing, at most one leading space remains, so one deletion suffices.
                builder.delete(0, 1)
            }
            i = 0
            while (i < builder.length - 1) {
                // Drops a space after each line break, so x, newline, space, y becomes x, newline,
                // y. One deletion is enough because collapsing left at most one space.
                if (builder[i] == '\n' && builder[i + 1] == ' ') {
                    builder.delete(i + 1, i + 2)
                }
                i++
            }
            if (builder.isNotEmpty() && builder[builder.length - 1] == ' ') {
                builder.delete(builder.length - 1, builder.length)
            }
            i = 0
            while (i < builder.length - 1) {
                // Drops a space before each line break, for the same single-space reason as the
                // pass above.
                if (builder[i] == ' ' && builder[i + 1] == '\n') {
                    builder.delete(i, i + 1)
                }
                i++
            }
            // Only one trailing newline is dropped; two in a row leave one.
            if (builder.isNotEmpty() && builder[builder.length - 1] == '\n') {
                builder.delete(builder.length - 1, builder.length)
            }
            // Region layout is copied onto the builder only after the text is final.
            captionBuilder.line = region.line
            captionBuilder.lineType = region.lineType
            captionBuilder.lineAnchor = region.lineAnchor
            captionBuilder.position = region.position
            captionBuilder.size = region.width
            captionBuilder.textSize = region.textSize
            captionBuilder.textSizeType = region.textSizeType
            captionBuilder.verticalType = region.verticalType
            finalCaptions.add(captionBuilder.build())
        }
        return finalCaptions
    }

    /**
     * Appends the handler and its type as a pair. e must be an ArrayList, so this works only on
     * instances built with one there.
     */
    fun g(handler: TypeHandler, type: Class<*>) {
        (e as ArrayList<Any?>).add(Pair(handler, type))
    }

    /**
     * Each call builds a new ServiceDependencies from the current provider values. c is a factory; the
     * other slots are providers.
     */
    override fun get(): Any {
        val executor = (d as ValueProvider).get() as Executor
        val backendRegistry = (b_4 as ValueProvider).get() as BackendRegistry
        val workScheduler = (c as WorkSchedulerFactory).get() as WorkScheduler
        val eventStore = (e as ValueProvider).get() as EventStore
        val guard = (f as ValueProvider).get() as SyncGuard
        // Nothing is cached: every call asks all five providers again, in the order shown.
        return ServiceDependencies(executor, backendRegistry, workScheduler, eventStore, guard)
    }

    /**
     * Appends the converter and its type as a pair to the ArrayList in b_4.
     */
    fun h(converter: TypeConverter, type: Class<*>) {
        (b_4 as ArrayList<Any?>).add(Pair(converter, type))
    }

    /**
     * Turns one command letter and its numbers into path commands appended to d. Numbers are taken
     * in fixed groups: 2 for m, l and t, 1 for h and v, 6 for c, 4 for s and q, 7 for a, in either
     * case. A partial group at the end is ignored, so l with 5 numbers adds two lines, and fewer
     * numbers than one group add nothing. Lower case gives relative commands, upper case absolute
     * ones, and an unknown letter throws.
     */
    fun i(command: Char, array: FloatArray) {
        val commands = d as ArrayList<Any?>
        when (command) {
            'z', 'Z' -> {
                // Close takes no numbers; array is ignored.
                commands.add(ClosePath)
            }

            // Moves
            'm' -> {
                // Pairs after the first are implicit lines, so m 10 20 5 5 adds RelMove(10, 20)
                // then RelLine(5, 5).
                val last = array.size - 2
                for (i in 0..last step 2) {
                    val (dx, dy) = array.copyOfRange(i, i + 2)
                    commands.add(
                        if (i > 0) {
                            RelLine(dx, dy)
                        } else {
                            RelMove(dx, dy)
                        }
                    )
                }
            }

            'M' -> {
                // Same grouping as m, with absolute moves and lines.
                val last = array.size - 2
                for (i in 0..last step 2) {
                    val (x, y) = array.copyOfRange(i, i + 2)
                    commands.add(
                        if (i > 0) {
                            AbsLine(x, y)
                        } else {
                            AbsMove(x, y)
                        }
                    )
                }
            }

            // Lines
            'l' -> {
                val last = array.size - 2
                for (i in 0..last step 2) {
                    val (dx, dy) = array.copyOfRange(i, i + 2)
                    commands.add(RelLine(dx, dy))
                }
            }

            'L' -> {
                val last = array.size - 2
                for (i in 0..last step 2) {
                    val (x, y) = array.copyOfRange(i, i + 2)
                    commands.add(AbsLine(x, y))
                }
            }

            'h' -> {
                val last = array.size - 1
                for (i in 0..last step 1) {
                    val dx = array.copyOfRange(i, i + 1)
                    commands.add(RelHorizontalLine(dx[0]))
                }
            }

            'H' -> {
                val last = array.size - 1
                for (i in 0..last step 1) {
                    val x = array.copyOfRange(i, i + 1)
                    commands.add(AbsHorizontalLine(x[0]))
                }
            }

            'v' -> {
                val last = array.size - 1
                for (i in 0..last step 1) {
                    val dy = array.copyOfRange(i, i + 1)
                    commands.add(RelVerticalLine(dy[0]))
                }
            }

            'V' -> {
                val last = array.size - 1
                for (i in 0..last step 1) {
                    val y = array.copyOfRange(i, i + 1)
                    commands.add(AbsVerticalLine(y[0]))
                }
            }

            // Curves
            'c' -> {
                val last = array.size - 6
                for (i in 0..last step 6) {
                    val values = array.copyOfRange(i, i + 6)
                    commands.add(
                        RelCubic(values[0], values[1], values[2], values[3], values[4], values[5])
                    )
                }
            }

            'C' -> {
                val last = array.size - 6
                for (i in 0..last step 6) {
                    val values = array.copyOfRange(i, i + 6)
                    commands.add(
                        AbsCubic(values[0], values[1], values[2], values[3], values[4], values[5])
                    )
                }
            }

            // Smooth curves
            's' -> {
                val last = array.size - 4
                for (i in 0..last step 4) {
                    val (dx2, dy2, dx3, dy3) = array.copyOfRange(i, i + 4)
                    commands.add(RelSmoothCubic(dx2, dy2, dx3, dy3))
                }
            }

            'S' -> {
                val last = array.size - 4
                for (i in 0..last step 4) {
                    val (x2, y2, x3, y3) = array.copyOfRange(i, i + 4)
                    commands.add(AbsSmoothCubic(x2, y2, x3, y3))
                }
            }

            // Quadratic Bezier curves
            'q' -> {
                val last = array.size - 4
                for (i in 0..last step 4) {
                    val (dx1, dy1, dx2, dy2) = array.copyOfRange(i, i + 4)
                    commands.add(RelQuad(dx1, dy1, dx2, dy2))
                }
            }

            'Q' -> {
                val last = array.size - 4
                for (i in 0..last step 4) {
                    val (x1, y1, x2, y2) = array.copyOfRange(i, i + 4)
                    commands.add(AbsQuad(x1, y1, x2, y2))
                }
            }

            't' -> {
                val last = array.size - 2
                for (i in 0..last step 2) {
                    val (dx, dy) = array.copyOfRange(i, i + 2)
                    commands.add(RelSmoothQuad(dx, dy))
                }
            }

            'T' -> {
                val last = array.size - 2
                for (i in 0..last step 2) {
                    val (x, y) = array.copyOfRange(i, i + 2)
                    commands.add(AbsSmoothQuad(x, y))
                }
            }

            // Arcs
            'a' -> {
                // The fourth and fifth numbers of each group become booleans. A flag is true for
                // any value other than 0f, and since compareTo orders -0f below 0f, -0f counts as
                // true too.
                val last = array.size - 7
                for (i in 0..last step 7) {
                    val values = array.copyOfRange(i, i + 7)
                    commands.add(
                        RelArc(
                            values[0],
                            values[1],
                            values[2],
                            values[3].compareTo(0f) != 0,
                            values[4].compareTo(0f) != 0,
                            values[5],
                            values[6]
                        )
                    )
                }
            }

            'A' -> {
                val last = array.size - 7
                for (i in 0..last step 7) {
                    val values = array.copyOfRange(i, i + 7)
                    commands.add(
                        AbsArc(
                            values[0],
                            values[1],
                            values[2],
                            values[3].compareTo(0f) != 0,
                            values[4].compareTo(0f) != 0,
                            values[5],
                            values[6]
                        )
                    )
                }
            }

            else -> throw IllegalArgumentException("Unknown command for: $command")
        }
    }

    /**
     * index must lie in 0 until getEventTimeCount(), or the array access throws.
     */
    override fun getEventTime(index: Int): Long {
        return (b_4 as LongArray)[index]
    }

    override fun getEventTimeCount(): Int {
        return (b_4 as LongArray).size
    }

    /**
     * Builds one record for event and hands it to the executor of the hub's scheduler, so the call
     * returns before the record is handled. Transport name and transformer must be set, or it
     * throws NullPointerException with a message. The payload runs through the transformer and is
     * tagged with the encoding in c. Both clock times are read at send time, and a product id is
     * copied only when product data exists.
     */
    fun n(event: OutgoingEvent, callback: ScheduleCallback) {
        val destination = d as Destination
        val transportName = b_4 as String? ?: throw NullPointerException("Null transportName")
        val transformer = e as Transformer? ?: throw NullPointerException("Null transformer")
        val encoding = c as Encoding
        val hub = f as TransportHub
        // The destination is narrowed to the event's priority before it is passed to the task.
        val prioritized = destination.withPriority(event.priority)
        val builder = RecordBuilder()
        builder.autoMetadata = HashMap()
        builder.eventMillis = hub.eventClock.getTime()
        builder.uptimeMillis = hub.uptimeClock.getTime()
        builder.transportName = transportName
        builder.encodedPayload = PayloadBytes(encoding, transformer.apply(event.payload) as ByteArray)
        builder.code = null
        val productData = event.productData
        if (productData != null) {
            builder.productId = productData.productId
        }
        val record = builder.build()
        val scheduler = hub.scheduler as ServiceDependencies
        val task = androidx.work.impl.DeferredCallRunnable(scheduler, prioritized, callback, record, 18)
        scheduler.executor.execute(task)
    }

    /**
     * Stores value in b_4 under the role's lock: d in role 8 and c in every other role. A null
     * lock slot throws NullPointerException, so only roles that set one, such as 8 and 9 with
     * their plain objects, may call this.
     */
    fun o(value: String?) {
        when (a) {
            8 -> {
                synchronized(d!!) {
                    b_4 = value
                }
            }

            else -> {
                synchronized(c!!) {
                    b_4 = value
                }
            }
        }
    }

    /**
     * Sends one request and puts one result on the queue, the fallback when the service is not
     * reached. It then disconnects and stops the thread, so each instance serves a single request.
     */
    override fun onConnected(bundle: Bundle?) {
        val handlerThread = f as HandlerThread
        val queue = e as LinkedBlockingQueue<Any?>
        val client = d as zt0
        var service: RemoteService? = null
        // A client that cannot give its service leaves service null, which the next block turns
        // into the fallback.
        try {
            service = client.service as RemoteService
        } catch (ex: IllegalStateException) {
        } catch (ex: DeadObjectException) {
        }
        try {
            if (service == null) {
                throw IllegalStateException()
            }
            val request = cu0(1, b_4 as String?, c as String?)
            val proxy: cp_2 = service as BinderProxy
            val dataStream = Parcel.obtain()
            // The request follows the interface token and a 1. A reply whose first int is 0 means
            // no response, and casting that null to eu0 throws into the fallback path.
            dataStream.writeInterfaceToken(proxy.b_4)
            dataStream.writeInt(1)
            request.writeToParcel(dataStream, 0)
            val resultParcel = proxy.a(dataStream, 1)
            val response = (if (resultParcel.readInt() == 0) null else eu0.CREATOR.createFromParcel(resultParcel)) as eu0
            resultParcel.recycle()
            // The response may carry only raw bytes. They are parsed once with an empty extension
            // registry and then dropped, and parse errors are rethrown as IllegalStateException so
            // they also reach the fallback.
            if (response.b == null) {
                try {
                    response.b = pd_2.a(response.c, ExtensionRegistryLite.getEmptyRegistry())
                    response.c = null
                } catch (ex: InvalidProtocolBufferException) {
                    throw IllegalStateException(ex)
                } catch (ex: NullPointerException) {
                    throw IllegalStateException(ex)
                }
            }
            response.a()
            queue.put(response.b)
        } catch (error: Throwable) {
            // Any failure, including a missing service, puts the fallback record, so e still
            // receives one entry from this call.
            try {
                val fallback = pd_2.w()
                fallback.setCode(32768L)
                queue.put(fallback.build() as pd_2)
            } catch (ex: InterruptedException) {
            }
        } finally {
            // Disconnects only when a connection exists or is pending; the thread is quit in every
            // case, ending its looper.
            if (client.isConnected || client.isConnecting) {
                client.disconnect()
            }
            handlerThread.quit()
        }
    }

    /**
     * Puts the same fallback record as onConnected's failure path and quits the thread, without
     * disconnecting the client.
     */
    override fun onConnectionFailed(result: ConnectionResult) {
        try {
            val queue = e as LinkedBlockingQueue<Any?>
            val fallback = pd_2.w()
            fallback.setCode(32768L)
            queue.put(fallback.build() as pd_2)
        } catch (ignore: InterruptedException) {
        }
        (f as HandlerThread).quit()
    }

    /**
     * Puts a fallback record but, unlike the other callbacks, leaves the thread running.
     */
    override fun onConnectionSuspended(i: Int) {
        try {
            val queue = e as LinkedBlockingQueue<Any?>
            val fallback = pd_2.w()
            fallback.setCode(32768L)
            queue.put(fallback.build() as pd_2)
        } catch (ignore: InterruptedException) {
        }
    }

    /**
     * When InAppState is deferred, BoundRunnable(this, 0) goes to Q on the object in f, and muting
     * is not checked. Otherwise an IndexedTask carrying supportTitle is passed on only when not
     * muted and either the app is in the foreground or the stored flag enable_inapp_notificaiton
     * is true. An absent flag counts as false.
     */
    fun p(supportTitle: String?, isAppInForeground: Boolean) {
        val inAppState = InAppState.INSTANCE
        val deferred = inAppState.isDeferred
        val handler = f as p_2
        if (deferred) {
            handler.Q(BoundRunnable(this, 0))
            return
        }
        if (!inAppState.isMuted &&
            (isAppInForeground || ((c as SupportSettings).store as com.facebook.a_2).a.getBoolean("enable_inapp_notificaiton", false))
        ) {
            handler.Q(IndexedTask(19, this, supportTitle))
        }
    }

    /**
     * Applies the parsed path commands on [target].
     */
    fun q(target: DrawPath) {
        val androidPath = target as AndroidDrawPath
        // First reset the path for the case this is being reused.
        androidPath.reset()
        // currentPoint is the pen position, ctrlPoint the last control point used for smooth
        // reflection, segmentPoint the start of the subpath for ClosePath, and reflectiveCtrlPoint
        // the derived first control point. All are reset for each replay.
        val currentPoint = b_4 as MutablePoint
        currentPoint.reset()
        val ctrlPoint = c as MutablePoint
        ctrlPoint.reset()
        val segmentPoint = e as MutablePoint
        segmentPoint.reset()
        val reflectiveCtrlPoint = f as MutablePoint
        reflectiveCtrlPoint.reset()
        val commands = d as ArrayList<*>
        val size = commands.size
        var prevCmd: PathCommand? = null
        for (i in 0 until size) {
            val cmd = commands[i] as PathCommand
            // For the first command prevCmd is that command itself, so a smooth curve at the start
            // checks its own type.
            if (prevCmd == null) {
                prevCmd = cmd
            }
            val path = androidPath.path
            when (cmd) {
                is ClosePath -> {
                    // Closing returns the pen to the subpath start and moves there, so a later
                    // relative command starts from it.
                    currentPoint.x = segmentPoint.x
                    currentPoint.y = segmentPoint.y
                    ctrlPoint.x = segmentPoint.x
                    ctrlPoint.y = segmentPoint.y
                    path.close()
                    path.moveTo(currentPoint.x, currentPoint.y)
                }

                is RelMove -> {
                    currentPoint.x += cmd.dx
                    currentPoint.y += cmd.dy
                    path.rMoveTo(cmd.dx, cmd.dy)
                    // A move starts a new subpath, whose start ClosePath returns to.
                    segmentPoint.x = currentPoint.x
                    segmentPoint.y = currentPoint.y
                }

                is AbsMove -> {
                    currentPoint.x = cmd.x
                    currentPoint.y = cmd.y
                    path.moveTo(currentPoint.x, currentPoint.y)
                    segmentPoint.x = currentPoint.x
                    segmentPoint.y = currentPoint.y
                }

                is RelLine -> {
                    // Lines leave ctrlPoint untouched; the isCurve and isQuad checks keep such a
                    // stale point from being reflected.
                    path.rLineTo(cmd.dx, cmd.dy)
                    currentPoint.x += cmd.dx
                    currentPoint.y += cmd.dy
                }

                is AbsLine -> {
                    path.lineTo(cmd.x, cmd.y)
                    currentPoint.x = cmd.x
                    currentPoint.y = cmd.y
                }

                is RelHorizontalLine -> {
                    path.rLineTo(cmd.dx, 0F)
                    currentPoint.x += cmd.dx
                }

                is AbsHorizontalLine -> {
                    path.lineTo(cmd.x, currentPoint.y)
                    currentPoint.x = cmd.x
                }

                is RelVerticalLine -> {
                    path.rLineTo(0F, cmd.dy)
                    currentPoint.y += cmd.dy
                }

                is AbsVerticalLine -> {
                    path.lineTo(currentPoint.x, cmd.y)
                    currentPoint.y = cmd.y
                }

                is RelCubic -> {
                    path.rCubicTo(cmd.dx1, cmd.dy1, cmd.dx2, cmd.dy2, cmd.dx3, cmd.dy3)
                    // ctrlPoint keeps the second control point in absolute coordinates for a
                    // following smooth curve.
                    ctrlPoint.x = currentPoint.x + cmd.dx2
                    ctrlPoint.y = currentPoint.y + cmd.dy2
                    currentPoint.x += cmd.dx3
                    currentPoint.y += cmd.dy3
                }

                is AbsCubic -> {
                    path.cubicTo(cmd.x1, cmd.y1, cmd.x2, cmd.y2, cmd.x3, cmd.y3)
                    ctrlPoint.x = cmd.x2
                    ctrlPoint.y = cmd.y2
                    currentPoint.x = cmd.x3
                    currentPoint.y = cmd.y3
                }

                is RelSmoothCubic -> {
                    // Reflect the previous control point only after a curve.
                    if (prevCmd!!.isCurve) {
                        // Relative reflection: with the pen at (10, 10) and ctrlPoint (8, 6) the
                        // offset is (2, 4). A reset gives (0, 0), which puts the first control
                        // point on the pen.
                        reflectiveCtrlPoint.x = currentPoint.x - ctrlPoint.x
                        reflectiveCtrlPoint.y = currentPoint.y - ctrlPoint.y
                    } else {
                        reflectiveCtrlPoint.reset()
                    }
                    path.rCubicTo(
                        reflectiveCtrlPoint.x,
                        reflectiveCtrlPoint.y,
                        cmd.dx1,
                        cmd.dy1,
                        cmd.dx2,
                        cmd.dy2
                    )
                    ctrlPoint.x = currentPoint.x + cmd.dx1
                    ctrlPoint.y = currentPoint.y + cmd.dy1
                    currentPoint.x += cmd.dx2
                    currentPoint.y += cmd.dy2
                }

                is AbsSmoothCubic -> {
                    // Reflect the previous control point only after a curve.
                    if (prevCmd!!.isCurve) {
                        // Absolute reflection: pen (10, 10) and ctrlPoint (8, 6) give (12, 14).
                        // Otherwise the control point is the pen itself.
                        reflectiveCtrlPoint.x = currentPoint.x * 2F - ctrlPoint.x
                        reflectiveCtrlPoint.y = 2F * currentPoint.y - ctrlPoint.y
                    } else {
                        reflectiveCtrlPoint.x = currentPoint.x
                        reflectiveCtrlPoint.y = currentPoint.y
                    }
                    path.cubicTo(
                        reflectiveCtrlPoint.x,
                        reflectiveCtrlPoint.y,
                        cmd.x1,
                        cmd.y1,
                        cmd.x2,
                        cmd.y2
                    )
                    ctrlPoint.x = cmd.x1
                    ctrlPoint.y = cmd.y1
                    currentPoint.x = cmd.x2
                    currentPoint.y = cmd.y2
                }

                is RelQuad -> {
                    path.rQuadTo(cmd.dx1, cmd.dy1, cmd.dx2, cmd.dy2)
                    ctrlPoint.x = currentPoint.x + cmd.dx1
                    ctrlPoint.y = currentPoint.y + cmd.dy1
                    currentPoint.x += cmd.dx2
                    currentPoint.y += cmd.dy2
                }

                is AbsQuad -> {
                    path.quadTo(cmd.x1, cmd.y1, cmd.x2, cmd.y2)
                    ctrlPoint.x = cmd.x1
                    ctrlPoint.y = cmd.y1
                    currentPoint.x = cmd.x2
                    currentPoint.y = cmd.y2
                }

                is RelSmoothQuad -> {
                    // Reflect the previous control point only after a quadratic curve.
                    if (prevCmd!!.isQuad) {
                        reflectiveCtrlPoint.x = currentPoint.x - ctrlPoint.x
                        reflectiveCtrlPoint.y = currentPoint.y - ctrlPoint.y
                    } else {
                        reflectiveCtrlPoint.reset()
                    }
                    path.rQuadTo(
                        reflectiveCtrlPoint.x,
                        reflectiveCtrlPoint.y,
                        cmd.dx,
                        cmd.dy
                    )
                    // Stores the implied control point in absolute terms, so a chain of t commands
                    // keeps reflecting.
                    ctrlPoint.x = currentPoint.x + reflectiveCtrlPoint.x
                    ctrlPoint.y = currentPoint.y + reflectiveCtrlPoint.y
                    currentPoint.x += cmd.dx
                    currentPoint.y += cmd.dy
                }

                is AbsSmoothQuad -> {
                    // Reflect the previous control point only after a quadratic curve.
                    if (prevCmd!!.isQuad) {
                        reflectiveCtrlPoint.x = currentPoint.x * 2F - ctrlPoint.x
                        reflectiveCtrlPoint.y = 2F * currentPoint.y - ctrlPoint.y
                    } else {
                        reflectiveCtrlPoint.x = currentPoint.x
                        reflectiveCtrlPoint.y = currentPoint.y
                    }
                    path.quadTo(
                        reflectiveCtrlPoint.x, reflectiveCtrlPoint.y,
                        cmd.x,
                        cmd.y
                    )
                    // The implied control point becomes ctrlPoint, so a following T reflects it
                    // again.
                    ctrlPoint.x = reflectiveCtrlPoint.x
                    ctrlPoint.y = reflectiveCtrlPoint.y
                    currentPoint.x = cmd.x
                    currentPoint.y = cmd.y
                }

                is RelArc -> {
                    val startX = currentPoint.x
                    val startY = currentPoint.y
                    // l() takes absolute coordinates, so the relative end is added to the pen
                    // first.
                    val endX = cmd.endDx + startX
                    val endY = cmd.endDy + startY
                    l(
                        target,
                        startX.toDouble(),
                        startY.toDouble(),
                        endX.toDouble(),
                        endY.toDouble(),
                        cmd.radiusX.toDouble(),
                        cmd.radiusY.toDouble(),
                        cmd.rotation.toDouble(),
                        cmd.largeArc,
                        cmd.sweep
                    )
                    // After an arc, the pen and ctrlPoint both sit at the end point.
                    currentPoint.x = endX
                    currentPoint.y = endY
                    ctrlPoint.x = endX
                    ctrlPoint.y = endY
                }

                is AbsArc -> {
                    l(
                        target,
                        currentPoint.x.toDouble(),
                        currentPoint.y.toDouble(),
                        cmd.endX.toDouble(),
                        cmd.endY.toDouble(),
                        cmd.radiusX.toDouble(),
                        cmd.radiusY.toDouble(),
                        cmd.rotation.toDouble(),
                        cmd.largeArc,
                        cmd.sweep
                    )
                    currentPoint.x = cmd.endX
                    currentPoint.y = cmd.endY
                    ctrlPoint.x = cmd.endX
                    ctrlPoint.y = cmd.endY
                }
            }
            // prevCmd is updated after drawing, so the next smooth command sees this one.
            prevCmd = cmd
        }
    }

    override fun toString(): String {
        // Only the font request role has custom text; other roles use the default.
        when (a) {
            15 -> {
                val stringBuilder = StringBuilder()
                stringBuilder.append(
                    "FontRequest {mProviderAuthority: " + (b_4 as String?) + ", mProviderPackage: " +
                        (c as String?) + ", mQuery: " + (d as String?) + ", mCertificates:"
                )
                // Lists each certificate set in brackets, with each byte array Base64-encoded in
                // quotes; with DEFAULT flags each encoded value ends in a line break. The loop
                // exits only through the return once every set is written, so one set of two
                // arrays gives one bracket group of two quoted strings.
                var i = 0
                while (true) {
                    val certificates = e as List<*>
                    if (i >= certificates.size) {
                        return stringBuilder.append("}mCertificatesArray: 0").toString()
                    }
                    stringBuilder.append(" [")
                    val set = certificates[i] as List<*>
                    for (j in 0 until set.size) {
                        stringBuilder.append(" \"")
                        stringBuilder.append(Base64.encodeToString(set[j] as ByteArray, Base64.DEFAULT))
                        stringBuilder.append("\"")
                    }
                    stringBuilder.append(" ]")
                    i++
                }
            }

            else -> return super.toString()
        }
    }

    companion object {
        /**
         * Builds and posts the in-app support notification that opens [supportActivity].
         */
        @JvmStatic
        fun f(inAppSupportNotification: MultiRoleComponent, supportMessage: String?, supportActivity: Class<*>) {
            val supportPrefs = inAppSupportNotification.c as SupportSettings
            var supportIcon = supportPrefs.getResourceId("notificationIcon")
            val supportLargeIcon = supportPrefs.getResourceId("notificationLargeIcon")
            val soundID = supportPrefs.getResourceId("notificationSoundId")
            // The title comes from the name provider in b_4; the message falls back to the empty
            // string when null or empty.
            val finalTitle: String = (inAppSupportNotification.b_4 as NameProvider).getName()
            var finalMessage = supportMessage
            if (!Utils.isNotEmpty(finalMessage)) {
                finalMessage = ""
            }
            Utils.debug("SDKXNotif", "Creating Support notification :\n Title : " + finalTitle, null)
            val context = inAppSupportNotification.d as Context
            // The app logo is the fallback icon, or the app icon when no logo is set and the id is
            // 0.
            var appIconId = context.applicationInfo.logo
            if (appIconId == 0) {
                appIconId = context.applicationInfo.icon
            }

            // A configured icon is kept only if its resource name resolves; a missing resource
            // falls back to the app icon.
            if (supportIcon != 0) {
                try {
                    if (context.resources.getResourceName(supportIcon) == null) {
                        supportIcon = appIconId
                    }
                } catch (rne: Resources.NotFoundException) {
                    supportIcon = appIconId
                }
            } else {
                supportIcon = appIconId
            }

            // The large icon is optional: it is decoded only when configured and resolvable,
            // otherwise the notification has none.
            val largeIconBitmap: Bitmap? = if (supportLargeIcon != 0) {
                var largeIconExists = true
                try {
                    if (context.resources.getResourceName(supportLargeIcon) == null) {
                        largeIconExists = false
                    }
                } catch (rne: Resources.NotFoundException) {
                    largeIconExists = false
                }

                if (largeIconExists) {
                    BitmapFactory.decodeResource(context.resources, supportLargeIcon)
                } else null
            } else null

            // NEW_TASK is needed because the activity is started from a plain Context rather than
            // an Activity.
            val supportIntent = Intent(context, supportActivity).apply {
                putExtra("SERVICE_MODE", "WEBCHAT_SERVICE_FLAG")
                putExtra("source", "notification")
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            // CANCEL_CURRENT replaces any earlier pending intent with the same request code and
            // intent, so the extras are always fresh; IMMUTABLE stops receivers from altering it.
            val supportPendingIntent = PendingIntent.getActivity(
                context,
                50,
                supportIntent,
                PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

            val builder = NotificationBuilder(context, null)
            builder.notification.icon = supportIcon
            builder.contentTitle = NotificationBuilder.limitLength(finalTitle)
            builder.contentText = NotificationBuilder.limitLength(finalMessage)
            builder.contentIntent = supportPendingIntent
            builder.setFlag(Notification.FLAG_AUTO_CANCEL, true)
            if (largeIconBitmap != null) {
                builder.setLargeIcon(largeIconBitmap)
            }

            // Set sound
            val soundUri = SoundResolver.getSoundUri(soundID, context)
            // No custom sound gives DEFAULT_ALL on a device that can vibrate, else default sound
            // and lights. A custom sound gives vibrate and lights, or lights only, so the default
            // sound never overrides it.
            if (soundUri == null) {
                if (DeviceUtils.canVibrate(context)) {
                    builder.setDefaults(Notification.DEFAULT_ALL)
                } else {
                    builder.setDefaults(Notification.DEFAULT_SOUND or Notification.DEFAULT_LIGHTS)
                }
            } else {
                builder.setSound(soundUri)
                if (DeviceUtils.canVibrate(context)) {
                    builder.setDefaults(Notification.DEFAULT_VIBRATE or Notification.DEFAULT_LIGHTS)
                } else {
                    builder.setDefaults(Notification.DEFAULT_LIGHTS)
                }
            }
            var notificationBuilt = builder.build()
            // A target of API 26 or greater requires a notification channel.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                var targetSdkVersion: Int
                // A failure to read the target version counts as 0, which skips channel handling.
                try {
                    targetSdkVersion = context.applicationInfo.targetSdkVersion
                } catch (ex: Exception) {
                    Utils.debug("AppUtil", "Target SDK version not found", ex)
                    targetSdkVersion = 0
                }
                if (targetSdkVersion >= Build.VERSION_CODES.O) {
                    // The channel is set on a platform builder recovered from the built
                    // notification, which is then rebuilt.
                    val channelBuilder = Notification.Builder.recoverBuilder(context, notificationBuilt)
                    var channelId = (supportPrefs.store as com.facebook.a_2).c("notificationChannelId")
                    // Without a configured channel id, the in-app channel is created once, with
                    // the configured sound if one resolves, and the id In-app Support is set.
                    if (Utils.isEmpty(channelId)) {
                        val notificationManager = DeviceUtils.getNotificationManager(context)
                        if (notificationManager != null && PlatformApi.getInAppChannel(notificationManager) == null) {
                            val notificationChannel = PlatformApi.createInAppChannel()
                            PlatformApi.clearChannelDescription(notificationChannel)
                            val channelSoundUri = SoundResolver.getSoundUri(
                                supportPrefs.getResourceId("notificationSoundId"),
                                context
                            )
                            if (channelSoundUri != null) {
                                val audioAttributes = AudioAttributes.Builder()
                                    .build()
                                notificationChannel.setSound(channelSoundUri, audioAttributes)
                            }
                            notificationManager.createNotificationChannel(notificationChannel)
                        }
                        channelId = "In-app Support"
                    } else {
                        val notificationManager = DeviceUtils.getNotificationManager(context)
                        if (notificationManager != null && PlatformApi.getInAppChannel(notificationManager) != null) {
                            // A custom channel is configured, so the default one is not needed.
                            PlatformApi.deleteInAppChannel(notificationManager)
                        }
                    }
                    PlatformApi.setChannelId(channelBuilder, channelId)
                    notificationBuilt = channelBuilder.build()
                }
            }
            Utils.debug("notifMngr", "Notification built, trying to post now.", null)
            // Posting stops with only a debug log when there is no notification or no manager.
            if (notificationBuilt == null) {
                Utils.debug("AppUtil", "notification is null, not showing.", null)
                return
            }
            val notificationManager = DeviceUtils.getNotificationManager(context)
            if (notificationManager == null) {
                Utils.debug("AppUtil", "NotificationManager is null, not showing.", null)
                return
            }
            try {
                val notificationAllowed =
                    NotificationPermission.areNotificationsEnabled(NotificationManagerWrapper(context).manager)
                Utils.debug("AppUtil", "areNotificationAllowed : $notificationAllowed", null)
                // Posts only when notifications are enabled. The tag includes the activity class
                // name, so a repeat call with the same tag and id replaces the shown notification.
                // Errors are logged, not thrown.
                if (notificationAllowed) {
                    val tag = "hsft_notification_tag_" + supportActivity.name
                    Utils.debug("AppUtil", "Showing notification : Tag : $tag", null)
                    notificationManager.notify(tag, 121, notificationBuilt)
                }
            } catch (ex: Exception) {
                Utils.error("AppUtil", "Error showing notification", ex)
            }
        }

        @JvmStatic
        fun k(
            prefs: SharedPreferences,
            executor: ScheduledThreadPoolExecutor,
        ): MultiRoleComponent {
            // Restores the queue under the deque's own lock, clearing it first so only stored
            // items remain.
            val component = MultiRoleComponent(prefs, executor)
            val queue = component.e as ArrayDeque<String>
            synchronized(queue) {
                queue.clear()
                val queueRaw = (component.d as SharedPreferences).getString(component.b_4 as String, "")
                val separator = component.c as String

                // A stored string without the separator is treated as no queue, so a single item
                // saved without a comma is not loaded.
                if (TextUtils.isEmpty(queueRaw) || !queueRaw!!.contains(separator)) {
                    return component
                }
                // The separator is used as a regex, and Kotlin split keeps empty pieces. a,,b,
                // yields a, empty, b, empty, and the loop below keeps only a and b, in order.
                val queueItems = queueRaw.split(separator.toRegex()).toTypedArray()
                if (queueItems.isEmpty()) {
                    Log.e(
                        "FirebaseMessaging",
                        "Corrupted queue. Please check the queue contents and item separator provided"
                    )
                }
                for (item in queueItems) {
                    if (!TextUtils.isEmpty(item)) {
                        queue.add(item)
                    }
                }
            }
            return component
        }

        /** Adds an elliptical arc to [p] as a series of cubic Bezier segments. */
        @JvmStatic
        fun l(
            p: DrawPath,
            prevX: Double,
            prevY: Double,
            x: Double,
            y: Double,
            a: Double,
            b: Double,
            theta: Double,
            isMoreThanHalf: Boolean,
            isPositiveArc: Boolean,
        ) {
            // theta is in degrees; 30 becomes about 0.5236 radians.
            val thetaD = theta / 180 * PI
            val cosTh = cos(thetaD)
            val sinTh = sin(thetaD)
            // Both end points in the rotated, unit-circle space.
            val x0p = (prevY * sinTh + prevX * cosTh) / a
            val y0p = (prevY * cosTh + -prevX * sinTh) / b
            val x1p = (y * sinTh + x * cosTh) / a
            val y1p = (y * cosTh + -x * sinTh) / b
            // Rotating by -theta and dividing by the radii turns the ellipse into a unit circle,
            // where the center follows from the chord dx, dy.
            val dx = x0p - x1p
            val dy = y0p - y1p

            // The mid point of the two end points
            val xm = (x0p + x1p) / 2
            val ym = (y0p + y1p) / 2
            // dsq is the squared chord length in unit space; 0 means both ends coincide and
            // nothing is drawn.
            val dsq = dy * dy + dx * dx
            if (dsq != 0.0) {
                // disc is the squared distance from the chord midpoint to the center divided by
                // dsq, that is 1/dsq - 1/4. It is negative when the chord is longer than the
                // diameter 2.
                val disc = 1.0 / dsq - 0.25
                if (disc < 0.0) {
                    // Radii too small to span the end points: scale them up and retry.
                    val adjust = (sqrt(dsq) / 1.99999).toFloat().toDouble()
                    // Example: dsq 9 (a chord of 3) gives adjust about 1.50001, so the chord in
                    // the rescaled space is about 1.99999 and disc turns slightly positive on the
                    // retry.
                    l(
                        p,
                        prevX,
                        prevY,
                        x,
                        y,
                        a * adjust,
                        b * adjust,
                        theta,
                        isMoreThanHalf,
                        isPositiveArc
                    )
                    return
                }
                // Multiplying the chord by s gives the offset from the midpoint to the center,
                // turned a quarter turn by swapping components.
                val s = sqrt(disc)
                val sdx = dx * s
                val sdy = s * dy

                // The center of the ellipse
                val cx: Double
                val cy: Double
                // Two unit circles fit the chord; the two flags pick the one whose center lies on
                // the required side.
                if (isMoreThanHalf == isPositiveArc) {
                    cx = xm - sdy
                    cy = ym + sdx
                } else {
                    cx = xm + sdy
                    cy = ym - sdx
                }
                // Start angle and signed sweep around the unit center. When the sweep's sign
                // disagrees with isPositiveArc a full turn is added or removed, so -π/2 with a
                // positive arc becomes 3π/2.
                var eta1d = atan2(y0p - cy, x0p - cx)
                var sweep = atan2(y1p - cy, x1p - cx) - eta1d
                if (isPositiveArc != sweep >= 0.0) {
                    sweep = if (sweep > 0.0) {
                        sweep - 2 * PI
                    } else {
                        sweep + 2 * PI
                    }
                }
                // The center is scaled back by the radii and rotated by theta into path
                // coordinates.
                val cx2 = cx * a
                val cy2 = cy * b
                val tx = cx2 * cosTh - cy2 * sinTh
                val ty = cy2 * cosTh + cx2 * sinTh
                // Each fragment spans at most π/4: a sweep of 3π/2 gives 6 fragments, and a zero
                // sweep gives none.
                val fragments = ceil(abs(sweep * 4 / PI)).toInt()

                val cosTh1 = cos(thetaD)
                val sinTh1 = sin(thetaD)
                val cosEta1 = cos(eta1d)
                val sinEta1 = sin(eta1d)
                val negA = -a
                val negACos = negA * cosTh1
                val bSin = b * sinTh1
                val negASin = negA * sinTh1
                val bCos = b * cosTh1
                val deltaT = sweep / fragments
                // p1 is the last added point, ep1 its derivative.
                var p1x = prevX
                var p1y = prevY
                // ep1 is the derivative of the rotated ellipse point at the start angle, the
                // tangent that sets the first control point.
                var ep1x = negACos * sinEta1 - bSin * cosEta1
                var ep1y = cosEta1 * bCos + sinEta1 * negASin
                // Each step draws one cubic from p1 to the ellipse point at eta2, with control
                // points p1 plus alpha times ep1 and the end minus alpha times ep2. p1 starts at
                // the given start point, so the curve joins the current path exactly.
                for (i in 0 until fragments) {
                    val eta2 = eta1d + deltaT
                    val sinEta2 = sin(eta2)
                    val cosEta2 = cos(eta2)
                    val endX = a * cosTh1 * cosEta2 + tx - bSin * sinEta2
                    val endY = bCos * sinEta2 + (a * sinTh1 * cosEta2 + ty)
                    val epx2 = negACos * sinEta2 - bSin * cosEta2
                    val epy2 = cosEta2 * bCos + sinEta2 * negASin
                    val dt = eta2 - eta1d
                    val tanDiv2 = tan(dt / 2)
                    val sinDt = sin(dt)
                    // alpha scales the tangents: about 0.2651 for a π/4 fragment and about 0.5486
                    // for π/2.
                    val alpha = (sqrt(3.0 * tanDiv2 * tanDiv2 + 4) - 1) * sinDt / 3
                    (p as AndroidDrawPath).path.cubicTo(
                        (ep1x * alpha + p1x).toFloat(),
                        (ep1y * alpha + p1y).toFloat(),
                        (endX - alpha * epx2).toFloat(),
                        (endY - alpha * epy2).toFloat(),
                        endX.toFloat(),
                        endY.toFloat()
                    )
                    // The end point and its tangent become the start of the next fragment.
                    p1x = endX
                    eta1d = eta2
                    ep1y = epy2
                    ep1x = epx2
                    p1y = endY
                }
            }
        }
    }
}
