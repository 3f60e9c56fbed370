/*
 * Wraps SharedPreferences with one-call reads and writes of strings, booleans, ints and longs,
 * each naming the preferences file per call and opening it in private mode. Writes go through
 * apply(), so they update memory at once and persist in the background without reporting failure.
 * Each getter returns the caller's default when the key is missing.
 */
package com.renvozo.pushkit;

import android.content.Context;
import android.content.SharedPreferences;

public class SPHelper {

    public static void putString(Context context, String spName, String key, String value) {
        context.getSharedPreferences(spName, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String spName, String key, String def) {
        return context.getSharedPreferences(spName, Context.MODE_PRIVATE).getString(key, def);
    }

    public static void putBoolean(Context context, String spName, String key, boolean value) {
        context.getSharedPreferences(spName, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String spName, String key, boolean def) {
        return context.getSharedPreferences(spName, Context.MODE_PRIVATE).getBoolean(key, def);
    }

    public static void putInt(Context context, String spName, String key, int value) {
        context.getSharedPreferences(spName, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }

    public static int getInt(Context context, String spName, String key, int def) {
        return context.getSharedPreferences(spName, Context.MODE_PRIVATE).getInt(key, def);
    }

    public static void putLong(Context context, String spName, String key, long value) {
        context.getSharedPreferences(spName, Context.MODE_PRIVATE).edit().putLong(key, value).apply();
    }

    public static long getLong(Context context, String spName, String key, long def) {
        return context.getSharedPreferences(spName, Context.MODE_PRIVATE).getLong(key, def);
    }

    /**
     * Removes the key only if it exists, skipping the edit entirely otherwise, so clearing a
     * missing key leaves the file untouched.
     */
    public static void clear(Context context, String spName, String key) {
        SharedPreferences sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        if (sp.contains(key)) {
            sp.edit().remove(key).apply();
        }
    }

}
