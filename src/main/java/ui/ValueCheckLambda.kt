/*
 * Reports whether the holder's c equals the text within the layout result stored in its b.
 */
package ui

class ValueCheckLambda(
    val holder: ui.U0_2?,
    val kind: Int,
) : Function0<Boolean> {

    override fun invoke(): Boolean {
        return when (kind) {
            // Kinds 0 and 1 return false for a null holder and otherwise defer to kind 2.
            0, 1 -> holder != null && ValueCheckLambda(
                holder,
                2,
            ).invoke()
            else -> {
                val scope = holder!!
                val annotatedText = scope.c
                // With no stored layout result, the comparison is against null.
                val layoutResult = (scope.b as I0.H0_2).getValue() as D1.L_2?

                annotatedText == layoutResult?.a?.a
            }
        }
    }
}
