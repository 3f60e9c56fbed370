/*
 * Playback controls that a player layout calls on user action: play state, plus a seek split into
 * begin, move and end steps.
 */
package com.velsazo.mixv.editor.wiget.player;

public interface ControllableVideoPlayer {

    void play();

    void pause();

    boolean isPlaying();

    void changePlayState();

    void touchSeekBegin();

    /**
     * 触摸到seekbar，seek到新进度
     * @param curProgress 传入当前progress
     * @param max 传入最大进度
     */
    void touchSeekTo(int curProgress, int max);

    void touchSeekEnd();
}
