/*
 * Bundles seventeen numbered Compose callbacks plus a fallback into one Function3: kind picks the
 * branch in invoke, and captured supplies the value that branch closes over. Each branch casts p1,
 * p2 and p3 to what it needs, such as a modifier, composer, change flags, measure scope or plain
 * ints. Several branches store lambdas or state objects with composer.d0 and rebuild them only
 * when a change check fires. Case 15 wraps a shared P0_2 cache in a ComposeLambda of kind 14, so
 * that measure step reads sizes computed during composition. Any kind outside 0 to 16 runs the
 * selection-range branch.
 */
package app.callbacks

import A0.S_2
import A0.X_2
import A0.i0_2
import A0.n0_2
import A0.p0_2

import B0.P1_2
import B0.c3_2

import E0.J0_2

import I0.H0_2
import I0.M0_2

import android.content.Context
import android.content.res.Resources

import androidx.compose.foundation.layout.FillElement
import androidx.compose.runtime.Composer
import androidx.compose.runtime.c_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt

import com.stripe.android.link.LinkActivity
import com.stripe.android.paymentsheet.addresselement.AddressElementActivity

import ui.B0_2
import ui.P0_2

import v1.Y0_2

/**
 * Several unrelated three-argument Compose callbacks; [kind] selects which one runs
 * and [captured] holds the value that callback closes over.
 */
class ComposeLambda(val captured: Any?, val kind: Int) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Pairs the function with kind 9, the only branch that casts captured to a Function1 and calls
     * it.
     */
    constructor(
        function: Function1<*, *>
    ) : this(function, 9)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?
    ): Any? {
        // These three are read on every call for every kind, although only cases 6, 7 and 14 use
        // noAlignmentLines and only 1, 4, 15 and 16 use baseModifier; emptyComposer is the
        // Composer.Empty sentinel that stored blocks are compared against by identity.
        val noAlignmentLines = wh.z_2.a
        val baseModifier = V0.o_2.a
        val emptyComposer = Composer.Empty

        return when (kind) {
            0 -> {
                val modifier = p1 as Modifier
                val composer = p2 as c_2
                // This S call is matched by p(false) before the branch returns, as in cases 2, 8,
                // 11, 12 and 15, so any early return added between them must also call p(false).
                composer.S(1980580247)
                val density = composer.j(v1.m0_2.f) as P1.b_2
                var sizeState = composer.H()
                // The size holder is created only when the read slot is still Composer.Empty,
                // starting from P1.j(0L); later passes reuse the same object, so both blocks below
                // close over one holder.
                if (sizeState === emptyComposer) {
                    sizeState = androidx.compose.runtime.M_2.g(P1.j(0L))
                    composer.d0(sizeState)
                }
                val size = sizeState as I0.a0_2
                val controller = captured as i0_2
                val controllerChanged = composer.h(controller)
                var positionBlock = composer.H()
                // Rebuilt when h reports a different controller or nothing is stored yet, so the
                // position block always holds the current controller together with the shared size
                // holder.
                if (controllerChanged || positionBlock === emptyComposer) {
                    positionBlock = n0_2(0, controller, size)
                    composer.d0(positionBlock)
                }
                val position = positionBlock as Function0<*>
                val densityChanged = composer.f(density)
                var sizeBlock = composer.H()
                // Keyed on density alone, since the size holder it also captures is the same
                // object on every pass.
                if (densityChanged || sizeBlock === emptyComposer) {
                    sizeBlock = p0_2(density, size, 1)
                    composer.d0(sizeBlock)
                }
                val onSize = sizeBlock as Function1<*, *>
                X_2.a
                val factory = S_2(0, position, onSize)
                val result = V0.a_2.b(modifier, v1.o_2.X, factory)
                composer.p(false)
                result
            }

            1 -> {
                val composer = p2 as Composer
                val label = (captured as Cf.I_2).g
                val text: String?
                if (label != null) {
                    val resources: Resources =
                        ((composer as c_2).j(AndroidCompositionLocals_androidKt.b) as Context).resources
                    text = label.a(resources)
                } else {
                    text = null
                }
                // Full-width modifier with 16f as the second of four offsets.
                uf.n_2.a(
                    text ?: "",
                    androidx.compose.foundation.layout.b_2.m(
                        androidx.compose.foundation.layout.c_2.d(baseModifier, 1.0f),
                        0.0f, 16f, 0.0f, 0.0f, 13
                    ),
                    null, composer, 48, 4
                )
                Unit
            }

            2 -> {
                val modifier = p1 as Modifier
                val composer = p2 as c_2
                composer.S(-1541271084)
                val spec = captured as J0_2
                val offset = spec.b
                val spatial = H0.n_2.DefaultSpatial
                // Offset and width are animated separately, each with its own spec from E0.d0_2.a
                // for DefaultSpatial; the offset result is read through value at the end, while
                // the width object is captured by the measure block.
                val animatedOffset = d0.g_2.a(offset, E0.d0_2.a(spatial, composer), composer, 0, 12)
                val animationSpec = E0.d0_2.a(spatial, composer)
                val animatedWidth = d0.g_2.a(spec.a, animationSpec, composer, 0, 12)
                val sized = androidx.compose.foundation.layout.c_2.r(
                    androidx.compose.foundation.layout.c_2.d(modifier, 1.0f), V0.b_2.C, 2
                )
                val widthChanged = composer.f(animatedWidth)
                var measureBlock = composer.H()
                // Rebuilt only when f reports a different animatedWidth object or the slot is
                // empty.
                if (widthChanged || measureBlock === emptyComposer) {
                    measureBlock = E0.e_2(animatedWidth, 1)
                    composer.d0(measureBlock)
                }
                val result = androidx.compose.foundation.layout.c_2.o(
                    androidx.compose.foundation.layout.b_2.f(sized, measureBlock as Function1<*, *>),
                    (animatedOffset.value as P1.e_2).a
                )
                composer.p(false)
                result
            }

            3 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // Masking with 0x51 (bits 0, 4 and 6) and getting 16 means bit 4 is set and bits 0
                // and 6 are clear; for example 0x12 gives 0x10 and qualifies, while 0x11 gives
                // 0x11 and does not. Only then, and only if y() is true, does M() run in place of
                // the text call.
                if ((changed and 0x51) == 16 && (composer as c_2).y()) {
                    (composer as c_2).M()
                } else {
                    c3_2.b(
                        (captured as Ze.v_2).d, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, composer, 0, 0, 131070
                    )
                }
                Unit
            }

            4 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && (composer as c_2).y()) {
                    (composer as c_2).M()
                } else {
                    val verticalAlignment = V0.b_2.a0
                    val impl = composer as c_2
                    // Same flag check as case 3. This sequence opens with two T keys, creates the
                    // node with k(nodeFactory) when O is true or calls g0() otherwise, writes
                    // policy, density and layout direction through M0_2.a, starts children with
                    // P1_2.A and ends with P1_2.B.
                    impl.T(693286680)
                    val rowPolicy = l0.V_2.a(l0.k_2.a, verticalAlignment, impl, 48)
                    impl.T(-1323940314)
                    val density = impl.j(v1.m0_2.f) as P1.b_2
                    val layoutDirection = impl.j(v1.m0_2.l) as P1.k_2
                    val viewConfiguration = impl.j(v1.m0_2.q) as Y0_2
                    val nodeFactory = u1.j.b
                    val content = s1.d0_2.i(baseModifier)
                    impl.W()
                    if (impl.O) {
                        impl.k(nodeFactory)
                    } else {
                        impl.g0()
                    }
                    impl.x = false
                    M0_2.a(impl, rowPolicy, u1.j.f)
                    M0_2.a(impl, density, u1.j.d)
                    M0_2.a(impl, layoutDirection, u1.j.g)
                    P1_2.A(0, content, P1_2.b(impl, viewConfiguration, u1.j.h, impl), impl, 2058660585)
                    val flowStep = captured as Le.Z_2
                    c3_2.b(
                        flowStep.b.b, null, 0L, 0L, null, null, null, 0L, null, O1.i_2(3), 0L, 0, false, 0, 0,
                        null, null, impl, 0, 0, 130558
                    )
                    val icon = flowStep.b.a
                    val iconUrl = icon?.a
                    // The 12f element and the image are emitted only when the step has an icon
                    // whose a is non-null; otherwise the text is the only child.
                    if (iconUrl != null) {
                        l0.c_2.b(impl, androidx.compose.foundation.layout.c_2.k(baseModifier, 12f))
                        Mk.a_2.i(
                            iconUrl, impl.j(ff.l_2.c) as gh.t_2, null,
                            androidx.compose.foundation.layout.c_2.k(baseModifier, 16f), null, null, null, Ve.b_2.a, null,
                            impl, 12586432, 368
                        )
                    }
                    // Runs on both the icon and no-icon paths, after every child, ending the
                    // sequence begun at the T calls.
                    P1_2.B(impl, false, true, false, false)
                }
                Unit
            }

            5 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && (composer as c_2).y()) {
                    (composer as c_2).M()
                } else {
                    // The content is the lambda built by Q0.v_2.b with key 682978012 around Vf.h_2
                    // for the captured activity.
                    val fillMaxSize: FillElement = androidx.compose.foundation.layout.c_2.c
                    val activity = captured as AddressElementActivity
                    Eg.f_2.o(
                        fillMaxSize, null, 0L, 0L, null, 0.0f, Q0.v_2.b(composer, 682978012, Vf.h_2(activity, 0)),
                        composer, 1572870, 62
                    )
                }
                Unit
            }

            6 -> {
                val scope = p1 as s1.K_2
                // p3 carries the constraints in its a field, which is passed to s; the resulting a
                // and b become the reported size, and Se.l_2 is built from the placeable and the
                // captured state.
                val placeable = (p2 as s1.H_2).s((p3 as P1.a_2).a)
                val width = placeable.a
                val height = placeable.b
                val state = captured as c0.t_2
                scope.E(width, height, noAlignmentLines, Se.l_2(15, placeable, state))
            }

            7 -> {
                val scope = p1 as s1.K_2
                val placeable = (p2 as s1.H_2).s((p3 as P1.a_2).a)
                // Width and height packed into one long
                val size: Long
                // When h0 is false the measured size is always used; when it is true, the captured
                // holder's Boolean decides, and false reports 0 by 0 while E0.o_2 still receives
                // the placeable.
                if (scope.h0()) {
                    val visible = ((captured as d0.m0_2).d as H0_2).value as Boolean
                    size = if (!visible) 0L else R.e_2.c(placeable.a, placeable.b)
                } else {
                    size = R.e_2.c(placeable.a, placeable.b)
                }
                // The upper 32 bits are read as width and the lower 32 as height, so a size of 0L
                // yields 0 by 0.
                scope.E((size shr 32).toInt(), (size and 0xffffffffL).toInt(), noAlignmentLines, E0.o_2(placeable, 3))
            }

            8 -> {
                val composer = p2 as c_2
                // Opens and immediately closes its group, then returns captured cast to d0.B_2; a
                // captured value of another type throws ClassCastException.
                composer.S(438406499)
                composer.p(false)
                captured as d0.B_2
            }

            9 -> {
                val change = p2 as o1.p_2
                // Wraps c from the change in b1.c_2 and hands it to the captured callback; the
                // callback's result is dropped and Unit is returned.
                val position = change.c
                (captured as Function1<b1.c_2, *>).invoke(b1.c_2(position))
                Unit
            }

            10 -> {
                val modifier = p1 as Modifier
                val composer = p2 as Composer
                var changed = (p3 as Number).toInt()
                // When bits 1 to 3 (mask 0xe) are all zero, 4 is set if f reports the modifier
                // changed and 2 otherwise; for example 0 becomes 4 or 2.
                if ((0xe and changed) == 0) {
                    changed = changed or if ((composer as c_2).f(modifier)) 4 else 2
                }
                // The call is skipped only when the flags mask to exactly 18 under 0x5b and y() is
                // true; 0x12 masks to 18, while 0x14 masks to 0x10 and runs the call.
                if ((changed and 0x5b) == 18 && (composer as c_2).y()) {
                    (composer as c_2).M()
                } else {
                    // Shifting left 3 and masking with 0x70 moves bits 1 to 3 into bits 4 to 6,
                    // then 8 is ORed in; for example 4 gives 40 and 2 gives 24.
                    jg.E_2.b(captured as Uf.Y_2, modifier, composer, ((changed shl 3) and 0x70) or 8)
                }
                Unit
            }

            11 -> {
                val composer = p2 as c_2
                composer.S(-1608161351)
                val callback = captured as Function1<*, *>
                val callbackChanged = composer.f(callback)
                var remembered = composer.H()
                // Recreated whenever f reports a different callback, so the returned l0.w_2 always
                // wraps the callback captured for this call.
                if (callbackChanged || remembered === emptyComposer) {
                    remembered = l0.w_2(callback)
                    composer.d0(remembered)
                }
                val result = remembered as l0.w_2
                composer.p(false)
                result
            }

            12 -> {
                val composer = p2 as c_2
                composer.S(-1415685722)
                val state = captured as l0.d0_2
                val stateChanged = composer.f(state)
                var remembered = composer.H()
                // Same pattern as case 11, producing an l0.G_2 keyed on the captured state.
                if (stateChanged || remembered === emptyComposer) {
                    remembered = l0.G_2(state)
                    composer.d0(remembered)
                }
                val result = remembered as l0.G_2
                composer.p(false)
                result
            }

            13 -> {
                val composer = p2 as Composer
                LinkActivity.e_3
                // Passes e() of the activity's j() result to Af.j.c with the fixed flag 8.
                Af.j.c((captured as LinkActivity).j().e(), composer, 8)
                Unit
            }

            14 -> {
                val scope = p1 as s1.K_2
                val measurable = p2 as s1.H_2
                val constraints = (p3 as P1.a_2).a
                // f is the packed minimum size kept up to date by case 15. Its upper 32 bits go to
                // R.e_2.o with the k and i values of the constraints and its lower 32 bits with j
                // and h. Both results then go to P1.a_2.b with the incoming constraints before
                // measuring.
                val minSize = (captured as P0_2).f
                val placeable = measurable.s(
                    P1.a_2.b(
                        constraints,
                        R.e_2.o((minSize shr 32).toInt(), P1.a_2.k(constraints), P1.a_2.i(constraints)),
                        0,
                        R.e_2.o((minSize and 0xffffffffL).toInt(), P1.a_2.j(constraints), P1.a_2.h(constraints)),
                        0,
                        10
                    )
                )
                // Reports the placeable's own measured size, with E0.o_2 built from the placeable.
                scope.E(placeable.a, placeable.b, noAlignmentLines, E0.o_2(placeable, 12))
            }

            15 -> {
                val composer = p2 as c_2
                composer.S(1582736677)
                val density = composer.j(v1.m0_2.f) as P1.b_2
                val fontResolver = composer.j(v1.m0_2.i) as I1.m_2
                val layoutDirection = composer.j(v1.m0_2.l) as P1.k_2
                val style = captured as D1.O_2
                val styleChanged = composer.f(style) or composer.f(layoutDirection)
                var resolvedBlock = composer.H()
                // First stage: the captured style is resolved against the layout direction and
                // stored, and it is rebuilt only when f reports that either input changed.
                if (styleChanged || resolvedBlock === emptyComposer) {
                    resolvedBlock = G.g_2.R(style, layoutDirection)
                    composer.d0(resolvedBlock)
                }
                val resolvedStyle = resolvedBlock as D1.O_2
                val fontChanged = composer.f(fontResolver) or composer.f(resolvedStyle)
                var typefaceBlock = composer.H()
                // Second stage: the font comes from the resolved style's family, weight, style and
                // synthesis. A null weight defaults to I1.y_2.C, a null style to 0 and a null
                // synthesis to 1. The result is stored and its value read below.
                if (fontChanged || typefaceBlock === emptyComposer) {
                    val spanStyle = resolvedStyle.a
                    val fontFamily = spanStyle.f
                    val fontWeight = spanStyle.c ?: I1.y_2.C
                    val fontStyle = spanStyle.d
                    val fontStyleValue = fontStyle?.a ?: 0
                    val fontSynthesis = spanStyle.e
                    val fontSynthesisValue = fontSynthesis?.a ?: 1
                    typefaceBlock = (fontResolver as I1.o_2).b(fontFamily, fontWeight, fontStyleValue, fontSynthesisValue)
                    composer.d0(typefaceBlock)
                }
                val typeface = typefaceBlock as I0.J0_2
                var cacheBlock = composer.H()
                // The cache is created once, seeded with the raw captured style and the first
                // typeface value; later passes mutate this same instance instead of storing a new
                // one.
                if (cacheBlock === emptyComposer) {
                    val initialTypeface = typeface.value
                    val newCache = P0_2()
                    cacheBlock = newCache
                    newCache.a = layoutDirection
                    newCache.b = density
                    newCache.c = fontResolver
                    newCache.d = style
                    newCache.e = initialTypeface
                    newCache.f = B0_2.b(style, density, fontResolver)
                    composer.d0(cacheBlock)
                }
                val sizeCache = cacheBlock as P0_2
                val currentTypeface = typeface.value
                // Recompute the minimum size only when one of its inputs changed
                if (layoutDirection !== sizeCache.a || density != sizeCache.b || fontResolver != sizeCache.c ||
                    resolvedStyle != sizeCache.d || currentTypeface != sizeCache.e
                ) {
                    // Fields are updated in place on the one stored P0_2 that the kind 14 block
                    // captured, so that block reads the new f when it next runs; layoutDirection
                    // is compared by identity and the other inputs with equals.
                    sizeCache.a = layoutDirection
                    sizeCache.b = density
                    sizeCache.c = fontResolver
                    sizeCache.d = resolvedStyle
                    sizeCache.e = currentTypeface
                    sizeCache.f = B0_2.b(resolvedStyle, density, fontResolver)
                }
                val cacheChanged = composer.h(sizeCache)
                var measureBlock = composer.H()
                if (cacheChanged || measureBlock === emptyComposer) {
                    // Wraps the shared cache as a kind 14 measure lambda, rebuilt only when h
                    // reports a different cache object.
                    measureBlock = ComposeLambda(sizeCache, 14)
                    composer.d0(measureBlock)
                }
                val result = androidx.compose.ui.layout.a_2.b(baseModifier, measureBlock as Function3<*, *, *, *>)
                composer.p(false)
                result
            }

            16 -> {
                val composer = p2 as Composer
                // Full-width modifier with 8f as the second of four offsets, then 24f passed to
                // c_2.e.
                val rowModifier = androidx.compose.foundation.layout.c_2.e(
                    androidx.compose.foundation.layout.b_2.m(
                        androidx.compose.foundation.layout.c_2.d(baseModifier, 1.0f), 0.0f, 8f, 0.0f, 0.0f, 13
                    ),
                    24f
                )
                val arrangement = l0.k_2.e
                val impl = composer as c_2
                // Same node sequence as case 4, here with arrangement l0.k_2.e, alignment V0.b_2.Z
                // and flags 6, and with no change-flag check.
                impl.T(693286680)
                val rowPolicy = l0.V_2.a(arrangement, V0.b_2.Z, impl, 6)
                impl.T(-1323940314)
                val density = impl.j(v1.m0_2.f) as P1.b_2
                val layoutDirection = impl.j(v1.m0_2.l) as P1.k_2
                val viewConfiguration = impl.j(v1.m0_2.q) as Y0_2
                val nodeFactory = u1.j.b
                val content = s1.d0_2.i(rowModifier)
                impl.W()
                if (impl.O) {
                    impl.k(nodeFactory)
                } else {
                    impl.g0()
                }
                impl.x = false
                M0_2.a(impl, rowPolicy, u1.j.f)
                M0_2.a(impl, density, u1.j.d)
                M0_2.a(impl, layoutDirection, u1.j.g)
                P1_2.A(0, content, P1_2.b(impl, viewConfiguration, u1.j.h, impl), impl, 2058660585)
                val message = (captured as uf.s_2).d
                // A null d is shown as an empty string.
                c3_2.b(
                    message ?: "", null, tf.f_2.b(impl).g, 0L, null, null, null, 0L, null, null, 0L, 2, false,
                    1, 0, null, null, impl, 0, 3120, 120826
                )
                P1_2.B(impl, false, true, false, false)
                Unit
            }

            else -> {
                // Fallback for every kind outside 0 to 16: applies a selection from start to end,
                // on the inner value when useInner is true and the outer one otherwise, and
                // returns whether the request was accepted.
                val start = (p1 as Number).toInt()
                val end = (p2 as Number).toInt()
                val useInner = p3 as Boolean
                val receiver = captured as w0.s0_2
                val value = if (useInner) receiver.f0.a.c() else receiver.f0.c()
                val selection = value.b
                val result: Boolean
                // Rejected unless i0 is true and both ends lie within 0 and the text length; min
                // and max let start exceed end, so with length 5 the request (4, 1) passes while
                // (2, 7) and (-1, 3) return false.
                if (receiver.i0 && Math.min(start, end) >= 0 && Math.max(start, end) <= value.a.length) {
                    D1.N_2.c
                    // The current selection keeps start in the upper 32 bits and end in the lower;
                    // an identical request, such as (1, 3) against selection (1, 3), returns true
                    // without touching h0 or f0.
                    if (start == (selection shr 32).toInt() && end == (selection and 0xffffffffL).toInt()) {
                        result = true
                    } else {
                        val range = F.f_2.n(start, end)
                        // The mode becomes Selection only for an outer range with start different
                        // from end; a collapsed range or any inner request sets None.
                        if (!useInner && start != end) {
                            receiver.h0.x(app.reservation.flow.N_2.Selection)
                        } else {
                            receiver.h0.x(app.reservation.flow.N_2.None)
                        }
                        // After the mode update, the range is written with h for the inner value
                        // and with g for the outer one.
                        if (useInner) {
                            receiver.f0.h(range)
                        } else {
                            receiver.f0.g(range)
                        }
                        result = true
                    }
                } else {
                    result = false
                }
                result
            }
        }
    }
}
