/*
 * Holds an integer kind that selects what readFlag, getEnumValue, apply and toString do, while its
 * other interface methods ignore kind. The companion exposes six shared instances with kinds 24 to
 * 29, which differ only in the readFlag branch they pick. It also has static helpers for app event
 * logging: processEvent, activateApp, initScheduler, getSessionState and getInstallReferrer. Most
 * of these helpers read or write fields on o_2, i_2, y_2 or w_2 only when
 * CrashReporter.isSuppressed returns false, and they report any Throwable instead of rethrowing
 * it. activateApp may call initScheduler, which creates the single-thread scheduler stored on o_2
 * at most once under the o_2.c() lock.
 */
package app.ads

import ads_mobile_sdk.ak2
import ads_mobile_sdk.lq
import ads_mobile_sdk.mw0
import ads_mobile_sdk.ox
import ads_mobile_sdk.u8_2
import ads_mobile_sdk.z1_2

import android.app.Application
import android.content.Context
import android.os.IBinder

import androidx.compose.ui.platform.AndroidComposeView

import app.analytics.ConfigKeys
import app.analytics.FlagSupplier
import app.binder.BinderConverter
import app.coroutines.ContextMarker
import app.crashshield.CrashReporter
import app.dispatch2.TaskDispatcher
import app.enums.EnumLookup
import app.functions.ValueMapper
import app.geometry.Point
import app.graphics.OutlineShape
import app.graphics.RectangleOutline
import app.graphics.ShapeOutline
import app.hsdp.HsdpService
import app.hsdp.HsdpServiceProxy
import app.hsdp.HsdpServiceStub
import app.inject.InstanceProvider
import app.layout.Direction
import app.layout.ScreenDensity
import app.mapping.MappedValue
import app.ondevice.OnDeviceProcessor
import app.referrer.ReferrerListener
import app.shapes.RectUtils
import ads.util.TaskRunner
import app.text.PrefixMatcher
import app.tracking.CrashReportStorage
import app.transform.Transformer
import app.util.SessionEvent

import com.android.installreferrer.api.InstallReferrerClient
import com.facebook.appevents.b_2
import com.facebook.appevents.d_2
import com.facebook.appevents.f_2
import com.facebook.appevents.i_2
import com.facebook.appevents.l_2
import com.facebook.appevents.o_2
import com.facebook.appevents.y_2
import com.facebook.internal.h0_2
import com.facebook.internal.k0_2
import com.facebook.internal.t_2
import com.facebook.internal.x_2
import com.facebook.internal.z_2
import com.facebook.j0_2
import com.facebook.q_2
import com.facebook.v_2
import com.facebook.w_2
import com.google.android.gms.internal.measurement.zzpc
import com.google.android.gms.internal.measurement.zzpx
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.VastActivity
import com.urbanairship.UAirship
import com.urbanairship.json.JsonValue

import java.util.Locale
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * The primary constructor does not check kind, so any value that is not listed in a method's when
 * falls to that method's else branch.
 */
class ConfigHolder(@JvmField val kind: Int) : OutlineShape, InstanceProvider, ContextMarker, EntryResolver,
    BinderConverter, PrefixMatcher, Transformer, ValueMapper, EnumLookup, FlagSupplier {

    /**
     * Ignores the view and fixes kind at 17, which matches no explicit branch, so readFlag,
     * getEnumValue, apply and toString all take their else branches.
     */
    constructor(view: AndroidComposeView) : this(17)

    companion object {
        // Kind 24 reads zzpx.zza(), kinds 25 to 28 each read a different zzpc getter, and
        // FALLBACK_VALUE's kind 29 reaches the else branch, which reads zzpc.zzf().
        @JvmField
        val BOOLEAN_FLAG = ConfigHolder(24)

        @JvmField
        val PRIMARY_VALUE = ConfigHolder(25)

        @JvmField
        val INT_VALUE = ConfigHolder(26)

        @JvmField
        val SECONDARY_VALUE = ConfigHolder(27)

        @JvmField
        val OTHER_INT_VALUE = ConfigHolder(28)

        @JvmField
        val FALLBACK_VALUE = ConfigHolder(29)

        // Maps 0 to UNKNOWN and 2 to ECPM, while 1 and every other number, negatives included,
        // give FIFO, so no input throws.
        @JvmStatic
        fun toAuctionType(n: Int): ak2 =
            when (n) {
                0 -> ak2.UNKNOWN
                1 -> ak2.FIFO
                2 -> ak2.ECPM
                else -> ak2.FIFO
            }

        @JvmStatic
        fun parseAdFormat(type: String): u8_2 {
            // The Locale.ROOT lowercase makes the app_open_ad match independent of the device
            // locale. Any other string goes to valueOf unchanged, which is case-sensitive and
            // throws IllegalArgumentException for a name not in u8_2. For example, "APP_OPEN_AD"
            // gives APP_OPEN, but "banner" throws unless u8_2 has a constant with exactly that
            // name.
            return when (type.lowercase(Locale.ROOT)) {
                "app_open_ad" -> u8_2.APP_OPEN
                else -> u8_2.valueOf(type)
            }
        }

        @JvmStatic
        fun fromNumber(value: Int): z1_2 {
            // When the lookup in z1_2.c gives null, this throws a plain Exception that names this
            // class and the value.
            return z1_2.c.get(value) as z1_2?
                ?: throw Exception("Invalid for value enum ${ConfigHolder::class.java.name}: $value")
        }

        @JvmStatic
        fun cancelActiveJob() {
            // The field is read once for the check, and the cancel re-reads it through a safe
            // call. A finished or already inactive job is left in the field, not cleared.
            val job = VastActivity.j_2
            if (job != null && job.isActive) {
                VastActivity.j_2?.cancel(null)
                VastActivity.j_2 = null
            }
        }

        // Handles one logged event in three stages: it queues a TaskDispatcher of kind 23 on
        // i_2.b_4, forwards the event to on-device processing when that is enabled, and for
        // explicit events tracks whether the activation event has been seen. Each stage catches
        // its own failures, so a failure in one stage does not stop the next.
        @JvmStatic
        fun processEvent(event: f_2, accessTokenAppId: b_2) {
            val appEventCollection = o_2.c
            val eventDeactivationManager = i_2.a
            if (!CrashReporter.isSuppressed(i_2::class.java)) {
                try {
                    val task = TaskDispatcher(23, accessTokenAppId, event)
                    i_2.b_4.execute(task)
                } catch (th: Throwable) {
                    CrashReporter.report(i_2::class.java, th)
                }
            }
            val featureManager = z_2.a
            // This feature flag must be on, and OnDeviceProcessor.isEnabled() must return true,
            // before anything is forwarded.
            val isEnabled = z_2.b(x_2.OnDevicePostInstallEventProcessing)
            val eventName = event.d
            val isImplicit = event.b_4
            // The labelled run lets a failed allowed-set lookup leave this stage through
            // return@onDeviceProcessing, while the activation check below still runs.
            run onDeviceProcessing@{
                if (isEnabled && OnDeviceProcessor.isEnabled()) {
                    val applicationId = accessTokenAppId.a
                    if (!CrashReporter.isSuppressed(OnDeviceProcessor::class.java)) {
                        try {
                            val processor = OnDeviceProcessor.INSTANCE
                            if (!CrashReporter.isSuppressed(processor)) {
                                // Explicit events skip the allowed-set lookup. The forwarding
                                // condition then passes on !isImplicit alone.
                                val isAllowedEvent = if (isImplicit) {
                                    try {
                                        OnDeviceProcessor.allowedEvents.contains(eventName)
                                    } catch (th2: Throwable) {
                                        CrashReporter.report(processor, th2)
                                        return@onDeviceProcessing
                                    }
                                } else {
                                    false
                                }
                                // Implicit events are only forwarded when they are in the allowed set
                                if (!isImplicit || isAllowedEvent) {
                                    // Hands the application id and the event to a TaskRunner of
                                    // kind 5 on the w_2.c() executor.
                                    w_2.c().execute(TaskRunner(5, applicationId, event))
                                }
                            }
                        } catch (th3: Throwable) {
                            CrashReporter.report(OnDeviceProcessor::class.java, th3)
                        }
                    }
                }
            }

            // Only explicit events reach the activation check. If reading o_2.h fails, the failure
            // is reported and the flag stays false here.
            if (!isImplicit) {
                var isActivateAppLogged = false
                if (!CrashReporter.isSuppressed(o_2::class.java)) {
                    try {
                        isActivateAppLogged = o_2.h
                    } catch (th4: Throwable) {
                        CrashReporter.report(o_2::class.java, th4)
                    }
                }
                // Until the flag is set, an event named fb_mobile_activate_app sets it, and any
                // other explicit event logs the warning. After that, neither happens. For example,
                // two other events logged before activation give two warnings. If the write fails,
                // the flag stays false.
                if (!isActivateAppLogged) {
                    if (eventName == "fb_mobile_activate_app") {
                        if (!CrashReporter.isSuppressed(o_2::class.java)) {
                            try {
                                o_2.h = true
                            } catch (th5: Throwable) {
                                CrashReporter.report(o_2::class.java, th5)
                            }
                        }
                    } else {
                        val k0Logger = k0_2.c
                        TypedProvider.logWithArgs(j0_2.APP_EVENTS, "AppEvents", "Warning: Please call AppEventsLogger.activateApp(...)from the long-lived activity's onResume() methodbefore logging other app events.")
                    }
                }
            }
        }

        // Passes the message, which may be null, to logWithArgs under DEVELOPER_ERRORS with the
        // tag AppEvents.
        @JvmStatic
        fun logDeveloperError(type: String?) {
            val appEventCollection = o_2.c
            val k0Logger = k0_2.c
            TypedProvider.logWithArgs(j0_2.DEVELOPER_ERRORS, "AppEvents", type)
        }

        @JvmStatic
        fun activateApp(context: Application, applicationId: String?) {
            // Throws q_2 before doing any other work when w_2.o is false.
            if (!w_2.o.get()) {
                throw q_2("The Facebook sdk must be initialized before calling activateApp")
            }
            val singleton = d_2.a
            val isInForegroundSession = d_2.c

            // Outside a foreground session, the executor is made if missing and then runs
            // SessionEvent(1). If two threads both see null here, initScheduler's locked re-check
            // still creates only one executor.
            if (!isInForegroundSession) {
                val appEventCollection = o_2.c
                if (o_2.b() == null) {
                    initScheduler()
                }
                // Throws IllegalStateException if o_2.b() is still null, for example when o_2 was
                // suppressed and o_2.d was never assigned.
                val scheduledExecutor = o_2.b() ?: throw IllegalStateException("Required value was null.")
                val command = SessionEvent(1)
                scheduledExecutor.execute(command)
            }

            val lVar = y_2.a
            if (!CrashReporter.isSuppressed(y_2::class.java)) {
                try {
                    // y_2.a.b() runs only while y_2.c.get() returns false.
                    if (!y_2.c.get()) {
                        y_2.a.b()
                    }
                } catch (th: Throwable) {
                    CrashReporter.report(y_2::class.java, th)
                }
            }

            // Falls back to w_2.b() when no id is passed. The result feeds both v_2 tasks and the
            // tracking call at the end.
            val currentApplicationId = applicationId ?: w_2.b()
            val companion = w_2.a
            if (!CrashReporter.isSuppressed(w_2::class.java)) {
                try {
                    val appContext = context.applicationContext
                    // With a null application context nothing is queued, but CrashReportStorage
                    // tracking below still runs.
                    if (appContext != null) {
                        w_2.c().execute(v_2(appContext, currentApplicationId, 0))

                        val eHSubsamplingConfig = z_2.a
                        // The second v_2 task, variant 1, is queued only when
                        // OnDeviceEventProcessing is enabled, the processor is enabled and the
                        // processor is not suppressed. Its failure is reported on its own, so the
                        // first task stays queued.
                        if (z_2.b(x_2.OnDeviceEventProcessing) && OnDeviceProcessor.isEnabled()
                            && !CrashReporter.isSuppressed(OnDeviceProcessor::class.java)
                        ) {
                            try {
                                // Uses the context from w_2.a(), not the context of the
                                // Application passed in.
                                val appContext2 = w_2.a()
                                w_2.c().execute(v_2(appContext2, currentApplicationId, 1))
                            } catch (th2: Throwable) {
                                CrashReporter.report(OnDeviceProcessor::class.java, th2)
                            }
                        }
                    }
                } catch (th3: Throwable) {
                    CrashReporter.report(w_2::class.java, th3)
                }
            }

            CrashReportStorage.startTracking(context, currentApplicationId)
        }

        // Reads o_2.e under the same o_2.c() lock that initScheduler uses. Returns null when o_2
        // is suppressed or the read throws.
        @JvmStatic
        fun getSessionState(): l_2? {
            var state: l_2? = null
            synchronized(o_2.c()) {
                if (!CrashReporter.isSuppressed(o_2::class.java)) {
                    try {
                        state = o_2.e
                    } catch (th: Throwable) {
                        CrashReporter.report(o_2::class.java, th)
                    }
                }
            }
            return state
        }

        @JvmStatic
        fun getInstallReferrer(): String? {
            val vb_ = TypedProvider(12)

            // A connection is started only while is_referrer_updated is false, and the method does
            // not wait for the listener. The value returned is whatever install_referrer holds at
            // the moment of the read below, and null if none is stored.
            if (!w_2.a().getSharedPreferences("com.facebook.sdk.appEventPreferences", Context.MODE_PRIVATE).getBoolean("is_referrer_updated", false)) {
                val installReferrerClient = InstallReferrerClient.newBuilder(w_2.a()).build()
                val listener = ReferrerListener(installReferrerClient, vb_)
                try {
                    installReferrerClient.startConnection(listener)
                } catch (ignored: Exception) {
                    // A failed connection leaves the stored referrer as it is
                }
            }
            return w_2.a().getSharedPreferences("com.facebook.sdk.appEventPreferences", Context.MODE_PRIVATE).getString("install_referrer", null)
        }

        @JvmStatic
        fun initScheduler() {
            synchronized(o_2.c()) {
                // A call that finds an executor already set returns from the whole method here, so
                // only the call that created the executor schedules SessionEvent(4).
                if (o_2.b() != null) {
                    return
                }

                val localScheduledThreadPoolExecutor = ScheduledThreadPoolExecutor(1)
                if (!CrashReporter.isSuppressed(o_2::class.java)) {
                    try {
                        o_2.d = localScheduledThreadPoolExecutor
                    } catch (th: Throwable) {
                        CrashReporter.report(o_2::class.java, th)
                    }
                }
            }

            // The first run has zero delay and starts as soon as the task is scheduled, on the
            // pool's single thread.
            val dVar = SessionEvent(4)
            val scheduledExecutor = o_2.b() ?: throw IllegalStateException("Required value was null.")

            // Runs once a day
            scheduledExecutor.scheduleAtFixedRate(dVar, 0L, 86400L, TimeUnit.SECONDS)
        }
    }

    override fun createOutline(size: Long, layoutDirection: Direction, density: ScreenDensity): ShapeOutline {
        // Ignores layoutDirection and density, and gives a rectangle from Point.ORIGIN spanning
        // size.
        return RectangleOutline(RectUtils.toRect(Point.ORIGIN, size))
    }

    /**
     * Kind 18 casts value to a List and wraps it with JsonValue.v. Other kinds only cast to
     * MappedValue?, so a non-null value of another type throws ClassCastException.
     */
    override fun apply(value: Any?): Any? {
        return when (kind) {
            18 -> JsonValue.v(value as List<*>)
            else -> value as MappedValue?
        }
    }

    /**
     * A null binder gives null. An HsdpService found locally under the descriptor is returned
     * directly, and otherwise a proxy wraps the binder with the same descriptor.
     */
    override fun asHsdpInterface(obj: IBinder?): Any? {
        val stubId = HsdpServiceStub.id
        if (obj == null) {
            return null
        }
        val local = obj.queryLocalInterface("com.google.android.play.core.hsdp.protocol.IHsdpService")
        if (local is HsdpService) {
            return local
        }
        return HsdpServiceProxy(obj, "com.google.android.play.core.hsdp.protocol.IHsdpService")
    }

    override fun matches(id: String, text: String): Boolean {
        // A case-sensitive test that id begins with text. For example, matches("abc", "ab") is
        // true and matches("ab", "abc") is false.
        return id.startsWith(text)
    }

    /**
     * Returns UAirship.f() whatever the kind.
     */
    override fun get(): Any? {
        val airship = UAirship.f()
        return airship
    }

    /**
     * Returns null for every argument and every kind.
     */
    override fun resolve(number: Int, name: String?, values: Map<*, *>?): Any? {
        return null
    }

    /**
     * Synchronized on this instance. When h0_2.b(w_2.b()) gives null, it returns t_2.d.n() instead
     * of the f field of the data.
     */
    @Synchronized
    fun getServerConfiguration(): t_2 {
        val eAppEvents = h0_2.a
        val data = h0_2.b(w_2.b()) ?: return t_2.d.n()
        return data.f
    }

    override fun toString(): String {
        // Kind 1 reports RectangleShape, and every other kind uses the default string from Any.
        return when (kind) {
            1 -> "RectangleShape"
            else -> super.toString()
        }
    }

    /**
     * Kinds 26 and 28 convert their zzpc results with toInt(). Every kind outside 24 to 28 reads
     * zzpc.zzf().
     */
    override fun readFlag(): Any? {
        return when (kind) {
            24 -> zzpx.zza()
            25 -> {
                val keys = ConfigKeys.all
                zzpc.zze()
            }
            26 -> {
                val keys = ConfigKeys.all
                zzpc.zzaq().toInt()
            }
            27 -> {
                val keys = ConfigKeys.all
                zzpc.zzT()
            }
            28 -> {
                val keys = ConfigKeys.all
                zzpc.zzP().toInt()
            }
            else -> {
                val keys = ConfigKeys.all
                zzpc.zzf()
            }
        }
    }

    /**
     * With kind 4, 0 gives TAG_UNKNOWN and anything else gives UNRECOGNIZED. With kind 5, 1 gives
     * COLLECTED_BIDDING_SIGNAL and every other number gives UNKNOWN. Other kinds use ox.a(i) and
     * fall back to UNRECOGNIZED when it returns null. For example, i = 1 gives UNRECOGNIZED with
     * kind 4 but COLLECTED_BIDDING_SIGNAL with kind 5.
     */
    override fun getEnumValue(i: Int): Any? {
        return when (kind) {
            4 -> {
                val result = if (i != 0) null else mw0.TAG_UNKNOWN
                result ?: mw0.UNRECOGNIZED
            }
            5 -> {
                val fallback = lq.UNKNOWN
                val result = when (i) {
                    0 -> fallback
                    1 -> lq.COLLECTED_BIDDING_SIGNAL
                    else -> null
                }
                result ?: fallback
            }
            else -> {
                val result = ox.a(i)
                result ?: ox.UNRECOGNIZED
            }
        }
    }
}
