package com.dorraro.app.photo.video.status.savevideostatus.app.features.wAStatuses.presentation.ui

/**
 * Result handler for PermissionCheckAction; the boolean result is accepted and dropped.
 */
class PermissionGrantedAction : Function1<Boolean, Unit> {
    override fun invoke(granted: Boolean) {
        // The permission result needs no further handling
    }
}
