package navargs

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The previews' navigation argument: the position of the clicked status in its list ("position",
 * 0 when absent).
 */
data class PreviewArgs(val position: Int = 0) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PreviewArgs = PreviewArgs(bundle.getInt("position"))
    }
}
