/*
 * Declares the camera recording settings as pairs of a save method and a getter that returns
 * LiveData, so callers observe a value instead of reading it once; there is also one argument-free
 * clear method.
 */
package com.velsazo.mixv.data.repository;

import android.arch.lifecycle.LiveData;

public interface CameraPreferencesRepository {
    void saveRecordSpeed(float value);
    LiveData<Float> getRecordSpeed();
    void saveBeauty(boolean value);
    LiveData<Boolean> getBeauty();
    void saveFaceLift(boolean value);
    LiveData<Boolean> getFaceLift();
    void saveAvoidShake(boolean value);
    LiveData<Boolean> getAvoidShake();
    void saveHasWaterMark(boolean value);
    LiveData<Boolean> getHasWaterMark();
    void saveTotalLength(long length);
    LiveData<Long> getTotalLength();
    void saveSectionCount(int count);
    LiveData<Integer> getSectionCount();
    void saveFilter(int filterId);
    LiveData<Integer> getFilter();
    void saveVideoFrame(int videoFrame);
    LiveData<Integer> getVideoFrame();
    void saveRecordDelay(long delay);
    LiveData<Long> getRecordDelay();
    void clear();
}
