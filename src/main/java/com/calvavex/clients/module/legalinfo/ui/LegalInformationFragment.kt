/*
 * A static menu of three rows, each of which opens a fixed page in the in-app browser with a
 * localized title. The view model holds no state (Unit), so onStateChanged does nothing. The
 * toolbar pops this screen directly, and system back is left to default handling.
 */
package com.calvavex.clients.module.legalinfo.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.di5.BaseViewModelFragment
import com.calvavex.clients.OpenInAppBrowserActivity
import com.calvavex.clients.R
import com.calvavex.clients.databinding.FragmentLegalInfoBinding
import com.calvavex.clients.module.inappbrowser.ui.InAppBrowserArgs
import com.calvavex.clients.module.legalinfo.viewmodel.LegalInformationViewModel

/**
 * The drawer's legal information: the licence agreement, the privacy policy and the terms, each
 * opened in the in-app browser.
 */
class LegalInformationFragment : BaseViewModelFragment<Unit, LegalInformationViewModel>() {

    /**
     * The three addresses are constants; they don't depend on the current practice or environment.
     */
    companion object {
        private const val LICENSE_AGREEMENT_URL = "https://www.app-vendor.example/c/license-agreement"
        private const val PRIVACY_POLICY_URL = "https://www.clinic.example/c/privacy"
        private const val TERMS_OF_USE_URL = "https://www.clinic.example/c/terms"
    }

    /**
     * The factory comes from the base fragment.
     */
    private val legalInformationViewModel: LegalInformationViewModel by viewModels(factoryProducer = { viewModelFactory })

    private var binding: FragmentLegalInfoBinding? = null

    override fun getViewModel(): LegalInformationViewModel = legalInformationViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentLegalInfoBinding.inflate(inflater, container, false)
        // The binding exists from here until onDestroyView, so the non-null assertions in
        // onViewCreated hold.
        return binding!!.root
    }

    override fun onDestroyView() {
        // The binding is cleared before the base teardown, so no view is reachable once the view
        // is gone.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding!!) {
            // Up pops this fragment off the back stack directly rather than going through the view
            // model.
            toolbar.setNavigationOnClickListener { findNavController().popBackStack() }
            itemLicenseAgreement.setOnClickListener { open(LICENSE_AGREEMENT_URL, R.string.end_user_license_agreement) }
            itemPrivacyPolicy.setOnClickListener { open(PRIVACY_POLICY_URL, R.string.login_footer_link_privacy) }
            itemTermsOfUse.setOnClickListener { open(TERMS_OF_USE_URL, R.string.login_footer_link_terms) }
        }
    }

    /**
     * The title is resolved when the row is tapped and travels with the address, so the browser
     * shows it in its toolbar.
     */
    private fun open(url: String, @StringRes title: Int) {
        findNavController().navigate(OpenInAppBrowserActivity(InAppBrowserArgs(url, getString(title))))
    }

    override fun onStateChanged(state: Unit) {}

    /**
     * Returning false leaves back to the default behaviour, which pops this screen.
     */
    override fun isBackHandled(): Boolean = false
}
