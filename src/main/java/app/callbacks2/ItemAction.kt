/*
 * Zero-argument callback that passes the captured LinkAccount to the captured function and returns
 * Unit; every item value takes a branch with the same steps.
 */
package app.callbacks2

import kotlin.jvm.internal.Lambda
import kotlin.Unit
import app.parcel.LinkAccount

class ItemAction(
    val branch: Function1<Any?, Any?>,
    val onItem: LinkAccount,
    val item: Int,
) : Lambda<Any?>(0),
    Function0<Any?> {
    override fun invoke(): Any? =
        when (item) {
            0 -> {
                branch.invoke(onItem)
                Unit
            }

            else -> {
                branch.invoke(onItem)
                Unit
            }
        }
}
