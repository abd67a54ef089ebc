/*
 * Holds many single-argument handlers in one callable object. In each branch, kind picks the
 * handler, which casts captured and the call argument p1 to the types that branch needs. The
 * handler then either runs side effects and returns Unit or true, or builds and returns a new
 * value. Kinds 0 to 28 have their own branches, and any other kind falls to the final one. If
 * kind, captured and p1 do not match, a cast throws when invoke runs.
 */
package app.lanrevan

import android.net.Uri
import android.os.Bundle
import android.os.CancellationSignal
import androidx.fragment.app.FragmentContainerView
import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionStatus
import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionStatusCode
import com.stripe.android.stripecardscan.cardscan.CardScanActivity
import kotlin.jvm.internal.Lambda
import org.json.JSONObject

/**
 * Single-argument handlers merged into one class; [kind] selects the branch and [captured]
 * is the value that branch works on.
 */
@Suppress("UNCHECKED_CAST")
class ActionDispatcher(
    @JvmField val captured: Any?,
    @JvmField val kind: Int,
) : Lambda<Any?>(1), (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            // The signal is cancelled only for a non-null Throwable; a null argument does nothing.
            if ((p1 as Throwable?) != null) {
                (captured as CancellationSignal).cancel()
            }
            Unit
        }
        1 -> {
            (p1 as Number).toFloat()
            (captured as P1.b_2).i0(B0.F1_2.a)
        }
        2 -> {
            B1.s_2.f(p1 as B1.j, (captured as B1.g_2).a)
            Unit
        }
        // Adds the Float that invoking captured gives to the list argument, then returns true.
        3 -> {
            (p1 as MutableList<Float>).add(
                (captured as o0.O_2).invoke() as Float,
            )
            true
        }
        // captured is a two-argument function, applied to p1 and a newly built B3.l_2(null); its
        // result is returned.
        4 -> (captured as (B3.H_2, B3.l_2) -> B3.H_2)(
            p1 as B3.H_2,
            B3.l_2(null),
        )
        // Ignores both p1 and captured.
        5 -> B3.n_2.No
        6 -> B3.m_2.k(captured as Bundle, p1 as B3.H_2, false)
        7 -> p1.let {
            val key: String = it as String
            // p1 is used as a key into the captured JSONObject. get throws JSONException when the
            // key is absent, and the value is turned into text before both are passed to vh.m_2.
            val value: String = (captured as JSONObject).get(key).toString()
            vh.m_2(key, value)
        }
        8 -> Bf.x_2.a(p1 as Bf.x_2, false, captured as uf.l_2, false, false, 26)
        9 -> (captured as CardScanActivity).let {
            cj.D_2.F(Bg.c_2(it, null))
            it.b0.v(com.stripe.android.stripecardscan.scanui.a_2.a)
            it.closeScanner()
            Unit
        }
        10 -> {
            val result: Any? = (p1 as vh.p_2).a
            // A null error from vh.p_2.a means success, and the raw result then goes to e.
            // Otherwise the error goes to f.a with an "Error: " prefix and, through uf.m_2.a, to
            // h.
            val error = vh.p_2.a(result)
            val target = captured as Cf.Z_2
            if (error == null) {
                target.e(result as Tf.t_2)
            } else {
                target.f.a("Error: ", error)
                target.h(uf.m_2.a(error))
            }
            Unit
        }
        11 -> {
            (captured as Hj.o_2).cancel()
            Unit
        }
        12 -> {
            Ej.f_2.b(captured as Cj.P_2)
            Unit
        }
        13 -> (p1 as He.m_2).let {
            // The copy keeps the first four components and replaces the fifth with a wrapper
            // around captured.
            it.copy(it.component1(), it.component2(), it.component3(), it.component4(), He.n_2(captured as Ye.h_2))
        }
        14 -> (p1 as He.m_2).let {
            // c must be non-null here, or !! throws NullPointerException.
            val di = it.c!!
            val fragment = (captured as Uri).fragment
            it.copy(
                it.component1(),
                false,
                it.component3(),
                He.l_2.INTERMEDIATE_DEEPLINK,
                He.o_2("${di.u0}&startPolling=true&$fragment"),
            )
        }
        15 -> (p1 as I1.L_2).let {
            // The request is rebuilt with its first field null and the others copied, sent through
            // captured, and the value of the response is returned.
            I1.L_2(null, it.b, it.c, it.d, it.e).let { request ->
                (captured as I1.o_2).a(request).value
            }
        }
        16 -> (p1 as ge.p_2).let { segment ->
            segment.a.E((captured as O3.e_2).m(), null)
            Unit
        }
        17 -> {
            (captured as Af.c_2).invoke()
            Unit
        }
        18 -> (p1 as Oe.v_2).let {
            // Takes a.c from every item captured supplies, converts the list with wh.q_2.M0 and
            // stores it as the fourth component of the copy.
            val values = (captured as Oe.t_2).a().map { item -> (item as Oe.s_2).a.c }
            it.copy(it.component1(), it.component2(), it.component3(), wh.q_2.M0(values))
        }
        19 -> {
            (p1 as c1.Q_2).f(((captured as d0.G_2).getValue() as Number).toFloat())
            Unit
        }
        20 -> (p1 as jh.v_2).let { host ->
            val preferred = (captured as Qf.i_2).f
            // Uses captured's f when it is non-null and falls back to the host argument otherwise;
            // branch 25 works the same way.
            preferred?.let { Qf.n_2(it) } ?: Qf.n_2(host)
        }
        21 -> {
            // The captured status code is wrapped in a new MeetingSessionStatus before d reports
            // it.
            val status = MeetingSessionStatus(captured as MeetingSessionStatusCode)
            (p1 as Qd.a_2).d(status)
            Unit
        }
        22 -> {
            (p1 as Qd.a_2).b(true)
            val slot = captured as B0.D_2
            (slot.a as b4.c_2).t(
                "DefaultAudioClientObserver",
                "Primary meeting demotion occurred from audio (on reconnect) but no primary meeting demotion callback is set",
            )
            Unit
        }
        23 -> {
            (p1 as Y3.a_2).b(captured as Array<E3.g_2>)
            Unit
        }
        24 -> {
            (p1 as Y3.a_2).e(captured as Array<E3.u_2>)
            Unit
        }
        25 -> (p1 as jh.v_2).let { host ->
            val preferred = ((captured as ph.a_2).get() as Pf.a_2).f
            preferred?.let { me.N_2(it) } ?: me.N_2(host)
        }
        26 -> (p1 as FragmentContainerView).let { view ->
            val manager = captured as androidx.fragment.app.b0_2?
            val fragment = manager?.F(view.id)
            // The fragment is removed only when the view's id resolves to one and S() on the
            // manager is false. A null manager skips the removal.
            if (fragment != null && manager != null && !manager.S()) {
                val transaction = androidx.fragment.app.a_2(manager)
                transaction.j(fragment)
                transaction.g()
            }
            Unit
        }
        27 -> (p1 as P1.b_2).let { image ->
            (captured as app.functions.I_2).Y(image)
            Unit
        }
        28 -> (p1 as a1.x_2).let {
            if (it.b()) {
                (captured as Af.c_2).invoke()
            }
            Unit
        }
        else -> {
            (captured as Se.j).invoke(p1 as Ze.g0_2, false)
            Unit
        }
    }
}
