/*
 * Sends app analytics to two libraries, MobclickAgent and Teemo, and logs each event through
 * Timber. Activity lifecycle calls reach MobclickAgent only, onStart and onStop do nothing, and
 * page and event calls go to both libraries. Event maps are first turned into string-valued copies
 * by convertToFlurryMap. Teemo receives them as an EventParam.Param array and is skipped when that
 * copy is empty.
 */
package com.velsazo.mixv.app.analytics.impl;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.velsazo.mixv.base.analytics.EventAnalytics;
import com.renvozo.library.analytics.Teemo;
import com.renvozo.library.analytics.sdk.observer.param.EventParam;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class EventAnalyticsImpl implements EventAnalytics {

  private static final String KEY_LABEL = "label";
  private static final String KEY_VALUE = "value";

  /**
   * Stored at construction and used for every MobclickAgent event call, whereas onResume and
   * onPause use the context passed in.
   */
  private final Context context;

  @Inject
  public EventAnalyticsImpl(@NonNull final Context context) {
    this.context = context;
  }

  @Override
  public void onResume(Context context){
    MobclickAgent.onResume(context);
  }

  @Override
  public void onPause(Context context){
    MobclickAgent.onPause(context);
  }

  @Override
  public void onStart(Context context){
  }

  @Override
  public void onStop(Context context){
  }

  @Override
  public void onPageStart(String pageName) {
    MobclickAgent.onPageStart(pageName);
    Teemo.trackPageStart(pageName);
  }

  @Override
  public void onPageEnd(String pageName) {
    MobclickAgent.onPageEnd(pageName);
    Teemo.trackPageStop(pageName);
  }

  @Override
  public void onEvent(@NonNull String eventId) {
    MobclickAgent.onEvent(context, eventId);
    Teemo.trackEvent(eventId);
    Timber.d("EventAnalytics#onEvent(%s)", eventId);
  }

  @Override
  public void onEvent(@NonNull String eventId, @NonNull String label) {
    MobclickAgent.onEvent(context, eventId, label);
    Map<String, String> map = new HashMap<>(1);
    map.put(KEY_LABEL, label);
    // Teemo receives the label as a single parameter under the key "label".
    Teemo.trackEvent(eventId, new EventParam.Param[]{new EventParam.Param(KEY_LABEL,label)});
    try {
      JSONObject jsonObject = new JSONObject();
      jsonObject.put(KEY_LABEL,label);
    } catch (JSONException e){
      e.printStackTrace();
    }
    Timber.d("EventAnalytics#onEvent(%s, %s)", eventId, label);
  }

  @Override
  public void onEvent(@NonNull String eventId, @NonNull Map<String, ?> map) {
    Map<String, String> map_backup = convertToFlurryMap(map);
    MobclickAgent.onEvent(context, eventId, map_backup);
    // MobclickAgent has already received the event by now; only Teemo is skipped for an empty map.
    if(map_backup != null && map_backup.size() > 0) {
      Iterator<Map.Entry<String, String>> iterator = map_backup.entrySet().iterator();
      // The array is filled in the map's iteration order, with i counting the slots. Because the
      // Teemo call sits in the same try, a null key makes JSONObject.put throw, and Teemo then
      // never receives the event.
      EventParam.Param[] params = new EventParam.Param[map_backup.size()];
      JSONObject jsonObject = new JSONObject();
      int i = 0;
      try {
        while (iterator.hasNext()){
          Map.Entry<String, String> entry = iterator.next();
          params[i] = new EventParam.Param(entry.getKey(), entry.getValue());
          jsonObject.put(entry.getKey(), entry.getValue());
          i++;
        }
        Teemo.trackEvent(eventId, params);
      } catch (JSONException e) {
        e.printStackTrace();
      }

    }
    Timber.d("EventAnalytics#onEvent(%s, %s)", eventId, String.valueOf(map));
  }

  @Override
  public void onEventValue(@NonNull String eventId, @Nullable Map<String, ?> map, int value) {
    // A null map becomes an empty one, so MobclickAgent always receives a map.
    if (map == null) {
      map = new HashMap<>(1);
    }
    Map<String, String> map_backup = convertToFlurryMap(map);

    MobclickAgent.onEventValue(context, eventId, map_backup, value);
    if (map_backup != null){
      // "value" is added only after MobclickAgent is called. For example, {"type": 3} with value 5
      // reaches MobclickAgent as {"type":"3"} plus 5 and Teemo as type=3, value=5. A caller's own
      // "value" key is overwritten for Teemo.
      map_backup.put(KEY_VALUE, String.valueOf(value));
    }

    // After the put above the copy is never empty, so Teemo is always reached unless put throws.
    if(map_backup != null && map_backup.size() > 0) {
      Iterator<Map.Entry<String, String>> iterator = map_backup.entrySet().iterator();
      EventParam.Param[] params = new EventParam.Param[map_backup.size()];
      JSONObject jsonObject = new JSONObject();
      int i = 0;
      try {
        while (iterator.hasNext()){
          Map.Entry<String, String> entry = iterator.next();
          params[i] = new EventParam.Param(entry.getKey(), entry.getValue());
          jsonObject.put(entry.getKey(), entry.getValue());
          i++;
        }
        Teemo.trackEvent(eventId, params);
      } catch (JSONException e) {
        e.printStackTrace();
      }

    }

    Timber.d("EventAnalytics#onEventValue(%s, %s, %d)", eventId, String.valueOf(map), value);
  }

  @Nullable
  private Map<String, String> convertToFlurryMap(@Nullable Map<String, ?> map) {
    if (map != null) {
      Map<String, String> flurryMap = new HashMap<>(map.size() + 1);
      for (Map.Entry<String,?> entry : map.entrySet()) {
        String key = entry.getKey();
        Object value = entry.getValue();
        if (value != null) {
          String v = String.valueOf(value);
          flurryMap.put(key, v);
        } else {
          flurryMap.put(key, null);
        }
      }
      return flurryMap;
    }
    return null;
  }

}
