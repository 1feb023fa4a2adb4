/*
 * Back-press callback, enabled as soon as it is created, that runs action whatever the value of
 * mode.
 */
package app.ui

import androidx.activity.OnBackPressedCallback

class CallbackAction(val action: () -> Unit, val mode: Int) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        when (mode) {
            0 -> action()
            else -> action()
        }
    }
}
