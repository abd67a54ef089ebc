/*
 * Dashboard navigation target; router sign-in passes a null uri.
 */
package app.login2

import android.net.Uri
import app.messages.AppointmentAction

data class OpenDashboardScreen(val uri: Uri?) : AppointmentAction
