package app.ui.handlers

import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.dorraro.app.photo.video.status.savevideostatus.app.features.mediaMessageRecoveryDetailsAudios.presentation.ui.FragmentMediaMessageRecoveryDetailsAudios

/**
 * Keeps the seek bar and duration label in step with the player's state callbacks.
 */
class AudioPlayerStateListener(
    val fragment: FragmentMediaMessageRecoveryDetailsAudios,
    val player: ExoPlayer
) : Player.Listener {
    override fun onPlaybackStateChanged(state: Int) {
        when (state) {
            Player.STATE_READY -> {
                // The duration is narrowed to Int because setMax takes an Int.
                fragment.binding.seekBar.setMax(player.duration.toInt())
                this.fragment.binding.durationText.setText(this.fragment.formatDuration(player.duration))
            }
            // State 4 (ended) pauses playback and seeks back to the start. The bar then resets to
            // 0 and shows the full duration.
            Player.STATE_ENDED -> {
                fragment.pausePlayer()
                fragment.player.seekTo(0L)
                this.fragment.binding.seekBar.setProgress(0)
                this.fragment.binding.durationText.setText(
                    this.fragment.formatDuration(player.duration)
                )
            }
        }
    }
}
