package audiopreview

import android.widget.SeekBar
import androidx.media3.exoplayer.ExoPlayer
import com.dorraro.app.photo.video.status.savevideostatus.app.features.mediaMessageRecoveryDetailsAudios.presentation.ui.FragmentMediaMessageRecoveryDetailsAudios

/**
 * Dragging the audio screen's seek bar seeks [player]; the bar's own updates, [progressUpdater],
 * pause while the user holds it.
 */
class SeekBarChangeListener(
    private val player: ExoPlayer,
    private val fragment: FragmentMediaMessageRecoveryDetailsAudios,
    private val progressUpdater: Runnable
) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Updates made by progressUpdater arrive with fromUser false and must not seek. Progress
        // is passed to seekTo as milliseconds.
        if (fromUser) player.seekTo(progress.toLong())
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        fragment.handler.removeCallbacks(progressUpdater)
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        // Restarts the updates at once. Only one runnable is pending, because removeCallbacks
        // dropped the earlier one when the touch began.
        fragment.handler.post(progressUpdater)
    }
}
