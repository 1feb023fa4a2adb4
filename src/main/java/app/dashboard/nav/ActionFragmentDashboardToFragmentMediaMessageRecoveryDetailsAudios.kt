/*
 * Describes the navigation action from the dashboard to the audio details screen of media message
 * recovery. It carries one ItemRecoveryMedia, which is packed into a new Bundle under
 * "itemRecoveryMedia" each time arguments is read.
 */
package app.dashboard.nav

import android.os.Bundle
import android.os.Parcelable

import com.dorraro.app.photo.video.status.savevideostatus.R
import com.dorraro.app.photo.video.status.savevideostatus.app.features.mediaMessageRecovery.domain.entities.ItemRecoveryMedia

import java.io.Serializable

import androidx.navigation.NavDirections

data class ActionFragmentDashboardToFragmentMediaMessageRecoveryDetailsAudios(
    val itemRecoveryMedia: ItemRecoveryMedia,
) : NavDirections {
    override val arguments: Bundle
        get() = Bundle().apply {
            // The Parcelable check runs first, so a type that implements both interfaces is stored
            // as Parcelable. The check looks at the declared class, not the instance, so every
            // instance takes the same branch.
            if (Parcelable::class.java.isAssignableFrom(ItemRecoveryMedia::class.java)) {
                putParcelable(
                    "itemRecoveryMedia",
                    this@ActionFragmentDashboardToFragmentMediaMessageRecoveryDetailsAudios.itemRecoveryMedia as Parcelable
                )
            } else if (Serializable::class.java.isAssignableFrom(ItemRecoveryMedia::class.java)) {
                putSerializable(
                    "itemRecoveryMedia",
                    this@ActionFragmentDashboardToFragmentMediaMessageRecoveryDetailsAudios.itemRecoveryMedia as Serializable
                )
            } else {
                throw UnsupportedOperationException(ItemRecoveryMedia::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
        }

    /**
     * The id is read from the generated resources on each access instead of being stored in a
     * field.
     */
    override val actionId: Int
        get() = R.id.action_dashboardFragment_to_melneRoAudiosFragment
}
