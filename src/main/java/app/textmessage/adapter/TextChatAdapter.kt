/*
 * Shows the captured chats through a ListAdapter, which diffs each submitted list on a background
 * thread using ChatDiff. Rows match by sender name and redraw when the items' equals differs. Each
 * bind fills the name, the message and a 12-hour time, loads the profile picture with Glide as a
 * circle with a placeholder, and sets a tap that passes the bound chat.
 */
package app.textmessage.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dorraro.app.photo.video.status.savevideostatus.R
import com.dorraro.app.photo.video.status.savevideostatus.app.features.textMessageRecovery.domain.entities.ItemTextChat
import extensions.onClick
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The captured chats, one row each: the sender's picture and name, the latest message and its
 * time. A tap hands the chat to [clicker].
 */
class TextChatAdapter(val clicker: (ItemTextChat) -> Unit) :
    ListAdapter<ItemTextChat, TextChatAdapter.ViewHolder>(ChatDiff) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_text_chat, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.name.text = item.name
        holder.message.text = item.message
        holder.time.text = SimpleDateFormat("hh:mm a", Locale.getDefault()).format(Date(item.time))
        // Glide.with(view) ties the load to the view's host lifecycle, and into(avatar) also
        // replaces any load still pending from the row's previous chat.
        Glide.with(holder.itemView).load(item.profilePictureUri).placeholder(R.drawable.ic_chat_avatar)
            .circleCrop().into(holder.avatar)
        holder.itemView.onClick { clicker(item) }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val avatar: ImageView = view.findViewById(R.id.chat_avatar)
        val name: TextView = view.findViewById(R.id.chat_name)
        val message: TextView = view.findViewById(R.id.chat_message)
        val time: TextView = view.findViewById(R.id.chat_time)
    }

    private object ChatDiff : DiffUtil.ItemCallback<ItemTextChat>() {
        /**
         * A new item with an old name is treated as the same row and updated in place instead of
         * being inserted.
         */
        override fun areItemsTheSame(oldItem: ItemTextChat, newItem: ItemTextChat) = oldItem.name == newItem.name
        override fun areContentsTheSame(oldItem: ItemTextChat, newItem: ItemTextChat) = oldItem == newItem
    }
}
