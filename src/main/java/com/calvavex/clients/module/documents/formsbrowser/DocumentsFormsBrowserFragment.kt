package com.calvavex.clients.module.documents.formsbrowser

import android.annotation.SuppressLint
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
import com.calvavex.clients.databinding.FragmentDocumentsFormsBrowserBinding
import com.calvavex.clients.module.documents.formsbrowser.viewmodel.DocumentsFormsBrowserViewModel
import formsbrowser.FormsBrowserScreenData
import messages.NavigateUp

/**
 * A document request the client fills in on the practice's web page, opened at the signed address
 * the portal gave for it; the page itself sends the answers.
 */
class DocumentsFormsBrowserFragment :
    BaseViewModelFragment<FormsBrowserScreenData, DocumentsFormsBrowserViewModel>() {

    val args: DocumentsFormsBrowserFragmentArgs by lazy { DocumentsFormsBrowserFragmentArgs.fromBundle(requireArguments()) }

    private val formsBrowserViewModel: DocumentsFormsBrowserViewModel by viewModels(factoryProducer = {
        viewModelFactory { initializer { DocumentsFormsBrowserViewModel(args.document, injector) } }
    })

    override fun getViewModel(): DocumentsFormsBrowserViewModel = formsBrowserViewModel

    private var binding: FragmentDocumentsFormsBrowserBinding? = null

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentDocumentsFormsBrowserBinding.inflate(inflater, container, false)
        this.binding = binding
        binding.toolbar.title = args.document.documentName
        binding.toolbar.setNavigationOnClickListener { isBackHandled() }
        // The form's pages and its submission stay inside the screen.
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true
        binding.webView.webViewClient = WebViewClient()
        binding.webView.loadUrl(args.document.url)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onStateChanged(state: FormsBrowserScreenData) {
    }

    /**
     * Back leaves the form for the documents list, which reloads to show where the request stands.
     */
    override fun isBackHandled(): Boolean {
        getViewModel().navigate(NavigateUp)
        return true
    }

    override fun onDestinationChanged(destination: AppointmentAction) {
        when (destination) {
            is NavigateUp -> findNavController().navigateUp()
        }
    }
}
