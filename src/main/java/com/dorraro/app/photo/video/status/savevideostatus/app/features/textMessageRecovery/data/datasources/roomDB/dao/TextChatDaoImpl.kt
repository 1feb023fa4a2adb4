/*
 * The insert goes through an EntityInsertionAdapter inside a transaction, the count runs as a
 * one-shot suspending query, and both list queries share liveList, which maps each cursor row
 * through toItem. The column names in the insert, the SELECTs and toItem must agree with
 * chat_table as OpenHelperDelegate creates it.
 */
package com.dorraro.app.photo.video.status.savevideostatus.app.features.textMessageRecovery.data.datasources.roomDB.dao

import android.database.Cursor
import androidx.lifecycle.LiveData
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.createCancellationSignal
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import com.dorraro.app.photo.video.status.savevideostatus.app.features.textMessageRecovery.domain.entities.ItemTextChat

/**
 * Runs [TextChatDao]'s statements against the database, as Room's generated DAO would: values are
 * bound as parameters, and the list queries are LiveData that the invalidation tracker refreshes
 * whenever chat_table changes.
 */
class TextChatDaoImpl(private val db: RoomDatabase) : TextChatDao {

    private val insertionAdapter = object : EntityInsertionAdapter<ItemTextChat>(db) {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns the next AUTOINCREMENT id;
        // any other id is stored as given, and an id already in the table makes INSERT OR ABORT
        // throw.
        override fun createQuery() =
            "INSERT OR ABORT INTO `chat_table` (`id`,`name`,`message`,`time`,`isRead`,`isSelected`,`profilePictureUri`) VALUES (nullif(?, 0),?,?,?,?,?,?)"

        // Placeholders are numbered from 1 in createQuery's column order; booleans go in as 1 or 0
        // and a null picture uri as SQL NULL, which toItem reads back.
        override fun bind(statement: SupportSQLiteStatement, entity: ItemTextChat) {
            statement.bindLong(1, entity.id.toLong())
            statement.bindString(2, entity.name)
            statement.bindString(3, entity.message)
            statement.bindLong(4, entity.time)
            statement.bindLong(5, if (entity.isRead) 1 else 0)
            statement.bindLong(6, if (entity.isSelected) 1 else 0)
            entity.profilePictureUri?.let { statement.bindString(7, it) } ?: statement.bindNull(7)
        }
    }

    override suspend fun insert(item: ItemTextChat) {
        CoroutinesRoom.execute(db, true) {
            db.beginTransaction()
            // setTransactionSuccessful runs only after insert returns, so an insert that throws is
            // rolled back by endTransaction in finally, and the exception reaches the caller.
            try {
                insertionAdapter.insert(item)
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        }
    }

    override suspend fun countMessages(name: String, message: String, time: Long): Int {
        val query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM chat_table WHERE name = ? AND message = ? AND time = ?", 3)
        query.bindString(1, name)
        query.bindString(2, message)
        query.bindLong(3, time)
        return CoroutinesRoom.execute(db, false, createCancellationSignal()) {
            val cursor = query(db, query, false, null)
            // COUNT(*) yields one row even when nothing matches, giving 0; an empty cursor also
            // gives 0, and the query is released after the cursor closes.
            try {
                if (cursor.moveToFirst()) cursor.getInt(0) else 0
            } finally {
                cursor.close()
                query.release()
            }
        }
    }

    override fun getChats(): LiveData<List<ItemTextChat>> {
        // SQLite takes the bare columns of each group from the row holding MAX(time), so id,
        // message and flags belong to the sender's latest message; the alias keeps the column
        // named time for toItem.
        val query = RoomSQLiteQuery.acquire(
            "SELECT id, name, message, MAX(time) AS time, isRead, isSelected, profilePictureUri FROM chat_table GROUP BY name ORDER BY time DESC", 0
        )
        return liveList(query)
    }

    override fun getMessagesByName(name: String): LiveData<List<ItemTextChat>> {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM chat_table WHERE name = ? ORDER BY time ASC, id ASC", 1)
        query.bindString(1, name)
        return liveList(query)
    }

    private fun liveList(query: RoomSQLiteQuery): LiveData<List<ItemTextChat>> =
        db.invalidationTracker.createLiveData(arrayOf("chat_table"), false) {
            // This block reruns on each change to chat_table while the LiveData is observed,
            // reusing the same acquired query, and builds one item per row: three rows give a list
            // of three.
            query(db, query, false, null).use { cursor -> List(cursor.count) { cursor.moveToPosition(it); cursor.toItem() } }
        }

    /**
     * getColumnIndexOrThrow throws for any missing column, so every query here must return all
     * seven names.
     */
    private fun Cursor.toItem() = ItemTextChat(
        id = getInt(getColumnIndexOrThrow("id")),
        name = getString(getColumnIndexOrThrow("name")),
        message = getString(getColumnIndexOrThrow("message")),
        time = getLong(getColumnIndexOrThrow("time")),
        isRead = getInt(getColumnIndexOrThrow("isRead")) != 0,
        isSelected = getInt(getColumnIndexOrThrow("isSelected")) != 0,
        profilePictureUri = getColumnIndexOrThrow("profilePictureUri").let { if (isNull(it)) null else getString(it) },
    )
}
