/*
 * Contract for persisting the front-camera choice and the selected filter index.
 */
package com.velsazo.mixv.camera.repository;

public interface CameraSettingRepository {


    void saveIsFrontCamera(boolean isFrontCamera);

    boolean getIsFrontCamera();

    void saveEffectFilterIndex(int index);

    int getEffectFilterIndex();
}
