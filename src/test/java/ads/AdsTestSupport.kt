package ads

import android.os.Looper
import com.dorraro.app.photo.video.status.savevideostatus.di.setup.DIComponent
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/**
 * Advances the main looper's clock and runs whatever falls due in that time.
 */
fun idleSeconds(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

/** Runs the main looper until [done], for up to ten seconds of real time (for work on IO threads). */
fun idleUntil(done: () -> Boolean) {
    // Real time is used because IO-thread work does not follow the paused looper clock.
    val deadline = System.currentTimeMillis() + 10_000
    while (!done() && System.currentTimeMillis() < deadline) {
        // Gives the IO threads time, then runs whatever they posted to the main looper.
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idle()
    }
}

/** Lets InternetManager's own probe answer first, then sets the connection state. */
fun setOnline(online: Boolean) {
    // Waits for the probe's first answer, so it cannot later overwrite the value set here.
    val access = DIComponent().manager.internetAccess
    idleUntil { access.value != null }
    access.value = online
}

/** Hands [json] to the ads configuration as the remote config does, and waits for its parse. */
fun configureAds(json: String) {
    val viewModel = DIComponent().viewModel
    // Cleared first, so the wait below sees this parse and not an earlier one.
    viewModel.adsConfig = null
    viewModel.setAdsConfiguration(json)
    idleUntil { viewModel.adsConfig != null }
}
