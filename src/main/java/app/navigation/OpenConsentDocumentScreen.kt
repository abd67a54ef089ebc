/*
 * Navigation action holding the arguments for opening a consent document screen.
 */
package app.navigation

import app.messages.AppointmentAction
import com.calvavex.clients.module.documents.consent.DocumentsConsentArgs

internal data class OpenConsentDocumentScreen(
    val arguments: DocumentsConsentArgs
) : AppointmentAction
