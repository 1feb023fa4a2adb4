/*
 * Hands a ToolbarPopUpAction for the same fragment to launchWhenResumed instead of popping the
 * back stack directly.
 */
package com.dorraro.app.photo.video.status.savevideostatus.app.features.videoStatusPreview.presentation.ui

import com.dorraro.app.photo.video.status.savevideostatus.utilities.extensions.launchWhenResumed

internal class ToolbarResumeAction(private val fragment: FragmentVideoStatusPreview):(()-> Unit){
    override fun invoke() {
        fragment.launchWhenResumed(ToolbarPopUpAction(fragment))
    }
}
