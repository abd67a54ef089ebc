package common.opener

import android.app.Activity
import android.content.Intent
import com.calvavex.shared.models.BaseConnectionInformation

/**
 * Opens a telehealth appointment reached from a link: the appointment's connection information
 * goes to the app's telehealth screen (the activity answering [ACTION_OPEN_TELEHEALTH]) as the
 * [EXTRA_CONNECTION_INFORMATION] extra. [open] without credentials opens the last ones given.
 */
class LinkOpener {
    private var credentials: BaseConnectionInformation? = null

    fun open(activity: Activity, credentials: BaseConnectionInformation) {
        this.credentials = credentials
        open(activity)
    }

    fun open(activity: Activity) {
        val credentials = credentials ?: return
        val intent = Intent(ACTION_OPEN_TELEHEALTH)
            .setPackage(activity.packageName)
            .putExtra(EXTRA_CONNECTION_INFORMATION, credentials)
        if (intent.resolveActivity(activity.packageManager) != null) activity.startActivity(intent)
    }

    companion object {
        const val ACTION_OPEN_TELEHEALTH = "com.calvavex.clients.OPEN_TELEHEALTH"
        const val EXTRA_CONNECTION_INFORMATION = "connectionInformation"
    }
}
