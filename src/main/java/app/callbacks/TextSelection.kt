/*
 * Pairs start and end values with a handlesCrossed flag, printed by toString as Selection.
 */
package app.callbacks

import A0.s_2

data class TextSelection(
    val start: s_2,
    val end: s_2,

    val handlesCrossed: Boolean,
) {
    override fun toString(): String {
        return "Selection(start=$start," +
                " end=$end, handlesCrossed=$handlesCrossed)"
    }
}
