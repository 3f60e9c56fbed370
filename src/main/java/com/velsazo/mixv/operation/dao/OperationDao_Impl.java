/*
 * Stores and reads share configuration rows in the share_config table for OperationDao through
 * Room. Writes go through an insertion adapter that upserts rows and through a shared delete
 * statement, each wrapped in a transaction on the database passed to the constructor. Reads return
 * LiveData whose compute step runs the query and, on its first run, registers a weak invalidation
 * observer on share_config. Any write to that table through the same RoomDatabase then makes
 * active observers recompute.
 */
package com.velsazo.mixv.operation.dao;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;
import android.support.annotation.NonNull;

import com.velsazo.mixv.operation.vo.ShareConfigEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings("unchecked")
public class OperationDao_Impl extends OperationDao {
  /**
   * The database every statement and query runs against; it also supplies the invalidation tracker
   * used by the LiveData reads.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfShareConfigEntity;

  private final SharedSQLiteStatement __preparedStmtOfClearShareConfigs;

  public OperationDao_Impl(RoomDatabase __db) {
    super(__db);
    this.__db = __db;
    this.__insertionAdapterOfShareConfigEntity = new EntityInsertionAdapter<ShareConfigEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a new AUTOINCREMENT id; any
        // other id replaces the existing row with that id, because OR REPLACE resolves a primary
        // key clash by deleting the old row.
        return "INSERT OR REPLACE INTO `share_config`(`id`,`effect_id`,`text_meipai`,`text_weibo`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ShareConfigEntity value) {
        // Bind positions 1 to 4 must follow the column order in the INSERT above; a null string is
        // bound as SQL NULL, and the table's NOT NULL columns make that insert fail.
        stmt.bindLong(1, value.getId());
        if (value.getEffectId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getEffectId());
        }
        if (value.getMeipai() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMeipai());
        }
        if (value.getWeibo() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getWeibo());
        }
      }
    };
    this.__preparedStmtOfClearShareConfigs = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // WHERE 1 is always true, so every row is deleted.
        final String _query = "DELETE FROM `share_config` WHERE 1;";
        return _query;
      }
    };
  }

  @Override
  public void saveShareConfigs(List<ShareConfigEntity> shareConfig) {
    // The whole list goes in one transaction: if any row throws, setTransactionSuccessful is
    // skipped and endTransaction rolls back the rows already inserted.
    __db.beginTransaction();
    try {
      __insertionAdapterOfShareConfigEntity.insert(shareConfig);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearShareConfigs() {
    // The statement comes from a shared holder and is released in finally, after endTransaction,
    // so it can be reused even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearShareConfigs.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearShareConfigs.release(_stmt);
    }
  }

  @Override
  public LiveData<ShareConfigEntity> getShareConfigsByEffectId(String effectId) {
    final String _sql = "SELECT * FROM `share_config` WHERE `effect_id` =?;";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null effectId is bound as NULL, and `= NULL` never matches in SQL, so the LiveData then
    // yields null.
    if (effectId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, effectId);
    }
    return new ComputableLiveData<ShareConfigEntity>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected ShareConfigEntity compute() {
        // The observer is built on the first compute and kept in this field because the tracker
        // holds it only weakly; without the field it could be collected and updates would stop.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("share_config") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfEffectId = _cursor.getColumnIndexOrThrow("effect_id");
          final int _cursorIndexOfMeipai = _cursor.getColumnIndexOrThrow("text_meipai");
          final int _cursorIndexOfWeibo = _cursor.getColumnIndexOrThrow("text_weibo");
          final ShareConfigEntity _result;
          // Only the first row is read: with several rows for one effect id, the row returned
          // depends on SQLite's scan order, and with no rows the result is null.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpEffectId;
            _tmpEffectId = _cursor.getString(_cursorIndexOfEffectId);
            final String _tmpMeipai;
            _tmpMeipai = _cursor.getString(_cursorIndexOfMeipai);
            final String _tmpWeibo;
            _tmpWeibo = _cursor.getString(_cursorIndexOfWeibo);
            _result = new ShareConfigEntity(_tmpId,_tmpEffectId,_tmpMeipai,_tmpWeibo);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The bound query is released only when this object is garbage-collected, so it stays held
        // for as long as the LiveData lives.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public LiveData<List<ShareConfigEntity>> getShareConfigs() {
    final String _sql = "SELECT * FROM `share_config` WHERE 1;";
    // No arguments are bound, so the statement is acquired with a count of 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<ShareConfigEntity>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<ShareConfigEntity> compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("share_config") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfEffectId = _cursor.getColumnIndexOrThrow("effect_id");
          final int _cursorIndexOfMeipai = _cursor.getColumnIndexOrThrow("text_meipai");
          final int _cursorIndexOfWeibo = _cursor.getColumnIndexOrThrow("text_weibo");
          // The list is presized to the row count, so an empty table gives an empty list, never
          // null.
          final List<ShareConfigEntity> _result = new ArrayList<ShareConfigEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ShareConfigEntity _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpEffectId;
            _tmpEffectId = _cursor.getString(_cursorIndexOfEffectId);
            final String _tmpMeipai;
            _tmpMeipai = _cursor.getString(_cursorIndexOfMeipai);
            final String _tmpWeibo;
            _tmpWeibo = _cursor.getString(_cursorIndexOfWeibo);
            _item = new ShareConfigEntity(_tmpId,_tmpEffectId,_tmpMeipai,_tmpWeibo);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }
}
