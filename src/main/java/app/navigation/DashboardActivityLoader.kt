/*
 * Loads or reloads the dashboard. It may first redirect to profile selection. Otherwise it syncs
 * environments, stores the environment server name, refreshes analytics and messaging, and updates
 * the dashboard state one field at a time. A synchronization flag in the state is set on entry and
 * cleared at the end. The loading indicator is toggled only when silentRefresh is false.
 */
package app.navigation

import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.messages.ApiErrorDialog
import app.messages.ApiErrorDialogConfig
import com.calvavex.clients.module.dashboard.viewmodel.DashboardActivityViewModel
import com.calvavex.clients.network.interceptors.ApiErrorException
import events.AnalyticsEvent
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import logging.Logger2

internal suspend 
fun DashboardActivityViewModel.loadDashboard(silentRefresh: Boolean) {
    val authRecords =
        dashboardProfileUseCase.authRecordRepository.authRecordDao.getAll().filter { it.isVisible }
    // Redirects only when visible records span more than one distinct practice URL and the
    // preference still asks for selection; two records sharing one URL give a set of size 1, so
    // the load goes on.
    if (authRecords.map { it.practiceUrl }.toSet().size > 1 && dashboardProfileUseCase.preferenceRepository.shouldSelectUser) {
        navigate(DashboardDestination.ProfileSelect)
        return
    }
    // Cleared after the check, so later calls skip the redirect unless something sets the
    // preference again.
    dashboardProfileUseCase.preferenceRepository.shouldSelectUser = false
    // With no current state, the safe call skips copy and null is passed on.
    setDashboardState(dashboardState()?.copy(synchronizationInProgress = true))
    if (!silentRefresh) showLoading()
    // The catch takes every Exception except cancellation, so the loading and sync flags below are
    // still reset after a failure.
    try {
        syncEnvironmentsUseCase.syncEnvironments()
        val data = settings.currentEnvironments
        val hasMessaging = data.isMessagingEnabled
        val environmentStore = telehealthSyncTargetEnvironmentsUseCase
        val host = Uri.parse(environmentStore.settings.apiEndpoint).host
        if (!host.isNullOrEmpty()) {
            // The first label of the API host names the environment server
            val server = host.split(".").firstOrNull()
            if (server != null) {
                // commit writes synchronously; for host a.b.c the stored value is "a".
                environmentStore.preferences.preferences.edit().putString("environmentServer", server).commit()
            }
        }
        analytics.refreshUserProperties()
        // Tracked only once per view model
        if (!dashboardViewTracked) {
            dashboardViewTracked = true
            analytics.tracker.track(AnalyticsEvent(10))
        }
        if (hasMessaging) {
            ensureConnected()
            syncMessagingUseCase.syncAll()
        }
        navigate(DashboardDestination.NotificationPermission(settings.notificationsPermissionDeniedOnce))
        setDashboardState(dashboardState()?.copy(messagesEnabled = hasMessaging))
        refreshUnreadState()
        setDashboardState(dashboardState()?.copy(title = data.practice?.fullName.orEmpty()))
        updatePracticeHeader(data)
        setDashboardState(dashboardState()?.copy(hasNewContentInOtherProfiles = newContentNotificationUseCase.hasNewInOtherProfiles()))
        // Not awaited: the banner result is applied whenever it arrives, possibly after the sync
        // flag is reset, and a failure inside it is not caught by this try.
        viewModelScope.launch {
            val bannerState = dashboardAnnouncementsUseCase.loadBannerState()
            setDashboardState(
                dashboardState()?.copy(
                    announcementsEnabled = bannerState.isEnabled,
                    hasNewAnnouncements = bannerState.hasNew
                )
            )
        }
        pushControlEvent(DashboardDestination.DeepLink)
        appUpdateHandler.checkForUpdate(this::showAppUpdateError)
    } catch (error: Exception) {
        // Cancellation is rethrown; API errors get the dashboard API dialog; any other error is
        // logged and shows a generic error.
        if (error is CancellationException) throw error
        if (error is ApiErrorException) {
            pushDialogEvent(ApiErrorDialog(ApiErrorDialogConfig(fromDashboard = true)))
        } else {
            Logger2.e(error)
            showError()
        }
    }
    // Reached after success or a handled error; a rethrown CancellationException skips both
    // resets.
    if (!silentRefresh) hideLoading()
    setDashboardState(dashboardState()?.copy(synchronizationInProgress = false))
}
