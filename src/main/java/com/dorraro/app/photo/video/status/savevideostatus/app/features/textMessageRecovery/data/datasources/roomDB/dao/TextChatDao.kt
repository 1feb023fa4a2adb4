package com.dorraro.app.photo.video.status.savevideostatus.app.features.textMessageRecovery.data.datasources.roomDB.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.dorraro.app.photo.video.status.savevideostatus.app.features.textMessageRecovery.domain.entities.ItemTextChat

/**
 * The queries on chat_table; [TextChatDaoImpl] runs them.
 */
@Dao
interface TextChatDao {
    /**
     * The insert aborts on a conflict. countMessages lets a caller skip a message that is already
     * stored.
     */
    @Insert
    suspend fun insert(item: ItemTextChat)

    /**
     * Matches sender, text and timestamp exactly. Zero means no such message is stored yet.
     */
    @Query("SELECT COUNT(*) FROM chat_table WHERE name = :name AND message = :message AND time = :time")
    suspend fun countMessages(name: String, message: String, time: Long): Int

    /** One row per sender: the latest message, the most recent chat first. */
    @Query("SELECT id, name, message, MAX(time) AS time, isRead, isSelected, profilePictureUri FROM chat_table GROUP BY name ORDER BY time DESC")
    fun getChats(): LiveData<List<ItemTextChat>>

    /** The sender's messages, oldest first. */
    @Query("SELECT * FROM chat_table WHERE name = :name ORDER BY time ASC, id ASC")
    fun getMessagesByName(name: String): LiveData<List<ItemTextChat>>
}
