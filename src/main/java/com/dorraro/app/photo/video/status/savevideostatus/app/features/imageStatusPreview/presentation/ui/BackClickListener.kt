/*
 * Handles a back click by handing MainActivity's showBackDownloadInterstitialOrRun a
 * PreviewToolbarAction built from the preview fragment.
 */
package com.dorraro.app.photo.video.status.savevideostatus.app.features.imageStatusPreview.presentation.ui

import android.view.View
import com.dorraro.app.photo.video.status.savevideostatus.app.flows.main.presentation.ui.MainActivity

class BackClickListener(private val fragment: FragmentImageStatusPreview) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        (fragment.activity as MainActivity)
            .showBackDownloadInterstitialOrRun(PreviewToolbarAction(fragment))
    }
}
