package com.dorraro.app.photo.video.status.savevideostatus.app.features.mediaMessageRecoveryDetailsAudios.presentation.ui

import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.Looper
import androidx.media3.common.Player
import app.dashboard.nav.ActionFragmentDashboardToFragmentMediaMessageRecoveryDetailsAudios
import com.dorraro.app.photo.video.status.savevideostatus.R
import com.dorraro.app.photo.video.status.savevideostatus.app.features.mediaMessageRecovery.domain.entities.ItemRecoveryMedia
import com.dorraro.app.photo.video.status.savevideostatus.app.features.mediaMessageRecovery.domain.enums.ItemRecoveryMediaFileType
import com.dorraro.app.photo.video.status.savevideostatus.app.flows.click
import com.dorraro.app.photo.video.status.savevideostatus.app.flows.host
import com.dorraro.app.photo.video.status.savevideostatus.app.flows.idle
import com.dorraro.app.photo.video.status.savevideostatus.app.flows.tap
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class FragmentMediaMessageRecoveryDetailsAudiosTest {
    private val context = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = stopKoin()

    @Test
    fun aRecoveredVoiceNotePlaysPausesSeeksSavesItsBytesToMusicSharesAndGoesBack() {
        val file = File(context.filesDir, "StatusSaverRecoveredMedia/PTT-1.opus").apply {
            parentFile!!.mkdirs()
            // 60 s of audio: 16 000 bytes/s × 60 = 960 000 data bytes behind a 44-byte header.
            writeBytes(wav(seconds = 60))
        }
        val item = ItemRecoveryMedia(file, file.name, file.path, Uri.fromFile(file), file.lastModified(), ItemRecoveryMediaFileType.VOICEMAIL)
        val fragment = FragmentMediaMessageRecoveryDetailsAudios()
        fragment.arguments = ActionFragmentDashboardToFragmentMediaMessageRecoveryDetailsAudios(item).arguments
        // Hosts the screen under the dashboard's action, so back returns to the dashboard.
        val navController = host(fragment, R.id.action_dashboardFragment_to_melneRoAudiosFragment)
        // The voice note plays on opening.
        val player = fragment.player
        assertTrue(player.playWhenReady)
        idle()
        assertEquals("PTT-1.opus", fragment.binding.subtitleText.text.toString())

        // At its end the screen pauses it and goes back to the start. (Robolectric's audio track
        // takes the clip as fast as it is written, so the end comes within a few steps.)
        awaitTrue { player.playbackState == Player.STATE_READY && !player.playWhenReady }
        assertEquals(0L, player.currentPosition)

        // The buttons play and pause it and seek within it (clicked without idling the main looper,
        // so the player's state is the one the clicks set).
        click(fragment.binding.moreButton)
        assertTrue(player.playWhenReady)
        click(fragment.binding.moreButton)
        assertFalse(player.playWhenReady)
        click(fragment.binding.shareButton)
        // From position 0, this button seeks forward 10 s.
        assertEquals(10_000L, player.currentPosition)
        click(fragment.binding.backButton)
        // From 10 s, this button seeks back to 0.
        assertEquals(0L, player.currentPosition)
        idle()

        assertEquals(context.getString(R.string.bt_msg_46), fragment.binding.primaryButton.text.toString())
        tap(fragment.binding.primaryButton)
        // The save goes to Music/<package>/RecoveredMedia under the file's own name.
        val saved = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), "${context.packageName}/RecoveredMedia/PTT-1.opus")
        // The label changes only once the copy is written.
        awaitTrue { fragment.binding.primaryButton.text.toString() == context.getString(R.string.bt_msg_48) }
        assertArrayEquals(file.readBytes(), saved.readBytes())
        assertEquals("Audio Saved", ShadowToast.getTextOfLatestToast())

        // Saving it again keeps the one copy and says so.
        tap(fragment.binding.primaryButton)
        awaitTrue { ShadowToast.getTextOfLatestToast() == "Audio Already Saved" }

        // Shared as a content Uri of the app's provider, since the file is the app's own.
        tap(fragment.binding.secondaryButton)
        // The started activity is a chooser, with the send intent inside EXTRA_INTENT.
        val chooser = shadowOf(fragment.requireActivity()).nextStartedActivity
        @Suppress("DEPRECATION")
        val stream = (chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT))!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("content", stream.scheme)
        assertEquals("${context.packageName}.provider", stream.authority)

        fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals(R.id.fragmentDashboard, navController.currentDestination?.id)
    }

    /** A mono 16-bit PCM WAV file of silence at 8 kHz. */
    private fun wav(seconds: Int): ByteArray {
        // 8 000 samples/s × 2 bytes = 16 000 bytes per second.
        val data = 16_000 * seconds
        return ByteBuffer.allocate(44 + data).order(ByteOrder.LITTLE_ENDIAN)
            .put("RIFF".toByteArray()).putInt(36 + data).put("WAVEfmt ".toByteArray())
            .putInt(16).putShort(1).putShort(1).putInt(8_000).putInt(16_000).putShort(2).putShort(16)
            .put("data".toByteArray()).putInt(data).array()
    }

    private fun awaitTrue(condition: () -> Boolean) {
        // Up to 100 rounds, each moving the clock 30 ms and then sleeping 30 ms of real time.
        repeat(100) {
            // The player's own thread waits on the clock, which the main looper moves on.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30))
            if (condition()) return
            Thread.sleep(30)
        }
        throw AssertionError("timed out")
    }
}
