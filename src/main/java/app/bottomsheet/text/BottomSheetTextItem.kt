/*
 * Immutable value pairing an integer id with display text, compared by both fields.
 */
package app.bottomsheet.text

data class BottomSheetTextItem(val id: Int, val text: String)
