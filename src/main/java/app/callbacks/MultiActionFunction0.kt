/*
 * Packs many unrelated zero-argument callbacks into one class. The integer kind picks a branch in
 * invoke, and first and second carry that branch's inputs, cast to the types it expects. A
 * mismatched kind and argument pair therefore fails with a ClassCastException only when invoked.
 * Branches cover a text magnifier center, sheet and swipe state changes, analytics events, an HTTP
 * request, and HTTP/2 settings and stream callbacks. Kind 13 schedules a kind-11 instance of this
 * class, and the two share the merged settings through one ObjectRef.
 */
package app.callbacks

import A0.i0_2
import A0.l0_2

import B0.T0_2
import B0.c1_2
import B0.d1_2
import B0.u1_2

import Ff.V2_2
import Ff.m2_2

import I0.H0_2

import Ze.m1_2

import android.content.Context
import android.content.Intent

import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.lifecycle.B0_2
import androidx.lifecycle.G0_2

import com.stripe.android.payments.bankaccount.ui.CollectBankAccountActivity
import com.stripe.android.ui.core.cardscan.CardScanActivity

import java.io.Closeable
import java.io.IOException
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

import ui.Q0_2

/**
 * Any kind outside 0 through 28 reaches the final else branch.
 */
class MultiActionFunction0(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : () -> Any? {
    /**
     * Selects kind 15, whose branch calls navigator.d with entry; the Boolean does not change what
     * invoke does.
     */
    constructor(navigator: Q2.r_2, entry: Q2.o_2, @Suppress("UNUSED_PARAMETER") flag: Boolean) : this(
        kind = 15,
        first = navigator,
        second = entry
    )

    /**
     * Selects kind 5, whose branch first sets the state's value to false and then calls action
     * with true, in that order.
     */
    constructor(action: Function1<*, *>, state: I0.a0_2) : this(
        kind = 5,
        first = action,
        second = state
    )

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        return when (kind) {
            // Starts from the packed unspecified value. It replaces that value only when a layout
            // result, non-empty layout text, a mapped handle, the display text and the layout text
            // are all present; otherwise the unspecified value is returned.
            0 -> {
                val value = ((second as I0.a0_2).value as P1.j).a
                val textFieldValue = first as i0_2
                val textLayoutResult = textFieldValue.i()
                // Both packed halves are NaN when no position can be given
                var center = 9205357640488583168L
                if (textLayoutResult != null) {
                    val layoutResult = textFieldValue.d?.a?.a
                    if (layoutResult != null && layoutResult.a.length != 0) {
                        val handle = (textFieldValue.o as H0_2).value as ui.Y_2?
                        val handleMapping = if (handle == null) -1 else l0_2.`$SwitchMap$t0$Y_2`[handle.ordinal]
                        if (handleMapping != -1) {
                            // Mappings 1 and 2 read the high 32 bits of the packed l().b, mapping
                            // 3 reads the low 32 bits, and any other mapping throws H4.b_2.
                            val baseAdjustment = when (handleMapping) {
                                1, 2 -> {
                                    val offset = textFieldValue.l().b shr 32
                                    offset.toInt()
                                }

                                3 -> {
                                    val offset = textFieldValue.l().b and 0xFFFFFFFFL
                                    offset.toInt()
                                }

                                else ->
                                    throw H4.b_2(0)
                            }
                            val text: Q0_2? = textFieldValue.d?.d()
                            if (text != null) {
                                val reverceString = textFieldValue.d?.a?.a
                                if (reverceString != null) {
                                    val position = textFieldValue.b.D(baseAdjustment)
                                    val fixedoffset = R.e_2.o(position, 0, reverceString.a.length)
                                    val lastPosition = b1.c_2.e(text.d(textLayoutResult.a))
                                    val paragraph = text.a
                                    val whichLine = paragraph.f(fixedoffset)
                                    val startLineBaseX = paragraph.g(whichLine)
                                    val endLineBaseX = paragraph.h(whichLine)
                                    val targetedLine = R.e_2.n(
                                        lastPosition,
                                        min(startLineBaseX, endLineBaseX),
                                        max(startLineBaseX, endLineBaseX)
                                    )
                                    // The center is set when P1.j.a(value, 0L) holds or when the
                                    // gap between lastPosition and targetedLine is at most half of
                                    // value's high 32 bits. For example, with a high half of 100
                                    // the limit is 50: a gap of 50 sets the center, while a gap of
                                    // 60 leaves it unspecified.
                                    if (P1.j.a(value, 0L) ||
                                        !(abs(lastPosition - targetedLine) > (value shr 32).toInt() / 2)
                                    ) {
                                        val line = paragraph.b
                                        val startLineHeight = line.d(whichLine)
                                        // The second coordinate lands midway between the line's
                                        // two values; for example, 40 and 60 give (60 - 40) / 2 +
                                        // 40 = 50.
                                        val boostOffset = (line.b(whichLine) - startLineHeight) / 2
                                        center = Nj.l_2.e(targetedLine, boostOffset + startLineHeight)
                                    }
                                }
                            }
                        }
                    }
                }
                // The result is always a b1.c_2, holding either the computed center or the
                // unspecified value.
                b1.c_2(center)
            }
            // Runs the first action, then the keyboard step only when a controller was supplied; a
            // null controller is skipped.
            1 -> {
                (first as Af.c_2).invoke()
                val keyboardController = second as SoftwareKeyboardController?
                if (keyboardController != null) {
                    (keyboardController as v1.n0_2).a()
                }
                Unit
            }
            // When the anchors give a position for target that is not NaN, the state's l and m
            // values are set to that position and to 0, and l(null) is called. k(target) runs in
            // every case, after those updates.
            2 -> {
                val swipeDismissState = first as B0.D_2
                val anchoredState = swipeDismissState.n as B0.B_2
                val anchors: u1_2 = swipeDismissState.e()
                val target = second
                val swipeDimension = anchors.c(target)
                if (!swipeDimension.isNaN()) {
                    val swipeableState = anchoredState.a
                    (swipeableState.l as androidx.compose.runtime.J_2).z(swipeDimension)
                    (swipeableState.m as androidx.compose.runtime.J_2).z(0.0f)
                    swipeDismissState.l(null)
                }
                swipeDismissState.k(target)
                Unit
            }
            // Asks the sheet's confirm callback whether Closed is allowed, and only then passes a
            // T0_2 for the sheet to cj.D_2.A with the value in second. The branch returns true
            // whether or not the change is confirmed.
            3 -> {
                val sheetState = first as c1_2
                val confirmStateChange =
                    (sheetState.a.d as Function1<Any?, Any?>).invoke(d1_2.Closed) as Boolean
                if (confirmStateChange)
                    cj.D_2.A(second as cj.A_2, null, null, T0_2(sheetState, null), 3)
                true
            }
            // Builds a new c1_2 from the d1_2 state and the confirm callback.
            4 -> { c1_2(first as d1_2, second as Function1<Any?, Any?>) }
            5 -> {
                (second as I0.a0_2).value = false
                (first as Function1<Any?, Any?>).invoke(true)
                Unit
            }
            6 -> {
                // Sends the request over HttpURLConnection and logs the response
                val executor = first as De.s_2
                val request = second as De.C_2
                val requestUrl = request.j()
                val urlConnection: URLConnection = URL(requestUrl).openConnection()
                val connection = urlConnection as HttpURLConnection
                // Both timeouts come from De.m_2, so every request made here shares the same
                // connect and read limits.
                connection.connectTimeout = De.m_2.a
                connection.readTimeout = De.m_2.b
                connection.useCaches = request.i()
                // Common headers from e() are set before any POST-only headers, so a key repeated
                // in g() replaces the earlier value.
                connection.requestMethod = request.f().a()
                for (entry in request.e().entries) {
                    connection.setRequestProperty(entry.key as String, entry.value as String)
                }
                // Only POST enables output, adds the extra headers and writes the body through n.
                // use closes the stream even if n throws.
                if (De.G_2.POST == request.f()) {
                    connection.doOutput = true
                    val extraHeaders = request.g()
                    if (extraHeaders != null) {
                        for (entry in extraHeaders.entries) {
                            connection.setRequestProperty(entry.key as String, entry.value as String)
                        }
                    }
                    connection.outputStream.use { output: OutputStream ->
                        request.n(output)
                    }
                }
                val connectionWrapper = De.F_2(connection)
                val url = request.j()
                val logger = executor.e
                // Collects any failure of the response read so it can be logged once before it is
                // rethrown.
                val result = runCatching {
                    val response = connectionWrapper.b()
                    logger.d(response.toString())
                    response
                }
                // On success the response is returned directly. On failure, an IOException is
                // rethrown as the result of m3.i_2.n with the URL, and any other error is rethrown
                // unchanged.
                val error = result.exceptionOrNull() ?: return result.getOrThrow()
                logger.a("Exception while making Stripe API request", error)
                if (error is IOException) {
                    throw m3.i_2.n(error, url)
                }
                throw error
            }
            7 -> {
                val intentParams = first as Ff.t_2
                // The type comes from the nested params when present. Otherwise the source params'
                // a is kept if it is one of the listed values, becomes "unknown" if it is not, and
                // stays null when there are no source params. For example, "sofort" stays "sofort"
                // while an unlisted value becomes "unknown".
                val paymentMethodType: String? = intentParams.a?.a ?: run {
                    val sourceParams: m2_2? = intentParams.c
                    if (sourceParams != null) {
                        when (sourceParams.a) {
                            "ideal" -> "ideal"
                            "eps" -> "eps"
                            "p24" -> "p24"
                            "multibanco" -> "multibanco"
                            "bancontact" -> "bancontact"
                            "sepa_debit" -> "sepa_debit"
                            "sofort" -> "sofort"
                            "card" -> "card"
                            "three_d_secure" -> "three_d_secure"
                            "alipay" -> "alipay"
                            "wechat" -> "wechat"
                            "giropay" -> "giropay"
                            else -> "unknown"
                        }
                    } else {
                        null
                    }
                }
                // Kinds 7 to 10 each build one event from the executor's request factory and hand
                // it to the same executor's e. They differ only in event type and in which of
                // product usage, payment method type and token type they supply.
                val analyticEventRequestExecutor = second as If.B_2
                val apiRequestFactory = analyticEventRequestExecutor.g
                val event = If.i_2.c(
                    apiRequestFactory, If.d_2.PaymentIntentConfirm, null, paymentMethodType, null, null, 26
                )
                analyticEventRequestExecutor.e.a(event)
                Unit
            }
            8 -> {
                val analyticEventRequestExecutor = first as If.B_2
                val apiRequestFactory = analyticEventRequestExecutor.g
                val paymentMethodParams = (second as Ff.u_2).c
                val paymentMethodType: String? = paymentMethodParams?.a
                val event = If.i_2.c(
                    apiRequestFactory, If.d_2.SetupIntentConfirm, null, paymentMethodType, null, null, 26
                )
                analyticEventRequestExecutor.e.a(event)
                Unit
            }
            9 -> {
                val analyticEventRequestExecutor = first as If.B_2
                val apiRequestFactory = analyticEventRequestExecutor.g
                val paymentMethodCreateParams = second as Ff.u1_2
                val paymentMethodType = paymentMethodCreateParams.a
                val productUsageTokens = paymentMethodCreateParams.a()
                val event = If.i_2.c(
                    apiRequestFactory, If.d_2.PaymentMethodCreate, productUsageTokens, paymentMethodType, null, null, 24
                )
                analyticEventRequestExecutor.e.a(event)
                Unit
            }
            10 -> {
                val analyticEventRequestExecutor = first as If.B_2
                val apiRequestFactory = analyticEventRequestExecutor.g
                val tokenParams = second as Ff.q_2
                val productUsageTokens = tokenParams.b
                val tokenType: V2_2 = tokenParams.a
                val event = If.i_2.c(
                    apiRequestFactory, If.d_2.TokenCreate, productUsageTokens, null, tokenType, null, 20
                )
                analyticEventRequestExecutor.e.a(event)
                Unit
            }
            // Runs as the task scheduled by kind 13 and reads the merged settings from the
            // ObjectRef that kind 13 filled before scheduling.
            11 -> {
                val connection = first as Kj.r_2
                connection.a.a(connection, (second as Ref.ObjectRef<*>).element as Kj.E_2)
                Unit
            }
            12 -> {
                val connection = first as Kj.r_2
                // An IOException from the listener is logged at level 4 with the connection's c,
                // and then h2Stream.c is called with PROTOCOL_ERROR. An IOException from that call
                // is swallowed, so the branch still returns Unit.
                try {
                    connection.a.b(second as Kj.A_2)
                } catch (e: IOException) {
                    val message = "Http2Connection.Listener failure for " + connection.c
                    Nj.n_2.i(4, message, e)
                    try {
                        val h2Stream = second as Kj.A_2
                        val failErrorCode = Kj.c_2.PROTOCOL_ERROR
                        h2Stream.c(failErrorCode, e)
                    } catch (ignored: IOException) {
                    }
                }
                Unit
            }
            13 -> {
                // Merges the new peer settings, acknowledges them and grows each stream's window by the difference
                val reader = first as Ii.D_2
                val peerSettings = second as Kj.E_2
                val newPeerSettings = Ref.ObjectRef<Any?>()
                val connection = reader.c as Kj.r_2
                var streams: Array<Kj.A_2>? = null
                val delta: Long
                // Holds n0 and then the connection, so the merge, the stream snapshot, the
                // settings swap and the scheduling of the kind-11 task happen together. The write
                // to n0 happens while n0 is still held.
                synchronized(connection.n0) {
                    synchronized(connection) {
                        val previous = connection.i0
                        val merged = Kj.E_2()
                        merged.b(previous)
                        merged.b(peerSettings)
                        newPeerSettings.element = merged
                        // delta is the change in a() from the previous settings to the merged
                        // ones; for example, 100 before and 150 after gives 50, and a shrink gives
                        // a negative delta.
                        delta = merged.a().toLong() - previous.a()
                        // Streams are snapshotted only for a nonzero delta with at least one
                        // stream, so otherwise streams stays null and no stream is touched.
                        if (delta != 0L && !connection.b.isEmpty()) {
                            streams = connection.b.values.toTypedArray()
                        }
                        connection.i0 = newPeerSettings.element as Kj.E_2
                        Gj.c_2.c(
                            connection.Z,
                            connection.c + " onSettings",
                            0L,
                            MultiActionFunction0(11, connection, newPeerSettings),
                            6
                        )
                    }
                    try {
                        connection.n0.b(newPeerSettings.element as Kj.E_2)
                    } catch (e: IOException) {
                        // An IOException while writing the merged settings is passed to
                        // connection.c instead of escaping the branch.
                        connection.c(e)
                    }
                }
                // Streams are updated after both connection locks are released, each under its own
                // monitor. Every stream's e moves by delta, but waiters are woken only when delta
                // is positive.
                streams?.let { settingsState ->
                    val iterator = settingsState.iterator()
                    while (iterator.hasNext()) {
                        val stream = iterator.next()
                        synchronized(stream) {
                            stream.e += delta
                            if (delta > 0L) {
                                (stream as java.lang.Object)
                                    .notifyAll()
                            }
                        }
                    }
                }
                Unit
            }
            14 -> {
                (first as Function1<Any?, Any?>).invoke(second as m1_2)
                Unit
            }
            15 -> {
                (first as Q2.r_2).d(second as Q2.o_2)
                Unit
            }
            16 -> {
                (first as Function1<Any?, Any?>).invoke(second as Throwable)
                Unit
            }
            17 -> {
                (first as R2.j).b().e(second as Q2.o_2, false)
                Unit
            }
            18 -> {
                (first as Se.j).invoke(second as Ze.g0_2, true)
                Unit
            }
            // Runs the action before a1.i_2.a on second; kind 20 reverses this and calls a1.i_2.a
            // before the Se.t_2 step.
            19 -> {
                (first as Af.c_2).invoke()
                a1.i_2.a(second as a1.i_2)
                Unit
            }
            20 -> {
                a1.i_2.a(first as a1.i_2)
                (second as Se.t_2).e(Se.e_2.d)
                Unit
            }
            21 -> {
                (first as Function1<Any?, Any?>).invoke(second as Ze.g0_2)
                Unit
            }
            // Builds a contract from the configuration, wraps a launcher for the activity and that
            // contract in E4.i_2, and returns the Sf.a_2 built from it.
            22 -> {
                val configuration = second as Cf.F_2
                val contract = Sf.b_2(configuration)
                val activity = first as CollectBankAccountActivity
                val launcherSource = Rh.e_2(activity, contract)
                val launcherHolder = E4.i_2(launcherSource)
                Sf.a_2(launcherHolder)
            }
            // Passes the first ref's Closeable to Ej.f_2.b, then the second ref's connection only
            // when it is not null.
            23 -> {
                Ej.f_2.b((first as Ref.ObjectRef<*>).element as Closeable)
                val connection = (second as Ref.ObjectRef<*>).element as Hj.p_2?
                if (connection != null) {
                    Ej.f_2.b(connection)
                }
                Unit
            }
            // Builds the intent from the Context in second, targeting CardScanActivity, and passes
            // it to first.
            24 -> {
                (first as e.i_2).a(Intent(second as Context, CardScanActivity::class.java))
                Unit
            }
            25 -> {
                val viewModel = first as Vf.N_2
                val eventMetadata = second as Vg.e_2
                // Passes a Vf.L_2 for the view model and metadata to cj.D_2.A, together with the
                // value r0_2.i derives from the view model.
                cj.D_2.A(androidx.lifecycle.r0_2.i(viewModel), null, null, Vf.L_2(viewModel, eventMetadata, null), 3)
                Unit
            }
            26 -> {
                a1.i_2.a(first as a1.i_2)
                (second as L9.c_2).invoke()
                Unit
            }
            27 -> {
                a1.i_2.a(first as a1.i_2)
                (second as Bf.e_2).invoke()
                Unit
            }
            // Returns the owner's own default factory when the owner is an s_2 with a non-null
            // factory, and otherwise falls back to the default factory of first.
            28 -> {
                val owner = (second as vh.i_2).value as G0_2
                val factoryOwner = owner as? androidx.lifecycle.s_2
                val ownerFactory: B0_2? = factoryOwner?.defaultViewModelProviderFactory
                if (ownerFactory != null) {
                    return ownerFactory
                }
                (first as X8.a_2).defaultViewModelProviderFactory
            }
            else -> {
                (first as Z0.b_2).g0.invoke(second as Z0.c_2)
                Unit
            }
        }
    }
}
