/*
 * Stores the front-camera flag and the chosen filter index in the SharedPreferences instance
 * injected under the name "default", and reads back fixed defaults for keys that were never
 * written.
 */
package com.velsazo.mixv.camera.repository.impl;

import android.content.SharedPreferences;

import com.velsazo.mixv.camera.repository.CameraSettingRepository;

import javax.inject.Inject;
import javax.inject.Named;

public class CameraSettingRepositoryImpl implements CameraSettingRepository {
    private static final String CAMERA_KEY_IS_FRONT_CAMERA = "camera_key_is_front_camera";
    private static final String CAMERA_KEY_FILTER = "camera_key_filter";

    private SharedPreferences sharedPreferences;

    @Inject
    public CameraSettingRepositoryImpl(@Named("default") SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }

    @Override
    public void saveIsFrontCamera(boolean isFrontCamera) {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so an immediate getIsFrontCamera already sees the new value.
        sharedPreferences.edit().putBoolean(CAMERA_KEY_IS_FRONT_CAMERA, isFrontCamera).apply();

    }

    @Override
    public boolean getIsFrontCamera() {
        return sharedPreferences.getBoolean(CAMERA_KEY_IS_FRONT_CAMERA, false);
    }

    @Override
    public void saveEffectFilterIndex(int index) {
        sharedPreferences.edit().putInt(CAMERA_KEY_FILTER, index).apply();
    }

    @Override
    public int getEffectFilterIndex() {
        // Returns 6 until an index has been saved, just as getIsFrontCamera returns false until a
        // value has been saved.
        return sharedPreferences.getInt(CAMERA_KEY_FILTER,6);
    }
}
