package dialogs

import android.content.DialogInterface
import com.dorraro.app.photo.video.status.savevideostatus.app.flows.settings.presentation.ui.FragmentSettings

/**
 * Hears a dialog close; kind 1 is the settings' rating dialog, which may then open again.
 */
class DialogDismissListener(val target: Any, val kind: Int) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        when (kind) {
            1 -> (target as FragmentSettings).isRatingShown = false
        }
    }
}
