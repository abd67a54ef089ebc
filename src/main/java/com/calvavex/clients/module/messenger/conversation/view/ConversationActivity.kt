/*
 * Shows one conversation: onCreate wires the adapter for three message cell types, a reversed
 * vertical list with sticky time headers and the send button, then hands the navigation args to
 * the view model and starts loading the conversation. Each screen state comes back through
 * onStateChanged, which sets the title, the empty view, the offline status and input, and the away
 * banner, and starts the message stream collection once. The telehealth launching view model's
 * control events and destinations are routed to onControlEvent and onDestination, which handle
 * scrolling flags, list refreshes, telehealth launches, context menus and links. While resumed,
 * the conversation id is stored as the current conversation in the preference repository.
 */
package com.calvavex.clients.module.messenger.conversation.view

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.di5.ErrorHandlingActivity
import app.base.observeNonNull
import app.disposable.Disposable
import app.messages.AppointmentAction
import app.messages.CalendarEvent
import app.messenger.ScrollOnInsertObserver
import app.messenger.actions.Markers
import app.messenger.actions.OpenLinkWithDefaultBrowser
import app.messenger.actions.OpenTelehealthSession
import app.messenger.actions.ShowFailedMessageContextMenu
import app.messenger.actions.ShowMessageContextMenu
import app.messenger.actions.ShowOwnMessageContextMenu
import app.sticky.StickyHeaderDecoration
import app.viewstate.registerViewListener
import com.calvavex.clients.R
import com.calvavex.clients.core.dialog.bottom.BottomMenuDialog
import com.calvavex.clients.databinding.ActivityConversationBinding
import com.calvavex.clients.databinding.ItemMessageCellBinding
import com.calvavex.clients.databinding.ItemOwnMessageCellBinding
import com.calvavex.clients.databinding.ItemRemovedMessageCellBinding
import com.calvavex.clients.module.messenger.conversation.base.list.MessageCell
import com.calvavex.clients.module.messenger.conversation.base.list.MessageCellListener
import com.calvavex.clients.module.messenger.conversation.base.list.OwnMessageCell
import com.calvavex.clients.module.messenger.conversation.base.list.OwnMessageCellListener
import com.calvavex.clients.module.messenger.conversation.base.list.RemovedMessageCell
import com.calvavex.clients.module.messenger.conversation.base.list.model.MessageViewState
import com.calvavex.clients.module.messenger.conversation.base.list.model.OwnMessageViewState
import com.calvavex.clients.module.messenger.conversation.base.list.model.RemovedMessageViewState
import com.calvavex.clients.module.messenger.conversation.base.pagination.ConversationAdapter
import com.calvavex.clients.module.messenger.conversation.viewmodel.ConversationViewModel
import com.calvavex.clients.module.telehealth.viewmodel.TelehealthLaunchingViewModel
import common.opener.LinkOpener
import common.provider.DefaultProvider
import common.provider.OpenTelehealthAppointment
import conversation.ConversationScreenData
import conversation.header.ConversationStickyHeaderIdProvider
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class ConversationActivity : ErrorHandlingActivity() {

    lateinit var binding: ActivityConversationBinding
    private var disposable: Disposable? = null
    /**
     * Written by onStateChanged and read by the view listener from onCreate, so the
     * empty-conversation view also follows later show/hide callbacks.
     */
    private var isEmptyConversation = false

    /**
     * Non-null once message collection has started; it keeps later state updates from starting a
     * second collector.
     */
    private var conversationJob: Job? = null

    override val viewModel: ConversationViewModel by viewModels { viewModelFactory }

    private val telehealthViewModel: TelehealthLaunchingViewModel by viewModels { viewModelFactory }

    internal val adapter: ConversationAdapter by lazy { ConversationAdapter() }

    private val args: ConversationActivityArgs by navArgs()

    /**
     * Result launchers are created as fields because they must be registered before the activity
     * is started.
     */
    private val sendResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {}
    private val pickResult = registerForActivityResult(ActivityResultContracts.RequestPermission()) {}

    private val linkOpener: LinkOpener by lazy { LinkOpener() }

    /**
     * The cast throws ClassCastException for any state that is not ConversationScreenData.
     */
    override fun onStateChanged(data: Any?) { data as ConversationScreenData
        binding.toolbarTitle.setTitle(data.title)

        if (data.isNewConversation) {
            isEmptyConversation = true
            with (binding.errorViewContainer) {
                errorView.visibility = View.VISIBLE
                errorImage.setImageResource(R.drawable.messaging_clouds)
                errorTitle.text = getString(R.string.messaging_no_conversation_yet)
                errorDescription.text = getString(R.string.messaging_send_user_a_message)
            }
        } else {
            isEmptyConversation = false
            binding.errorViewContainer.errorView.visibility = View.GONE
        }

        // Collection starts only for an existing conversation while online, so a state that first
        // arrives offline or new delays it until a later online, non-new state; collectLatest
        // drops an older list still being handled when a newer one arrives.
        if (!data.isOnline) {
            showOfflineStatus()
        } else if (!data.isNewConversation && conversationJob == null) {
            conversationJob = lifecycleScope.launch {
                viewModel.messages.collectLatest { adapter.submitList(it) }
            }
        }

        // A network error alone also shows the offline panel and disables input; only online with
        // no network error hides the panel and re-enables input.
        if (data.isNetworkError || !data.isOnline) {
            showOfflineStatus()
        } else {
            binding.statusViewContainer.messagingStatusView.visibility = View.GONE
            binding.inputView.setInputEnabled(true)
        }

        with (binding.awayBanner) {
            visibility = if (data.isAway) View.VISIBLE else View.GONE

            val awayMessage = data.awayMessage
            // A null away message clears the text so an earlier message does not stay on the
            // banner.
            if (awayMessage != null)
                setText(awayMessage)
            else
                setText("")

            val binding = binding
            // Invalidation is posted to the UI thread's queue so it runs after the new visibility
            // and text are applied.
            binding.root.post { binding.awayBanner.invalidate() }
            updateExpanded(data.isAwayBannerExpanded)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityConversationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setHomeAsUpIndicator(R.drawable.ic_arrow_back)
        }
        binding.inputView.setOnSendButtonClickListener { message -> viewModel.sendMessage(message) }

        // Reading the lazy property here creates the single adapter instance used for every
        // registration below.
        val adapter = adapter
        // Each registration ties a view-state class to its binding and cell; long clicks and link
        // clicks go to the view model, and removed messages get no listener.
        adapter.registerCell(
            MessageViewState::class.java,
            ItemMessageCellBinding::class.java,
            MessageCell::class.java,
            MessageCellListener(viewModel::onMessageLongClick, viewModel::onMessageLinkClick)
        )
        adapter.registerCell(
            OwnMessageViewState::class.java,
            ItemOwnMessageCellBinding::class.java,
            OwnMessageCell::class.java,
            OwnMessageCellListener(viewModel::onOwnMessageLongClick, viewModel::onOwnMessageLinkClick)
        )
        adapter.registerCell(
            RemovedMessageViewState::class.java,
            ItemRemovedMessageCellBinding::class.java,
            RemovedMessageCell::class.java
        )

        // The same decoration instance is given to the scroll observer and to the list.
        val decoration = StickyHeaderDecoration(
            ConversationStickyHeaderIdProvider(this.adapter, R.layout.messaging_conversation_time_header)
        )

        // Keeps the newest message in view once a scroll has been requested
        this.adapter.registerAdapterDataObserver(ScrollOnInsertObserver(decoration, this))

        with(binding.messagesList) {
            // With reverseLayout, item 0 is drawn at the bottom and the list starts anchored
            // there.
            layoutManager =
                LinearLayoutManager(this@ConversationActivity, RecyclerView.VERTICAL, /*reverseLayout*/true)
            addItemDecoration(decoration)
            this.adapter = this@ConversationActivity.adapter
        }

        binding.awayBanner.setOnViewExpandedListener { expanded -> viewModel.onAwayBannerExpanded(expanded) }

        val errorViewContainer = binding.errorViewContainer
        // The error view is shown only when the conversation is empty and the listener reports not
        // shown; the returned disposable is released in onDestroy.
        disposable = registerViewListener(this) { isShown ->
            errorViewContainer.errorView.visibility =
                if (isEmptyConversation && !isShown) View.VISIBLE else View.GONE
        }

        val viewModel = viewModel
        val conversationArgs = args.conversationArgs
        // The args are set on the view model before loading starts; loading runs in
        // viewModelScope, so it is launched again on every onCreate, including after recreation.
        viewModel.conversationArgs = conversationArgs
        viewModel.viewModelScope.launch { viewModel.loadConversation(conversationArgs) }

        val launchingViewModel = telehealthViewModel
        launchingViewModel.state.observeNonNull(this) { state ->
            handleViewModelState(launchingViewModel, state)
        }
        observeEvents(launchingViewModel.controlEvents, ::onControlEvent)
        observeEvents(launchingViewModel.destinations, ::onDestination)
    }

    override fun onDestroy() {
        disposable?.dispose()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }

    /**
     * Set to true by the secondary marker event; nothing in this class resets it.
     */
    var scrollToLatestPending = false

    override fun onPause() {
        // Cleared on pause and set again in onResume, so the stored id names a conversation only
        // while this screen is in the foreground.
        viewModel.preferenceRepository.currentConversationId = null

        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        val viewModel = viewModel
        viewModel.preferenceRepository.currentConversationId = viewModel.conversationId
    }

    /**
     * Marker events are matched by equality first, then the remaining events by type; any other
     * event is ignored.
     */
    override fun onControlEvent(controlEvent: CalendarEvent) {
        if (controlEvent == Markers.secondaryEvent) {
            scrollToLatestPending = true
        } else if (controlEvent == Markers.freshEvent) {
            adapter.refresh()
        } else if (controlEvent is OpenTelehealthSession) {
            val launchingViewModel = telehealthViewModel
            val url = controlEvent.telehealthUrl
            // Launching in the view model's scope lets the telehealth launch continue across
            // activity recreation.
            launchingViewModel.viewModelScope.launch { launchingViewModel.launchTelehealth(url) }
        } else if (controlEvent is DefaultProvider) {
            linkOpener.open(this)
        }
    }

    override fun onDestination(destination: AppointmentAction) {
        if (destination is ShowMessageContextMenu) {
            val content = destination.content
            with (BottomMenuDialog(this)) {
                inflate(R.menu.message_context_menu)
                // The selected item id is passed together with the captured message content.
                onItemSelected = { item -> viewModel.onMessageMenuItemSelected(item.itemId, content) }
                show()
            }
        } else if (destination is ShowFailedMessageContextMenu) {
            val id = destination.id
            val content = destination.content
            with (BottomMenuDialog(this)) {
                inflate(R.menu.message_failed_context_menu)
                // The failed-message menu also passes the message id alongside the content.
                onItemSelected = { item -> viewModel.onFailedMessageMenuItemSelected(item.itemId, id, content) }
                show()
            }
        } else if (destination is ShowOwnMessageContextMenu) {
            val content = destination.content
            with (BottomMenuDialog(this)) {
                inflate(R.menu.message_context_menu)
                // Own messages reuse the regular context menu and the same selection handler.
                onItemSelected = { item -> viewModel.onMessageMenuItemSelected(item.itemId, content) }
                show()
            }
        } else if (destination is OpenLinkWithDefaultBrowser) {
            val url = destination.link
            // Uri.parse does not validate the link; the intent goes to whatever app handles
            // ACTION_VIEW for it.
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            startActivity(intent)
        } else if (destination is OpenTelehealthAppointment) {
            linkOpener.open(this, destination.credentials)
        }
    }

    /**
     * Fills the status panel with the device-offline texts and disables input; onStateChanged
     * calls it when offline or on a network error.
     */
    fun showOfflineStatus() {
        binding.statusViewContainer.messagingStatusView.visibility = View.VISIBLE
        binding.statusViewContainer.statusTitle.text = getString(R.string.messaging_device_offline)
        binding.statusViewContainer.statusDescription.text = getString(R.string.messaging_device_offline_description)
        // Offline disables input; it comes back only when render sees the device online with no network error.
        binding.inputView.setInputEnabled(false)
    }
}
