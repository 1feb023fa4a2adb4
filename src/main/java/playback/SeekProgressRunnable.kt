package playback

import androidx.media3.exoplayer.ExoPlayer
import com.dorraro.app.photo.video.status.savevideostatus.app.features.mediaMessageRecoveryDetailsAudios.presentation.ui.FragmentMediaMessageRecoveryDetailsAudios

/**
 * Moves the audio screen's seek bar with [player] every [intervalSeconds] seconds, for as long as
 * the screen shows; the screen's handler runs it and drops it with the view.
 */
class SeekProgressRunnable(
    private val intervalSeconds: Int,
    private val fragment: FragmentMediaMessageRecoveryDetailsAudios,
    private val player: ExoPlayer
) : Runnable {
    override fun run() {
        // Stops rescheduling once the fragment's view is gone, which ends the loop.
        if (!fragment.isAdded || fragment.view == null) return
        // currentPosition is in milliseconds, so the seek bar's max must be too.
        fragment.binding.seekBar.progress = player.currentPosition.toInt()
        // For example, 1 second gives 1000 ms between updates.
        fragment.handler.postDelayed(this, intervalSeconds * 1000L)
    }
}
