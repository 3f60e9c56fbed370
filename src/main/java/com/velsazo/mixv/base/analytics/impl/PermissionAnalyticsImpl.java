/*
 * Turns permission outcomes into EventAnalytics events. Each state method puts the given state
 * into a one-entry map under the key state and sends it with its own event name, while the two
 * enter methods send a bare event name. The only state held is the injected EventAnalytics, so
 * calls are independent and may come in any order.
 */
package com.velsazo.mixv.base.analytics.impl;

import com.velsazo.mixv.base.analytics.EventAnalytics;
import com.velsazo.mixv.base.analytics.PermissionAnalytics;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class PermissionAnalyticsImpl implements PermissionAnalytics {
    /**
     * Values offered for the state argument. The methods here pass any string through unchanged,
     * so other values are sent as they are.
     */
    public static final String VALUE_TYPE_STATE_AGREE = "agree";
    public static final String VALUE_TYPE_STATE_DISAGREE = "disagree";
    private static final String KEY_STATE = "state";
    private static final String AUTHORIZE_CAMERA = "authorize_camera";
    private static final String AUTHORIZE_MICROPHONE = "authorize_microphone";
    private static final String AUTHORIZE_PHOTOLIBRARY = "authorize_photolibrary";
    private static final String AUTHORIZE_LOCATION = "authorize_location";
    private static final String AUTHORIZE_ENTER_BACKGROUND = "authorize_enter_background";
    private static final String AUTHORIZE_CAMERA_FROM_SYSTEM_SETTING = "system_setting_authorize_camera";
    private static final String AUTHORIZE_MICROPHONE_FROM_SYSTEM_SETTING = "system_setting_authorize_microphone";
    private static final String AUTHORIZE_PHOTOLIBRARY_FROM_SYSTEM_SETTING = "system_setting_authorize_photolibrary";
    /**
     * Event name sent by authorizeEnterCamera, so the method name and the event name differ.
     */
    private static final String AUTHORIZE_ENTER_GOTOSHOOT = "authorize_gotoshoot";
    private final EventAnalytics eventAnalytics;

    @Inject
    public PermissionAnalyticsImpl(EventAnalytics eventAnalytics) {
        this.eventAnalytics = eventAnalytics;
    }

    @Override
    public void authorizeCamera(String state) {
        // Capacity 1 because exactly one entry is stored. For example, authorizeCamera("agree")
        // sends authorize_camera with {state=agree}. A null state goes into the map as a null
        // value, which HashMap allows.
        Map<String, String> stringHashMap = new HashMap<>(1);
        stringHashMap.put(KEY_STATE, state);
        eventAnalytics.onEvent(AUTHORIZE_CAMERA, stringHashMap);
    }

    @Override
    public void authorizeMicrophone(String state) {
        Map<String, String> stringHashMap = new HashMap<>(1);
        stringHashMap.put(KEY_STATE, state);
        eventAnalytics.onEvent(AUTHORIZE_MICROPHONE, stringHashMap);
    }

    @Override
    public void authorizePhotolibrary(String state) {
        Map<String, String> stringHashMap = new HashMap<>(1);
        stringHashMap.put(KEY_STATE, state);
        eventAnalytics.onEvent(AUTHORIZE_PHOTOLIBRARY, stringHashMap);
    }

    @Override
    public void authorizeLocation(String state) {
        Map<String, String> stringHashMap = new HashMap<>(1);
        stringHashMap.put(KEY_STATE, state);
        eventAnalytics.onEvent(AUTHORIZE_LOCATION, stringHashMap);
    }

    /**
     * Sends the event id alone, with no attribute map.
     */
    @Override
    public void authorizeEnterBackground() {
        eventAnalytics.onEvent(AUTHORIZE_ENTER_BACKGROUND);
    }

    @Override
    public void authorizeEnterCamera() {
        eventAnalytics.onEvent(AUTHORIZE_ENTER_GOTOSHOOT);
    }

    /**
     * Same shape as authorizeCamera but under a distinct event name, so these outcomes are counted
     * apart from authorize_camera.
     */
    @Override
    public void authorizeCameraFromSystemSetting(String state) {
        Map<String, String> stringHashMap = new HashMap<>(1);
        stringHashMap.put(KEY_STATE, state);
        eventAnalytics.onEvent(AUTHORIZE_CAMERA_FROM_SYSTEM_SETTING, stringHashMap);
    }

    @Override
    public void authorizeMicrophoneFromSystemSetting(String state) {
        Map<String, String> stringHashMap = new HashMap<>(1);
        stringHashMap.put(KEY_STATE, state);
        eventAnalytics.onEvent(AUTHORIZE_MICROPHONE_FROM_SYSTEM_SETTING, stringHashMap);
    }

    @Override
    public void authorizePhotolibraryFromSystemSetting(String state) {
        Map<String, String> stringHashMap = new HashMap<>(1);
        stringHashMap.put(KEY_STATE, state);
        eventAnalytics.onEvent(AUTHORIZE_PHOTOLIBRARY_FROM_SYSTEM_SETTING, stringHashMap);
    }
}
