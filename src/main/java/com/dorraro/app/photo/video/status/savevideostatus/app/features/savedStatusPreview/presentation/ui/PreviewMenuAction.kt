/*
 * Menu callback that leaves the preview for the dashboard through the fragment's navigation
 * helpers.
 */
package com.dorraro.app.photo.video.status.savevideostatus.app.features.savedStatusPreview.presentation.ui

import com.dorraro.app.photo.video.status.savevideostatus.R
import com.dorraro.app.photo.video.status.savevideostatus.utilities.extensions.launchWhenResumed
import com.dorraro.app.photo.video.status.savevideostatus.utilities.extensions.popUpTo

/**
 * Pops back to the dashboard, deferred until the fragment is resumed.
 */
internal class PreviewMenuAction(
    private val preview: FragmentSavedStatusPreview
) : () -> Unit {
    override fun invoke() {
        // The pop is wrapped in launchWhenResumed instead of being called directly, so it waits
        // for that state.
        preview.launchWhenResumed {
            preview.popUpTo(id = R.id.fragmentDashboard)
        }
    }
}
