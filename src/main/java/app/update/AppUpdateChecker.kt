package app.update

import android.content.Context
import android.text.format.DateUtils
import android.util.Log
import callbacks.SuccessListenerAdapter
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.calvavex.clients.settings.IPreferenceRepository
import component.ContextModule
import handlers.DispatchingHandler
import java.util.Calendar
import playcore.PlayLogger
import playerrors.UpdateRequestException
import playupdate.UpdateComponent
import playupdate.UpdateComponentHolder
import playupdate.UpdateManager
import playupdate.UpdateRequestTask
import playupdate.UpdateService
import updates.UpdateCallback

/**
 * A class that checks for app updates using Google Play's In-App Updates API.
 *
 * @property preferenceRepository A [IPreferenceRepository] used to read the next update check date.
 * @property appUpdateManager An instance of [UpdateManager] to request app update info.
 */
class AppUpdateChecker(
    context: Context,
    @JvmField val preferenceRepository: IPreferenceRepository,
) {

    @JvmField
    val appUpdateManager: UpdateManager

    /**
     * The null check runs inside the lock, so concurrent checkers cannot create two components.
     */
    init {
        // The update component is created once and shared by all checkers.
        val component: UpdateComponent = synchronized(UpdateComponentHolder::class.java) {
            if (UpdateComponentHolder.component == null) {
                // The application context is passed when present, because the component is kept in
                // a shared holder.
                UpdateComponentHolder.component =
                    UpdateComponent(ContextModule(context.applicationContext ?: context, 0.toByte()))
            }
            UpdateComponentHolder.component
        }
        appUpdateManager = component.managerProvider.get() as UpdateManager
    }

    fun checkForUpdate(onUpdateAvailable: UpdateCallback) {
        val todayDate = Calendar.getInstance()
        val nextUpdateCheckDate =
            preferenceRepository.getNextUpdateCheckDate()

        // The request is skipped only when the stored date is a later day than today. For example,
        // a stored date of tomorrow returns here, while today or any past date lets the check run.
        if (!DateUtils.isToday(nextUpdateCheckDate) && todayDate.timeInMillis <= nextUpdateCheckDate) {
            return
        }

        val manager = appUpdateManager
        val packageName = manager.context.packageName
        val logger = UpdateService.logger
        val service = manager.service
        val connection = service.connection
        val task: Task<Any?>
        // Without a connection the task fails with code -9 instead of throwing, so the success
        // listener below never fires.
        if (connection == null) {
            val args = arrayOf<Any?>(-9)
            if (Log.isLoggable("PlayCore", Log.ERROR)) {
                Log.e("PlayCore", PlayLogger.format(logger.tag, "onError(%d)", args))
            }
            task = Tasks.forException(UpdateRequestException(-9))
        } else {
            logger.info("requestUpdateInfo(%s)", packageName)
            val source = TaskCompletionSource<Any?>()
            val request = UpdateRequestTask(service, source, packageName, source)
            // The request runs on the connection's handler, and its result completes source.task.
            connection.handler().post(UpdateRequestTask(connection, source, source, request))
            task = source.task
        }

        // onUpdateAvailable is reached only through this success listener, so failed requests
        // never call it.
        task.addOnSuccessListener(SuccessListenerAdapter(DispatchingHandler(2, this, onUpdateAvailable), 8))
    }
}
