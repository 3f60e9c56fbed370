/*
 * Contract for recording analytics events and activity and page lifecycle, with shared page-name
 * constants. The onEvent overloads report an event id alone, with one label, or with key-value
 * attributes. onEventValue adds an int duration and, unlike the other map overload, accepts a null
 * map. onStart, onStop, onResume and onPause take a Context, while the page methods take a page
 * name.
 */
package com.velsazo.mixv.base.analytics;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.Map;

public interface EventAnalytics {
    String PAGE_EDITOR_ACTIVITY = "page_editor_activity";
    String PAGE_SELECT_VIDEO_ACTIVITY ="page_select_video_activity" ;
    String PAGE_SETTING_ACTIVITY = "page_setting_activity";
    String PAGE_CAMERA_ACTIVITY = "page_camera_activity";
    String PAGE_CROP_ACTIVITY = "page_crop_activity";
    String PAGE_REMAKE_ACTIVITY = "page_remake_activity";

    void onEvent(@NonNull String id);

    void onEvent(@NonNull String id, @NonNull String label);

    void onEvent(@NonNull String id, @NonNull Map<String, ?> map);

    void onEventValue(@NonNull String id, @Nullable Map<String, ?> map, int dur);

    void onStart(Context context);
    void onStop(Context context);

    void onResume(Context context);

    void onPause(Context context);

    void onPageStart(String pageName);

    void onPageEnd(String pageName);

}
