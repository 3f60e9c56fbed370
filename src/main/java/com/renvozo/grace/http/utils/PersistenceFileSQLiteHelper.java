/*
 * Stores download progress per URL in a SQLite table. Each row holds a URL, the total file size
 * and the number of bytes written. Each public operation holds the static lock, opens the database
 * (creating the table if needed), runs one query or change, and closes the database in finally, so
 * no connection stays open between calls. Because the lock is static, all instances in the process
 * take turns on it. After closeFileResponseHelper clears the context, every open fails, and each
 * operation returns null or does nothing.
 */
package com.renvozo.grace.http.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;

public class PersistenceFileSQLiteHelper {

    /**
     * Static, so it is shared by every instance. The private open and close helpers lock it again
     * inside the public methods, which is allowed because Java monitors are reentrant.
     */
    public static final Object lock = new Object();
    public static final String DATABASE_NAME = "filedownloader.db";
    public static final String TABLE_NAME = "filedownloader";
    public static final String ID = "id";
    public static final String URL = "url";
    public static final String FILESIZE = "filesize";
    public static final String WRITE = "write";

    private SQLiteDatabase database = null;
    private Context context = null;

    public PersistenceFileSQLiteHelper(Context context) {
        this.context = context;
    }

    /**
     * Returns false when the context has been cleared or when opening throws. The exception is
     * printed and swallowed, so callers see only false.
     */
    private boolean openOrCreateDataBase() {
        synchronized (lock) {
            if (context == null) {
                return false;
            }
            try {
                database = context.openOrCreateDatabase(DATABASE_NAME,
                        Context.MODE_MULTI_PROCESS, null);
                // Run on every open. IF NOT EXISTS keeps existing rows intact.
                database.execSQL("CREATE TABLE IF NOT EXISTS "
                        + TABLE_NAME
                        + "( id INTEGER PRIMARY KEY, url VARCHAR, filesize INTEGER, write INTEGER)");
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }

            return false;
        }
    }

    private void closeDataBase() {
        synchronized (lock) {
            if (null != database && database.isOpen()) {
                try {
                    database.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns a JSON object with url, filesize and write keys. It returns null when the database
     * cannot open, when no row matches, or when more than one row matches, because only a count of
     * exactly 1 is read.
     */
    public JSONObject queryFileDownloadInfo(String url) {

        synchronized (lock) {
            if (!openOrCreateDataBase()) {
                return null;
            }
            Cursor cursor = null;
            JSONObject fileInfoJObject = null;
            try {
                String sql = " Select * From " + TABLE_NAME + " Where "
                        + URL + "=?";
                // String.valueOf turns a null url into the text "null" before binding.
                cursor = database.rawQuery(sql, new String[]{String.valueOf(url)});
                if (null != cursor && cursor.getCount() == 1) {
                    cursor.moveToFirst();
                    fileInfoJObject = new JSONObject();
                    fileInfoJObject.put(
                            URL,
                            cursor.getString(cursor
                                    .getColumnIndex(URL)));
                    fileInfoJObject.put(
                            FILESIZE,
                            cursor.getLong(cursor
                                    .getColumnIndex(FILESIZE)));
                    fileInfoJObject.put(WRITE, cursor
                            .getLong(cursor.getColumnIndex(WRITE)));
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (null != cursor && !cursor.isClosed()) {
                    try {
                        cursor.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                closeDataBase();
            }
            return fileInfoJObject;
        }
    }

    /**
     * Works as a replace. Any rows for the URL are deleted before the new one is inserted, so
     * after this call exactly one row per URL remains, which is the count queryFileDownloadInfo
     * requires.
     */
    public void insertFileDownloadInfo(String url, long size, long write) {

        synchronized (lock) {
            if (!openOrCreateDataBase()) {
                return;
            }
            try {
                ContentValues cValues = new ContentValues();
                String whereClause = URL + "=?"; // SQL语句部分内容
                String[] whereArgs = {String.valueOf(url)}; // SQL变量部分内容
                cValues.put(URL, url);
                cValues.put(FILESIZE, size);
                cValues.put(WRITE, write);
                // The delete must come before the insert. Otherwise an older row would remain and
                // the lookup would see two matches and return null.
                database.delete(TABLE_NAME, whereClause, whereArgs);
                database.insert(TABLE_NAME, null, cValues);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                closeDataBase();
            }
        }
    }

    public void deleteFileDownloadInfo(String url) {

        synchronized (lock) {
            if (!openOrCreateDataBase()) {
                return;
            }
            try {
                String whereClause = URL + "=?"; // SQL语句部分内容
                String[] whereArgs = {String.valueOf(url)}; // SQL变量部分内容
                database.delete(TABLE_NAME, whereClause, whereArgs);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                closeDataBase();
            }
        }
    }

    /**
     * Changes only rows that already exist for the URL. When there are none, nothing is written;
     * insertFileDownloadInfo is needed to create the row.
     */
    public void updataFileDownloadInfo(String url, long size, long writeSize) {
        synchronized (lock) {
            if (!openOrCreateDataBase()) {
                return;
            }
            try {

                ContentValues cValues = new ContentValues();

                cValues.put(URL, url);
                cValues.put(FILESIZE, size);
                cValues.put(WRITE, writeSize);
                String whereClause = URL + "=?";
                String[] whereArgs = {String.valueOf(url)};

                database.update(TABLE_NAME, cValues, whereClause, whereArgs);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                closeDataBase();
            }
        }

    }

    /**
     * After this, context is null, so every later call on this helper returns early without
     * touching the database.
     */
    public void closeFileResponseHelper() {
        synchronized (lock) {
            closeDataBase();
            context = null;
        }
    }
}
