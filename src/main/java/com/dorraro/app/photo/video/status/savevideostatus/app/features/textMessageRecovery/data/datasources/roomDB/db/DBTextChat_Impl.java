/*
 * Builds the Room database that holds text chats. Room calls createOpenHelper to wire its delegate
 * into an SQLite helper and createInvalidationTracker to watch the chat table. The converter and
 * migration hooks all report that nothing is needed. Callers reach the single DAO through
 * textChatDao, which is created on first use and then shared.
 */
package com.dorraro.app.photo.video.status.savevideostatus.app.features.textMessageRecovery.data.datasources.roomDB.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomOpenHelper;

import androidx.room.InvalidationTracker;

import androidx.room.migration.AutoMigrationSpec;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.dorraro.app.photo.video.status.savevideostatus.app.features.textMessageRecovery.data.datasources.roomDB.dao.TextChatDao;
import com.dorraro.app.photo.video.status.savevideostatus.app.features.textMessageRecovery.data.datasources.roomDB.dao.TextChatDaoImpl;

import com.dorraro.app.photo.video.status.savevideostatus.app.features.textMessageRecovery.data.datasources.roomDB.delegate.OpenHelperDelegate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class DBTextChat_Impl extends DBTextChat {
    /**
     * Marking this volatile lets threads on the unlocked fast path see a DAO that was written
     * under the lock.
     */
    public volatile TextChatDaoImpl chatDao;
    public static final int version = 0;

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // The two fixed strings are Room's schema identity values, which are checked when the file
        // opens.
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(databaseConfiguration, new OpenHelperDelegate(this),
                "0d5bc436eb6a601bf31d03ef9df9acae", "92efa49b1a3a19a88867092e3b87b528");
        SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context);
        builder.name(databaseConfiguration.name);
        // Registering the Room helper as the callback lets it create, open and migrate the file
        // named in the configuration.
        builder.callback(roomOpenHelper);
        SupportSQLiteOpenHelper.Configuration configuration = builder.build();
        return databaseConfiguration.sqliteOpenHelperFactory.create(configuration);
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> shadowTables = new HashMap<>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<>(0);
        // The empty maps mean there are no shadow or view tables, so only changes to chat_table
        // trigger invalidation.
        return new InvalidationTracker(this, shadowTables, viewTables, "chat_table");
    }

    @Override
    public final Map getRequiredTypeConverters() {
        HashMap typeConverters = new HashMap<>();
        // The DAO is listed with an empty list, which declares that it needs no type converters.
        typeConverters.put(TextChatDao.class, Collections.emptyList());
        return typeConverters;
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    public final List getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        return new ArrayList<>();
    }

    // Lazily creates the DAO once, guarded by double-checked locking.
    @Override
    public final TextChatDao textChatDao() {
        if (this.chatDao != null) {
            return this.chatDao;
        }
        synchronized (this) {
            // This second null check, made inside the lock, stops two threads that both passed the
            // fast path from each building a DAO.
            if (this.chatDao == null) {
                this.chatDao = new TextChatDaoImpl(this);
            }
            return this.chatDao;
        }
    }
}
