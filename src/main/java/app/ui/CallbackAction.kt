package app.ui

import e.q_2

class CallbackAction(val action: () -> Unit, val mode: Int) : q_2(true) {
    override fun a() {
        // Every mode value runs the same action.
        when (mode) {
            0 -> action()
            else -> action()
        }
    }
}
