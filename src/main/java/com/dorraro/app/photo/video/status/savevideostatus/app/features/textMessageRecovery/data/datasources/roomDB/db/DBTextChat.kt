package com.dorraro.app.photo.video.status.savevideostatus.app.features.textMessageRecovery.data.datasources.roomDB.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import com.dorraro.app.photo.video.status.savevideostatus.app.features.textMessageRecovery.data.datasources.roomDB.dao.TextChatDao
import com.dorraro.app.photo.video.status.savevideostatus.app.features.textMessageRecovery.domain.entities.ItemTextChat

/**
 * The captured chats. Room builds [DBTextChat_Impl], found by name next to this class; its open
 * helper's delegate reports creation and opening back through [onCreated] and [onOpened].
 */
@Database(entities = [ItemTextChat::class], version = DBTextChat.VERSION, exportSchema = false)
abstract class DBTextChat : RoomDatabase() {
    abstract fun textChatDao(): TextChatDao

    override fun clearAllTables() {
        // Room throws here when called on the main thread, unless main-thread queries are allowed.
        assertNotMainThread()
        val db = openHelper.writableDatabase
        try {
            beginTransaction()
            // Only rows are removed; the table and its schema stay.
            db.execSQL("DELETE FROM `chat_table`")
            setTransactionSuccessful()
        } finally {
            endTransaction()
            // In finally, so it runs even if the delete fails. The checkpoint writes WAL pages
            // into the main file before VACUUM shrinks it.
            db.query("PRAGMA wal_checkpoint(FULL)").close()
            // VACUUM cannot run inside a transaction.
            if (!db.inTransaction()) db.execSQL("VACUUM")
        }
    }

    /**
     * Called only when the file is first created; registered callbacks run after the tables exist.
     */
    fun onCreated(db: SupportSQLiteDatabase) {
        mCallbacks?.forEach { it.onCreate(db) }
    }

    /** The database is open: the invalidation tracker starts watching chat_table. */
    fun onOpened(db: SupportSQLiteDatabase) {
        // The database is set before the tracker is set up on it and before callbacks see it.
        mDatabase = db
        internalInitInvalidationTracker(db)
        mCallbacks?.forEach { it.onOpen(db) }
    }

    /**
     * Registered callbacks learn that chat_table was dropped.
     */
    fun onDestructiveMigration(db: SupportSQLiteDatabase) {
        mCallbacks?.forEach { it.onDestructiveMigration(db) }
    }

    companion object {
        /**
         * The delegate is built with this same number. Raise it with any change to chat_table.
         */
        const val VERSION = 1
    }
}
