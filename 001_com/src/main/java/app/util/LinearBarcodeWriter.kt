/*
 * Turns a contents string into a one-dimensional barcode image. encode asks a subclass for its
 * module pattern through encodeBarRuns, scales that pattern to at least 200 columns with a margin
 * taken from the hints or getDefaultMargin, and paints each dark module as a full-height stripe of
 * a BitMatrix. Subclasses must also supply the text styling and mirroring hooks. The companion
 * object gathers static helpers that share no state with the encoder apart from the mutable
 * sharedInstance slot: pointer hit tests, saturating duration arithmetic, a composable rating row
 * in which NumberDisplay calls DigitCell for its partial cell, zip end-record lookup, TLS
 * handshake capture, Room builder checks and small array and character utilities.
 */
package app.util

import app.render.AdUtils
import adui.RatingIcons

import android.content.Context
import android.text.InputFilter
import android.text.method.TransformationMethod
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.a1_2
import androidx.compose.ui.platform.g2_2

import callbacks.ResumeCallback

import channels.ProducerChannel
import channels.ProducerScope

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.o_2

import compose.Alignments
import compose.EmptyModifier
import compose.Modifier

import conversion.UnitConversion

import coroutines.CancellableContinuation
import coroutines.Job

import draw.DrawBehindElement

import encoding.CheckoutLogger
import encoding.EncodeHintType

import foundation.BackgroundElement

import geometry.Offset
import geometry.Size

import graphics.Color
import graphics.Shape

import java.io.IOException
import java.io.RandomAccessFile
import java.util.EnumMap
import java.util.zip.ZipException

import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.SSLSession

import kotlin.coroutines.coroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

import layout.AlignedModifier
import layout.Arrangements
import layout.BoxLayout
import layout.RowLayout
import layout.Sizing

import lists.BuilderList
import lists.EmptyList

import material.IconImage
import material.TextLabel

import matrix.BitMatrix

import modifiers.Materializer

import node.LayoutSupport
import node.NodeSetters

import numbers.Rounding

import pointer.PointerChange

import reporting.Reporter

import runtime.Composer
import runtime.NodeUpdater
import runtime.RememberMarker

import support.StdlibSupport

import time.Duration
import time.DurationUnit

import tls.CipherSuite
import tls.Handshake
import tls.PeerCertificatesSupplier

import tlsutil.Lists

import transition.SessionController

import unit.Density
import unit.LayoutDirection

import zip.CentralDirectory

/**
 * The class is abstract, so only subclasses that implement encodeBarRuns and the styling hooks can
 * be built; encode and getChildTranslationX are the overrides they share.
 */
abstract class LinearBarcodeWriter : SessionController, CheckoutLogger {

    /**
     * These styling and mirroring hooks have no shared behaviour here; each subclass decides what
     * they do.
     */
    abstract fun setBold(isBold: Boolean)
    abstract fun setItalic(isItalic: Boolean)
    /**
     * Each wrap method takes the current transformation method or filter array and returns the one
     * to install instead; the incoming transformation method may be null, but the returned one may
     * not.
     */
    abstract fun wrapTransformationMethod(transformationMethod: TransformationMethod?): TransformationMethod
    abstract fun wrapInputFilters(filters: Array<InputFilter>): Array<InputFilter>
    abstract fun isMirrored(): Boolean

    /**
     * Returns the child's own translationX without consulting the parent group, so a child's
     * offset is just its own view property.
     */
    override fun getChildTranslationX(
        group: ViewGroup,
        view: View,
    ): Float {
        return view.translationX
    }

    /**
     * Every dark module becomes a vertical stripe that is `multiple` columns wide and 200 rows
     * tall, centred horizontally. Example: 50 modules with margin 10 give outputWidth max(200, 60)
     * = 200, multiple 200 / 60 = 3 and leftPadding (200 - 150) / 2 = 25, so module 0 covers
     * columns 25 to 27. With 95 modules, multiple is 200 / 105 = 1 and leftPadding is 52.
     */
    override fun encode(contents: String, format: Int, hints: EnumMap<*, *>): BitMatrix {
        // Empty contents are rejected before any subclass work, so encodeBarRuns never sees an
        // empty string.
        if (contents.isEmpty()) {
            throw IllegalArgumentException("Found empty contents")
        }

        var margin = getDefaultMargin()
        // The hint value is turned into text and then parsed, so both an Int and a numeric string
        // work; any other text throws NumberFormatException, and a null value fails on the
        // non-null assertion.
        if (hints.containsKey(EncodeHintType.MARGIN)) {
            val intMargin = hints[EncodeHintType.MARGIN]!!.toString()
            margin = Integer.parseInt(intMargin)
        }

        val code = encodeBarRuns(contents)

        val inputWidth = code.size
        // The margin widens the image only when modules plus margin exceed 200. It also lowers
        // multiple, because the next step's division counts the margin as extra modules.
        val outputWidth = Math.max(200, inputWidth + margin)
        val outputHeight = Math.max(1, 200)

        // Integer division. outputWidth is never below inputWidth + margin, so with a non-negative
        // margin multiple is at least 1; the leftover columns are split between both sides by
        // leftPadding.
        val multiple = outputWidth / (inputWidth + margin)
        var leftPadding: Int = (outputWidth - (inputWidth * multiple)) / 2

        val output = BitMatrix(outputWidth, outputHeight)
        for (inputX in 0 until inputWidth) {
            if (code[inputX]) {
                val outputX = leftPadding
                output.setRegion(outputX, 0, multiple, outputHeight)
            }
            // leftPadding advances for light modules too, so every module keeps its place in the
            // scaled row even where nothing is drawn.
            leftPadding += multiple
        }
        return output
    }

    /**
     * Must return one entry per module, true for dark; the array's length sets inputWidth in
     * encode.
     */
    abstract fun encodeBarRuns(contents: String): BooleanArray

    /**
     * Margin, in modules, used when the hints carry no MARGIN entry; subclasses may override it.
     */
    open fun getDefaultMargin(): Int {
        return 10
    }

    companion object {
        @JvmField
        var sharedInstance: Reporter? = null

        /**
         * Edges are inclusive. For a 100 by 50 size, a point counts as inside for x from 0 to 100
         * and y from 0 to 50; only points strictly past an edge return true.
         */
        @JvmStatic
        fun isPointOutsideSize(change: PointerChange, size: Long): Boolean {
            val currentPosition = change.position
            val x = Offset.x(currentPosition)
            val y = Offset.y(currentPosition)
            // The size packs the width into the high and the height into the low 32 bits
            val width = (size shr 32).toInt()
            val height = (size and 0xffffffffL).toInt()
            return x < 0f || x > width || y < 0f || y > height
        }

        /**
         * Only a change whose type is 1 has the box grown by touchSlop on every side; every other
         * type falls back to the exact bounds of isPointOutsideSize. Example: size 100 by 50 with
         * a slop of 8 by 8 accepts x from -8 to 108 and y from -8 to 58.
         */
        @JvmStatic
        fun isPointOutsideSizeWithMargin(change: PointerChange, size: Long, touchSlop: Long): Boolean {
            if (change.type == 1) {
                val currentPosition = change.position
                val x = Offset.x(currentPosition)
                val y = Offset.y(currentPosition)
                val width2 = Size.width(touchSlop)
                val height2 = Size.height(touchSlop)
                val left = -width2
                val right = width2 + (size shr 32).toInt()
                val top = -height2
                val bottom = height2 + (size and 0xffffffffL).toInt()
                return x < left || x > right || y < top || y > bottom
            }
            return isPointOutsideSize(change, size)
        }

        /**
         * True for any character accepted by either Character.isWhitespace or
         * Character.isSpaceChar, so both control whitespace such as tab and Unicode space
         * separators such as no-break space count.
         */
        @JvmStatic
        fun isWhitespaceOrSpace(char: Char): Boolean {
            return Character.isWhitespace(char) || Character.isSpaceChar(char)
        }

        /**
         * Nulls the half-open range from fromIndex up to, but not including, toIndex. An empty or
         * reversed range changes nothing, and an index past the array end throws.
         */
        @JvmStatic
        fun clearRange(array: Array<Any?>, fromIndex: Int, toIndex: Int) {
            for (i in fromIndex until toIndex) {
                array[i] = null
            }
        }

        /**
         * Adds time, a Duration value converted into timeUnit, to duration, which is already in
         * timeUnit. The result saturates to Long.MAX_VALUE or Long.MIN_VALUE instead of wrapping.
         */
        @JvmStatic
        fun addSaturated(duration: Long, time: Long, timeUnit: DurationUnit): Long {
            val otherInThisUnits = Duration.toLong(time, timeUnit)
            // Long.MAX_VALUE and Long.MIN_VALUE stand for infinite values
            if (((duration - 1L) or 1L) == Long.MAX_VALUE) {
                if (Duration.isInfinite(time) && (duration xor otherInThisUnits) < 0L) {
                    throw IllegalArgumentException("Summing infinities of different signs")
                }
                return duration
            }
            if (((otherInThisUnits - 1L) or 1L) == Long.MAX_VALUE) {
                // The duration does not fit into the unit, so add it in two halves
                val halfPart: Long = if ((time.toInt() and 1) == 0) {
                    // The low bit of time selects the branch, and time shr 1 is the stored
                    // magnitude; when the bit is clear, that magnitude is halved as nanoseconds.
                    StdlibSupport.durationOfNanos((time shr 1) / 2)
                } else if (Duration.isInfinite(time)) {
                    Duration.multiply(Integer.signum(2), time)
                } else {
                    // When the bit is set, the magnitude is taken as milliseconds. Example: millis
                    // 5 gives halfMillis 2 and a remainder of 1, so the half is 2 * 1,000,000 + 1
                    // * 1,000,000 / 2 = 2,500,000 nanoseconds, exactly 2.5 ms. Outside the checked
                    // range the half stays in whole milliseconds.
                    val millis = time shr 1
                    val two = 2L
                    val halfMillis = millis / two
                    if (-4611686018426L <= halfMillis && halfMillis < 4611686018427L) {
                        val nanosInMilli = 1000000L
                        StdlibSupport.durationOfNanos(halfMillis * nanosInMilli + (millis - halfMillis * two) * nanosInMilli / two)
                    } else {
                        StdlibSupport.durationOfMillis(halfMillis)
                    }
                }
                val halfInThisUnits = Duration.toLong(halfPart, timeUnit)
                // If even the half saturates in timeUnit, that infinite value is returned at once
                // rather than added.
                if (((halfInThisUnits - 1L) or 1L) == Long.MAX_VALUE) {
                    return halfInThisUnits
                }
                // The second addend is time minus the half, so a remainder lost in halving is
                // still added; each inner call saturates on its own.
                return addSaturated(addSaturated(duration, halfPart, timeUnit), Duration.minus(time, halfPart), timeUnit)
            }

            val sum = duration + otherInThisUnits
            // Signed overflow happened exactly when the sum's sign differs from both operands, and
            // the result then clamps toward duration's sign. Example: MAX_VALUE - 5 plus 10 wraps
            // negative, both xors are negative, and MAX_VALUE is returned.
            if (((otherInThisUnits xor sum) and (duration xor sum)) < 0L) {
                return if (duration < 0L) Long.MIN_VALUE else Long.MAX_VALUE
            }
            return sum
        }

        /**
         * Subtracts two raw counts in unit and returns a Duration, avoiding wrap-around when first
         * - second overflows a Long.
         */
        @JvmStatic
        fun subtractSaturated(first: Long, second: Long, unit: DurationUnit): Long {
            val difference = first - second
            // Overflow test: first and second have different signs, and the difference's sign
            // differs from first's.
            if (((difference xor first) and (difference xor second).inv()) < 0L) {
                val onMillis = DurationUnit.MILLISECONDS
                // For units ordered before MILLISECONDS, ratio is how many units make one
                // millisecond, so the exact difference is rebuilt as whole milliseconds plus a
                // remainder in unit. Example: with ratio 1,000, first 7,500 and second -2,300 give
                // 7 - (-2) = 9 ms plus 500 - (-300) = 800 units, which equals the true 9,800.
                if (unit.compareTo(onMillis) < 0) {
                    val ratio = UnitConversion.convert(1L, onMillis, unit)
                    val fullMillisecondsLhs = first / ratio - second / ratio
                    val fractionalMillisecondsLhs = first % ratio - second % ratio
                    return Duration.plus(
                        StdlibSupport.toDuration(fullMillisecondsLhs, onMillis),
                        StdlibSupport.toDuration(fractionalMillisecondsLhs, unit),
                    )
                }
                // For milliseconds and coarser units, the wrapped difference has the wrong sign,
                // so its signedInfinity is negated. Example: first MAX_VALUE and second -1 wrap to
                // MIN_VALUE, which gives NEG_INFINITE, and negation turns that into INFINITE.
                return Duration.negate(signedInfinity(difference))
            }
            return StdlibSupport.toDuration(difference, unit)
        }

        /**
         * Passes the class token of the result type and b_2.a to configService.a, then casts the
         * result, so a returned object of another type throws ClassCastException.
         */
        @JvmStatic
        fun getAdConfig(configService: com.moloco.sdk.internal.services.config.a_2): com.moloco.sdk.internal.configs.a_2 {
            return configService.a(
                com.moloco.sdk.internal.configs.a_2::class.java,
                com.moloco.sdk.internal.configs.b_2.a,
            ) as com.moloco.sdk.internal.configs.a_2
        }

        /**
         * Draws a row of five cells for a score, then a spacer built from Sizing.width(4), then
         * the score's text. The body reruns only when the dirty bits fail the unchanged pattern or
         * the composer is not skipping; those bits come from changed plus one changed-or-same pair
         * per parameter. Otherwise skipToGroupEnd keeps the previous output. The restart scope
         * receives o_2 with the same arguments, so this function can be recomposed on its own.
         */
        @JvmStatic
        fun NumberDisplay(
            value: Float,
            cellWidth: Float,
            cellHeight: Long,
            digitColor: Long,
            fontSize: Int,
            modifier: Modifier,
            composer: Composer,
            changed: Int,
        ) {
            var currentModifier = modifier
            composer.startRestartGroup(-293854230)
            val dirty = changed or
                (if (composer.changed(value)) 0x4 else 0x2) or
                (if (composer.changed(cellWidth)) 0x100 else 0x80) or
                (if (composer.changed(cellHeight)) 0x800 else 0x400) or
                (if (composer.changed(digitColor)) 0x4000 else 0x2000) or
                (if (composer.changed(fontSize)) 0x20000 else 0x10000) or
                0x180000
            if ((0x92493 and dirty) != 599186 || !composer.isSkipping()) {
                val root = EmptyModifier.INSTANCE
                // Example: value 3.46 gives fullCells 3 and round(34.6) - 30 = 5 tenths, so cells
                // 1 to 3 are full, cell 4 is a DigitCell and cell 5 takes the last branch. At 3.96
                // tenths reaches 10, which is outside 1 to 9, so cell 4 takes the last branch as
                // well.
                val fullCells = Math.floor(value.toDouble()).toFloat().toInt()
                val tenths = Rounding.roundToInt(10.0f * value) - fullCells * 10
                composer.startReplaceableGroup(693286680)
                val measurePolicy = RowLayout.measurePolicy(Arrangements.ROW_DEFAULT, composer)
                composer.startReplaceableGroup(-1323940314)
                val density = composer.consume(a1_2.e) as Density
                val layoutDirection = composer.consume(a1_2.k) as LayoutDirection
                val viewConfiguration = composer.consume(a1_2.o) as g2_2
                val factory = NodeSetters.CONSTRUCTOR
                val content = Materializer.materializerOf(root)
                // Both composables follow the same node protocol. A new layout node is created
                // while inserting, otherwise the existing one is reused, and the measure policy,
                // density, layout direction and view configuration are set on it before its
                // content is materialized.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                composer.reusing = false
                NodeUpdater.set(measurePolicy, composer, NodeSetters.SET_MEASURE_POLICY)
                NodeUpdater.set(density, composer, NodeSetters.SET_DENSITY)
                NodeUpdater.set(layoutDirection, composer, NodeSetters.SET_LAYOUT_DIRECTION)
                LayoutSupport.materializeContent(
                    0,
                    content,
                    LayoutSupport.applyViewConfiguration(composer, viewConfiguration, NodeSetters.SET_VIEW_CONFIGURATION, composer),
                    composer,
                    2058660585,
                )
                composer.startReplaceableGroup(-678309503)
                composer.startReplaceableGroup(1767013527)
                // Five cells: full ones, at most one partial one, then empty ones
                var i = 1
                // The loop runs for i from 1 to 5 inclusive, so exactly five cells are emitted for
                // any value. Each branch has its own group key, so switching a cell between kinds
                // replaces that group's content.
                while (true) {
                    if (i <= fullCells) {
                        composer.startReplaceableGroup(-1057077637)
                        // Full cells pass cellHeight as the third argument of IconImage.draw,
                        // while the trailing cells pass digitColor there.
                        IconImage.draw(
                            RatingIcons.cellIcon(),
                            Sizing.size(root, cellWidth),
                            cellHeight,
                            composer,
                            (dirty and 0x1c00) or 0x30,
                        )
                        composer.end(false)
                    } else if (i == fullCells + 1 && (1 <= tenths && tenths < 10)) {
                        composer.startReplaceableGroup(-1056685549)
                        // The dirty bits are shifted down by six so that the flags for cellWidth,
                        // cellHeight and digitColor line up with DigitCell's slots for its three
                        // parameters.
                        DigitCell(cellWidth, cellHeight, digitColor, composer, (dirty shr 6) and 0x3fe)
                        composer.end(false)
                    } else {
                        composer.startReplaceableGroup(-1056438386)
                        IconImage.draw(
                            RatingIcons.cellIcon(),
                            Sizing.size(root, cellWidth),
                            digitColor,
                            composer,
                            ((dirty shr 3) and 0x1c00) or 0x30,
                        )
                        composer.end(false)
                    }
                    if (i == 5) {
                        break
                    }
                    i++
                }
                composer.end(false)
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.a1_2.a(composer, Sizing.width(4))
                // The label is value's own toString, so 3.46 shows as "3.46" and is not rounded to
                // the tenths used for the cells.
                val text = value.toString()
                val color = Color.TEXT_DEFAULT
                val textSize = AdUtils.toSp(fontSize)
                currentModifier = root
                TextLabel.text(
                    text, null, color, textSize, null, null, 0L, null, 0L, 0, false, 1, null, null,
                    composer, 384, 3072, 57330,
                )
                LayoutSupport.finishLayout(composer, false, false, true, false)
                composer.end(false)
            } else {
                composer.skipToGroupEnd()
            }
            // The restart lambda receives root when the body ran and the caller's modifier when
            // the body was skipped.
            val restartModifier = currentModifier
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = o_2(value, cellWidth, cellHeight, digitColor, fontSize, restartModifier, changed)
            }
        }

        /**
         * Stacks two copies of the cell icon in a box sized by digit: the lower copy is drawn with
         * digitColor, the upper one with cellHeight plus a draw-behind lambda. Flags already
         * present in changed are kept as given; composer.changed is queried only for parameters
         * whose slot in changed is zero.
         */
        @JvmStatic
        fun DigitCell(
            digit: Float,
            cellHeight: Long,
            digitColor: Long,
            composer: Composer,
            changed: Int,
        ) {
            composer.startRestartGroup(-2016551008)
            var dirty = if ((changed and 0x6) == 0) {
                (if (composer.changed(digit)) 0x4 else 0x2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or if (composer.changed(cellHeight)) 0x20 else 0x10
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or if (composer.changed(digitColor)) 0x100 else 0x80
            }
            // Skipping requires the unchanged bit for all three parameters (0x2, 0x10 and 0x80),
            // bit 0x1 clear, and a composer that is willing to skip.
            if ((dirty and 0x93) == 0x92 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                val modifier = Sizing.size(EmptyModifier.INSTANCE, digit)
                composer.startReplaceableGroup(733328855)
                val measurePolicy = BoxLayout.measurePolicy(Alignments.DEFAULT_BOX, false, composer)
                composer.startReplaceableGroup(-1323940314)
                val density = composer.consume(a1_2.e) as Density
                val layoutDirection = composer.consume(a1_2.k) as LayoutDirection
                val viewConfiguration = composer.consume(a1_2.o) as g2_2
                val factory = NodeSetters.CONSTRUCTOR
                val content = Materializer.materializerOf(modifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                composer.reusing = false
                NodeUpdater.set(measurePolicy, composer, NodeSetters.SET_MEASURE_POLICY)
                NodeUpdater.set(density, composer, NodeSetters.SET_DENSITY)
                NodeUpdater.set(layoutDirection, composer, NodeSetters.SET_LAYOUT_DIRECTION)
                LayoutSupport.materializeContent(
                    0,
                    content,
                    LayoutSupport.applyViewConfiguration(composer, viewConfiguration, NodeSetters.SET_VIEW_CONFIGURATION, composer),
                    composer,
                    2058660585,
                )
                composer.startReplaceableGroup(-2137368960)
                val overlay = Alignments.OVERLAY
                IconImage.draw(
                    RatingIcons.cellIcon(),
                    AlignedModifier(overlay, true),
                    digitColor,
                    composer,
                    ((dirty shl 3) and 0x1c00) or 0x30,
                )
                val icon = RatingIcons.cellIcon()
                val overlayModifier = AlignedModifier(overlay, true)
                composer.startReplaceableGroup(-1749569609)
                // The draw lambda is created once per slot. The first composition finds
                // RememberMarker.EMPTY and stores a new MergedOneArgLambda(29); later passes reuse
                // the stored object, so DrawBehindElement gets the same lambda each time.
                var remembered = composer.rememberedValue()
                if (remembered === RememberMarker.EMPTY) {
                    remembered = androidx.work.impl.utils.MergedOneArgLambda(29)
                    composer.updateRememberedValue(remembered)
                }
                @Suppress("UNCHECKED_CAST")
                val onDraw = remembered as (Any) -> Unit
                composer.end(false)
                IconImage.draw(
                    icon,
                    overlayModifier.then(DrawBehindElement(onDraw)),
                    cellHeight,
                    composer,
                    ((dirty shl 6) and 0x1c00) or 0x30,
                )
                LayoutSupport.finishLayout(composer, false, false, true, false)
                composer.end(false)
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.p_2(digit, changed, cellHeight, digitColor)
            }
        }

        /**
         * Requires b to have exactly aToIndex elements, then compares a[aFromIndex + i] with b[i]
         * by equals for each i below aToIndex; the first mismatch returns false.
         */
        @JvmStatic
        fun rangeEquals(a: Array<Any?>, aFromIndex: Int, aToIndex: Int, b: List<*>): Boolean {
            if (aToIndex != b.size) return false
            for (i in 0 until aToIndex) {
                if (a[aFromIndex + i] != b[i]) return false
            }
            return true
        }

        /**
         * Renders length elements from offset in list style. An element that is the source list
         * itself prints as "(this Collection)", so a list holding itself does not recurse forever;
         * for example, [1, (this Collection)].
         */
        @JvmStatic
        fun arrayToString(
            array: Array<Any?>,
            offset: Int,
            length: Int,
            source: BuilderList,
        ): String {
            // The capacity guess allows about three characters per element plus the brackets;
            // StringBuilder grows past it if needed.
            val sb = StringBuilder(2 + length * 3)
            sb.append("[")
            for (i in 0 until length) {
                if (i > 0) sb.append(", ")
                val element = array[offset + i]
                if (element === source) sb.append("(this Collection)") else sb.append(element)
            }
            sb.append("]")
            return sb.toString()
        }

        /**
         * Writes runs of equal booleans starting at offset, flips the colour after each count, and
         * returns the total written. Example: counts [2, 1, 3] with initialColor true write true,
         * true, false, true, true, true and return 6. A zero count flips the colour without
         * writing, and a target that is too small throws.
         */
        @JvmStatic
        fun fillAlternatingRuns(
            target: BooleanArray,
            offset: Int,
            counts: IntArray,
            initialColor: Boolean,
        ): Int {
            var length = 0
            var currentColor = initialColor
            var index = offset
            for (count in counts) {
                for (i in 0 until count) {
                    target[index++] = currentColor
                }
                length += count
                currentColor = !currentColor
            }
            return length
        }

        /**
         * Suspends until the producer's channel closes, then runs block. The Job check ties the
         * call to the producer's own coroutine. The continuation is made cancellable and is
         * resumed by the ResumeCallback registered through invokeOnClose. The finally clause runs
         * block whether the wait ends by close, cancellation or an exception.
         */
        @JvmStatic
        suspend fun awaitChannelClose(producer: ProducerScope, block: () -> Unit) {
            if (coroutineContext[Job.KEY] !== producer) {
                throw IllegalStateException("awaitClose() can only be invoked from the producer context")
            }
            try {
                suspendCoroutineUninterceptedOrReturn<Unit> { continuation ->
                    val cancellable = CancellableContinuation(1, StdlibSupport.intercepted(continuation))
                    cancellable.initCancellability()
                    (producer as ProducerChannel).invokeOnClose(ResumeCallback(cancellable, 2))
                    cancellable.getResult()
                }
            } finally {
                block()
            }
        }

        /**
         * Appends a BackgroundElement that paints the given packed colour through shape, after
         * whatever the modifier already holds.
         */
        @JvmStatic
        fun background(modifier: Modifier, color: Long, shape: Shape): Modifier {
            return modifier.then(BackgroundElement(Color(color), null, shape, 6))
        }

        /**
         * True on the frame in which the pointer goes from pressed to released.
         */
        @JvmStatic
        fun isDragEnded(change: PointerChange): Boolean {
            return !change.pressed && change.previousPressed
        }

        /**
         * True on the frame of a new press that nothing has consumed yet.
         */
        @JvmStatic
        fun isDragStarted(change: PointerChange): Boolean {
            return !change.isConsumed() && change.pressed && !change.previousPressed
        }

        /**
         * Detects the same press transition as isDragStarted but without the consumption check, so
         * it is also true for a consumed press.
         */
        @JvmStatic
        fun isDragging(change: PointerChange): Boolean {
            return change.pressed && !change.previousPressed
        }

        /**
         * Accepts 2 to 36 inclusive; the message prints the range as 2..36.
         */
        @JvmStatic
        fun checkRadix(radix: Int) {
            if (radix !in 2..36) {
                throw IllegalArgumentException("radix $radix was not in valid range ${2..36}")
            }
        }

        /**
         * min is tested first, so if min exceeds max, a value below min still returns min.
         */
        @JvmStatic
        fun clamp(value: Int, min: Int, max: Int): Int {
            return when {
                value < min -> min
                value > max -> max
                else -> value
            }
        }

        /**
         * A named database needs a non-blank name: null, empty and whitespace-only names all
         * throw, which leaves null for inMemoryDatabaseBuilder.
         */
        @JvmStatic
        fun databaseBuilder(
            context: Context,
            klass: Class<*>,
            name: String?,
        ): androidx.room.w_2 {
            if (name == null || name.isBlank()) {
                throw IllegalArgumentException("Cannot build a database with null or empty name." +
                        " If you are trying to create an in memory database, use Room" +
                        ".inMemoryDatabaseBuilder")
            }
            return androidx.room.w_2(context, klass, name)
        }

        /**
         * Shifts the 16-byte block left by one bit across byte boundaries, treating it as
         * big-endian, then folds the bit shifted out of byte 0 back into byte 15.
         */
        @JvmStatic
        fun doubleGf128Block(value: ByteArray): ByteArray {
            require(value.size == 16) { "value must be a block." }

            val ret = ByteArray(16)
            for (i in 0 until 16) { // double the main value
                ret[i] = ((value[i].toInt() shl 1) and 0xFE).toByte()
                // Each byte except the last takes the top bit of the next byte as its new low bit;
                // byte 15 gets its low bits only from the fold below.
                if (i < 15) ret[i] = (((value[i + 1].toInt() shr 7) and 1) or ret[i].toInt()).toByte()
            }
            // value[0].toInt() sign-extends, so shr 7 yields -1 when the top bit is set and 0
            // otherwise; masking with 0x87 then XORs either 0x87 or nothing into the last byte.
            ret[15] = (((value[0].toInt() shr 7) and 0x87) xor ret[15].toInt()).toByte()

            return ret
        }

        /**
         * Compares the characters exactly first, then their upper-case forms, then the lower-case
         * forms of those, because some characters match only after both steps. With ignoreCase
         * false, only identical characters match.
         */
        @JvmStatic
        fun charEqualsIgnoreCase(charA: Char, charB: Char, ignoreCase: Boolean): Boolean {
            if (charA == charB) return true
            if (!ignoreCase) return false

            val upperCharA = Character.toUpperCase(charA)
            val upperCharB = Character.toUpperCase(charB)
            if (upperCharA == upperCharB) return true

            return Character.toLowerCase(upperCharA) == Character.toLowerCase(upperCharB)
        }

        /**
         * Returns the central directory size and offset read from the last end record found.
         * Example: a 100-byte file starts the scan at 78 and stops at 0, since 100 - 65558 is
         * negative; longer files stop 65558 bytes before the end.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun findEndOfCentralDirectory(zipFile: RandomAccessFile): CentralDirectory {
            // Scan backwards for the end record, at most up to 64k before the last possible record position.
            val fileLength = zipFile.length()
            // The end record's fixed part is 22 bytes long, so it can begin no later than 22 bytes
            // before the end; shorter files cannot hold one and throw.
            var currentPosition = fileLength - 22L
            var stopPosition = 0L
            if (currentPosition < 0L) {
                throw ZipException("File too short to be a zip file: " + zipFile.length())
            }
            val lowestPosition = fileLength - 65558L
            if (lowestPosition >= 0L) {
                stopPosition = lowestPosition
            }
            // RandomAccessFile.readInt is big-endian while zip fields are little-endian, so the
            // signature is byte-swapped once here instead of on every read.
            val headerBytes = Integer.reverseBytes(101010256)
            do {
                zipFile.seek(currentPosition)
                if (zipFile.readInt() == headerBytes) {
                    // The four two-byte skips pass over the fields between the signature and the
                    // directory size, leaving the file at the size and then the offset.
                    zipFile.skipBytes(2)
                    zipFile.skipBytes(2)
                    zipFile.skipBytes(2)
                    zipFile.skipBytes(2)
                    val entry = CentralDirectory()
                    // Both fields are byte-swapped and masked to 32 unsigned bits, so values above
                    // Int.MAX_VALUE stay positive.
                    entry.size = Integer.reverseBytes(zipFile.readInt()).toLong() and 0xFFFFFFFFL
                    entry.offset = Integer.reverseBytes(zipFile.readInt()).toLong() and 0xFFFFFFFFL
                    return entry
                }
                // Backs up one byte at a time, because a trailing comment of any length may follow
                // the record.
                currentPosition -= 1L
            } while (currentPosition >= stopPosition)
            throw ZipException("End Of Central Directory signature not found")
        }

        /**
         * Captures a completed SSLSession as a Handshake. A missing cipher suite or protocol
         * throws IllegalStateException, while the NULL suites and the protocol "NONE" throw
         * IOException. Peer certificates that cannot be verified become an empty list instead of
         * an error, and both certificate arrays are copied through Lists.copyOf.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun handshakeFromSession(sslSession: SSLSession): Handshake {
            val emptyCertificates = EmptyList.INSTANCE

            val cipherSuite =
                sslSession.cipherSuite ?: throw IllegalStateException("cipherSuite == null")

            if ("TLS_NULL_WITH_NULL_NULL" == cipherSuite || "SSL_NULL_WITH_NULL_NULL" == cipherSuite) {
                throw IOException("cipherSuite == $cipherSuite")
            }

            val cipherSuiteObject = CipherSuite.LOOKUP.forName(cipherSuite)

            val tlsVersionString = sslSession.protocol ?: throw IllegalStateException("tlsVersion == null")

            if ("NONE" == tlsVersionString) {
                throw IOException("tlsVersion == NONE")
            }

            // The protocol string is mapped through j.m before it is stored in the Handshake.
            val tlsVersion = com.facebook.appevents.j.m(tlsVersionString)

            val peerCertificates = try {
                val certificates = sslSession.peerCertificates
                if (certificates != null) Lists.copyOf(*certificates) else emptyCertificates
            } catch (e: SSLPeerUnverifiedException) {
                emptyCertificates
            }

            val localCertificates = sslSession.localCertificates
            return Handshake(
                tlsVersion,
                cipherSuiteObject,
                if (localCertificates != null) Lists.copyOf(*localCertificates) else emptyCertificates,
                PeerCertificatesSupplier(peerCertificates, 1),
            )
        }

        /**
         * Passes the null name that databaseBuilder refuses, to build a database without a name.
         */
        @JvmStatic
        fun inMemoryDatabaseBuilder(
            context: Context,
            klass: Class<*>,
        ): androidx.room.w_2 = androidx.room.w_2(context, klass, null)

        /**
         * Zero counts as positive, so only a negative diff gives NEG_INFINITE.
         */
        @JvmStatic
        fun signedInfinity(diff: Long): Long {
            return if (diff < 0L) Duration.NEG_INFINITE else Duration.INFINITE
        }
    }
}
