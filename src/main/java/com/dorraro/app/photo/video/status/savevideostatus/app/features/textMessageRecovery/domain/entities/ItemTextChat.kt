package com.dorraro.app.photo.video.status.savevideostatus.app.features.textMessageRecovery.domain.entities

import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parcelize

/**
 * One message captured from a chat app's notification: [name] is the sender (the notification's
 * title), [message] its text and [time] when it was posted. A row of chat_table.
 */
@Parcelize
@Entity(tableName = "chat_table")
data class ItemTextChat(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    val name: String,
    val message: String,
    val time: Long,
    val isRead: Boolean = false,
    val isSelected: Boolean = false,
    val profilePictureUri: String?,
) : Parcelable
