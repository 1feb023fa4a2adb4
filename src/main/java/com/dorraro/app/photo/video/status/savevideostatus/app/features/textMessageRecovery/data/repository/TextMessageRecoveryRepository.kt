package com.dorraro.app.photo.video.status.savevideostatus.app.features.textMessageRecovery.data.repository

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.room.Room
import com.dorraro.app.photo.video.status.savevideostatus.app.features.textMessageRecovery.data.datasources.roomDB.db.DBTextChat
import com.dorraro.app.photo.video.status.savevideostatus.app.features.textMessageRecovery.domain.entities.ItemTextChat
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * The captured chat messages, kept in [DBTextChat]. One instance per process.
 */
class TextMessageRecoveryRepository private constructor(database: DBTextChat) {
    private val textChatDao = database.textChatDao()
    private val saving = Mutex()

    /**
     * Stores [item] unless the same message of the same sender at the same time is already kept;
     * one save at a time, so a notification posted twice in a row is kept once.
     */
    suspend fun saveMessage(item: ItemTextChat) = saving.withLock {
        if (textChatDao.countMessages(item.name, item.message, item.time) == 0) {
            textChatDao.insert(item)
        }
    }

    fun fetchTextChatList(): LiveData<List<ItemTextChat>> = textChatDao.getChats()

    fun fetchMessagesByUser(name: String): LiveData<List<ItemTextChat>> = textChatDao.getMessagesByName(name)

    companion object {
        @Volatile
        private var instance: TextMessageRecoveryRepository? = null

        @JvmStatic
        fun getInstance(context: Context): TextMessageRecoveryRepository =
            instance ?: synchronized(this) {
                instance ?: TextMessageRecoveryRepository(
                    Room.databaseBuilder(context.applicationContext, DBTextChat::class.java, "text_chat_database").build()
                ).also { instance = it }
            }
    }
}
