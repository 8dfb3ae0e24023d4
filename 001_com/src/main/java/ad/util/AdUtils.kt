/*
 * Holds unrelated helpers for ad display, data migration, file and byte handling, and argument
 * checks. The two banner-size methods both ask getDpForOrientation for one screen dimension in dp,
 * cap the banner height at a share of it, and wrap the result in an AdViewFactory. getViewAdSize
 * calls resolveSize once per axis and pairs the two results. invokeAllSuspend applies migrations
 * inside one data update and runs their clean-ups only after that update returns. The only state
 * held is the settable enabled flag.
 */
package ad.util

import ads.banner.AdViewFactory
import ads_mobile_sdk.xu0
import android.content.Context
import android.content.res.Configuration
import android.view.View
import android.widget.FrameLayout
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.internal.e0_2
import com.google.android.gms.tasks.TaskCompletionSource
import com.moloco.sdk.internal.MolocoLogger
import app.ads.StringUtils
import logging.LogUtils
import migration.Migration
import migration.MigrationApi
import java.io.File
import java.io.FileInputStream
import java.nio.ByteBuffer
import java.nio.CharBuffer
import java.nio.charset.Charset
import java.nio.charset.CharsetEncoder
import java.nio.charset.CodingErrorAction
import java.util.Optional
import java.util.concurrent.TimeUnit
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

object AdUtils {
    @JvmField
    var enabled: Boolean? = null

    /**
     * Treats token.a as an expiry time in seconds and reports the token as expired two minutes
     * early. For example, with a = 1000 the expiry is 1,000,000 ms and the threshold is 880,000
     * ms, so a current time of 880,000 already counts as expired.
     */
    fun isTokenExpired(token: com.moloco.sdk.internal.bidtoken.a_2, currentTimeInMillis: Long): Boolean {
        val expirationTimeMillis = TimeUnit.SECONDS.toMillis(token.a)
        val bufferTimeMillis = TimeUnit.MINUTES.toMillis(2L)
        val expireThresholdMillis = expirationTimeMillis - bufferTimeMillis
        val expired = currentTimeInMillis >= expireThresholdMillis
        MolocoLogger.debugBuildLog(
            "ServerBidTokenCache",
            "[sbt] currentTimeInMillis: $currentTimeInMillis, expirationTimeMillis: $expirationTimeMillis, expiredThresholdMillis: $bufferTimeMillis, expired: $expired",
        )
        return expired
    }

    /**
     * When the requested orientation matches the current one, or is undefined, this returns the
     * screen height in dp. Otherwise it returns the current width, which becomes the height after
     * rotation. For example, 1600 px at density 2.0 gives 800.
     */
    fun getDpForOrientation(context: Context, orientation: Int): Int {
        val displayMetrics = context.applicationContext.resources.displayMetrics
        val pixels = displayMetrics.widthPixels
        val density = displayMetrics.density
        val dp = if (
            orientation == context.applicationContext.resources.configuration.orientation ||
            orientation == Configuration.ORIENTATION_UNDEFINED
        ) {
            displayMetrics.heightPixels / density
        } else {
            pixels / density
        }
        return dp.roundToInt()
    }

    fun getMediumBannerSize(context: Context, width: Int, orientation: Int): AdViewFactory {
        val dp = getDpForOrientation(context, orientation)
        // The cap is the smaller of 150 and 20% of the screen dp. With 800 dp the cap is min(150,
        // 160) = 150.
        val mediumMaxHeight = min(150, (0.2 * dp).roundToInt())
        // The height grows 100 per 320 of width, so a width of 400 gives 125, which then stays at
        // 125 under a cap of 150. A 300 dp screen caps it at 60.
        var mediumHeight = ((width / 320.0f) * 100).roundToInt()
        mediumHeight = max(100, mediumHeight)
        val mediumBannerHeightFinal = min(mediumHeight, mediumMaxHeight)
        val mediumBannerHeightMinimal = max(mediumBannerHeightFinal, 50)
        return AdViewFactory(width, mediumBannerHeightMinimal, 28, null)
    }

    fun getAdaptiveBannerSize(context: Context, width: Int, orientation: Int): AdViewFactory {
        val dp = getDpForOrientation(context, orientation)
        val maxHeight = min(90, (0.15 * dp).roundToInt())
        // The height comes from width bands, each scaled from its own base size or fixed. A width
        // of 500 falls in the 432–526 band and gets 68. A width of 320 gets 50.
        val height1 = if (width > 655) ((width / 728f) * 90).roundToInt() else if (width > 632) 81 else if (width > 526) ((width / 468f) * 60).roundToInt() else if (width > 432) 68 else ((width / 320f) * 50).roundToInt()
        // The floor is applied after the cap, so 50 wins even when 15% of the screen is smaller.
        // For example, a 300 dp screen gives a cap of 45, but the height is still 50.
        val finalHeight = height1.coerceAtMost(maxHeight).coerceAtLeast(50)
        return AdViewFactory(width, finalHeight, 52, null)
    }

    // Reports the display cutout insets now if attached, and again whenever they are applied.
    fun observeAttachedView(layout: FrameLayout, callback: (Insets) -> Unit) {
        ViewCompat.setOnApplyWindowInsetsListener(layout) { _, insets ->
            callback(insets.getInsets(WindowInsetsCompat.Type.displayCutout()))
            // The insets are returned unconsumed, so child views still receive them.
            insets
        }
        layout.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(view: View) {
                // Requesting insets on attach makes the listener above fire, so the callback runs
                // each time the layout is attached.
                ViewCompat.requestApplyInsets(view)
            }

            override fun onViewDetachedFromWindow(view: View) = Unit
        })
        // An already attached view gets no attach event, so its current cutout insets are reported
        // right away. Nothing is reported if the root insets are not available yet.
        if (layout.isAttachedToWindow) {
            val rootInsets = ViewCompat.getRootWindowInsets(layout)
            if (rootInsets != null) {
                callback(rootInsets.getInsets(WindowInsetsCompat.Type.displayCutout()))
            }
        }
    }

    suspend fun <T> invokeAllSuspend(migrations: List<Migration<T>>, api: MigrationApi<T>) {
        val cleanUps = ArrayList<suspend () -> Unit>()
        // Migrations run in list order, and each one's output feeds the next. With an empty list
        // the data passes through unchanged. Clean-ups are only queued here, so if updateData
        // throws, none of them run.
        api.updateData { data ->
            migrations.fold(data) { current, migration ->
                cleanUps.add { migration.cleanUp() }
                migration.migrate(current)
            }
        }
        // Runs every clean-up; the first failure is rethrown with later ones suppressed into it.
        var failure: Throwable? = null
        for (cleanUp in cleanUps) {
            try {
                cleanUp()
            } catch (e: Throwable) {
                val first = failure
                if (first == null) {
                    failure = e
                } else {
                    first.addSuppressed(e)
                }
            }
        }
        failure?.let { throw it }
    }


    /**
     * Any exception is logged and the empty string is returned instead. Bytes are decoded with the
     * platform default charset.
     */
    fun readFileAsString(s: String): String {
        var inputStream: FileInputStream? = null
        var fileString = ""
        try {
            val file = File(s)
            inputStream = FileInputStream(file)
            val length = file.length().toInt()
            val buffer = ByteArray(length)
            inputStream.read(buffer, 0, length)
            fileString = String(buffer)
        } catch (e: Exception) {
            LogUtils.logError("fileutil", "Error reading file: $s", e)
        } finally {
            LogUtils.closeQuietly(inputStream)
        }
        return fileString
    }

    fun encodeToBytes(s: String, charset: Charset): ByteArray {
        // With REPORT, malformed or unmappable input such as an unpaired surrogate throws a
        // CharacterCodingException instead of being replaced. Other charsets go to a separate
        // helper.
        if (charset == Charsets.UTF_8) {
            val encoder: CharsetEncoder = Charsets.UTF_8.newEncoder()
            val action = CodingErrorAction.REPORT
            val byteBuffer: ByteBuffer = encoder.onMalformedInput(action).onUnmappableCharacter(action)
                .encode(CharBuffer.wrap(s, 0, s.length))
            return if (byteBuffer.hasArray()) {
                // The backing array is returned as it is only when it starts at offset 0 and holds
                // exactly the encoded bytes. In every other case the remaining bytes are copied.
                if (byteBuffer.arrayOffset() == 0) {
                    if (byteBuffer.remaining() == byteBuffer.array().size) {
                        byteBuffer.array()
                    } else {
                        ByteArray(byteBuffer.remaining()).also { byteBuffer.get(it) }
                    }
                } else {
                    ByteArray(byteBuffer.remaining()).also { byteBuffer.get(it) }
                }
            } else {
                ByteArray(byteBuffer.remaining()).also { byteBuffer.get(it) }
            }
        }
        return cd.a0_2.n(charset.newEncoder(), s, 0, s.length)
    }

    /**
     * Deletes depth-first, because File.delete fails on a directory that is not empty. A missing
     * path returns quietly. A plain file or an empty directory reaches the run branch and is
     * deleted directly. Failures are logged, not thrown.
     */
    fun deleteRecursively(path: String) {
        val dir = File(path)
        if (!dir.exists())
            return
        dir.listFiles()?.takeIf { it.isNotEmpty() }?.let { files ->
            for (file in files) {
                if (file.isDirectory)
                    deleteRecursively(file.absolutePath)
                else if (!file.delete())
                    LogUtils.logWarning("fileutil", "Failed to delete file : ${file.path}", null)
            }
            if (!dir.delete())
                LogUtils.logWarning("fileutil", "Failed to delete directory : $path", null)
        } ?: run {
            if (!dir.delete())
                LogUtils.logWarning("fileutil", "Failed to delete directory : $path", null)
        }
    }

    fun computeScaleFactor(
        srcWidth: Int, srcHeight: Int, dstWidth: Int, dstHeight: Int, scale: Int
    ): Double {
        // Both ratios use double division, so a source size of zero yields Infinity or NaN instead
        // of an exception.
        val widthPercent = dstWidth / srcWidth.toDouble()
        val heightPercent = dstHeight / srcHeight.toDouble()
        return when (StringUtils.scaleType(scale)) {
            // Type 0 takes the larger ratio, so the result covers both destination sides, and type
            // 1 takes the smaller ratio, so it fits within them. For example, 200x100 into 100x100
            // gives ratios 0.5 and 1.0, so type 0 returns 1.0 and type 1 returns 0.5.
            0 -> max(widthPercent, heightPercent)
            1 -> min(widthPercent, heightPercent)
            else -> throw NoWhenBranchMatchedException()
        }
    }

    fun checkArgument(expression: Boolean, message: String?) {
        if (!expression) {
            throw IllegalArgumentException(message)
        }
    }

    /**
     * Zero passes, and the thrown exception has no message.
     */
    fun checkNonNegative(value: Int) {
        if (value < 0) {
            throw IllegalArgumentException()
        }
    }

    fun checkNotNull(o: Any?, message: String?) {
        if (o == null)
            throw NullPointerException(message)
    }


    fun checkOffsetAndCount(size: Long, offset: Long, byteCount: Long) {
        // The bitwise or of two Longs is negative if either one is, so one test covers both.
        // Comparing size - offset avoids overflowing offset + byteCount. For example, size 10,
        // offset 4 and byteCount 7 give 6 < 7, which throws.
        if (offset or byteCount < 0 || offset > size || size - offset < byteCount) {
            throw ArrayIndexOutOfBoundsException(
                "size=" + size + " offset=" + offset + " byteCount=" + byteCount
            )
        }
    }

    /**
     * Bounds are not checked here, so ranges past either array end throw
     * ArrayIndexOutOfBoundsException. A length of 0 returns true.
     */
    fun regionMatches(a: ByteArray, aOffset: Int, b: ByteArray, bOffset: Int, length: Int): Boolean {
        for (i in 0..<length) {
            if (a[i + aOffset] != b[i + bOffset])
                return false
        }
        return true
    }

    fun inlineAdaptiveSize(width: Int, maxHeight: Int): AdViewFactory {
        // Heights from 1 to 49 only log a warning and still build the size. A height of 0 or less
        // logs the warning and then throws.
        if (maxHeight < 50) {
            val message =
                "The maximum height set for the inline adaptive ad size was $maxHeight dp, which is below the minimum recommended value of 50 dp."
            xu0.c(message, null)
        }

        if (maxHeight < 1) {
            throw IllegalArgumentException("Invalid maxHeight for inline adaptive banner: $maxHeight")
        }
        return AdViewFactory(width, maxHeight, 44, null)
    }

    /**
     * A non-positive result, for example from a -1 param, falls back to the measured view size
     * minus padding. A param of 300 with padding 20 gives 280. A param of -1 with a view of 500
     * gives 480. If both are non-positive, the result is null.
     */
    fun resolveSize(paramSize: Int, viewSize: Int, paddingSize: Int): j7.a_2? {
        // -2 is wrap_content, which has no fixed size.
        if (paramSize == -2) {
            return h5.b_2.a
        }
        val insetParamSize = paramSize - paddingSize
        if (insetParamSize > 0) {
            return h5.a_2(insetParamSize)
        }
        val insetViewSize = viewSize - paddingSize
        if (insetViewSize > 0) {
            return h5.a_2(insetViewSize)
        }
        return null
    }

    fun getViewAdSize(source: h5.e_2): h5.f_2? {
        val view = source.a
        // A view without layout params is treated as -1, so its measured size decides.
        val layoutWidth = view.layoutParams?.width ?: -1
        val w = view.width
        val horizontalPadding = view.paddingLeft + view.paddingRight

        // The height is only resolved once the width succeeds. A null on either axis gives no
        // size.
        val resolveWidth = resolveSize(layoutWidth, w, horizontalPadding)
        if (resolveWidth != null) {
            val layoutHeight = view.layoutParams?.height ?: -1
            val h = view.height
            val verticalPadding = view.paddingTop + view.paddingBottom
            val resolveHeight = resolveSize(layoutHeight, h, verticalPadding)
            if (resolveHeight != null) {
                return h5.f_2(resolveWidth, resolveHeight)
            }
            return null
        }
        return null
    }

    suspend fun dm.c_2.readBodyBytes(): dm.e_2 {
        // Reads the channel from d().c() to its end into a byte array, then builds a new dm.e_2
        // from a, c(), d() and those bytes.
        val channel: io.ktor.utils.io.t_2 = d().c()
        val readRemaining: ro.i_2 = io.ktor.utils.io.n0_2.m(channel)
        val bytes = ro.j.f(readRemaining, -1)
        return dm.e_2(a, c(), d(), bytes)
    }


    fun <T> Optional<T>.getOrDefault(default: T): T {
        return if (isPresent) get() else default
    }

    fun <T : Any> Optional<T>.getOrNull(): T? {
        return orElse(null)
    }


    fun <K, V> Map<K, V>.getOrThrow(key: K): V {
        val value = this[key]
        // A key mapped to null returns null, and only an absent key throws. For example, a map of
        // {"k" to null} returns null for "k" and throws for "x".
        if (value == null && !containsKey(key)) {
            throw NoSuchElementException("Key $key is missing in the map.")
        }
        @Suppress("UNCHECKED_CAST")
        return value as V
    }

    // Reverses the byte order of an Int.
    fun reverseBytes(i: Int): Int {
        // The top byte is masked and then shifted with ushr, so no sign bits fill in. For example,
        // 0x12345678 becomes 0x78563412.
        return ((i and 0xFF shl 24) or (i and -0x1000000 ushr 24) or (i and 0xFF0000 ushr 8) or (i and 0xFF00 shl 8))
    }


    fun <T> setTaskResult(status: Status, result: T, source: TaskCompletionSource<T>) {
        // When status.c() is false, the task fails with the exception that e0_2.m builds from the
        // status.
        if (status.c()) {
            source.setResult(result)
            return
        }
        source.setException(e0_2.m(status))
    }


    /**
     * Returns g, or throws if it is null.
     */
    fun p1.u_2.requireOwner(): p1.k0_2 =
        g ?: throw IllegalStateException("LayoutNode should be attached to an owner")
}
