/*
 * Defers the dashboard fragment's permission check until the fragment is resumed, passing
 * launchWhenResumed a PermissionCheckAction bound to it.
 */
package com.dorraro.app.photo.video.status.savevideostatus.app.features.wAStatuses.presentation.ui

import com.dorraro.app.photo.video.status.savevideostatus.utilities.extensions.launchWhenResumed

class PermissionLaunchAction(private val fragment: WAStatusesDashboardFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.launchWhenResumed(PermissionCheckAction(fragment))
    }
}
