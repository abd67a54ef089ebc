/*
 * Hosts the security settings screen as a Compose view that draws whatever state the view model
 * publishes and hands the screen a callbacks object. Navigation runs through the view model: a
 * Back request pops this fragment, and a request for the interval picker opens
 * PasscodeRequireActivity with the current interval. The picked interval comes back through an
 * activity result into the view model, which saves it and republishes the state. The PIN manager
 * is created with the fragment and attached to the view model in onCreate, so it is in place
 * before the screen is built.
 */
package com.calvavex.clients.module.security.settings.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.di5.BaseViewModelFragment
import app.messages.AppointmentAction
import app.passcode.PasscodeRequiredScreen
import app.security.PasscodeManager
import app.security.SecuritySettings
import com.calvavex.clients.module.security.passcode.ui.PasscodeRequireActivity
import com.calvavex.clients.module.security.settings.viewmodel.SecuritySettingsViewModel
import securitysettings.SecuritySettingsScreens
import securitysettings.TaggedDelegate

/**
 * The drawer's security settings: the PIN and fingerprint lock and when it is asked for.
 */
class SecuritySettingsFragment : BaseViewModelFragment<SecuritySettings, SecuritySettingsViewModel>() {

    /**
     * The getter is renamed on the JVM because a property named viewModel would otherwise compile
     * to getViewModel(), the same signature as the override below.
     */
    @get:JvmName("securityViewModel")
    val viewModel: SecuritySettingsViewModel by viewModels(factoryProducer = { viewModelFactory })

    override fun getViewModel(): SecuritySettingsViewModel = viewModel

    /**
     * The preferences are passed as a lambda rather than a value, so initializing this field does
     * not read viewModel.
     */
    private val securityManager = PasscodeManager(this) { viewModel.preferences }

    /**
     * The screen's callbacks; the lambda asks for Back through the view model, the same call
     * isBackHandled makes.
     */
    val callbacks = TaggedDelegate(this) { viewModel.navigate(AppointmentAction.Back) }

    /** The chosen interval comes back as "interval", in seconds. */
    private val requireIntervalResult = registerForActivityResult(StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // A null data intent stores nothing, but a result without an "interval" extra stores
            // 0.
            result.data?.getIntExtra("interval", 0)?.let { viewModel.setRequiredInterval(it) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before the view is built, since reading the view model's lateinit field before this
        // throws.
        viewModel.securityManager = securityManager
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                // observeAsState starts as null, so nothing is drawn until the LiveData holds a
                // state whose data is not null.
                val screenState by viewModel.screenState.observeAsState()
                screenState?.data?.let { SecuritySettingsScreens.ShowSecuritySettings(it, callbacks) }
            }
        }

    override fun createEventHandler(): (AppointmentAction) -> Unit = {}

    override fun isBackHandled(): Boolean {
        // Back is always reported as handled, and the pop happens later in onDestinationChanged.
        viewModel.navigate(AppointmentAction.Back)
        return true
    }

    override fun onStateChanged(state: SecuritySettings) {
        // noop
    }

    override fun onDestinationChanged(destination: AppointmentAction) {
        // Destinations other than these two are ignored; the picker is seeded with the interval
        // currently saved.
        when (destination) {
            is AppointmentAction.Back -> findNavController().popBackStack()
            is PasscodeRequiredScreen -> requireIntervalResult.launch(
                Intent(requireContext(), PasscodeRequireActivity::class.java)
                    .putExtra("interval", destination.requiredInterval.interval)
            )
        }
    }
}
