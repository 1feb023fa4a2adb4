/*
 * Describes the navigation action from the dashboard to the image status preview, carrying the
 * selected position, which defaults to 0, under the "position" argument key.
 */
package app.dashboard.nav

import android.os.Bundle

import androidx.navigation.NavDirections

import com.dorraro.app.photo.video.status.savevideostatus.R

data class ActionFragmentDashboardToFragmentImageStatusPreview(
    val position: Int = 0,
) : NavDirections {
    override val actionId: Int = R.id.action_dashboardFragment_to_imageStatusPreviewFragment

    override val arguments: Bundle
        get() = Bundle().apply {
            putInt("position", this@ActionFragmentDashboardToFragmentImageStatusPreview.position)
        }
}
