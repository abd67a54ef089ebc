/*
 * Shows the license agreement in a WebView with an agreement checkbox and a submit button, and
 * forwards the client's choices to EulaViewModel as events. Checkbox changes go out as Checked,
 * the button as Submit with the current checkbox state, and back or the toolbar arrow as Skip. The
 * view model answers on three channels: a control event enables or disables submit, a Skip dialog
 * event asks the client to confirm signing out, and destinations either pop back or restart at the
 * login screen. The screen state is Unit, so nothing is rendered from state.
 */
package com.calvavex.clients.module.eula.ui

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.P0_2
import app.di5.BaseViewModelFragment
import com.calvavex.clients.R
import com.calvavex.clients.databinding.FragmentEulaBinding
import com.calvavex.clients.module.eula.viewmodel.EulaViewModel
import androidx.core.content.ContextCompat as ContextColors
import dialog.DialogParams
import submit.EnableSubmitButton
import eulaevents.Skip
import androidx.navigation.fragment.NavHostFragment as NavControllerFinder
import screen.ControlEvent
import screen.Destination
import screen.DialogEvent
import screen.ExitToPassword
import screen.SignOut
import com.calvavex.clients.module.login.LoginActivity

class EulaFragment : BaseViewModelFragment<Unit, EulaViewModel>() {

    companion object {
        private const val BASE_URL = "https://www.app-vendor.example/c/license-agreement"
    }

    /**
     * Non-null only from onCreateView to onDestroyView; each !! below assumes the view exists.
     */
    private var binding: FragmentEulaBinding? = null

    private val eulaViewModel: EulaViewModel by viewModels { EulaViewModelProvider() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?): View? {
        binding = FragmentEulaBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.toolbar.title = getString(R.string.end_user_license_agreement)
        binding!!.toolbar.setNavigationOnClickListener { isBackHandled() }

        val webView = binding!!.webView
        webView.settings.useWideViewPort = true
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webChromeClient = WebChromeClient()
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                // Addresses under the agreement prefix, compared ignoring case, return false so
                // the WebView loads them itself.
                if (url != null && url.startsWith(BASE_URL, ignoreCase = true)) {
                    return false
                }

                // Returning true for a null address cancels the load without opening anything.
                if (url == null) {
                    return true
                }
                // Every other address goes to whatever app handles ACTION_VIEW, and returning true
                // keeps the WebView on the current page even when no app does.
                try {
                    view?.context?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                } catch (e: ActivityNotFoundException) {
                    // No installed app handles this link, so it is not opened.
                }
                return true
            }
        }
        webView.setBackgroundColor(ContextColors.getColor(requireContext(), R.color.colorBackground))
        webView.loadUrl(BASE_URL)

        // Submit stays disabled until the view model sends EnableSubmitButton.
        binding!!.submitButton.isEnabled = false
        binding!!.submitButton.setOnClickListener { submit() }

        // The checkbox is reset before its listener is attached, so the reset itself emits no
        // Checked event.
        binding!!.agreementCheckBox.isChecked = false
        binding!!.agreementCheckBox.setOnCheckedChangeListener { _, isChecked ->
            getViewModel().emit(Checked(isChecked))
        }
    }

    override fun createEventHandler(): (Unit) -> Unit {
        return {}
    }

    override fun onStateChanged(data: Unit) {
    }

    override fun isBackHandled(): Boolean {
        // Returning true means back never leaves the screen directly; the Skip dialog decides what
        // happens.
        getViewModel().emit(Skip)
        return true
    }

    override fun onControlEvent(controlEvent: ControlEvent) {
        when (controlEvent) {
            is EnableSubmitButton -> binding!!.submitButton.isEnabled = controlEvent.enable
        }
    }

    override fun onDialogEvent(dialogEvent: DialogEvent) {
        when (dialogEvent) {
            is Skip -> {
                val builder = P0_2(requireContext())
                builder.u(R.string.are_you_sure)
                builder.p(R.string.eula_skip_message)
                (builder.b as DialogParams).cancelable = false
                builder.r(getString(R.string.cancel), null)
                // Only this button acts: it asks the view model to sign out, while the cancel
                // button has no listener.
                builder.t(getString(R.string.sign_out), DialogInterface.OnClickListener { _, _ ->
                    getViewModel().signOut()
                })
                builder.v()
            }
        }
    }

    override fun onDestinationChanged(destination: Destination) {
        // SignOut starts LoginActivity in a fresh task and clears this one, so back cannot return
        // here.
        when (destination) {
            is ExitToPassword -> NavControllerFinder.findNavController(this).popBackStack()
            is SignOut -> startActivity(Intent(requireContext(), LoginActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        }
    }

    private fun submit() {
        // Sends the checkbox state read at the moment of the tap.
        getViewModel().emit(Submit(binding!!.agreementCheckBox.isChecked))
    }

    override fun getViewModel(): EulaViewModel = eulaViewModel
}
