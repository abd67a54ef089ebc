/*
 * Shows one appointment in a Compose view drawn from its view model's screen data, and carries out
 * the view model's navigation, control and dialog events. The view model is built from the
 * navigation arguments' appointment and the injector. A join message goes to a second view model,
 * which resolves the telehealth link; that model's state then drives the loading dialog and error
 * handling, and starts the waiting room activity. A cancellation first asks for confirmation and
 * then calls back into the view model. A call-to-cancel prompt offers the dialer only when a
 * practice number is present.
 */
package com.calvavex.clients.module.appointment.details

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.CalendarContract
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.fragment.findNavController
import app.appointment.AppointmentDetailsScreenData
import app.appointment2.OpenCalendar
import app.appointment2.ShowCallToCancel
import app.di5.BaseViewModelFragment
import app.messages.AppointmentAction
import app.messages.CalendarEvent
import app.messages.CancelPrompt
import appointment.details.ui.AppointmentDetailsContent
import com.calvavex.clients.R
import com.calvavex.clients.module.appointment.details.viewmodel.AppointmentDetailsViewModel
import com.calvavex.clients.module.telehealth.viewmodel.TelehealthLaunchingViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import event.AppointmentDetailsCancelled
import interaction.AppointmentDetailsInteractionHandler

/**
 * One appointment: its time, place and status; add it to the calendar, cancel it.
 */
class AppointmentDetailsFragment :
    BaseViewModelFragment<AppointmentDetailsScreenData, AppointmentDetailsViewModel>() {

    /**
     * Read on first use, which is the view model factory below; requireArguments throws if the
     * fragment has no arguments.
     */
    val fragmentArgs: Lazy<AppointmentDetailsFragmentArgs> =
        lazy { AppointmentDetailsFragmentArgs.fromBundle(requireArguments()) }

    /**
     * The factory passes in the appointment from the arguments and the injector, since the view
     * model takes both in its constructor. viewModels keeps one instance for this fragment across
     * configuration changes.
     */
    val appointmentDetailsViewModel: AppointmentDetailsViewModel by viewModels(factoryProducer = {
        viewModelFactory { initializer { AppointmentDetailsViewModel(fragmentArgs.value.appointment, injector) } }
    })

    override fun getViewModel(): AppointmentDetailsViewModel = appointmentDetailsViewModel

    /** Resolves the appointment's telehealth link when the client joins its video call. */
    private val telehealthViewModel: TelehealthLaunchingViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A local copy, so the observer and handleError both work with this one instance.
        val launchingViewModel = telehealthViewModel
        // While the link resolves the screen shows its loading; a refused link shows its error.
        launchingViewModel.screenState.observe(viewLifecycleOwner) { state ->
            updateLoadingDialog(state.loading)
            // Each emission handles only its first error.
            state.errors.firstOrNull()?.let { handleError(it, launchingViewModel) }
            // The link resolved: its waiting room opens, once for each join.
            val information = launchingViewModel.connectionInformation
            // Both are needed: the provider state and connection information that has not been
            // consumed yet.
            if (state.data == common.provider.TelehealthState.DefaultProvider && information != null) {
                // Cleared before the activity starts, so a later emission with the same state
                // finds null and does not open the room again.
                launchingViewModel.connectionInformation = null
                startActivity(
                    Intent(requireContext(), com.calvavex.shared.ui.waitingroom.WelsaRoActivity::class.java)
                        .putExtra(com.calvavex.shared.ui.waitingroom.WelsaRoActivity.ROOM_JOIN_CREDENTIALS, information)
                )
            }
        }
    }

    /**
     * Passed to the Compose content. The back click sends the same Back action as the system back
     * press, so both reach onDestinationChanged.
     */
    val callbacks = object : AppointmentDetailsInteractionHandler {
        override val host: Any get() = this@AppointmentDetailsFragment

        override fun onBackClick() = getViewModel().navigate(AppointmentAction.Back)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                // observeAsState gives null until the view model has a value.
                val screenState by getViewModel().screenState.observeAsState()
                // Nothing is drawn while the state or its data is null.
                screenState?.data?.let { AppointmentDetailsContent.Content(it, callbacks) }
            }
        }

    /**
     * The Compose content already redraws from the state, so nothing is needed here.
     */
    override fun onStateChanged(state: AppointmentDetailsScreenData) {
        // noop
    }

    /**
     * Every back press is consumed and sent through the view model, so it comes back as a Back
     * destination.
     */
    override fun isBackHandled(): Boolean {
        getViewModel().navigate(AppointmentAction.Back)
        return true
    }

    /**
     * Back pops this screen. The join runs in the telehealth view model's scope, so it lasts as
     * long as that model rather than the view.
     */
    override fun onDestinationChanged(destination: AppointmentAction) {
        when (destination) {
            is AppointmentAction.Back -> findNavController().popBackStack()
            is JoinTelehealth -> telehealthViewModel.viewModelScope.launch {
                // The result arrives through the screenState observer set up in onViewCreated.
                telehealthViewModel.launchTelehealth(destination.url)
            }
        }
    }

    /**
     * Opens the calendar app's new event, filled in with the appointment.
     */
    override fun onControlEvent(controlEvent: CalendarEvent) {
        // Any other calendar event is ignored.
        if (controlEvent is OpenCalendar) {
            // ACTION_INSERT on the events URI opens a calendar app's new-event editor, filled from
            // these extras.
            val intent = Intent(Intent.ACTION_INSERT)
                .setData(CalendarContract.Events.CONTENT_URI)
                .putExtra(CalendarContract.Events.TITLE, controlEvent.title)
                .putExtra(CalendarContract.Events.EVENT_LOCATION, controlEvent.location)
                .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, controlEvent.startDate)
                .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, controlEvent.endDate)
            startActivity(intent)
        }
    }

    /**
     * Two prompts: confirming a cancellation, or telling the client to call.
     */
    override fun onDialogEvent(dialogEvent: CancelPrompt) {
        when (dialogEvent) {
            is AppointmentDetailsCancelled -> AlertDialog.Builder(requireContext())
                .setTitle(R.string.cancel_appointment)
                .setMessage(R.string.cancel_appointment_message)
                .setNegativeButton(R.string.not_now, null)
                .setPositiveButton(R.string.cancel_appointment) { _, _ -> getViewModel().cancelAppointment() }
                .show()

            is ShowCallToCancel -> {
                // The buttons depend on whether a practice number came with the prompt.
                val builder = AlertDialog.Builder(requireContext())
                    .setTitle(R.string.call_to_cancel)
                    .setMessage(dialogEvent.message)
                // With the practice's number the client can call it from here.
                if (dialogEvent.practiceNumber != null) {
                    builder.setNegativeButton(R.string.cancel, null)
                    // ACTION_DIAL opens the dialer with the number filled in; the user still
                    // places the call.
                    builder.setPositiveButton(R.string.call_now) { _, _ ->
                        startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:${dialogEvent.practiceNumber}")))
                    }
                } else {
                    // With no number there is nothing to call, so only an acknowledging button is
                    // shown.
                    builder.setPositiveButton(R.string.got_it, null)
                }
                builder.show()
            }
        }
    }
}
