package com.dorraro.app.photo.video.status.savevideostatus

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import com.dorraro.app.photo.video.status.savevideostatus.di.setup.DIComponent
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (see the README): runs the app under Robolectric from the manifest's launcher
 * intent, lets it move on from screen to screen as it would, and writes a screenshot of the screen
 * reached. `-Dstart.later=true` starts it as a later run, after onboarding was done.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        // This is a system property passed to the test JVM, and only the exact text "true" counts.
        if (System.getProperty("start.later") == "true") {
            DIComponent().sharedPrefs.showAppBoardingScreens = false
        }
        val screen = launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        // The default path is relative to the working directory. The start.screenshot property
        // overrides it.
        val file = File(System.getProperty("start.screenshot") ?: "target/start-screen.png")
        screenshot(screen, file)
        println("Screen reached: ${screen.javaClass.name}; screenshot: ${file.absolutePath}")
    }

    companion object {
        /** Starts the intent's activity, then each activity it starts in turn, until none is left. */
        fun launch(intent: android.content.Intent, seconds: Long = 30): Activity = follow(intent, seconds).get()

        /** As [launch], handing back the controller of the activity reached. */
        fun follow(intent: android.content.Intent, seconds: Long = 30): ActivityController<Activity> {
            var controller = start(intent)
            // Each step runs the main-looper work due within one second, then starts whatever
            // activity the current one launched. After the last step the activity reached is
            // returned, even if it would move on further.
            repeat(seconds.toInt()) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
                val next = shadowOf(controller.get()).nextStartedActivity
                if (next != null) controller = start(next)
            }
            return controller
        }

        @Suppress("UNCHECKED_CAST")
        private fun start(intent: android.content.Intent): ActivityController<Activity> {
            // Only explicit intents work here; !! fails when the intent names no component.
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            // setup() drives the activity through create, start, resume and visible.
            return Robolectric.buildActivity(type, intent).setup()
        }

        fun screenshot(activity: Activity, file: File) {
            val view = activity.window.decorView
            // Bitmap.createBitmap throws on a zero width or height, so a window not yet laid out
            // still gives a 1×1 image.
            val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            // Creates the folder of the path, such as target, if it does not exist.
            file.parentFile?.mkdirs()
            // PNG is lossless, so the quality argument of 100 has no effect on it.
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }
}
