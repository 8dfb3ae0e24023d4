/*
 * Holds process-wide state and static helpers in the companion: float bit packing into Longs,
 * progress arithmetic drawn as a Compose arc, ktor URL copying, okio recursive deletion, bitmap
 * sizing, window layout flags and an undispatched coroutine start. The suppressed visibility
 * checks let runWithFallback use internal kotlinx.coroutines members. The shared fields must be
 * set before any helper that reads them runs.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.render

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.os.Build
import android.view.View
import android.view.Window
import android.webkit.WebView
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import com.google.firebase.FirebaseApp
import com.google.firebase.sessions.FirebaseSessionsComponent
import com.google.firebase.sessions.SharedSessionRepository
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.l_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.m_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.n_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.o_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.p_2
import compat.WindowApi30
import concurrent.FutureState
import concurrent.Listener
import concurrent.Waiter
import image.Size
import io.ktor.http.ParametersBuilder
import io.ktor.http.URLBuilder
import io.ktor.http.Url
import io.ktor.http.takeFrom
import io.ktor.util.StringValuesBuilder
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.DispatchException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.unboxState
import okio.FileSystem
import okio.Path
import shape.OutlinePath
import java.io.FileNotFoundException
import java.io.IOException
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

abstract class AdUtils {
    companion object {
        lateinit var appContext: Context

        /**
         * removePreference dereferences this with !!, so it must be set before that call.
         */
        var sharedPreferences: SharedPreferences? = null

        lateinit var sharedSessionRepository: SharedSessionRepository

        /**
         * Tags the value with 1 shl 32 and stores i as float bits, so packInt(1) gives
         * 0x13F800000. Ints beyond 2^24 in magnitude are rounded by toFloat.
         */
        fun packInt(i: Int): Long {
            return packLongFloat(4294967296L, i.toFloat())
        }

        fun packDouble(d: Double): Long {
            return packLongFloat(4294967296L, d.toFloat())
        }

        // High bits carry the unit type, the low 32 bits the float value
        fun packLongFloat(primaryValue: Long, secondaryValue: Float): Long {
            // The mask stops sign extension. -1f has bits 0xBF800000, which toLong turns into
            // 0xFFFFFFFFBF800000, and that would overwrite the tag.
            return primaryValue or (java.lang.Float.floatToIntBits(secondaryValue).toLong() and 0xFFFFFFFFL)
        }

        /**
         * Looks only at bits 32 to 39. packInt(5) has bit 32 set and counts as specified, while 0L
         * does not.
         */
        fun isUnspecified(value: Long): Boolean {
            return (value and 0xFF00000000L) == 0L
        }

        fun isFinite(value: Offset): Boolean {
            val x = value.x
            if (!java.lang.Float.isInfinite(x) && !java.lang.Float.isNaN(x)) {
                val y = value.y
                if (!java.lang.Float.isInfinite(y) && !java.lang.Float.isNaN(y)) {
                    return true
                }
            }
            return false
        }

        fun checkSpecified(value: Long) {
            require(!isUnspecified(value)) { "Cannot perform operation for Unspecified type." }
        }

        /**
         * l_2 gives 1, n_2 gives a divided by b (a = 30 and b = 120 give 0.25), and o_2 and m_2
         * give 0. m_2 is matched by equality, the others by type.
         */
        fun progressFraction(value: p_2): Float {
            return when (value) {
                is l_2 -> 1F

                is n_2 -> {
                    // A zero b returns 0 rather than the Infinity or NaN the division would give.
                    if (value.b != 0L) {
                        (value.a.toDouble() / value.b).toFloat()
                    } else {
                        0F
                    }
                }

                is o_2, m_2 -> 0F
            }
        }

        /**
         * n_2 yields b minus a (b = 120 and a = 30 give 90). Every other case, a zero b or a
         * negative difference gives 0.
         */
        fun progressRemaining(value: p_2): Int {
            return when (value) {
                is l_2 -> 0

                is n_2 -> {
                    if (value.b != 0L) {
                        val remaining = (value.b - value.a).toInt()
                        if (remaining >= 0) {
                            return remaining
                        }
                    }
                    0
                }

                is o_2, m_2 -> 0
            }
        }

        fun removePreference(key: String) {
            // apply updates memory at once and writes to disk in the background without reporting
            // failure.
            val editor = sharedPreferences!!.edit()
            editor.remove(key)
            editor.apply()
        }

        fun resourceUri(resId: Int, context: Context): Uri? {
            // 0 is never a valid resource ID, so it yields null.
            if (resId != 0) {
                return Uri.parse("android.resource://" + context.packageName + "/" + resId)
            }
            return null
        }

        fun getMessagingPrefs(context: Context): SharedPreferences {
            val appContext = context.applicationContext ?: context
            return appContext.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE)
        }

        fun initSessionRepository() {
            // Every exception is swallowed, so without a default FirebaseApp the call does nothing
            // and the field stays unset. b() runs on each call while i is true.
            try {
                if (!::sharedSessionRepository.isInitialized) {
                    sharedSessionRepository = FirebaseApp.getInstance()
                        .get(FirebaseSessionsComponent::class.java)
                        .sharedSessionRepository
                }
                if (sharedSessionRepository.i) {
                    sharedSessionRepository.b()
                }
            } catch (e: Exception) {
            }
        }

        /**
         * Starts block on the current thread without dispatch, with coroutine as its continuation.
         * It returns COROUTINE_SUSPENDED while the block or the coroutine's children are still
         * pending; otherwise it returns the final value or throws an exceptional finish.
         */
        fun <T, R> runWithFallback(
            coroutine: ScopeCoroutine<T>,
            alwaysThrow: Boolean,
            receiver: R,
            block: suspend R.() -> T,
        ): Any? {
            val result = try {
                block.startCoroutineUninterceptedOrReturn(receiver, coroutine)
            } catch (e: DispatchException) {
                // The coroutine is completed with the wrapped cause before that cause is rethrown.
                coroutine.makeCompleting(CompletedExceptionally(e.cause))
                throw e.cause
            } catch (throwable: Throwable) {
                // Other throwables become the result, so they follow the normal completion path.
                CompletedExceptionally(throwable)
            }
            if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
            val state = coroutine.makeCompletingOnce(result)
            if (state === COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED
            coroutine.afterCompletionUndispatched()
            if (state is CompletedExceptionally) {
                val cause = state.cause
                // A timeout raised by this very coroutine is not rethrown unless asked to
                if (!alwaysThrow && cause is TimeoutCancellationException && cause.coroutine === coroutine) {
                    // Here the block's own outcome takes precedence over the coroutine state: its
                    // exception is rethrown, or its raw value is returned without unboxing.
                    if (result is CompletedExceptionally) {
                        throw result.cause
                    }
                    return result
                }
                throw cause
            }
            return state.unboxState()
        }

        fun loadHtml(webView: WebView, data: String) {
            // The fixed https base makes relative URLs in the page resolve against that origin.
            webView.loadDataWithBaseURL(
                "https://appassets.androidplatform.net",
                data,
                "text/html",
                "utf-8",
                null
            )
        }

        /**
         * When both requested sizes are non-zero they are returned as given, whatever the aspect
         * ratio.
         */
        fun calculateTargetSize(
            originalWidth: Int,
            originalHeight: Int,
            reqWidth: Int,
            reqHeight: Int,
        ): Size {
            require(!(originalWidth == 0 || originalHeight == 0)) {
                "Failed to calculate target size! width and height must be greater than zero."
            }
            require(!(reqWidth == 0 && reqHeight == 0)) {
                "Failed to calculate target size! reqWidth and reqHeight may not both be zero."
            }
            // A missing dimension is derived from the original aspect ratio
            val width = if (reqWidth == 0) (originalWidth.toDouble() / originalHeight * reqHeight).toInt() else reqWidth
            // Example: 1920x1080 with reqWidth 960 and reqHeight 0 gives 1080 / 1920 * 960 = 540,
            // and toInt truncates any fraction.
            val height = if (reqHeight == 0) (originalHeight.toDouble() / originalWidth * reqWidth).toInt() else reqHeight
            return Size(width, height)
        }

        @Suppress("DEPRECATION")
        fun setDecorFitsSystemWindows(window: Window, decorFitsSystemWindows: Boolean) {
            // From API 30 the call goes to WindowApi30 and returns before the legacy flags are
            // touched.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                WindowApi30.setDecorFitsSystemWindows(window, decorFitsSystemWindows)
                return
            }
            val decorView = window.decorView
            val systemUiVisibility = decorView.systemUiVisibility
            val layoutFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            // Only the three layout flags change. Fitting clears them, and not fitting sets them
            // so content lays out behind the system bars.
            decorView.systemUiVisibility = if (decorFitsSystemWindows) {
                systemUiVisibility and layoutFlags.inv()
            } else {
                systemUiVisibility or layoutFlags
            }
        }

        /**
         * Draws a progress arc that never moves backwards. The target is the larger of the new
         * fraction and the last shown value, which rememberSaveable keeps across recreation.
         */
        @Composable
        fun ProgressBar(
            isIndeterminate: Boolean,
            progress: p_2,
            modifier: Modifier = Modifier,
            color: Color,
        ) {
            val strokeWidth = 4.dp
            val lastProgress = rememberSaveable { mutableStateOf(0f) }
            val targetProgress = maxOf(progressFraction(progress), lastProgress.value)
            val animatable = remember { Animatable(targetProgress) }
            lastProgress.value = animatable.value
            // Restarts when progress or isIndeterminate changes. Indeterminate mode snaps to the
            // target instead of animating.
            LaunchedEffect(progress, isIndeterminate) {
                if (isIndeterminate) {
                    animatable.snapTo(targetProgress)
                } else {
                    animatable.animateTo(targetProgress)
                }
            }
            Spacer(
                modifier.padding(strokeWidth).drawBehind {
                    drawArc(
                        color = color,
                        startAngle = -90f,
                        sweepAngle = 360f * animatable.value,
                        useCenter = false,
                        style = Stroke(width = strokeWidth.toPx()),
                    )
                }
            )
        }

        /**
         * val1 fills the high half and val2 the low half, so packFloats(1f, 2f) gives
         * 0x3F80000040000000. Only v2 needs masking, since v1's sign bits are shifted out.
         */
        fun packFloats(val1: Float, val2: Float): Long {
            val v1 = java.lang.Float.floatToIntBits(val1).toLong()
            val v2 = java.lang.Float.floatToIntBits(val2).toLong()
            return (v1 shl 32) or (0xFFFFFFFFL and v2)
        }

        fun parseUrl(urlString: String): Url {
            val builder = URLBuilder()
            builder.takeFrom(urlString)
            return builder.build()
        }

        fun appendAll(target: StringValuesBuilder, builder: StringValuesBuilder) {
            // Appends each name's whole value list and keeps the values already in target.
            for ((name, values) in builder.entries()) {
                target.appendAll(name, values)
            }
        }

        /**
         * Empties directory depth-first but leaves the directory itself in place, and a missing
         * directory is ignored. Every entry is still tried after a failure, and the first
         * IOException is thrown at the end.
         */
        fun deleteRecursively(fileSystem: FileSystem, directory: Path) {
            val files = try {
                fileSystem.list(directory)
            } catch (ignored: FileNotFoundException) {
                return
            }
            var exception: IOException? = null
            for (file in files) {
                try {
                    if (fileSystem.metadata(file).isDirectory) {
                        deleteRecursively(fileSystem, file)
                    }
                    fileSystem.delete(file)
                } catch (e: IOException) {
                    if (exception == null) {
                        exception = e
                    }
                }
            }
            if (exception != null) {
                throw exception
            }
        }

        /**
         * Doubles while both half-sides divided by the current value still exceed the request.
         * Example: 4000x3000 to 1000x750 halves to 2000 and 1500 and doubles once to 2; it then
         * stops because 1000 > 1000 fails, so 2 is returned. An image no larger than the request
         * gives 1.
         */
        fun calculateInSampleSize(
            width: Int,
            height: Int,
            reqWidth: Int,
            reqHeight: Int
        ): Int {
            var inSampleSize = 1

            if (height > reqHeight || width > reqWidth) {
                val halfHeight: Int = height / 2
                val halfWidth: Int = width / 2

                // Calculate the largest inSampleSize value that is a power of 2 and keeps both
                // height and width larger than the requested height and width.
                while ((halfHeight / inSampleSize) > reqHeight && (halfWidth / inSampleSize) > reqWidth
                ) {
                    inSampleSize *= 2
                }
            }

            return inSampleSize
        }

        /**
         * Parameters go into a new ParametersBuilder with initial capacity 10, so later parameter
         * edits on to do not reach from.
         */
        fun copyUrlFrom(to: URLBuilder, from: URLBuilder) {
            to.protocol = from.protocol
            to.host = from.host
            to.port = from.port
            to.encodedPathSegments = from.encodedPathSegments
            to.encodedUser = from.encodedUser
            to.encodedPassword = from.encodedPassword
            val parameters = ParametersBuilder(10)
            appendAll(parameters, from.encodedParameters)
            to.encodedParameters = parameters
            to.encodedFragment = from.encodedFragment
            to.trailingQuery = from.trailingQuery
        }
    }

    /**
     * The eight abstract members below have no body here, and a concrete subclass must implement
     * all of them.
     */
    abstract fun setWaiterThread(waiter: Waiter, thread: Thread)

    abstract fun compareAndSetListeners(future: FutureState, expected: Listener?, update: Listener?): Boolean

    abstract fun compareAndSetValue(future: FutureState, expected: Any?, update: Any?): Boolean

    abstract fun compareAndSetWaiters(future: FutureState, expected: Waiter?, update: Waiter?): Boolean

    abstract fun appendPath(path: OutlinePath, start: Float, end: Float)

    abstract fun onError(throwable: Throwable)

    abstract fun handle(message: com.google.firebase.messaging.p_2)

    abstract fun setNextWaiter(waiter: Waiter, next: Waiter?)
}
