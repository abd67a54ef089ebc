/*
 * Shows the all-appointments list as a Compose screen hosted in a fragment. The view model comes
 * from the base class's viewModelFactory and is handed straight to AppointmentViewAllScreen.
 * Navigation comes back as AppointmentAction values in onDestinationChanged. A back press is not
 * popped directly; it is sent to the view model as AppointmentAction.Back, and the actual pop
 * happens in the Back branch of onDestinationChanged.
 */
package com.calvavex.clients.module.appointment.viewall

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import app.ui.appointments.AppointmentViewAllScreenData
import app.di5.BaseViewModelFragment
import com.calvavex.clients.R
import com.calvavex.clients.module.appointment.viewall.viewmodel.AppointmentViewAllViewModel
import app.messages.AppointmentAction
import app.navigation.OpenAppointmentDetailsScreen
import com.calvavex.clients.OpenAppointmentDetailsScreen as AppointmentDetailsDestination

class AppointmentViewAllFragment : BaseViewModelFragment<AppointmentViewAllScreenData, AppointmentViewAllViewModel>() {

  /**
   * Created lazily by the viewModels delegate with the factory supplied by BaseViewModelFragment,
   * so it is scoped to this fragment.
   */
  private val appointmentViewModel: AppointmentViewAllViewModel by viewModels(factoryProducer = { viewModelFactory })

  override fun getViewModel(): AppointmentViewAllViewModel = appointmentViewModel

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
    ComposeView(requireContext()).apply {
      setContent {
        AppointmentViewAllScreen(getViewModel())
      }
    }

  /**
   * The handler ignores every action; this fragment reacts only through onDestinationChanged.
   */
  override fun createEventHandler(): (AppointmentAction) -> Unit = {}

  override fun isBackHandled(): Boolean {
    // Back is turned into an action instead of popping here, so it goes through the same Back
    // branch that handles navigation.
    getViewModel().navigate(AppointmentAction.Back)
    // Returning true reports the press as consumed even before the pop has happened.
    return true
  }

  override fun onStateChanged(data: AppointmentViewAllScreenData) {
    // noop
  }

  override fun onDestinationChanged(destination: AppointmentAction) {
    when (destination) {
      is OpenAppointmentDetailsScreen -> {
        // Details are pushed on the activity's drawer nav host, while Back pops this fragment's
        // own controller.
        requireActivity().findNavController(R.id.nav_host_fragment_content_main_drawer)
          .navigate(destination.appointmentDetailsArgs.let(::AppointmentDetailsDestination))
      }
      is AppointmentAction.Back -> findNavController().popBackStack()
    }
  }
}
