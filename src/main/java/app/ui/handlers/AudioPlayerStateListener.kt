package app.ui.handlers

import androidx.media3.exoplayer.ExoPlayer
import com.dorraro.app.photo.video.status.savevideostatus.app.features.mediaMessageRecoveryDetailsAudios.presentation.ui.FragmentMediaMessageRecoveryDetailsAudios
import app.binding.PlayerControlsBinding
import u0.Q_2

/**
 * Keeps the seek bar and duration label in step with the player's state callbacks.
 */
class AudioPlayerStateListener(
    val fragment: FragmentMediaMessageRecoveryDetailsAudios,
    val player: ExoPlayer
) : Q_2 {
    override fun e(state: Int) {
        when (state) {
            3 -> {
                val exoPlayer = player as androidx.media3.exoplayer.a_2
                // A() is narrowed to Int because setMax takes an Int.
                fragment.requireBinding().seekBar.setMax(exoPlayer.A().toInt())
                (this.fragment.binding!! as PlayerControlsBinding).durationText.setText(this.fragment.formatDuration(exoPlayer.A()))
            }
            // State 4 pauses playback and calls i(5, 0L) only when the fragment still holds a
            // player. The bar then resets to 0 and shows the full duration.
            4 -> {
                fragment.pausePlayer()
                val currentPlayer = fragment.player
                if (currentPlayer != null) {
                    (currentPlayer as V0.d_2).i(5, 0L)
                }
                (this.fragment.binding!! as PlayerControlsBinding).seekBar.setProgress(0)
                (this.fragment.binding!! as PlayerControlsBinding).durationText.setText(
                    this.fragment.formatDuration((player as androidx.media3.exoplayer.a_2).A())
                )
            }
        }
    }
}
