/*
 * Returns the style's alpha when kind is 0, otherwise the style itself.
 */
package graphics.brush

class BrushStyleSupplier(
    val style: BrushStyleSource,
    val kind: Int,
) : () -> Any {

    override fun invoke(): Any = when (kind) {
        0 -> style.alpha
        else -> style
    }
}
