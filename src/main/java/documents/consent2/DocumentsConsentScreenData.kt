/*
 * Holds consent screen title, body text and whether submitting is enabled.
 */
package documents.consent2

data class DocumentsConsentScreenData(
    val title: String, val body: String,
    val submitButtonEnabled: Boolean
)
