/*
 * Callback contract through which camera controls report user choices to a host: camera, effect,
 * filter, frame, delay, beauty and avoid-shake switches, effect progress, and AR recording events.
 */
package com.velsazo.mixv.camera.listener;

import android.arch.lifecycle.LiveData;

import com.velsazo.mixv.effects.entities.EffectsEntity;

public interface CameraListener {
    void onSwitchCamera();

    void onSwitchEffect(EffectsEntity effect);

    void onEffectApply(EffectsEntity effect);


    void updateEffectPercent(EffectsEntity effect, int percent);

    /**
     * The only member that returns a value: a LiveData the caller can observe for avoid-shake
     * support.
     */
    LiveData<Boolean> isSupportAvoidShake();

    void onSwitchAvoidShake(boolean isOn);

    void onSwitchFilter(int filterPos);

    void onSwitchVideoFrame(int frameNum);

    void onSwitchRecordDelay(long delayMs);

    /**
     * isOn， 是否开启
     */
    void onSwitchBeauty(boolean isOn);

    void onSwitchFaceLift(boolean isOn);

    void clearEffect();

    void onNotifyArStarRecording();

    void onCancelArRecording();

    void onNotifyAr(String filePath, String key);

    void gotoFinishPage();
}
