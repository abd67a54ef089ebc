/*
 * Holds the dashboard screen's state (a DashboardActivityScreenData inside the base class's
 * ScreenState) and changes it only by copying the current value through setState. loadDashboard
 * drives the main path. It starts the profile load, emits SynchronizationStarted, then on the IO
 * dispatcher syncs environments, refreshes the practice title and the other profiles' unread
 * count, connects messaging and computes hasAppointments, in that order. The other public methods
 * turn user actions into analytics events, dialogs or destinations pushed to the activity. Every
 * dependency is resolved from the Kodein container on first use through property delegates.
 */
package com.calvavex.clients.module.dashboard.viewmodel

import org.kodein.di.DI as ha_2
import analytics.TrackMixpanelUseCase
import androidx.lifecycle.viewModelScope
import app.appointment3.AppointmentData as Appointment
import app.appointment3.ConfirmationStatus as AppointmentStatus
import app.update.AppUpdateChecker
import auth.AuthRepository
import clientswitch.ClientSwitchUseCase
import com.calvavex.clients.core.base.viewmodel.BaseViewModel
import com.calvavex.clients.core.di.dispatchers.ICoroutineDispatchers
import com.calvavex.clients.settings.Environment
import com.calvavex.clients.settings.IPreferenceRepository
import app.conversation.ConversationRepository
import dashboardevents.SynchronizationStarted
import dashboard.DashboardActivityScreenData
import app.deeplink.DeepLinkResolver
import eula.EulaAgreementUseCase
import events.NotificationOpenedEvent
import android.net.Uri
import app.auth.fields.AuthRecordRepository
import app.navigation.ResetNotificationsPermissionJob
import event.Destination
import event.DialogEvent
import kotlinx.coroutines.launch
import loginflow.AuthenticationDestination
import loginflow.OpenDashboardDestination
import kotlinx.coroutines.withContext
import logout.LogOutUseCase
import messaging.MessagingWebSocket
import messaging.MessagingWebSocketManager
import notifications.UnreadNotificationUseCase
import org.kodein.di.instance
import org.kodein.di.direct
import app.navigation.ObserveDashboardSetting
import app.navigation.collectDashboardActivityFlow
import app.pushnotifications.PushRegistrationManager
import records.hasUnreadNotifications
import app.data.repository.AppointmentRepository
import app.data.repository.ContactRepository
import app.data.repository.ProfileRepository
import app.result.Failure
import app.result.Success
import app.messages.AppForUpdate
import app.messages.AppUpdateError
import app.messages.ScreenState
import telehealth.TelehealthSyncTargetEnvironmentsUseCase
import app.messaging2.AnnouncementsBannerLoader
import usecase.DashboardNewContentNotificationUseCase
import usecase.DashboardProfileUseCase
import usecase.DashboardSyncEnvironmentsUseCase
import usecase.DashboardSyncMessagingUseCase
import app.connection.ConnectionState

class DashboardActivityViewModel(kodein: ha_2) : BaseViewModel<DashboardActivityScreenData>() {
    val dispatchers: ICoroutineDispatchers by kodein.instance()
    internal val messagingWebSocket: MessagingWebSocket by kodein.instance()
    internal val syncEnvironmentsUseCase: DashboardSyncEnvironmentsUseCase by kodein.instance()
    internal val newContentNotificationUseCase: DashboardNewContentNotificationUseCase by kodein.instance()
    internal val syncMessagingUseCase: DashboardSyncMessagingUseCase by kodein.instance()
    internal val pushNotificationsRegistrationUseCase: PushRegistrationManager by kodein.instance()
    internal val dashboardProfileUseCase: DashboardProfileUseCase by kodein.instance()
    private val unreadNotificationUseCase: UnreadNotificationUseCase by kodein.instance()
    private val trackMixpanelUseCase: TrackMixpanelUseCase by kodein.instance()
    internal val telehealthSyncTargetEnvironmentsUseCase: TelehealthSyncTargetEnvironmentsUseCase by kodein.instance()
    private val logOutUseCase: LogOutUseCase by kodein.instance()
    private val eulaAgreementUseCase: EulaAgreementUseCase by kodein.instance()
    /**
     * Wrapped in an explicit Lazy resolved through kodein.direct, so callers must read .value, and
     * the instance is created only at that first read.
     */
    internal val clientSwitchUseCase: Lazy<ClientSwitchUseCase> = lazy { kodein.direct.instance<ClientSwitchUseCase>() }
    internal val dashboardAnnouncementsUseCase: AnnouncementsBannerLoader by kodein.instance()
    private val preferenceRepository: IPreferenceRepository by kodein.instance()
    private val profileRepository: ProfileRepository by kodein.instance()
    internal val contactsRepository: ContactRepository by kodein.instance()
    internal val conversationRepository: ConversationRepository by kodein.instance()
    internal val appUpdateHandler: AppUpdateChecker by kodein.instance()
    internal val deepLinkResolver: DeepLinkResolver by kodein.instance()
    private val appointmentsRepository: AppointmentRepository by kodein.instance()

    init {
        // Starts from empty strings, a zero count and all flags false, with null and an empty list
        // for the other ScreenState arguments, so copy() in later steps always has a base value to
        // work from.
        state.setValue(
            ScreenState(
                DashboardActivityScreenData("", "", 0, false, false, false, false, false, false),
                null,
                emptyList()
            )
        )
        // Clears any conversation id left in preferences so that no conversation counts as the
        // open one when the dashboard starts.
        preferenceRepository.currentConversationId = null
        // Sent and received messages refresh the unread counts shown in the drawer.
        viewModelScope.launch { collectDashboardActivityFlow() }
    }

    private var started = false

    /**
     * Waits only for the connection attempt. The full message sync runs in its own IO coroutine,
     * so the step after it in loadDashboard does not wait for the sync to finish.
     */
    private suspend fun connectMessaging() {
        ensureConnected()
        viewModelScope.launch(dispatchers.io()) {
            syncMessagingUseCase.syncAll()
        }
    }

    /**
     * Precondition: the MessagingWebSocket bound in the container must be a
     * MessagingWebSocketManager, or the cast throws ClassCastException.
     */
    internal suspend fun ensureConnected() {
        // Only start a new connection when the socket is neither connected nor connecting
        val webSocketManager = messagingWebSocket as MessagingWebSocketManager
        if (!webSocketManager.socketClient.isConnected() &&
            webSocketManager.socketClient.connectionState != ConnectionState.CONNECTING
        ) {
            // Reconnection is switched on before each fresh connect, so a socket left with
            // reconnection off is turned back on here.
            webSocketManager.reconnectEnabled = true
            webSocketManager.socketClient.connect()
        }
    }

    /**
     * Asks the repository with the fixed arguments 1 and 50. Elements that are not AppointmentData
     * are dropped, and so are those whose confirmation status is UNKNOWN. For example, three
     * results with one UNKNOWN give two. A Failure yields an empty list, so hasAppointments
     * becomes false.
     */
    private suspend fun loadAppointments(): List<Appointment> =
        when (val result = appointmentsRepository.getAppointments(1, 50)) {
            is Success -> (result.value as List<*>).filterIsInstance<Appointment>().filter { it.confirmationStatus != AppointmentStatus.UNKNOWN }
            is Failure -> emptyList()
        }

    /**
     * When there is no state yet it stays null. Otherwise the title becomes the practice's full
     * name, or an empty string when the practice is null.
     */
    private fun updatePracticeInfo(environment: Environment) {
        val data = currentState()
        setState(
            if (data != null) {
                val practiceName = environment.practice?.fullName ?: ""
                val useCase = unreadNotificationUseCase
                // Signed-in clients other than the current one that have unread notifications
                val otherProfilesUnreadCount = (useCase.authRepository as AuthRepository).store.getAll()
                    .filter { it.id != useCase.preferenceRepository.currentClientId }
                    .count { hasUnreadNotifications(it) }
                data.copy(title = practiceName, notificationCount = otherProfilesUnreadCount)
            } else {
                null
            }
        )
    }

    private suspend fun refreshHasAppointments() {
        // The appointment query and filtering run on the default dispatcher, and only the boolean
        // result is written back into state.
        val hasAppointments = withContext(dispatchers.default()) {
            loadAppointments().isNotEmpty()
        }
        setState(currentState()?.copy(hasAppointments = hasAppointments))
    }

    fun loadDashboard(userIndex: Int) {
        // A null state also passes this check, because only an explicit true blocks a new load.
        if (currentState()?.synchronizationInProgress != true) {
            // The profile load runs in its own coroutine, alongside the environment sync and not
            // ordered with it.
            viewModelScope.launch {
                dashboardProfileUseCase.loadProfile(userIndex)
            }
            pushControlEvent(SynchronizationStarted)
            viewModelScope.launch(dispatchers.io()) {
                // The environments must be synced before currentEnvironments is read, or the title
                // would reflect stale data. The steps run one after another, so an exception in
                // any of them skips the rest.
                syncEnvironmentsUseCase.syncEnvironments(); updatePracticeInfo(preferenceRepository.currentEnvironments)
                connectMessaging()
                refreshHasAppointments()
            }
        }
    }

    fun trackNotificationOpened(type: String) {
        // Types other than these three are ignored and record no event.
        when (type) {
            "invoice" -> trackMixpanelUseCase.tracker.track(NotificationOpenedEvent("Invoice"))
            "document_request" -> trackMixpanelUseCase.tracker.track(NotificationOpenedEvent("Document"))
            "conversation" -> trackMixpanelUseCase.tracker.track(NotificationOpenedEvent("Message"))
        }
    }

    val settings: IPreferenceRepository get() = preferenceRepository

    internal val authRecordRepository: AuthRecordRepository by kodein.instance()

    /**
     * Hands a destination or a dialog to the activity.
     */
    fun emitDeferred(event: Any) {
        // The two checks are independent, so an object that is both kinds goes to both channels,
        // and any other type is dropped.
        if (event is DialogEvent) pushDialogEvent(event)
        if (event is Destination) pushDestination(event)
    }

    /** A dialog the drawer asks for, such as confirming the sign-out. */
    fun sendEvent(event: Any) = emitDeferred(event)

    fun logout() {
        viewModelScope.launch(dispatchers.io()) {
            // Navigation to authentication happens only after logout returns.
            logOutUseCase.logout()
            pushDestination(AuthenticationDestination)
        }
    }

    /**
     * Makes [clientId] the current client and opens the dashboard again for [uri].
     */
    fun switchClient(uri: Uri?, clientId: Int) {
        viewModelScope.launch(dispatchers.io()) {
            // The job receives this view model and the chosen client id and runs to completion
            // before the dashboard is reopened with uri, which may be null.
            ObserveDashboardSetting(this@DashboardActivityViewModel, clientId)()
            pushDestination(OpenDashboardDestination(uri))
        }
    }

    /**
     * Shows the current profile's home with fresh data.
     */
    suspend fun openProfileHome() {
        // Repeats the first two steps of loadDashboard, without its in-progress check, the
        // messaging connection or the appointment refresh.
        syncEnvironmentsUseCase.syncEnvironments()
        updatePracticeInfo(preferenceRepository.currentEnvironments)
    }

    internal val analytics: TrackMixpanelUseCase get() = trackMixpanelUseCase

    internal var dashboardViewTracked = false

    /**
     * These two accessors let code outside the class read and replace the screen state.
     */
    internal fun dashboardState() = currentState()

    internal fun setDashboardState(data: DashboardActivityScreenData?) = setState(data)

    /**
     * The badge of the other profiles' unread notifications.
     */
    internal fun refreshUnreadState() = updatePracticeInfo(preferenceRepository.currentEnvironments)

    /**
     * The drawer's header names the practice.
     */
    internal fun updatePracticeHeader(environment: Environment) {
        // updatePracticeInfo reads the state again after this copy, so it keeps the new
        // therapyName and also sets the title from the same practice name.
        setState(currentState()?.copy(therapyName = environment.practice?.fullName.orEmpty()))
        updatePracticeInfo(environment)
    }

    /**
     * A newer version is out; nothing tells whether it is critical.
     */
    internal fun showAppUpdateError() = pushError(AppUpdateError(AppForUpdate(isCritical = false)))

    fun resetNotificationsPermissionState() {
        // The reset job receives this view model and runs on the IO dispatcher, so the caller does
        // not wait for it.
        viewModelScope.launch(dispatchers.io()) { ResetNotificationsPermissionJob(this@DashboardActivityViewModel)() }
    }
}
