/*
 * On a granted result, calls requestMediaFolderPermission(true), which clears the shared URI and
 * hides the prompt; a denial does nothing.
 */
package com.dorraro.app.photo.video.status.savevideostatus.app.features.wAStatuses.presentation.ui

class RequestPermissionResultAction(private val fragment: WAStatusesDashboardFragment) :
    Function1<Boolean, Unit> {
    override fun invoke(granted: Boolean) {
        if (granted) {
            fragment.requestMediaFolderPermission(true)
        }
    }

}
