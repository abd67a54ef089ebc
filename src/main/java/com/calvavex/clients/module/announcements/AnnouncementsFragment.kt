/*
 * Draws the announcements on a Compose screen that follows the view model's screen state. It sends
 * the screen's back, scroll-end and tap actions to the view model. A back request becomes a Back
 * destination pushed through navigate, and onDestinationChanged pops the back stack when that
 * destination arrives. Compose redraws on each state change, so onStateChanged and the event
 * handler are left empty.
 */
package com.calvavex.clients.module.announcements

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.announcements.AnnouncementsState
import app.di5.BaseViewModelFragment
import app.messages.AppointmentAction
import com.calvavex.clients.module.announcements.viewmodel.AnnouncementsViewModel
import ui.messaging.AnnouncementsActionListener
import ui.messaging.AnnouncementsScreen

/**
 * The practice's announcements to the client; replies are turned off.
 */
class AnnouncementsFragment : BaseViewModelFragment<AnnouncementsState, AnnouncementsViewModel>() {

  private val announcementsViewModel: AnnouncementsViewModel by viewModels(factoryProducer = { viewModelFactory })

  override fun getViewModel(): AnnouncementsViewModel = announcementsViewModel

  val callbacks = object : AnnouncementsActionListener {
    override fun onBackClick() = getViewModel().navigate(AppointmentAction.Back)

    // loadNextPage returns at once while a page is loading or after paging has ended, so repeated
    // scroll-end calls start at most one load at a time.
    override fun onScrolledToEnd() = getViewModel().loadNextPage()

    // Only the announcement whose id matches flips between collapsed and open.
    override fun onAnnouncementClick(id: String) = getViewModel().toggle(id)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
    ComposeView(requireContext()).apply {
      setContent {
        // Nothing is drawn while the state or its data is null.
        val screenState by getViewModel().screenState.observeAsState()
        screenState?.data?.let { AnnouncementsScreen.render(it, callbacks) }
      }
    }

  override fun createEventHandler(): (AppointmentAction) -> Unit = {}

  /**
   * Always consumes back: the view model answers with the Back destination handled below.
   */
  override fun isBackHandled(): Boolean {
    getViewModel().navigate(AppointmentAction.Back)
    return true
  }

  override fun onStateChanged(state: AnnouncementsState) {
    // noop
  }

  override fun onDestinationChanged(destination: AppointmentAction) {
    when (destination) {
      is AppointmentAction.Back -> findNavController().popBackStack()
    }
  }
}
