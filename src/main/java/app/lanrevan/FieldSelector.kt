/*
 * Provides three shared single-argument selectors, chosen by kind. Kind 0 requires a Number and
 * returns Unit. Kind 1 returns b of a p_2, and any other kind returns c.a() of it.
 */
package app.lanrevan

import A1.p_2
import kotlin.jvm.internal.Lambda

class FieldSelector(arity: Int, @JvmField val kind: Int) : Lambda<Any?>(arity), (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> run { (p1 as Number).toLong(); Unit }
        1 -> (p1 as p_2).b
        else -> (p1 as p_2).c.a()
    }

    companion object {
        @JvmField
        val SINK = FieldSelector(1, 0)

        @JvmField
        val FIELD_GETTER = FieldSelector(1, 1)

        @JvmField
        val VALUE_GETTER = FieldSelector(1, 2)
    }
}
