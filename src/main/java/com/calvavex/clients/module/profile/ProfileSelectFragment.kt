/*
 * Draws the signed-in profiles in Compose through ScreenView.content with actionListener, and asks
 * the view model to refresh each time the view is created. A ProfileSelectEvent control event runs
 * ProfileSelectAction kind 2 with the same listener. A ShowHidePracticeState dialog event opens a
 * dialog of practice rows, whose Done button sends the switch values to updatePractices. Back pops
 * the back stack, and OpenDashboardDestination starts DashboardActivity in a cleared task and
 * finishes this activity.
 */
package com.calvavex.clients.module.profile

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.clients.ProfileSelectScreenData
import app.di5.BaseViewModelFragment
import app.messages.AppointmentAction
import app.messages.CalendarEvent
import app.messages.CancelPrompt
import app.payments.internal.PaymentPayloadHolder
import app.practice.DefaultTracker
import app.practice.NullTracker
import app.practice.PracticeItem
import app.profile.select.ProfileSelectAction
import app.profile.select.ScreenView
import com.calvavex.clients.databinding.ItemProfileSelectHidePracticePracticeBinding
import com.calvavex.clients.databinding.ItemProfileSelectHidePracticeRemovePracticeBinding
import com.calvavex.clients.databinding.ItemProfileSelectHidePracticeTitleBinding
import com.calvavex.clients.module.dashboard.ui.DashboardActivity
import com.calvavex.clients.module.profile.viewmodel.ProfileSelectViewModel
import loginflow.OpenDashboardDestination
import practice.ProfileSelectEvent
import practice.ShowHidePracticeState

/**
 * The profiles signed in on this device (the drawer's profile header opens it): pick one and view
 * it, or show and hide practices (Edit).
 */
class ProfileSelectFragment : BaseViewModelFragment<ProfileSelectScreenData, ProfileSelectViewModel>() {

    private val profileSelectViewModel: ProfileSelectViewModel by viewModels(factoryProducer = { viewModelFactory })

    override fun getViewModel(): ProfileSelectViewModel = profileSelectViewModel

    /**
     * Carries this screen to the list's actions.
     */
    private val actionListener = PaymentPayloadHolder(this, 0)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                val screenState by getViewModel().screenState.observeAsState()
                screenState?.data?.let { ScreenView.content(it, actionListener) }
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs on every view creation, so coming back to this screen reads the profiles
        // again.
        getViewModel().refresh()
    }

    override fun onStateChanged(state: ProfileSelectScreenData) {
        // noop: the Compose content observes the state itself
    }

    override fun onDestinationChanged(destination: AppointmentAction) {
        when (destination) {
            is AppointmentAction.Back -> findNavController().popBackStack()
            // The dashboard starts over on the profile now current.
            is OpenDashboardDestination -> {
                // The destination's uri, when there is one, becomes the intent's data. NEW_TASK
                // together with CLEAR_TASK removes every activity of the task, so Back from the
                // dashboard cannot return here.
                startActivity(Intent(requireContext(), DashboardActivity::class.java).apply {
                    destination.uri?.let { data = it }
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                })
                requireActivity().finish()
            }
        }
    }

    override fun onControlEvent(controlEvent: CalendarEvent) {
        // Kind 2 builds the list of practices to show or hide.
        if (controlEvent is ProfileSelectEvent) ProfileSelectAction(actionListener, 2).invoke()
    }

    /**
     * Other dialog events are ignored.
     */
    override fun onDialogEvent(dialogEvent: CancelPrompt) {
        if (dialogEvent is ShowHidePracticeState) showHidePractices(dialogEvent)
    }

    /**
     * The practices with a switch each (on: shown); Done applies the switches.
     */
    private fun showHidePractices(state: ShowHidePracticeState) {
        val inflater = LayoutInflater.from(requireContext())
        val rows = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        val switches = mutableListOf<Pair<PracticeItem, ItemProfileSelectHidePracticePracticeBinding>>()
        // This stays null when no NullTracker entry comes. In that case Done gets no listener and
        // the switches are never applied.
        var done: View? = null
        // Rows are added in the order of state.items, and the DefaultTracker row gets no listener
        // here.
        for (entry in state.items) {
            when (entry) {
                is NullTracker -> ItemProfileSelectHidePracticeTitleBinding.inflate(inflater, rows, false).also {
                    done = it.tvDone
                    rows.addView(it.root)
                }
                is PracticeItem -> ItemProfileSelectHidePracticePracticeBinding.inflate(inflater, rows, false).also {
                    it.tvPracticeName.text = entry.name
                    it.swPracticeVisible.isChecked = entry.isVisible
                    // Only practice rows are kept, each with its own binding, so its switch can be
                    // read when Done is tapped.
                    switches += entry to it
                    rows.addView(it.root)
                }
                is DefaultTracker -> rows.addView(ItemProfileSelectHidePracticeRemovePracticeBinding.inflate(inflater, rows, false).root)
            }
        }
        // The rows sit in a ScrollView so that a long list of practices can scroll.
        val dialog = AlertDialog.Builder(requireContext())
            .setView(ScrollView(requireContext()).apply { addView(rows) })
            .create()
        done?.setOnClickListener {
            // Every practice is sent, changed or not, as a copy carrying its switch's value. For
            // example, practice A shown with its switch turned off goes as A with isVisible false.
            // The switches are read only on Done, not as they move.
            getViewModel().updatePractices(switches.map { (practice, row) -> practice.copy(isVisible = row.swPracticeVisible.isChecked) })
            // The dialog closes at once, while updatePractices carries on in the view model's
            // scope.
            dialog.dismiss()
        }
        dialog.show()
    }
}
