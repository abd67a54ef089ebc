/*
 * Acts as a one-argument function whose branch is fixed by selector at construction. Each call
 * casts its argument to the type that branch expects. It then either writes the argument, possibly
 * transformed, into state.value, or passes it to a function already stored there. A mismatched
 * argument or stored value throws ClassCastException. Only branches 0 and 5 return the stored
 * function's result; all others return Unit.
 */
package app.ui.state

import B1.q_2
import B1.s_2
import D1.L_2
import D1.g_2
import I0.a0_2
import P1.e_2
import android.content.res.Configuration
import android.content.res.Resources
import app.state.RealmManager
import b1.c_2
import kotlin.jvm.internal.Lambda
import z0.f_2

/**
 * Reads or writes [state] in the way chosen by [selector].
 */
internal class StateUpdater(private val state: a0_2<Any?>, private val selector: Int) :
    Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(arg: Any?): Any? {
        return when (selector) {
            0 -> (state.value as Function1<RealmManager, Any?>).invoke(arg as RealmManager)
            1 -> {
                val layout = arg as L_2
                state.value = layout
                Unit
            }
            2 -> {
                // Lower 32 bits of the packed size, converted from pixels
                val height = ((arg as P1.j).a and 0xffffffffL).toInt() / Resources.getSystem().displayMetrics.density
                state.value = e_2(height)
                Unit
            }
            3 -> {
                val receiver = arg as B1.j
                // Requires state.value to hold a String; s_2.e runs before q_2.x.a on the same
                // receiver.
                s_2.e(receiver, state.value as String)
                val text = g_2(6, "", null)
                val x = q_2.x
                x.a(receiver, text)
                Unit
            }
            4 -> {
                val layout = arg as L_2
                state.value = layout
                Unit
            }
            5 -> {
                val floatValue = (arg as Number).toFloat()
                (state.value as Function1<Float, Float>).invoke(floatValue)
            }
            6 -> {
                val choice = arg as f_2
                state.value = if (choice.c) choice.b else choice.a
                Unit
            }
            7 -> {
                val list = arg as List<*>
                if (state != null) {
                    state.value = list
                }
                Unit
            }
            8 -> {
                val packed = (arg as c_2).a
                (state.value as Function1<c_2, Any?>).invoke(c_2(packed))
                Unit
            }
            else -> {
                val configuration = arg as Configuration
                // Stores a copy, so later changes to the caller's Configuration object do not
                // alter the stored state.
                val configuration1 = Configuration(configuration)
                state.value = configuration1
                Unit
            }
        }
    }
}
