/*
 * Handles the back key on a dashboard dialog: the release of back shows a permission-denied toast,
 * dismisses the dialog and clears ratingDialogShown.
 */
package app.status.listeners

import android.content.DialogInterface
import android.view.KeyEvent
import androidx.appcompat.app.AlertDialog
import analytics.AnalyticsLogger
import com.dorraro.app.photo.video.status.savevideostatus.R
import com.dorraro.app.photo.video.status.savevideostatus.app.features.wAStatuses.presentation.ui.WAStatusesDashboardFragment

class WAStatusesKeyListener(
    private val fragment: WAStatusesDashboardFragment,
    private val dialog: AlertDialog
) : DialogInterface.OnKeyListener {
    override fun onKey(di: DialogInterface, i: Int, keyEvent: KeyEvent): Boolean {
        // The key-down half of a back press returns false, so the steps below run only once, on
        // release.
        return if (i == KeyEvent.KEYCODE_BACK && keyEvent.action == KeyEvent.ACTION_UP) {
            AnalyticsLogger.showToast(fragment.activity, fragment.getString(R.string.permission_denied))
            dialog.dismiss()
            fragment.ratingDialogShown = false
            // Returning true marks the release as consumed by this listener.
            true
        } else {
            false
        }
    }
}
