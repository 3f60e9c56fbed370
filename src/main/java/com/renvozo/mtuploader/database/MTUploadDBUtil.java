/*
 * Thin static wrappers over the token database. Each call fetches the shared helper, opens a
 * writable or readable database, and runs one insert, delete or query. If the database cannot be
 * opened, the failure is only logged: writes then do nothing and query returns null.
 */
package com.renvozo.mtuploader.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.renvozo.mtuploader.util.Logger;

import java.util.List;

public class MTUploadDBUtil {

    private static final String TAG = "MTUploadDBUtil";

    /**
     * Each ContentValues is inserted on its own, outside any transaction. A null or empty list
     * does nothing.
     */
    public static void insert(Context context, String tableName, List<ContentValues> contentValues) {
        SQLiteDatabase sqliteDatabase = getSqliteDatabase(context, true);
        if (sqliteDatabase != null && contentValues != null && !contentValues.isEmpty()) {
            for (ContentValues value : contentValues) {
                sqliteDatabase.insert(tableName, null, value);
            }
        }
    }

    public static void delete(Context context, String tableName, String whereClause, String[] whereArgs) {
        SQLiteDatabase sqliteDatabase = getSqliteDatabase(context, true);
        if (sqliteDatabase != null) {
            sqliteDatabase.delete(tableName, whereClause, whereArgs);
        }
    }

    /**
     * Callers must null-check the result and close the cursor themselves. groupBy and having are
     * always passed as null.
     */
    public static Cursor query(Context context, String tableName, String[] columns, String selection, String[] selectionArgs, String orders, String limitCount) {
        SQLiteDatabase sqliteDatabase = getSqliteDatabase(context, false);
        if (sqliteDatabase != null) {
            return sqliteDatabase.query(tableName, columns, selection, selectionArgs, null,
                    null, orders, limitCount);
        }
        return null;
    }


    /**
     * Catching SQLException here is what turns a database that cannot be opened into a null return
     * for every public method.
     */
    private static SQLiteDatabase getSqliteDatabase(Context context, boolean isWrite) {
        MtUploadSQLiteOpenHelper sqLiteOpenHelper = MtUploadSQLiteOpenHelper.getInstance(context);
        SQLiteDatabase database = null;
        try {
            database = isWrite ? sqLiteOpenHelper.getWritableDatabase() :
                    sqLiteOpenHelper.getReadableDatabase();
        } catch (SQLException exception) {
            Logger.d(TAG, exception.getMessage());
        }
        return database;
    }

    public static void clearData(Context context, String tableName) {
        // A null where clause deletes every row of the table.
        delete(context, tableName, null, null);
    }

}
