/*
 * Sends each toolbar click through the activity's back-download interstitial, with a
 * ToolbarResumeAction for the preview.
 */
package com.dorraro.app.photo.video.status.savevideostatus.app.features.videoStatusPreview.presentation.ui

import android.view.View
import com.dorraro.app.photo.video.status.savevideostatus.app.flows.main.presentation.ui.MainActivity

class PreviewToolbarClickListener(private val fragment:FragmentVideoStatusPreview) : View.OnClickListener {
    /**
     * The clicked view is ignored, and the fragment must be attached to a MainActivity.
     */
    override fun onClick(v: View?) {
        (fragment.activity as MainActivity).showBackDownloadInterstitialOrRun(ToolbarResumeAction(fragment))
    }
}
