/*
 * Builds the Room database that holds the share_config table and hands out one shared
 * OperationDao. createOpenHelper wires a RoomOpenHelper delegate that creates, drops and opens the
 * tables and checks the schema, then asks the configured factory for the SQLite helper. The
 * invalidation tracker watches share_config, so the DAO's LiveData queries refresh after writes.
 * clearAllTables empties the table and compacts the file.
 */
package com.velsazo.mixv.operation.database;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import com.velsazo.mixv.operation.dao.OperationDao;
import com.velsazo.mixv.operation.dao.OperationDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings("unchecked")
public class OperationDatabase_Impl extends OperationDatabase {
  private volatile OperationDao _operationDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 passed to Delegate is the schema version that RoomOpenHelper compares with the stored
    // one when it opens the database.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `share_config` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `effect_id` TEXT NOT NULL, `text_meipai` TEXT NOT NULL, `text_weibo` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed row with id 42 stores the identity string that RoomOpenHelper checks on later
        // opens against the one passed to its constructor below.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"9469640e4f3f528def2e6b993e923679\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `share_config`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the tracker is initialised and before the callbacks run, so both
        // work on the connection that has just opened.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsShareConfig = new HashMap<String, TableInfo.Column>(4);
        // The last Column argument is the primary key position: 1 for id and 0 for the columns
        // outside the key; all four columns are declared NOT NULL.
        _columnsShareConfig.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsShareConfig.put("effect_id", new TableInfo.Column("effect_id", "TEXT", true, 0));
        _columnsShareConfig.put("text_meipai", new TableInfo.Column("text_meipai", "TEXT", true, 0));
        _columnsShareConfig.put("text_weibo", new TableInfo.Column("text_weibo", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysShareConfig = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesShareConfig = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoShareConfig = new TableInfo("share_config", _columnsShareConfig, _foreignKeysShareConfig, _indicesShareConfig);
        final TableInfo _existingShareConfig = TableInfo.read(_db, "share_config");
        // Any difference from the expected columns, types, nullability, foreign keys or indices
        // throws, so a migration that leaves the table in another shape fails when the database
        // opens.
        if (! _infoShareConfig.equals(_existingShareConfig)) {
          throw new IllegalStateException("Migration didn't properly handle share_config(com.velsazo.mixv.operation.vo.ShareConfigEntity).\n"
                  + " Expected:\n" + _infoShareConfig + "\n"
                  + " Found:\n" + _existingShareConfig);
        }
      }
    }, "9469640e4f3f528def2e6b993e923679", "d64fa6bc3970fcb656fc04bd33411ed0");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "share_config");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, because the delete, checkpoint and VACUUM below can
    // take a long time.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `share_config`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Once the delete has committed, a full checkpoint writes the log back into the main file;
      // VACUUM runs only outside a transaction, because SQLite refuses it inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public OperationDao operationDao() {
    // Double-checked locking on the volatile field: once it is set, the fast path skips the lock,
    // and the second null check inside synchronized keeps two threads from each building a DAO.
    if (_operationDao != null) {
      return _operationDao;
    } else {
      synchronized(this) {
        if(_operationDao == null) {
          _operationDao = new OperationDao_Impl(this);
        }
        return _operationDao;
      }
    }
  }
}
