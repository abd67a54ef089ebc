/*
 * Runs one of many small callbacks, chosen by `kind`, against its argument using the two captured
 * values `first` and `second`. Each branch casts the captures and the argument to the types it
 * expects, so a `kind` paired with captures of other types throws a ClassCastException. The
 * branches update text and toggle state, reposition a popup, keep paging load states and mediator
 * request queues, place layout children, set semantics, and drive a camera flashlight. Some
 * branches register an item and return a SpecialRemover for it. Branches run only for their side
 * effects return Unit; the others return the value they build.
 */
package app.dispatch2

import android.content.Context
import android.hardware.Camera
import androidx.compose.runtime.FloatState
import app.account.SpecialController
import app.account.SpecialEvent
import app.account.SpecialFilter
import app.animation.SpecialAnimation
import app.animation.SpecialAnimations
import app.animation.SpecialChild
import app.animation.SpecialEmptyResult
import app.animation.SpecialEntry
import app.animation.SpecialEntryItem
import app.animation.SpecialGroup
import app.animation.SpecialListener
import app.animation.SpecialState
import app.callbacks2.CallbackDispatcher
import app.camera.SpecialCameraAdapter
import app.client.SpecialClient
import app.client.SpecialResponse
import app.effects.SpecialRemover
import app.errors.SpecialErrorInfo
import app.form.SpecialButton
import app.form.SpecialFormHolder
import app.form.SpecialInput
import app.geometry.SpecialIntSize
import app.geometry.addOffsets
import app.handler.SpecialHandler
import app.input.SpecialPredicate
import app.layout.SpecialOffset
import app.modifier.SpecialLayout
import app.modifier.SpecialRow
import paging.state.CombinedLoadStates
import paging.state.LoadType
import paging.state.PagingState
import app.paging.SpecialEmpty
import app.paging.SpecialError
import app.paging.SpecialFailure
import app.paging.SpecialFlag
import app.paging.SpecialMediator
import app.paging.SpecialPending
import app.paging.SpecialRunner
import app.paging.SpecialSet
import app.paging.SpecialStatus
import app.pagingui.SpecialCopy
import app.placement.SpecialPlaceable
import app.placement.SpecialScope
import app.popup.SpecialPopup
import app.popup.SpecialPopupDisposable
import app.popup.SpecialPositionProvider
import app.scan.SpecialRunScope
import app.screenstate.SpecialStateCopy
import app.screenstate.SpecialWrapper
import app.semantics.SpecialSemantics
import app.semantics.SpecialSemanticsKeys
import app.semantics.setLabel
import app.settings.SpecialActions
import app.state.MutableState
import app.text.SpecialAnnotatedText
import app.textinput.SpecialText
import app.textutil.coerceToText
import app.toggle.SpecialSwitch
import app.transition.SpecialHolder
import app.transition.SpecialSizeTransformHolder
import app.transition.SpecialTransitionController
import app.ui2.FocusState
import app.util.packInts
import com.stripe.android.financialconnections.R
import com.stripe.android.stripecardscan.scanui.ScanFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

/**
 * A single function object whose behaviour is fixed at construction by `kind`, with `first` and
 * `second` as the captured inputs that branch reads.
 */
class ActionLambda(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : (Any?) -> Any? {

    /**
     * Builds the kind 7 callback, with `function` as `first` and `state` as `second`.
     */
    constructor(function: (Any?) -> Any?, state: MutableState) : this(7, function, state)

    override fun invoke(p: Any?): Any? {
        return when (kind) {
            // Stores the new text in the state, then reads it back from the state rather than from
            // `p`, and passes its plain string to the dispatcher.
            0 -> {
                val newVal = p as SpecialText
                val state = second as MutableState
                state.setValue(newVal)
                (first as CallbackDispatcher).invoke((state.getValue() as SpecialText).text.text)
                Unit
            }
            1 -> {
                // The provider is set before updatePosition so that the position is computed with
                // the new provider; a fresh disposable is returned each time.
                val h = first as SpecialPopup
                h.setPositionProvider(second as SpecialPositionProvider)
                h.updatePosition()
                SpecialPopupDisposable()
            }
            2 -> {
                // A null `p` leaves both the source and the mediator states absent, so the source
                // falls back to SpecialSet.DEFAULT and the mediator stays null.
                val load = p as CombinedLoadStates?
                val loadState = load?.source ?: SpecialSet.DEFAULT
                val mediatorLoadStates = load?.mediator
                val type = first as LoadType

                // Only the entry for the captured type is reset to SpecialEmpty.DEFAULT. For
                // example, APPEND resets `append` and keeps `prepend` and `refresh` as they were.
                val stateForType = when (type) {
                    LoadType.APPEND -> loadState.copy(
                        append = SpecialEmpty.DEFAULT
                    )
                    LoadType.PREPEND -> loadState.copy(
                        prepend = SpecialEmpty.DEFAULT
                    )
                    LoadType.REFRESH -> loadState.copy(
                        refresh = SpecialEmpty.DEFAULT
                    )
                }

                // The original `load`, which may be null, is passed along with the adjusted source
                // states.
                SpecialCopy.apply(
                    second as SpecialCopy,
                    load,
                    stateForType,
                    mediatorLoadStates
                )
            }
            3 -> {
                // The pending request is cleared first; the type is marked COMPLETED only when
                // pagination reached its end, and otherwise its block state is left unchanged.
                val m = p as SpecialMediator
                val type = first as LoadType
                m.clearPendingRequest(type)
                if ((second as SpecialFlag).endOfPaginationReached) {
                    m.setBlockState(type, SpecialStatus.COMPLETED)
                }
                Unit
            }
            4 -> {
                // Clears the pending request for the type and records the error, wrapped in
                // SpecialFailure, against the same type.
                val m = p as SpecialMediator
                val type = first as LoadType
                m.clearPendingRequest(type)
                m.setError(type, SpecialFailure((second as SpecialError).error))
                Unit
            }
            5 -> {
                val mediator = p as SpecialMediator
                val type = first as LoadType
                val pagingState = second as PagingState

                // Returns true only when a new pending request is appended and may start. An
                // existing request of the same type only gets the newer paging state. APPEND or
                // PREPEND under REQUIRES_REFRESH is queued but returns false. Any other blocked
                // state, or a recorded error for the type, returns false without queuing.
                val initializedPages = mediator.pendingRequests.run {
                    val pending = find { it.loadType == type }
                    if (pending != null) {
                        pending.pagingState = pagingState
                        false
                    } else {
                        // Block states and errors are indexed by the LoadType ordinal.
                        val blockState = mediator.blockStates[type.ordinal]
                        if (blockState == SpecialStatus.REQUIRES_REFRESH && type != LoadType.REFRESH) {
                            // APPEND/PREPEND are queued while a refresh is still required, but not started.
                            addLast(SpecialPending(type, pagingState))
                            false
                        } else if (blockState == SpecialStatus.UNBLOCKED || type == LoadType.REFRESH) {
                            // A new REFRESH clears the previous refresh error.
                            if (type == LoadType.REFRESH) {
                                // The REFRESH error is cleared before the error check below, so
                                // that the check sees the state after this call.
                                mediator.setError(LoadType.REFRESH, null)
                            }
                            if (mediator.errors[type.ordinal] == null) {
                                addLast(SpecialPending(type, pagingState))
                                true
                            } else {
                                false
                            }
                        } else {
                            false
                        }
                    }
                }
                initializedPages
            }
            6 -> {
                val mediator = p as SpecialMediator

                // The flag is cleared before the request, so only the first call while it is true
                // requests a refresh.
                if (mediator.refreshAllowed) {
                    mediator.refreshAllowed = false
                    (first as SpecialRunner).requestLoad(
                        (first as SpecialRunner).loadScope,
                        LoadType.REFRESH,
                        second as PagingState
                    )
                }
                Unit
            }
            7 -> {
                val render = p as SpecialText
                // Keeps only the characters accepted by SpecialFilter.INSTANCE.
                val text = render.text.text.filter(SpecialFilter.INSTANCE)

                // Selection and composition are coerced against the filtered text.
                val filteredRender = SpecialText(
                    SpecialAnnotatedText(text),
                    coerceToText(render.selection, text),
                    render.composition?.let { coerceToText(it, text) },
                )

                // As in kind 0, the stored value is read back and its plain string is passed to
                // the captured function.
                val state = second as MutableState
                state.setValue(filteredRender)
                (first as (Any?) -> Any?).invoke((state.getValue() as SpecialText).text.text)
                Unit
            }
            8 -> {
                val data = p as SpecialEvent
                // A null account is treated as an empty string, so it gets the required message.
                val submittedValue = data.account.orEmpty()
                val acct = first as String

                // A mismatch is reported only while the account number itself is valid.
                val error =
                    when {
                        submittedValue.isEmpty() -> R.string.stripe_validation_account_required
                        // Lengths of 18 or more are too long, while 17 characters pass this check.
                        submittedValue.length > 17 -> R.string.stripe_validation_account_too_long
                        else -> null
                    }.let {
                        // For example, with acct "1234", an entry of "1235" yields the mismatch
                        // message, while an empty entry yields the required message.
                        if (it == null && submittedValue != acct) {
                            R.string.stripe_validation_account_confirm_mismatch
                        } else {
                            it
                        }
                    }

                // The controller receives the chosen message, or null when the entry is valid.
                SpecialAction(error, 6).also {
                    (second as SpecialController).setState(it)
                }
                Unit
            }
            9 -> {
                // The switch is set to the negation of the stored flag; the state itself is not
                // written here.
                val newState = !((second as MutableState).getValue() as Boolean)
                (first as SpecialSwitch).setChecked(newState)
                Unit
            }
            10 -> {
                // The index must lie within the captured list, or the list access throws.
                val index = (p as Number).toInt()
                val item = (second as List<*>)[index]
                (first as (Any?) -> Unit).invoke(item)
                Unit
            }
            11 -> {
                val measureScope = p as SpecialScope
                val rawOffset = (second as SpecialOffset).zIndex
                val userSpacePadding = first as SpecialPlaceable
                // Places the child at its alignment offset from the (0, 0) origin; beforePlace is
                // called first so the scope can prepare for the child.
                val origin = packInts(0, 0)
                measureScope.beforePlace(userSpacePadding)
                userSpacePadding.placeAt(
                    addOffsets(origin, userSpacePadding.alignmentOffset),
                    rawOffset,
                    null
                )
                Unit
            }
            12 -> {
                // Pushes the negation of the stored flag into the enabled state and leaves the
                // stored flag unchanged.
                val newVal = !((second as MutableState).getValue() as Boolean)
                (first as SpecialActions).enabledState.updateState(
                    null,
                    newVal,
                )
                Unit
            }
            13 -> {
                // Returns the captured `second` when the predicate holds for `p`, and null
                // otherwise.
                val isElementUpdated = (first as SpecialPredicate).invoke(p)
                if (isElementUpdated as Boolean) second else null
            }
            14 -> {
                // A null response passes a null key to the new client.
                val data = p as SpecialResponse?
                SpecialClient(
                    first as Context,
                    data?.key,
                    second as SpecialHandler,
                )
            }
            15 -> {
                val measureScope = p as SpecialScope
                // Like kind 11, but the value passed to placeAt is read from the holder's float
                // state at each call.
                val containerOpacity = ((second as SpecialHolder).state as FloatState).floatValue
                val userSpacePadding = first as SpecialPlaceable
                val origin = packInts(0, 0)
                measureScope.beforePlace(userSpacePadding)
                userSpacePadding.placeAt(
                    addOffsets(origin, userSpacePadding.alignmentOffset),
                    containerOpacity,
                    null
                )
                Unit
            }
            16 -> {
                val entry = p as SpecialEntry
                val target0 = first as SpecialTransitionController
                // A state with no recorded size yields 0L as its packed size.
                val from = target0.sizes.get(entry.initialState)?.let { state ->
                    (state.getValue() as SpecialIntSize).packedValue
                } ?: 0L
                val to = target0.sizes.get(entry.targetState)?.let { state ->
                    (state.getValue() as SpecialIntSize).packedValue
                } ?: 0L

                // The default spec is used when there is no size transform or when its spec
                // returns null.
                val target = (second as SpecialSizeTransformHolder).sizeTransform.getValue()
                val cont =
                    target?.let { value ->
                        value.spec.invoke(
                            SpecialIntSize(from),
                            SpecialIntSize(to)
                        ) as SpecialAnimation?
                    } ?: SpecialAnimations.defaultSpec()
                cont
            }
            17 -> {
                val measureScope = p as SpecialScope
                val horizontalOffset = (second as SpecialLayout).layerBlock
                // Places the child at (0, 0) with the captured layer block.
                measureScope.placeWithLayer(first as SpecialPlaceable, 0, 0, horizontalOffset)
                Unit
            }
            18 -> {
                // Same as kind 17, but the layer block is taken from SpecialRow.
                val measureScope = p as SpecialScope
                val verticalArrangementSpacing = (second as SpecialRow).layerBlock
                measureScope.placeWithLayer(first as SpecialPlaceable, 0, 0, verticalArrangementSpacing)
                Unit
            }
            19 -> {
                val semanticsScope = p as SpecialSemantics
                // Sets both the label and the tag on the same semantics scope.
                semanticsScope.setLabel(first as String)
                SpecialSemanticsKeys.TAG.setValue(semanticsScope, second as String)
                Unit
            }
            20 -> {
                val focusStateImpl = p as FocusState
                val state = second as MutableState
                // The holder is notified only when focus differs from the stored flag. The flag is
                // always written afterwards, so the next call compares against the latest focus.
                if (state.getValue() as Boolean != focusStateImpl.isFocused) {
                    ((first as SpecialFormHolder).focusedState).updateState(
                        null,
                        focusStateImpl.isFocused
                    )
                }
                state.setValue(focusStateImpl.isFocused)
                Unit
            }
            21 -> {
                // Same as kind 12, but for a button's enabled state.
                val newVal = !((second as MutableState).getValue() as Boolean)
                (first as SpecialButton).enabledState.updateState(
                    null,
                    newVal,
                )
                Unit
            }
            22 -> {
                val it = p as String
                // The mode is read before the new value is passed on, and its name is forwarded
                // only when a mode is present.
                val newTestMode = (first as SpecialInput).currentMode()
                if (newTestMode != null) {
                    (second as (Any?) -> Any?).invoke(newTestMode.name)
                }
                (first as SpecialInput).onValueChange(it)
                Unit
            }
            23 -> {
                val newState = p as Boolean
                val coroutineScope = second as SpecialRunScope
                val unsortedId = first as ScanFragment
                // The coroutine reports flash support asynchronously, while the direct call below
                // reports it at once.
                unsortedId.launch {
                    coroutineScope.onFlashSupported(newState)
                }
                val params: Camera.Parameters? =
                    (unsortedId.cameraAdapter as SpecialCameraAdapter).camera?.parameters
                // The flashlight is shown as on only when the camera's flash mode is "torch"; with
                // no camera or parameters, it is shown as off.
                unsortedId.setFlashlightState(params?.flashMode == "torch")
                unsortedId.onFlashSupported(newState)
                Unit
            }
            24 -> {
                // Registers the listener and sets `active` to true; the returned remover refers to
                // the same state and listener.
                val cache = first as SpecialState
                val callback = second as SpecialListener
                cache.listeners.add(callback)
                cache.active.let { it3 ->
                    it3.setValue(true)
                    SpecialRemover(3, cache, callback)
                }
            }
            25 -> {
                val group = second as SpecialGroup
                (first as CoroutineScope).launch(start = CoroutineStart.UNDISPATCHED) {
                    group.observeChanges()
                }
                SpecialEmptyResult()
            }
            26 -> {
                (first as SpecialGroup)
                    .children
                    .add(second as SpecialGroup)
                SpecialRemover(4, (first as SpecialGroup), (second as SpecialGroup))
            }
            27 -> {
                // Only builds the remover; nothing is added to the group here.
                SpecialRemover(
                    5,
                    first as SpecialGroup,
                    second as SpecialChild,
                )
            }
            28 -> {
                (first as SpecialGroup)
                    .entries
                    .add(second as SpecialEntryItem)
                SpecialRemover(6, (first as SpecialGroup), second as SpecialEntryItem)
            }
            else -> {
                val prevState = p as SpecialStateCopy
                // Covers every kind not listed above. The error is taken from `first`, or from
                // `second` when `first` is null; when both are null, SpecialErrorInfo gets null.
                val err = (first ?: second) as Throwable?
                val loadStates = prevState.copy(
                    error = SpecialWrapper(SpecialErrorInfo(err)),
                )
                loadStates
            }
        }
    }
}
