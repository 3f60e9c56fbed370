/*
 * Read-only view of build metadata in the parsed config map. Each getter looks up a string entry
 * whose name starts with the eva_ prefix and returns null when that entry is absent.
 */
package com.renvozo.library.eva;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.Map;

class BuildAppInfo implements BuildInfo {
    @NonNull
    private final Map<String, Object> mMap;

    /**
     * Before lookup, these names are combined with the string type by
     * ResourcesParser.buildTypedName; for example, getBuildNumber reads the map entry for type
     * string and name eva_build_number.
     */
    private static String EXTENSION_MESSAGE_PREFIX = "eva_";
    private static String EXTENSION_MESSAGE_KEY_BUILD_TIMESTAMP = EXTENSION_MESSAGE_PREFIX + "build_timestamp";
    private static String EXTENSION_MESSAGE_KEY_BUILD_NUMBER = EXTENSION_MESSAGE_PREFIX + "build_number";
    private static String EXTENSION_MESSAGE_KEY_BUILD_TYPE = EXTENSION_MESSAGE_PREFIX + "build_type";
    private static String EXTENSION_MESSAGE_KEY_PROJECT_NAME = EXTENSION_MESSAGE_PREFIX + "project_name";

    BuildAppInfo(@NonNull Map<String, Object> map) {
        mMap = map;
    }

    @Nullable
    @Override
    public String getBuildTimestamp() {
        return getValue(AppConfig.Item.TYPE_STRING, EXTENSION_MESSAGE_KEY_BUILD_TIMESTAMP, null);
    }

    @Nullable
    @Override
    public String getBuildNumber() {
        return getValue(AppConfig.Item.TYPE_STRING, EXTENSION_MESSAGE_KEY_BUILD_NUMBER, null);
    }

    @Nullable
    @Override
    public String getBuildType() {
        return getValue(AppConfig.Item.TYPE_STRING, EXTENSION_MESSAGE_KEY_BUILD_TYPE, null);
    }

    @Nullable
    @Override
    public String getProjectName() {
        return getValue(AppConfig.Item.TYPE_STRING, EXTENSION_MESSAGE_KEY_PROJECT_NAME, null);
    }

    private <T> T getValue(@NonNull String type, @NonNull String key, T defaultValue) {
        Object object = mMap.get(ResourcesParser.buildTypedName(type, key));
        // The cast is unchecked; a stored value of another type only fails where the result is
        // assigned, such as the String return of each getter.
        return object != null ? (T) object : defaultValue;
    }

}
