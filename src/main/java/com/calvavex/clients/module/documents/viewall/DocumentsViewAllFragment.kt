/*
 * Hosts the documents list screen in a Compose view and turns view-model events into Android
 * actions: dialogs, navigation, opening local files, camera capture, file picking and the app
 * settings page. Each time the fragment starts, it asks the view model to load documents. Back
 * presses are forwarded to the view model as NavigateUp. Camera capture targets a timestamped file
 * in the cache directory, and its path and URI are kept in the public photoPath and cameraUri
 * fields. The three activity-result launchers send their results to separate DocumentUploadHandler
 * instances with request codes 0, 1 and 2.
 */
package com.calvavex.clients.module.documents.viewall

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.Navigation

import app.di5.BaseViewModelFragment
import callbacks.FragmentCallback
import events.DocumentCompleted
import events.LaunchCamera
import events.OpenAppSettings
import app.documents6.OpenConsentDocumentScreen
import app.documents6.OpenDocumentFormsBrowser
import app.documents6.OpenDocumentInPdfViewer
import app.documents6.OpenDownloadableDocument
import events.PickFromGallery
import events.ShowFileTooLarge
import app.documents6.ShowRenameUploadedDocument
import events.ShowUploadDialog
import files.getFileUri
import files.openFile
import app.messages.AppointmentAction
import app.messages.CancelPrompt
import messages.NavigateUp
import messages.ScreenError
import app.payments.internal.PaymentPayloadHolder
import documentsstate.DocumentsViewAllState
import uploadhandlers.ActionListener
import documents.viewall.upload.DocumentUploadHandler

import com.calvavex.clients.OpenConsentDocumentScreen as OpenDocumentConsentScreen
import com.calvavex.clients.OpenDocumentFormsBrowserScreen
import com.calvavex.clients.OpenDocumentPdfViewerScreen
import com.calvavex.clients.R
import com.calvavex.clients.module.documents.viewall.ui.DocumentsViewAllScreen
import com.calvavex.clients.module.documents.viewall.ui.dialog.upload.RenameUploadDialog
import com.calvavex.clients.module.documents.viewall.ui.dialog.upload.UploadDocumentDialog
import com.calvavex.clients.module.documents.viewall.viewmodel.DocumentsViewAllViewModel

import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

import kotlinx.coroutines.launch

class DocumentsViewAllFragment : BaseViewModelFragment<DocumentsViewAllState, DocumentsViewAllViewModel>() {

    /**
     * Fragment-scoped view model built by the base class's viewModelFactory and created only on
     * first access through the viewModel property.
     */
    private val viewModelLazy = viewModels<DocumentsViewAllViewModel> { viewModelFactory }

    /**
     * Absolute path of the latest camera target file, set by createImageFile; null until the
     * camera has been requested once.
     */
    var photoPath: String? = null
    /**
     * Content URI given to the camera app as EXTRA_OUTPUT; it is replaced on every camera launch.
     */
    var cameraUri: Uri? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val composeView = ComposeView(requireContext())
        composeView.setContent { DocumentsViewAllScreen(viewModel = viewModel) }
        return composeView
    }

    override fun onStart() {
        super.onStart()
        val model = viewModel
        // Runs on every onStart, not only the first, so returning to the screen triggers another
        // load.
        model.viewModelScope.launch { model.loadDocuments(false) }
    }

    /**
     * No events are handled here; this screen reacts only through onError, onDialogEvent and
     * onDestinationChanged.
     */
    override fun createEventHandler(): (Any) -> Unit = { event ->
        when (event) {
            else -> { /* no-op */ }
        }
    }

    override fun onStateChanged(data: DocumentsViewAllState) {
    }

    /**
     * The JvmName keeps this property's getter from clashing on the JVM with the getViewModel()
     * override below.
     */
    @get:JvmName("documentsViewModel") val viewModel: DocumentsViewAllViewModel
        get() = viewModelLazy.value
    override fun getViewModel() = viewModel

    /**
     * DocumentCompleted gets its own titled message, and every other error falls back to the base
     * class handling.
     */
    override fun onError(error: ScreenError) {
        when (error) {
            is DocumentCompleted -> showErrorFromFragment(
                currentFragment = this, title = getString(R.string.document_completed_title), text = getString(R.string.document_completed_text)
            )

            else -> super.onError(error)
        }
    }

    /**
     * Returning true always consumes the back press, so what happens next is decided by the view
     * model's reaction to NavigateUp.
     */
    override fun isBackHandled(): Boolean {
        viewModel.dispatch(NavigateUp)
        return true
    }

    override fun onDialogEvent(dialogEvent: CancelPrompt) {
        when (dialogEvent) {
            is ShowUploadDialog -> UploadDocumentDialog(requireContext(), ActionListener(this)).show()
            is ShowFileTooLarge -> AlertDialog.Builder(requireContext(), R.style.AlertDialog_MaterialTheme)
                .setTitle(R.string.dialog_file_size_title)
                .setMessage(R.string.dialog_file_size_message)
                .setCancelable(true)
                .setPositiveButton(getString(android.R.string.ok), null)
                .show()

            is ShowRenameUploadedDocument -> {
                // The dialog is built lazily, so buildDialog runs only when no dialog exists yet.
                // The safe call on show means nothing appears if building still left it null.
                val renameDialog = RenameUploadDialog(
                    requireContext(), dialogEvent.documentFileData, PaymentPayloadHolder(this, 5)
                )
                if (renameDialog.dialog == null) {
                    renameDialog.buildDialog()
                }
                renameDialog.dialog?.show()
            }
        }
    }

    override fun onDestinationChanged(destination: AppointmentAction) {
        // Every in-app navigation goes through the activity's
        // nav_host_fragment_content_main_drawer controller.
        when (destination) {
            is NavigateUp -> Navigation.findNavController(requireActivity(), R.id.nav_host_fragment_content_main_drawer).navigateUp()
            is OpenDocumentFormsBrowser -> Navigation.findNavController(requireActivity(), R.id.nav_host_fragment_content_main_drawer).navigate(
                directions = OpenDocumentFormsBrowserScreen(destination.args)
            )

            is OpenDownloadableDocument -> {
                // This opens the file directly from its path and MIME type instead of navigating
                // to another screen.
                openFile(File(destination.args.filePath), requireContext(), destination.args.mimeType)
            }

            is OpenConsentDocumentScreen -> Navigation.findNavController(requireActivity(), R.id.nav_host_fragment_content_main_drawer)
                .navigate(directions = OpenDocumentConsentScreen(destination.args))

            is OpenDocumentInPdfViewer -> Navigation.findNavController(requireActivity(), R.id.nav_host_fragment_content_main_drawer)
                .navigate(directions = OpenDocumentPdfViewerScreen(destination.args))

            is LaunchCamera -> {
                // If createImageFile throws IOException, photoFile stays null and the camera
                // intent is never launched.
                val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                var photoFile: File? = null
                try {
                    photoFile = createImageFile()
                } catch (e: IOException) {
                    // Nothing to do
                }

                if (photoFile != null) {
                    // The file is turned into a URI and passed as EXTRA_OUTPUT, so the camera app
                    // writes the full image to that file.
                    cameraUri = getFileUri(photoFile, requireContext())
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri)
                    cameraLauncher.launch(takePictureIntent)
                }
            }

            is PickFromGallery -> {
                val intent = Intent(Intent.ACTION_GET_CONTENT)
                intent.addCategory(Intent.CATEGORY_OPENABLE)
                intent.type = "*/*"

                val chooserIntent = Intent.createChooser(intent, getString(R.string.select_file_title))
                galleryLauncher.launch(chooserIntent)
            }


            is OpenAppSettings -> {
                // Opens the system details page for this app through a package: URI, where camera
                // permission can be granted by hand.
                val context = requireContext()
                val intent = Intent()
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                val uri = Uri.fromParts("package", context.packageName, null)
                intent.data = uri
                context.startActivity(intent)
            }

            else -> { /* no-op */ }
        }
    }

    /**
     * Only builds a path in the cache directory; the file itself is not created here. The
     * yyyyMMdd_HHmmss stamp has one-second resolution, so two captures within the same second get
     * the same name and the same file.
     */
    fun createImageFile(): File {
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())

        val fileName = "PHOTO_$timeStamp.jpg"
        val storageDir = requireContext().cacheDir
        val file = File(storageDir, fileName)
        photoPath = file.absolutePath
        return file
    }

    /**
     * Launchers are registered as property initializers, which runs during fragment construction,
     * before the fragment is created, as registerForActivityResult requires.
     */
    val galleryLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), DocumentUploadHandler(this, requestCode = 0)::onActivityResult
    )

    /**
     * Launched by UploadDocumentDialog when camera permission is missing and no rationale is due.
     */
    val permissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission(), DocumentUploadHandler(this, requestCode = 1)::onActivityResult
        )

    val cameraLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), DocumentUploadHandler(this, requestCode = 2)::onActivityResult
    )

    val backCallback = FragmentCallback(this, 26)
}
