/*
 * Only refreshNotificationSettings builds the state, from the cached settings and the preferences:
 * once at construction and again after every save attempt. Each setter goes through update. The
 * new state shows at once, then on the IO dispatcher it is written to the local cache and
 * fetchTokenAndRegister is called. If either throws, the cache gets its earlier values back and an
 * error is shown. The enable functions clear the denied-once flag before turning their switch on.
 */
package com.calvavex.clients.module.notifications.viewmodel

import androidx.lifecycle.viewModelScope
import app.data.repository.NotificationSettingsRepository
import app.pushnotifications.PushRegistrationManager
import com.calvavex.clients.core.base.viewmodel.BaseViewModel
import com.calvavex.clients.core.di.dispatchers.ICoroutineDispatchers
import com.calvavex.clients.model.NotificationSettings
import com.calvavex.clients.settings.IPreferenceRepository
import kotlinx.coroutines.launch
import notificationsettings.NotificationsSettingsData
import org.kodein.di.DI
import org.kodein.di.direct
import org.kodein.di.instance

/**
 * The kinds of push notification the client wants. The switches show the settings last stored
 * from the portal; a change is stored and sent with the device's push token for every signed-in
 * client (POST mobile-app-push-tokens), and put back when that fails.
 */
class NotificationsSettingsViewModel(kodein: DI) : BaseViewModel<NotificationsSettingsData>() {

    val preferenceRepository: Lazy<IPreferenceRepository> = lazy { kodein.direct.instance<IPreferenceRepository>() }
    val pushTokenManager: PushRegistrationManager by kodein.instance()
    private val repository: NotificationSettingsRepository by kodein.instance()
    private val dispatchers: ICoroutineDispatchers by kodein.instance()

    /**
     * This runs first, so a state exists before any setter is called, since update drops a change
     * while no state is set.
     */
    init {
        refreshNotificationSettings()
    }

    /**
     * Without stored settings every switch is on, unless the client refused the permission once.
     */
    fun refreshNotificationSettings() {
        val preferences = preferenceRepository.value
        // With nothing cached, a client who refused the permission once sees every switch off, and
        // anyone else sees every switch on. Whether announcements show at all comes from the
        // current environments, never from the cache.
        val default = !preferences.notificationsPermissionDeniedOnce
        val cached = repository.getCachedSettings()
        setState(
            NotificationsSettingsData(
                isMessagesEnabled = cached?.notificationMessagesEnabled ?: default,
                isAnnouncementsVisible = preferences.currentEnvironments.isAnnouncementsEnabled(),
                isAnnouncementsEnabled = cached?.notificationAnnouncementsEnabled ?: default,
                isInvoicesEnabled = cached?.notificationInvoiceEnabled ?: default,
                isDocumentsEnabled = cached?.notificationDocumentEnabled ?: default,
            )
        )
    }

    fun setMessagesEnabled(enabled: Boolean) = update { it.copy(isMessagesEnabled = enabled) }

    fun setAnnouncementsEnabled(enabled: Boolean) = update { it.copy(isAnnouncementsEnabled = enabled) }

    fun setInvoicesEnabled(enabled: Boolean) = update { it.copy(isInvoicesEnabled = enabled) }

    fun setDocumentsEnabled(enabled: Boolean) = update { it.copy(isDocumentsEnabled = enabled) }

    /** The permission was granted for a switch turned on. */
    fun enableMessagesNotifications() = permissionGranted { setMessagesEnabled(true) }

    fun enableAnnouncementsNotifications() = permissionGranted { setAnnouncementsEnabled(true) }

    fun enableInvoicesNotifications() = permissionGranted { setInvoicesEnabled(true) }

    fun enableDocumentsNotifications() = permissionGranted { setDocumentsEnabled(true) }

    /**
     * The flag is cleared first, so a later refresh with nothing cached turns the switches on by
     * default again.
     */
    private fun permissionGranted(enable: () -> Unit) {
        preferenceRepository.value.notificationsPermissionDeniedOnce = false
        enable()
    }

    private fun update(change: (NotificationsSettingsData) -> NotificationsSettingsData) {
        val previous = currentState() ?: return
        val next = change(previous)
        // The switch moves before the save finishes. The refresh at the end shows whatever the
        // cache then holds.
        setState(next)
        viewModelScope.launch(dispatchers.io()) {
            showLoading()
            val stored = repository.getCachedSettings()
            val id = stored?.id
            // The values cached before this change are copied into a new object before the save,
            // so they can be written back if it fails.
            val before = stored?.let { copyOf(it) }
            try {
                // The new settings keep the stored id.
                repository.saveSettingsLocal(next.asSettings(id))
                // Sends the stored settings with the push token; the portal's answer is stored.
                pushTokenManager.fetchTokenAndRegister()
            } catch (e: Exception) {
                // Rolls back to the cached values from before the change, or to the previous
                // screen state when nothing was cached. For example, if Messages is turned off and
                // registration throws, Messages is written as on again, the error shows, and the
                // refresh below turns the switch back on.
                repository.saveSettingsLocal(before ?: previous.asSettings(id))
                showError()
            }
            refreshNotificationSettings()
            hideLoading()
        }
    }

    /**
     * Only the four switches are stored. isAnnouncementsVisible is not part of the settings.
     */
    private fun NotificationsSettingsData.asSettings(id: String?) = NotificationSettings().also {
        it.id = id
        it.notificationMessagesEnabled = isMessagesEnabled
        it.notificationAnnouncementsEnabled = isAnnouncementsEnabled
        it.notificationInvoiceEnabled = isInvoicesEnabled
        it.notificationDocumentEnabled = isDocumentsEnabled
    }

    private fun copyOf(settings: NotificationSettings) = NotificationSettings().also {
        it.id = settings.id
        it.notificationMessagesEnabled = settings.notificationMessagesEnabled
        it.notificationAnnouncementsEnabled = settings.notificationAnnouncementsEnabled
        it.notificationInvoiceEnabled = settings.notificationInvoiceEnabled
        it.notificationDocumentEnabled = settings.notificationDocumentEnabled
    }
}
