package app.common

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.util.Base64
import android.util.Pair
import android.view.View
import android.view.ViewParent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.widget.TextView

import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.platform.ViewConfiguration

import animation.AnimationDefaults
import animation.AnimationLambdas
import animation.ChangeSize
import animation.EnterExitState
import animation.EnterTransition
import animation.ExitTransition
import animation.Fade
import animation.TransitionData
import animation.TransitionModifierBlock
import animation.TransitionSpecLambda
import animation.VisibilityEffect
import animation.VisibilityRestartBlock
import animation.VisibilityScope

import api.ApiService

import appevents.ActivityViews
import appevents.FileDownloadTask

import callbacks.ModelFileCallback

import com.facebook.appevents.r_2
import com.moloco.sdk.g4_2
import com.moloco.sdk.h4_2
import com.moloco.sdk.i4_2
import com.moloco.sdk.j4_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.t1_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.z0_2

import common.CommonUtils

import crashshield.CrashShield

import download.ResourceClient

import enterexit.EnterExitMeasurePolicy

import errors.ErrorInfo

import functions.ConfigFunction
import functions.NoArgFunction
import functions.TwoArgFunction

import graphics.GraphicsLayerModifiers
import graphics.IndexedLambda
import graphics.TransformOrigin

import hex.HexDigits

import htmlview.HtmlViews

import http.HttpUtil

import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.PrintWriter
import java.io.StringWriter
import java.net.IDN
import java.net.InetAddress
import java.net.Socket
import java.util.Arrays
import java.util.Locale
import java.util.logging.Logger

import lambdas.ComposableLambda
import lambdas.RestartBlock

import layeralpha.AlphaLayerBlock

import layerscale.ScaleLayerBlock

import measure.MeasurePolicy

import app.tasks2.ModelConfig
import app.tasks2.ModelFiles
import app.tasks2.ModelManager

import modifiers.Materializer

import node.NodeHelpers
import node.NodeUpdaters

import org.json.JSONException
import org.json.JSONObject

import plugins.ClientPlugin

import runtime.Composer
import runtime.EqualityPolicies
import runtime.MutableState
import runtime.RuntimeFunctions
import runtime.Slots

import sizes.IntSizes

import state.MutableTargetState

import streams.Buffer
import streams.BufferedSinkImpl
import streams.BufferedSourceImpl
import streams.Sink
import streams.SocketTimeout
import streams.Source
import streams.StreamLogging
import streams.StreamSink
import streams.StreamSource
import streams.Timeout

import suggestedevents.ViewObserver

import transitions.FiniteSpec
import transitions.Transition
import transitions.TransitionHelpers
import transitions.VectorConverters
import transitions.VisibilityThresholds

import ui.Alignments
import ui.Modifier
import ui.ModifierCompanion

import units.Density
import units.IntSizeValue
import units.LayoutDirection

abstract class MiscUtils {
    abstract fun writeBytes(bytes: ByteArray, offset: Int, byteCount: Int)

    companion object {
        // Builds a two-layer source for the socket: the inner StreamSource reads
        // socket.getInputStream() and the outer one wraps it. The same SocketTimeout object is
        // handed to both layers, so both see one timeout. getInputStream throws IOException for a
        // closed or unconnected socket, which is why the method declares it.
        @JvmStatic
        @Throws(IOException::class)
        fun createSocketSource(socket: Socket): StreamSource {
            val logger: Logger = StreamLogging.logger
            val socketSuccess = SocketTimeout(socket)
            return StreamSource(socketSuccess,
                StreamSource(socket.getInputStream(), socketSuccess)
            )
        }

        // Gets or creates the ViewObserver for this activity and attaches it once as a global
        // layout listener on the activity's root view. Entries are keyed by activity.hashCode(),
        // so a second call for the same activity reuses the stored observer. CrashShield guards
        // two levels: if the ViewObserver class is flagged, nothing is read or attached; if only
        // this observer instance is flagged, the map entry is still created but no listener is
        // added. Any throwable is routed to CrashShield.handleThrowable instead of propagating.
        @JvmStatic
        fun registerLayoutListener(activity: Activity) {
            val key = activity.hashCode()
            val cache = ViewObserver.observers
            // A flagged class and a throw while reading the shared map both yield null, which ends
            // the call before any entry is created.
            val map = if (CrashShield.isObjectCrashing(ViewObserver::class.java)) {
                null
            } else {
                try {
                    ViewObserver.observers
                } catch (e: Throwable) {
                    CrashShield.handleThrowable(ViewObserver::class.java, e)
                    null
                }
            }
            if (map == null) return
            var listener = map[key]
            // Only a missing entry gets a new observer, so repeated calls keep one observer per
            // key.
            if (listener == null) {
                listener = ViewObserver(activity)
                map.put(key, listener)
            }
            val listenerTyped = listener as ViewObserver
            if (CrashShield.isObjectCrashing(ViewObserver::class.java)) {
                return
            }
            try {
                if (CrashShield.isObjectCrashing(listenerTyped)) {
                    return
                }
                try {
                    // getAndSet(true) lets only the first caller since the observer was created or
                    // last unmarked go on to attach; later calls read true and skip, so this
                    // method never adds the same observer to the tree twice.
                    if (!listenerTyped.isTracking.getAndSet(true)) {
                        // The activity comes back from the observer's activityReference, so a
                        // cleared reference passes null to ActivityViews.rootView, which here
                        // yields no view to attach to.
                        val view = ActivityViews.rootView(listenerTyped.activityReference.get() as Activity?)
                        if (view != null) {
                            val observer = view.getViewTreeObserver()
                            // ViewTreeObserver methods throw IllegalStateException once the
                            // observer is no longer alive, so the check comes first; process() is
                            // then called once right after attaching rather than waiting for the
                            // next layout callback.
                            if (observer.isAlive()) {
                                observer.addOnGlobalLayoutListener(listenerTyped)
                                listenerTyped.process()
                            }
                        }
                    }
                } catch (e: Throwable) {
                    CrashShield.handleThrowable(listenerTyped, e)
                }
            } catch (e: Throwable) {
                CrashShield.handleThrowable(ViewObserver::class.java, e)
            }
        }

        // Removes this activity's observer from the shared map and detaches it from the root
        // view's layout listeners. The entry is removed before any CrashShield instance check, so
        // it leaves the map even when detaching is then skipped. A null map, a missing entry or a
        // flagged ViewObserver class ends the call with nothing else done.
        @JvmStatic
        fun unregisterLayoutListener(activity: Activity) {
            val key = activity.hashCode()
            val cache = ViewObserver.observers
            val map = if (CrashShield.isObjectCrashing(ViewObserver::class.java)) {
                null
            } else {
                try {
                    ViewObserver.observers
                } catch (e: Throwable) {
                    CrashShield.handleThrowable(ViewObserver::class.java, e)
                    null
                }
            }
            val listener = map?.remove(key) as ViewObserver?
            if (listener == null || CrashShield.isObjectCrashing(ViewObserver::class.java)) {
                return
            }
            try {
                if (CrashShield.isObjectCrashing(listener)) {
                    return
                }
                try {
                    // getAndSet(false) detaches only an observer that registerLayoutListener
                    // marked as tracking, and clears that mark in the same step.
                    if (listener.isTracking.getAndSet(false)) {
                        val view = ActivityViews.rootView(listener.activityReference.get() as Activity?)
                        if (view != null) {
                            val observer = view.getViewTreeObserver()
                            // Removing from a dead ViewTreeObserver would throw, hence the alive
                            // check; when the tree is dead the observer is simply dropped along
                            // with its map entry.
                            if (observer.isAlive()) {
                                observer.removeOnGlobalLayoutListener(listener)
                            }
                        }
                    }
                } catch (e: Throwable) {
                    CrashShield.handleThrowable(listener, e)
                }
            } catch (e: Throwable) {
                CrashShield.handleThrowable(ViewObserver::class.java, e)
            }
        }

        // Maps a Boolean transition to an EnterExitState. A true target gives Visible; a false
        // target gives PostExit if the content has been visible and PreEnter otherwise. While
        // seeking, "has been visible" is the transition's current state; otherwise it is a Boolean
        // remembered in a composer slot that becomes true once currentState is true and is never
        // cleared here. Example, not seeking: a first pass with current false and target false
        // gives PreEnter; after any pass with current true, target false gives PostExit from then
        // on.
        @JvmStatic
        fun resolveTransitionState(
            state: Transition, targetState: Any?, composer: Composer
        ): EnterExitState {
            composer.startReplaceableGroup(361571134)
            composer.start(-721837481, state, false, null)
            val result = if (state.isSeeking()) {
                if (targetState as Boolean) EnterExitState.Visible
                else if (state.currentState() as Boolean) EnterExitState.PostExit
                else EnterExitState.PreEnter
            } else {
                composer.startReplaceableGroup(-492369756)
                // The remembered flag is created with structural equality only when the slot reads
                // Slots.EMPTY, and the same state object is reused on every later pass.
                var visibleOnce = composer.nextSlot()
                if (visibleOnce === Slots.EMPTY) {
                    visibleOnce = RuntimeFunctions.mutableStateOf(false, EqualityPolicies.structural)
                    composer.updateValue(visibleOnce)
                }
                composer.end(false)
                val visibleOnceState = visibleOnce as MutableState
                // Setting the flag before choosing the result means a pass whose currentState is
                // already true counts as visible at once.
                if (state.currentState() as Boolean) visibleOnceState.setValue(true)
                if (targetState as Boolean)
                    EnterExitState.Visible
                else if (visibleOnceState.getValue() as Boolean)
                    EnterExitState.PostExit
                else EnterExitState.PreEnter
            }
            composer.end(false)
            composer.end(false)
            return result
        }

        // Returns a normalized host, or null when the host cannot be used. A host containing ':'
        // is parsed as IPv6, with or without surrounding brackets, and printed back in compressed
        // form. Anything else goes through IDN.toASCII and lower-casing, and is rejected if empty
        // or if it holds a control character, a character with code 127 or above, or one of space
        // # % / : ? @ [ \ ].
        @JvmStatic
        fun canonicalizeHost(host: String): String? {
            if (host.contains(":")) {
                val address = if (host.startsWith("[") && host.endsWith("]")) {
                    parseIpv6Address(host, 1, host.length - 1)
                } else {
                    parseIpv6Address(host, 0, host.length)
                }
                if (address == null) return null
                val result = address.getAddress()
                // InetAddress.getByAddress returns an Inet4Address for an IPv4-mapped address. A
                // 16-byte result is therefore a real IPv6 address, and a 4-byte one is an embedded
                // IPv4 address that hostAddress prints in dotted form.
                if (result.size == 16) {
                    // Find the longest run of zero groups to collapse into "::".
                    var longestRunOffset = -1
                    // Runs shorter than 4 bytes, a single zero group, are never collapsed, and
                    // among equal runs the earlier one wins because the test is strictly greater.
                    // Example: 2001:db8:0:0:0:0:0:1 has zero bytes at offsets 4 through 13, so the
                    // run starts at 4 with length 10.
                    var longestRunLength = 0
                    var i = 0
                    while (i < result.size) {
                        val currentRunOffset = i
                        // Groups are two bytes, so the scan steps by 2 and checks both bytes of
                        // the group; i < 16 keeps result[i + 1] in range.
                        while (i < 16 && result[i] == 0.toByte() && result[i + 1] == 0.toByte()) {
                            i += 2
                        }
                        val currentRunLength = i - currentRunOffset
                        if (currentRunLength > longestRunLength && currentRunLength >= 4) {
                            longestRunOffset = currentRunOffset
                            longestRunLength = currentRunLength
                        }
                        // Steps past the non-zero group that ended the run; a run reaching the end
                        // leaves i at 18 and the loop stops.
                        i += 2
                    }
                    val buffer = Buffer()
                    i = 0
                    while (i < result.size) {
                        // The ':' written here plus the ':' that precedes the next group form
                        // '::'. Tracing the example: 2001, then ':' and db8, then at offset 4 a
                        // ':' and a jump to 14, then ':' and 1, so the separators come out as
                        // 2001:db8::1.
                        if (i == longestRunOffset) {
                            buffer.writeByte(':'.code)
                            i += longestRunLength
                            // A run that ends the address has no following group to supply the
                            // second ':', so it is written here; an all-zero address becomes '::'.
                            if (i == 16) {
                                buffer.writeByte(':'.code)
                            }
                        } else {
                            if (i > 0) {
                                buffer.writeByte(':'.code)
                            }
                            val emptyBytes = HttpUtil.emptyByteArray
                            // Joins the group's two bytes big-endian. Masking each byte with 0xff
                            // stops sign extension, so byte 0xB8 contributes 184 rather than -72.
                            buffer.writeHexLong(
                                (result[i].toInt() and 0xff shl 8 or
                                        (result[i + 1].toInt() and 0xff)).toLong()
                            )
                            i += 2
                        }
                    }
                    return buffer.readUtf8()
                } else if (result.size != 4) {
                    // parseIpv6Address always fills 16 bytes and getByAddress returns either 4 or
                    // 16, so this branch is reached only by some other unexpected length.
                    throw AssertionError("Invalid IPv6 address: '$host'")
                }
                return address.hostAddress
            }
            return try {
                // Locale.US keeps lower-casing independent of the device locale; a Turkish default
                // locale, for example, would otherwise turn 'I' into a dotless i.
                val result = IDN.toASCII(host).lowercase(Locale.US)
                if (result.isEmpty()) null
                else if (result.any {
                        // Codes 0 through 31 are control characters, and 127 upward covers DEL and
                        // every non-ASCII character.
                        c: Char -> when (c.code) {
                            in 0..31, in 127..Int.MAX_VALUE -> true
                            else -> " #%/:?@[\\]".indexOf(c) != -1 }
                    }) null
                else result
            } catch (ignored: IllegalArgumentException) {
                // IDN.toASCII throws IllegalArgumentException for input that does not conform to
                // IDNA rules, and that case becomes null like every other rejection.
                null
            }
        }

        // Runs a child Transition of EnterExitState under a Boolean Transition and lays the
        // content out in a single node. That node carries the enter and exit size changes and,
        // when needed, alpha and scale graphics layers. Nothing is emitted while the target is
        // false, the remembered isVisible flag is false and the parent is not seeking.
        @JvmStatic
        fun animateEnterExit(
            visibleState: Transition, modifier: Modifier,
            enter: EnterTransition, exit: ExitTransition, content: ComposableLambda, composer: Composer, changed: Int
        ) {
            val defaultAlphaAndScaleSpring = AnimationLambdas.visibleSelector
            composer.startRestartGroup(808253933)
            // dirty packs one three-bit field per argument: visibleState 0xe, the selector 0x70,
            // modifier 0x380, enter 0x1c00, exit 0xe000 and content 0x70000. A field the caller
            // left at zero is filled by asking the composer, with 4 (shifted to the field) when
            // the argument changed and 2 (shifted) when it did not. Fields the caller already set
            // are kept.
            var dirty = if (changed and 0xe == 0) (if (composer.changed(visibleState)) 4 else 2) or changed else changed
            if (changed and 0x70 == 0)
                dirty = dirty or if (composer.changed(defaultAlphaAndScaleSpring)) 32 else 16
            if (changed and 0x380 == 0)
                dirty = dirty or if (composer.changed(modifier)) 256 else 128
            if (changed and 0x1c00 == 0)
                dirty = dirty or if (composer.changed(enter)) 2048 else 1024
            if (changed and 0xe000 == 0)
                dirty = dirty or if (composer.changed(exit)) 16384 else 8192
            if (changed and 0x70000 == 0)
                dirty = dirty or if (composer.changed(content)) 131072 else 65536
            // The mask keeps bit 0 plus the first and third bit of each field, and 74898 is 2 + 16
            // + 128 + 1024 + 8192 + 65536, the "unchanged" value in all six fields with bit 0
            // clear. Only when every argument reads unchanged and the composer is skipping is the
            // body replaced by skipToGroupEnd.
            if (dirty and 0x5b6db == 74898 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                composer.startReplaceableGroup(1157296644)
                val isVisibleStateChanged = composer.changed(visibleState)
                var isVisible = composer.nextSlot()
                val empty = Slots.EMPTY
                val policy = EqualityPolicies.structural
                // isVisible is rebuilt from currentState whenever visibleState itself changed, not
                // only on the first pass, so a different Transition object restarts the tracking.
                if (isVisibleStateChanged || isVisible === empty) {
                    val current = visibleState.currentState() as Boolean
                    isVisible = RuntimeFunctions.mutableStateOf(current, policy)
                    composer.updateValue(isVisible)
                }
                composer.end(false)
                val isVisibleState = isVisible as MutableState
                val visibleStateUpdated = visibleState.targetState
                val targetVisible = visibleStateUpdated.value as Boolean
                // When all three conditions are false, this group is skipped and no node is
                // emitted.
                if (targetVisible ||
                        isVisibleState.getValue() as Boolean ||
                        visibleState.isSeeking()) {
                    composer.startReplaceableGroup(1215497572)
                    composer.startReplaceableGroup(1157296644)
                    val vsc = composer.changed(visibleState)
                    var initialState = composer.nextSlot()
                    // initialState is the current state seen when visibleState was first seen or
                    // last changed, and it is kept across passes; while seeking, the live current
                    // state is used instead.
                    if (vsc || initialState === empty) {
                        initialState = visibleState.currentState()
                        composer.updateValue(initialState)
                    }
                    composer.end(false)
                    val expectedInitialState = if (visibleState.isSeeking()) visibleState.currentState() else initialState
                    composer.startReplaceableGroup(-1220581778)
                    // Each end of the child transition is resolved inside its own replaceable
                    // group, so each call gets its own remembered flag slot.
                    val initialOutState = resolveTransitionState(
                        visibleState, expectedInitialState, composer
                    )
                    composer.end(false)
                    val expectedOutState = visibleStateUpdated.value
                    composer.startReplaceableGroup(-1220581778)
                    val outState = resolveTransitionState(
                        visibleState, expectedOutState, composer
                    )
                    composer.end(false)
                    composer.startReplaceableGroup(-198307638)
                    composer.startReplaceableGroup(1157296644)
                    val transitionChanged = composer.changed(visibleState)
                    var childTransition = composer.nextSlot()
                    if (transitionChanged || childTransition === empty) {
                        // The child Transition starts at the resolved initial state and is
                        // recreated only when visibleState changes. Its label is the parent's
                        // label with " > EnterExitTransition" appended.
                        childTransition = Transition(
                            MutableTargetState(initialOutState),
                            visibleState.label + " > EnterExitTransition"
                        )
                        composer.updateValue(childTransition)
                    }
                    composer.end(false)
                    val transition = childTransition as Transition
                    RuntimeFunctions.disposableEffect(
                        transition,
                        IndexedLambda(25, visibleState, transition), composer)
                    // While the parent seeks, the child is seeked between the two resolved states.
                    // Otherwise the child's target is updated and its seekingState is set back to
                    // false.
                    if (visibleState.isSeeking())
                        transition.seek(initialOutState, outState)
                    else {
                        transition.updateTarget(outState, composer, 0)
                        transition.seekingState.setValue(false)
                    }
                    composer.end(false)
                    composer.end(false)
                    composer.startReplaceableGroup(511388516)
                    val effectChanged = composer.changed(transition) or composer.changed(isVisibleState)
                    var effect = composer.nextSlot()
                    if (effectChanged || effect === empty) {
                        effect = VisibilityEffect(transition, isVisibleState, null)
                        composer.updateValue(effect)
                    }
                    composer.end(false)
                    RuntimeFunctions.launchedEffect(transition, composer, effect as TwoArgFunction)
                    // graphicsLayer is dirty shifted right 3 and masked to bits 4 through 15; only
                    // the content field within it is read later, at the content call.
                    val graphicsLayer = dirty shr 3 and 0xfff0
                    composer.startReplaceableGroup(-1967270694)
                    val currentState = transition.currentState()
                    val transitionTarget = transition.targetState
                    // Content is laid out only while the child transition is in Visible or is
                    // headed there.
                    if (currentState == EnterExitState.Visible ||
                            transitionTarget.value == EnterExitState.Visible) {
                        composer.startReplaceableGroup(1157296644)
                        val scopeChanged = composer.changed(transition)
                        var animatedContentInfo = composer.nextSlot()
                        if (scopeChanged || animatedContentInfo === empty) {
                            animatedContentInfo = VisibilityScope(transition)
                            composer.updateValue(animatedContentInfo)
                        }
                        composer.end(false)
                        val scope = animatedContentInfo as VisibilityScope
                        val converter = AnimationDefaults.transformOriginConverter
                        composer.startReplaceableGroup(914000546)
                        val companion = ModifierCompanion.INSTANCE
                        val enterData = enter.data
                        // slideIn and slideOut are null states, so the first
                        // TransitionModifierBlock gets no slide data. The second block receives
                        // the enter and exit changeSize values, each held with
                        // rememberUpdatedState.
                        val slideIn = RuntimeFunctions.rememberUpdatedState(null, composer)
                        val exitData = exit.data
                        val slideOut = RuntimeFunctions.rememberUpdatedState(null, composer)
                        val slideModifier = r_2.m(companion, TransitionModifierBlock(transition, slideIn, slideOut, 1))
                        val expand = RuntimeFunctions.rememberUpdatedState(enterData.changeSize, composer)
                        val shrink = RuntimeFunctions.rememberUpdatedState(exitData.changeSize, composer)
                        var layerModifier = r_2.m(slideModifier, TransitionModifierBlock(transition, expand, shrink, 0))
                        composer.startReplaceableGroup(1157296644)
                        val alphaChanged = composer.changed(transition)
                        var requiresAlphaSlot = composer.nextSlot()
                        // Both flags are replaced by fresh false states whenever the child
                        // transition changes.
                        if (alphaChanged || requiresAlphaSlot === empty) {
                            requiresAlphaSlot = RuntimeFunctions.mutableStateOf(false, policy)
                            composer.updateValue(requiresAlphaSlot)
                        }
                        composer.end(false)
                        val requiresAlpha = requiresAlphaSlot as MutableState
                        composer.startReplaceableGroup(1157296644)
                        val scaleChanged = composer.changed(transition)
                        var requiresScaleSlot = composer.nextSlot()
                        if (scaleChanged || requiresScaleSlot === empty) {
                            requiresScaleSlot = RuntimeFunctions.mutableStateOf(false, policy)
                            composer.updateValue(requiresScaleSlot)
                        }
                        composer.end(false)
                        val requiresScale = requiresScaleSlot as MutableState
                        val startState = transition.currentState()
                        val endState = transitionTarget.value
                        val enterFade = enterData.fade
                        val exitFade = exitData.fade
                        // At rest, meaning start equals target and no seek is running, both flags
                        // are switched off. Otherwise alpha is switched on when either side has a
                        // fade, and is left as it was when neither does.
                        if (startState == endState && !transition.isSeeking()) {
                            requiresAlpha.setValue(false)
                            requiresScale.setValue(false)
                        } else if (enterFade != null || exitFade != null) {
                            requiresAlpha.setValue(true)
                        }
                        composer.startReplaceableGroup(1657240548)
                        val alpha: Any?

                        if (requiresAlpha.getValue() as Boolean) {
                            val targetAlpha = TransitionSpecLambda(enter, exit, 0)
                            composer.startReplaceableGroup(-492369756)
                            var label = composer.nextSlot()
                            if (label === empty) {
                                label = "Built-in" + " alpha"
                                composer.updateValue(label)
                            }
                            composer.end(false)
                            val alphaLabel = label as String

                            composer.startReplaceableGroup(-1338768149)
                            val spec = VectorConverters.floatConverter
                            composer.startReplaceableGroup(-142660079)
                            val initial = transition.currentState() as EnterExitState
                            composer.startReplaceableGroup(755689166)
                            // The alpha for a state is 1 for Visible; PreEnter is 0 only when the
                            // enter has a fade, and PostExit is 0 only when the exit has a fade.
                            // Example: entering with a fade animates from 0 to 1, while exiting
                            // without a fade goes from 1 to 1.
                            val currentAlphaProgress = when (initial) {
                                EnterExitState.PreEnter -> if (enterFade == null) {
                                    1.0F
                                } else {
                                    0.0F
                                }
                                EnterExitState.Visible -> 1.0F
                                EnterExitState.PostExit -> if (exitFade == null) {
                                    1.0F
                                } else {
                                    0.0F
                                }
                            }
                            composer.end(false)
                            val target = transitionTarget.value as EnterExitState
                            composer.startReplaceableGroup(755689166)
                            // Despite its name, this holds the alpha for the target state, taken
                            // from the same table as the start value.
                            val currentScaleProgress = when (target) {
                                EnterExitState.PreEnter -> if (enterFade == null) {
                                    1.0F
                                } else {
                                    0.0F
                                }
                                EnterExitState.Visible -> 1.0F
                                EnterExitState.PostExit -> if (exitFade == null) {
                                    1.0F
                                } else {
                                    0.0F
                                }
                            }
                            composer.end(false)
                            // The spec comes from TransitionSpecLambda(enter, exit, 0) for the
                            // current segment; the label slot is filled once with "Built-in alpha"
                            // and reused afterwards.
                            val animationSpec = targetAlpha.invoke(transition.segment(), composer, 0) as FiniteSpec
                            alpha = TransitionHelpers.createAnimation(
                                transition, currentAlphaProgress, currentScaleProgress,
                                animationSpec, spec, alphaLabel, composer)
                            composer.end(false)
                            composer.end(false)
                        } else {
                            // When no fade is in play, alpha is AnimationDefaults.defaultAlpha
                            // instead of an animation.
                            alpha = AnimationDefaults.defaultAlpha
                        }
                        composer.end(false)

                        if (requiresScale.getValue() as Boolean) {
                            val targetScale = TransitionSpecLambda(enter, exit, 1)
                            composer.startReplaceableGroup(-492369756)
                            var label = composer.nextSlot()
                            if (label === empty) {
                                label = "Built-in" + " scale"
                                composer.updateValue(label)
                            }
                            composer.end(false)
                            val scaleLabel = label as String

                            composer.startReplaceableGroup(-1338768149)
                            val spec = VectorConverters.floatConverter
                            composer.startReplaceableGroup(-142660079)
                            val initial = transition.currentState() as EnterExitState
                            composer.startReplaceableGroup(-596129937)
                            // Every state maps to a scale of 1.0, and the origin tables below map
                            // every state to TransformOrigin.center, so these animations run from
                            // 1 to 1 and from center to center.
                            val initialScale = when (initial) {
                                EnterExitState.PreEnter, EnterExitState.Visible, EnterExitState.PostExit -> 1.0F
                            }
                            composer.end(false)
                            val target = transitionTarget.value as EnterExitState
                            composer.startReplaceableGroup(-596129937)
                            val targetScaleValue = when (target) {
                                EnterExitState.PreEnter, EnterExitState.Visible, EnterExitState.PostExit -> 1.0F
                            }
                            composer.end(false)
                            val scaleAnim = TransitionHelpers.createAnimation(
                                transition, initialScale, targetScaleValue,
                                targetScale.invoke(transition.segment(), composer, 0) as FiniteSpec,
                                spec, scaleLabel, composer)
                            composer.end(false)
                            composer.end(false)
                            transition.currentState()
                            composer.startReplaceableGroup(-142660079)
                            val originStartState = transition.currentState() as EnterExitState
                            composer.startReplaceableGroup(-288165413)
                            val startCenter = when (originStartState) {
                                EnterExitState.PreEnter, EnterExitState.Visible, EnterExitState.PostExit -> TransformOrigin.center
                            }
                            composer.end(false)
                            val originStart = TransformOrigin(startCenter)
                            val originEndState = transitionTarget.value as EnterExitState
                            composer.startReplaceableGroup(-288165413)
                            val endCenter = when (originEndState) {
                                EnterExitState.PreEnter, EnterExitState.Visible, EnterExitState.PostExit -> TransformOrigin.center
                            }
                            composer.end(false)
                            val originEnd = TransformOrigin(endCenter)
                            composer.startReplaceableGroup(-895531546)
                            val spring = TransitionHelpers.spring(7, null)
                            composer.end(false)
                            val transformOriginAnim = TransitionHelpers.createAnimation(
                                transition, originStart,
                                originEnd, spring,
                                AnimationDefaults.transformOriginConverter, "TransformOriginInterruptionHandling",
                                composer)
                            composer.end(false)

                            // The scale layer also carries the alpha value, so with both flags on
                            // a single graphicsLayer applies both; with only alpha on,
                            // AlphaLayerBlock is used instead.
                            layerModifier = GraphicsLayerModifiers.graphicsLayer(layerModifier, ScaleLayerBlock(
                                alpha, scaleAnim, transformOriginAnim, 8))
                        } else if (requiresAlpha.getValue() as Boolean)
                            layerModifier = GraphicsLayerModifiers.graphicsLayer(layerModifier, AlphaLayerBlock(alpha, 2))

                        composer.end(false)
                        // The caller's modifier comes first and the transition modifiers follow
                        // it.
                        val combinedModifier = modifier.then(layerModifier)
                        composer.startReplaceableGroup(-492369756)
                        var measurePolicy = composer.nextSlot()
                        // The measure policy is built from the scope seen on the first pass and
                        // then reused from the slot.
                        if (measurePolicy === empty) {
                            measurePolicy = EnterExitMeasurePolicy(scope)
                            composer.updateValue(measurePolicy)
                        }
                        composer.end(false)
                        val policyNode = measurePolicy as MeasurePolicy
                        composer.startReplaceableGroup(-1323940314)
                        val density = composer.consume(LocalDensity) as Density
                        val layoutDirection = composer.consume(LocalLayoutDirection) as LayoutDirection
                        val viewConfiguration = composer.consume(LocalViewConfiguration) as ViewConfiguration
                        val factory = NodeUpdaters.nodeFactory
                        val composableContent = Materializer.materializerOf(combinedModifier)
                        // Setup order for the node: start a reusable node, create it when
                        // inserting or reuse the existing one, then set the measure policy,
                        // density, layout direction and view configuration before the content
                        // runs; end(true) further down closes this node.
                        composer.startReusableNode()
                        if (composer.inserting) composer.createNode(factory) else composer.useNode()
                        composer.nodeExpected = false
                        RuntimeFunctions.setNodeValue(policyNode, composer, NodeUpdaters.setMeasurePolicy)
                        RuntimeFunctions.setNodeValue(density, composer, NodeUpdaters.setDensity)
                        RuntimeFunctions.setNodeValue(layoutDirection, composer, NodeUpdaters.setLayoutDirection)
                        NodeHelpers.materializeAndStart(0, composableContent, NodeHelpers.setAndWrap(
                            composer, viewConfiguration, NodeUpdaters.setViewConfiguration, composer), composer, 2058660585)
                        composer.startReplaceableGroup(1797450476)
                        // The content's change bits are moved into the second field, and 8 is
                        // added. Example: when content changed, dirty holds 131072; shifting right
                        // 3 and masking gives 16384, then shifting right 9 and masking with 0x70
                        // gives 32, so the call gets 40.
                        content.invoke(scope, composer, graphicsLayer shr 9 and 0x70 or 8)
                        composer.end(false)
                        composer.end(false)
                        composer.end(true)
                        composer.end(false)
                    }
                    composer.end(false)
                }
            }
            // A null result means no block is stored. Otherwise the RestartBlock records the same
            // arguments, including the caller's original changed value.
            val update = composer.endRestartGroup()
            if (update == null) return
            update.block = RestartBlock(visibleState, modifier, enter, exit, content, changed, 2)
        }

        // Builds default enter and exit transitions and creates a Boolean Transition for visible
        // with updateTransition. It then hands both to animateEnterExit with the change bits
        // rearranged into that function's layout.
        @JvmStatic
        fun animatedVisibility(
            visible: Boolean, modifier: Modifier, enter: EnterTransition,
            exit: ExitTransition, label: String, content: ComposableLambda, composer: Composer, changed: Int
        ) {
            composer.startRestartGroup(2088733774)
            val withVisible = if (changed and 0xe == 0) {
                changed or if (composer.changedFlag(visible)) 4 else 2
            } else {
                changed
            }
            // 0x6d80 fills the enter, exit and label fields (0x380, 0x1c00 and 0xe000). After the
            // 0x5b6db mask these give 128, 1024 and 8192, the "unchanged" values, so whether the
            // body is skipped depends only on visible, modifier, content and the composer's
            // skipping state.
            var dirty = (if (changed and 0x70 == 0) {
                withVisible or if (composer.changed(modifier)) 32 else 16
            } else {
                withVisible
            }) or 0x6d80
            if (changed and 0x70000 == 0)
                dirty = dirty or if (composer.changed(content)) 131072 else 65536
            val enterTransition: EnterTransition
            val exitTransition: ExitTransition
            val finalLabel: String
            if (dirty and 0x5b6db == 74898 && composer.isSkipping()) {
                composer.skipToGroupEnd()
                enterTransition = enter
                exitTransition = exit
                finalLabel = label
            } else {
                val alignment = Alignments.bottomEnd
                val converter = AnimationDefaults.transformOriginConverter
                val noSize: ChangeSize? = null
                val enterFadeSpec = TransitionHelpers.spring(5, null)
                var enterFade: Fade? = Fade(enterFadeSpec)
                // 0xe and 1 is 0, so the fade is kept, and likewise 0xb and 4 is 0 below, so both
                // size changes are kept. The defaults are therefore a fade plus an expand from,
                // and a shrink toward, Alignments.bottomEnd.
                if (0xe and 1 != 0) {
                    enterFade = null
                }
                val threshold = VisibilityThresholds.defaultThreshold
                val enterSize = IntSizes.of(1, 1)
                val enterSizeSpec = TransitionHelpers.spring(1, IntSizeValue(enterSize))
                val expandFrom = AnimationLambdas.expandInitialSize
                val enterExpand = ChangeSize(alignment, expandFrom, enterSizeSpec)
                val enterChangeSize = if (0xb and 4 != 0) null else enterExpand
                enterTransition = EnterTransition(
                    TransitionData(if (enterFade == null) null else enterFade, enterChangeSize))
                val exitSize = IntSizes.of(1, 1)
                val exitSizeSpec = TransitionHelpers.spring(1, IntSizeValue(exitSize))
                val shrinkTo = AnimationLambdas.shrinkTargetSize
                var exitShrink: ChangeSize? = ChangeSize(alignment, shrinkTo, exitSizeSpec)
                if (0xb and 4 != 0) {
                    exitShrink = null
                }
                val exitFadeSpec = TransitionHelpers.spring(5, null)
                val exitFadeCandidate = Fade(exitFadeSpec)
                val exitFade = if (0xe and 1 != 0) null else exitFadeCandidate
                exitTransition = ExitTransition(TransitionData(exitFade, exitShrink ?: noSize))
                // The flags for updateTransition are visible's field plus the label field moved
                // down 9 bits into the second field; with 0x6d80 that second field becomes 0x30.
                val animatedVisibilityScope = TransitionHelpers.updateTransition(
                    visible, composer, 0xe and dirty or (dirty shr 9 and 0x70), 0)
                // Shifting dirty left 3 lines modifier, enter and exit up with animateEnterExit's
                // 0x380, 0x1c00 and 0xe000 fields, and content already sits at 0x70000 in both.
                // The selector field is set to 0x30, and the visibleState field stays 0, so
                // animateEnterExit asks the composer about the Transition itself.
                val shifted = dirty shl 3
                animateEnterExit(animatedVisibilityScope, modifier, enterTransition, exitTransition, content,
                    composer, dirty and 0x70000 or (shifted and 0xe000 or (shifted and 0x380 or 0x30 or (shifted and 0x1c00))))
                // In this branch the restart block records "AnimatedVisibility" and the
                // transitions built here, not the caller's label, enter and exit; the skip branch
                // records the caller's values.
                finalLabel = "AnimatedVisibility"
            }
            val update = composer.endRestartGroup()
            if (update == null) return
            update.block = VisibilityRestartBlock(
                visible, modifier, enterTransition, exitTransition, finalLabel, content, changed)
        }

        // Passes location.a to g and location.b to h on the builder from h4_2.j(), then casts the
        // built object to h4_2.
        @JvmStatic
        fun toProtoLocation(location: com.moloco.sdk.xenoss.sdkdevkit.android.core.services.g_2): h4_2 {
            val locationBuilder: g4_2 = h4_2.j()
            locationBuilder.g(location.a)
            locationBuilder.h(location.b)
            return locationBuilder.build() as h4_2
        }

        // Same shape as toProtoLocation, but the setters are swapped: session.a goes to h and
        // session.b goes to g.
        @JvmStatic
        fun toProtoSession(session: com.moloco.sdk.xenoss.sdkdevkit.android.core.services.h_2): j4_2 {
            val sessionBuilder: i4_2 = j4_2.j()
            sessionBuilder.h(session.a)
            sessionBuilder.g(session.b)
            return sessionBuilder.build() as j4_2
        }

        // Looks up htmlResource.a in z0_2.a and builds a web view only when the entry is a t1_2.
        // Any other result, including null, gives null.
        @JvmStatic
        fun createHtmlWebView(
            context: Context,
            htmlResource: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.q_2
        ): com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview.b_2? {
            val html = z0_2.a.get(htmlResource.a)
            if (html is t1_2) return HtmlViews.createWebView(context, html, null)
            return null
        }

        // Renders the resource through HtmlViews.render once its lookup yields a t1_2. The skip
        // test masks bit 0 and the two "unchanged" bits (0x13) and compares the result with 18 = 2
        // + 16. Each path calls endRestartGroup exactly once. After a failed lookup, the early
        // return ends the group itself and stores a block whose last argument is 0; the normal
        // path stores one whose last argument is 1.
        @JvmStatic
        fun renderHtmlResource(
            htmlResource: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.q_2,
            modifier: Modifier,
            composer: Composer, changed: Int
        ) {
            composer.startRestartGroup(-1230364815)
            val i = (if (composer.changed(htmlResource)) 4 else 2) or changed or
                    (if (composer.changed(modifier)) 32 else 16)
            if (i and 0x13 == 18 && composer.isSkipping()) composer.skipToGroupEnd()
            else {
                composer.startReplaceableGroup(-1944708127)
                var html = composer.nextSlot()
                // The lookup runs only while the slot is empty, so its result, a t1_2 or null, is
                // reused on every later pass.
                if (html === Slots.EMPTY) {
                    val resource = z0_2.a.get(htmlResource.a)
                    html = if (resource is t1_2) resource else null
                    composer.updateValue(html)
                }
                val htmlView = html as t1_2?
                composer.end(false)
                if (htmlView == null) {
                    val update = composer.endRestartGroup()
                    if (update != null) update.block =
                        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.a_2(
                            htmlResource, modifier, changed, 0)
                    return
                }
                // Passes the modifier's field from i at 0x70, plus a fixed 0x180 for the third
                // field.
                HtmlViews.render(htmlView, modifier, null, composer, i and 0x70 or 0x180)
            }
            val update = composer.endRestartGroup()
            if (update != null) update.block =
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.a_2(
                    htmlResource, modifier, changed, 1)
        }

        // Returns the attributes as one flat array that alternates key and value. exception_name
        // and description are always present, and description may be null. stack_trace is added
        // when the printed trace is non-empty, and error_code only when an ErrorInfo is given.
        // Example: with an ErrorInfo and a non-empty trace, the array holds 8 entries in the order
        // exception_name, description, stack_trace, error_code, each followed by its value.
        @JvmStatic
        fun buildErrorAttributes(e: Throwable, error: ErrorInfo?): Array<Any?> {
            val attributes = ArrayList<Pair<String, Any?>>(3)
            attributes.add(Pair("exception_name", e.javaClass.simpleName))
            attributes.add(Pair("description", e.message))
            val stackTrace = StringWriter()
            e.printStackTrace(PrintWriter(stackTrace))
            val stackTraceString = stackTrace.buffer.toString()
            if (!TextUtils.isEmpty(stackTraceString)) {
                attributes.add(Pair("stack_trace", stackTraceString))
            }
            if (error != null) {
                attributes.add(Pair("error_code", error.code))
            }
            val result = arrayOfNulls<Any>(attributes.size * 2)
            var key = 0
            var value = 1
            // key and value advance in steps of two, so attribute n lands at indexes 2n and 2n +
            // 1.
            for (attribute in attributes) {
                result[key] = attribute.first
                result[value] = attribute.second
                key += 2
                value += 2
            }
            return result
        }

        // Opens the file for appending, creating it if absent, and wraps it with a fresh Timeout.
        // FileOutputStream throws FileNotFoundException when the path is a directory or the file
        // cannot be created or opened.
        @JvmStatic
        @Throws(FileNotFoundException::class)
        fun createFileSink(file: File): StreamSink {
            val logger: Logger = StreamLogging.logger
            return StreamSink(
                1, FileOutputStream(file, true), Timeout()
            )
        }

        // Passes all three arguments straight to the ClientPlugin constructor in the same order; e
        // may be null.
        @JvmStatic
        fun buildMediaConfiguration(
            requestId: String?,
            createConfiguration: NoArgFunction, e: ConfigFunction?
        ): ClientPlugin {
            return ClientPlugin(
                requestId, createConfiguration, e
            )
        }

        // Wraps source in a BufferedSourceImpl; createBufferedSink does the same for a Sink.
        @JvmStatic
        fun createBufferedSource(source: Source): BufferedSourceImpl {
            return BufferedSourceImpl(source)
        }

        // Builds a ModelConfig from one asset JSON object, or returns null. use_case, asset_uri,
        // version_id and thresholds are required: getString, getInt and getJSONArray throw
        // JSONException for a missing key, and the outer catch turns that into null. rules_uri is
        // optional and falls back to null. A failure inside the thresholds blocks still yields a
        // config, with null thresholds.
        @JvmStatic
        fun parseAssetConfig(assetObj: JSONObject?): ModelConfig? {
            var result: ModelConfig? = null
            try {
                // A null input returns before any key is read.
                if (assetObj == null) return null

                val useCase = assetObj.getString("use_case")
                val uri = assetObj.getString("asset_uri")
                val rulesUriString = assetObj.optString("rules_uri", null)
                val versionCode = assetObj.getInt("version_id")
                val manager = ModelManager.instance

                val thresholdsArr = assetObj.getJSONArray("thresholds")
                // If CrashShield has flagged the ModelManager class or its instance, thresholds
                // become null without anything being thrown.
                val thresholds: FloatArray? = if (CrashShield.isObjectCrashing(ModelManager::class.java)) null
                else {
                    try {
                        if (CrashShield.isObjectCrashing(manager) || thresholdsArr == null) null
                        else {
                            try {
                                val matchResults = FloatArray(thresholdsArr.length())
                                val len = thresholdsArr.length()
                                if (len > 0) {
                                    var index = 0
                                    // Visits indexes 0 through len - 1, the same as a plain loop
                                    // over the array; an empty array gives an empty FloatArray.
                                    do {
                                        val next = index + 1
                                        try {
                                            // When getString throws JSONException, the index keeps
                                            // 0.0. A string that toFloat cannot parse throws
                                            // NumberFormatException, which escapes this catch and
                                            // reaches the one below, making thresholds null.
                                            // Example: ["0.5","x"] gives null thresholds, while
                                            // ["0.5","0.7"] gives [0.5, 0.7].
                                            val str = thresholdsArr.getString(index)
                                            matchResults[index] = str.toFloat()
                                        } catch (ignored: JSONException) {
                                        }
                                        if (next >= len) {
                                            break
                                        }
                                        index = next
                                    } while (true)
                                }
                                matchResults
                            } catch (e: Throwable) {
                                CrashShield.handleThrowable(manager, e)
                                null
                            }
                        }
                    } catch (e: Throwable) {
                        CrashShield.handleThrowable(ModelManager::class.java, e)
                        null
                    }
                }

                result = ModelConfig(
                    useCase, uri, rulesUriString, versionCode, thresholds
                )
            } catch (e: Exception) {
                // A malformed config yields null.
            }

            return result
        }

        // Builds HTTP Basic credentials with sdkKey as the user name and an empty password. "key:"
        // is encoded as UTF-8 by toByteArray, and Base64 flag 2 is NO_WRAP, so no line break ends
        // the header value. Example: sdkKey "abc" gives "Basic YWJjOg==". Accept is set to a fixed
        // vendor media type.
        @JvmStatic
        fun buildAuthHeaders(builderInstance: ApiService, sdkKey: String): HashMap<String, String> {
            val headers = hashMapOf<String, String>()
            val authCredentials = "$sdkKey:"
            headers.put("Authorization", "Basic " + Base64.encodeToString(authCredentials.toByteArray(), 2))
            headers.put("Accept", "application/vnd+hsapi-v2+json")
            return headers
        }

        // Returns normally when value[index] is '-', and otherwise throws IllegalArgumentException
        // naming the index and the character found. Example: in "12345678-abcd", index 8 passes
        // and index 4 fails with "but was '5'". An index outside the string throws
        // StringIndexOutOfBoundsException from value[index] before the check.
        @JvmStatic
        fun expectHyphenAt(index: Int, value: String) {
            if (value[index] == '-') {
                return
            }
            else {
                val message = "Expected '-' (hyphen) at index $index, but was '${value[index]}'"
                throw IllegalArgumentException(message.toString())
            }
        }

        // Orders null before any non-null value. The reference check comes first, so two nulls, or
        // the same object twice, compare equal without calling compareTo. Example: (null, x) gives
        // -1 and (x, null) gives 1.
        @JvmStatic
        fun compareNullable(a: Comparable<Any>?, b: Comparable<Any>?): Int = when {
            a === b -> 0
            a == null -> -1
            b == null -> 1
            else -> a.compareTo(b)
        }

        // Parses input from pos up to limit as an IPv6 address into 16 bytes, or returns null on
        // any syntax error. b is the next byte to write, compress is the byte offset where '::'
        // opened a gap, and groupOffset is where the current group's digits start. Groups have 1
        // to 4 hex digits, and a trailing dotted IPv4 part is allowed. Fewer than 16 bytes is
        // legal only with '::', whose gap is then widened with zeros.
        @JvmStatic
        fun parseIpv6Address(input: String, pos: Int, limit: Int): InetAddress? {
            var pos = pos
            val address = ByteArray(16)
            var b = 0
            var compress = -1
            var groupOffset = -1

            while (pos < limit) {
                // Sixteen bytes already written with input still left means there are too many
                // groups.
                if (b == address.size)
                    return null

                // A second '::' is ambiguous and is rejected. The first one moves b ahead by one
                // zero group and records compress as the place where the gap opens.
                if (pos + 2 <= limit && input.startsWith("::", pos)) {
                    if (compress != -1)
                        return null

                    b += 2
                    compress = b
                    // A '::' at the very end, as in '1::', leaves no group to read.
                    if (pos + 2 == limit)
                        break
                    groupOffset = pos + 2
                } else {
                    if (b != 0) {
                        // After the first group, each group needs a ':' separator. A '.' means the
                        // digits just read as hex were really the first IPv4 octet.
                        if (input.startsWith(":", pos)) {
                            pos++
                        } else if (input.startsWith(".", pos)) {
                            // Trailing dotted IPv4 part fills the last four bytes.
                            var addressOffset = b - 2
                            // Rewinds over the two bytes just written and re-reads from
                            // groupOffset as decimal octets.
                            val addressStart = addressOffset
                            while (groupOffset < limit) {
                                if (addressOffset == address.size)
                                    return null
                                if (addressOffset != addressStart) {
                                    if (input[groupOffset] != '.')
                                        return null
                                    groupOffset++
                                }
                                var octet = 0
                                var digitEnd = groupOffset
                                while (digitEnd < limit) {
                                    val c = input[digitEnd]
                                    if (c < '0' || c > '9')
                                        break
                                    // Rejects leading zeros: any digit after a first digit of 0
                                    // returns null, so '01' fails while '0' passes.
                                    if (octet == 0 && groupOffset != digitEnd)
                                        return null
                                    octet = octet * 10 + (c - '0')
                                    // Example: '256' reaches 256 on its third digit and fails,
                                    // while '255' stays in range.
                                    if (octet > 255)
                                        return null
                                    digitEnd++
                                }
                                if (digitEnd - groupOffset == 0)
                                    return null
                                address[addressOffset] = octet.toByte()
                                addressOffset++
                                groupOffset = digitEnd
                            }
                            // Exactly four octets must fill the bytes from b - 2 through b + 1;
                            // fewer or more return null.
                            if (addressOffset != b + 2)
                                return null
                            // b moves past the four IPv4 bytes and parsing stops, so the IPv4 part
                            // must come last.
                            b += 2
                            break
                        } else {
                            return null
                        }
                    }
                    groupOffset = pos
                }

                var value = 0
                pos = groupOffset
                // Reads hex digits up to the first non-hex character, which stays at pos for the
                // separator check on the next pass.
                while (pos < limit) {
                    val hexDigit = HttpUtil.parseHexDigit(input[pos])
                    if (hexDigit == -1)
                        break
                    value = (value shl 4) + hexDigit
                    ++pos
                }
                val groupLength = pos - groupOffset
                // Rejects empty groups, as from ':::' or a single leading ':', and groups over 4
                // digits, such as '12345'.
                if (groupLength == 0 || groupLength > 4)
                    return null

                address[b++] = (value ushr 8 and 0xff).toByte()
                address[b++] = (value and 0xff).toByte()
            }

            // Example '1::2': the 1 fills bytes 0-1, '::' makes b and compress both 4, and the 2
            // fills bytes 4-5, so b ends at 6. The two bytes after compress move to 14-15 and
            // bytes 4 through 13 are zeroed, giving 1:0:0:0:0:0:0:2.
            if (b != address.size) {
                if (compress == -1)
                    return null

                val compressLength = b - compress
                System.arraycopy(address, compress, address, address.size - compressLength, compressLength)
                Arrays.fill(address, compress, address.size - b + compress, 0.toByte())
            }

            // getByAddress throws UnknownHostException only for an illegal array length, which a
            // 16-byte array never is; an IPv4-mapped result comes back as an Inet4Address.
            return InetAddress.getByAddress(address)
        }

        // Deletes older files for the config's use case from the model directory, then hands the
        // file named useCase_versionId to a ModelFileCallback. The file goes straight to the
        // callback when it is already on disk; otherwise a FileDownloadTask fetches it from
        // assetUri with that callback. Example: use case x at version 3 keeps names starting with
        // x_3 and deletes other names starting with x, such as x_2.
        @JvmStatic
        fun cacheAssetFile(config: ModelConfig, activity: ArrayList<String>) {

            val dir = ModelFiles.directory()
            val version = config.versionId
            val useCase = config.useCase

            if (dir != null) {
                val candidates = dir.listFiles()
                // listFiles returns null for a missing or unreadable directory; that case, like an
                // empty listing, skips the cleanup.
                if (candidates != null && candidates.size != 0) {
                    val activeFilePrefix = "${useCase}_$version"
                    for (fileCandidate in candidates) {
                        val nameCandidate = fileCandidate.getName()
                        if (nameCandidate.startsWith(useCase) && !nameCandidate.startsWith(activeFilePrefix)) {
                            fileCandidate.delete()
                        }
                    }
                }
            }

            val activeFileName = "${useCase}_$version"
            val callback = ModelFileCallback(activity)
            val configUrl = config.assetUri
            val filePath = File(ModelFiles.directory(), activeFileName)
            // An existing file is passed to onFileReady directly on the calling thread; otherwise
            // the download task receives the callback.
            if (filePath.exists()) callback.onFileReady(filePath)
            else {
                FileDownloadTask(configUrl, filePath, callback).execute()
            }
        }

        // Writes octets of inputLong into output from outputIndex, two bytes per octet taken from
        // HexDigits.table. Octet i is bits 8i through 8i + 7, so octet 7 is the most significant.
        // The loop runs from 7 - rightPaddingOctets down to 8 - leftPaddingOctets, which is
        // leftPaddingOctets - rightPaddingOctets octets. Example: right 0 and left 8 write all 8
        // octets as 16 bytes, most significant first; right 2 and left 8 write octets 5 down to 0
        // as 12 bytes.
        @JvmStatic
        fun encodeBlock(inputLong: Long, outputIndex: Int, rightPaddingOctets: Int, leftPaddingOctets: Int, output: ByteArray) {
            var index = outputIndex
            for (i in 7 - rightPaddingOctets downTo 8 - leftPaddingOctets) {
                val inputOctet = (inputLong shr (8 * i) and 0xff).toInt()
                val twoCharEncoding = HexDigits.table[inputOctet]
                // Each table entry is split high byte first, then low byte, so output needs room
                // for two bytes per octet starting at outputIndex.
                output[index++] = (twoCharEncoding shr 8).toByte()
                output[index++] = twoCharEncoding.toByte()
            }
        }

        // Serves a WebView request from a file cache, first fetching or revalidating the copy when
        // it is stale. Every entry is keyed by the string key = y_2.f(urlPath, query). The file is
        // rootPath/key, and the preference strings are key plus _last_success_time, _etag,
        // _mimetype and _headers. A returned response always reports status 200 "OK" with utf-8
        // encoding; null is returned when no cached stream could be opened.
        @JvmStatic
        fun interceptCachedResponse(
            cacheManager: com.moloco.sdk.internal.services.bidtoken.y_2,
            request: WebResourceRequest
        ): WebResourceResponse? {

            // Fetching remote resource URL, headers to be sent and URL params
            val uri: Uri = request.getUrl()
            val urlPath = uri.getPath()
            val query = uri.getQuery()
            val urlStr = request.getUrl().toString()
            val headers = request.getRequestHeaders()
            val defaultResponseMimeType = "text/html"

            // Cache using local file
            var ins: BufferedInputStream? = null
            val origUrlHash = com.moloco.sdk.internal.services.bidtoken.y_2.f(urlPath, query)
            val resUrlHash = origUrlHash + "_last_success_time"
            val pref = cacheManager.f as com.facebook.a_2
            val lastCachedSuccessTime: Long = pref.b(resUrlHash)
            val etagHash = origUrlHash + "_etag"
            var etagValue = pref.c(etagHash)
            var normalExpiry = 0L
            // normalExpiry is the value of a cacheManager.h key that urlPath starts with. It is 0
            // when no key matches, when the matched value is null, or when the path is empty.
            // Example: path /img/a.png with key /img mapped to 60000 gives 60000 ms.
            if (CommonUtils.isEmpty(urlPath)) normalExpiry = 0L
            else {
                var thresoldTime: Long? = 0L

                for (pathKey in (cacheManager.h as HashMap<String, Long?>).keys) {
                    if (urlPath!!.startsWith(pathKey)) {
                        thresoldTime = (cacheManager.h as HashMap<String, Long?>).get(pathKey)
                        break
                    }
                }
                normalExpiry = thresoldTime ?: 0L
            }
            val rootPath = cacheManager.h()
            val resFile = File(rootPath + File.separator + origUrlHash)
            val cacheFileExists = resFile.exists()
            var isThresholdPassed = false

            try {
                run fetch@{
                    // The stored copy counts as fresh only when the file exists, an etag is
                    // stored, and the last success lies within both normalExpiry and 604800000 ms
                    // of now. Example: with normalExpiry 60000, a success 30 s ago serves the file
                    // without a request, and one 90 s ago forces a request. With normalExpiry 0,
                    // the copy is fresh only if its stored time is not before now.
                    if (cacheFileExists && !CommonUtils.isEmpty(etagValue)) {
                        if (lastCachedSuccessTime >= System.currentTimeMillis() - normalExpiry) {
                            if (lastCachedSuccessTime >= System.currentTimeMillis() - 604800000L) // 1 week
                            {
                                isThresholdPassed = true
                            }
                        }
                    }
                    var origResFilePath = rootPath + File.separator + origUrlHash

                    if (!isThresholdPassed) {
                        // Without a cached file, the etag is cleared so that no If-None-Match
                        // header is sent and a full response is requested.
                        if (!cacheFileExists) {
                            resFile.parentFile.mkdirs()
                            etagValue = ""
                        }

                        val resTempFile = File(origResFilePath + "_temp")
                        if (CommonUtils.isNotEmpty(etagValue)) {
                            // If-None-Match goes into the map returned by getRequestHeaders, and
                            // that same map is passed to download.
                            headers.put("If-None-Match", etagValue)
                        }
                        // The body is written to the _temp file first, so a failed download leaves
                        // the existing cached file untouched. When success is false the block ends
                        // with ins still null, and the method returns null.
                        val httpHeaderModel = (cacheManager.c as ResourceClient).download(urlStr, headers, resTempFile)
                        var responseAvailableLocally = httpHeaderModel.success
                        if (!responseAvailableLocally) {
                            return@fetch
                        }
                        // The new etag and success time are saved after every successful download,
                        // whatever the status code; each commit is retried once if it returns
                        // false.
                        val editor_new_etag = pref.a.edit()
                        editor_new_etag.putString(etagHash, httpHeaderModel.etag as String?)
                        if (!editor_new_etag.commit()) {
                            editor_new_etag.commit()
                        }
                        val now = System.currentTimeMillis()
                        val editor_last_success_time = pref.a.edit()
                        editor_last_success_time.putLong(resUrlHash, now)
                        if (!editor_last_success_time.commit()) {
                            editor_last_success_time.commit()
                        }

                        // A status outside 200 through 300, such as 304 Not Modified, keeps the
                        // existing file and refreshes only the etag and time. Only a status in
                        // that range replaces the file, the MIME type and the stored headers.
                        if (httpHeaderModel.statusCode < 200 ||
                            httpHeaderModel.statusCode > 300) {
                            origResFilePath = resFile.name
                        }
                        else {
                            if (!resFile.delete()) {
                                CommonUtils.logInfo("resCacheMngr", "Failed to delete file : $origResFilePath", null)
                            }
                            // The old file is deleted first because File.renameTo behaves
                            // differently across platforms when the target already exists. If the
                            // rename still fails, ins stays null and null is returned.
                            responseAvailableLocally = resTempFile.renameTo(resFile)
                            if (!responseAvailableLocally) {
                                return@fetch
                            }

                            val mimeTypeHash = "${origUrlHash}_mimetype"
                            var serverMimeType = httpHeaderModel.mimeType as String? ?: ""
                            // Any type containing text/html, such as "text/html; charset=UTF-8",
                            // is stored as plain text/html. An empty type is not stored, so the
                            // earlier value stays.
                            if (serverMimeType.contains("text/html")) {
                                serverMimeType = defaultResponseMimeType
                            }
                            if (CommonUtils.isNotEmpty(serverMimeType)) {
                                val editor = pref.a.edit()
                                editor.putString(mimeTypeHash, serverMimeType)
                                if (!editor.commit()) {
                                    editor.commit()
                                }
                            }

                            val headerHash = "${origUrlHash}_headers"
                            // All response headers are stored as one JSON string, which
                            // HeaderJson.toMap turns back into a map when the response is built.
                            val headerContent = (httpHeaderModel.headers as JSONObject).toString()
                            val editor = pref.a.edit()
                            editor.putString(headerHash, headerContent)
                            if (!editor.commit()) {
                                editor.commit()
                            }
                            origResFilePath = resFile.getName()
                        }

                        // Called after every successful download; both branches pass the bare file
                        // name, not the full path.
                        cacheManager.d(rootPath, urlPath, origResFilePath)
                    }
                    // The file is opened whether it was fresh or just fetched; if it is missing,
                    // FileNotFoundException falls into the catch below and null is returned.
                    ins = BufferedInputStream(FileInputStream(resFile))
                }
            }
            catch (e: Exception) {
                CommonUtils.logError("resCacheMngr", "Error while fetching resource file: $urlStr", e)
            }
            if (ins == null) {
                CommonUtils.logError("ResCacheUtil", "Error in receiving response for intercepted request to be cached- $uri \n Path: $urlPath\n Query: $query", null)
                return null
            }

            // The MIME type and headers are read back from preferences rather than taken from the
            // download. A response served from cache or after a 304 therefore uses what the last
            // 200-to-300 fetch stored.
            val mimeType: String? = pref.c(com.moloco.sdk.internal.services.bidtoken.y_2.f(urlPath, query) + "_mimetype")
            val headersStored = pref.c(com.moloco.sdk.internal.services.bidtoken.y_2.f(urlPath, query) + "_headers")
            val headersData = HeaderJson.toMap(headersStored)
            CommonUtils.logInfo("ResCacheUtil", "Response received for intercepted request to be cached- $uri MimeType:$mimeType", null)

            return WebResourceResponse(mimeType, "utf-8", 200, "OK", headersData, ins)
        }

        // True only when e has a cause and its message contains "getsockname failed"; a null
        // message gives false through the elvis.
        @JvmStatic
        fun isGetsockNameFailure(e: AssertionError): Boolean {
            val logger: Logger = StreamLogging.logger
            return e.cause != null && e.message?.contains("getsockname failed") ?: false
        }

        // Returns a typeface with the configuration's font weight adjustment added, or null when
        // none applies. No adjustment applies below API 31 (Build.VERSION_CODES.S), or when
        // fontWeightAdjustment is Int.MAX_VALUE, the undefined marker, or 0. The sum is clamped to
        // 1 through 1000 and the italic flag is kept. Example: weight 400 plus 300 gives 700, and
        // 900 plus 300 gives 1000.
        @JvmStatic
        fun adjustTypefaceWeight(configSnapshot: Configuration, typefaceSnapshot: Typeface): Typeface? {
            var result: Typeface? = null
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
                configSnapshot.fontWeightAdjustment != Int.MAX_VALUE &&
                configSnapshot.fontWeightAdjustment != 0) {
                val newWeight = (configSnapshot.fontWeightAdjustment + typefaceSnapshot.weight).coerceIn(1, 1000)
                result = Typeface.create(typefaceSnapshot, newWeight, typefaceSnapshot.isItalic)
            }
            return result
        }

        // Returns at once when there is no input connection or the editor already has hint text.
        // Otherwise it climbs from targetView's parent while the parent is a View, stopping at the
        // first parent that is not a View, or at null.
        @JvmStatic
        fun findRootView(inputConnection: InputConnection?, editorInfo: EditorInfo, targetView: TextView) {
            var parent: ViewParent?

            if ((inputConnection == null) || (editorInfo.hintText != null)) return

            parent = targetView.parent
            while (parent is View) {
                parent = parent.parent
            }
        }

        // Two-layer sink that mirrors createSocketSource: the inner StreamSink writes to
        // socket.getOutputStream(), the outer one wraps it, and both get the same SocketTimeout
        // object. getOutputStream throws IOException for a closed or unconnected socket.
        @JvmStatic
        @Throws(IOException::class)
        fun createSocketSink(socket: Socket): StreamSink {
            val logger: Logger = StreamLogging.logger
            val socketSuccess = SocketTimeout(socket)
            return StreamSink(
                0,
                socketSuccess,
                StreamSink(
                    1, socket.getOutputStream(), socketSuccess
                )
            )
        }

        // Same as createFileSink except that the stream opens with append false, so existing
        // content is discarded on open.
        @JvmStatic
        fun createFileSinkTruncated(file: File): StreamSink {
            val logger: Logger = StreamLogging.logger
            return StreamSink(
                1, FileOutputStream(file, false), Timeout()
            )
        }

        // Reads the file with Timeout.none rather than a fresh Timeout; a missing file makes the
        // FileInputStream constructor throw FileNotFoundException.
        @JvmStatic
        fun createFileSource(file: File): StreamSource {
            val logger: Logger = StreamLogging.logger
            return StreamSource(FileInputStream(file), Timeout.none)
        }

        // Unlike createFileSource, the stream comes from the caller and is paired with a fresh
        // Timeout.
        @JvmStatic
        fun createStreamSource(stream: InputStream): StreamSource {
            val logger: Logger = StreamLogging.logger
            return StreamSource(stream, Timeout())
        }

        @JvmStatic
        fun createBufferedSink(sink: Sink): BufferedSinkImpl {
            return BufferedSinkImpl(sink)
        }
    }
}
