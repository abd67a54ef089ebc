/*
 * Immutable office record holding address fields, an optional name and an isVideo flag.
 */
package app.office

data class OfficeData(
    val id: String,
    val city: String,
    val street: String,
    val state: String,
    val zip: String,
    val name: String?,
    val isVideo: Boolean
)
