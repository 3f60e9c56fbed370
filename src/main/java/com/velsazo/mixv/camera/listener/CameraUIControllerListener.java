/*
 * Callbacks a camera UI controller fires on button clicks and on screen rotation, which is given
 * in degrees.
 */
package com.velsazo.mixv.camera.listener;

public interface CameraUIControllerListener {
    void onRecordSettingClick();

    void onScreenRotate(int rotateDegree);

    void onMoreSwitch();

    void onSettingsClick();

    void onFinishVideosClick();

    void onSelectOtherVideoClick();
}
