/*
 * Dismiss handler for the delete dialog: it only closes the dialog and deletes nothing.
 */
package com.dorraro.app.photo.video.status.savevideostatus.app.features.savedStatusPreview.presentation.ui

import androidx.appcompat.app.AlertDialog

internal class DeleteDialogDismiss(
    private val dialog: AlertDialog
) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
    }
}
