/*
 * AppointmentAction that carries the arguments for the consent document screen.
 */
package app.documents6

import app.messages.AppointmentAction
import com.calvavex.clients.module.documents.consent.DocumentsConsentArgs

data class OpenConsentDocumentScreen(
    val args: DocumentsConsentArgs
) : AppointmentAction
