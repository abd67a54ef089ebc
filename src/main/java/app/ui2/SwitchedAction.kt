/*
 * A single zero-argument function object whose integer kind picks one of twenty-nine numbered
 * actions, with a default branch for every other kind. Each instance carries two untyped slots,
 * target and argument, and invoke casts them to whatever types the chosen branch expects, so a
 * mismatched pair only fails with a ClassCastException when it is invoked. The branches cover
 * unrelated work: bank-account form submission, payment sheet state, lazy list and grid providers,
 * editor and styled-text state, semantics gathering over a node chain, child placement,
 * accessibility scroll tracking, event-file appending and listener removal. Branches share no
 * state with each other; any shared state lives in the objects passed in, such as Ref holders the
 * caller reads back after invoke returns.
 */
package app.ui2

import address.AddressDetails
import android.app.Application
import android.content.Context
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.fragment.app.L_2
import androidx.fragment.app.t_2
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.z_2
import bankaccount.DetailsCollectionState
import bankaccount.MandateState
import bankaccount.ManualEntryState
import bankaccount.SavedAccountState
import bankaccount.ScreenState
import collect.BillingInfo
import collect.PaymentCollectParams
import collect.SetupCollectParams
import collection.NodeVector
import com.bugsnag.android.r_2
import com.calvavex.clients.module.appointment.request.screens.date.AppointmentRequestDateFragment
import com.stripe.android.databinding.AddressWidgetBinding
import com.stripe.android.paymentsheet.b_2
import com.stripe.android.paymentsheet.paymentdatacollection.ach.USBankAccountFormFragment
import com.stripe.android.view.ShippingInfoWidget
import config.ConfigHolder
import credentials.StripeKeys
import events.EventSink
import flow.DerivedValueFlow
import flow.MutableValueFlow
import form.CloseAction
import geometry.Bounds
import grid.GridContent
import grid.GridItemProvider
import grid.GridState
import indexing.KeyIndexMap
import input.EditorValue
import input.InputAction
import input.InputOptions
import interop.EmbeddedViewHolder
import java.io.File
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import layout.LayoutLocals
import layout.PlacementContext
import lazy.RangeState
import list.ListContent
import list.ListItemProvider
import list.ListState
import mapping.SelectionMapping
import modifier.LocalConsumerNode
import modifiers.ChainNode
import node.CallbackHolder
import node.Coordinator
import node.DelegatingChainNode
import node.HeadNode
import node.LayoutTreeNode
import node.LookaheadCoordinates
import node.LookaheadLayer
import node.NodeOwners
import node.NodeUtils
import node.PlacementDelegate
import node.PlacementParams
import node.SemanticsSource
import observers.LifecycleWatcher
import options.OptionsViewModel
import payment.PaymentIntentInfo
import payment.SetupIntentInfo
import platform.AccessibilityBridge
import platform.HostView
import platform.KeyboardControllerImpl
import platform.RootView
import platform.ScrollObservation
import platform.SemanticsNodeInfo
import ranges.IndexRange
import rects.RectFactory
import runtime.MutableState
import runtime.State
import selection.FormSelection
import semantics.SemanticsConfig
import sheet.PaymentMethodsState
import sheet.SheetViewModel
import sheetactions.SheetAction
import sheetresult.ResultCallback
import sizes.SizeConversions
import storage.EventFileWriter
import text.StyledText
import text.StyledTextBuilder
import textfield.StyledTextScope
import textfield.StyledTextSource
import textfield.TextInputState
import unit.OffsetMath
import util.LazyValue

/**
 * Function object shared by several call sites; [kind] selects the action that [invoke] runs
 * on [target] and [argument].
 */
class SwitchedAction(
    val kind: Int,
    val target: Any?,
    val argument: Any?,
) : Lambda<Any?>(0), Function0<Any?> {

    /**
     * Kind 24: the one-argument function goes into target and is called with null first, then the
     * zero-argument function in argument runs.
     */
    constructor(function: Function0<*>, function1: Function1<*, *>) : this(24, function1, function)

    /**
     * Kind 21: the reference goes into target and receives the gathered semantics configuration,
     * while the node whose chain is walked goes into argument.
     */
    constructor(node: LayoutTreeNode, ref: Ref.ObjectRef<SemanticsConfig>) : this(21, ref, node)

    /**
     * Side-effect branches yield Unit and the others yield the value they build or look up; kinds
     * 2 and 19 can also return early from inside the when.
     */
    override fun invoke(): Any? {
        val t = target
        val a = argument
        return when (kind) {
            0 -> {
                // Kind 0: reads the current value from the argument and stores it in the shared
                // reference, where the caller picks it up after invoke.
                val value = (a as ValueSource).current()
                (t as Ref.ObjectRef<Any?>).element = value
                Unit
            }
            // Kind 1: returns the cache directory of the context in argument; the holder's config
            // is cast to r_2 first, so a config of any other type throws before the directory is
            // read.
            1 -> {
                (t as ConfigHolder).config as r_2
                (a as Context).cacheDir
            }
            2 -> {
                // Kind 2: prefers the default factory of the lazily resolved store owner, and
                // falls back to the fragment's own default factory when that owner does not
                // implement HasDefaultViewModelProviderFactory or yields a null factory.
                val value = (a as LazyValue).value as ViewModelStoreOwner
                var owner: HasDefaultViewModelProviderFactory? = null
                if (value is HasDefaultViewModelProviderFactory) {
                    owner = value
                }
                if (owner != null) {
                    val factory: ViewModelProvider.Factory? = owner.defaultViewModelProviderFactory
                    if (factory != null) {
                        return factory
                    }
                }
                (t as AppointmentRequestDateFragment).defaultViewModelProviderFactory
            }
            // Kind 3: forwards the argument unchanged to the event sink.
            3 -> {
                (t as EventSink).send(a)
                Unit
            }
            4 -> {
                // Kind 4: sets the second state to true only while the first state is false; once
                // the first is true, nothing changes.
                if (!((t as MutableState).value as Boolean)) {
                    (a as MutableState).value = true
                }
                Unit
            }
            // Kind 5: clears the first state, then calls reset with null on the fragment's view
            // model.
            5 -> {
                (t as MutableState).value = false
                (a as USBankAccountFormFragment).k0().reset(null)
                Unit
            }
            6 -> {
                // Kind 6: submits the bank-account form. The current name, email, phone, address
                // and save flag are written into the screen state first, and what follows depends
                // on which ScreenState subtype arrived in argument.
                val viewModel = (t as USBankAccountFormFragment).k0()
                val data = a as ScreenState
                val stateFlow = viewModel.screenState
                val current = stateFlow.value as ScreenState
                val nameFlow = viewModel.name
                val name = (nameFlow.source as MutableValueFlow).value as String
                val emailFlow = viewModel.email
                // Copying the inputs before any launch or attach means the stored state holds
                // exactly what was entered when this submission ran.
                stateFlow.updateState(
                    null,
                    current.withInputs(
                        name,
                        (emailFlow.source as MutableValueFlow).value as String,
                        (viewModel.phone.source as MutableValueFlow).value as String,
                        (viewModel.address as DerivedValueFlow).value as AddressDetails?,
                        (viewModel.saveForFutureUse.source as MutableValueFlow).value as Boolean
                    )
                )
                val args = viewModel.args
                // In the details-collection state, the collect launcher runs at most once for the
                // saved state handle, and nothing runs when args carries no intent.
                if (data is DetailsCollectionState) {
                    val intent = args.intent
                    if (intent != null) {
                        val handle = viewModel.savedStateHandle
                        val launched: Any? = handle.a("has_launched")
                        // Only a stored value equal to true skips the launch, so null or false
                        // both proceed; c is called with true and has_launched before the launcher
                        // runs, so a later invocation with the same handle does not launch again.
                        if (launched != true) {
                            handle.c(true, "has_launched")
                            val nameSource = nameFlow.source
                            val emailSource = emailFlow.source
                            val configProvider = viewModel.configProvider
                            // Payment and setup intents build the same billing info from the name
                            // and email sources and differ only in the params type; with a null
                            // collectLauncher nothing is launched.
                            if (intent is PaymentIntentInfo) {
                                val launcher = viewModel.collectLauncher
                                if (launcher != null) {
                                    // The publishable key and the account id come from two
                                    // separate get calls on the config provider.
                                    val keys = configProvider.get() as StripeKeys
                                    val accountKeys = configProvider.get() as StripeKeys
                                    val billing = BillingInfo(
                                        (nameSource as MutableValueFlow).value as String,
                                        (emailSource as MutableValueFlow).value as String
                                    )
                                    val params = PaymentCollectParams(
                                        keys.publishableKey,
                                        accountKeys.accountId,
                                        intent.clientSecret,
                                        billing,
                                        true
                                    )
                                    (launcher.launcher as t_2).a(params)
                                }
                            } else if (intent is SetupIntentInfo) {
                                val launcher = viewModel.collectLauncher
                                if (launcher != null) {
                                    val keys = configProvider.get() as StripeKeys
                                    val accountKeys = configProvider.get() as StripeKeys
                                    val billing = BillingInfo(
                                        (nameSource as MutableValueFlow).value as String,
                                        (emailSource as MutableValueFlow).value as String
                                    )
                                    val params = SetupCollectParams(
                                        keys.publishableKey,
                                        accountKeys.accountId,
                                        intent.clientSecret,
                                        billing,
                                        true
                                    )
                                    (launcher.launcher as t_2).a(params)
                                }
                            }
                        }
                    }
                } else if (data is MandateState) {
                    // Mandate, manual-entry and saved-account states each attach the account to
                    // the intent with its intent id, account id, bank or institution name and
                    // last4, provided args carries an intent.
                    val intent = args.intent
                    if (intent != null) {
                        val account = data.account
                        val institutionName = account.institutionName
                        viewModel.attachAccount(intent, data.intentId, data.accountId, institutionName, account.last4)
                    }
                } else if (data is ManualEntryState) {
                    val intent = args.intent
                    if (intent != null) {
                        val bankAccount = data.bankAccount
                        val bankName = bankAccount.bankName
                        viewModel.attachAccount(intent, data.intentId, data.accountId, bankName, bankAccount.last4)
                    }
                } else if (data is SavedAccountState) {
                    val intent = args.intent
                    if (intent != null) {
                        val accountId = data.accountId
                        // A saved account whose accountId is null is not attached at all.
                        if (accountId != null) {
                            viewModel.attachAccount(intent, data.intentId, accountId, data.bankName, data.last4)
                        }
                    }
                }
                Unit
            }
            7 -> {
                // Kind 7: resolves the scope local as seen from the consumer node and stores it in
                // the shared reference.
                val local = LayoutLocals.scopeLocal
                val value = NodeUtils.currentValueOf(a as LocalConsumerNode, local)
                (t as Ref.ObjectRef<Any?>).element = value
                Unit
            }
            // Kind 8: passes the b field of the argument to the result callback.
            8 -> {
                (t as ResultCallback).invoke((a as b_2).b)
                Unit
            }
            // Kind 9: unlike kind 8, it maps the whole argument to a selection before invoking the
            // callback.
            9 -> {
                val selection = SelectionMapping.toSelection(a as b_2)
                (t as ResultCallback).invoke(selection)
                Unit
            }
            10 -> {
                // Kind 10: hides the keyboard when a controller is present, then runs the close
                // action; a null controller only skips the hiding step.
                val controller = t as SoftwareKeyboardController?
                if (controller != null) {
                    (controller as KeyboardControllerImpl).hide()
                }
                (a as CloseAction).invoke()
                Unit
            }
            // Kind 11: inflates the address widget binding into the shipping widget itself, using
            // an inflater from the context in target.
            11 -> AddressWidgetBinding.inflate(LayoutInflater.from(t as Context), a as ShippingInfoWidget)
            // Kind 12: snapshots the view model's payment methods, selection flow, current
            // selection and button state into a PaymentMethodsState. The embedded SheetAction of
            // kind 16 captures the view model and application, and isOptions records whether the
            // model is an OptionsViewModel.
            12 -> {
                val vm = t as SheetViewModel
                val paymentMethods = vm.supportedPaymentMethods
                val selectionFlow = vm.selectionState.flow
                val isOptions = vm is OptionsViewModel
                val app = a as Application
                val action = SheetAction(16, vm, app)
                val currentSelection = vm.currentSelection
                val buttonState = vm.buttonState
                PaymentMethodsState(paymentMethods, currentSelection, selectionFlow, buttonState, action, isOptions)
            }
            13 -> {
                val vm = t as SheetViewModel
                val selection = a as FormSelection
                // Kind 13: the selection is handled in a coroutine on the view model's scope, so
                // invoke returns before handling finishes, and the work is cancelled with that
                // scope.
                vm.viewModelScope.launch {
                    vm.handleFormSelection(selection)
                }
                Unit
            }
            14 -> {
                // Kind 14: the key index map covers only the nearest range of the list position,
                // so keys are indexed for that window rather than for the whole content.
                val content = (t as State).value as ListContent
                val state = a as ListState
                val range = state.position.nearestRange.value as IndexRange
                val keyIndexMap = KeyIndexMap(range, content)
                ListItemProvider(state, content, keyIndexMap)
            }
            // Kind 15 mirrors kind 14 for grids, reading nearestRange through RangeState.
            15 -> {
                val content = (t as State).value as GridContent
                val state = a as GridState
                val range = (state.position.nearestRange as RangeState).value as IndexRange
                val keyIndexMap = KeyIndexMap(range, content)
                GridItemProvider(state, content, keyIndexMap)
            }
            16 -> {
                // Kind 16: given bounds win; otherwise the result is a rectangle at offset 0 sized
                // to the coordinator, or null when the coordinator's tail is not attached.
                val bounds = t as Bounds?
                if (bounds == null) {
                    val coordinator = a as Coordinator
                    if (coordinator.tail().isAttached) {
                        RectFactory.fromOffsetAndSize(0L, SizeConversions.toSize(coordinator.size))
                    } else {
                        null
                    }
                } else {
                    bounds
                }
            }
            17 -> {
                // Kind 17: appends one event string to the current event file, writing the header
                // into new files and separating entries with commas.
                val writer = t as EventFileWriter
                // The boolean from open is treated as "this file is new": it decides whether the
                // header is written and whether the entry gets a leading comma.
                var created = writer.appender.open(EventFileWriter.targetFile(writer))
                val header = writer.header
                val appender = writer.appender
                if (created) {
                    appender.write(header)
                }
                val file = appender.file as File?
                // Start a new file once the current one grows past 475000 bytes.
                if ((file?.length() ?: 0L) > 475000L) {
                    // Example: a file of 480000 bytes exceeds the limit, so the writer rotates,
                    // reopens and writes the header regardless of what open returned; exactly
                    // 475000 bytes, or a null file counted as 0, does not rotate.
                    EventFileWriter.rotate(writer)
                    created = appender.open(EventFileWriter.targetFile(writer))
                    appender.write(header)
                }
                val builder = StringBuilder()
                // A comma precedes every entry except the first one after a fresh open, so the
                // entries following the header form a comma-separated sequence.
                if (!created) {
                    builder.append(',')
                }
                appender.write(builder.append(a as String).toString())
                Unit
            }
            18 -> {
                // Kind 18: the new editor value is stored when its selection differs, or when the
                // selection matches but the composition differs; if both match, the state keeps
                // its old value.
                val newValue = t as EditorValue
                val state = a as MutableState
                val selection = (state.value as EditorValue).selection
                if (newValue.selection == selection) {
                    val composition = (state.value as EditorValue).composition
                    if (newValue.composition != composition) {
                        state.value = newValue
                    }
                } else {
                    state.value = newValue
                }
                Unit
            }
            19 -> {
                // Kind 19: rebuilds styled text by seeding a builder with the source text and
                // running each transform against it, then caches the result on the source.
                val source = t as StyledTextSource?
                var styled: StyledText?
                if (source != null) {
                    val transforms = source.transforms
                    // With no transforms the cached value is used as it stands and written back
                    // unchanged.
                    if (transforms.isEmpty()) {
                        styled = source.cached
                    } else {
                        val builder = StyledTextBuilder()
                        builder.append(source.text)
                        val scope = StyledTextScope(builder)
                        val size = transforms.size
                        var i = 0
                        // Transforms run in list order, each seeing the builder as the earlier
                        // ones left it.
                        while (i < size) {
                            (transforms[i] as Function1<StyledTextScope, Any?>).invoke(scope)
                            i++
                        }
                        styled = builder.build()
                    }
                    source.cached = styled
                    // A null source, or a null result from it, falls back to the StyledText in
                    // argument, which may itself be null.
                    if (styled != null) {
                        return styled
                    }
                }
                styled = a as StyledText?
                styled
            }
            20 -> {
                // Kind 20: wraps the options' action in an InputAction, hands it to the text input
                // state and returns true.
                val inputState = t as TextInputState
                val action = (a as InputOptions).action
                inputState.onAction(InputAction(action))
                true
            }
            21 -> {
                // Kind 21: when the tail's aggregate kind set lacks bit 8, the whole walk is
                // skipped; otherwise nodes are visited from the head through child links.
                val chain = (a as LayoutTreeNode).nodes
                // Visit every node whose kind set has bit 8 and let it fill in the shared configuration.
                if (((chain.tail as ChainNode).aggregateKindSet and 8) != 0) {
                    var node: ChainNode? = chain.head as HeadNode
                    while (node != null) {
                        if ((node.kindSet and 8) != 0) {
                            var current: ChainNode? = node
                            var stack: NodeVector<ChainNode>? = null
                            while (current != null) {
                                // A clearing source replaces the reference's configuration with a
                                // fresh one marked clearing, so anything gathered earlier is
                                // dropped. A merging source only sets the flag on whichever
                                // configuration is current, and then the source applies its
                                // semantics to it.
                                if (current is SemanticsSource) {
                                    val ref = t as Ref.ObjectRef<SemanticsConfig>
                                    if (current.clearsDescendants()) {
                                        val config = SemanticsConfig()
                                        ref.element = config
                                        config.isClearing = true
                                    }
                                    if (current.mergesDescendants()) {
                                        ref.element.isMerging = true
                                    }
                                    current.applySemantics(ref.element)
                                } else if ((current.kindSet and 8) != 0 && current is DelegatingChainNode) {
                                    // Example of the delegate expansion: with delegates A (bit 8),
                                    // B (no bit 8) and C (bit 8), A becomes current on the first
                                    // match. C is the second match, so A is pushed, current
                                    // becomes null and C is pushed onto a vector of initial
                                    // capacity 16. With exactly one match, the loop continues
                                    // directly on that delegate without touching the stack.
                                    var delegate: ChainNode? = current.firstDelegate
                                    var count = 0
                                    while (delegate != null) {
                                        if ((delegate.kindSet and 8) != 0) {
                                            if (++count == 1) {
                                                current = delegate
                                            } else {
                                                if (stack == null) {
                                                    stack = NodeVector(arrayOfNulls<ChainNode>(16))
                                                }
                                                if (current != null) {
                                                    stack.add(current)
                                                    current = null
                                                }
                                                stack.add(delegate)
                                            }
                                        }
                                        delegate = delegate.next
                                    }
                                    if (count == 1) {
                                        continue
                                    }
                                }
                                // This line is reached after a source node, a node without a
                                // delegating match, or a delegator with zero or several matches;
                                // popNext then supplies the next pending delegate from the stack.
                                current = NodeUtils.popNext(stack)
                            }
                        }
                        node = node.child
                    }
                }
                Unit
            }
            22 -> {
                // Kind 22: places the coordinator at the given position plus its realOffset with
                // the given z-index. It uses the lookahead placement scope when there is one, and
                // otherwise the root view's scope, which requires the tree node to have an owner.
                val delegate = t as PlacementDelegate
                val scope: PlacementContext = delegate.coordinator().lookahead?.placementScope
                    ?: (NodeOwners.requireOwner(delegate.treeNode) as RootView).placementScope
                val params = a as PlacementParams
                val layerBlock = params.layerBlock
                // The two branches differ only in passing null or the given layer block to
                // placeAt; prepare is called with the scope before placing in both.
                if (layerBlock == null) {
                    val placeable = delegate.coordinator()
                    val position = params.position
                    val zIndex = params.zIndex
                    PlacementContext.prepare(scope, placeable)
                    placeable.placeAt(OffsetMath.plus(position, placeable.realOffset), zIndex, null)
                } else {
                    val placeable = delegate.coordinator()
                    val position = params.position
                    val zIndex = params.zIndex
                    PlacementContext.prepare(scope, placeable)
                    placeable.placeAt(OffsetMath.plus(position, placeable.realOffset), zIndex, layerBlock)
                }
                Unit
            }
            23 -> {
                // Kind 23: when the holder element has a callback, it receives lookahead
                // coordinates wrapping the layer in argument; otherwise nothing happens.
                val callback = (t as CallbackHolder).element.callback()
                if (callback != null) {
                    val layer = a as LookaheadLayer
                    callback.invoke(LookaheadCoordinates(layer))
                }
                Unit
            }
            24 -> {
                (t as Function1<Any?, Any?>).invoke(null)
                (a as Function0<Any?>).invoke()
                Unit
            }
            // Kind 25: delegates key handling to the root view and returns its result.
            25 -> RootView.handleKeyEvent(t as RootView, a as KeyEvent)
            26 -> {
                // Kind 26: removes the holder view from the handler, drops its entries from both
                // maps and resets its accessibility importance to auto.
                val view = t as RootView
                val holder = a as EmbeddedViewHolder
                view.androidViewsHandler.removeViewInLayout(holder)
                val layoutNodeToHolder = view.androidViewsHandler.layoutNodeToHolder
                // The layout node removed from holderToLayoutNode is the key for the reverse map,
                // so both directions are cleared together; a holder with no entry yields a null
                // key.
                val layoutNode = view.androidViewsHandler.holderToLayoutNode.remove(holder)
                (layoutNodeToHolder as MutableMap<LayoutTreeNode?, *>).remove(layoutNode)
                holder.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_AUTO
                Unit
            }
            27 -> {
                // Kind 27: each axis compares its current scroll value with the last one seen. An
                // axis without a range or without an old value contributes 0, so for example oldY
                // 100f and a vertical value of 140 give dy 40 and trigger an update.
                val data = t as ScrollObservation
                val horizontal = data.horizontalRange
                val vertical = data.verticalRange
                val oldX = data.oldX
                val oldY = data.oldY
                val dx = if (horizontal != null && oldX != null) {
                    (horizontal.value() as Number).toFloat() - oldX
                } else {
                    0f
                }
                val dy = if (vertical != null && oldY != null) {
                    (vertical.value() as Number).toFloat() - oldY
                } else {
                    0f
                }
                // Only a real movement refreshes the focused node's screen bounds, invalidates the
                // view, records the ranges under the scrolled node's virtual id and reports a
                // subtree change for its layout node.
                if (dx != 0f || dy != 0f) {
                    val bridge = a as AccessibilityBridge
                    val virtualId = bridge.toVirtualId(data.semanticsNodeId)
                    val focused = bridge.currentNodes().get(bridge.focusedVirtualId) as SemanticsNodeInfo?
                    if (focused != null) {
                        try {
                            val focusedInfo = bridge.focusedInfo
                            if (focusedInfo != null) {
                                val bounds = bridge.boundsInScreen(focused)
                                focusedInfo.info.setBoundsInScreen(bounds)
                            }
                        } catch (e: IllegalStateException) {
                            // The bounds are left as they were.
                        }
                    }
                    bridge.view.invalidate()
                    val scrolled = bridge.currentNodes().get(virtualId) as SemanticsNodeInfo?
                    if (scrolled != null) {
                        val semanticsNode = scrolled.node
                        if (semanticsNode != null) {
                            val layoutNode = semanticsNode.treeNode
                            if (layoutNode != null) {
                                if (horizontal != null) {
                                    bridge.horizontalScrolls.put(virtualId, horizontal)
                                }
                                if (vertical != null) {
                                    bridge.verticalScrolls.put(virtualId, vertical)
                                }
                                bridge.notifySubtreeChanged(layoutNode)
                            }
                        }
                    }
                }
                // Old values are stored for every axis that has a range, even when nothing moved,
                // so the first call only seeds them and later calls compare against the latest
                // value.
                if (horizontal != null) {
                    data.oldX = horizontal.value() as Float?
                }
                if (vertical != null) {
                    data.oldY = vertical.value() as Float?
                }
                Unit
            }
            // Kind 28: removes the listener in argument from the host view.
            28 -> {
                (t as HostView).removeOnAttachStateChangeListener(a as L_2)
                Unit
            }
            else -> {
                // Any kind outside 0 to 28 lands here and passes the watcher to c on the target.
                val watcher = a as LifecycleWatcher
                (t as z_2).c(watcher)
                Unit
            }
        }
    }
}
