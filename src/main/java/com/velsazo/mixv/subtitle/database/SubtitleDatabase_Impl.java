/*
 * Builds the SQLite open helper for the subtitle database. Its delegate creates and drops the
 * `subtitles` and `calendar_subtitles` tables and runs any registered callbacks on create and
 * open. After a migration it checks that each table's columns match the expected schema, and it
 * throws IllegalStateException on a mismatch. clearAllTables empties both tables in one
 * transaction, then checkpoints the write-ahead log and vacuums. The DAO is built lazily, at most
 * once, with double-checked locking on a volatile field.
 */
package com.velsazo.mixv.subtitle.database;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import com.velsazo.mixv.subtitle.dao.SubtitleDao;
import com.velsazo.mixv.subtitle.dao.SubtitleDaoImpl;

import java.util.HashMap;
import java.util.HashSet;

public class SubtitleDatabase_Impl extends SubtitleDatabase {
    /**
     * Volatile so that a DAO published inside the synchronized block is fully visible to threads
     * that read it on the unlocked fast path in subtitleDao().
     */
    private volatile SubtitleDao subtitleDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The Delegate carries schema version 1, and the string passed as the last argument is the
        // identity hash that RoomOpenHelper compares with the row stored in room_master_table.
        RoomOpenHelper openHelper = new RoomOpenHelper( configuration, new RoomOpenHelper.Delegate( 1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `subtitles` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `subtitle_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `duration` INTEGER NOT NULL, `text_file` TEXT NOT NULL, `plist_path` TEXT NOT NULL, `text_file_assets` TEXT NOT NULL, `plist_path_assets` TEXT NOT NULL, `text_width` INTEGER NOT NULL, `text_height` INTEGER NOT NULL, `center_x` REAL NOT NULL, `center_y` REAL NOT NULL)");
                // This table repeats every column of `subtitles` and adds `received`, `start_time`
                // and `end_time` at the front.
                db.execSQL("CREATE TABLE IF NOT EXISTS `calendar_subtitles` (`received` INTEGER NOT NULL, `start_time` TEXT NOT NULL, `end_time` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `subtitle_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `duration` INTEGER NOT NULL, `text_file` TEXT NOT NULL, `plist_path` TEXT NOT NULL, `text_file_assets` TEXT NOT NULL, `plist_path_assets` TEXT NOT NULL, `text_width` INTEGER NOT NULL, `text_height` INTEGER NOT NULL, `center_x` REAL NOT NULL, `center_y` REAL NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The hash stored here must equal the one passed to RoomOpenHelper below, or
                // opening an existing file fails the identity check.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"43c89ae9293fe929430ef22b40eab244\")");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Only the two entity tables are dropped, and room_master_table is left as it is.
                db.execSQL("DROP TABLE IF EXISTS `subtitles`");
                db.execSQL("DROP TABLE IF EXISTS `calendar_subtitles`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase db) {
                // mCallbacks is null when no callbacks were registered, so the loop is skipped in
                // that case.
                if (SubtitleDatabase_Impl.this.mCallbacks != null) {
                    int size = SubtitleDatabase_Impl.this.mCallbacks.size();

                    for(int i = 0; i < size; ++i) {
                        ((RoomDatabase.Callback)SubtitleDatabase_Impl.this.mCallbacks.get(i)).onCreate(db);
                    }
                }

            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // mDatabase and the invalidation tracker are set up before the callbacks run, so
                // an onOpen callback already sees a usable database.
                SubtitleDatabase_Impl.this.mDatabase = db;
                SubtitleDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (SubtitleDatabase_Impl.this.mCallbacks != null) {
                    int size = SubtitleDatabase_Impl.this.mCallbacks.size();

                    for(int i = 0; i < size; ++i) {
                        ((RoomDatabase.Callback)SubtitleDatabase_Impl.this.mCallbacks.get(i)).onOpen(db);
                    }
                }

            }

            @Override
            protected void validateMigration(SupportSQLiteDatabase db) {
                // Each Column takes a name, an SQL type, a not-null flag and a primary key
                // position. Here `id` has position 1 and every other column has 0, which matches
                // the CREATE TABLE statement above.
                HashMap columns = new HashMap(12);
                columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                columns.put("subtitle_id", new TableInfo.Column("subtitle_id", "INTEGER", true, 0));
                columns.put("name", new TableInfo.Column("name", "TEXT", true, 0));
                columns.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0));
                columns.put("text_file", new TableInfo.Column("text_file", "TEXT", true, 0));
                columns.put("plist_path", new TableInfo.Column("plist_path", "TEXT", true, 0));
                columns.put("text_file_assets", new TableInfo.Column("text_file_assets", "TEXT", true, 0));
                columns.put("plist_path_assets", new TableInfo.Column("plist_path_assets", "TEXT", true, 0));
                columns.put("text_width", new TableInfo.Column("text_width", "INTEGER", true, 0));
                columns.put("text_height", new TableInfo.Column("text_height", "INTEGER", true, 0));
                columns.put("center_x", new TableInfo.Column("center_x", "REAL", true, 0));
                columns.put("center_y", new TableInfo.Column("center_y", "REAL", true, 0));
                HashSet foreignKeys = new HashSet(0);
                HashSet indices = new HashSet(0);
                TableInfo expectedSubtitles = new TableInfo("subtitles", columns, foreignKeys, indices);
                TableInfo existingSubtitles = TableInfo.read(db, "subtitles");
                // TableInfo equality compares the columns, foreign keys and indices. The calendar
                // table is checked only after `subtitles` passes, so the first mismatch found is
                // the one reported.
                if (!expectedSubtitles.equals(existingSubtitles)) {
                    throw new IllegalStateException("Migration didn't properly handle subtitles(com.velsazo.mixv.subtitle.entities.SubtitleMaterial).\n Expected:\n" + expectedSubtitles + "\n Found:\n" + existingSubtitles);
                } else {
                    // The capacity of 15 covers the twelve shared columns plus the three
                    // calendar-only ones.
                    columns = new HashMap(15);
                    columns.put("received", new TableInfo.Column("received", "INTEGER", true, 0));
                    columns.put("start_time", new TableInfo.Column("start_time", "TEXT", true, 0));
                    columns.put("end_time", new TableInfo.Column("end_time", "TEXT", true, 0));
                    columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                    columns.put("subtitle_id", new TableInfo.Column("subtitle_id", "INTEGER", true, 0));
                    columns.put("name", new TableInfo.Column("name", "TEXT", true, 0));
                    columns.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0));
                    columns.put("text_file", new TableInfo.Column("text_file", "TEXT", true, 0));
                    columns.put("plist_path", new TableInfo.Column("plist_path", "TEXT", true, 0));
                    columns.put("text_file_assets", new TableInfo.Column("text_file_assets", "TEXT", true, 0));
                    columns.put("plist_path_assets", new TableInfo.Column("plist_path_assets", "TEXT", true, 0));
                    columns.put("text_width", new TableInfo.Column("text_width", "INTEGER", true, 0));
                    columns.put("text_height", new TableInfo.Column("text_height", "INTEGER", true, 0));
                    columns.put("center_x", new TableInfo.Column("center_x", "REAL", true, 0));
                    columns.put("center_y", new TableInfo.Column("center_y", "REAL", true, 0));
                    foreignKeys = new HashSet(0);
                    indices = new HashSet(0);
                    TableInfo expectedCalendarSubtitles = new TableInfo("calendar_subtitles", columns, foreignKeys, indices);
                    TableInfo existingCalendarSubtitles = TableInfo.read(db, "calendar_subtitles");
                    if (!expectedCalendarSubtitles.equals(existingCalendarSubtitles)) {
                        throw new IllegalStateException("Migration didn't properly handle calendar_subtitles(com.velsazo.mixv.subtitle.entities.CalendarSubtitleMaterial).\n Expected:\n" + expectedCalendarSubtitles + "\n Found:\n" + existingCalendarSubtitles);
                    }
                }
            }
        }, "43c89ae9293fe929430ef22b40eab244");
        // The file name comes from the DatabaseConfiguration, and openHelper receives the SQLite
        // lifecycle callbacks.
        SupportSQLiteOpenHelper.Configuration sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(openHelper).build();
        return configuration.sqliteOpenHelperFactory.create(sqliteConfig);
    }

    @Override
    public void clearAllTables() {
        // Fails on the main thread, because the deletes and VACUUM below block.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Both deletes commit together, or on an exception neither does.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `subtitles`");
            _db.execSQL("DELETE FROM `calendar_subtitles`");
            super.setTransactionSuccessful();
        } finally {
            // The transaction is ended in finally, so it ends even when a DELETE throws. The
            // checkpoint and VACUUM run only after it ends.
            super.endTransaction();
            // The cursor is opened only for the side effect of the full checkpoint and is closed
            // at once.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped when a caller's outer
            // transaction is still open.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // These are the only table names that invalidation observers can watch on this database.
        return new InvalidationTracker(this, new String[]{"subtitles", "calendar_subtitles"});
    }

    @Override
    public SubtitleDao subtitleDao() {
        SubtitleDao result;
        // Fast path: once the DAO exists, it is returned without taking the lock.
        if (this.subtitleDao != null) {
            result = this.subtitleDao;
        } else {
            synchronized(this) {
                // The second check inside the lock means two racing threads still end up sharing a
                // single SubtitleDaoImpl.
                if (this.subtitleDao == null) {
                    this.subtitleDao = new SubtitleDaoImpl(this);
                }

                result = this.subtitleDao;
            }
        }

        return result;
    }
}
