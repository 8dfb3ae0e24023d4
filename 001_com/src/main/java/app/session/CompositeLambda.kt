/*
 * Bundles several unrelated one-argument callbacks in one class: caseIndex, fixed at construction,
 * selects the body that invoke runs, and target is the object that body reads or writes. Each body
 * casts target and param to its own types, so a mismatched pairing throws ClassCastException when
 * invoked.
 */
package app.session

import app.checkout.AppLogger
import app.checkout.CheckoutCallbacks
import app.runtime.FloatState
import app.utils.dispatch.LayerScope
import com.facebook.appevents.r_2
import java.io.IOException
import kotlin.jvm.internal.Lambda
import w.EnterExitState
import w.NoTransition
import w.TransitionData
import x.AlphaHolder
import x.TransitionScope
import y0.FocusDestination
import y0.FocusPropertiesScope
import h1.FocusInfo
import h1.FocusStateHolder
import z1.FontResolver
import z1.TypefaceRequest
import z4.DownloadState

// Several unrelated single-argument lambda bodies, selected by caseIndex.
class CompositeLambda(private val target: Any?, private val caseIndex: Int) : Lambda<Any?>(1), (Any?) -> Any? {

    override fun invoke(param: Any?): Any? = when (caseIndex) {
        0 -> {
            AppLogger.logEvent(4, "BootService.initBoot", "Boot Initialization Failed")
            (this.target as CheckoutCallbacks).invoke(param as String)
            Unit
        }
        1 -> {
            (param as LayerScope).alpha = (this.target as AlphaHolder).alpha.value
            Unit
        }
        2 -> {
            (param as LayerScope).alpha = (this.target as FloatState).value
            Unit
        }
        3 -> {
            val scope = param as TransitionScope
            val preEnter = EnterExitState.PreEnter
            val visible = EnterExitState.Visible
            // Uses the enter spec for PreEnter to Visible and the exit spec for Visible to
            // PostExit, and otherwise NoTransition.NONE; a null spec in either branch also falls
            // back to NONE.
            val data = this.target as TransitionData

            (if (scope.isTransitioning(preEnter, visible)) {
                data.enterTransition.value?.spec
            } else if (scope.isTransitioning(visible, EnterExitState.PostExit)) {
                data.exitTransition.value?.spec
            } else {
                NoTransition.NONE
            }) ?: NoTransition.NONE
        }
        4 -> {
            val scope = param as FocusPropertiesScope
            val currentState = ((this.target as FocusStateHolder).focusState.value as FocusInfo).value
            // canFocus is false only when the state's value is 1.
            scope.canFocus = currentState != 1
            Unit
        }
        5 -> {
            val focused = param as FocusDestination
            // Yields false when focus lands on the captured target, and true after passing a
            // destination that has a parent to r_2.z; a destination with no parent throws.
            if (focused == this.target) {
                false
            } else if (focused.parent != null) {
                r_2.z(focused)
                true
            } else {
                throw IllegalStateException("Move focus landed at the root.")
            }
        }
        6 -> {
            val spec = param as TypefaceRequest
            // Resolves a copy of the request with its first field null and the other four kept,
            // and returns the resolved value.
            val reducedSpec = TypefaceRequest(
                null,
                spec.fontWeight,
                spec.fontStyle,
                spec.fontSynthesis,
                spec.fontFamily
            )
            (this.target as FontResolver).resolve(reducedSpec).value
        }
        else -> {
            val exception = param as IOException
            (this.target as DownloadState).cancelled = true
            Unit
        }
    }
}
