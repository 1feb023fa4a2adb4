package extensions

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.activity.addCallback

/**
 * Lets the window run into the display cutout (API 28 and up), then runs [onApplied].
 */
fun Activity.initScreenNotch(onApplied: () -> Unit) {
    // The cutout mode field exists only from API 28; older devices skip it but still get
    // onApplied.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        // Assigning the attributes back is what makes the window apply the changed mode.
        window.attributes = window.attributes.apply {
            layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
    }
    onApplied()
}

/**
 * Opens [target] in place of this screen, which is finished.
 */
fun Activity.navigateTo(target: Class<out Activity>) {
    startActivity(Intent(this, target))
    // Finished after starting the target, so back from the target does not return here.
    finish()
}

inline fun <reified T : Activity> Activity.navigateTo() = navigateTo(T::class.java)

fun Activity.closeScreen() = finish()

/**
 * Back runs [action] instead of closing the screen, for as long as the activity lives.
 */
fun ComponentActivity.setBackPressHandler(action: () -> Unit) {
    onBackPressedDispatcher.addCallback(this) { action() }
}
