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
import androidx.biometric.BiometricFragment
import androidx.lifecycle.ViewModelLazy
import app.di5.ErrorHandlingActivity
import com.calvavex.clients.R
import com.calvavex.clients.databinding.ActivityPasscodeBinding
import com.calvavex.clients.module.lock.viewmodel.LockScreenViewModel
import com.calvavex.clients.settings.IPreferenceRepository
import destinations.LockScreenDestination
import g2.c_2
import lockscreen.LockScreenState
import navigation.Destination
import app.stripe.link.StripeLinkRepository
import s.m_2
import s.p_2
import s.u_2
import app.clients.screens.ClickDispatcher
import app.clients.screens.DependencyFactory
import app.clients.screens.FingerprintAuthCallback
import app.clients.screens.LockScreenAnimatorListener
import app.clients.screens.LockScreenRunnable
import app.clients.screens.LockScreenStoreProvider
import app.clients.screens.LockScreenSupplier
import app.clients.screens.SwitchFunction
import utils.DateUtils2
import java.util.concurrent.Executor

/**
 * Passcode and fingerprint lock screen. It ends only through a LockScreenDestination.Result.
 */
class LockScreenActivity : ErrorHandlingActivity<LockScreenState, Destination, LockScreenViewModel>() {

    override fun createModule() = SwitchFunction(this, 0)

    private lateinit var binding: ActivityPasscodeBinding

    private lateinit var showFingerprintDrawable: AnimatedVectorDrawable
    private lateinit var fingerprintToTickDrawable: AnimatedVectorDrawable
    private lateinit var fingerprintToCrossDrawable: AnimatedVectorDrawable

    private val fragmentManagerProvider = lazy(LockScreenSupplier(this, 0))
    private val activityProvider = lazy(LockScreenSupplier(this, 1))
    private val executor = lazy(DependencyFactory(0))

    private val pinLockListener = StripeLinkRepository(this)

    private val viewModelLazy = ViewModelLazy(
        LockScreenViewModel::class,
        LockScreenStoreProvider(this, 0),
        LockScreenSupplier(this, 2),
        LockScreenStoreProvider(this, 1)
    )

    override fun getViewModel(): LockScreenViewModel {
        return viewModelLazy.value
    }

    /**
     * Back is swallowed so the screen cannot be left without a result being set.
     */
    override fun onBackPressed() {
        // Ignore
    }

    override fun onStateChanged(state: LockScreenState) {
        binding.title.text = state.title
        binding.subtitle.text = state.subtitle

        renderFingerprintViewState(state)
        renderPinLockViewState(state)
    }

    private fun renderFingerprintViewState(state: LockScreenState) {
        binding.fingerView.visibility = if (state.isFingerprintViewVisible) View.VISIBLE else View.GONE
        binding.fingerText.visibility = if (state.isFingerprintViewVisible) View.VISIBLE else View.GONE
    }

    private fun renderPinLockViewState(state: LockScreenState) {
        binding.pinLockView.setCancelButtonVisible(state.isCancelButtonVisible)

        // One-shot flag: it is cleared in state right after the reset so a later state emission
        // does not wipe the entered pin again.
        if (state.resetPinLockView) {
            binding.pinLockView.resetPinLock()
            val viewModel = getViewModel()
            viewModel.setState(viewModel.currentState()?.copy(resetPinLockView = false))
        }

        binding.dotsErrorView.visibility = if (state.isErrorDotsVisible) View.VISIBLE else View.GONE

        if (state.shakePinLockView) {
            // translationX keyframes in pixels shrink from 25 to 0 over 1000 ms and end at 0, so
            // the view comes back to rest.
            ObjectAnimator.ofFloat(
                binding.pinLockView, "translationX",
                0f, 25f, -25f, 25f, -25f, 15f, -15f, 6f, -6f, 0f
            ).apply {
                duration = 1000
            }.apply {
                addListener(LockScreenAnimatorListener(this@LockScreenActivity, 0))
            }.start()
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The cast throws ClassCastException if a resource is not an animated vector.
        showFingerprintDrawable =
            c_2.getDrawable(this, R.drawable.show_fingerprint) as AnimatedVectorDrawable
        fingerprintToTickDrawable =
            c_2.getDrawable(this, R.drawable.fingerprint_to_tick) as AnimatedVectorDrawable
        fingerprintToCrossDrawable =
            c_2.getDrawable(this, R.drawable.fingerprint_to_cross) as AnimatedVectorDrawable
        binding = ActivityPasscodeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.pinLockView.indicatorDots = binding.indicatorDots
        binding.pinLockView.setPinLockListener(pinLockListener)
        binding.pinLockView.setNestedScrollingEnabled(false)

        binding.fingerView.setOnClickListener(ClickDispatcher(this, 0))

        // Stays false while this screen is alive. onDestroy sets it true on both the success and
        // failure paths.
        setShowFingerprint(false)
    }

    override fun onDestroy() {
        setShowFingerprint(true)
        super.onDestroy()
    }

    public override fun onStart() {
        super.onStart()
        val viewModel = getViewModel()

        val fingerprintHardwareAvailable =
            p_2(k2.b_2(viewModel.appContext.value.context, 2)).g() == 0
        val passcodeToUnlockSession = viewModel.config
        // A null config turns fingerprint off even when the hardware check passes.
        val isShowFingerprint = fingerprintHardwareAvailable && passcodeToUnlockSession != null && passcodeToUnlockSession.fingerprintRequested
        val isSetPasscode = viewModel.isSetPasscode
        // Title order is the set-passcode title, then a non-empty config title, then the default
        // proceed title. The !! only runs after isNullOrEmpty was false.
        val title = if (isSetPasscode) viewModel.stringProvider()
            .getString(R.string.passcode_set_title) else if (passcodeToUnlockSession?.title.isNullOrEmpty()) viewModel.stringProvider()
            .getString(R.string.passcode_proceed_title) else passcodeToUnlockSession!!.title

        // Subtitle falls back to an empty string when the config is null or its subtitle is empty.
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

        // This runs on every onStart, so the prompt comes back each time the screen returns to the
        // foreground.
        if (isShowFingerprint) viewModel.navigate(LockScreenDestination.ShowBiometricAuth)
    }

    private fun setShowFingerprint(canShow: Boolean) {
        (getViewModel().preferenceRepository.value as IPreferenceRepository).setSecurityCheckPassed(canShow)
    }

    override fun onDestination(destination: Destination) {
        when (destination) {
            is LockScreenDestination.Result -> {
                // The result is set before any finish, so the caller receives it.
                setResult(if (destination.success) Activity.RESULT_OK else Activity.RESULT_CANCELED)
                if (destination.success) {
                    // On success the screen closes after destination.delay milliseconds on the
                    // main thread.
                    Handler(
                        Looper.getMainLooper()
                    ).postDelayed(
                        LockScreenRunnable(this, 0),
                        destination.delay
                    )
                } else {
                    DateUtils2.findNavController(this, R.id.nav_host_fragment).l(
                        R.id.navLoginActivity, null, null
                    )
                    // Closes this activity and those below it in the task after routing to login.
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
        val fragmentManager = supportFragmentManager

        // Shared biometric view model receives the executor and the callback
        val viewModelProvider = F6.u_2(viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras)
        val modelClass = DateUtils2.toKotlinClass(u_2::class.java)
        // Local and anonymous classes have no qualified name to build the key from.
        val qualifiedName = modelClass.j()
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        val biometricViewModel =
            viewModelProvider.A("androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName, modelClass) as u_2
        biometricViewModel.b = authExecutor
        biometricViewModel.c = callback

        // Each check below throws IllegalArgumentException before any fragment is added.
        val title = getString(R.string.biometric_prompt_title)
        val negativeText = getString(R.string.cancel)
        if (TextUtils.isEmpty(title)) {
            throw IllegalArgumentException("Title must be set and non-empty.")
        }
        if (!m0.b_2.r(0)) {
            throw IllegalArgumentException(
                "Authenticator combination is unsupported on API " + Build.VERSION.SDK_INT + ": " + 0.toString()
            )
        }
        if (TextUtils.isEmpty(negativeText)) {
            throw IllegalArgumentException("Negative text must be set and non-empty.")
        }
        TextUtils.isEmpty(negativeText)
        val promptInfo = B7.b_2(title, negativeText, 2)

        // These branches only log. No prompt is shown and the callback is never invoked.
        if (fragmentManager == null) {
            Log.e("BiometricPromptCompat", "Unable to start authentication. Client fragment manager was null.")
        } else if (fragmentManager.S()) {
            // After state is saved a fragment transaction could no longer be committed.
            Log.e("BiometricPromptCompat", "Unable to start authentication. Called after onSaveInstanceState().")
        } else {
            // An existing fragment is reused by tag so repeated onStart calls do not stack
            // prompts.
            var biometricFragment =
                fragmentManager.G("androidx.biometric.BiometricFragment") as BiometricFragment?
            if (biometricFragment == null) {
                biometricFragment = BiometricFragment()
                val transaction = androidx.fragment.app.a_2(fragmentManager)
                // It is added under the same tag the lookup above uses.
                transaction.h(0, biometricFragment, "androidx.biometric.BiometricFragment", 1)
                transaction.f(true, true)
                fragmentManager.A(true)
                fragmentManager.I()
            }
            val activity = biometricFragment.m()
            if (activity == null) {
                Log.e("BiometricFragment", "Not launching prompt. Client activity was null.")
            } else {
                val fragmentViewModel = biometricFragment.R0
                fragmentViewModel.d = promptInfo
                fragmentViewModel.e = null
                if (biometricFragment.e0()) {
                    biometricFragment.R0.i =
                        biometricFragment.s(androidx.biometric.R.string.confirm_device_credential_password)
                } else {
                    biometricFragment.R0.i = null
                }
                if (biometricFragment.e0() && p_2(k2.b_2(activity, 2)).g() != 0) {
                    biometricFragment.R0.l = true
                    biometricFragment.g0()
                } else if (biometricFragment.R0.n) {
                    // Launch is deferred by 600 ms here instead of starting at once.
                    biometricFragment.Q0.postDelayed(m_2(biometricFragment), 600L)
                } else {
                    biometricFragment.l0()
                }
            }
        }
    }
}
