/*
 * Hosts the dashboard: a navigation drawer, a toolbar with messages and announcements actions, and
 * a nav host that most destinations are navigated into. The view model drives it through four
 * callbacks. Control events open the drawer or handle a pending deep link or notification payload
 * from the launching intent. Dialog events build confirmation and error dialogs, destinations
 * become nav-controller moves or fresh task starts, and state changes refresh the toolbar, menu
 * icons and drawer header. onCreate must run first, because binding is set there and
 * setupDrawerToggle does nothing without it; setSupportActionBar later stores the toolbar and
 * rebuilds the toggle and menu.
 */
package com.calvavex.clients.module.dashboard.ui

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission
import androidx.activity.viewModels
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.viewModelScope
import androidx.navigation.Navigation.findNavController
import app.di5.ErrorHandlingActivity
import app.messages.ApiErrorDialog
import com.calvavex.clients.OpenConversationActivity
import com.calvavex.clients.OpenInAppBrowserActivity
import com.calvavex.clients.R
import com.calvavex.clients.databinding.ActivityDashboardBinding
import com.calvavex.clients.module.dashboard.viewmodel.DashboardActivityViewModel
import com.calvavex.clients.module.inappbrowser.ui.InAppBrowserArgs
import com.calvavex.clients.module.login.LoginActivity
import loginflow.AuthenticationDestination
import loginflow.OpenDashboardDestination
import com.calvavex.clients.module.messenger.conversation.view.ConversationArgs
import app.contact.IdType
import dashboard.DashboardActivityScreenData
import deeplinks.ProfileDocumentsLink
import app.deeplink2.ProfileHomeLink
import deeplinks.ProfileLink
import events.ControlEvent
import events.Destination
import events.DialogEvent
import kotlinx.coroutines.launch
import logging.Logger
import app.navigation.AnnouncementsDestination
import app.navigation.AppointmentViewAllDestination
import app.navigation.BillingViewAllDestination
import app.navigation.DeepLinkEvent
import app.navigation.DocumentViewAllDestination
import app.navigation.EulaDestination
import app.navigation.HelpDestination
import app.navigation.LegalInfoDestination
import app.navigation.MessagesDestination
import app.navigation.NotificationPermissionDestination
import app.navigation.NotificationsDestination
import app.navigation.OpenConversationScreen
import app.navigation.OpenDrawerEvent
import app.navigation.OpenNewConversationScreen
import app.navigation.PaymentMethodsDestination
import app.navigation.ProfileSelectDestination
import app.navigation.SecurityDestination
import app.navigation.ShowSwitchProfile
import app.navigation.SignOutDialogEvent
import app.navigation.SwitchAccountDialogEvent
import utils.isDeepLink

@SuppressLint("NewApi")
internal class DashboardActivity : ErrorHandlingActivity() {

    companion object {
        /**
         * Exposed as a static field so Java code can read it without going through the companion.
         */
        @JvmField
        val drawerDestinationIds = listOf(
            R.id.navEula,
            R.id.navAppointmentRequest,
            R.id.navAppointmentRequestFinish
        )

        /** The same list under the name the activity's Java listeners read. */
        @JvmField
        val TOP_LEVEL_DESTINATIONS = drawerDestinationIds
    }

    /**
     * Set in onCreate; reading it earlier throws, which is why setupDrawerToggle checks
     * isInitialized first.
     */
    lateinit var binding: ActivityDashboardBinding
    /**
     * Stays null until setSupportActionBar supplies one, so every toolbar use is null-safe.
     */
    private var toolbar: Toolbar? = null
    /**
     * Replaced each time onCreateOptionsMenu inflates; its visibility is later set from screen
     * data in onStateChanged.
     */
    private var messagesMenuItem: MenuItem? = null
    private var announcementsMenuItem: MenuItem? = null
    private var drawerToggle: ActionBarDrawerToggle? = null
    /**
     * Created once per activity instance and attached to the nav controller only while resumed.
     */
    private val navListener = DashboardNavigationListener(this)

    /**
     * Returns a lambda that ignores its argument and does nothing.
     */
    override fun createModule() = { _: Any? -> }

    /**
     * Lazily created and scoped to this activity, so the same view model survives configuration
     * changes.
     */
    private val viewModelDelegate by viewModels<DashboardActivityViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityDashboardBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.tvVersion.text = getString(R.string.version, "1.7.10")

        // Each clickable view gets its own listener instance; the integer is what tells them apart
        // (header 1, sign-out 2, drawer items 3 to 6, help 0).
        binding.logoutButton.setOnClickListener(DashboardNavClickListener(this, 2))
        // setup click listeners
        with(binding.drawerMenu) {
            itemNotifications.setOnClickListener(DashboardNavClickListener(this@DashboardActivity, 3))
            itemSecurity.setOnClickListener(DashboardNavClickListener(this@DashboardActivity, 4))
            itemPaymentMethods.setOnClickListener(DashboardNavClickListener(this@DashboardActivity, 5))
            itemLegalInfo.setOnClickListener(DashboardNavClickListener(this@DashboardActivity, 6))
            itemHelp.setOnClickListener(DashboardNavClickListener(this@DashboardActivity, 0))
        }

        binding.headerBinding.root.setOnClickListener(DashboardNavClickListener(this, 1))

        val intent = intent
        // When the activity is relaunched from recents, the old intent still carries the
        // notification extras; removing them keeps a DeepLinkEvent from acting on that
        // notification a second time. If intent is null, the safe call below does nothing.
        if (intent == null || intent.flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY != 0) {
            intent?.run {
                removeExtra("url")
                removeExtra("clientId")
                removeExtra("recipient_id")
            }
        }

        // binding now exists, so this call builds the drawer toggle even though
        // setSupportActionBar may already have run earlier and returned early.
        setupDrawerToggle()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main_drawer, menu)

        // The new item copies the visibility of the item held before, and that is false when
        // nothing is held yet. On the first inflation both items start hidden; on a re-inflation
        // they keep whatever onStateChanged last set.
        messagesMenuItem = menu.findItem(R.id.messages)
            .also { item -> item?.isVisible = messagesMenuItem?.isVisible == true }

        announcementsMenuItem = menu.findItem(R.id.announcements)
            .also { item -> item?.isVisible = announcementsMenuItem?.isVisible == true }

        return true
    }

    override fun onPause() {
        // Removing here and adding in onResume keeps exactly one registration of navListener while
        // the activity is in the foreground.
        val navController = findNavController(this, R.id.nav_host_fragment_content_main_drawer)
        navController.removeOnDestinationChangedListener(navListener)

        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        val navController = findNavController(this, R.id.nav_host_fragment_content_main_drawer)
        navController.addOnDestinationChangedListener(navListener)
    }

    override fun onControlEvent(controlEvent: ControlEvent) {
        when (controlEvent) {
            is OpenDrawerEvent -> {
                binding.drawerLayout.open()
            }
            is DeepLinkEvent -> {
                when {
                    // A deep link in the intent's data takes priority; notification extras are
                    // read only when the data is not a deep link.
                    isDeepLink(intent?.data) -> {
                        val model = viewModel
                        val data = intent.data
                        val link = model.deepLinkResolver.resolve(data)
                        if (link is ProfileLink) {
                            val hashedId = link.hashedId
                            if (!hashedId.isNullOrEmpty()) {
                                // find the client profile the link's hashed id belongs to
                                val client = model.settings.environments
                                    .flatMap { environment -> environment.clientOptions ?: emptyList() }
                                    .distinct()
                                    .firstOrNull { option -> option.hashedId == link.hashedId }
                                // 0 stands for "no matching profile". A matching id of 12 while
                                // the current client is 12 opens the target here; 12 while the
                                // current client is 5 asks to switch profile; no match asks to
                                // switch account.
                                val clientId = client?.id?.toInt() ?: 0
                                if (clientId == model.settings.currentClientId) {
                                    if (link is ProfileDocumentsLink) {
                                        model.navigate(DocumentViewAllDestination)
                                    } else if (link is ProfileHomeLink) {
                                        // Runs on the view model's IO dispatcher inside
                                        // viewModelScope, so the work is not tied to this activity
                                        // instance.
                                        model.viewModelScope.launch(model.dispatchers.io()) {
                                            model.openProfileHome()
                                        }
                                    }
                                } else if (clientId != 0) {
                                    model.pushDialogEvent(ShowSwitchProfile(data, clientId))
                                } else {
                                    model.pushDialogEvent(SwitchAccountDialogEvent)
                                }
                            }
                        }
                        // Clearing the data stops the same link from being resolved again on a
                        // later DeepLinkEvent. It runs even when the link was not a ProfileLink or
                        // had no hashed id.
                        intent.data = null
                    }
                    intent?.extras != null -> {
                        val extras = intent.extras!!
                        val url = extras.getString("url")
                        url?.let {
                            // Bundle.getInt yields 0 when the key is missing. The missing
                            // profile-ids array becomes empty, so the announcements check fails.
                            val clientId = extras.getInt("clientId")
                            val messageRecipientId = extras.getInt("recipient_id")
                            val clientIds = extras.getIntArray("client_profile_ids") ?: IntArray(0)
                            val model = viewModel
                            if (url.isNotEmpty()) {
                                try {
                                    val uri = Uri.parse(url)
                                    // The last path segment becomes the numeric id, and a URI with
                                    // no path segments gives 0. A non-numeric segment throws
                                    // NumberFormatException, which the catch below absorbs, so
                                    // nothing is navigated.
                                    val id = (uri.pathSegments.lastOrNull() ?: "0").toInt()
                                    val host = uri.host
                                    if (host != null) {
                                        model.trackNotificationOpened(host)
                                        val hasClientWithId = model.settings.currentEnvironments
                                            .hasClientWithId(clientId.toString())
                                        // Each host has its own gate. A conversation needs the
                                        // client id in the current environments, announcements
                                        // need the current profile among client_profile_ids, and
                                        // invoice or document_request need recipient_id to equal
                                        // the current client. For example, current client 7,
                                        // recipient_id 7 and host "invoice" open the billing list.
                                        val isCurrentProfileIncluded = clientIds.contains(model.settings.currentClientId)
                                        val isCurrentRecipient = model.settings.currentClientId == messageRecipientId
                                        if (host == "conversation" && hasClientWithId) {
                                            val conversationId = id.toString()
                                            // Even with a matching client, nothing happens when
                                            // messaging is disabled.
                                            if (model.settings.currentEnvironments.isMessagingEnabled) {
                                                model.navigate(OpenConversationScreen(conversationId))
                                            }
                                        } else if (host == "announcements" && isCurrentProfileIncluded) {
                                            model.navigate(AnnouncementsDestination)
                                        } else if (host == "invoice" && isCurrentRecipient) {
                                            model.navigate(BillingViewAllDestination)
                                        } else if (host == "document_request" && isCurrentRecipient) {
                                            model.navigate(DocumentViewAllDestination)
                                        }
                                    }
                                } catch (e: Exception) {
                                    Logger.logError()
                                }
                            }
                            // The extras are cleared only when a url was present, whether or not
                            // any navigation happened.
                            intent?.run {
                                removeExtra("url")
                                removeExtra("clientId")
                                removeExtra("recipient_id")
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onDialogEvent(dialogEvent: DialogEvent) {
        when (dialogEvent) {
            is SignOutDialogEvent -> {
                // Not cancelable, so the user must pick Cancel, which only dismisses, or Sign out,
                // which asks the view model to log out.
                AlertDialog.Builder(this)
                    .setMessage(getString(R.string.sign_out_message))
                    .setCancelable(false)
                    .setNegativeButton(getString(R.string.cancel), null)
                    .setPositiveButton(getString(R.string.sign_out)) { _, _ ->
                        viewModel.logout()
                    }
                    .show()
            }
            is SwitchAccountDialogEvent -> {
                // Shares the positive action with the sign-out dialog; the wording differs because
                // this appears when a link matched no known profile.
                AlertDialog.Builder(this)
                    .setTitle(getString(R.string.switch_account_title))
                    .setMessage(getString(R.string.switch_account_message))
                    .setCancelable(false)
                    .setNegativeButton(getString(R.string.not_now), null)
                    .setPositiveButton(getString(R.string.sign_out)) { _, _ ->
                        viewModel.logout()
                    }
                    .show()
            }
            is ShowSwitchProfile -> {
                // The positive button passes the original link and the target client id back to
                // the view model, which handles the switch.
                AlertDialog.Builder(this)
                    .setTitle(getString(R.string.switch_profile_title))
                    .setMessage(getString(R.string.switch_profile_message))
                    .setCancelable(false)
                    .setNegativeButton(getString(R.string.not_now), null)
                    .setPositiveButton(getString(R.string.switch_profile_positive_button)) { _, _ ->
                        viewModel.switchClient(dialogEvent.uri, dialogEvent.clientIdToSwitch)
                    }
                    .show()
            }
            // The dashboard's load was refused: Retry runs it again.
            is ApiErrorDialog -> {
                // Retry is the only button and the dialog cannot be cancelled, so the user cannot
                // leave without retrying.
                AlertDialog.Builder(this)
                    .setTitle(getString(R.string.something_went_wrong_title))
                    .setMessage(getString(R.string.something_went_wrong_text))
                    .setCancelable(false)
                    .setPositiveButton(getString(R.string.retry), DashboardRetryDialogListener(this, 0))
                    .show()
            }
        }
    }

    override fun onDestination(destination: Destination) {
        when (destination) {
            is OpenConversationScreen -> {
                // The conversation screen is reached by conversation id here, while the next
                // branch starts it by contact id.
                findNavController(this, R.id.nav_host_fragment_content_main_drawer).navigate(
                    OpenConversationActivity(
                        ConversationArgs(destination.conversationId, IdType.CONVERSATION_ID, null)
                    )
                )
            }
            is OpenNewConversationScreen -> {
                findNavController(this, R.id.nav_host_fragment_content_main_drawer).navigate(
                    OpenConversationActivity(
                        ConversationArgs(destination.contactId, IdType.CONTACT_ID, null)
                    )
                )
            }
            is MessagesDestination -> {
                findNavController(this, R.id.nav_host_fragment_content_main_drawer).navigate(
                    R.id.navMessagesActivity,
                    null,
                    null
                )
            }
            is SecurityDestination -> {
                findNavController(this, R.id.nav_host_fragment_content_main_drawer).navigate(
                    R.id.navSecurity,
                    null,
                    null
                )
                // Destinations reached from the drawer close it after navigating; list screens
                // reached from links or the toolbar leave it as is.
                binding.drawerLayout.closeDrawers()
            }
            is PaymentMethodsDestination -> {
                findNavController(this, R.id.nav_host_fragment_content_main_drawer).navigate(
                    R.id.navPaymentMethods,
                    null,
                    null
                )
                binding.drawerLayout.closeDrawers()
            }
            is NotificationsDestination -> {
                findNavController(this, R.id.nav_host_fragment_content_main_drawer).navigate(
                    R.id.navNotifications,
                    null,
                    null
                )
                binding.drawerLayout.closeDrawers()
            }
            is LegalInfoDestination -> {
                findNavController(this, R.id.nav_host_fragment_content_main_drawer).navigate(
                    R.id.navLegalInfo,
                    null,
                    null
                )
                binding.drawerLayout.closeDrawers()
            }
            is HelpDestination -> {
                // The help page opens in the in-app browser, using the help menu label as the
                // title.
                val title = getString(R.string.menu_help_center)
                val CURL = "https://help.portal.example/hc/en-us"
                val inAppBrowserArgs = InAppBrowserArgs(CURL, title)

                findNavController(this, R.id.nav_host_fragment_content_main_drawer).navigate(
                    OpenInAppBrowserActivity(inAppBrowserArgs)
                )
                binding.drawerLayout.closeDrawers()
            }
            is EulaDestination -> {
                findNavController(this, R.id.nav_host_fragment_content_main_drawer).navigate(
                    R.id.navEula,
                    null,
                    null
                )
            }
            is NotificationPermissionDestination -> {
                // Below API 33 notifications need no runtime permission, so that case is handled
                // like a granted permission and the stored permission state is reset on the IO
                // dispatcher.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
                    ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.POST_NOTIFICATIONS
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    val model = viewModel
                    model.viewModelScope.launch(model.dispatchers.io()) {
                        model.resetNotificationsPermissionState()
                    }
                } else {
                    // Because of the first check, this branch is reached only on API 33 and up.
                    // The condition reduces to: no rationale is due and destination.deniedOnce is
                    // false.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
                        !shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS) &&
                        (shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS) ||
                            !destination.deniedOnce)
                    ) {
                        // The result arrives in permissionLauncher; a denial changes nothing here.
                        permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                    }
                }
            }
            is BillingViewAllDestination -> {
                findNavController(this, R.id.nav_host_fragment_content_main_drawer).navigate(
                    R.id.navBillingViewAll,
                    null,
                    null
                )
            }
            is ProfileSelectDestination -> {
                findNavController(this, R.id.nav_host_fragment_content_main_drawer).navigate(
                    R.id.navProfileSelect,
                    null,
                    null
                )
                binding.drawerLayout.closeDrawers()
            }
            is DocumentViewAllDestination -> {
                findNavController(this, R.id.nav_host_fragment_content_main_drawer).navigate(
                    R.id.navDocumentViewAll,
                    null,
                    null
                )
            }
            is AppointmentViewAllDestination -> {
                findNavController(this, R.id.nav_host_fragment_content_main_drawer).navigate(
                    R.id.navAppointmentViewAll,
                    null,
                    null
                )
            }
            is AnnouncementsDestination -> {
                findNavController(this, R.id.nav_host_fragment_content_main_drawer).navigate(
                    R.id.navAnnouncements,
                    null,
                    null
                )
            }
            // After signing out, sign-in starts afresh; after a profile switch, the dashboard
            // opens again for the link.
            is AuthenticationDestination -> Intent(this, LoginActivity::class.java).apply {
                // NEW_TASK with CLEAR_TASK empties the back stack, so pressing back from sign-in
                // cannot return to the dashboard, and finish ends this instance.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }.run { startActivity(this) ; finish() }
            is OpenDashboardDestination -> Intent(this, DashboardActivity::class.java).apply {
                // The link rides along as intent data, so the new dashboard's DeepLinkEvent
                // handling finds it with isDeepLink and resolves it under the switched profile.
                destination.uri?.let { data = it }
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }.run { startActivity(this) ; finish() }
        }
    }

    override fun onStateChanged(state: Any?) {
        // The state must be a DashboardActivityScreenData; any other type makes the cast throw
        // ClassCastException.
        val screenData = state as DashboardActivityScreenData

        // Before a toolbar or menu exists these blocks are skipped, and the next state change
        // applies the values.
        toolbar?.run {
            title = screenData.title
            setNavigationIcon(
                if (screenData.hasNewContentInOtherProfiles) {
                    R.drawable.ic_burger_menu_new
                } else R.drawable.ic_burger_menu
            )
        }

        messagesMenuItem?.run {
            isVisible = screenData.messagesEnabled
            setIcon(
                if (screenData.hasNewMessagesInCurrentProfile) {
                    R.drawable.ic_messages_menu_new
                } else R.drawable.ic_messages_menu
            )
        }

        announcementsMenuItem?.run {
            isVisible = screenData.announcementsEnabled
            setIcon(
                if (screenData.hasNewAnnouncements) {
                    R.drawable.ic_megaphone_menu_new
                } else R.drawable.ic_megaphone_menu
            )
        }

        binding.headerBinding.run {
            tvTherapyName.text = screenData.therapyName
            tvNotificationCount.run {
                // The badge is hidden for 0 or less, but its text is still updated.
                isVisible = screenData.notificationCount > 0
                text = screenData.notificationCount.toString()
            }
        }
    }

    /**
     * Registered while the activity is being constructed, because the activity result API requires
     * registration before the activity is started.
     */
    private val permissionLauncher = registerForActivityResult(RequestPermission()) { isGranted ->
        if (isGranted) {
            viewModel.resetNotificationsPermissionState()
        }
    }

    override fun setSupportActionBar(@Suppress("OVERRIDE_DEPRECATION") newToolbar: Toolbar?) {
        // The title is taken from the previous toolbar before the reference is replaced. For
        // example, an old toolbar titled "Home" hands that title to the new one, unless either
        // value is null.
        val viewTitle = this.toolbar?.title

        this.toolbar = newToolbar
        if (viewTitle != null && newToolbar != null) newToolbar.title = viewTitle

        // A new toolbar needs a new drawer toggle and a new menu inflation, since both are bound
        // to the toolbar instance.
        setupDrawerToggle()
    }

    private fun setupDrawerToggle() {
        // if this lateinit property is not initialized, we don't have a binding, so return immediately
        if (!::binding.isInitialized) return
        // Resets to the plain burger icon; onStateChanged switches to the badged icon when there
        // is new content.
        toolbar?.setNavigationIcon(R.drawable.ic_burger_menu)
        // The previous toggle is detached first, so the drawer never notifies an outdated toggle.
        drawerToggle?.let { binding.drawerLayout.removeDrawerListener(it) }
        drawerToggle = ActionBarDrawerToggle(
            this,
            binding.drawerLayout,
            toolbar,
            R.string.open,
            R.string.close
        ).apply {
            (binding.drawerLayout).addDrawerListener(this)
        }

        toolbar?.let {
            // Inflates straight into the toolbar's own menu, which also refreshes messagesMenuItem
            // and announcementsMenuItem before the click listeners below are attached to them.
            onCreateOptionsMenu(it.menu)
            messagesMenuItem?.setOnMenuItemClickListener {
                // The click is handed to the view model as a deferred destination rather than
                // navigating directly, so it comes back through onDestination.
                viewModel.emitDeferred(MessagesDestination)
                true
            }
            announcementsMenuItem?.setOnMenuItemClickListener {
                viewModel.emitDeferred(AnnouncementsDestination)
                true
            }
        }
    }

    /**
     * Routes the base class's view model access to the lazily created activity-scoped instance.
     */
    override val viewModel: DashboardActivityViewModel
        get() = viewModelDelegate
}
