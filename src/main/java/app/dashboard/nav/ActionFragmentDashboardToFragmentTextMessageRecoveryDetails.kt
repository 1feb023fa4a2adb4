/*
 * Carries one ItemTextChat from the dashboard to the text-recovery details screen; each read of
 * arguments builds a fresh Bundle holding the chat.
 */
package app.dashboard.nav

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dorraro.app.photo.video.status.savevideostatus.R
import com.dorraro.app.photo.video.status.savevideostatus.app.features.textMessageRecovery.domain.entities.ItemTextChat

/**
 * Opens a captured chat; the "itemTextChat" key is the one FragmentTextMessageRecoveryDetailsArgs
 * reads.
 */
data class ActionFragmentDashboardToFragmentTextMessageRecoveryDetails(
    val itemTextChat: ItemTextChat,
) : NavDirections {
    /**
     * putParcelable compiles only because ItemTextChat is Parcelable.
     */
    override val arguments: Bundle get() = Bundle().apply { putParcelable("itemTextChat", itemTextChat) }

    override val actionId: Int get() = R.id.action_dashboardFragment_to_textMessageRecoveryDetailsFragment
}
