/*
 * Ends the request flow. The done button and system back both call close, which pops the back
 * stack to the screen named by the fragment's startingPoint argument.
 */
package com.calvavex.clients.module.appointment.request.screens.finish

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.findNavController
import app.di5.BaseDiFragment
import com.calvavex.clients.R
import com.calvavex.clients.databinding.FragmentAppointmentRequestFinishBinding
import com.calvavex.clients.module.appointment.request.AppointmentRequestStartingPoint

/**
 * The request was sent: done (or back) returns to the screen the request started from.
 */
class AppointmentRequestFinishFragment : BaseDiFragment() {

    private val args by lazy { AppointmentRequestFinishFragmentArgs.fromBundle(requireArguments()) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentAppointmentRequestFinishBinding.inflate(inflater, container, false)
        binding.bDone.setOnClickListener { close() }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The callback is tied to viewLifecycleOwner, so it is dropped with the view. It is
        // enabled from the start, so it replaces the default back behaviour, which would leave
        // only this one screen.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = close()
        })
    }

    private fun close() {
        val navController = findNavController()
        val startedFrom = when (args.startingPoint) {
            AppointmentRequestStartingPoint.VIEW_ALL -> R.id.navAppointmentViewAll
            else -> R.id.navDashboard
        }
        // With inclusive false, the starting screen stays on top. If that screen isn't on the
        // stack, popBackStack returns false and nothing moves.
        navController.popBackStack(startedFrom, false)
    }
}
