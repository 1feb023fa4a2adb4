package com.dorraro.app.photo.video.status.savevideostatus.app.features.wAStatuses.presentation.ui

import com.dorraro.app.photo.video.status.savevideostatus.utilities.extensions.launchWhenResumed

/**
 * Checks the folder access again once the screen is back in front, so that a granted folder is
 * handed to the tabs and the prompt hides.
 */
class LauncherRefreshTask(private val fragment: WAStatusesDashboardFragment) : () -> Unit {
    override fun invoke() {
        fragment.launchWhenResumed { fragment.checkMediaFolderAccess() }
    }
}
