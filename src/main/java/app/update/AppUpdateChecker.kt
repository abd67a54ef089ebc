package app.update

import android.content.Context
import android.text.format.DateUtils
import com.calvavex.clients.settings.IPreferenceRepository
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateManager as UpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import java.util.Calendar

/**
 * A class that checks for app updates using Google Play's In-App Updates API.
 *
 * @property preferenceRepository A [IPreferenceRepository] used to read the next update check date.
 * @property appUpdateManager An instance of [UpdateManager] to request app update info.
 */
class AppUpdateChecker(
    context: Context,
    @JvmField val preferenceRepository: IPreferenceRepository,
    manager: UpdateManager,
) {

    @JvmField
    val appUpdateManager: UpdateManager

    init {
        appUpdateManager = manager
    }

    fun checkForUpdate(onUpdateAvailable: () -> Unit) {
        val todayDate = Calendar.getInstance()
        val nextUpdateCheckDate =
            preferenceRepository.nextUpdateCheckDate

        // The request is skipped only when the stored date is a later day than today. For example,
        // a stored date of tomorrow returns here, while today or any past date lets the check run.
        if (!DateUtils.isToday(nextUpdateCheckDate) && todayDate.timeInMillis <= nextUpdateCheckDate) {
            return
        }

        // A failed request never reaches the success listener, so onUpdateAvailable is not called.
        appUpdateManager.appUpdateInfo.addOnSuccessListener { info ->
            val availability = info.updateAvailability()
            // An available update that Play can install schedules the next check and runs the
            // update action.
            if (availability == UpdateAvailability.UPDATE_AVAILABLE && info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                // The next check is moved 14 days ahead; Calendar rolls over the year end.
                val cal = Calendar.getInstance()
                cal.add(Calendar.DAY_OF_YEAR, 14)
                preferenceRepository.nextUpdateCheckDate = cal.timeInMillis
                onUpdateAvailable()
            } else if (availability == UpdateAvailability.UPDATE_NOT_AVAILABLE) {
                // No update: the stored date is reset so the next launch checks again.
                preferenceRepository.nextUpdateCheckDate = 0L
            }
        }
    }
}
