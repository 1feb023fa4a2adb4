/*
 * When the dashboard fragment lacks permission, asks it to request one, passing a callback that
 * ignores the result.
 */
package com.dorraro.app.photo.video.status.savevideostatus.app.features.wAStatuses.presentation.ui

class PermissionCheckAction(private val fragment: WAStatusesDashboardFragment) : Function0<Unit> {
    override fun invoke() {
        if (fragment.isPermissionGranted()) {
            return
        }
        fragment.requestPermission(PermissionGrantedAction())

    }
}
