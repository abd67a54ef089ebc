/*
 * A section header model holding its type, its title and whether View All is visible.
 */
package app.ui.model

data class SectionHeader(
	val type: SectionType,
	val title: String,
	val isViewAllVisible: Boolean
) {

}
