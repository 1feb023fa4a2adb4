/*
 * Handles a click on the saved-status preview's back control by passing a PreviewMenuAction for
 * the same preview to MainActivity's showBackDownloadInterstitialOrRun, so the preview must be
 * attached to a MainActivity.
 */
package com.dorraro.app.photo.video.status.savevideostatus.app.features.savedStatusPreview.presentation.ui

import android.view.View
import com.dorraro.app.photo.video.status.savevideostatus.app.flows.main.presentation.ui.MainActivity

class BackClickListener(val preview: FragmentSavedStatusPreview) : View.OnClickListener {
    override fun onClick(view: View) {
        (preview.activity as MainActivity).showBackDownloadInterstitialOrRun(
            PreviewMenuAction(
                preview
            )
        )
    }
}
