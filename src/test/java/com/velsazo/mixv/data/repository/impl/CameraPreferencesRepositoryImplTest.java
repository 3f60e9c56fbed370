/*
 * Checks that CameraPreferencesRepositoryImpl writes each saved setting to the SharedPreferences
 * it wraps. A second instance over the same preferences must read the settings back through its
 * LiveData getters. Settings that were never saved must report their defaults, and clear must
 * return saved settings to those defaults.
 */
package com.velsazo.mixv.data.repository.impl;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.velsazo.mixv.data.repository.CameraPreferencesRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CameraPreferencesRepositoryImplTest {

    /**
     * JUnit builds a new test instance for each test, so this field is fetched again for each of
     * the two tests.
     */
    private final SharedPreferences prefs = RuntimeEnvironment.getApplication()
            .getSharedPreferences("default", Context.MODE_PRIVATE);

    @Test
    public void keepsWhatIsSetAcrossInstances() {
        CameraPreferencesRepository repository = new CameraPreferencesRepositoryImpl(prefs);
        repository.saveRecordSpeed(2.0f);
        repository.saveBeauty(false);
        repository.saveTotalLength(60L);
        repository.saveSectionCount(3);
        repository.saveVideoFrame(5);

        CameraPreferencesRepository reopened = new CameraPreferencesRepositoryImpl(prefs);
        // The tolerance is 0, so the stored speed must come back as exactly 2.0.
        assertEquals(2.0f, reopened.getRecordSpeed().getValue(), 0f);
        assertEquals(false, reopened.getBeauty().getValue());
        assertEquals(Long.valueOf(60L), reopened.getTotalLength().getValue());
        assertEquals(Integer.valueOf(3), reopened.getSectionCount().getValue());
        assertEquals(Integer.valueOf(5), reopened.getVideoFrame().getValue());
        // Untouched settings keep their defaults.
        assertEquals(true, reopened.getAvoidShake().getValue());
        assertEquals(Integer.valueOf(6), reopened.getFilter().getValue());
    }

    @Test
    public void clearBringsBackTheDefaults() {
        CameraPreferencesRepository repository = new CameraPreferencesRepositoryImpl(prefs);
        repository.saveBeauty(false);
        repository.saveRecordDelay(3000L);

        // clear runs on the first instance and the result is checked through a second one, so the
        // defaults must come from the cleared storage, not from fields of the first instance.
        repository.clear();

        CameraPreferencesRepository reopened = new CameraPreferencesRepositoryImpl(prefs);
        // After clear, beauty is on again and the record delay is back to 0, even though false and
        // 3000 were saved just before.
        assertEquals(true, reopened.getBeauty().getValue());
        assertEquals(Long.valueOf(0L), reopened.getRecordDelay().getValue());
    }
}
