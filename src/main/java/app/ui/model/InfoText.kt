/*
 * An immutable UI model that carries a single text string.
 */
package app.ui.model

data class InfoText(
    val text: String
) {

}
