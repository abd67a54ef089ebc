/*
 * Packs several fixed bottom-sheet actions into one no-argument callback class, selected by kind
 * and all acting on the same SheetController.
 */
package app.callbacks

/**
 * Callback on a [SheetController]; kinds 0 to 3 return [Unit],
 * the others report the action as handled with `true`.
 */
class SheetActionLambda(
    val sheet: SheetController,
    val kind: Int,
) : Function0<Any> {
    /**
     * Kinds 0 to 2 set a sheet state and only then call dismiss; negative kinds and kinds above 6
     * fall to the expand branch.
     */
    override fun invoke(): Any = when (kind) {
        0 -> {
            sheet.collapse(true)
            sheet.dismiss()
            Unit
        }
        1 -> {
            sheet.expand()
            sheet.dismiss()
            Unit
        }
        2 -> {
            sheet.halfExpand()
            sheet.dismiss()
            Unit
        }
        3 -> {
            sheet.show()
            Unit
        }
        4 -> {
            sheet.halfExpand()
            true
        }
        5 -> {
            sheet.hide(true)
            true
        }
        6 -> {
            sheet.collapse(true)
            true
        }
        else -> {
            sheet.expand()
            true
        }
    }
}
