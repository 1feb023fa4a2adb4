package com.dorraro.app.photo.video.status.savevideostatus.app.flows.dashboard.domain.entitites

import androidx.annotation.Keep

/** The status folder's tree URI as text, and whether access to it was granted. */
@Keep
data class ItemStatusFolderUriAccess(val value: String, val isGranted: Boolean)
