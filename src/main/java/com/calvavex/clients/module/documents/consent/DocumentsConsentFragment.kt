/*
 * Loads the consent page into a WebView and passes the box and Submit to the view model, which
 * decides whether consent counts as given; the box is then set from the view model's state. The
 * toolbar's up icon and system back both ask the view model for NavigateUp, and the fragment
 * carries it out only in onDestinationChanged. ConsentNotGiven becomes a dialog, and every other
 * error goes to the base handling.
 */
package com.calvavex.clients.module.documents.consent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebViewClient
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.fragment.findNavController
import app.di5.BaseViewModelFragment
import app.messages.AppointmentAction
import app.messages.ErrorEvent
import com.calvavex.clients.R
import com.calvavex.clients.databinding.FragmentDocumentsConsentBinding
import com.calvavex.clients.module.documents.consent.viewmodel.ConsentNotGiven
import com.calvavex.clients.module.documents.consent.viewmodel.DocumentsConsentViewModel
import documents.consent2.DocumentsConsentScreenData
import messages.NavigateUp

/**
 * A consent document the practice asked the client to give: its text, the box that gives consent
 * and Submit.
 */
class DocumentsConsentFragment : BaseViewModelFragment<DocumentsConsentScreenData, DocumentsConsentViewModel>() {

    val args: DocumentsConsentFragmentArgs by lazy { DocumentsConsentFragmentArgs.fromBundle(requireArguments()) }

    /**
     * The factory runs only when this fragment has no view model yet, so it reads the arguments
     * once.
     */
    private val consentViewModel: DocumentsConsentViewModel by viewModels(factoryProducer = {
        viewModelFactory { initializer { DocumentsConsentViewModel(args.documentsConsentArgs, injector) } }
    })

    override fun getViewModel(): DocumentsConsentViewModel = consentViewModel

    private var binding: FragmentDocumentsConsentBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentDocumentsConsentBinding.inflate(inflater, container, false)
        this.binding = binding
        val document = args.documentsConsentArgs
        binding.toolbar.title = document.title
        binding.toolbar.setNavigationOnClickListener { isBackHandled() }
        // With a plain WebViewClient, links the page follows load in this WebView instead of
        // opening another app.
        binding.webView.webViewClient = WebViewClient()
        // This runs on every onCreateView, so a recreated view loads the page again from its
        // start.
        binding.webView.loadUrl(document.url)
        // Each tick or clear only updates the view model; the box's shown state comes back through
        // onStateChanged.
        binding.cbAgreement.setOnCheckedChangeListener { _, isChecked -> getViewModel().onAgreementChecked(isChecked) }
        binding.bSubmit.setOnClickListener { getViewModel().onSubmitClicked() }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is dropped with the view so the fragment doesn't keep the old views after
        // they are destroyed.
        binding = null
    }

    override fun onStateChanged(state: DocumentsConsentScreenData) {
        // Setting the box to the value it already has doesn't fire the checked-change listener, so
        // this doesn't loop back into onAgreementChecked. With no view, the update is skipped.
        binding?.cbAgreement?.isChecked = state.submitButtonEnabled
    }

    override fun onError(error: ErrorEvent) {
        when (error) {
            is ConsentNotGiven -> showErrorFromFragment(
                currentFragment = this, title = getString(R.string.consent_required_title), text = getString(R.string.consent_required_text)
            )

            else -> super.onError(error)
        }
    }

    override fun isBackHandled(): Boolean {
        getViewModel().navigate(NavigateUp)
        // Returning true consumes back; the navigation itself comes later through
        // onDestinationChanged.
        return true
    }

    override fun onDestinationChanged(destination: AppointmentAction) {
        when (destination) {
            is NavigateUp -> findNavController().navigateUp()
        }
    }
}
