package com.dorraro.app.photo.video.status.savevideostatus.app.features.savedStatusPreview.presentation.ui

import android.content.DialogInterface

/**
 * The delete dialog is gone, however it closed: a later delete tap may open it again.
 */
class DialogDismissListener(private val preview: FragmentSavedStatusPreview) : DialogInterface.OnDismissListener {
    /**
     * Runs on every dismissal, cancel and back press included, so the flag cannot stay set.
     */
    override fun onDismiss(dialog: DialogInterface?) {
        preview.deleteDialogShown = false
    }
}
