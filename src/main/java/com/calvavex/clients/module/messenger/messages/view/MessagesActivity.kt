/*
 * Lists conversations and opens or starts a conversation when a cell is tapped. onCreate sets up
 * the toolbar and registers the conversation cell with a listener that turns taps into
 * OpenConversation or CreateConversation actions, then asks the view model to load. onRestart
 * loads again. Screen data arrives in onStateChanged, which fills the adapter and switches between
 * the list and the empty view. onDestination turns each action into navigation to the conversation
 * screen.
 */
package com.calvavex.clients.module.messenger.messages.view

import android.os.Bundle
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.navigation.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.di5.ErrorHandlingActivity
import com.calvavex.clients.OpenConversationActivity
import com.calvavex.clients.R
import com.calvavex.clients.core.celladapter.CellAdapter
import com.calvavex.clients.databinding.ActivityMessagesBinding
import com.calvavex.clients.databinding.ItemConversationsCellBinding
import com.calvavex.clients.module.messenger.conversation.view.ConversationArgs
import com.calvavex.clients.module.messenger.messages.base.MessagingConversationsCell
import com.calvavex.clients.module.messenger.messages.base.MessagingConversationsCellListener
import com.calvavex.clients.module.messenger.messages.base.MessagingConversationsViewState
import com.calvavex.clients.module.messenger.messages.viewmodel.MessagesViewModel
import app.contact.IdType
import app.messages.AppointmentAction
import messaging3.CreateConversation
import messaging3.OpenConversation
import org.kodein.di.DI
import app.messages2.MessagesScreenData

class MessagesActivity : ErrorHandlingActivity() {

    private val cellAdapter by lazy { CellAdapter() }

    private lateinit var binding: ActivityMessagesBinding

    override fun createModule(): DI.Builder.() -> Unit = {}

    /**
     * Built by the inherited viewModelFactory and also returned by viewModel, so the base class
     * and this screen use the same instance.
     */
    private val messagesViewModel: MessagesViewModel by viewModels { viewModelFactory }

    override val viewModel: MessagesViewModel get() = messagesViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMessagesBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.ic_arrow_back)
            title = getString(R.string.secure_messages_title)
        }

        // The first callback receives a conversation id and opens that conversation; the second
        // receives a client id and a title and creates one; both go through onDestination.
        cellAdapter.registerCell(
            MessagingConversationsViewState::class.java,
            ItemConversationsCellBinding::class.java,
            MessagingConversationsCell::class.java,
            MessagingConversationsCellListener(
                { conversationId -> onDestination(OpenConversation(conversationId)) },
                { clientId, conversationTitle ->
                    onDestination(CreateConversation(clientId, conversationTitle))
                }
            )
        )

        binding.conversationsList.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = cellAdapter
        }

        messagesViewModel.loadConversations()
    }

    /** Back from a conversation: what was read, started or sent there shows in the list. */
    override fun onRestart() {
        super.onRestart()
        messagesViewModel.loadConversations()
    }

    override fun onStateChanged(data: Any?) {
        // Any data that is not MessagesScreenData, null included, makes this cast throw.
        val conversationsViewStates = (data as MessagesScreenData).items
        binding.apply {
            // Exactly one of the list and the empty view is visible at a time.
            conversationsList.isVisible = conversationsViewStates.isNotEmpty()
            emptyListView.isVisible = conversationsViewStates.isEmpty()
            cellAdapter.setItems(conversationsViewStates)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow closes this screen rather than navigating up.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onDestination(destination: AppointmentAction) {
        // Starting a conversation passes the client id as a CONTACT_ID together with the title,
        // while opening one passes a CONVERSATION_ID and no title; any other action does nothing.
        when (destination) {
            is CreateConversation -> findNavController(R.id.nav_host_fragment_messages).navigate(
                OpenConversationActivity(
                    ConversationArgs(
                        destination.clientId,
                        IdType.CONTACT_ID,
                        destination.title
                    )
                )
            )

            is OpenConversation -> findNavController(R.id.nav_host_fragment_messages).navigate(
                OpenConversationActivity(
                    ConversationArgs(
                        destination.conversationId,
                        IdType.CONVERSATION_ID,
                        null
                    )
                )
            )
        }
    }

    companion object {
        private const val DEFAULT_INDEX = 0
    }
}
