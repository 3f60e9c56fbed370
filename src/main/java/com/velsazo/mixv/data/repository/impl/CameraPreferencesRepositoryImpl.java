/*
 * Backs each camera setting with a SharedPreferenceLiveData bound to one key of the injected
 * SharedPreferences, and creates all ten of these objects once in the constructor. Each save
 * method passes the value to its object's setValue. Each getter returns that same object, so all
 * observers of a setting share one instance and are notified through LiveData when a value is
 * saved here. clear does not go through these objects; it empties the underlying SharedPreferences
 * directly.
 */
package com.velsazo.mixv.data.repository.impl;

import android.arch.lifecycle.LiveData;
import android.content.SharedPreferences;

import com.velsazo.mixv.data.livedata.SharedPreferenceLiveData;
import com.velsazo.mixv.data.repository.CameraPreferencesRepository;

import javax.inject.Inject;
import javax.inject.Named;

public class CameraPreferencesRepositoryImpl implements CameraPreferencesRepository {
    /**
     * Used directly only by clear; the other methods reach the preferences through the LiveData
     * fields.
     */
    private SharedPreferences sharedPreferences;

    /**
     * These key strings name the stored values. Renaming a key leaves the value saved under the
     * old name unread, so the setting starts again from the value given in the constructor.
     */
    private static final String CAMERA_KEY_RECORD_SPEED_VALUE = "camera_key_record_speed_value";
    private static final String CAMERA_KEY_RECORD_SPEED_NAME = "camera_key_record_speed_name";
    private static final String CAMERA_KEY_IS_BEAUTY = "camera_key_is_beauty";
    private static final String CAMERA_KEY_IS_FACE_LIFT = "camera_key_is_face_lift";
    private static final String CAMERA_KEY_IS_AVOID_SHAKE = "camera_key_is_avoid_shake";
    private static final String CAMERA_KEY_HAS_WATERMARK = "camera_key_has_watermark";
    private static final String CAMERA_KEY_TOTAL_LENGTH = "camera_key_total_length";
    private static final String CAMERA_KEY_SECTION_COUNT = "camera_key_section_count";
    private static final String CAMERA_KEY_FILTER = "camera_key_filter";
    private static final String CAMERA_KEY_VIDEO_FRAME = "camera_key_video_frame";
    private static final String CAMERA_KEY_RECORD_DELAY = "camera_key_record_delay";

    /**
     * Each setting has one long-lived LiveData. Getters return these fields directly, so
     * reassigning one after construction would leave existing observers on an object that no
     * longer receives saves.
     */
    private SharedPreferenceLiveData<Float> sharedPreferenceLiveDataSpeedValue;
    private SharedPreferenceLiveData<Boolean> sharedPreferenceLiveDataBeauty;
    private SharedPreferenceLiveData<Boolean> sharedPreferenceLiveDataFaceLift;
    private SharedPreferenceLiveData<Boolean> sharedPreferenceLiveDataAvoidShake;
    private SharedPreferenceLiveData<Boolean> sharedPreferenceLiveDataHasWatermark;
    private SharedPreferenceLiveData<Long> sharedPreferenceLiveDataTotalLength;
    private SharedPreferenceLiveData<Integer> sharedPreferenceLiveDataSectionCount;
    private SharedPreferenceLiveData<Integer> sharedPreferenceLiveDataFilter;
    private SharedPreferenceLiveData<Integer> sharedPreferenceLiveDataVideoFrame;
    private SharedPreferenceLiveData<Long> sharedPreferenceLiveDataRecordDelay;

    @Inject
    public CameraPreferencesRepositoryImpl(@Named("default") SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
        sharedPreferenceLiveDataSpeedValue = new SharedPreferenceLiveData<>(sharedPreferences, CAMERA_KEY_RECORD_SPEED_VALUE, 1.0f);
        sharedPreferenceLiveDataBeauty = new SharedPreferenceLiveData<>(sharedPreferences, CAMERA_KEY_IS_BEAUTY, true);
        sharedPreferenceLiveDataFaceLift = new SharedPreferenceLiveData<>(sharedPreferences, CAMERA_KEY_IS_FACE_LIFT, false);
        sharedPreferenceLiveDataAvoidShake = new SharedPreferenceLiveData<>(sharedPreferences, CAMERA_KEY_IS_AVOID_SHAKE, true);
        sharedPreferenceLiveDataHasWatermark = new SharedPreferenceLiveData<>(sharedPreferences, CAMERA_KEY_HAS_WATERMARK, true);

        sharedPreferenceLiveDataTotalLength = new SharedPreferenceLiveData<>(sharedPreferences, CAMERA_KEY_TOTAL_LENGTH, 10L);
        sharedPreferenceLiveDataSectionCount = new SharedPreferenceLiveData<>(sharedPreferences, CAMERA_KEY_SECTION_COUNT, 0);
        sharedPreferenceLiveDataFilter = new SharedPreferenceLiveData<>(sharedPreferences, CAMERA_KEY_FILTER, 6);
        sharedPreferenceLiveDataVideoFrame = new SharedPreferenceLiveData<>(sharedPreferences, CAMERA_KEY_VIDEO_FRAME, 3);
        sharedPreferenceLiveDataRecordDelay = new SharedPreferenceLiveData<>(sharedPreferences, CAMERA_KEY_RECORD_DELAY, 0L);
    }

    @Override
    public void saveRecordSpeed(float value) {
        // Saves through the same object that getRecordSpeed returns, so its observers are notified
        // by setValue. Every other save method follows this pattern for its own setting.
        sharedPreferenceLiveDataSpeedValue.setValue(value);
    }

    @Override
    public LiveData<Float> getRecordSpeed() {
        // Returns the field itself, not a new LiveData, so every caller observes one shared
        // object.
        return sharedPreferenceLiveDataSpeedValue;
    }

    @Override
    public void saveBeauty(boolean value) {
        sharedPreferenceLiveDataBeauty.setValue(value);
    }

    @Override
    public LiveData<Boolean> getBeauty() {
        return sharedPreferenceLiveDataBeauty;
    }

    @Override
    public void saveFaceLift(boolean value) {
        sharedPreferenceLiveDataFaceLift.setValue(value);
    }

    @Override
    public LiveData<Boolean> getFaceLift() {
        return sharedPreferenceLiveDataFaceLift;
    }

    @Override
    public void saveAvoidShake(boolean value) {
        sharedPreferenceLiveDataAvoidShake.setValue(value);
    }

    @Override
    public LiveData<Boolean> getAvoidShake() {
        return sharedPreferenceLiveDataAvoidShake;
    }

    @Override
    public void saveHasWaterMark(boolean value) {
        sharedPreferenceLiveDataHasWatermark.setValue(value);
    }

    @Override
    public LiveData<Boolean> getHasWaterMark() {
        return sharedPreferenceLiveDataHasWatermark;
    }

    @Override
    public void saveTotalLength(long length) {
        sharedPreferenceLiveDataTotalLength.setValue(length);
    }

    @Override
    public LiveData<Long> getTotalLength() {
        return sharedPreferenceLiveDataTotalLength;
    }

    @Override
    public void saveSectionCount(int count) {
        sharedPreferenceLiveDataSectionCount.setValue(count);
    }

    @Override
    public LiveData<Integer> getSectionCount() {
        return sharedPreferenceLiveDataSectionCount;
    }

    @Override
    public void saveFilter(int filterId) {
        sharedPreferenceLiveDataFilter.setValue(filterId);
    }

    @Override
    public LiveData<Integer> getFilter() {
        return sharedPreferenceLiveDataFilter;
    }

    @Override
    public void saveVideoFrame(int videoFrame) {
        sharedPreferenceLiveDataVideoFrame.setValue(videoFrame);
    }

    @Override
    public LiveData<Integer> getVideoFrame() {
        return sharedPreferenceLiveDataVideoFrame;
    }

    @Override
    public void saveRecordDelay(long delay) {
        sharedPreferenceLiveDataRecordDelay.setValue(delay);
    }

    @Override
    public LiveData<Long> getRecordDelay() {
        return sharedPreferenceLiveDataRecordDelay;
    }

    @Override
    public void clear() {
        // apply writes asynchronously and returns at once. clear removes every key in this
        // SharedPreferences, including keys that other code stores in the same preferences, not
        // only the camera keys above.
        sharedPreferences.edit().clear().apply();
    }
}
