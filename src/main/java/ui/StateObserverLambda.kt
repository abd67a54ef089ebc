/*
 * One class serves two callbacks, chosen by kind. Kind 0 stores the incoming value in the holder's
 * b and forwards it to callback. Any other kind adds callback to the holder's d and returns the
 * result of R2.g_2.
 */
package ui

class StateObserverLambda(
    val holder: ui.U0_2?,
    val callback: ((D1.L_2?) -> Unit)?,
    val kind: Int,
) : Function1<Any?, Any> {
    override fun invoke(p1: Any?): Any = when (kind) {
        0 -> {
            val layoutResult = p1 as D1.L_2?
            holder?.let { (it.b as I0.H0_2).setValue(layoutResult) }
            callback?.invoke(layoutResult)
            Unit
        }
        else -> {
            p1 as I0.C_2
            // All other kinds need a non-null holder; null throws NullPointerException.
            val scope = holder!!
            val registered = callback
            scope.d.add(registered)
            R2.g_2(
                13,
                scope,
                registered,
            )
        }
    }
}
