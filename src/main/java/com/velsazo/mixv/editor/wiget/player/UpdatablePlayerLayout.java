/*
 * Callback from a player to its control layout: play state as PLAYING or PAUSE, progress and total
 * time, and hooking up the controller.
 */
package com.velsazo.mixv.editor.wiget.player;

public interface UpdatablePlayerLayout {

    int PLAYING = 0;
    int PAUSE = 1;

    void changePlayStateTo(int state);

    void updateProgress(long cur, long total);

    void initPlayerController(ControllableVideoPlayer controllableVideoPlayer);
}
