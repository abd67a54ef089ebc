/*
 * Supplies a one-argument callback that casts its argument to B1.j, passes it with the string
 * "ChevronIcon" to B1.s_2.g and returns Unit; variant 0 and every other variant run the same
 * steps.
 */
package app.callbacks2

import kotlin.jvm.internal.Lambda
import kotlin.Unit

class ChevronIconSemantics(
    arity: Int,
    val variant: Int,
) : Lambda<Any?>(arity),
    Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? =
        when (variant) {
            0 -> {
                val builder = p1 as B1.j
                B1.s_2.g(builder, "ChevronIcon")
                Unit
            }

            else -> {
                val builder = p1 as B1.j
                B1.s_2.g(builder, "ChevronIcon")
                Unit
            }
        }

    /**
     * Both shared instances use arity 1 and give the same result.
     */
    companion object {
        @JvmField
        val plainInstance = ChevronIconSemantics(1, 0)

        @JvmField
        val alternateInstance = ChevronIconSemantics(1, 1)
    }
}
