/*
 * Keeps an in-memory JSONObject copy of one file. The constructor loads it, and every put changes
 * the copy and then rewrites the whole file from it. A file-change callback replaces the copy with
 * a fresh read. get, put and onFileChanged all lock on the instance, so a reload never runs in the
 * middle of a read or a write.
 */
package com.renvozo.library.analytics.sdk.storage;

import android.support.annotation.NonNull;

import com.renvozo.library.analytics.sdk.io.FileHelper;
import com.renvozo.library.analytics.sdk.logging.TeemoLog;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;

/**
 * Key-value storage of the analytics SDK kept as one JSON file; a change made by another process
 * is read back when the file changes.
 */
public class StorageManager implements FileHelper.OnFileChangedListener {
    private static final String TAG = "StorageManager";

    private final FileHelper mFileHelper;
    private JSONObject mValues;

    public StorageManager(@NonNull File file) {
        mFileHelper = new FileHelper(file);
        mValues = read();
        mFileHelper.registerWatchChange(this);
    }

    /**
     * Any read or parse failure is logged and gives an empty object, so a corrupt or unreadable
     * file starts the storage empty instead of failing construction.
     */
    private JSONObject read() {
        try {
            String text = mFileHelper.readUtf8();
            return text.isEmpty() ? new JSONObject() : new JSONObject(text);
        } catch (IOException | JSONException e) {
            TeemoLog.e(TAG, "Failed read storage: " + e.getMessage());
            return new JSONObject();
        }
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> T get(Persistence<T> key) {
        Object value = mValues.opt(key.mKey);
        // A missing key gives the key's default. The cast is unchecked, so the caller's T must
        // match the JSON type that was stored under that key.
        return value == null ? key.mDefaultValue : (T) value;
    }

    public synchronized <T> StorageManager put(Persistence<T> key, T value) {
        try {
            // A null value deletes the key, and get then reports the key's default for it.
            if (value == null) {
                mValues.remove(key.mKey);
            } else {
                mValues.put(key.mKey, value);
            }
            mFileHelper.writeUtf8(mValues.toString());
        } catch (JSONException | IOException e) {
            TeemoLog.e(TAG, "Failed write storage: " + e.getMessage());
        }
        return this;
    }

    @Override
    public synchronized void onFileChanged(FileHelper helper) {
        mValues = read();
    }
}
