package settings

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dorraro.app.photo.video.status.savevideostatus.R

/**
 * Directions from the settings to the premium screen. The flag goes along under the key that the
 * premium activity reads, "isPremiumFromSplash".
 */
data class ActionFragmentSettingsToFragmentAppPremium(val isPremiumFromSplash: Boolean) : NavDirections {
    /**
     * The action id is the destination's own id, so navigating goes straight to the premium
     * screen.
     */
    override val actionId: Int = R.id.fragmentAppPremium
    /**
     * A new Bundle is built on each read.
     */
    override val arguments: Bundle
        get() = Bundle().apply { putBoolean("isPremiumFromSplash", isPremiumFromSplash) }
}
