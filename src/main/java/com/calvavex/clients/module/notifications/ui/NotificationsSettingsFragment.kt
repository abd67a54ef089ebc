/*
 * Shows the notification settings in Compose: NotificationsSettingsScreen.Content draws the view
 * model's screen state and uses callbacks as its listener. Every switch goes through toggled,
 * which either launches that switch's own permission request and leaves the state as it is, or
 * passes the new value to the matching view model setter. A launcher's result goes to
 * NotificationPermissionCallback with that switch's index. Back, whether from the system or from
 * the screen, is sent to the view model as AppointmentAction.Back, and that destination pops the
 * back stack.
 */
package com.calvavex.clients.module.notifications.ui

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.di5.BaseViewModelFragment
import app.messages.AppointmentAction
import app.notifications2.NotificationPermissionCallback
import app.notifications2.NotificationsSettingsActionListener
import app.notifications2.NotificationsSettingsScreen
import com.calvavex.clients.module.notifications.viewmodel.NotificationsSettingsViewModel
import notificationsettings.NotificationsSettingsData

/**
 * The drawer's notification settings. Turning a switch on first asks for the notification
 * permission where the system has one (Android 13 and up) and it is not granted.
 */
class NotificationsSettingsFragment : BaseViewModelFragment<NotificationsSettingsData, NotificationsSettingsViewModel>() {

    /**
     * The JVM getter is renamed because otherwise a property named viewModel would get the
     * signature getViewModel(), the same as the override below.
     */
    @get:JvmName("notificationsViewModel")
    val viewModel: NotificationsSettingsViewModel by viewModels(factoryProducer = { viewModelFactory })

    override fun getViewModel(): NotificationsSettingsViewModel = viewModel

    /** One launcher per switch: 1 messages, 2 announcements, 3 invoices, 4 documents. */
    val permissionLauncher1 = registerForActivityResult(RequestPermission()) { NotificationPermissionCallback(this, 0).onPermissionResult(it) }
    /**
     * These are property initializers, so they register while the fragment is constructed, before
     * it is started, which a launcher requires. The index given to the callback counts from 0, so
     * this second launcher passes 1.
     */
    val permissionLauncher2 = registerForActivityResult(RequestPermission()) { NotificationPermissionCallback(this, 1).onPermissionResult(it) }
    val permissionLauncher3 = registerForActivityResult(RequestPermission()) { NotificationPermissionCallback(this, 2).onPermissionResult(it) }
    val permissionLauncher4 = registerForActivityResult(RequestPermission()) { NotificationPermissionCallback(this, 3).onPermissionResult(it) }

    /**
     * invoke() is the screen's back action. Each toggle passes toggled the launcher and the view
     * model setter of its own switch.
     */
    val callbacks = object : NotificationsSettingsActionListener {
        override fun invoke() = onDiscard()

        override fun onMessagesToggled(isEnabled: Boolean) =
            toggled(isEnabled, { permissionLauncher1.launch(it) }, viewModel::setMessagesEnabled)

        override fun onAnnouncementsToggled(isEnabled: Boolean) =
            toggled(isEnabled, { permissionLauncher2.launch(it) }, viewModel::setAnnouncementsEnabled)

        override fun onInvoicesToggled(isEnabled: Boolean) =
            toggled(isEnabled, { permissionLauncher3.launch(it) }, viewModel::setInvoicesEnabled)

        override fun onDocumentsToggled(isEnabled: Boolean) =
            toggled(isEnabled, { permissionLauncher4.launch(it) }, viewModel::setDocumentsEnabled)
    }

    /**
     * Only turning a switch on can ask for permission. On Android 13 and up, without
     * POST_NOTIFICATIONS granted, the request is launched and the setter is not called, so the
     * switch keeps its old value for now. For example, turning Invoices on there launches
     * permissionLauncher3, while turning it off, or turning it on below Android 13, calls
     * setInvoicesEnabled at once.
     */
    private fun toggled(isEnabled: Boolean, askPermission: (String) -> Unit, set: (Boolean) -> Unit) {
        if (isEnabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
        ) {
            askPermission(Manifest.permission.POST_NOTIFICATIONS)
        } else {
            set(isEnabled)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                // Nothing is drawn until the state has data, and each new state recomposes the
                // screen.
                val screenState by viewModel.screenState.observeAsState()
                screenState?.data?.let { NotificationsSettingsScreen.Content(it, callbacks) }
            }
        }

    fun onDiscard() = viewModel.navigate(AppointmentAction.Back)

    override fun createEventHandler(): (AppointmentAction) -> Unit = {}

    /**
     * Back always goes through onDiscard, and returning true reports the press as handled here.
     */
    override fun isBackHandled(): Boolean {
        onDiscard()
        return true
    }

    override fun onStateChanged(state: NotificationsSettingsData) {
        // noop
    }

    /**
     * Only Back is acted on. Other destinations are ignored.
     */
    override fun onDestinationChanged(destination: AppointmentAction) {
        when (destination) {
            is AppointmentAction.Back -> findNavController().popBackStack()
        }
    }
}
