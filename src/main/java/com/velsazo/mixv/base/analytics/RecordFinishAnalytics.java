/*
 * Events for editor buttons. Two methods take a network type, finish and back take nothing, and
 * editClickMenu takes a type string. The VALUE_TYPE_ constants are fixed strings declared here as
 * shared values.
 */
package com.velsazo.mixv.base.analytics;

public interface RecordFinishAnalytics {
    String VALUE_TYPE_EDIT_CLICK_FINISH = "完成";
    String VALUE_TYPE_EDIT_CLICK_BACK = "返回";
    String VALUE_TYPE_EDIT_CLICK_SECTION_CLIP = "分段剪辑";
    String VALUE_TYPE_EDIT_CLICK_TEXT = "text";
    String VALUE_TYPE_EDIT_CLICK_STICKER = "贴纸";
    String VALUE_TYPE_EDIT_CLICK_MUSIC = "音乐";
    String VALUE_TYPE_EDIT_CLICK_ADJUST = "增强";

    void editClickFirstButton(String networkType);
    void editClickButton(String networkType);
    void editClickFinish();
    void editClickBack();
    void editClickMenu(String type);
}
