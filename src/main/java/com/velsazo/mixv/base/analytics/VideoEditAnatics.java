/*
 * Events for the video and music editors, chiefly the finish step. There, separate methods report
 * save time, encoding, resolution and fps, volumes, count, duration, file size, text style,
 * filter, music source and which features were used. Other methods cover the music selector and
 * the clip buttons.
 */
package com.velsazo.mixv.base.analytics;

public interface VideoEditAnatics {
    void musicEditFinish(boolean cut,boolean loop,boolean twistUsed);
    void videtEditClipButton(String button);
    void editSubtitleType(String type);
    void musicSelectorClipDuration(long duration);
    void musicSelectorAdd(int addTimes);
    void musicSelectorBack();
    void musicSelectorType(String type);
    void musicSelectorDuration(long duration);
    void videoEditFinishSaveTime(long saveTime);
    void videoEditFinishSaveEffect(String hardEncode);
    void videoEditFinishVideoType(int resolution,int fps);
    void videoEditFinishMusicVolume(float volume);
    void videoEditFinishCount(int count);
    void videoEditFinishDuration(long time);
    void videoEditFinishVideoFileSize(long volume);
    void videoEditFinishVideoVolume(float volume);
    void videoEditFinishText(boolean fontHide,String font,String color,String align);
    void videoEditFinishFilter(String videoFilterName);
    void videoEditFinishMusic(String musicFrom,String musicType);
    /**
     * Takes nine flags in a fixed order. Callers must match positions exactly, because all of them
     * are plain booleans and a swap still compiles.
     */
    void videoEditFinishSegConfig(boolean textUsed,boolean segmentFilterUsed,boolean cutVideoUsed,
                                  boolean segmentSpeedUsed,boolean segmentMicUsed,boolean hdVideoUsed,
                                  boolean filterUsed,boolean musicUsed,boolean twistUsed);
    void videoEditFinishShare();
    void videoEditMoveVideo();
    void videoEditSelectTransitionWithoutBubble();
    void videoEditSelectVideoWithoutBubble();
}
