/*
 * Persists tracked events in the SQLite table events and uploads them in batches of at most 100,
 * oldest first. store queues the insert on the analytics job scheduler and then calls
 * requestUpload, which delays the upload to one second after the last request. upload posts the
 * batch as JSON with the app key and device info, deletes exactly the sent rows only on HTTP 200,
 * and chains another upload when the batch was full.
 */
package com.renvozo.library.analytics.sdk.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.renvozo.library.analytics.sdk.content.TeemoContext;
import com.renvozo.library.analytics.sdk.entry.EventInfo;
import com.renvozo.library.analytics.sdk.job.JobEngine;
import com.renvozo.library.analytics.sdk.logging.TeemoLog;
import com.renvozo.library.analytics.sdk.network.NetworkClient;
import com.renvozo.library.analytics.sdk.network.NetworkFactory;
import com.renvozo.library.analytics.sdk.utils.DeviceUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps tracked events in a database and posts them to the analytics endpoint in batches; an
 * event is deleted once the endpoint answered 200, else kept for the next upload.
 */
public class EventStoreManager {
    private static final String TAG = "EventStoreManager";
    private static final String TABLE = "events";
    private static final int UPLOAD_DELAY = 1000;
    private static final int BATCH_SIZE = 100;

    private static DbHelper sDbHelper;

    /**
     * One shared Runnable so the remove in requestUpload can find and cancel a pending upload.
     */
    private static final Runnable UPLOAD = new Runnable() {
        @Override
        public void run() {
            upload();
        }
    };

    public static void addGlobalParams(Context context, String key, String value) {
        EventDeviceHelper.addGlobalParam(key, value);
    }

    /**
     * Keeps the event on the analytics thread, then schedules an upload.
     */
    public static void store(final EventInfo eventInfo) {
        JobEngine.scheduler().post(new Runnable() {
            @Override
            public void run() {
                TeemoContext teemoContext = TeemoContext.instance();
                // Without a published TeemoContext there is no context to open the database, and
                // this event is dropped, not kept.
                if (teemoContext == null) {
                    return;
                }
                ContentValues values = new ContentValues();
                values.put("event_id", eventInfo.getEventId());
                values.put("type", eventInfo.getEventType());
                values.put("source", eventInfo.getEventSource());
                values.put("time", eventInfo.getTime());
                values.put("duration", eventInfo.getDuration());
                values.put("params", eventInfo.getParams());
                db(teemoContext.getContext()).insert(TABLE, null, values);
                TeemoLog.d(TAG, "Stored " + eventInfo);
                requestUpload();
            }
        });
    }

    public static void requestUpload() {
        // Removing first gives one upload per burst: stores at 0, 300 and 600 ms lead to a single
        // upload at 1600 ms.
        JobEngine.scheduler().remove(UPLOAD);
        JobEngine.scheduler().post(UPLOAD, UPLOAD_DELAY);
    }

    /**
     * Synchronized so the helper is created once; the first caller's context opens the database
     * file teemo_events.db.
     */
    private static synchronized SQLiteDatabase db(Context context) {
        if (sDbHelper == null) {
            sDbHelper = new DbHelper(context);
        }
        return sDbHelper.getWritableDatabase();
    }

    /**
     * Posts the oldest kept events; runs on the analytics thread.
     */
    static void upload() {
        TeemoContext teemoContext = TeemoContext.instance();
        if (teemoContext == null) {
            return;
        }
        String url = teemoContext.getAnalyticsUrl();
        // A missing endpoint, no network or an empty table all return before anything is deleted,
        // so the events wait for a later upload.
        if (TextUtils.isEmpty(url)) {
            TeemoLog.w(TAG, "No analytics endpoint set, events are kept.");
            return;
        }
        Context context = teemoContext.getContext();
        if (DeviceUtil.NetworkUtil.getNetworkType(context, null) == null) {
            TeemoLog.i(TAG, "No network, events are kept.");
            return;
        }
        SQLiteDatabase db = db(context);
        List<Long> ids = new ArrayList<>();
        JSONArray events = new JSONArray();
        // Sorted by the autoincrement _id, so rows come oldest first, limited to BATCH_SIZE;
        // try-with-resources closes the cursor.
        try (Cursor cursor = db.query(TABLE, null, null, null, null, null, "_id", String.valueOf(BATCH_SIZE))) {
            while (cursor.moveToNext()) {
                // The ids are kept so only these rows are deleted later, leaving rows inserted
                // after the query.
                ids.add(cursor.getLong(cursor.getColumnIndexOrThrow("_id")));
                JSONObject event = new JSONObject();
                event.put("event_id", cursor.getString(cursor.getColumnIndexOrThrow("event_id")));
                event.put("type", cursor.getInt(cursor.getColumnIndexOrThrow("type")));
                event.put("source", cursor.getInt(cursor.getColumnIndexOrThrow("source")));
                event.put("time", cursor.getLong(cursor.getColumnIndexOrThrow("time")));
                event.put("duration", cursor.getLong(cursor.getColumnIndexOrThrow("duration")));
                String params = cursor.getString(cursor.getColumnIndexOrThrow("params"));
                // For a null params string, put with a null value leaves the key out of the event.
                event.put("params", params == null ? null : new JSONObject(params));
                events.put(event);
            }
        } catch (JSONException e) {
            TeemoLog.e(TAG, "Failed read events: " + e.getMessage());
            return;
        }
        if (ids.isEmpty()) {
            return;
        }
        byte[] body;
        try {
            JSONObject json = new JSONObject();
            json.put("app_key", teemoContext.getAppKey());
            // Device info is taken at upload time, so it describes the device when the batch is
            // sent, not when each event was stored.
            json.put("device_info", new JSONObject(EventDeviceHelper.getInfo(context)));
            json.put("events", events);
            body = json.toString().getBytes(Charset.forName("UTF-8"));
        } catch (JSONException e) {
            TeemoLog.e(TAG, "Failed build upload: " + e.getMessage());
            return;
        }
        NetworkClient.HttpResponse response = NetworkFactory.createClient(url).post(url, body);
        // Any other code, including -1 for a timeout or I/O failure, keeps the batch to be sent
        // again by the next upload.
        if (response.getHttpCode() != 200) {
            TeemoLog.w(TAG, "Upload failed, code:%s error:%s; events are kept.",
                    response.getHttpCode(), response.getErrorCode());
            return;
        }
        // One transaction so the sent rows go together; an exception before
        // setTransactionSuccessful rolls them all back.
        db.beginTransaction();
        try {
            for (Long id : ids) {
                db.delete(TABLE, "_id = ?", new String[]{String.valueOf(id)});
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        TeemoLog.i(TAG, "Uploaded %s events.", ids.size());
        // A full batch suggests more rows: 250 stored events go as 100, 100, then 50, and the last
        // does not chain.
        if (ids.size() == BATCH_SIZE) {
            requestUpload();
        }
    }

    private static class DbHelper extends SQLiteOpenHelper {
        DbHelper(Context context) {
            super(context, "teemo_events.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // AUTOINCREMENT on _id gives the upload order; params holds the event parameters as
            // JSON text.
            db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, event_id TEXT, "
                    + "type INTEGER, source INTEGER, time INTEGER, duration INTEGER, params TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
