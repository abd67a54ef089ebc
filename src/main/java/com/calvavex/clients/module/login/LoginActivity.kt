/*
 * Hosts the login screen as a Compose view driven by LoginViewModel, and turns the view model's
 * destinations, errors and dialog events into navigation, dialogs and a process restart. onCreate
 * inflates the layout and forwards keyboard visibility to the view model. It then sets the Compose
 * content with a callback that starts Google sign-in through an activity-result launcher, whose
 * result returns to the view model through onGoogleSignInResult. On a fresh start it also signs in
 * with the token from a sign-in deep link. Switching servers can take two dialogs: the environment
 * list can push EnterManualEndpoint, which opens a second dialog with text inputs.
 */
package com.calvavex.clients.module.login

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.P0_2
import base.BaseActivity
import com.calvavex.clients.OpenInAppBrowserDirections
import com.calvavex.clients.R
import com.calvavex.clients.core.base.viewmodel.BaseViewModel
import com.calvavex.clients.databinding.ActivityLoginBinding
import com.calvavex.clients.databinding.ViewManualServerInputsBinding
import com.calvavex.clients.module.inappbrowser.ui.InAppBrowserArgs
import com.calvavex.clients.module.login.viewmodel.LoginViewModel
import com.calvavex.clients.module.splash.SplashScreenActivity
import deeplinks.SignInDeepLink
import dialog.DialogParams
import environment.Environments
import event.AppError
import event.Destination
import event.DialogEvent
import keyboard.registerKeyboardListener
import kotlinx.coroutines.launch
import listener.ListenerRegistration
import loginflow.ChooseEnvironment
import loginflow.ClientAccountDisabledDestination
import loginflow.DashboardDestination
import loginflow.EmailSentDestination
import loginflow.EnterManualEndpoint
import loginflow.LegalDisclaimerDestination
import loginflow.SignInTokenExpiredError
import loginflow.SplashDestination
import loginstate.LoginInfoTextState
import login.LoginScreenData
import navigation.findNavControllerById
import org.kodein.di.instance
import tracking.LoginEvent
import utils.GoogleSignInClientWrapper
import kotlin.system.exitProcess

internal class LoginActivity : BaseActivity<LoginScreenData>() {

    override val viewModel: LoginViewModel by viewModels { viewModelFactory }

    private val googleSignInWrapper: GoogleSignInClientWrapper by di.instance()

    // -- Views
    private lateinit var binding: ActivityLoginBinding

    // -- Subscriptions
    private var subscription: ListenerRegistration? = null

    /**
     * This is a field initializer so the launcher is registered before the activity is started, as
     * the Activity Result API requires. The result goes to the view model unchanged.
     */
    private val signInLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()) { result ->
            viewModel.onGoogleSignInResult(result)
        }

    /**
     * This is passed to LoginScreen so the composable can start sign-in without holding the
     * launcher or the wrapper. The sign-in intent is read from the wrapper each time the lambda
     * runs.
     */
    private val launchGoogleSignIn: () -> Unit = { signInLauncher.launch(googleSignInWrapper.signInIntent) }

    /**
     * Left empty; the view model itself is handed to LoginScreen in onCreate.
     */
    override fun onStateChanged(data: LoginScreenData) {
    }

    override fun onDestination(destination: Destination) {
        // Every branch navigates through the controller of nav_host_fragment. The email-sent
        // branch passes the delivery address under the "EMAIL" key. The two link branches open the
        // in-app browser on a fixed page, titled with a localized string.
        when (destination) {
            is EmailSentDestination -> bundleOf("EMAIL" to destination.deliveryAddress)
                .let { findNavControllerById(R.id.nav_host_fragment).navigate(R.id.navLoginConfirmationActivity, it, null) }
            is ClientAccountDisabledDestination -> getString(R.string.login_footer_link_privacy)
                .let { InAppBrowserArgs("https://www.clinic.example/c/privacy", it) }
                .let { OpenInAppBrowserDirections(it) }
                .let { findNavControllerById(R.id.nav_host_fragment).navigate(it) }
            is LegalDisclaimerDestination -> getString(R.string.login_footer_link_terms)
                .let { InAppBrowserArgs("https://www.clinic.example/c/terms", it) }
                .let { OpenInAppBrowserDirections(it) }
                .let { findNavControllerById(R.id.nav_host_fragment).navigate(it) }
            is DashboardDestination -> {
                findNavControllerById(R.id.nav_host_fragment).navigate(R.id.navDashboardActivity, null, null)
                // Finishing after navigating removes the login screen, so Back from the dashboard
                // cannot come back to it.
                finish()
            }
            is SplashDestination -> {
                // Relaunches the app from the splash screen shortly after the process is killed
                PendingIntent.getActivity(
                    this,
                    556677,
                    Intent(this, SplashScreenActivity::class.java),
                    PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                    .let { (getSystemService(ALARM_SERVICE) as AlarmManager).set(AlarmManager.RTC, System.currentTimeMillis() + 100, it) }
                // The alarm fires 100 ms later in wall-clock time, after exitProcess(0) has ended
                // this process. FLAG_CANCEL_CURRENT replaces any pending intent left under the
                // same request code.
                exitProcess(0)
            }
        }
    }

    /**
     * Only an expired sign-in token gets its own dialog. Every other error goes to the base
     * handling, which receives this activity's view model, not viewModelWithError.
     */
    override fun showError(error: AppError, viewModelWithError: BaseViewModel<*>) = when (error) {
        is SignInTokenExpiredError -> showErrorDialog(
            title = getString(R.string.sign_in_expired),
            message = getString(R.string.re_enter_email),
            btn1text = getString(R.string.got_it),
            viewModel = this.viewModel)
        else -> super.showError(error, this.viewModel)
    }

    override fun onDialogEvent(dialogEvent: DialogEvent) {
        when (dialogEvent) {
            is ChooseEnvironment -> {
                val environments = Environments.NAMES
                var selectedIndex = -1
                val adapter = ArrayAdapter(this, R.layout.item_dialog_select_server, android.R.id.text1, environments)
                val builder = P0_2(this, R.style.AlertDialog_MaterialTheme)
                val title = getString(R.string.switch_server_title, dialogEvent.apiEndpoint)
                val params = builder.b as DialogParams
                params.title = title
                // Single-choice list of servers, nothing checked initially
                params.adapter = adapter
                // The listener only records which row was tapped; the server is switched later, in
                // the callback given with the ok label.
                params.onClickListener = DialogInterface.OnClickListener { _, which -> selectedIndex = which }
                params.checkedItem = selectedIndex
                params.isSingleChoice = true
                // If no row was tapped, selectedIndex stays -1, getOrNull returns null and
                // switchServer is not called. Tapping row 2 sets it to 2, so this callback
                // switches to NAMES[2].
                builder.s(android.R.string.ok) { _, _ ->
                    environments.getOrNull(selectedIndex)?.let { viewModel.switchServer(it) }
                }
                builder.q(R.string.cancel, null)
                params.neutralButtonText = params.context.getText(R.string.switch_server_manual_button)
                // The manual dialog is not opened here directly; pushing the event through the
                // view model sends it back into the EnterManualEndpoint branch below.
                params.neutralButtonListener = DialogInterface.OnClickListener { _, _ -> viewModel.pushDialogEvent(EnterManualEndpoint) }
                builder.v()
            }
            is EnterManualEndpoint -> {
                // The ok callback captures this binding, so applyManualServerInputs reads the
                // fields as they are when the button is pressed.
                val manualInputs = ViewManualServerInputsBinding.inflate(layoutInflater)
                val builder = P0_2(this, R.style.AlertDialog_MaterialTheme)
                builder.u(R.string.switch_server_manual_title)
                (builder.b as DialogParams).view = manualInputs.root
                builder.s(android.R.string.ok) { _, _ -> viewModel.applyManualServerInputs(manualInputs) }
                builder.q(R.string.cancel, null)
                builder.v()
            }
        }
    }

    override fun onBackPressed() {
        val model = viewModel
        // At the email-input step, Back resets the state to DEFAULT, tracks an event and restarts
        // the flow instead of leaving the activity. A null currentState falls through to the
        // default back handling.
        if ((model.currentState as LoginScreenData?)?.infoTextState == LoginInfoTextState.EMAIL_INPUT) {
            model.pushState(LoginScreenData.DEFAULT)
            model.trackMixpanelUseCase.mixpanelTracker.track(LoginEvent(7, false))
            model.restartFlow()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The registration is kept so onDestroy can unregister it.
        subscription = registerKeyboardListener(this) { isVisible -> viewModel.onKeyboardVisibilityChanged(isVisible) }

        binding.composeView.apply {
            setContent { LoginScreen(viewModel = viewModel, onGoogleSignIn = launchGoogleSignIn) }
        }

        viewModel.trackMixpanelUseCase.mixpanelTracker.track(LoginEvent(7, false))

        val model = viewModel
        val deepLink = model.deepLinkParser.parse(intent.data)
        // The savedInstanceState check stops token sign-in from running again after recreation,
        // such as on rotation. A sign-in link with no token throws here and ends onCreate.
        if (savedInstanceState == null && deepLink is SignInDeepLink) {
            val signInToken = deepLink.signInToken
                ?: throw IllegalStateException("Can't continue without signInToken")
            // Sign-in runs on the io dispatcher in viewModelScope, so it outlives activity
            // recreation and stops when the view model is cleared.
            model.viewModelScope.launch(model.dispatchers.io()) {
                model.signInWithToken(signInToken)
            }
        }
    }

    override fun onDestroy() {
        // Unregistering here stops the keyboard listener from calling the view model after the
        // activity is gone.
        subscription?.unregister()
        super.onDestroy()
    }
}
