/*
 * Forwards a page selection to the preview's pager controller, and does nothing once that
 * controller is null.
 */
package com.dorraro.app.photo.video.status.savevideostatus.app.features.videoStatusPreview.presentation.ui

internal class PageSelectedAction(private val fragment: FragmentVideoStatusPreview,private val position: Int):(()-> Unit){
    override fun invoke() {
        fragment.pagerAdapter?.selectPage(position)
    }
}
