/*
 * Runs a passcode lock screen that renders LockScreenState from its view model and sends each
 * entered PIN and biometric request back to it. The view model is built lazily from two intent
 * extras, pass_code_extra and set_pin, so the launching intent decides whether a passcode is being
 * set or checked. onStart derives the title, subtitle and visibility flags and pushes them as new
 * state, which comes back through onStateChanged to the render methods. One-shot flags such as
 * resetPinLockView and shakePinLockView are cleared in state once they are handled. Navigation
 * events arrive in onDestination, which either sets the activity result or opens the biometric
 * prompt.
 */
package com.calvavex.clients.module.lock

import android.animation.ObjectAnimator
import android.app.Activity
import android.graphics.drawable.AnimatedVectorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.Window
import androidx.biometric.BiometricPrompt
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import app.clients.screens.HandlerExecutor
import app.clients.screens.LockScreenStoreProvider
import app.di5.ErrorHandlingActivity
import com.calvavex.clients.R
import com.calvavex.clients.databinding.ActivityPasscodeBinding
import com.calvavex.clients.module.lock.viewmodel.LockScreenViewModel
import com.calvavex.clients.settings.IPreferenceRepository
import destinations.LockScreenDestination
import androidx.core.content.ContextCompat as c_2
import lockscreen.LockScreenScreenData as LockScreenState
import event.Destination
import com.calvavex.clients.module.lock.view.LockScreenPinView
import androidx.biometric.BiometricManager
import android.content.Context
import android.content.SharedPreferences
import org.kodein.di.DI
import org.kodein.di.bindSingleton
import app.clients.screens.FingerprintAuthCallback
import androidx.core.animation.doOnEnd
import app.clients.screens.LockScreenRunnable
import lockscreen2.LockScreenViewModelFactory
import app.clients.screens.PassCodeInfo
import navigation.findNavControllerById
import java.util.concurrent.Executor

class LockScreenActivity : ErrorHandlingActivity() {

    /**
     * Binds a private-mode SharedPreferences singleton whose tag matches its file name, so lookups
     * by that tag get this file.
     */
    override fun createModule() = { b: DI.Builder -> b.bindSingleton<SharedPreferences>(tag = "com.amirarcane.lockscreen") { getSharedPreferences("com.amirarcane.lockscreen", Context.MODE_PRIVATE) } }

    lateinit var binding: ActivityPasscodeBinding

    /**
     * Loaded in onCreate; reading any of these three before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var showFingerprint: AnimatedVectorDrawable
    lateinit var fingerprintToTick: AnimatedVectorDrawable
    lateinit var fingerprintToCross: AnimatedVectorDrawable

    /**
     * Read from the intent once, on first access, and passed to the view model factory; null when
     * the extra is absent.
     */
    private val fragmentManagerProvider = lazy { intent.getParcelableExtra<PassCodeInfo>("pass_code_extra") }
    /**
     * Defaults to false when the launching intent has no set_pin extra.
     */
    private val activityProvider = lazy { intent.getBooleanExtra("set_pin", false) }
    /**
     * Created on the first biometric prompt and reused for later ones.
     */
    private val executor = lazy { HandlerExecutor(0) }

    /**
     * Forwards each PIN the pin view reports to the view model, which decides the outcome.
     */
    private val pinLockListener = LockScreenPinView.PinLockListener { viewModel.onPinEntered(it) }

    /**
     * The factory runs on the first viewModel access, so the intent must already hold both extras
     * by then.
     */
    private val viewModelLazy = ViewModelLazy(
        LockScreenViewModel::class,
        LockScreenStoreProvider(this, 0) as () -> ViewModelStore,
        { LockScreenViewModelFactory(kodein, fragmentManagerProvider.value, activityProvider.value) },
        LockScreenStoreProvider(this, 1) as () -> CreationExtras
    )

    override val viewModel: LockScreenViewModel get() {
        return viewModelLazy.value
    }

    override fun onBackPressed() {
        // Ignore
    }

    /**
     * Any data that is not LockScreenState throws ClassCastException here.
     */
    override fun onStateChanged(data: Any?) { val state = data as LockScreenState
        binding.title.text = state.title
        binding.subtitle.text = state.subtitle

        renderFingerprintViewState(state)
        renderPinLockViewState(state)
    }

    private fun renderFingerprintViewState(state: LockScreenState) {
        // GONE rather than INVISIBLE, so the hidden fingerprint views take up no layout space.
        binding.fingerView.visibility = if (state.isFingerprintViewVisible) View.VISIBLE else View.GONE
        binding.fingerText.visibility = if (state.isFingerprintViewVisible) View.VISIBLE else View.GONE
    }

    private fun renderPinLockViewState(state: LockScreenState) {
        binding.pinLockView.setCancelButtonVisible(state.isCancelButtonVisible)

        if (state.resetPinLockView) {
            binding.pinLockView.resetPinLock()
            // Clears the flag in state so the next render does not reset the pin view again.
            viewModel.setState(viewModel.currentState()?.copy(resetPinLockView = false))
        }

        binding.dotsErrorView.visibility = if (state.isErrorDotsVisible) View.VISIBLE else View.GONE

        // The keyframes swing 25px each way, then 15 and 6, ending at 0, so the view settles back
        // where it started.
        if (state.shakePinLockView) {
            ObjectAnimator.ofFloat(
                binding.pinLockView, "translationX",
                0f, 25f, -25f, 25f, -25f, 15f, -15f, 6f, -6f, 0f
            ).apply {
                duration = 1000
            }.apply {
                // Once the one-second shake ends, both the shake and the error dots are cleared in
                // a single state update.
                doOnEnd { viewModel.setState(viewModel.currentState()?.copy(shakePinLockView = false, isErrorDotsVisible = false)) }
            }.start()
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        showFingerprint =
            c_2.getDrawable(this, R.drawable.show_fingerprint) as AnimatedVectorDrawable
        fingerprintToTick =
            c_2.getDrawable(this, R.drawable.fingerprint_to_tick) as AnimatedVectorDrawable
        fingerprintToCross =
            c_2.getDrawable(this, R.drawable.fingerprint_to_cross) as AnimatedVectorDrawable
        binding = ActivityPasscodeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The pin view updates these dots as digits are entered.
        binding.pinLockView.indicatorDots = binding.indicatorDots
        binding.pinLockView.setPinLockListener(pinLockListener)
        binding.pinLockView.setNestedScrollingEnabled(false)

        // The tap goes through the view model, and the resulting destination returns to
        // onDestination, which opens the prompt.
        binding.fingerView.setOnClickListener { viewModel.navigate(LockScreenDestination.ShowBiometricAuth) }

        // The security-check flag stays false while this activity exists and is set back to true
        // in onDestroy.
        setShowFingerprint(false)
    }

    override fun onDestroy() {
        setShowFingerprint(true)
        super.onDestroy()
    }

    public override fun onStart() {
        super.onStart()

        val fingerprintHardwareAvailable =
            BiometricManager.from(this).canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS
        val passcodeToUnlockSession = viewModel.config
        val isShowFingerprint = fingerprintHardwareAvailable && passcodeToUnlockSession != null && passcodeToUnlockSession.fingerprintRequested
        val isSetPasscode = viewModel.isSetPasscode
        // Setting a passcode always uses passcode_set_title; otherwise a null or empty config
        // title falls back to passcode_proceed_title, for example config title "" gives the
        // proceed title.
        val title = if (isSetPasscode) viewModel.stringProvider()
            .getString(R.string.passcode_set_title) else if (passcodeToUnlockSession?.title.isNullOrEmpty()) viewModel.stringProvider()
            .getString(R.string.passcode_proceed_title) else passcodeToUnlockSession!!.title

        // Outside set mode, a null or empty config subtitle becomes "".
        val subtitle = if (isSetPasscode) viewModel.stringProvider()
            .getString(R.string.passcode_set_subtitle) else passcodeToUnlockSession?.subtitle?.takeIf { it.isNotEmpty() }
            ?: ""

        viewModel.setState(
            viewModel.currentState()?.copy(
                title = title,
                subtitle = subtitle,
                isFingerprintViewVisible = isShowFingerprint && !isSetPasscode,
                isCancelButtonVisible = passcodeToUnlockSession?.cancelButtonVisible == true || isSetPasscode
            )
        )

        // The prompt opens whenever fingerprint is available and requested, even when set mode
        // hides the fingerprint view.
        if (isShowFingerprint) viewModel.navigate(LockScreenDestination.ShowBiometricAuth)
    }

    private fun setShowFingerprint(canShow: Boolean) {
        (viewModel.preferenceRepository.value as IPreferenceRepository).securityCheckPassed = canShow
    }

    override fun onDestination(destination: Destination) {
        when (destination) {
            is LockScreenDestination.Result -> {
                // Success maps to RESULT_OK, every failure to RESULT_CANCELED.
                setResult(if (destination.success) Activity.RESULT_OK else Activity.RESULT_CANCELED)
                if (destination.success) {
                    // On success the runnable is posted to the main thread after destination.delay
                    // milliseconds, for example 0 runs it on the next loop pass.
                    Handler(
                        Looper.getMainLooper()
                    ).postDelayed(
                        LockScreenRunnable(this, 0),
                        destination.delay
                    )
                } else {
                    // On failure the user is sent to the login screen and every activity in this
                    // task affinity is finished.
                    findNavControllerById(R.id.nav_host_fragment).navigate(
                        R.id.navLoginActivity, null, null
                    )
                    finishAffinity()
                }
            }

            is LockScreenDestination.ShowBiometricAuth -> showBiometricAuth()
        }
    }

    private fun showBiometricAuth() {
        val authExecutor = executor.value as Executor?
        val callback = FingerprintAuthCallback(this)
        if (authExecutor == null) {
            throw IllegalArgumentException("Executor must not be null.")
        }
        // Title and cancel text come from resources, and either one being empty throws before the
        // prompt is built.
        val title = getString(R.string.biometric_prompt_title)
        val negativeText = getString(R.string.cancel)
        if (TextUtils.isEmpty(title)) {
            throw IllegalArgumentException("Title must be set and non-empty.")
        }
        if (TextUtils.isEmpty(negativeText)) {
            throw IllegalArgumentException("Negative text must be set and non-empty.")
        }
        TextUtils.isEmpty(negativeText)
        val promptInfo = BiometricPrompt.PromptInfo.Builder().setTitle(title).setNegativeButtonText(negativeText).build()
        // The negative button text set above is required for a prompt built this way.
        BiometricPrompt(this, authExecutor, callback).authenticate(promptInfo)
    }
}
