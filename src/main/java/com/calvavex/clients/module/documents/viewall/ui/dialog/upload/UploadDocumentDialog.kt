/*
 * Shows a bottom sheet of upload choices: a take-photo option, offered only when the device has
 * any camera, and an upload-file option that is always present. Both options share one cell type
 * but have separate listeners, and each listener dismisses the sheet and then drives the
 * DocumentsViewAllFragment held by the ActionListener host. Taking a photo follows a permission
 * ladder. If CAMERA is granted, it dispatches LaunchCamera. If Android advises a rationale, it
 * shows a dialog that leads to app settings. Otherwise it requests the permission through the
 * fragment's permissionLauncher.
 */
package com.calvavex.clients.module.documents.viewall.ui.dialog.upload

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialog
import androidx.core.content.ContextCompat

import events.LaunchCamera
import events.OpenAppSettings
import events.PickFromGallery
import app.photo.TakePhotoOption
import app.photo.UploadFileOption

import com.calvavex.clients.R
import com.calvavex.clients.core.celladapter.CellAdapter
import com.calvavex.clients.core.databinding.ItemBottomSheetTextBinding
import com.calvavex.clients.core.dialog.bottom.DialogHost
import com.calvavex.clients.module.documents.viewall.DocumentsViewAllFragment
import com.calvavex.clients.module.documents.viewall.ui.dialog.upload.adapter.cell.UploadDocumentDialogCell

import uploadhandlers.ActionListener

class UploadDocumentDialog(context: Context, val host: ActionListener) : DialogHost(context, R.style.OverlayDialogStyleWhiteNavigationBar) {

    init {
        // Insertion order is display order, so the camera option, when present, comes first.
        items = arrayListOf<Any>().apply {
            if (context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
                add(TakePhotoOption.takePhoto)
            }
            add(UploadFileOption.uploadFile)
        }

        // The sheet opens fully expanded and can be dragged.
        isExpanded = true
        isDraggable = true
    }

    override fun initAdapter(adapter: CellAdapter, dialog: AppCompatDialog) {
        adapter.registerCell(
            TakePhotoOption::class.java,
            ItemBottomSheetTextBinding::class.java,
            UploadDocumentDialogCell::class.java,
            object : UploadDocumentDialogCell.UploadDocumentDialogCellListener {
                override fun onItemClicked() {
                    bottomDialog.dismiss()

                    // The cast throws ClassCastException if the host's fragment is anything other
                    // than DocumentsViewAllFragment.
                    val fragment = host.fragment as DocumentsViewAllFragment

                    if (ContextCompat.checkSelfPermission(
                            fragment.requireContext(), Manifest.permission.CAMERA
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        fragment.viewModel.dispatch(LaunchCamera)
                    } else {
                        // The rationale dialog cannot be cancelled by tapping outside it. Its
                        // positive button dispatches OpenAppSettings, which the fragment handles
                        // by opening this app's settings page.
                        if (fragment.shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                            AlertDialog.Builder(fragment.requireContext(), R.style.AlertDialog_MaterialTheme)
                                .setTitle(R.string.camera_permission_settings_dialog_title)
                                .setMessage(R.string.camera_permission_settings_dialog_message)
                                .setCancelable(false)
                                .setNegativeButton(R.string.cancel, null)
                                .setPositiveButton(R.string.camera_permission_settings_dialog_positive_button) { _, _ ->
                                    fragment.viewModel.dispatch(OpenAppSettings)
                                }
                                .show()
                        } else {
                            // The grant or denial arrives at the DocumentUploadHandler registered
                            // with request code 1.
                            fragment.permissionLauncher.launch(Manifest.permission.CAMERA)
                        }
                    }
                }
            })

        adapter.registerCell(
            UploadFileOption::class.java,
            ItemBottomSheetTextBinding::class.java,
            UploadDocumentDialogCell::class.java,
            object : UploadDocumentDialogCell.UploadDocumentDialogCellListener {
                override fun onItemClicked() {
                    bottomDialog.dismiss()
                    val fragment = host.fragment as DocumentsViewAllFragment
                    // The fragment handles PickFromGallery by opening a system chooser for any
                    // openable file.
                    fragment.viewModel.dispatch(PickFromGallery)
                }
            }
        )
    }
}
