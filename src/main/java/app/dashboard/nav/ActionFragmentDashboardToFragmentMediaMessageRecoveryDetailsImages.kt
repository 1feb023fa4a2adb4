/*
 * Describes the navigation action from the dashboard to the image details screen of media message
 * recovery. Each read of arguments builds a fresh Bundle that holds the one ItemRecoveryMedia
 * under "itemRecoveryMedia".
 */
package app.dashboard.nav

import android.os.Bundle
import android.os.Parcelable

import com.dorraro.app.photo.video.status.savevideostatus.R
import com.dorraro.app.photo.video.status.savevideostatus.app.features.mediaMessageRecovery.domain.entities.ItemRecoveryMedia

import java.io.Serializable

import androidx.navigation.NavDirections

data class ActionFragmentDashboardToFragmentMediaMessageRecoveryDetailsImages(
    val itemRecoveryMedia: ItemRecoveryMedia,
) : NavDirections {
    override val arguments: Bundle
        get() = Bundle().apply {
            // Parcelable wins over Serializable when the class implements both. Because the test
            // is on ItemRecoveryMedia's class and not on the value, each call takes the same
            // branch.
            if (Parcelable::class.java.isAssignableFrom(ItemRecoveryMedia::class.java)) {
                putParcelable(
                    "itemRecoveryMedia",
                    this@ActionFragmentDashboardToFragmentMediaMessageRecoveryDetailsImages.itemRecoveryMedia as Parcelable
                )
            } else if (Serializable::class.java.isAssignableFrom(ItemRecoveryMedia::class.java)) {
                putSerializable(
                    "itemRecoveryMedia",
                    this@ActionFragmentDashboardToFragmentMediaMessageRecoveryDetailsImages.itemRecoveryMedia as Serializable
                )
            } else {
                throw UnsupportedOperationException(ItemRecoveryMedia::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
        }

    /**
     * Unlike the image status preview action, this id is computed by a getter rather than kept as
     * a stored property.
     */
    override val actionId: Int
        get() = R.id.action_dashboardFragment_to_melneRoImagesFragment
}
