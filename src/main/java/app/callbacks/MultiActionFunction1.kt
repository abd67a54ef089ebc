/*
 * Serves as a one-argument callback with four modes selected by kind. It either wraps the action's
 * packed result in a new b1.c_2, runs the action and ignores the argument, sets range semantics
 * from the action's number, or runs the action only when the state's b() is true.
 */
package app.callbacks

import kotlin.Unit

class MultiActionFunction1(
    val kind: Int,
    val action: () -> Any?
) : (Any?) -> Any? {

    override fun invoke(argument: Any?): Any? = when (kind) {
        0 -> { b1.c_2((action.invoke() as b1.c_2).a) }
        1 -> {
            action.invoke()
            Unit
        }
        2 -> {
            val semantics = argument as B1.j
            val rangeInfo = B1.f_2((action.invoke() as Number).toFloat(), Nh.d_2(1.0f), 0)
            B1.q_2.c.a(semantics, rangeInfo)
            Unit
        }
        else -> {
            val state = argument as a1.x_2
            if (state.b()) action.invoke()
            Unit
        }
    }
}
