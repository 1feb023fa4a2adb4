package listeners

import android.content.DialogInterface
import com.dorraro.app.photo.video.status.savevideostatus.app.features.messageRecovery.presentation.ui.MsgRecoveryDashboardFragment
import com.dorraro.app.photo.video.status.savevideostatus.app.flows.settings.presentation.ui.FragmentSettings

/**
 * [kind] picks what a dismissed dialog records: 0 is the message-recovery limitations notice,
 * which is then not shown again; 1 is the settings' rating dialog, which may then open again.
 */
class DialogDismissListener(private val target: Any, private val kind: Int) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        when (kind) {
            // The cast throws ClassCastException if target is not the fragment this kind names.
            0 -> (target as MsgRecoveryDashboardFragment).diComponent.sharedPrefs.notifyMsgRecoveryLimitationsShown = true
            // Clears the flag so that a later tap can open the rating dialog again.
            1 -> (target as FragmentSettings).isRatingShown = false
        }
    }
}
