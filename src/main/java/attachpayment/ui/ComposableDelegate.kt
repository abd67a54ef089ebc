/*
 * Defers one of three composable renders behind a plain invoke call. The constructor stores six
 * untyped arguments plus a kind, and invoke casts them to the parameter types of the chosen
 * target. Kind 0 renders the bank content, kind 1 renders the consent sheet, and any other kind
 * goes to the model loader.
 */
package attachpayment.ui

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.auth.flow.ErrorState
import app.callbacks2.CallbackDispatcher
import app.form.FormConfig
import app.ui.util.UiHelpers
import app.state.Async
import consent.ui.ConsentAction
import consent.ui.ConsentSheetContent
import consent.ui.ConsentState
import d0.m0_2
import modelloader.ModelLoader

class ComposableDelegate(
    private val stateA: Any?,
    private val stateB: Any?,
    private val lambdaA: Function<*>,
    private val valueA: Any?,
    private val lambdaB: Function<*>,
    private val lambdaC: Function<*>,
    private val kind: Int,
) {

    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke() {
        // Each cast checks only the erased class, so a mismatched argument throws
        // ClassCastException here, while a wrong generic type argument fails later.
        when (kind) {
            0 -> UiHelpers.renderBankContent(
                stateA as Async<AttachPaymentPayload>,
                stateB as Async<*>,
                lambdaA as ErrorState,
                valueA as ErrorState,
                lambdaB as FormConfig,
                lambdaC as CallbackDispatcher
            )
            // The same six slots are mapped to the named consent parameters, so the slot order
            // must match the constructor call.
            1 -> ConsentSheetContent.render(
                state = stateA as ConsentState,
                sheetState = stateB as ModalBottomSheetState,
                onMoreInfoClick = lambdaA as ErrorState,
                onAgree = valueA as CallbackDispatcher,
                platformOnAction = lambdaB as ConsentAction,
                handleError = lambdaC as FormConfig
            )
            else -> ModelLoader.load(
                stateA as m0_2,
                stateB as Modifier,
                lambdaA as (Any?) -> Unit,
                valueA as V0.d_2,
                lambdaB as (Any?) -> Unit,
                lambdaC as Q0.u_2
            )
        }
    }
}
