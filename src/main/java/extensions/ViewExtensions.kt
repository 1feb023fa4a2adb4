package extensions

import android.view.View
import app.ui.DebouncedClickListener

/**
 * Runs [action] on a click, ignoring clicks that come within a second of the last handled one.
 */
fun View.onClick(action: () -> Unit) {
    // Calling this again replaces the view's earlier listener and its action.
    setOnClickListener(DebouncedClickListener(1000L, action))
}
