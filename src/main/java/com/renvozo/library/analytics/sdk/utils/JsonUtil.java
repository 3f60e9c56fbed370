/*
 * Wraps an org.json object so callers can read and write it without checked exceptions; neither
 * with() overload ever wraps null. The wrapper's put and getters lock on the wrapper, but get()
 * returns the raw object outside that lock.
 */
package com.renvozo.library.analytics.sdk.utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON access that swallows errors: unreadable input gives an empty object, a failed read the
 * default value.
 */
public class JsonUtil {

    public static JsonIgnoreErrorWrapper with(String json) {
        JSONObject object;
        try {
            // Malformed or empty text is caught here and gives an empty object.
            object = new JSONObject(json);
        } catch (Exception e) {
            object = new JSONObject();
        }
        return new JsonIgnoreErrorWrapper(object);
    }

    public static JsonIgnoreErrorWrapper with(JSONObject json) {
        return new JsonIgnoreErrorWrapper(json == null ? new JSONObject() : json);
    }

    public static class JsonIgnoreErrorWrapper {
        private final JSONObject mJson;

        JsonIgnoreErrorWrapper(JSONObject json) {
            mJson = json;
        }

        public synchronized JsonIgnoreErrorWrapper put(String key, Object value) {
            try {
                // A JSONException, for example for a NaN number, is ignored and leaves the object
                // unchanged.
                mJson.put(key, value);
            } catch (JSONException ignored) {
            }
            return this;
        }

        public synchronized String getString(String key, String defaultValue) {
            // A missing key or JSON null gives the default. Any other value goes through
            // optString, which turns numbers and booleans into text, so 5 becomes "5".
            return mJson.isNull(key) ? defaultValue : mJson.optString(key, defaultValue);
        }

        public synchronized int getInt(String key, int defaultValue) {
            // Numbers and numeric strings are converted, so 3.9 gives 3 and "12" gives 12; any
            // other value gives the default.
            return mJson.optInt(key, defaultValue);
        }

        public synchronized long getLong(String key, long defaultValue) {
            return mJson.optLong(key, defaultValue);
        }

        public JSONObject get() {
            return mJson;
        }
    }
}
