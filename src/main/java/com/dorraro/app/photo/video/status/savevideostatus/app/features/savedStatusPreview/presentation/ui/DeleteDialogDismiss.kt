package com.dorraro.app.photo.video.status.savevideostatus.app.features.savedStatusPreview.presentation.ui

import j.b_2

/**
 * Cancel action for the delete dialog: it closes without deleting anything.
 */
internal class DeleteDialogDismiss(
    private val dialog: b_2
) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
    }
}
