package app.savedstatus.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.chats.ChatListAdapter
import app.recovered.RecoveredMessagesAdapter
import app.spans.PlaybackOptionsDialog

/**
 * One listener class serves several adapters: kind picks the type owner is cast to, so a kind that
 * does not match the owner throws ClassCastException on click.
 */
class AdapterClickListener(
    private val owner: RecyclerView.Adapter<*>,
    private val position: Int,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val adapter = owner as SavedStatusAdapter
                adapter.clicker.invoke(position)
            }
            1 -> {
                val adapter = owner as RecoveredMessagesAdapter
                adapter.clicker.invoke(position)
            }
            2 -> {
                val adapter = owner as ChatListAdapter
                adapter.clicker.invoke(position)
            }
            else -> {
                val adapter = owner as PlaybackOptionsDialog.OptionsAdapter
                val currentIndex = adapter.selectedIndex
                val playbackOptionsDialog = adapter.parentDialog
                // Picking the option that is already selected skips selectOption, but the dialog
                // is dismissed either way.
                if (position != currentIndex) {
                    val t = adapter.options[position]
                    PlaybackOptionsDialog.selectOption(playbackOptionsDialog, t)
                }
                playbackOptionsDialog.dialog.dismiss()
            }
        }
    }
}
