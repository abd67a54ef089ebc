/*
 * Holds the profile list items and three visibility flags.
 */
package app.clients

data class ProfileSelectScreenData(
    val profilesList: List<ListItem>,
    val editButtonVisible: Boolean,
    val showHiddenPractices: Boolean,
    val backButtonVisible: Boolean,
) {
    companion object {
        /**
         * An empty list with all three flags false.
         */
        val EMPTY = ProfileSelectScreenData(emptyList(), false, false, false)
    }
}
