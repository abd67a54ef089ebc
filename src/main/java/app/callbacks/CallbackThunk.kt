/*
 * Wraps one of four actions as a zero-argument callable: the constructor stores an int, an opcode
 * and a receiver, and invoke casts the receiver to the type that its opcode's branch expects and
 * applies the action to the int.
 */
package app.callbacks

import kotlin.jvm.internal.Lambda

/**
 * Zero-argument callback; [opcode] selects the action applied to [receiver] with [argument].
 */
class CallbackThunk(
    @JvmField val argument: Int,
    @JvmField val opcode: Int,
    @JvmField val receiver: Any?,
) : Lambda<Any?>(0), () -> Any? {

    /**
     * Fixes opcode at 1; the third parameter is ignored.
     */
    constructor(receiver: Kj.r_2, argument: Int, unused: Kj.c_2)
            : this(argument = argument, opcode = 1, receiver = receiver)

    override fun invoke(): Any? = when (opcode) {
        0 -> ((receiver as A0.r_2).e as D1.L_2).f(argument)
        1 -> (receiver as Kj.r_2).let { r ->
            synchronized(r) { r.p0.remove(argument) }
            Unit
        }
        2 -> {
            (receiver as Se.l_2).invoke(argument)
            Unit
        }
        else -> {
            // Any opcode other than 0, 1 and 2 lands here and returns true, while opcodes 1 and 2
            // return Unit.
            w0.s0_2.X0(receiver as w0.s0_2, argument)
            true
        }
    }
}
