/*
 * Holds four untyped captures and runs one of eleven behaviours picked by branch. Each branch
 * casts the captures to its own types, so whoever builds a given branch must supply matching
 * objects or invoke fails with ClassCastException. The branches dispatch menu actions, confirm and
 * then reset two state holders, forward a screen state, handle OTP field input and focus with
 * autofill enter and exit notices, build a content transform, step two d0.k_2 scopes, advance a
 * list of animations per frame, install a callback into first, and open an edit session.
 */
package app.callbacks2

import I0.H0_2
import I0.J0_2
import I0.a0_2
import android.graphics.Rect
import android.os.Bundle
import app.forms.FieldValue
import app.forms.OtpFieldController
import app.parcel.LinkAccount
import app.ui.lambda.MultiActionLambda
import i0.y0_2
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import s1.g0_2
import ui.m0_2

class ContentLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val branch: Int,
) : Lambda<Any?>(1),
    Function1<Any?, Any?> {

    /** Builds the transition used when the animated content changes. */
    fun contentTransform(scope: c0.g_2<*>): c0.t_2 {
        // zIndex is the list position of the initial state when the flag in first is set,
        // otherwise of the target state. With list [A, B, C] and target C it is 2f. A state
        // missing from the list gives indexOf -1, so -1f.
        val useInitialIndex = ((first as g4.b_2).c as H0_2<*>).value as Boolean
        val items: J0_2<*> = fourth as a0_2<*>
        val zIndex =
            if (useInitialIndex) {
                (items.value as List<*>).indexOf(scope.initialState).toFloat()
            } else {
                (items.value as List<*>).indexOf(scope.targetState).toFloat()
            }
        // The factories in second and third run only when the initial state is in the list.
        // Otherwise a fixed transform with zIndex 0f is returned and the computed zIndex is
        // dropped.
        return if ((items.value as List<*>).contains(scope.initialState)) {
            c0.t_2(
                (second as Function1<Any?, Any?>).invoke(scope) as c0.J_2,
                (third as Function1<Any?, Any?>).invoke(scope) as c0.K_2,
                zIndex,
                8,
            )
        } else {
            c0.t_2(c0.J_2.b, c0.K_2.b, 0f, 12)
        }
    }

    override fun invoke(p1: Any?): Any? =
        when (branch) {
            0 -> {
                // Each ItemMenuAction subtype maps to one capture: the first three are
                // MultiActionLambda called with no argument, and the update case is a Function0.
                val action = p1 as ItemMenuAction
                when (action) {
                    is RemoveSomething -> (first as MultiActionLambda).invoke()
                    is CancelSomething -> (second as MultiActionLambda).invoke()
                    is SetDefaultSomething -> (third as MultiActionLambda).invoke()
                    is UpdateSomething -> (fourth as Function0<*>).invoke()
                }
                Unit
            }

            1 -> {
                val confirmed = p1 as Boolean
                // The callback in first runs only on confirmation, but third is set to false and
                // fourth to null either way, so both answers clear them.
                if (confirmed) {
                    (first as BillingAddressFormat).invoke(second as LinkAccount)
                }
                (third as a0_2<Any?>).value = false
                (fourth as a0_2<Any?>).value = null
                Unit
            }

            2 -> {
                // The flag in first is set before second.a runs, so it reads true even if that
                // call throws.
                val screenState = p1 as Q2.o_2
                (first as Ref.BooleanRef).element = true
                (second as Q2.H_2).a(
                    third as Q2.B_2,
                    fourth as Bundle?,
                    screenState,
                    wh.y_2.a,
                )
                Unit
            }

            3 -> {
                val raw = p1 as String
                val field = (third as a0_2<*>).value as FieldValue
                // Example: a full field holding "1234" ignores "12345" but passes "123" on. second
                // is invoked only when onValueChange returns non-null.
                val prevRaw = (fourth as a0_2<*>).value as String
                // A full field only accepts input that does not grow it.
                if (!field.isFull() || raw.length <= prevRaw.length) {
                    (first as OtpFieldController).onValueChange(raw)?.let { sanitized ->
                        (second as Function1<Any?, Any?>).invoke(sanitized)
                    }
                }
                Unit
            }

            4 -> {
                val state = p1 as a1.x_2
                val focused = fourth as a0_2<Any?>
                // onFocusChange fires only when focus differs from the stored flag, and the new
                // flag is stored afterwards, so repeated events with the same focus notify once.
                if (focused.value as Boolean != state.b()) {
                    (first as OtpFieldController).onFocusChange(state.b())
                }
                focused.value = state.b()
                // Autofill notices need both a requester and known bounds in factory.b; without
                // them focus is still tracked but nothing is reported.
                val requester = second as W0.c_2?
                if (requester != null) {
                    val factory = third as W0.h_2
                    if (factory.b != null) {
                        val id = factory.d
                        if (state.b()) {
                            val autofill = requester as W0.a_2
                            val bounds = factory.b
                                ?: throw IllegalStateException("requestAutofill called before onChildPositioned()")
                            val manager = autofill.c
                            // Bounds are rounded with Math.round, so 10.5f becomes 11, before
                            // notifyViewEntered reports child id factory.d.
                            val rect = Rect(
                                Math.round(bounds.a),
                                Math.round(bounds.b),
                                Math.round(bounds.c),
                                Math.round(bounds.d),
                            )
                            manager.notifyViewEntered(autofill.a, id, rect)
                        } else {
                            val autofill = requester as W0.a_2
                            // Losing focus sends notifyViewExited with the same id and no bounds.
                            autofill.c.notifyViewExited(autofill.a, id)
                        }
                    }
                }
                Unit
            }

            5 -> contentTransform(p1 as c0.g_2<*>)

            6 -> {
                val animationScope = p1 as d0.k_2<*, *>
                val target = first as d0.c_2<*, *>
                d0.d_2.s(animationScope, target.c)
                val currentValue = animationScope.e as H0_2<*>
                // When nextValue differs from the current value it is written to both holders,
                // onUpdate sees target, animationScope.a() runs and the flag in fourth is set. An
                // unchanged value only triggers onUpdate.
                val nextValue = d0.c_2.a(target, currentValue.value)
                val onUpdate = third as Function1<Any?, Any?>?
                if (nextValue != currentValue.value) {
                    (target.c.b as H0_2<Any?>).value = nextValue
                    ((second as d0.m_2<*, *>).b as H0_2<Any?>).value = nextValue
                    onUpdate?.invoke(target)
                    animationScope.a()
                    (fourth as Ref.BooleanRef).element = true
                } else {
                    onUpdate?.invoke(target)
                }
                Unit
            }

            7 -> {
                val frameTimeNanos = (p1 as Number).toLong()
                // The start time comes from the nested holder in first when present, else from
                // this frame's time.
                val startTime = ((first as a0_2<*>).value as J0_2<*>?)
                    ?.let { (it.value as Number).toLong() }
                    ?: frameTimeNanos
                val clock = second as d0.J_2
                // Restart every animation when the clock is unset or the duration scale changed.
                if (clock.c == Long.MIN_VALUE ||
                    (third as Ref.FloatRef).element != d0.d_2.n(
                        (fourth as cj.A_2).coroutineContext,
                    )
                ) {
                    // A reset pins the clock to this frame and flags each of the first anims.c
                    // entries so its offset is re-based on its next step, then caches the current
                    // scale in third.
                    clock.c = frameTimeNanos
                    val anims = clock.a
                    var i = 0
                    val n = anims.c
                    if (n > 0) {
                        val items = anims.a
                        do {
                            val anim = items[i]
                            (anim as d0.G_2<*, *>).C = true
                            i++
                        } while (i < n)
                    }
                    (third as Ref.FloatRef).element =
                        d0.d_2.n((fourth as cj.A_2).coroutineContext)
                }
                val duration = (third as Ref.FloatRef).element
                // A zero scale skips timing: each animation's holder gets anim.e.c at once and the
                // animation stays flagged.
                if (duration == 0f) {
                    val anims = clock.a
                    var i = 0
                    val n = anims.c
                    if (n > 0) {
                        val items = anims.a
                        do {
                            val anim = items[i] as d0.G_2<*, *>
                            val value = anim.e.c
                            (anim.d as H0_2<Any?>).value = value
                            anim.C = true
                            i++
                        } while (i < n)
                    }
                } else {
                    // Play time is elapsed time divided by the scale: start 1_000_000, clock 0 and
                    // scale 2f give 500_000.
                    val playTime = ((startTime - clock.c) / duration).toLong()
                    val anims = clock.a
                    var allFinished = true
                    val n = anims.c
                    if (n > 0) {
                        val items = anims.a
                        var i = 0
                        do {
                            val anim = items[i] as d0.G_2<*, *>
                            if (!anim.f) {
                                (anim.Y.b as H0_2<Any?>).value = false
                                if (anim.C) {
                                    anim.C = false
                                    // A flagged animation takes the current play time as its
                                    // offset X, so its own time starts at 0; a frame 16_000 later
                                    // reads 16_000.
                                    anim.X = playTime
                                }
                                val newPlayTime = playTime - anim.X
                                val newValue = anim.e.f(newPlayTime)
                                (anim.d as H0_2<Any?>).value = newValue
                                // Animations marked finished are skipped on later frames. clock.d
                                // ends true while any entry is still unfinished.
                                anim.f = anim.e.e(newPlayTime)
                            }
                            if (!anim.f) {
                                allFinished = false
                            }
                            i++
                        } while (i < n)
                    }
                    (clock.d as H0_2<Any?>).value = !allFinished
                }
                Unit
            }

            8 -> {
                val scope = p1 as d0.k_2<*, *>
                val value = ((scope.e as H0_2<*>).value as Number).toFloat()
                // delta is the change since the value recorded in first, and second.a returns how
                // much was consumed. Example: recorded 10f, now 25f gives delta 15f; consumed 12f
                // leaves 3f, above 0.5f, so scope.a() is called.
                val delta = value - (first as Ref.FloatRef).element
                val consumed = (second as y0_2).a(delta)
                (first as Ref.FloatRef).element = ((scope.e as H0_2<*>).value as Number).toFloat()
                (third as Ref.FloatRef).element =
                    ((scope.a.b as Function1<Any?, Any?>).invoke(scope.f) as Number).toFloat()
                if (abs(delta - consumed) > 0.5f) {
                    scope.a()
                }
                Unit
            }

            9 -> {
                // The new callback is stored in first.d before first is passed to R2.o_2, whose
                // result becomes this branch's result.
                val callback = V.c_2(
                    second as o0.y_2,
                    third as g0_2,
                    fourth as o0.X_2,
                    23,
                    false,
                )
                (first as o0.L_2).d = callback
                R2.o_2(first as o0.L_2, 6)
            }

            else -> {
                val state = first as m0_2
                // Nothing is opened when state.b() is false, but ui.F_2() is returned in both
                // cases.
                if (state.b()) {
                    // The edit callback gets a reference that stays empty until the session is
                    // built, so it can reach a session created after it. The session is also
                    // stored in service.b and state.e.
                    val sessionRef = Ref.ObjectRef<J1.H_2>()
                    val editCallback = m7.m_2(state.d, state.t, sessionRef, 3)
                    val service = second as J1.B_2
                    val platformService = service.a
                    platformService.g(third as J1.A_2, fourth as J1.n_2, editCallback, state.u)
                    val session = J1.H_2(service, platformService)
                    service.b.set(session)
                    sessionRef.element = session
                    state.e = session
                }
                ui.F_2()
            }
        }
}
