/*
 * Lists one chat's messages in a RecyclerView. setMessages replaces the whole list and redraws
 * every row. Each bound row shows the message text and a time formatted from the item's epoch
 * milliseconds, and a tap reports the holder's current adapter position.
 */
package app.recovered

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorraro.app.photo.video.status.savevideostatus.R
import com.dorraro.app.photo.video.status.savevideostatus.app.features.textMessageRecovery.domain.entities.ItemTextChat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * One chat's messages in the order given, each with its time. A tap hands its position to
 * [clicker].
 */
class RecoveredMessagesAdapter(val clicker: (Int) -> Unit) : RecyclerView.Adapter<RecoveredMessagesAdapter.ViewHolder>() {
    private var messages: List<ItemTextChat> = emptyList()

    @SuppressLint("NotifyDataSetChanged")
    fun setMessages(messages: List<ItemTextChat>) {
        // The caller's list is kept by reference, so later changes to it show only after another
        // notify.
        this.messages = messages
        notifyDataSetChanged()
    }

    override fun getItemCount() = messages.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_recovered_message, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = messages[position]
        holder.message.text = item.message
        // hh is the 12-hour clock; for example, an afternoon time on 5 March prints like "05 Mar,
        // 03:30 PM" in an English locale.
        holder.time.text = SimpleDateFormat("dd MMM, hh:mm a", Locale.getDefault()).format(Date(item.time))
        // bindingAdapterPosition is read at tap time, so it follows later moves; it is NO_POSITION
        // (-1) if the row was removed in the meantime.
        holder.itemView.setOnClickListener { clicker(holder.bindingAdapterPosition) }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val message: TextView = view.findViewById(R.id.recovered_message)
        val time: TextView = view.findViewById(R.id.recovered_message_time)
    }
}
