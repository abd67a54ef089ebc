/*
 * Collects static helpers used across the app: array hashing, a form-encoded POST with retry, HTTP
 * response checks, JSON parsing of typed details and key paths, file tree deletion, a permission
 * and app-op check, text-layout binary searches, pointer helpers, composables for a payment sheet
 * form and its rows and labels, and a dependency-injection factory lookup. Most helpers stand
 * alone. The links are these: resolveFactory feeds factoryProvider, readAllBytes feeds
 * makePostRequestWithRetry, findLineIndexForOffset feeds forEachLineInRange, and hashShortArray
 * feeds hashShortMatrix. Shared mutable state is the cached arrowBackIcon, the flag field, and the
 * binding cache that resolveFactory reads and fills inside the container it is given. Each
 * composable takes a Composer and a changed mask. When the composer returns a scope at the end,
 * the composable stores a *Restart object built from its own arguments in that scope's d field.
 */
package app.concurrency.di

import accounts.Account
import android.app.AppOpsManager
import android.content.Context
import android.net.Uri
import android.os.Binder
import android.os.Build
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.text.util.Linkify
import android.view.View
import android.widget.TextView
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.M_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import argfilter.ArgFilter
import autofill.AutofillLocals
import bindings.Binding
import bindings.ContextTranslator
import bindings.NoScope
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.TaskCompletionSource
import compat.OpPackageNames
import container.BindingContextImpl
import container.DiContainer
import container.TypeFilter
import contexts.DirectAccess
import contracts.SharedContract
import dataparsers.DataParsers
import descriptions.BindingDescriptions
import di.AnyTag
import di.BindingDescriber
import di.BindingKey
import di.ContextValue
import di.Definition
import di.KeyDescriber
import dividers.Divider
import elements.FieldIdentifier
import elements.FormElement
import elementui.Elements
import errors.AppError
import flows.MutableValueFlow
import flows.ValueFlows
import formargs.FormArguments
import forms.LabelRestart
import forms.RowController
import geometry.Offsets
import gestures.FlingBehavior
import gestures.Orientation
import gestures.ScrollableState
import graphics.ColorMath
import graphics.ColorValue
import graphics.SolidFill
import http.HttpResponse
import http.RequestBodyFactory
import httpbodies.MediaTypes
import httpbodies.StringBody
import httpbodies.UnreadableBody
import interaction.InteractionSource
import java.io.BufferedOutputStream
import java.io.ByteArrayOutputStream
import java.io.EOFException
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.Objects
import java.util.concurrent.ConcurrentHashMap
import java.util.regex.Pattern
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSocketFactory
import lambda.ComposableContent
import lambda.ComposableLambdas
import lambdas.FunctionAdapter
import layout.Arrangements
import layout.Columns
import layoutmodifier.Materializer
import linkaccounts.AccountStatusSource
import linkresults.LinkOutcome
import linkstatus.AccountStatus
import links.LinkClickSpan
import material.ColorPalette
import app.ui.compose.ContentColorLocal
import material.ContentRestart
import material.Outlines
import material.PaletteLocal
import material.SectionRestart
import material.TextRenderer
import material.ThemeTypography
import methods.SupportedMethod
import modelparsers.ModelParsers
import navigation.NavigationController
import navigation.ViewNavigation
import node.Coordinator
import node.NodeLookup
import node.NodeSetters
import nodes.SearchNode
import org.json.JSONObject
import overscroll.AndroidOverscroll
import overscroll.ClipModifiers
import overscroll.NoOpOverscroll
import overscroll.OverscrollConfig
import overscroll.OverscrollConfigLocal
import overscroll.OverscrollEffect
import paragraphs.ParagraphInfo
import paragraphs.TextRanges
import parsing.ModelParser
import pathbuilding.PathBuilder
import paymentparsing.DetailsTypeMappings
import payments.CreateParams
import payments.DetailsType
import payments.IdentifiedIntent
import payments.PathLambdas
import payments.PaymentIntentModel
import payments.PaymentMethodType
import payments.TypedDetails
import platform.PlatformLocals
import platform.ViewConfig
import pointer.PointerChange
import pointer.PointerEvent
import pointer.PointerPass
import pointer.PointerScope
import pointerinput.PointerTarget
import records.SearchSpec
import util.base64.ServiceUnavailableException
import runtime.Effects
import runtime.LaunchedEffectHandle
import runtime.NodeUpdater
import runtime.ObservedState
import runtime.ValueState
import saveable.SaveableState
import scrollspec.ViewRelocationSpec
import selection.CustomerRequest
import selection.GenericSelection
import selection.NewCardSelection
import selection.NewLinkSelection
import selection.SelectionUpdate
import sequences.SelectedSequence
import sequences.SequenceSteps
import shared.SharedHelpers
import sheet.SheetViewModel
import sheetui.CheckboxSync
import sheetui.InitialCodeProvider
import sheetui.SelectionSync
import sheetui.SheetFormContent
import sheetui.SheetRestart
import steps.StepFunction
import storage.FileAccess
import storage.FilePath
import styling.StyleSettings
import tagfilter.TagFilter
import theme.ThemeValues
import ui.Alignments
import ui.BaseModifier
import ui.ModifierNode
import unit.Density
import unit.LayoutDirection
import vector.HorizontalLineTo
import vector.IconBuilder
import vector.VectorDefaults
import vector.VectorIcon

/**
 * All helpers live in the companion and are exposed to Java as statics. The class itself adds
 * nothing to ModelParser and SharedContract.
 */
abstract class AppUtils : ModelParser, SharedContract {

    companion object {

        /** Cached "Filled.ArrowBack" icon, built on first use. */
        @JvmField
        var arrowBackIcon: VectorIcon? = null

        @JvmField
        var flag: Boolean = false

        /**
         * Mixes the length and every element into an int, walking from the last element to the
         * first; null gives 0 and an empty array gives 1. For [1, 2] the hash starts at 3, then
         * 3*257 xor 2 = 769, then 769*257 xor 1 = 197632. Int multiplication wraps on overflow,
         * and that wrapping is part of the mixing.
         */
        @JvmStatic
        fun hashIntArray(array: IntArray?): Int {
            if (array == null) {
                return 0
            }
            var length = array.size
            var hash = length + 1
            while (--length >= 0) {
                hash = (hash * 257) xor array[length]
            }
            return hash
        }

        /**
         * Uses the same scheme as hashIntArray, from the last element to the first, except that
         * each short is masked with 0xff before the xor. Null gives 0 and an empty array gives 1.
         */
        @JvmStatic
        fun hashShortArray(array: ShortArray?): Int {
            if (array == null) {
                return 0
            }
            var length = array.size
            var hash = length + 1
            while (--length >= 0) {
                hash = (hash * 257) xor (array[length].toInt() and 0xff)
            }
            return hash
        }

        /**
         * Combines the row hashes in order, so swapping two rows changes the result. An empty
         * matrix gives 0, and each empty row contributes 1 through hashShortArray. For example,
         * two empty rows give 0*257+1 = 1, then 1*257+1 = 258.
         */
        @JvmStatic
        fun hashShortMatrix(array: Array<ShortArray>): Int {
            var hC = 0;
            for (shortArray in array) {
                hC = (hC * 257) + hashShortArray(shortArray)
            }
            return hC
        }

        /**
         * Picks a parser from the "type" field and parses the object stored under that same type
         * code. A missing or unknown type returns null before any parsing. A known type whose
         * TYPE_SWITCH entry lies outside 1..9 throws AppError(0). When there is no nested object
         * under the type code, an empty JSONObject is parsed, so the chosen parser decides how to
         * treat absent fields.
         */
        @JvmStatic
        fun JSONObject.parseTypedObject(): TypedDetails? {
            val payType = optString("type")
            val paramType = DetailsType.values().firstOrNull { it.typeCode() == payType }
            // TYPE_SWITCH is indexed by the enum ordinal, so it needs an entry for every
            // DetailsType constant, and reordering the enum changes which parser each type gets.
            val valueParser: ModelParser = when (if (paramType == null) -1 else DetailsTypeMappings.TYPE_SWITCH[paramType.ordinal]) {
                -1 -> return null
                1 -> ModelParsers(26)
                2 -> DataParsers(26)
                3 -> ModelParsers(27)
                4 -> DataParsers(24)
                5 -> ModelParsers(25)
                6 -> DataParsers(28)
                7 -> ModelParsers(28)
                8 -> DataParsers(27)
                9 -> DataParsers(25)
                else -> throw AppError(0)
            }
            // paramType cannot be null here, because a null paramType maps to -1 and returns
            // above.
            val nested = optJSONObject(paramType!!.typeCode())
            return valueParser.parse(nested ?: JSONObject()) as TypedDetails?
        }

        /**
         * Sends params as a form-encoded POST body and returns the whole response body, or null
         * when every attempt failed with EOFException. Only EOFException leads to another try, up
         * to three attempts in all. Any other IOException ends the call: with a response code in
         * 500..599 it becomes ServiceUnavailableException carrying the Retry-After header,
         * otherwise it is rethrown unchanged. Each attempt opens its own connection.
         */
        @JvmStatic
        @Throws(ServiceUnavailableException::class, IOException::class)
        fun makePostRequestWithRetry(
            endpointUrl: String,
            params: HashMap<String, Any>,
            socketFactory: SSLSocketFactory?
        ): ByteArray? {
            SharedHelpers.logMessage("MixpanelAPI.Message", "Attempting request to $endpointUrl")

            var response: ByteArray? = null

            var tries = 0
            var succeeded = false

            while (tries < 3 && !succeeded) {
                var inputStream: InputStream? = null
                var outputStream: OutputStream? = null
                var bufferedStream: BufferedOutputStream? = null
                var connection: HttpURLConnection? = null
                try {
                    connection = URL(endpointUrl)
                        .openConnection() as HttpURLConnection
                    // The custom socket factory applies only to HTTPS connections; for plain HTTP
                    // it is not used.
                    if (socketFactory != null && connection is HttpsURLConnection) {
                        connection.sslSocketFactory = socketFactory
                    }
                    // Times are in milliseconds: two seconds to connect and thirty seconds to
                    // read.
                    connection.connectTimeout = 2000
                    connection.readTimeout = 30000
                    // Each value is turned into text by toString and percent-encoded by
                    // Uri.Builder. The encoded query string becomes the POST body.
                    val builder = Uri.Builder()
                    for ((key, value) in params) {
                        builder.appendQueryParameter(key, value.toString())
                    }
                    val query = builder.build().encodedQuery
                    // Fixed-length streaming sends the body with a known length instead of
                    // buffering it. Kotlin's toByteArray() defaults to UTF-8, the same charset
                    // used for the write below, so the declared length matches the bytes sent.
                    connection.setFixedLengthStreamingMode(query!!.toByteArray().size)
                    connection.doOutput = true
                    connection.requestMethod = "POST"
                    outputStream = connection.outputStream
                    bufferedStream = BufferedOutputStream(outputStream)
                    bufferedStream.write(query.toByteArray(charset("UTF-8")))
                    bufferedStream.flush()
                    // Each stream is closed and set to null as soon as it is done, so the finally
                    // block skips it rather than closing it twice.
                    bufferedStream.close()
                    bufferedStream = null
                    outputStream.close()
                    outputStream = null

                    inputStream = connection.inputStream
                    // The body is read in full before the stream is closed; an attempt counts as
                    // succeeded only once this returns.
                    response = readAllBytes(inputStream)
                    inputStream.close()
                    inputStream = null
                    succeeded = true
                } catch (eof: EOFException) {
                    SharedHelpers.logFailure(
                        "MixpanelAPI.Message",
                        "Failure to connect, likely caused by a known issue with Android lib. Retrying."
                    )
                    // tries counts only EOF failures, so the loop ends either on success or after
                    // the third EOFException.
                    tries++
                } catch (e: IOException) {
                    // Server-side failures are reported so the caller can honour Retry-After
                    if (connection != null && connection.responseCode >= 500 && connection.responseCode <= 599) {
                        // getHeaderField returns null when the server sent no Retry-After header,
                        // so the exception may carry null.
                        throw ServiceUnavailableException(connection.getHeaderField("Retry-After"))
                    }
                    throw e
                } finally {
                    // Streams still open after a failure are closed here, and errors from closing
                    // are swallowed so they cannot hide the original exception.
                    if (bufferedStream != null) {
                        try {
                            bufferedStream.close()
                        } catch (e: IOException) {
                        }
                    }
                    if (outputStream != null) {
                        try {
                            outputStream.close()
                        } catch (e: IOException) {
                        }
                    }
                    if (inputStream != null) {
                        try {
                            inputStream.close()
                        } catch (e: IOException) {
                        }
                    }
                    // Each attempt's connection is disconnected whether it succeeded or not, so a
                    // retry always starts from a fresh connection.
                    connection?.disconnect()
                }
            }
            // tries reaches 3 only when all three attempts hit EOFException; response is still
            // null then, and the method logs and returns it.
            if (tries >= 3) {
                SharedHelpers.logMessage("MixpanelAPI.Message", "Could not connect to Mixpanel service after three retries.")
            }

            return response
        }

        /**
         * Resolves the factory for key through resolveFactory and wraps it in a FunctionAdapter.
         * Every error resolveFactory throws (recursion, no binding, several bindings) passes
         * through unchanged.
         */
        @JvmStatic
        fun factoryProvider(container: DiContainer, key: BindingKey, context: Any): FunctionAdapter {
            val factory = resolveFactory(container, key, context)
            return FunctionAdapter(factory, 14)
        }

        /**
         * Builds a scrollable modifier with an overscroll effect. The incoming modifier is clipped
         * along orientation, extended with the effect's modifier, and passed with the remaining
         * arguments to a_2.b. Bit 0x40 of defaultMask marks relocationSpec as not supplied, and it
         * is then replaced by null.
         */
        @JvmStatic
        fun overscrollScrollable(
            modifier: Modifier,
            state: ScrollableState,
            orientation: Orientation,
            enabled: Boolean,
            reverseDirection: Boolean,
            flingBehavior: FlingBehavior?,
            interactionSource: InteractionSource?,
            relocationSpec: ViewRelocationSpec?,
            composer: Composer,
            defaultMask: Int
        ): Modifier {
            val spec = if ((defaultMask and 0x40) != 0) null else relocationSpec
            val contextLocal = AndroidCompositionLocals_androidKt.b
            val c = composer as ComposerImpl
            val context = c.j(contextLocal) as Context
            val config = c.j(OverscrollConfigLocal.local) as OverscrollConfig?
            val overscroll: OverscrollEffect
            // A null OverscrollConfig selects NoOpOverscroll, so no AndroidOverscroll is created
            // or stored.
            if (config != null) {
                c.S(1586021609)
                // A new AndroidOverscroll is built only when c.f reports a change for context or
                // config, or when the slot read by c.H() still holds Composer.a_2.a. Otherwise the
                // stored instance is reused.
                val changed = c.f(context) or c.f(config)
                var remembered = c.H()
                if (changed || remembered == Composer.a_2.a) {
                    remembered = AndroidOverscroll(context, config)
                    c.d0(remembered)
                }
                overscroll = remembered as AndroidOverscroll
                c.p(false)
            } else {
                c.S(1586120933)
                c.p(false)
                overscroll = NoOpOverscroll.instance
            }
            // The direction flag passed on is reverseDirection itself for a horizontal scroll in a
            // right-to-left layout, and its negation in every other case. For example, a vertical
            // scroll with reverseDirection false passes true.
            val vertical = Orientation.Vertical
            return androidx.compose.foundation.gestures.a_2.b(
                modifier.A(if (orientation == vertical) ClipModifiers.vertical else ClipModifiers.horizontal)
                    .A(overscroll.effectModifier()),
                state,
                orientation,
                overscroll,
                enabled,
                if (c.j(PlatformLocals.layoutDirection) as LayoutDirection == LayoutDirection.Rtl && orientation != vertical) reverseDirection else !reverseDirection,
                flingBehavior,
                interactionSource,
                spec
            )
        }

        /** Links web addresses and phone numbers, routing clicks to [onLinkClick]. */
        @JvmStatic
        fun TextView.setLinkifiedText(content: String, onLinkClick: Function1<*, *>) {
            val builder = SpannableStringBuilder(content)
            Linkify.addLinks(builder, Linkify.WEB_URLS)
            Linkify.addLinks(
                builder,
                Pattern.compile("(\\+?[0-9]+[\\- .]*)?(\\([0-9]+\\)[\\- .]*)?([0-9][0-9\\- .]+[0-9])", Pattern.MULTILINE),
                "tel://"
            )
            // Every URLSpan from either pass gets a LinkClickSpan over the same range with the
            // same flags. The original URLSpan stays in place beside it.
            for (span in builder.getSpans(0, builder.length, URLSpan::class.java)) {
                val spanStart = builder.getSpanStart(span)
                val spanEnd = builder.getSpanEnd(span)
                val spanFlags = builder.getSpanFlags(span)
                builder.setSpan(LinkClickSpan(onLinkClick, span, 1), spanStart, spanEnd, spanFlags)
            }
            text = builder
            // Without LinkMovementMethod, taps on the spans would not reach their click handlers,
            // and the links would show but not respond.
            movementMethod = LinkMovementMethod.getInstance()
        }

        /**
         * When status.f() is true the task completes with result; otherwise it fails with the
         * exception built by j(status). The source must not be completed yet, because
         * TaskCompletionSource throws on a second setResult or setException.
         */
        @JvmStatic
        fun setResultOrException(status: Status, result: Any?, source: TaskCompletionSource<Any?>) {
            if (status.f()) {
                source.setResult(result)
                return
            }
            source.setException(com.google.android.gms.common.api.j(status))
        }

        /**
         * Reads until end of stream in 8192-byte chunks and returns everything read; an empty
         * stream gives an empty array. The stream is not closed here, so closing it stays with the
         * caller, as makePostRequestWithRetry does.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun readAllBytes(inputStream: InputStream): ByteArray {
            val chunkSize = 8192
            val bytes = ByteArrayOutputStream()
            val chunk = ByteArray(chunkSize)
            var n: Int
            // read may return fewer bytes than asked for, so only the n bytes actually read are
            // copied on each pass.
            while (inputStream.read(chunk, 0, chunkSize).also { n = it } != -1) {
                bytes.write(chunk, 0, n)
            }
            bytes.flush()
            return bytes.toByteArray()
        }

        /** Returns a copy of this response whose body can no longer be read. */
        @JvmStatic
        fun HttpResponse.stripBody(): HttpResponse {
            val builder = newBuilder()
            val responseBody = body
            // Only the content type and content length of the original body are kept; every other
            // part of the response comes from newBuilder unchanged.
            builder.body = UnreadableBody(responseBody.contentType(), responseBody.contentLength())
            return builder.build()
        }

        /**
         * Composes the payment sheet form for the selected method. It derives that method from a
         * saved method code and decides whether the link option is shown. It rebuilds
         * FormArguments when that choice or the method changes, and launches effects that keep the
         * checkbox and the selection in step. The form is laid out as a column whose content is
         * SheetFormContent, with the view model's autofill reporter provided to it.
         */
        @JvmStatic
        fun PaymentSheetForm(sheetViewModel: SheetViewModel, modifier: Modifier, composer: Composer, changed: Int) {
            val c = composer as ComposerImpl
            c.U(1783501117)
            val context = c.j(AndroidCompositionLocals_androidKt.b) as Context
            c.T(-492369756)
            var checkboxHolder = c.H()
            val empty = Composer.a_2.a
            // The checkbox flow starts at false and is created only while the slot still holds the
            // empty marker; later passes reuse the stored flow.
            if (checkboxHolder == empty) {
                checkboxHolder = ValueFlows.create(false)
                c.d0(checkboxHolder)
            }
            c.p(false)
            val checkboxFlow = checkboxHolder as MutableValueFlow
            val processing = M_2.a(sheetViewModel.processingFlow, false, null, c, 56, 2)
            val linkState = sheetViewModel.linkState
            val account = M_2.b(linkState.accountFlow, c, 8).value as Account?
            c.T(157293650)
            var accountStatus: ValueState? = null
            // An account's status flow is observed only when an account exists. Without one,
            // statusState is a new state holding null, so the link check below sees no status.
            if (account != null) {
                val components = linkState.accountComponents
                accountStatus = M_2.a(
                    (components.forAccount(account).statusSource.get() as AccountStatusSource).statusFlow,
                    null, null, c, 56, 2
                )
            }
            c.p(false)
            val statusState = accountStatus ?: M_2.g(null)
            // The method code is kept with rememberSaveable, and InitialCodeProvider supplies its
            // starting value.
            val selectedCode = SaveableState.rememberSaveable(
                arrayOf<Any>(), null, InitialCodeProvider(sheetViewModel, 0), c, 8, 6
            ) as ObservedState
            val code = selectedCode.value as String?
            c.T(1157296644)
            val codeChanged = c.f(code)
            var selected = c.H()
            // first throws NoSuchElementException when no supported method has the current code,
            // so the saved code must always name one of sheetViewModel.supportedMethods.
            if (codeChanged || selected == empty) {
                selected = (sheetViewModel.supportedMethods as Iterable<*>).first {
                    (it as SupportedMethod).code == selectedCode.value as String?
                }
                c.d0(selected)
            }
            c.p(false)
            val selectedMethod = selected as SupportedMethod
            val currentCode = selectedCode.value as String?
            val status = statusState.value as AccountStatus?
            val linkStatuses = setOf<AccountStatus?>(
                AccountStatus.Verified,
                AccountStatus.NeedsVerification,
                AccountStatus.VerificationStarted,
                AccountStatus.SignedOut
            )
            val hasLinkSelection = linkState.linkSelectionFlow.value != null
            val linkEnabled = linkState.linkEnabledFlow.value == true
            val intentFlow = sheetViewModel.intentFlow
            // The link option shows only if link is enabled, the intent lists card among its
            // method types, card is the selected code, and either the status is one of the four in
            // linkStatuses or a link selection already exists. For example, with card selected and
            // status SignedOut it shows; with status null and no link selection it does not.
            val showLink: Boolean = if (linkEnabled) {
                val intent = intentFlow.value as PaymentIntentModel?
                val types = intent?.paymentMethodTypes()
                val card = PaymentMethodType.Card
                types != null && types.contains(card.code) && currentCode == card.code &&
                    (linkStatuses.contains(status) || hasLinkSelection)
            } else {
                false
            }
            c.T(511388516)
            val methodChanged = c.f(selectedMethod)
            val argumentsChanged = c.f(showLink) or methodChanged
            var formHolder = c.H()
            // FormArguments are rebuilt only when c.f reports a change in showLink or
            // selectedMethod, or while the slot holds the empty marker. A change in the current
            // selection or config alone keeps the stored arguments.
            if (argumentsChanged || formHolder == empty) {
                // A loaded intent and save options for the method are both required; a missing one
                // throws IllegalArgumentException.
                val intentValue = intentFlow.value ?: throw IllegalArgumentException("Required value was null.")
                val stripeIntent = intentValue as PaymentIntentModel
                val sharedData = sheetViewModel.sharedDataFlow.value as com.stripe.android.ui.core.a_2?
                val selection = sheetViewModel.currentSelection()
                val merchantName = sheetViewModel.merchantName
                val config = sheetViewModel.config
                val saveOptions = SharedHelpers.saveOptionsFor(selectedMethod, stripeIntent, config)
                    ?: throw IllegalArgumentException("Required value was null.")
                val methodCode = selectedMethod.code
                // Existing create params are reused from a link selection, or from a card or
                // generic selection whose params' code equals the selected method's code. Any
                // other selection, or none, leaves createParams null.
                val createParams: CreateParams? = if (selection is NewLinkSelection) {
                    selection.linkDetails.createParams
                } else if (selection != null) {
                    val params = selection.createParams()
                    if (params != null) {
                        if (params.code?.takeIf { it == methodCode } != null) {
                            when (selection) {
                                is NewCardSelection -> selection.createParams
                                is GenericSelection -> selection.createParams
                                else -> null
                            }
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                } else {
                    null
                }
                // With a current selection, reuse follows that selection's customer request.
                // Without one, the save options' checkedByDefault decides.
                val requestReuse = if (selection != null) {
                    selection.customerRequest() == CustomerRequest.RequestReuse
                } else {
                    saveOptions.checkedByDefault
                }
                // The save checkbox is hidden while the link option is shown, whatever the save
                // options say.
                val showCheckbox = saveOptions.showCheckbox && !showLink
                val billing = config?.billing
                val address = config?.address
                val styling = config?.styling ?: StyleSettings()
                formHolder = FormArguments(
                    methodCode, showCheckbox, requestReuse, merchantName, sharedData, billing, address, createParams, styling
                )
                c.d0(formHolder)
            }
            c.p(false)
            val formArguments = formHolder as FormArguments
            // The effect is keyed on formArguments, so CheckboxSync starts again whenever a new
            // FormArguments is built.
            Effects.launchedEffect(c, formArguments, CheckboxSync(checkboxFlow, formArguments, null))
            val selectionUpdate = M_2.b(sheetViewModel.selectionFlow, c, 8)
            val linkSelection = M_2.b(linkState.linkSelectionFlow, c, 8)
            c.T(-492369756)
            var outcomeHolder = c.H()
            // The link outcome state starts at null and is created only once, while the slot holds
            // the empty marker.
            if (outcomeHolder == empty) {
                outcomeHolder = M_2.g(null)
                c.d0(outcomeHolder)
            }
            c.p(false)
            val linkOutcomeState = outcomeHolder as ObservedState
            val updateValue = selectionUpdate.value as SelectionUpdate?
            val outcomeValue = linkOutcomeState.value as LinkOutcome?
            val linkSelectionValue = linkSelection.value as NewLinkSelection?
            val sync = SelectionSync(sheetViewModel, linkOutcomeState, linkSelection, selectionUpdate, null)
            val effectContext = c.b.h()
            // The LaunchedEffectHandle holding SelectionSync is replaced when c.f reports a change
            // in the selection update, the link outcome or the link selection value.
            val keysChanged = c.f(updateValue) or c.f(outcomeValue) or c.f(linkSelectionValue)
            var effect = c.H()
            if (keysChanged || effect == empty) {
                effect = LaunchedEffectHandle(effectContext, sync)
                c.d0(effect)
            }
            val fillModifier = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
            c.T(-483455358)
            // Children are stacked from the top and aligned to the start edge.
            val measurePolicy = Columns.columnMeasurePolicy(Arrangements.top, Alignments.start, c, 0)
            c.T(-1323940314)
            val density = c.j(PlatformLocals.density) as Density
            val layoutDirection = c.j(PlatformLocals.layoutDirection) as LayoutDirection
            val viewConfig = c.j(PlatformLocals.viewConfiguration) as ViewConfig
            val factory = NodeSetters.constructor
            val materialized = Materializer.materializerOf(fillModifier)
            c.W()
            // c.O decides whether the node is created through NodeSetters.constructor or the call
            // goes to c.g0(). Measure policy, density and layout direction are then set through
            // NodeUpdater.
            if (c.O) {
                c.k(factory)
            } else {
                c.g0()
            }
            c.x = false
            NodeUpdater.set(c, measurePolicy, NodeSetters.setMeasurePolicy)
            NodeUpdater.set(c, density, NodeSetters.setDensity)
            NodeUpdater.set(c, layoutDirection, NodeSetters.setLayoutDirection)
            Outlines.materializeAndStart(
                0,
                materialized,
                Outlines.applyViewConfiguration(c, viewConfig, NodeSetters.setViewConfiguration, c),
                c,
                2058660585
            )
            val autofillLocal = AutofillLocals.localHandler
            val reporter = sheetViewModel.autofillReporter
            // Inside the content, the autofill local resolves to the reporter's onAutofill, so
            // autofill events from the form reach the view model's reporter.
            val provided = arrayOf(autofillLocal.provides(reporter::onAutofill))
            androidx.compose.runtime.i_2.b(
                provided,
                ComposableLambdas.composableLambda(
                    c,
                    -754720141,
                    SheetFormContent(
                        sheetViewModel, selectedMethod, showLink, linkState, checkboxFlow,
                        linkOutcomeState, formArguments, processing, selectedCode, context
                    )
                ),
                c,
                56
            )
            // When Outlines.endGroups returns a scope, a SheetRestart built from the same view
            // model, modifier and changed mask is stored in its d field.
            val scope = Outlines.endGroups(c, false, true, false, false)
            if (scope != null) {
                scope.d = SheetRestart(sheetViewModel, modifier, changed, 0)
            }
        }

        /**
         * Draws each field of controller through Elements.element, passing enabled,
         * hiddenIdentifiers and lastIdentifier to every field. The field whose identifier is
         * DEFAULT_ACTION_FIELD gets 1 in the argument where every other field gets 6.
         */
        @JvmStatic
        fun RowFields(
            enabled: Boolean,
            controller: RowController,
            hiddenIdentifiers: Set<*>,
            lastIdentifier: FieldIdentifier?,
            composer: Composer,
            changed: Int
        ) {
            val c = composer as ComposerImpl
            c.U(-1519035641)
            val fields = controller.fields
            fields.forEachIndexed { index, item ->
                val element = item as FormElement
                val identifier = element.identifier()
                Elements.element(
                    enabled, element, null, hiddenIdentifiers, lastIdentifier,
                    if (identifier == FieldIdentifier.DEFAULT_ACTION_FIELD) 1 else 6,
                    0, c, (changed and 0xe) or 0x1040 or ((changed shl 3) and 0xe000), 68
                )
                // A divider separates each field from the next one
                if (index != fields.lastIndex) {
                    // The divider takes its color and width from the theme. The same border width
                    // is passed with BaseModifier to b_2.k to build the divider's modifier.
                    val color = ThemeValues.colors(c).dividerColor
                    val width = ThemeValues.shapes(c).borderWidth
                    Divider.draw(
                        androidx.compose.foundation.layout.b_2.k(BaseModifier, ThemeValues.shapes(c).borderWidth, 0.0f, 2),
                        color, width, 0.0f, c, 0, 8
                    )
                }
            }
            // When c.s() returns a scope, a SectionRestart with the same arguments is stored in
            // its d field.
            val scope = c.s()
            if (scope != null) {
                scope.d = SectionRestart(enabled, controller, hiddenIdentifiers, lastIdentifier, changed, 4)
            }
        }

        /**
         * Draws text in the theme's label style and label color, and lowers the color's alpha to
         * 0.38 when disabled. Bit 4 of defaults means enabled was not supplied, and it then counts
         * as true.
         */
        @JvmStatic
        fun SectionLabel(text: String, modifier: Modifier, enabled: Boolean, composer: Composer, changed: Int, defaults: Int) {
            var isEnabled = enabled
            val c = composer as ComposerImpl
            c.U(614662995)
            // When the caller leaves the text bits of changed at zero, c.f decides them: 4 if the
            // text changed, 2 otherwise. The enabled bits become 256 or 128 the same way through
            // c.g, unless the defaults branch fixes them.
            val textDirty = if ((changed and 0xe) == 0) (if (c.f(text)) 4 else 2) or changed else changed
            var dirty = textDirty or 0x30
            val enabledDefault = defaults and 4
            if (enabledDefault != 0) {
                dirty = textDirty or 0x1b0
            } else if ((changed and 0x380) == 0) {
                dirty = dirty or (if (c.g(isEnabled)) 256 else 128)
            }
            val usedModifier: Modifier
            // With the text unchanged (2), the 0x30 bits and enabled unchanged (128), dirty is
            // 178, and 178 and 0x2db is 146, so drawing is skipped when c.y() holds. With the text
            // changed, dirty is 180, the test gives 144, and the label is drawn.
            if ((dirty and 0x2db) == 146 && c.y()) {
                c.M()
                usedModifier = modifier
            } else {
                val baseModifier = BaseModifier
                isEnabled = if (enabledDefault != 0) true else isEnabled
                var color = ThemeValues.colors(c).labelColor
                if (!isEnabled) {
                    val contentColor = (c.j(ContentColorLocal.local) as ColorValue).value
                    if ((c.j(PaletteLocal.local) as ColorPalette).isLight()) {
                        ColorMath.luminance(contentColor)
                    } else {
                        ColorMath.luminance(contentColor)
                    }
                    // The label color keeps its channels and gets alpha 0.38; contentColor does
                    // not change the result.
                    color = ColorValue.copyWithAlpha(0.38f, color)
                }
                // dirty masked by 0x7e is forwarded as TextRenderer.text's change mask.
                TextRenderer.text(
                    text, baseModifier, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    ThemeTypography.of(c).labelStyle, c, dirty and 0x7e, 0, 65528
                )
                usedModifier = baseModifier
            }
            val scope = c.s()
            if (scope != null) {
                // The restart receives the resolved isEnabled and usedModifier, so a rerun uses
                // the same values as this pass.
                scope.d = LabelRestart(text, usedModifier, isEnabled, changed, defaults)
            }
        }

        /**
         * Calls content unless the pass can be skipped. With changed 0 and c.h(content) false,
         * dirty is 2, and 2 and 3 equals 2, so when c.y() holds the call goes to c.M() and content
         * does not run. If c.h reports a change, dirty is 4 and content runs with 4 and 0xe, which
         * is 4.
         */
        @JvmStatic
        fun InvokeContent(content: ComposableContent, composer: Composer, changed: Int) {
            val c = composer as ComposerImpl
            c.U(-1322912246)
            val dirty = if ((changed and 6) == 0) (if (c.h(content)) 4 else 2) or changed else changed
            if ((dirty and 3) == 2 && c.y()) {
                c.M()
            } else {
                content.invoke(c, Integer.valueOf(dirty and 0xe))
            }
            val scope = c.s()
            if (scope != null) {
                scope.d = ContentRestart(content, changed, 0)
            }
        }

        /** Waits for an event in which every pointer is newly pressed and returns its first change. */
        @JvmStatic
        suspend fun awaitAllPressed(scope: PointerScope): Any? {
            while (true) {
                val event = scope.awaitEvent(PointerPass.Main) as PointerEvent
                // Events are awaited one at a time on the Main pass. An event whose typeFlags
                // share no bit with 0x42 is ignored, and the wait continues.
                if ((event.typeFlags and 0x42) != 0) {
                    val changes = event.changes as List<*>
                    var allPressed = true
                    for (i in 0 until changes.size) {
                        val change = changes[i] as PointerChange
                        // One change that is consumed, was already pressed, or is not pressed now
                        // rejects the whole event.
                        if (change.isConsumed() || change.previousPressed || !change.pressed) {
                            allPressed = false
                            break
                        }
                    }
                    if (allPressed) {
                        return changes[0]
                    }
                }
            }
        }

        /** Whether [position] lies within the node's bounds in root coordinates. */
        @JvmStatic
        fun containsPosition(target: PointerTarget, position: Long): Boolean {
            // Both the modifier node and the outer coordinator's tail must be attached; otherwise
            // the result is false without reading any geometry.
            val attached = (target as ModifierNode).node.isAttached
            var inside = false
            if (attached) {
                val coordinator = NodeLookup.requireLayoutNode(target).nodes.outerCoordinator as Coordinator
                if (coordinator.tail.isAttached) {
                    // measuredSize holds the width in its high 32 bits and the height in its low
                    // 32 bits, as the shifts below read them.
                    val size = coordinator.measuredSize
                    val origin = coordinator.localToRoot(0L)
                    val left = Offsets.x(origin)
                    val top = Offsets.y(origin)
                    val bottom = (size and 0xffffffffL).toInt() + top
                    val x = Offsets.x(position)
                    // Edges count as inside. For example, origin (10, 20) and size 100 by 50
                    // accept x from 10 to 110 and y from 20 to 70.
                    if (left <= x && x <= (size shr 32).toInt() + left) {
                        val y = Offsets.y(position)
                        if (top <= y && y <= bottom) {
                            inside = true
                        }
                    }
                }
            }
            return inside
        }

        /**
         * Returns 0 when the permission and its app op both allow the call, and -1 when the
         * permission check fails or no package is found for the uid. Returns -2 when the
         * permission is granted but the op mode is not 0. A permission without an app op is
         * decided by checkPermission alone.
         */
        @JvmStatic
        fun checkPermissionWithAppOps(context: Context, permission: String): Int {
            val pid = android.os.Process.myPid()
            val uid = android.os.Process.myUid()
            var packageName: String? = context.packageName
            val granted = context.checkPermission(permission, pid, uid)
            var result = -1
            // -1 is PackageManager.PERMISSION_DENIED; any other value from checkPermission is
            // treated as granted.
            if (granted != -1) {
                val op = AppOpsManager.permissionToOp(permission)
                if (op != null) {
                    // Without a package name from the context, the first package registered for
                    // the uid is used instead; if there is none, the result is -1.
                    if (packageName == null) {
                        val packagesForUid = context.packageManager.getPackagesForUid(uid)
                        if (packagesForUid == null || packagesForUid.size <= 0) {
                            return result
                        }
                        packageName = packagesForUid[0]
                    }
                    val currentUid = android.os.Process.myUid()
                    val currentPackage = context.packageName
                    val mode: Int
                    // uid came from myUid, so which branch runs depends on whether the context's
                    // package name equals packageName.
                    if (currentUid == uid && Objects.equals(currentPackage, packageName)) {
                        if (Build.VERSION.SDK_INT >= 29) {
                            val appOps = context.getSystemService(AppOpsManager::class.java)
                            val callingUid = Binder.getCallingUid()
                            // From API 29 the op is checked without being noted. The first check
                            // is for the calling uid and packageName; only when that returns 0 is
                            // it checked again for this uid with OpPackageNames.of(context). A
                            // missing AppOpsManager counts as mode 1, which leads to -2.
                            var opMode = if (appOps == null) 1 else appOps.checkOpNoThrow(op, callingUid, packageName)
                            if (opMode == 0) {
                                val opPackage = OpPackageNames.of(context)
                                opMode = if (appOps != null) appOps.checkOpNoThrow(op, uid, opPackage) else 1
                            }
                            mode = opMode
                        } else {
                            // Before API 29, noteProxyOpNoThrow is used, which records the op as
                            // well as checking it.
                            mode = context.getSystemService(AppOpsManager::class.java).noteProxyOpNoThrow(op, packageName)
                        }
                    } else {
                        mode = context.getSystemService(AppOpsManager::class.java).noteProxyOpNoThrow(op, packageName)
                    }
                    // Mode 0 is AppOpsManager.MODE_ALLOWED; every other mode gives -2.
                    if (mode != 0) {
                        return -2
                    }
                }
                result = 0
            }
            return result
        }

        /**
         * Null is accepted. A non-null response must have no network, cache or prior response, and
         * the first one present throws IllegalArgumentException whose message starts with name,
         * such as "x.cacheResponse != null".
         */
        @JvmStatic
        fun checkSupportResponse(name: String, response: HttpResponse?) {
            if (response != null) {
                if (response.networkResponse != null) {
                    throw IllegalArgumentException(name + ".networkResponse != null")
                }
                if (response.cacheResponse != null) {
                    throw IllegalArgumentException(name + ".cacheResponse != null")
                }
                if (response.priorResponse != null) {
                    throw IllegalArgumentException(name + ".priorResponse != null")
                }
            }
        }

        /**
         * Returns a new array with the same content, or null for null, so the caller can change
         * the result without touching data.
         */
        @JvmStatic
        fun cloneBytes(data: ByteArray?): ByteArray? = data?.clone()

        /**
         * Returns a new array with the same content, or null for null.
         */
        @JvmStatic
        fun cloneShorts(data: ShortArray?): ShortArray? = data?.clone()

        /** Copies the bytes from offset 4 up to [end]. */
        @JvmStatic
        fun sliceAfterHeader(data: ByteArray, end: Int): ByteArray {
            // An end below 4 throws IllegalArgumentException with the message "4 > end". When data
            // is shorter than end, only the bytes it holds past offset 4 are copied and the rest
            // stays zero: data of 6 bytes with end 10 gives 6 bytes, 2 copied and 4 zero.
            val length = end - 4
            if (length < 0) {
                val message = StringBuffer().append(4).append(" > ").append(end)
                throw IllegalArgumentException(message.toString())
            }
            val copy = ByteArray(length)
            System.arraycopy(data, 4, copy, 0, Math.min(data.size - 4, length))
            return copy
        }

        /**
         * Builds a JSON object from the pairs and wraps it as a request body typed
         * application/json with UTF-8. Duplicate keys keep the last pair's value, as mapOf does.
         */
        @JvmStatic
        fun buildJsonBody(vararg params: Pair<*, *>): StringBody {
            val json = JSONObject(mapOf(*params)).toString()

            val mediaType = MediaTypes.parse("application/json; charset=utf-8")

            return RequestBodyFactory.create(json, mediaType)
        }

        /** Deletes everything below [dir]; the first failure is rethrown once all entries were tried. */
        @JvmStatic
        fun FileAccess.deleteRecursively(dir: FilePath) {
            // A directory that does not exist ends the call quietly with nothing deleted.
            val files = try {
                list(dir)
            } catch (e: FileNotFoundException) {
                return
            }
            var firstException: IOException? = null

            for (path in files) {
                try {
                    val meta = metadata(path)
                    // Subdirectories are emptied before delete is called on them. If emptying one
                    // throws, that directory is not deleted, and the failure is recorded like any
                    // other.
                    if (meta.isDirectory) {
                        deleteRecursively(path)
                    }
                    delete(path)
                } catch (e: IOException) {
                    if (firstException == null) {
                        firstException = e
                    }
                }
            }
            // Only the contents are removed; dir itself is never deleted here.
            if (firstException != null) {
                throw firstException
            }
        }

        @JvmStatic
        infix fun Int.areEqual(other: Int): Boolean = this == other

        /** Looks up the factory bound to [key], reporting recursion, missing or ambiguous bindings. */
        @JvmStatic
        fun resolveFactory(container: DiContainer, key: BindingKey, context: Any): Function1<*, *> {
            val tree = container.tree
            // The cache maps a requested key to the key it resolved to, that key's definitions,
            // and the context translator needed to reach them. Entries written below are what
            // later calls find first.
            val cache = tree.cache as ConcurrentHashMap<BindingKey, Triple<BindingKey, List<Definition>, ContextTranslator?>>
            val cached = cache[key]
            val contextType = key.contextType
            var recursionLines: List<String> = emptyList()
            val results: List<Triple<BindingKey, Definition, ContextTranslator?>> = run search@{
                // On a cache hit only the first definition counts, and an entry with no
                // definitions gives no result.
                if (cached != null) {
                    val definition = cached.second.getOrNull(0) ?: return@search emptyList()
                    return@search listOf(Triple(cached.first, definition, cached.third))
                }
                val anyType = org.kodein.type.s_2.c
                val argType = key.argType
                val type = key.type
                val tag = key.tag
                // For a specific context, an entry cached under the anyType context is reused when
                // it needs no translator or its translator serves exactly this context. It is then
                // also cached under the requested key.
                if (contextType != anyType) {
                    val anyContextEntry = cache[BindingKey(anyType, argType, type, tag)]
                    if (anyContextEntry != null) {
                        val translator = anyContextEntry.third
                        if (translator == null || translator.contextType() == contextType) {
                            cache[key] = anyContextEntry
                            val definition = anyContextEntry.second.getOrNull(0) ?: return@search emptyList()
                            return@search listOf(Triple(anyContextEntry.first, definition, translator))
                        }
                    }
                }
                val translators = tree.translators as ArrayList<ContextTranslator>
                val contextTranslators = translators.filter { it.contextType() == contextType }
                val anyTranslators = translators.filter { it.contextType() == org.kodein.type.s_2.c }
                // Translators registered for anyType are tried before those for this context. Only
                // cache entries without a translator of their own qualify, and the first one found
                // is cached under the requested key together with the translator.
                for (translator in anyTranslators + contextTranslators) {
                    var entry = cache[BindingKey(translator.scopeType(), argType, type, tag)]
                    if (entry != null) {
                        if (entry.third != null) {
                            entry = null
                        }
                        if (entry != null && entry.third == null) {
                            cache[key] = entry.copy(third = translator)
                            val definition = entry.second.getOrNull(0) ?: return@search emptyList()
                            return@search listOf(Triple(entry.first, definition, translator))
                        }
                    }
                }
                // A full search over the binding map narrows in turn by context type (skipped for
                // anyType), argument type, type and tag (skipped for AnyTag), with StepFunction
                // stages between the filters.
                val spec = SearchSpec(contextType, argType, type, tag, 15)
                var matches: Sequence<Any?> = (tree.bindingMap as HashMap<*, *>).asSequence()
                val specContext = spec.contextType
                if (specContext != null && specContext != org.kodein.type.s_2.c) {
                    matches = matches.filter(TypeFilter(specContext, 0) as (Any?) -> Boolean)
                }
                matches = matches.flatMap(StepFunction(13) as (Any?) -> Sequence<Any?>)
                val specArg = spec.argType
                if (specArg != null) {
                    matches = SequenceSteps.expand(matches, ArgFilter(7, specArg, tree))
                }
                matches = matches.flatMap(StepFunction(14) as (Any?) -> Sequence<Any?>)
                val specType = spec.type
                if (specType != null) {
                    matches = matches.filter(TypeFilter(specType, 1) as (Any?) -> Boolean)
                }
                matches = matches.flatMap(StepFunction(15) as (Any?) -> Sequence<Any?>)
                val specTag = spec.tag
                if (specTag != AnyTag) {
                    matches = matches.filter(TagFilter(specTag, 11) as (Any?) -> Boolean)
                }
                val found = matches.map(StepFunction(16) as (Any?) -> Pair<BindingKey, ContextTranslator?>).toList()
                // Only a single match is cached. With several matches nothing is cached, and the
                // error below lists them all.
                if (found.size == 1) {
                    val (foundKey, translator) = found.single()
                    // A match without a cache entry throws tree.notFoundError.
                    val entry = cache[foundKey] ?: throw tree.notFoundError(foundKey, key)
                    cache[key] = entry.copy(third = translator)
                }
                val resolved = ArrayList<Triple<BindingKey, Definition, ContextTranslator?>>()
                for ((foundKey, translator) in found) {
                    val entry = cache[foundKey] ?: throw tree.notFoundError(foundKey, key)
                    val definition = entry.second.getOrNull(0)
                    // Matches whose entry has no definition are dropped from the results.
                    val triple = if (definition == null) null else Triple(foundKey, definition, translator)
                    if (triple != null) {
                        resolved.add(triple)
                    }
                }
                resolved
            }
            val node = container.node
            // With exactly one result, the code checks for recursion, translates the context, and
            // asks the binding for its factory.
            if (results.size == 1) {
                val (_, definition, translator) = results[0]
                if (node != null) {
                    var current: SearchNode = node
                    do {
                        // The parent chain of node holds the keys currently being resolved, so
                        // meeting key at override level 0 means this request depends on itself.
                        if (current.key == key && current.overrideLevel == 0) {
                            var cursor: SearchNode = node
                            var cursorKey: BindingKey
                            var cursorLevel: Int
                            // cursor climbs from node until it reaches the node holding key or the
                            // root, adding one display line per step. The recurring key's lines
                            // are appended after the loop.
                            while (true) {
                                val parent = cursor.parent
                                cursorKey = cursor.key
                                cursorLevel = cursor.overrideLevel
                                if (parent == null || key == cursorKey && cursorLevel == 0) {
                                    break
                                }
                                recursionLines = recursionLines + listOf(node.displayString(cursorKey, cursorLevel))
                                cursor = parent
                            }
                            val lines = recursionLines + listOf(node.displayString(cursorKey, cursorLevel)) +
                                node.displayString(key, node.overrideLevel)
                            val builder = StringBuilder()
                            // The first line is indented with spaces, the second starts with a
                            // corner and arrow, and later lines start with a bar, two more spaces
                            // per step and an arrow. A closing bottom line sized to the line count
                            // ends the drawing.
                            lines.forEachIndexed { index, line ->
                                builder.append("  ")
                                if (index != 0) {
                                    if (index != 1) {
                                        builder.append("  \u2551")
                                        builder.append("  ".repeat(index - 1))
                                        builder.append("\u255a>")
                                    } else {
                                        builder.append("  \u2554\u2569>")
                                    }
                                } else {
                                    builder.append("   ")
                                }
                                builder.append(line)
                                builder.append("\n")
                            }
                            val message = "Dependency recursion:\n" + builder.append("    \u255a")
                                .append("\u2550\u2550".repeat(lines.size - 1)).append("\u255d")
                            throw AppError(message)
                        }
                        val parent = current.parent ?: break
                        current = parent
                    } while (true)
                }
                // A translator may replace the context with a value of its scope type; a null
                // translation keeps the original context.
                var diContext = ContextValue(contextType, context)
                if (translator != null) {
                    val translated = translator.translate(DirectAccess.on(container, diContext), context)
                    val translatedContext = if (translated != null) ContextValue(translator.scopeType(), translated) else null
                    if (translatedContext != null) {
                        diContext = translatedContext
                    }
                }
                val definitionTree = definition.tree
                // The child SearchNode records key under the current node, so a nested request for
                // the same key is caught by the recursion check above.
                val childNode = SearchNode(key, 0, node)
                val direct = DirectAccess.on(DiContainer(definitionTree, childNode), diContext)
                val bindingContext = BindingContextImpl(direct, key, 0)
                return definition.binding.getFactory(key, bindingContext)
            }
            val diContext = ContextValue(contextType, context)
            val childNode = SearchNode(key, 0, node)
            DirectAccess.on(DiContainer(tree, childNode), diContext)
            // With no single result, any external source makes Outlines.sourceFailure build the
            // exception thrown, before the no-binding and ambiguity errors are reached.
            val sources = (tree.externalSources as ArrayList<*>).iterator()
            if (sources.hasNext()) {
                throw Outlines.sourceFailure(sources)
            }
            val registered = tree.registeredBindings as HashMap<*, *>
            // No results and no external sources throws "No binding found for" followed by the
            // key's description.
            if (results.isEmpty()) {
                throw AppError("No binding found for " + key.description)
            }
            // With several results, the error lists the matching bindings, then every registered
            // binding whose key is not among them.
            val matching = results.associate {
                val foundKey = it.first
                foundKey to cache[foundKey]!!.second
            }
            val others = LinkedHashMap<Any?, Any?>()
            for ((registeredKey, value) in registered) {
                if (!matching.keys.contains(registeredKey as BindingKey)) {
                    others[registeredKey] = value
                }
            }
            val count = matching.size
            val matchingText = BindingDescriptions.describe(matching, false, 8, KeyDescriber, BindingDescriber)
            val othersText = BindingDescriptions.describe(others, false, 8, KeyDescriber, BindingDescriber)
            throw AppError(
                "$count bindings found that match $key:\n" + matchingText + "Other bindings registered in DI:\n" + othersText
            )
        }

        @JvmStatic
        fun Fragment.findNavController(): NavigationController {
            // Climbs from this fragment through n0. At each step the fragment itself, then its
            // q().A, is checked for being a NavHostFragment, and the first one found supplies Q0.
            // A null Q0 throws NullPointerException.
            var fragment: Fragment? = this
            while (fragment != null) {
                if (fragment is NavHostFragment) {
                    return fragment.Q0
                        ?: throw NullPointerException("null cannot be cast to non-null type androidx.navigation.NavController")
                }
                val primary = fragment.q().A
                if (primary !is NavHostFragment) {
                    fragment = fragment.n0
                    continue
                }
                return primary.Q0
                    ?: throw NullPointerException("null cannot be cast to non-null type androidx.navigation.NavController")
            }

            // Without a host in the hierarchy, fall back to the fragment's view or its dialog window
            val hostView = x0
            // x0 is tried first, then the decor view of a DialogFragment's b1 window, and
            // ViewNavigation.find receives whichever view is found.
            if (hostView != null) {
                return ViewNavigation.find(hostView)
            }
            val dialogFragment = if (this is DialogFragment) this else null
            var decorView: View? = null
            if (dialogFragment != null) {
                val dialog = dialogFragment.b1
                if (dialog != null) {
                    val window = dialog.window
                    if (window != null) {
                        decorView = window.decorView
                    }
                }
            }
            // With no host, no view and no dialog window, IllegalStateException is thrown naming
            // the fragment.
            if (decorView == null) {
                throw IllegalStateException("Fragment $this does not have a NavController set")
            }
            return ViewNavigation.find(decorView)
        }

        /**
         * Binary search for the entry whose range, fontStart inclusive to fontEnd exclusive, holds
         * offset. An offset past the last fontEnd throws IllegalArgumentException, and an empty
         * list throws from last(). With entries [0,5) and [5,10), offset 7 gives 1; offset 10
         * matches none and gives binarySearch's negative result, -3.
         */
        @JvmStatic
        fun findLineIndexForOffset(offset: Int, lines: ArrayList<ParagraphInfo>): Int {
            val endOffset = lines.last().fontEnd
            if (offset > lines.last().fontEnd) {
                throw IllegalArgumentException("Index $offset should be less or equal than last line's end $endOffset")
            }

            // lines must be sorted and non-overlapping for the binary search to find the right
            // entry.
            val index = lines.binarySearch { line ->
                when {
                    line.fontStart > offset -> 1
                    line.fontEnd <= offset -> -1
                    else -> 0
                }
            }
            return index
        }

        @JvmStatic
        fun findParagraphByLineIndex(lineIndex: Int, lines: ArrayList<ParagraphInfo>): Int {
            return lines.binarySearch { line ->
                when {
                    line.startLineIndex > lineIndex -> 1
                    line.endLineIndex <= lineIndex -> -1
                    else -> 0
                }
            }
        }

        /**
         * A y at or below 0 maps to the first entry, and a y at or past the last bottom maps to
         * the last entry. Values in between are searched over top inclusive to bottom exclusive,
         * and a y in a gap between entries gives a negative result. With entries 0..20 and 20..50,
         * y 25 gives 1, y 60 gives 1 and y -5 gives 0.
         */
        @JvmStatic
        fun findParagraphByY(lines: ArrayList<ParagraphInfo>, y: Float): Int {
            if (y <= 0.0f) {
                return 0
            }
            if (y >= lines.last().bottom) {
                return lines.lastIndex
            }
            return lines.binarySearch { line ->
                when {
                    line.top > y -> 1
                    line.bottom <= y -> -1
                    else -> 0
                }
            }
        }

        /**
         * Calls onLine for each entry from the one holding the range start up to, but not
         * including, the first whose fontStart reaches the range end, skipping empty entries where
         * fontStart equals fontEnd. With entries [0,5), [5,10), [10,10) and range 3..8, the first
         * two are visited and the walk stops at the third because 10 >= 8.
         */
        @JvmStatic
        fun forEachLineInRange(
            lines: ArrayList<ParagraphInfo>,
            range: Long,
            onLine: (ParagraphInfo) -> Unit
        ) {
            var currentLineTopIndex = findLineIndexForOffset(TextRanges.start(range), lines)
            val size = lines.size
            while (currentLineTopIndex < size) {
                val line = lines[currentLineTopIndex]
                if (line.fontStart >= TextRanges.end(range)) break
                if (line.fontStart != line.fontEnd) {
                    onLine(line)
                }
                currentLineTopIndex++
            }
        }

        /**
         * Builds the back-arrow icon on a 24 by 24 viewport the first time and keeps it in
         * arrowBackIcon; later calls return that same instance.
         */
        @JvmStatic
        fun arrowBack(): VectorIcon {
            val cached = arrowBackIcon
            if (cached != null) {
                return cached
            }
            val builder = IconBuilder("Filled.ArrowBack", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
            val fillType = VectorDefaults.defaultFillType
            val fill = SolidFill(ColorValue.DEFAULT_FILL)
            // The outline mixes absolute and relative commands. The HorizontalLineTo nodes are
            // added straight to path.nodes, so their position among the builder calls decides
            // where they fall in the outline.
            val path = PathBuilder()
            path.moveTo(20.0f, 11.0f)
            val nodes = path.nodes
            nodes.add(HorizontalLineTo(7.83f))
            path.lineToRelative(5.59f, -5.59f)
            path.lineTo(12.0f, 4.0f)
            path.lineToRelative(-8.0f, 8.0f)
            path.lineToRelative(8.0f, 8.0f)
            path.lineToRelative(1.41f, -1.41f)
            path.lineTo(7.83f, 13.0f)
            nodes.add(HorizontalLineTo(20.0f))
            path.verticalLineToRelative(-2.0f)
            path.close()
            // addPath receives the finished node list, so every command, including close, must be
            // added before this call.
            IconBuilder.addPath(builder, nodes, fill)
            val icon = builder.build()
            arrowBackIcon = icon
            return icon
        }

        /**
         * Only an IdentifiedIntent carries an identifier; every other intent model gives null.
         */
        @JvmStatic
        fun PaymentIntentModel.intentIdentifier(): String? =
            if (this is IdentifiedIntent) this.identifier else null

        /**
         * Renders a binding as text: an optional prefix, the factory name, then braces around the
         * optional argument part and the created type. A scope other than NoScope gives
         * "scoped(S)."; otherwise a context type other than s_2.c gives "contexted<C>().", so a
         * scope wins over a context. For example: "contexted<C>().name { A -> T }", where C, A and
         * T are the h() texts of the types.
         */
        @JvmStatic
        fun describeBinding(binding: Binding): String {
            // The argument part is left out when the argument type equals org.kodein.type.s_2.b.
            val isUnitArg = binding.argType() == org.kodein.type.s_2.b
            var prefix = ""
            val argPart = if (!isUnitArg) binding.argType().h() + " -> " else ""
            val scope = if (binding.scope() is NoScope) null else binding.scope()
            if (scope != null) {
                prefix = "scoped(" + org.kodein.type.v_2.c(scope).h() + ")."
            } else if (binding.contextType() != org.kodein.type.s_2.c) {
                prefix = "contexted<" + binding.contextType().h() + ">()."
            }
            return prefix + binding.factoryName() + " { " + argPart + binding.createdType().h() + " }"
        }

        /** Follows the keys of [path] through nested objects and returns the string found at the last key. */
        @JvmStatic
        fun findStringAtPath(path: String?, json: JSONObject): String? {
            // A null path gives null without reading json.
            if (path == null) {
                return null
            }
            // Regex matches are turned into keys by MATCH_TO_KEY and passed through
            // SelectedSequence with StepFunction(26). Entries for which IS_SKIPPED is true are
            // then dropped.
            val matches = Regex("[*([A-Za-z_0-9]+)]*").findAll(path)
                .map(PathLambdas.MATCH_TO_KEY as (MatchResult) -> Any?)
            val selected = SelectedSequence(matches, StepFunction(26))
            val keys = selected.filterNot(PathLambdas.IS_SKIPPED as (Any?) -> Boolean).toList()
            var current = json
            var i = 0
            // Descent stops at the first key whose value in the current object is a String. A key
            // holding another object moves current into it, and a key that is missing or holds
            // some other value is passed over without moving.
            while (i < keys.size && current.opt(keys[i] as String) !is String) {
                val key = keys[i] as String
                if (current.has(key)) {
                    val child = current.optJSONObject(key)
                    if (child != null) {
                        current = child
                    }
                }
                i++
            }
            // The last key is looked up in the object where descent stopped. For keys a and b with
            // json {"a":{"b":"x"}}, descent enters a, stops at b and returns "x"; a value that is
            // not a String gives null.
            val value = current.opt(keys[keys.size - 1] as String)
            return value as? String
        }

        /**
         * Uses the same scheme as hashIntArray, but each byte is sign-extended by toInt, so a
         * negative byte flips the high bits. For [-1], the hash starts at 2, then 2*257 = 514, and
         * 514 xor -1 = -515.
         */
        @JvmStatic
        fun hashByteArray(array: ByteArray?): Int {
            if (array == null) {
                return 0
            }
            var length = array.size
            var hash = length + 1
            while (--length >= 0) {
                hash = (hash * 257) xor array[length].toInt()
            }
            return hash
        }
    }
}
