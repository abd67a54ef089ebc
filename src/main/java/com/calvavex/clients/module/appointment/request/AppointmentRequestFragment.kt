/*
 * Runs an appointment request as a ViewPager2 with one page per AppointmentRequestState value.
 * Only the view model's state moves the pages. Each state also redraws the step progress, the
 * request summary and the next button. Next, close and back go to the view model, which answers
 * with new state or a destination: Back pops this screen, and AppointmentRequested opens the
 * finish screen with the starting point from the arguments.
 */
package com.calvavex.clients.module.appointment.request

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.di5.BaseViewModelFragment
import app.messages.AppointmentAction
import appointment.request.AppointmentRequestScreenData
import appointment.request.logic.AppointmentRequestState
import com.calvavex.clients.OpenAppointmentRequestFinishScreen
import com.calvavex.clients.R
import com.calvavex.clients.databinding.FragmentAppointmentRequestBinding
import com.calvavex.clients.module.appointment.request.screens.choices.AppointmentRequestClinicianFragment
import com.calvavex.clients.module.appointment.request.screens.choices.AppointmentRequestLocationFragment
import com.calvavex.clients.module.appointment.request.screens.choices.AppointmentRequestServiceFragment
import com.calvavex.clients.module.appointment.request.screens.date.AppointmentRequestDateFragment
import com.calvavex.clients.module.appointment.request.viewmodel.AppointmentRequested
import com.calvavex.clients.module.appointment.request.viewmodel.AppointmentRequestViewModel
import org.kodein.di.DI

/**
 * Requesting an appointment: a page a step (clinician, service, location, time) under the
 * progress and the request so far; next goes on once the step has its choice, close leaves.
 */
class AppointmentRequestFragment :
    BaseViewModelFragment<AppointmentRequestScreenData, AppointmentRequestViewModel>() {

    private val requestViewModel: AppointmentRequestViewModel by viewModels()

    override fun getViewModel() = requestViewModel

    /**
     * Read only when the finish screen is opened.
     */
    private val args by lazy { AppointmentRequestFragmentArgs.fromBundle(requireArguments()) }

    /** What the steps' view models are built from. */
    val factoryDependencies: DI get() = injector

    /**
     * Set in onCreateView and cleared in onDestroyView, so the destroyed view is not kept; at
     * other times it is null.
     */
    var binding: FragmentAppointmentRequestBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentAppointmentRequestBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding!!) {
            // The steps follow the next button alone.
            viewPager.isUserInputEnabled = false
            // Built with this fragment, so the pages are child fragments that follow this
            // fragment's lifecycle.
            viewPager.adapter = StepsAdapter(this@AppointmentRequestFragment)
            ivClose.setOnClickListener { getViewModel().navigate(AppointmentAction.Back) }
            bNext.setOnClickListener { getViewModel().next() }
        }
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onStateChanged(state: AppointmentRequestScreenData) {
        // A state that arrives while there is no view is dropped.
        val binding = binding ?: return
        // The ordinal is the page index, because createFragment builds page i for values()[i]. For
        // example, the state with ordinal 2 shows page 2.
        val step = state.currentState.ordinal
        // false jumps to the page without the scroll animation.
        binding.viewPager.setCurrentItem(step, false)
        // Progress is the step index out of the number of states.
        binding.pvSteps.setProgress(step, AppointmentRequestState.values().size)
        binding.vAppointmentRequestInfo.show(state)
        // The view model decides whether the current step has what it needs to go on.
        binding.bNext.isEnabled = state.nextButtonEnabled
        // The DATE step's button sends the request; every other step's button moves on.
        binding.bNext.setText(if (state.currentState == AppointmentRequestState.DATE) R.string.request_appointment else R.string.next)
    }

    /**
     * The view model decides what back means at each step.
     */
    override fun isBackHandled(): Boolean {
        getViewModel().back()
        return true
    }

    override fun onDestinationChanged(destination: AppointmentAction) {
        when (destination) {
            is AppointmentAction.Back -> findNavController().popBackStack()
            is AppointmentRequested ->
                findNavController().navigate(OpenAppointmentRequestFinishScreen(args.startingPoint))
        }
    }

    /**
     * The page count equals the number of states.
     */
    private class StepsAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
        override fun getItemCount() = AppointmentRequestState.values().size

        /**
         * The when covers every state, so a new state will not compile until it has a page here.
         */
        override fun createFragment(position: Int): Fragment = when (AppointmentRequestState.values()[position]) {
            AppointmentRequestState.CLINICIAN -> AppointmentRequestClinicianFragment()
            AppointmentRequestState.SERVICE -> AppointmentRequestServiceFragment()
            AppointmentRequestState.LOCATION -> AppointmentRequestLocationFragment()
            AppointmentRequestState.DATE -> AppointmentRequestDateFragment()
        }
    }
}
