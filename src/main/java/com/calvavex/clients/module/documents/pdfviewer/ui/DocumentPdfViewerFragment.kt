/*
 * Shows a document PDF in a Compose view and turns the view model's navigation destinations into
 * save, print, share and back actions on a cached file. onViewCreated builds the cache file path
 * and launches a DocumentPdfLoader in the view model's scope, and onDestroyView cancels that job.
 * Back presses and top-bar actions go through the view model and come back in
 * onDestinationChanged.
 */
package com.calvavex.clients.module.documents.pdfviewer.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.documents3.DocumentPdfLoader
import app.di5.BaseViewModelFragment
import com.calvavex.clients.R
import com.calvavex.clients.module.documents.pdfviewer.viewmodel.DocumentPdfViewerViewModel
import java.io.File
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import pdfactions.DownloadDestination
import pdfactions.PrintDestination
import pdfactions.ShareDestination
import app.document.viewer.DocumentPdfViewerScreenData
import app.messages.AppointmentAction
import screen.NavigateBack

class DocumentPdfViewerFragment : BaseViewModelFragment<DocumentPdfViewerScreenData, DocumentPdfViewerViewModel>() {
    @get:JvmName("pdfViewModel") val viewModel: DocumentPdfViewerViewModel
        get() = viewModelDelegate.value
    override fun getViewModel() = viewModel

    /**
     * Scoped to the activity, so the view model outlives this fragment's view; the download it runs
     * is cancelled with the view.
     */
    private val viewModelDelegate =
        viewModels<DocumentPdfViewerViewModel>({ requireActivity() }) { viewModelFactory }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return ComposeView(requireContext()).apply {
            // The composition is disposed with the fragment's view tree lifecycle rather than the
            // fragment's own.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { DocumentPdfViewerContent(viewModel) }
        }
    }

    val args: DocumentPdfViewerFragmentArgs by navArgs()

    lateinit var pdfFile: File

    private var loadJob: Job? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The file sits in the cache directory under the display name, so two documents with the
        // same display name map to the same file.
        pdfFile = File(requireContext().cacheDir.absolutePath,  args.document.displayName)
        // These are copied into locals so the launched block keeps no reference to the fragment
        // itself.
        val model = viewModel
        val documentArgs = args
        val filePath = pdfFile.absolutePath
        loadJob = model.viewModelScope.launch { DocumentPdfLoader(model, documentArgs, filePath).load() }
    }

    override fun onDestroyView() {
        loadJob?.cancel()
        super.onDestroyView()
    }

    override fun onStateChanged(data: DocumentPdfViewerScreenData) {
    }

    /**
     * Back is always reported as handled and sent through the view model, so navigateUp runs later
     * in onDestinationChanged.
     */
    override fun isBackHandled(): Boolean {
        viewModel.navigate(NavigateBack)
        return true
    }

    /**
     * pdfFile is set in onViewCreated, so a destination that arrives before that makes the
     * lateinit access throw.
     */
    override fun onDestinationChanged(destination: AppointmentAction) {
        when (destination) {
            is DownloadDestination -> {
                pdfFile.saveToDownloads(requireContext())
                Toast.makeText(requireContext(), R.string.downloaded, Toast.LENGTH_SHORT).show()
            }
            is PrintDestination -> {
                pdfFile.printDocument(requireContext(), getString(R.string.app_name))
            }
            is ShareDestination -> {
                pdfFile.shareFile(requireContext())
            }
            is NavigateBack -> {
                findNavController().navigateUp()
            }
        }
    }
}
