/*
 * Picks one of 29 numbered Compose renderers, or a fallback, by the kind value fixed at
 * construction. It holds two untyped values, first and second, plus an int count. invoke casts
 * these to whatever the chosen branch needs, so pairing a kind with values of other types fails
 * with ClassCastException only when composition runs. The composer always arrives as p1. p2 is
 * read only by kinds 0, 4, 17, 19 and 21, which use it to decide whether to skip. Most other kinds
 * forward count, with bit zero set, to their callee. The secondary constructors fix the kind for a
 * few common pairings of values.
 */
package app.auth.flow

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.materializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.unit.dp
import app.auth.record.AuthRecordMapper
import app.bank.renderBankSection
import app.compose.slots.SlotContent
import linkflow.FormSectionModel
import app.forms.KeyValuePair
import app.forms.SectionFieldConfig
import app.forms.SectionFieldElement
import app.forms.SectionFieldStateProvider
import app.items.ItemModel
import app.link.account.LinkAccountComponent
import app.link.account.LinkAccountState
import app.link.account.renderFieldError
import app.link.account.renderFieldLabel
import app.loader.LoaderState
import app.microdeposits.renderMicrodepositMethod
import app.notice.NoticeState
import app.notice.model.NoticeContent
import app.notice.ui.renderNoticeAction
import app.notice.ui.renderNoticeBanner
import app.realm.RealmManager
import app.state.AsyncFailure
import app.state.AsyncUninitialized
import app.state.PaymentMethodSourceFlag
import app.ui.banner.BannerFor
import app.ui.binding.bindViewModel
import app.ui.common.ItemGroupBlock
import app.ui.common.stringFor
import app.ui.element.ComponentAction
import app.ui.element.FormElementComponent
import app.ui.grouping.ItemGroupBlockFor
import app.ui.keyed.KeyedContent
import app.ui.layout.LayoutOutlines
import app.ui.section.SectionRenderer
import app.ui.spacing.SpacerCalls
import app.callbacks3.FieldComponentState
import app.ui.text.TextContent
import app.util.ScreenConfig
import app.ui.title.renderTitleBar
import app.ui.toolbar.ToolbarKit
import app.ui.transition.LayoutOwner
import app.ui.util.UiHelpers
import app.ui.viewmodel.ViewModel
import app.usbank.UsBankAccountPickerState
import app.usbank.UsBankMandateState
import app.usbank.UsBankPageState
import app.usbank.UsBankSubmitState
import app.values.NameValuePair
import com.stripe.android.financialconnections.model.LinkAccountSessionPaymentAccount
import com.stripe.android.paymentsheet.paymentdatacollection.ach.USBankAccountFormFragment
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3
import modelloader.ModelLoader

/**
 * Composable content for several screens, chosen by [kind]; [first] and [second]
 * are the values the selected content is rendered with.
 */
class SwitchableComposeLambda(
    val first: Any?,
    val count: Int,
    val kind: Int,
    val second: Any?,
) : Function2<Any?, Any?, Unit> {

    /**
     * Selects kind 19 and stores onClick as second. invoke then shows the toolbar with a
     * visibility worked out from this NoticeState, and count feeds the flag arithmetic there.
     */
    constructor(state: NoticeState, onClick: Function0<*>, count: Int) : this(state, count, 19, onClick)

    // The second argument is accepted but not used.
    constructor(modifier: Modifier, changed: Int, titleRes: Int, element: SectionFieldElement) :
        this(modifier, titleRes, 4, element)

    /**
     * Selects kind 21: the FieldComponentState supplies the toolbar elevation and onClick becomes
     * the toolbar action.
     */
    constructor(scrollState: FieldComponentState, onClick: Function0<*>, count: Int) :
        this(scrollState, count, 21, onClick)

    /**
     * Selects kind 2, which hands the model and the content function to ItemGroupBlockFor.
     */
    constructor(model: FormSectionModel, content: Function1<*, *>, count: Int) : this(model, count, 2, content)

    /**
     * p1 must be a Composer in every branch, and p2 must be a Number in the branches that read it.
     * A mismatch between kind and the stored values throws ClassCastException at the casts.
     */
    override operator fun invoke(p1: Any?, p2: Any?) {
        // Each kind fixes the runtime types expected for first and second. Any kind outside 0 to
        // 28, negatives included, falls through to the final RealmManager branch, which needs a
        // Modifier and a Function1.
        when (kind) {
            0 -> {
                // Worked skip test: with p2 = 6 the mask gives 6 and 0xb = 2, so the group is
                // skipped if composer.skipping is true. With p2 = 7 it gives 3 and the sheet is
                // rendered.
                val composer = p1 as Composer
                // Skip when nothing changed and the composer allows skipping.
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The flags are ((count shr 6) and 0x380) or 0x46, because Kotlin evaluates
                    // these infix calls left to right. For count = 0x8000, shr 6 gives 0x200, the
                    // mask keeps 0x200, and the result is 0x246.
                    ModalSheet.render(
                        true,
                        first as SectionFieldStateProvider,
                        second as AuthStep,
                        null,
                        composer,
                        count shr 6 and 0x380 or 0x46,
                        8
                    )
                }
            }

            1 -> {
                // Like most branches below, this forwards count with bit zero forced on through
                // updateChangedFlags, so count = 6 becomes 7 before the call.
                ItemGroupBlock(
                    first as Modifier,
                    second as Function3<*, *, *, *>,
                    p1 as Composer,
                    updateChangedFlags(count or 1)
                )
            }

            2 -> {
                // Reached through the FormSectionModel constructor, which stores the content
                // function as second.
                ItemGroupBlockFor(
                    first as FormSectionModel,
                    second as Function1<*, *>,
                    p1 as Composer,
                    updateChangedFlags(count or 1)
                )
            }

            3 -> {
                // Needs an ItemModel and a ScreenConfig. No skip check is made here; the callee
                // gets the adjusted flags instead.
                BannerFor(
                    first as ItemModel,
                    second as ScreenConfig,
                    p1 as Composer,
                    updateChangedFlags(count or 1)
                )
            }

            4 -> {
                // Kind 4 comes from the Modifier and SectionFieldElement constructor. So first is
                // the column's modifier, second is the element, and count holds the title resource
                // rather than flag bits.
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Column layout node holding the title, a spacer and the section.
                    composer.startReplaceableGroup(-483455358)
                    // Children are stacked from the top and aligned to the start edge.
                    val measurePolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                    composer.startReplaceableGroup(-1323940314)
                    // Density, layout direction and view configuration are read from composition
                    // locals, so the node receives the values current at this point of the tree.
                    val density = composer.consume(LocalDensity)
                    val layoutDirection = composer.consume(LocalLayoutDirection)
                    val viewConfiguration = composer.consume(LocalViewConfiguration)
                    val factory = ComposeUiNode.Constructor
                    // Builds the materializer for the stored modifier; it is handed to
                    // beginContent below.
                    val skippableUpdate = materializerOf(first as Modifier)
                    composer.startReusableNode()
                    // A new node is created only while the composer is inserting. On recomposition
                    // the existing node is reused instead.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    composer.disableReusing()
                    // Measure policy, density and layout direction are written to the node through
                    // Updater before any child content is emitted.
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(density, ComposeUiNode.SetDensity)
                    Updater<ComposeUiNode>(composer).set(layoutDirection, ComposeUiNode.SetLayoutDirection)
                    // Opens the content of the column node. Everything emitted before endContent
                    // becomes its child, so the two calls must stay paired.
                    LayoutOutlines.beginContent(
                        0,
                        skippableUpdate,
                        LayoutOutlines.applyViewConfiguration(
                            composer,
                            viewConfiguration,
                            ComposeUiNode.SetViewConfiguration,
                            composer
                        ),
                        composer,
                        2058660585
                    )
                    // Resolves the title text from count, which in this kind is the title
                    // resource.
                    val title = stringFor(count, composer)
                    val modifier = Modifier
                    TextContent(title, modifier.fillMaxWidth(1.0f), null, composer, 48, 4)
                    // A 16 dp spacer separates the full-width title from the section below it.
                    SpacerCalls.spacer(composer, modifier.height(16.dp))
                    val sectionFieldElement = second as SectionFieldElement
                    // Wraps the single stored element into a section, passing null as the first
                    // argument.
                    val section = ToolbarKit.sectionOf(null, listOf(sectionFieldElement))
                    // The element's first field must exist and be a SectionFieldConfig. An empty
                    // fields list throws NoSuchElementException, and another field type throws
                    // ClassCastException.
                    val value = (sectionFieldElement.fields.first() as SectionFieldConfig).value()
                    // Renders the section with an empty set and the first field's value.
                    SectionRenderer.render(true, section, emptySet<Any>(), value, 0, 0, composer, 454)
                    // Closes the node opened by beginContent; without it the column's groups would
                    // be left unbalanced.
                    LayoutOutlines.endContent(composer, false, true, false, false)
                }
            }

            // Calls render on the stored ComponentAction itself, with second as the lambda it
            // renders.
            5 -> {
                (first as ComponentAction).render(
                    second as ComposableLambda,
                    p1 as Composer,
                    updateChangedFlags(count or 1)
                )
            }

            6 -> {
                // first must be a ComposableLambda and second a two-argument function.
                FormElementComponent.render(
                    first as ComposableLambda,
                    second as Function2<*, *, *>,
                    p1 as Composer,
                    updateChangedFlags(count or 1)
                )
            }

            7 -> {
                // second must be the LinkAccountCallbacks type from this package.
                LinkAccountComponent.renderLinkAccount(
                    first as LinkAccountState,
                    second as LinkAccountCallbacks,
                    p1 as Composer,
                    updateChangedFlags(count or 1)
                )
            }

            8 -> {
                // Pairs the link account state with a no-argument action callback.
                LinkAccountComponent.renderLinkAccountAction(
                    first as LinkAccountState,
                    second as Function0<*>,
                    p1 as Composer,
                    updateChangedFlags(count or 1)
                )
            }

            9 -> {
                // Both stored values must be no-argument functions.
                UiHelpers.renderActionButton(
                    first as Function0<*>,
                    second as Function0<*>,
                    p1 as Composer,
                    updateChangedFlags(count or 1)
                )
            }

            10 -> {
                // first must be a String and second a NameValuePair.
                renderFieldLabel(
                    first as String,
                    second as NameValuePair,
                    p1 as Composer,
                    updateChangedFlags(count or 1)
                )
            }

            11 -> {
                // first must be a Throwable, rendered together with a one-argument callback.
                renderFieldError(
                    first as Throwable,
                    second as Function1<*, *>,
                    p1 as Composer,
                    updateChangedFlags(count or 1)
                )
            }

            12 -> {
                // Renders loader state with a one-argument callback taken from second.
                ModelLoader.render(
                    first as LoaderState,
                    second as Function1<*, *>,
                    p1 as Composer,
                    updateChangedFlags(count or 1)
                )
            }

            13 -> {
                // Unlike the other pass-through kinds, this passes count or 1 straight to the
                // callee without updateChangedFlags.
                UiHelpers.observeTransitions(
                    first as LayoutOwner,
                    second as List<*>,
                    p1 as Composer,
                    count or 1
                )
            }

            14 -> {
                // second must be a List, passed on with the stored modifier.
                renderBankSection(
                    first as Modifier,
                    second as List<*>,
                    p1 as Composer,
                    updateChangedFlags(count or 1)
                )
            }

            15 -> {
                // first must be a ColumnScope, so this content is meant to run inside a column.
                renderNoticeBanner(
                    first as ColumnScope,
                    second as NoticeContent,
                    p1 as Composer,
                    updateChangedFlags(count or 1)
                )
            }

            16 -> {
                // Here the one-argument function comes first and the NoticeContent second, the
                // reverse of most other kinds.
                renderNoticeAction(
                    first as Function1<*, *>,
                    second as NoticeContent,
                    p1 as Composer,
                    updateChangedFlags(count or 1)
                )
            }

            17 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Uses the same skip test as kind 0, with elevation derived from the
                    // FieldComponentState. The flags are (count shl 9) and 0x1c00: count = 4 gives
                    // 0x800, and count = 8 gives 0x1000.
                    ToolbarKit.render(
                        false,
                        ToolbarKit.elevationFor(first as FieldComponentState),
                        false,
                        second as Function0<*>,
                        composer,
                        count shl 9 and 0x1c00,
                        5
                    )
                }
            }

            18 -> {
                // Pairs a String with one microdeposit verification method.
                renderMicrodepositMethod(
                    first as String,
                    second as LinkAccountSessionPaymentAccount.MicrodepositVerificationMethod,
                    p1 as Composer,
                    updateChangedFlags(count or 1)
                )
            }

            19 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val state = first as NoticeState
                    val payload = state.payload
                    // The toolbar is hidden while the payload is AsyncUninitialized or a
                    // PaymentMethodSourceFlag, or while the submission is an AsyncFailure. In
                    // every other combination it is shown.
                    val visible = !(payload is AsyncUninitialized || payload is PaymentMethodSourceFlag ||
                        state.submission is AsyncFailure)
                    // Elevation is fixed at zero. The flags are (count shl 6) and 0x1c00, so count
                    // = 16 gives 0x400.
                    ToolbarKit.render(
                        false,
                        0.0f,
                        visible,
                        second as Function0<*>,
                        composer,
                        count shl 6 and 0x1c00,
                        3
                    )
                }
            }

            20 -> {
                // first must be a ScreenConfig and second a String.
                renderTitleBar(
                    first as ScreenConfig,
                    second as String,
                    p1 as Composer,
                    updateChangedFlags(count or 1)
                )
            }

            21 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The flags are ((count shl 3) and 0x1c00) or 0x180: count = 0x100 gives
                    // 0x800, then 0x980. This call differs from kind 17 only in these flags and
                    // its last argument.
                    ToolbarKit.render(
                        false,
                        ToolbarKit.elevationFor(first as FieldComponentState),
                        false,
                        second as Function0<*>,
                        composer,
                        count shl 3 and 0x1c00 or 0x180,
                        1
                    )
                }
            }

            22 -> {
                // first must be SlotContent and second a ViewModel.
                bindViewModel(
                    first as SlotContent,
                    second as ViewModel,
                    p1 as Composer,
                    updateChangedFlags(count or 1)
                )
            }

            23 -> {
                // Needs a KeyValuePair and a no-argument callback.
                AuthRecordMapper.render(
                    first as KeyValuePair,
                    second as Function0<*>,
                    p1 as Composer,
                    updateChangedFlags(count or 1)
                )
            }

            // second is passed without a cast, so any value reaches KeyedContent.render.
            24 -> {
                (first as KeyedContent).render(
                    second,
                    p1 as Composer,
                    updateChangedFlags(count or 1)
                )
            }

            25 -> {
                // Kinds 25 to 28 each pass the fragment plus one state to a different static
                // function of USBankAccountFormFragment. This one takes the page state.
                USBankAccountFormFragment.d0(
                    first as USBankAccountFormFragment,
                    second as UsBankPageState,
                    p1 as Composer,
                    updateChangedFlags(count or 1)
                )
            }

            26 -> {
                // This kind takes the mandate state.
                USBankAccountFormFragment.e0(
                    first as USBankAccountFormFragment,
                    second as UsBankMandateState,
                    p1 as Composer,
                    updateChangedFlags(count or 1)
                )
            }

            27 -> {
                // This kind takes the account picker state.
                USBankAccountFormFragment.f0(
                    first as USBankAccountFormFragment,
                    second as UsBankAccountPickerState,
                    p1 as Composer,
                    updateChangedFlags(count or 1)
                )
            }

            28 -> {
                // This kind takes the submit state.
                USBankAccountFormFragment.g0(
                    first as USBankAccountFormFragment,
                    second as UsBankSubmitState,
                    p1 as Composer,
                    updateChangedFlags(count or 1)
                )
            }

            else -> RealmManager.render(
                first as Modifier,
                second as Function1<*, *>,
                p1 as Composer,
                updateChangedFlags(count or 1)
            )
        }
    }
}
