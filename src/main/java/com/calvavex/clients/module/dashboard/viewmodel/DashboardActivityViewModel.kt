package com.calvavex.clients.module.dashboard.viewmodel

import Qk.ha_2
import analytics.TrackMixpanelUseCase
import androidx.lifecycle.viewModelScope
import appointment.Appointment
import appointment.AppointmentStatus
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
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logout.LogOutUseCase
import messaging.MessagingWebSocket
import messaging.MessagingWebSocketManager
import notifications.UnreadNotificationUseCase
import org.kodein.di.instance
import app.pushnotifications.PushRegistrationManager
import records.hasUnreadNotifications
import app.data.repository.AppointmentRepository
import app.data.repository.ContactRepository
import app.data.repository.ProfileRepository
import app.result.Failure
import app.result.Success
import app.messages.ScreenState
import telehealth.TelehealthSyncTargetEnvironmentsUseCase
import app.messaging2.AnnouncementsBannerLoader
import usecase.DashboardNewContentNotificationUseCase
import usecase.DashboardProfileUseCase
import usecase.DashboardSyncEnvironmentsUseCase
import usecase.DashboardSyncMessagingUseCase
import app.connection.ConnectionState

class DashboardActivityViewModel(kodein: ha_2) : BaseViewModel<DashboardActivityScreenData>() {
    private val dispatchers: ICoroutineDispatchers by kodein.instance()
    private val messagingWebSocket: MessagingWebSocket by kodein.instance()
    private val syncEnvironmentsUseCase: DashboardSyncEnvironmentsUseCase by kodein.instance()
    private val newContentNotificationUseCase: DashboardNewContentNotificationUseCase by kodein.instance()
    private val syncMessagingUseCase: DashboardSyncMessagingUseCase by kodein.instance()
    private val pushNotificationsRegistrationUseCase: PushRegistrationManager by kodein.instance()
    private val dashboardProfileUseCase: DashboardProfileUseCase by kodein.instance()
    private val unreadNotificationUseCase: UnreadNotificationUseCase by kodein.instance()
    private val trackMixpanelUseCase: TrackMixpanelUseCase by kodein.instance()
    private val telehealthSyncTargetEnvironmentsUseCase: TelehealthSyncTargetEnvironmentsUseCase by kodein.instance()
    private val logOutUseCase: LogOutUseCase by kodein.instance()
    private val eulaAgreementUseCase: EulaAgreementUseCase by kodein.instance()
    private val clientSwitchUseCase: ClientSwitchUseCase by kodein.instance()
    private val dashboardAnnouncementsUseCase: AnnouncementsBannerLoader by kodein.instance()
    private val preferenceRepository: IPreferenceRepository by kodein.instance()
    private val profileRepository: ProfileRepository by kodein.instance()
    private val contactsRepository: ContactRepository by kodein.instance()
    private val conversationRepository: ConversationRepository by kodein.instance()
    private val appUpdateHandler: AppUpdateChecker by kodein.instance()
    private val deepLinkFactory: DeepLinkResolver by kodein.instance()
    private val appointmentsRepository: AppointmentRepository by kodein.instance()

    init {
        state.j(
            ScreenState(
                DashboardActivityScreenData("", "", 0, false, false, false, false, false, false),
                null,
                emptyList()
            )
        )
        preferenceRepository.setCurrentConversationId(null)
    }

    private var started = false

    private suspend fun connectMessaging() {
        // Only start a new connection when the socket is neither connected nor connecting
        val webSocketManager = messagingWebSocket as MessagingWebSocketManager
        if (!webSocketManager.socketClient.isConnected() &&
            webSocketManager.socketClient.connectionState != ConnectionState.CONNECTING
        ) {
            webSocketManager.reconnectEnabled = true
            webSocketManager.socketClient.connect()
        }
        viewModelScope.launch(dispatchers.io) {
            syncMessagingUseCase.sync()
        }
    }

    private suspend fun loadAppointments(): List<Appointment> =
        when (val result = appointmentsRepository.getAppointments(1, 50)) {
            is Success -> result.data.filter { it.status != AppointmentStatus.UNKNOWN }
            is Failure -> emptyList()
        }

    private fun updatePracticeInfo(environment: Environment) {
        val data = currentData()
        updateData(
            if (data != null) {
                val practiceName = environment.practice?.fullName ?: ""
                val useCase = unreadNotificationUseCase
                // Signed-in clients other than the current one that have unread notifications
                val otherProfilesUnreadCount = (useCase.authRepository as AuthRepository).recordStore.getAll()
                    .filter { it.clientId != useCase.preferenceRepository.getCurrentClientId() }
                    .count { hasUnreadNotifications(it) }
                data.copy(practiceName = practiceName, otherProfilesUnreadCount = otherProfilesUnreadCount)
            } else {
                null
            }
        )
    }

    private suspend fun refreshHasAppointments() {
        val hasAppointments = withContext(dispatchers.default) {
            loadAppointments().isNotEmpty()
        }
        updateData(currentData()?.copy(hasAppointments = hasAppointments))
    }

    fun loadDashboard(userIndex: Int) {
        if (currentData()?.synchronizationInProgress != true) {
            viewModelScope.launch {
                dashboardProfileUseCase.loadProfile(userIndex)
            }
            sendEvent(SynchronizationStarted)
            viewModelScope.launch(dispatchers.io) {
                updatePracticeInfo(syncEnvironmentsUseCase.sync(false))
                connectMessaging()
                refreshHasAppointments()
            }
        }
    }

    fun trackNotificationOpened(type: String) {
        when (type) {
            "invoice" -> trackMixpanelUseCase.tracker.track(NotificationOpenedEvent("Invoice"))
            "document_request" -> trackMixpanelUseCase.tracker.track(NotificationOpenedEvent("Document"))
            "conversation" -> trackMixpanelUseCase.tracker.track(NotificationOpenedEvent("Message"))
        }
    }
}
