// Stands in for the native GL filter library's plist parser (FilterDataHelper): a filter parses
// when its configuration can be read, from the file system or the app's assets; it keeps the
// filter id and configuration path it was given.
package com.velsazo.mixv.camerastub;

import android.app.ActivityThread;

import com.renvozo.parse.FilterDataHelper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

@Implements(FilterDataHelper.class)
public class ShadowFilterDataHelper {
    private static final AtomicLong sNextHandle = new AtomicLong(1);
    private static final Map<Long, String> sFilterIds = new ConcurrentHashMap<>();
    private static final Map<Long, String> sConfigs = new ConcurrentHashMap<>();

    @Implementation
    protected static long nParseFilterData(String filterId, String plistPath, String materialPath, int randomId) {
        if (plistPath == null || !(new File(plistPath).canRead() || inAssets(plistPath))) {
            return 0;
        }
        long handle = sNextHandle.getAndIncrement();
        sFilterIds.put(handle, filterId);
        sConfigs.put(handle, plistPath);
        return handle;
    }

    /** The filter id a parsed filter was given, or null for no filter. */
    static String filterIdOf(long filterData) {
        return sFilterIds.get(filterData);
    }

    /** The configuration path a parsed filter was read from, or null for no filter. */
    static String configOf(long filterData) {
        return sConfigs.get(filterData);
    }

    private static boolean inAssets(String path) {
        try (InputStream in = ActivityThread.currentApplication().getAssets().open(path)) {
            return in != null;
        } catch (Exception e) {
            return false;
        }
    }
}
