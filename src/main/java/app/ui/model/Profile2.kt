/*
 * A profile UI model whose toString labels itself Profile rather than Profile2 and lists all four
 * fields.
 */
package app.ui.model

data class Profile2(
	val id: Int,
	val name: String,
	val isSelected: Boolean,
	val hasNewContent: Boolean
) {
	override fun toString(): String =
		"Profile(id=" + id + ", name=" + name + ", isSelected=" + isSelected + ", hasNewContent=" + hasNewContent + ")"
}
