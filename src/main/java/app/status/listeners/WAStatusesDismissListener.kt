/*
 * Clears one of the dashboard fragment's dialog-shown flags when a dialog closes, so that dialog
 * can be shown again.
 */
package app.status.listeners

import android.content.DialogInterface
import com.dorraro.app.photo.video.status.savevideostatus.app.features.wAStatuses.presentation.ui.WAStatusesDashboardFragment

class WAStatusesDismissListener(
    private val fragment: WAStatusesDashboardFragment,
    private val flagIndex: Int
) : DialogInterface.OnDismissListener {
    override fun onDismiss(di: DialogInterface) {
        // For example, flagIndex 1 clears ratingDialogShown, and any value other than 0 or 1, such
        // as 2 or -1, clears permissionDialogShown.
        when (flagIndex) {
            0 -> fragment.exitDialogShown = false
            1 -> fragment.ratingDialogShown = false
            else -> fragment.permissionDialogShown = false
        }
    }
}
