/*
 * Stores a selected pager position as the view model's current page, which the fragment uses to
 * restore the pager.
 */
package com.dorraro.app.photo.video.status.savevideostatus.app.features.savedStatusPreview.presentation.ui

internal class PageSelectedAction(
    private val preview: FragmentSavedStatusPreview,
    private val position: Int
) : () -> Unit {
    override fun invoke() {
        preview.previewViewModel.currentPage.value = position
    }
}
