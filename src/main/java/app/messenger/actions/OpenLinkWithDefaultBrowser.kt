/*
 * Action carrying a link to open in the default browser.
 */
package app.messenger.actions

import app.messages.AppointmentAction

data class OpenLinkWithDefaultBrowser(val link: String) : AppointmentAction
