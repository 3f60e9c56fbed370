/*
 * Creates and versions the token database. It holds one table whose columns mirror the constants
 * in MTUploadTokenDBCacher and exposes one process-wide helper through getInstance.
 */
package com.renvozo.mtuploader.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MtUploadSQLiteOpenHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "mtuploader.db";
    private static final int DB_VERSION = 1;
    public static final String DB_TOKEN_TABLE_NAME = "token";
    private static final String DROP_TOKEN_TABLE = "drop table if exists " + DB_TOKEN_TABLE_NAME;
    /**
     * Every column except id is NOT NULL, so an insert with a null value is rejected. groupid and
     * sequence, not id, decide the order in which tokens are read.
     */
    private static final String CREATE_TOKEN_TABLE = "create table " + DB_TOKEN_TABLE_NAME
            + " (" + "id integer primary key autoincrement, "
            + "orders varchar(20) not null, "
            + "groupid integer not null, "
            + "sequence integer not null, "
            + "starttime long not null, "
            + "token varchar(100) not null, "
            + "key varchar(60) not null, "
            + "url varchar(100) not null, "
            + "backup_url varchar(100) not null, "
            + "ttl integer not null, "
            + "chunk_size integer not null, "
            + "connect_timeout integer not null, "
            + "socket_timeout integer not null, "
            + "uploadkey varchar(100) not null, "
            + "filetype varchar(10) not null, "
            + "suffix varchar(10) not null);";
    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed helper
     * to other threads.
     */
    private static volatile MtUploadSQLiteOpenHelper singleton = null;

    /**
     * Only the Context from the first call is used; later calls get the same helper whatever
     * Context they pass.
     */
    public static MtUploadSQLiteOpenHelper getInstance(Context context) {
        if (singleton == null) {
            synchronized (MtUploadSQLiteOpenHelper.class) {
                if (singleton == null) {
                    singleton = new MtUploadSQLiteOpenHelper(context, MtUploadSQLiteOpenHelper.DB_NAME, null, MtUploadSQLiteOpenHelper.DB_VERSION);
                }
            }
        }
        return singleton;
    }

    private MtUploadSQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL(CREATE_TOKEN_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        sqLiteDatabase.execSQL(DROP_TOKEN_TABLE);
        onCreate(sqLiteDatabase);
    }


}
