/*
 * Keeps three captured values and a numeric selector, and on each invoke runs the one branch of a
 * when-expression that the selector picks, casting the argument and the captured values to the
 * types that branch expects. The constructors differ only in which parameter lands in which slot
 * and whether the selector is passed in or fixed. The branches read the slots back by position, so
 * a constructor and the branch it feeds must agree on slot order. Casts are not checked at
 * construction; a mismatch surfaces as an exception only when invoke runs.
 */
package app.ui.compose

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import androidx.compose.material.ModalBottomSheetState
import androidx.fragment.app.FragmentActivity
import B0.Z_2
import B0.c1_2
import B0.d1_2
import com.segment.analytics.kotlin.core.Settings
import com.stripe.android.paymentsheet.addresselement.AddressElementActivity
import java.io.Serializable
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kotlin.math.abs

/**
 * Single-argument function whose behaviour is selected by [kind]; [first], [second] and [third]
 * hold the values it works on.
 */
class DispatchingLambda : Lambda<Any?>, Function1<Any?, Any?> {
    /**
     * Selects the branch of invoke: values 0 to 28 have their own branch, and any other value,
     * including the 29 set by the list constructor, runs the else branch.
     */
    val kind: Int
    val first: Any?
    val second: Any?
    val third: Any?

    constructor(modifier: V0.q_2?, placeable: s1.X_2?, density: s1.K_2?, kind: Int) : super(1) {
        // Slots are filled in parameter order, and the caller chooses kind.
        this.kind = kind
        first = modifier
        second = placeable
        third = density
    }

    /**
     * Fixes kind to 16. In branch 16, second is the target that ends the search with false, first
     * supplies the root compared against, and third is the predicate called for any other target.
     */
    constructor(focusTarget: app.ui2.A_2?, owner: a1.n_2?, function: Function1<*, *>?) : super(1) {
        kind = 16
        second = focusTarget
        first = owner
        third = function as Lambda<*>?
    }

    /**
     * The order is swapped: the first parameter goes to second and the second to first, so callers
     * pass (second, first, third, kind).
     */
    constructor(secondValue: Any?, firstValue: Any?, thirdValue: Any?, kind: Int) : super(1) {
        this.kind = kind
        second = secondValue
        first = firstValue
        third = thirdValue
    }

    /**
     * Kind 29 has no named branch, so invoke runs the else branch. There, list holds the items
     * iterated, selected is the one handled last, and state is read at the end.
     */
    constructor(list: ArrayList<*>?, selected: m0.q_2?, flag: Boolean, state: I0.a0_2?) : super(1) {
        kind = 29
        second = list
        first = selected
        third = state
    }

    /**
     * Kind 25 reads d0 and e0 from the node in first, passes the density in third to d0, and
     * places the placeable in second.
     */
    constructor(node: l0.N_2?, density: s1.K_2?, placeable: s1.X_2?) : super(1) {
        kind = 25
        first = node
        third = density
        second = placeable
    }

    /**
     * The order is (second, third, first). This matches branches 24, 26 and 27, which take a
     * config from first, the placeable from second and the density from third.
     */
    constructor(placeable: s1.X_2?, density: s1.K_2?, value: Any?, kind: Int) : super(1) {
        this.kind = kind
        second = placeable
        third = density
        first = value
    }

    /**
     * Every branch yields a value. Most yield Unit, while others return the result of their last
     * call, such as a new state, a Bundle, a Boolean or a traversal decision.
     */
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val scope = p1 as s1.W
            val measured = second as s1.X_2
            // Chooses the gap token by width. If s0 returns 10 for Z_2.a, a measured.a of 21 takes
            // Z_2.b and a measured.a of 20 takes Z_2.c.
            val gap = if (measured.a > (third as s1.K_2).s0(Z_2.a) * 2) Z_2.b else Z_2.c
            val value = first as s1.X_2
            s1.W.f(scope, value, 0, 0)
            // The vertical offset uses integer division, so a measured.b of 5 gives -2.
            s1.W.f(scope, measured, third.s0(gap) + value.a, -measured.b / 2)
            Unit
        }

        1 -> {
            val scope = p1 as B1.j
            B1.q_2.d.a(scope, second as String)
            val param = first as c1_2
            // The extra property on scope is added only while the state held by param equals Open;
            // in any other state only the string description is set.
            if ((param.a.g as I0.H0_2).value as d1_2 == d1_2.Open) {
                val source = third as cj.A_2
                scope.g(B1.i_2.t, B1.a_2(null, A0.n0_2(3, param, source)))
            }
            Unit
        }

        2 -> {
            val graphics = p1 as c1.Q_2
            // The same state in first feeds both h and j, so both receive one number; third feeds
            // b, and second supplies the packed field a for p.
            graphics.h(((first as d0.j0_2).value as Number).toFloat())
            graphics.j(((first as d0.j0_2).value as Number).toFloat())
            graphics.b(((third as d0.j0_2).value as Number).toFloat())
            graphics.p(((second as I0.a0_2).value as c1.X_2).a)
            Unit
        }

        3 -> {
            val state = p1 as B3.H_2
            // Any tag already stored in third for this state is carried into the new failure; a
            // null map or a missing entry passes null.
            val existingTag = ((third as Oh.u_2?)?.get(state) as B3.b_2?)?.a()
            val failure = B3.g_2(existingTag, first as Throwable?)
            (second as Function2<Any?, Any?, Any?>).invoke(state, failure) as B3.H_2
        }

        4 -> {
            val state = p1 as B3.H_2
            // The keys are fixed strings that restoring code must match. Args are optional, but
            // when present they are tested as Parcelable first and Serializable second, so an
            // object that is both is stored as Parcelable; any other type throws
            // IllegalStateException.
            Bundle().apply {
                putBundle("mvrx:saved_instance_state", B3.m_2.i(state, false))
                putSerializable("mvrx:saved_viewmodel_class", second as Class<*>?)
                putSerializable("mvrx:saved_state_class", first as Class<*>?)
                third?.let {
                    if (it is Parcelable) {
                        putParcelable("mvrx:saved_args", it)
                    } else if (it is Serializable) {
                        putSerializable("mvrx:saved_args", it)
                    } else {
                        throw IllegalStateException("Args must be parcelable or serializable")
                    }
                }
            }
        }

        5 -> {
            val builder = p1 as app.functions.K_2
            // The size is read fresh from the supplier on every call. A width of zero or less
            // skips clipping and only runs builder.b().
            val boxToIncrement = ((second as F0.m_2).invoke() as b1.f_2).a
            val width = b1.f_2.d(boxToIncrement)
            if (width > 0.0f) {
                val outlinePadding = builder.i0(E0.l0_2.a_4)
                val padding = first as l0.P_2
                val startPadding = builder.i0(padding.c(builder.layoutDirection))
                val endPadding = builder.i0(padding.b(builder.layoutDirection))
                val roundedWidth = Jh.a_2.h0(width)
                val canvasScope = builder.a
                val available = Jh.a_2.h0(b1.f_2.d(canvasScope.c()) - startPadding - endPadding)
                // The aligner in third positions the rounded width inside the space left after
                // both paddings, and the start padding is then added back.
                val start = (third as V0.c_2).a(roundedWidth, available, builder.layoutDirection) + startPadding
                val half = width / 2
                val center = start + half
                // center minus half is start and center plus half is start plus width. For
                // example, width 40, start 16 and outlinePadding 4 pass 12 and 60 to k and l.
                val left = R.e_2.k(center - half - outlinePadding, 0.0f)
                val right = R.e_2.l(center + half + outlinePadding, b1.f_2.d(canvasScope.c()))
                val height = b1.f_2.b(boxToIncrement)
                // The vertical clip is centred on zero, so a height of 20 gives -10 to 10.
                val top = -height / 2
                val bottom = height / 2
                val drawContext = canvasScope.b
                // The size is saved before the clip and restored in finally, so an exception from
                // builder.b() still leaves the earlier size in place.
                val previousSize = drawContext.x()
                drawContext.o().h()
                try {
                    // Clip out the gap in the outline before drawing the content.
                    (drawContext.b as Rk.g_2).a(left, top, right, bottom, 0)
                    builder.b()
                } finally {
                    c0.a_2.y(drawContext, previousSize)
                }
            } else {
                builder.b()
            }
            Unit
        }

        6 -> {
            val url = (first as Qe.g_2).e
            (second as v1.V0_2).a(url)
            val onBottomReached = third as Function0<*>
            // second receives the url before the callback in third runs.
            onBottomReached()
            Unit
        }

        7 -> {
            val cancelled = second as I0.a0_2
            val isCancelled = cancelled.value as Boolean
            val navigator = third as R2.f_2
            val entries = first as I0.a0_2
            // Only when the cancelled flag is set is each entry passed to the navigator. The flag
            // is then reset so the next call does not repeat them; the result on the last line is
            // built either way.
            if (isCancelled) {
                for (entry in entries.value as List<Q2.o_2>) {
                    navigator.b().b(entry)
                }
                cancelled.value = false
            }
            R2.g_2(2, entries, navigator)
        }

        8 -> {
            val view = p1 as View
            // A view with no binding tag makes this non-null cast throw before second is called.
            val binding = view.getTag(androidx.compose.ui.viewbinding.R.id.binding_reference) as f3.a_2
            (second as Function1<Any?, Any?>).invoke(binding)
            (view as? ViewGroup)?.let { group ->
                val manager = (first as androidx.fragment.app.A_2?)?.n()
                    ?: ((third as Context?) as? FragmentActivity)?.supportFragmentManager
                // The manager comes from first's n() when first is set, otherwise from third if
                // third is a FragmentActivity. It stays null when neither applies.
                S1.b_2.c(group, A1.j(manager, 26))
            }
            Unit
        }

        9 -> {
            val surface = (p1 as e1.d_2).l0().o()
            val host = second as S1.r_2
            // 8 is View.GONE, so a gone host draws nothing. Otherwise n0 is true for the duration
            // of the draw, and third is drawn only when first's Y is non-null.
            if (host.view.visibility != 8) {
                host.n0 = true
                val handler = (first as app.functions.I_2).Y
                if (handler != null) {
                    val canvas = c1.d_2.a(surface)
                    (third as S1.r_2).draw(canvas)
                }
                host.n0 = false
            }
            Unit
        }

        // Delegates to A2.b_2.a with second as receiver, followed by the argument, first and
        // third.
        10 -> A2.b_2.a(second as A2.b_2, p1 as T2.p_2, first as T2.H_2, third as T2.H_2)

        11 -> {
            // The position is mapped to a text offset through the layout held in second. Only an
            // annotation tagged exactly "URL" at that offset passes its string to third, and
            // before any layout exists the branch does nothing.
            val lca = (p1 as b1.c_2).a
            val map = (second as I0.a0_2).value as D1.L_2?
            if (map != null) {
                val offset = map.b.e(lca)
                val boxBase = wh.q_2.g0((first as D1.g_2).c(offset, offset)) as D1.e_2?
                if (boxBase != null && boxBase.d == "URL") {
                    (third as v1.V0_2).a(boxBase.a as String)
                }
            }
            Unit
        }

        12 -> {
            val orientation = p1 as Vf.x_2
            (second as AddressElementActivity).h(orientation)
            val sheetState = third as ModalBottomSheetState
            // The orientation is applied to second before the launch on first that captures the
            // sheet state.
            cj.D_2.A(first as cj.A_2, null, null, Vf.d_2(sheetState, null), 3)
            Unit
        }

        13 -> {
            val vmAsUnit = second as Function0<*>
            // second runs before first receives the string in third.
            vmAsUnit()
            (first as v1.V0_2).a(third as String)
            Unit
        }

        14 -> {
            (p1 as Y0.e_2).let { node ->
                if (!node.c0_3) u1.y0_2.SkipSubtreeAndContinueTraversal else {
                    if (node.f0 != null) {
                        wh.K_2.u("DragAndDropTarget self reference must be null at the start of a drag and drop session")
                        throw NullPointerException()
                    }
                    val event = second as Y0.b_2
                    // d0 is asked for a target for this event. A non-null result is stored in f0,
                    // and the node is added to the manager's b set, which branch 15 checks.
                    val created = (node.d0 as Function1<Any?, Any?>).invoke(event) as Y0.f_2?
                    node.f0 = created
                    val started = created != null
                    if (started) {
                        val manager = (u1.g_2.u(first as Y0.e_2) as v1.u_2).dragAndDropManager as v1.r0_2
                        manager.b.add(node)
                    }
                    val state = third as Ref.BooleanRef
                    // Acts as a logical OR across the traversal, so once any node starts, the flag
                    // stays true: false, then true, then false gives true.
                    state.element = if (state.element) true else started
                    u1.y0_2.ContinueTraversal
                }
            }
        }

        15 -> {
            val target = p1 as u1.z0_2
            val node = target as Y0.e_2
            // Only nodes registered by branch 14 are candidates. For those, the event position is
            // tested against the node, and the first hit is written to second and stops the
            // traversal.
            val inStartedSet = ((u1.g_2.u(first as Y0.e_2) as v1.u_2).dragAndDropManager as v1.r0_2)
                .b
                .contains(node)
            if (!inStartedSet) u1.y0_2.ContinueTraversal else {
                val touchBounds = (third as Y0.b_2).a
                val withinBounds = g6.b_2.f(node, Nj.l_2.e(touchBounds.x, touchBounds.y))
                if (withinBounds) {
                    (second as Ref.ObjectRef<Any?>).element = target
                    u1.y0_2.CancelTraversal
                } else u1.y0_2.ContinueTraversal
            }
        }

        16 -> {
            val focusTarget = p1 as app.ui2.A_2
            // Reaching second's target returns false without calling the predicate. Reaching
            // first's f throws instead, and any other target is decided by third.
            if (focusTarget == second as app.ui2.A_2?) {
                false
            } else {
                if (focusTarget == (first as a1.n_2).f) {
                    throw IllegalStateException("Focus search landed at the root.")
                }
                (third as Function1<Any?, Any?>).invoke(focusTarget) as Boolean
            }
        }

        17 -> {
            val onDispose = third as c0.l_2
            // p1 is ignored; the result is built from second, first and third.
            c0.d_2(second as T0.v_2, first, onDispose)
        }

        18 -> {
            val graphics = p1 as c1.Q_2
            // Each missing state has a fallback: alpha and scale use 1.0, and origin uses
            // c1.X_2.b. With all three null, b, h and j all receive 1.0.
            val alpha = second as d0.f0_2?
            graphics.b(if (alpha != null) (alpha.value as Number).toFloat() else 1.0f)
            val scale = first as d0.f0_2?
            graphics.h(if (scale != null) (scale.value as Number).toFloat() else 1.0f)
            graphics.j(if (scale != null) (scale.value as Number).toFloat() else 1.0f)
            val origin = third as d0.f0_2?
            graphics.p(if (origin != null) (origin.value as c1.X_2).a else c1.X_2.b)
            Unit
        }

        19 -> {
            val ordinal = (p1 as c0.v_2).ordinal
            var color: c1.X_2? = null
            // Ordinal 1 takes the colour from second, and ordinals other than 0, 1 and 2 throw. A
            // null colour makes the result wrap c1.X_2.b.
            if (ordinal == 1) {
                color = second as c1.X_2?
            } else {
                val handle = third as c0.K_2
                when (ordinal) {
                    0 -> handle.a
                    2 -> handle.a
                    else -> throw H4.b_2(0)
                }
            }
            c1.X_2(if (color != null) color.a else c1.X_2.b)
        }

        20 -> {
            val dispatcher = second as d.y_2
            val owner = first as androidx.lifecycle.J_2
            val sourceState = third as e.e_2
            // The dispatcher is registered for the owner before the result wrapping sourceState is
            // created.
            dispatcher.a(owner, sourceState)
            R2.o_2(sourceState, 4)
        }

        21 -> {
            val getSelectedRange = (p1 as b1.c_2).a
            val value = (first as I0.a0_2).value as D1.L_2?
            if (value != null) {
                val text = second as D1.g_2
                val offset = value.b.e(getSelectedRange)
                val range = wh.q_2.g0(text.d(offset, offset, gf.i_2.CLICKABLE.a())) as D1.e_2?
                if (range != null) {
                    (third as Function1<Any?, Any?>).invoke(range.a)
                }
            }
            Unit
        }

        22 -> {
            val paintArea = (p1 as Number).toFloat()
            val tracker = second as i0.m_2
            // f0 true keeps the delta and f0 false negates it. The delta passes through e0 and
            // i0.D0_2.a and is then converted back with the same sign.
            val sign = if (tracker.f0) 1f else -1f
            val floorDump = sign * paintArea
            val transition = tracker.e0
            val ammoPct = transition.d(transition.g(floorDump))
            val tunnelScale = (third as i0.A0_2).a
            val bottleApi = i0.D0_2.a(tunnelScale, tunnelScale.h, ammoPct, 1)
            val cupEdgeOffset = transition.f(transition.d(bottleApi)) * sign
            // If less was consumed than requested, for example 3.0 of 10.0, first's c receives an
            // exception whose message carries both numbers.
            if (abs(cupEdgeOffset) < abs(paintArea)) {
                (first as cj.h0_2).c(
                    cj.D_2.a(
                        "Scroll animation cancelled because scroll was not consumed " +
                            "(" + cupEdgeOffset + " < " + paintArea + ")",
                        null,
                    ),
                )
            }
            Unit
        }

        23 -> {
            val style = p1 as Yf.j?
            var selection: ag.k_2? = null
            // A null style skips building, so third's w receives null.
            if (style != null) {
                val ctx = second as Context
                val data = first as Xg.f_2
                val filteredLayers = LinkedHashMap<Any?, Any?>()
                val values = style.a
                for (entry in values.entries) {
                    // The entries keyed i0 and d are left out of the map passed to G.g_2.U,
                    // although d is still read from the full map for card placement.
                    if (entry.key != app.forms.P_2.i0 && entry.key != app.forms.P_2.d) {
                        filteredLayers[entry.key] = entry.value
                    }
                }
                val placement = data.a
                val renderedView = G.g_2.U(placement, filteredLayers, data.b)
                // Card placement takes its brand from the a of the d entry; other placements use
                // the string resource data.d together with data.e to data.g.
                selection = if (placement == Ff.Y0_2.Card.code) {
                    val brandCode = (values[app.forms.P_2.d] as fh.a_2?)?.a
                    ag.g_2(renderedView, Ff.l_2.b(brandCode), style.c)
                } else {
                    ag.h_2(ctx.getString(data.d), data.e, data.f, data.g, renderedView, style.c)
                }
            }
            (third as kg.l_2).w(selection)
            Unit
        }

        24 -> {
            val orientation = p1 as s1.W
            val config = first as l0.M_2
            val density = third as s1.K_2
            val placeable = second as s1.X_2
            // The same converted d0 and e0 go to f when f0 is set and to d otherwise.
            if (config.f0) {
                s1.W.f(orientation, placeable, density.s0(config.d0), density.s0(config.e0))
            } else {
                s1.W.d(orientation, placeable, density.s0(config.d0), density.s0(config.e0))
            }
            Unit
        }

        25 -> {
            val orientation = p1 as s1.W
            val configLambda = first as l0.N_2
            val packed = ((configLambda.d0 as Function1<Any?, Any?>).invoke(third as s1.K_2) as P1.h_2).a
            val placeable = second as s1.X_2
            // The packed Long holds two Ints, high bits then low bits, so 0x0000000A00000014 gives
            // 10 and 20.
            val svInit = (packed shr 32).toInt()
            val widthBits = (packed and 0xffffffffL).toInt()
            if (configLambda.e0) {
                s1.W.g(orientation, placeable, svInit, widthBits)
            } else {
                s1.W.i(orientation, placeable, svInit, widthBits, null, 12)
            }
            Unit
        }

        26 -> {
            val orientation = p1 as s1.W
            val config = first as l0.O_2
            val density = third as s1.K_2
            val placeable = second as s1.X_2
            // Same as branch 24, except that h0 drives the choice.
            if (config.h0) {
                s1.W.f(orientation, placeable, density.s0(config.d0), density.s0(config.e0))
            } else {
                s1.W.d(orientation, placeable, density.s0(config.d0), density.s0(config.e0))
            }
            Unit
        }

        27 -> {
            val orientation = p1 as s1.W
            val configDLayoutShape = first as l0.S_2
            val padding = configDLayoutShape.d0
            val density = third as s1.K_2
            // The first offset comes from d0.c for the density's layout direction and the second
            // from d0.d().
            val sizeDpAnchor = density.s0(padding.c(density.layoutDirection))
            val sizeDpMax = density.s0(configDLayoutShape.d0.d())
            s1.W.d(orientation, second as s1.X_2, sizeDpAnchor, sizeDpMax)
            Unit
        }

        28 -> {
            val plugin = p1 as m7.l_2
            // A plugin whose hash is in second's d set is given Refresh. Otherwise its hash is
            // added to first's set and it is given Initial.
            val updateType = if (((second as analytics.core.E_2).d as Set<Any?>).contains(plugin.hashCode())) {
                m7.k_2.Refresh
            } else {
                (first as LinkedHashSet<Int>).add(plugin.hashCode())
                m7.k_2.Initial
            }
            plugin.g(third as Settings, updateType)
            Unit
        }

        else -> {
            val branch = p1 as s1.W
            val historyLambdas = second as ArrayList<*>
            val winner = first as m0.q_2?
            for (i in historyLambdas.indices) {
                val historyLambda = historyLambdas[i] as m0.q_2
                // Items are compared by identity. Every item other than winner gets g first, so
                // winner's call, if winner is non-null, comes after all the others.
                if (historyLambda !== winner) {
                    historyLambda.g(branch)
                }
            }
            winner?.g(branch)
            (third as I0.a0_2).value
            Unit
        }
    }
}
