package app.dashboard.nav

import android.os.Bundle

import androidx.navigation.NavDirections

import com.dorraro.app.photo.video.status.savevideostatus.R

/**
 * Directions from the dashboard to the video preview, opened at the status tapped.
 */
data class VideoStatusClicked(val position: Int) : NavDirections {
    /**
     * actionId is fixed when the object is built, while arguments builds a new Bundle on every
     * read.
     */
    override val actionId: Int = R.id.action_dashboardFragment_to_videoStatusPreviewFragment

    /**
     * Both directions use the key "position", which the receiving screens must read.
     */
    override val arguments: Bundle
        get() = Bundle().apply { putInt("position", position) }
}

/**
 * Directions from the dashboard to the saved-status preview, opened at the status tapped.
 */
data class ItemSelected(val position: Int) : NavDirections {
    override val actionId: Int = R.id.action_dashboardFragment_to_savedStatusPreviewFragment

    override val arguments: Bundle
        get() = Bundle().apply { putInt("position", position) }
}
