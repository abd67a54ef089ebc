/*
 * Runs one of several small actions chosen by the integer given at construction, each working on
 * the single stored target after casting it to the type that action expects. Some cases only cause
 * side effects (cancelling a job, clearing a holder, invalidating a node) and return Unit. Others
 * return what they build or look up, such as shared preferences, an input method manager, an input
 * connection, coordinates, a binding or an offset. A target that does not match its arity fails
 * with a ClassCastException at the cast.
 */
package app.functions

import android.content.Context
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.G0_2
import com.calvavex.clients.module.eula.ui.EulaFragment
import com.stripe.android.stripe3ds2.databinding.StripeChallengeSubmitDialogBinding
import runtime.ObservableState
import layout.NodeCoordinates
import coroutines.Coroutines
import app.actions2.ActionDispatcher
import selection.SelectionRequest
import app.reservation.flow.SelectionSource
import unit.IntSize
import geometry.Offset
import app.messaging4.TextSelectionUtils
import platform.JobHolder
import platform.ReleasableHolder
import cards.ContextHolder
import textinput.ValueProvider
import textinput.MagnifierNode
import textinput.InputView
import textinput.SelectionHandlerHolder
import textinput.SelectionValue
import textinput.LayoutValue
import challenge.InflaterOwner
import session.SessionState
import session.AccountState
import kotlin.jvm.internal.B_2

// One lambda class shared by several call sites; `arity` selects the body to run.
class SwitchingFunction0(val target: Any?, val arity: Int) : Function0<Any?> {
    /**
     * The result type changes with the arity, so each caller must cast the result back to what its
     * own case yields.
     */
    override operator fun invoke(): Any? {
        return when (arity) {
            0 -> {
                val scope = LayerCoordinator.sharedLayerScope
                @Suppress("UNCHECKED_CAST")
                (target as Function1<Any?, Any?>).invoke(scope)
                // The target has already written into the shared scope, so the outline is computed
                // afterwards from the shape, size, layout direction and density it just set;
                // computing it first would describe stale values.
                scope.outline = scope.shape.createOutline(scope.size, scope.layoutDirection, scope.density)
                Unit
            }
            1 -> {
                // Passes no cancellation cause.
                Coroutines.cancel((target as JobHolder).job, null)
                Unit
            }
            2 -> {
                (target as ReleasableHolder).value = null
                Unit
            }
            3 -> {
                ((target as B_2).a as Function0<*>).invoke()
                Unit
            }
            // Mode 0 is Context.MODE_PRIVATE, so the preferences file is private to the app.
            4 -> {
                ((target as ContextHolder).context as Context)
                    .getSharedPreferences("InMemoryCardAccountRangeSource.Store", 0)
            }
            5 -> {
                (target as ValueProvider).provide()
            }
            // The manager is looked up from the view's context on every call rather than stored.
            6 -> {
                ((target as MagnifierNode).view as View).context.getSystemService("input_method") as InputMethodManager
            }
            7 -> {
                // Passing false means the connection does not treat the view as a full editor.
                BaseInputConnection((target as InputView).view, false)
            }
            8 -> {
                val state = (target as SelectionHandlerHolder).state
                val selectionValue = (state.selection as ObservableState).getValue() as SelectionValue?
                var coordinates: NodeCoordinates? = null
                // Coordinates are computed only when both the selection and the layout values are
                // non-null; if either is missing, the case returns null.
                if (selectionValue != null) {
                    val layoutValue = (state.layout as ObservableState).getValue() as LayoutValue?
                    if (layoutValue != null) {
                        coordinates = state.coordinatesFor(selectionValue, layoutValue)
                    }
                }
                coordinates
            }
            9 -> {
                // Returns the target itself, typed as the fragment.
                target as EulaFragment
            }
            // Delegates to another instance and casts its result.
            10 -> {
                (target as SwitchingFunction0).invoke() as G0_2
            }
            11 -> {
                StripeChallengeSubmitDialogBinding.inflate((target as InflaterOwner).layoutInflater)
            }
            12 -> {
                // An inactive request whose selection source is not Touch gets the unspecified
                // offset. Otherwise the cursor offset is computed, so an active request always
                // reaches the computed branch, whatever its source.
                val request = target as SelectionRequest
                // 9205357640488583168L is the packed "unspecified" offset
                val packedOffset = if (!request.active &&
                    (request.selection.sourceState as ObservableState).getValue() as SelectionSource != SelectionSource.Touch
                ) {
                    9205357640488583168L
                } else {
                    TextSelectionUtils.getCursorOffset(
                        request.textState,
                        request.selection,
                        request.layoutState,
                        ((request.containerSize as ObservableState).getValue() as IntSize).packedValue
                    )
                }
                // Wraps the packed long as it is, without splitting it into x and y.
                Offset(packedOffset)
            }
            13 -> {
                (target as ActionDispatcher).invoke()
                Unit
            }
            14 -> {
                val state = target as SessionState
                // Substitution is cleared before semantics, measurement and draw are invalidated,
                // so all three rerun without it; the case then returns true.
                state.substitution = null
                NodeInvalidation.invalidateSemantics(state)
                NodeInvalidation.invalidateMeasurement(state)
                NodeInvalidation.invalidateDraw(state)
                true
            }
            else -> {
                // Any arity outside 0 to 14, including negative values, ends up here and needs an
                // AccountState target.
                val state = target as AccountState
                state.substitution = null
                NodeInvalidation.invalidateSemantics(state)
                NodeInvalidation.invalidateMeasurement(state)
                NodeInvalidation.invalidateDraw(state)
                true
            }
        }
    }
}
