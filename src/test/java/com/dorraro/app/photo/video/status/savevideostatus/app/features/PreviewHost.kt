package com.dorraro.app.photo.video.status.savevideostatus.app.features

import android.os.Environment
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.dorraro.app.photo.video.status.savevideostatus.R
import com.dorraro.app.photo.video.status.savevideostatus.app.flows.idle
import com.dorraro.app.photo.video.status.savevideostatus.app.flows.main.presentation.ui.MainActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowEnvironment

/** The previews' tests open MainActivity and reach a preview as a list's click does. */
object PreviewHost {

    /**
     * Starts MainActivity, lets [seed] fill the list the preview pages through, then navigates. The
     * dashboard under the previews, a whole screen of its own, stands as an empty page here.
     */
    fun open(action: Int, position: Int, seed: (MainActivity) -> Unit): MainActivity {
        // This must run before the activity starts, so the app resolves its storage paths against
        // the test's folders.
        deviceStorage()
        val controller = Robolectric.buildActivity(MainActivity::class.java)
        // The factory is set before setup() so the navigation host builds its start destination
        // through it.
        controller.get().supportFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
                if (className.endsWith(".FragmentDashboard")) Fragment() else super.instantiate(classLoader, className)
        }
        val activity = controller.setup().get()
        seed(activity)
        // The preview reads "position" as the index of the item it opens on.
        activity.navController.navigate(action, bundleOf("position" to position))
        idle()
        return activity
    }

    /**
     * Pictures inside the external storage, as on a device (Robolectric keeps them apart), and
     * FileProvider's roots, which it keeps for the JVM, read again from this test's storage.
     */
    private fun deviceStorage() {
        // Points Robolectric's public directories into external storage, then empties
        // FileProvider's cached roots so they are read again from these paths.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath())
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    /**
     * The cast fails if fragmentHostMain holds anything but a NavHostFragment.
     */
    val MainActivity.navController: NavController
        get() = (supportFragmentManager.findFragmentById(R.id.fragmentHostMain) as NavHostFragment).navController

    val MainActivity.screen: Fragment
        get() = supportFragmentManager.findFragmentById(R.id.fragmentHostMain)!!.childFragmentManager.primaryNavigationFragment!!

    /** Runs the main looper until [done] holds: the save and delete work runs on the IO threads. */
    fun waitFor(done: () -> Boolean) {
        // Ten seconds of wall-clock time. check() throws IllegalStateException "timed out" when
        // they run out.
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            // idle() runs work posted to the main thread. The sleep gives the IO threads time to
            // finish.
            idle()
            Thread.sleep(10)
        }
    }

    /** Each label shows whole on one line (measured with real fonts under the native graphics mode). */
    fun assertOneLine(vararg labels: TextView) =
        labels.forEach { assertEquals(it.text.toString(), 1, it.layout.lineCount) }

    /** A status file in the chat app's status folder. */
    fun status(name: String, bytes: String): File =
        File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses/$name").apply {
            // Creates the .Statuses folder on first use, because the statuses are written under
            // it.
            parentFile!!.mkdirs()
            writeText(bytes)
        }

    /** Where the previews save statuses: Pictures/<package>/Media. */
    fun saved(name: String): File = File(
        deviceStorage().let { Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) },
        "com.dorraro.app.photo.video.status.savevideostatus/Media/$name"
    )
}
