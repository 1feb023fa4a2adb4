/*
 * Confirm handler for the delete dialog: it deletes the status shown in the preview, then closes
 * the dialog.
 */
package com.dorraro.app.photo.video.status.savevideostatus.app.features.savedStatusPreview.presentation.ui

import androidx.appcompat.app.AlertDialog

internal class DeleteDialogConfirm(
    private val preview: FragmentSavedStatusPreview,
    private val dialog: AlertDialog
) : () -> Unit {
    override fun invoke() {
        // With no current status nothing is deleted, but the dialog still closes.
        preview.previewViewModel.currentStatus.value?.let { status ->
            preview.previewViewModel.deleteSavedStatusFromDownloads(
                preview.requireContext().packageName, status.title
            )
        }
        dialog.dismiss()
    }
}
