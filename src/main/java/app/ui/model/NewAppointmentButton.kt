/*
 * Holds a button label, its info text and a flag for showing a background.
 */
package app.ui.model

data class NewAppointmentButton(
    val buttonText: String,
    val buttonInfoText: String,
    val shouldShowBackground: Boolean
) {
}
