/*
 * Pairs a brush value with an alpha; timestamp is read from v_2.i on every access.
 */
package graphics.brush

import c1.S_2
import c1.p_2
import c1.v_2

data class BrushStyle(
    val value: S_2,
    override val alpha: Float,
) : BrushStyleSource {

    override val timestamp: Long
        get() = v_2.i

    override val brush: p_2
        get() = value
}
