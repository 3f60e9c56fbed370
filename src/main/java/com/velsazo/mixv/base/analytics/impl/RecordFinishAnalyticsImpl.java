/*
 * Turns editor button clicks into EventAnalytics events. The button and menu methods put their
 * argument in a one-entry map under the key button, and finish and back send a bare event name.
 * Only the injected EventAnalytics is held, so calls don't depend on each other.
 */
package com.velsazo.mixv.base.analytics.impl;

import com.velsazo.mixv.base.analytics.EventAnalytics;
import com.velsazo.mixv.base.analytics.RecordFinishAnalytics;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class RecordFinishAnalyticsImpl implements RecordFinishAnalytics {
    /**
     * These are instance fields rather than static ones, so each object holds its own copies of
     * these event names, though their values are fixed.
     */
    private final String EDIT_CLICK_FIRST_BUTTON = "edit_click_first_button";
    private final String EDIT_CLICK_BUTTON = "edit_click_button";
    private final String EDIT_CLICK_FINISH = "edit_click_finish";
    private final String EDIT_CLICK_BACK = "edit_click_back";
    private final String EDIT_CLICK_MENU = "edit_click_menu";
    private final String KEY_BUTTON = "button";
    private final EventAnalytics eventAnalytics;

    @Inject
    public RecordFinishAnalyticsImpl(EventAnalytics eventAnalytics) {
        this.eventAnalytics = eventAnalytics;
    }

    @Override
    public void editClickFirstButton(String networkType) {
        // The network type is stored under button, not under a network key. For example,
        // editClickFirstButton("wifi") sends edit_click_first_button with {button=wifi}.
        Map<String, String> recordFinishMap = new HashMap<>(1);
        recordFinishMap.put(KEY_BUTTON, networkType);
        eventAnalytics.onEvent(EDIT_CLICK_FIRST_BUTTON, recordFinishMap);
    }

    @Override
    public void editClickButton(String networkType) {
        Map<String, String> recordFinishMap = new HashMap<>(1);
        recordFinishMap.put(KEY_BUTTON, networkType);
        eventAnalytics.onEvent(EDIT_CLICK_BUTTON, recordFinishMap);
    }

    @Override
    public void editClickFinish() {
        eventAnalytics.onEvent(EDIT_CLICK_FINISH);
    }

    @Override
    public void editClickBack() {
        eventAnalytics.onEvent(EDIT_CLICK_BACK);
    }

    @Override
    public void editClickMenu(String type) {
        Map<String, String> recordFinishMap = new HashMap<>(1);
        recordFinishMap.put(KEY_BUTTON, type);
        eventAnalytics.onEvent(EDIT_CLICK_MENU, recordFinishMap);
    }
}
