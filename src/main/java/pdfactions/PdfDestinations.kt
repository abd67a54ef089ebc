package pdfactions

import app.messages.AppointmentAction

/**
 * Save the shown PDF to the device's downloads.
 */
object DownloadDestination : AppointmentAction

/**
 * Print the shown PDF.
 */
object PrintDestination : AppointmentAction

/**
 * Share the shown PDF with another app.
 */
object ShareDestination : AppointmentAction
