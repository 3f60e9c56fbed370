/*
 * Callbacks for video recording: start, stop and cancel, deleting the top video, and changing the
 * section count or the total length in milliseconds.
 */
package com.velsazo.mixv.camera.listener;

public interface VideoRecordListener {
    void onStartTakeVideo();

    void onStopTakeVideo();

    void onDeleteTopVideoClick();

    void onSwitchVideoSectionCount(int durationCnt);

    void onSwitchVideoTotalLength(long totalMS);

    void onCancelTakeVideo();

}
