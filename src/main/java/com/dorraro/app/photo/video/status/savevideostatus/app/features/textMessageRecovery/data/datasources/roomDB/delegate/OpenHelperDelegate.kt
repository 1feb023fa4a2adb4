/*
 * RoomOpenHelper calls these hooks: createAllTables for a new file, dropAllTables for a
 * destructive migration, and onValidateSchema to check an existing file; onCreate and onOpen pass
 * through to DBTextChat, which runs its callbacks.
 */
package com.dorraro.app.photo.video.status.savevideostatus.app.features.textMessageRecovery.data.datasources.roomDB.delegate

import androidx.room.RoomOpenHelper
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import com.dorraro.app.photo.video.status.savevideostatus.app.features.textMessageRecovery.data.datasources.roomDB.db.DBTextChat

/**
 * Creates, opens and checks the schema of version [DBTextChat.VERSION]: one table, chat_table, and
 * Room's master table holding the identity hash that [RoomOpenHelper] compares on open.
 */
class OpenHelperDelegate(private val database: DBTextChat) : RoomOpenHelper.Delegate(DBTextChat.VERSION) {

    override fun createAllTables(db: SupportSQLiteDatabase) {
        db.execSQL(CREATE_CHAT_TABLE)
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE keeps a single row under the fixed id, so running this again rewrites
        // the hash instead of adding a row.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0d5bc436eb6a601bf31d03ef9df9acae')")
    }

    override fun dropAllTables(db: SupportSQLiteDatabase) {
        // Only chat_table is dropped and room_master_table stays; DBTextChat then runs its
        // callbacks' onDestructiveMigration.
        db.execSQL("DROP TABLE IF EXISTS `chat_table`")
        database.onDestructiveMigration(db)
    }

    override fun onCreate(db: SupportSQLiteDatabase) = database.onCreated(db)

    /**
     * onOpened stores db in DBTextChat and starts the invalidation tracker, which
     * TextChatDaoImpl's LiveData queries need to refresh.
     */
    override fun onOpen(db: SupportSQLiteDatabase) = database.onOpened(db)

    override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        // Each Column gives the name, type, not-null flag and primary-key position; only id has
        // position 1, and only profilePictureUri may be null, as in CREATE_CHAT_TABLE.
        val columns = mapOf(
            "id" to TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY),
            "name" to TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY),
            "message" to TableInfo.Column("message", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY),
            "time" to TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY),
            "isRead" to TableInfo.Column("isRead", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY),
            "isSelected" to TableInfo.Column("isSelected", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY),
            "profilePictureUri" to TableInfo.Column("profilePictureUri", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY),
        )
        // The expected table has no foreign keys or indices, so an index added to chat_table makes
        // the comparison fail, and the result then carries both descriptions.
        val expected = TableInfo("chat_table", columns, emptySet(), emptySet())
        val existing = TableInfo.read(db, "chat_table")
        return if (expected == existing) {
            RoomOpenHelper.ValidationResult(true, null)
        } else {
            RoomOpenHelper.ValidationResult(false, "chat_table(ItemTextChat).\n Expected:\n$expected\n Found:\n$existing")
        }
    }

    private companion object {
        /**
         * Keep this in step with the columns in onValidateSchema and the insert in
         * TextChatDaoImpl.
         */
        const val CREATE_CHAT_TABLE =
            "CREATE TABLE IF NOT EXISTS `chat_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `message` TEXT NOT NULL, `time` INTEGER NOT NULL, `isRead` INTEGER NOT NULL, `isSelected` INTEGER NOT NULL, `profilePictureUri` TEXT)"
    }
}
