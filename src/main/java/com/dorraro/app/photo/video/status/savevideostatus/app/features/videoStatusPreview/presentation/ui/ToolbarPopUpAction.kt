/*
 * Pops the back stack up to the preview destination, through the popUpTo extension called on the
 * given fragment.
 */
package com.dorraro.app.photo.video.status.savevideostatus.app.features.videoStatusPreview.presentation.ui

import com.dorraro.app.photo.video.status.savevideostatus.R
import com.dorraro.app.photo.video.status.savevideostatus.utilities.extensions.popUpTo

internal class ToolbarPopUpAction(private val fragment: FragmentVideoStatusPreview):(()-> Unit){
    override fun invoke() {
        fragment.popUpTo(R.id.fragmentVideoStatusPreview)
    }
}
