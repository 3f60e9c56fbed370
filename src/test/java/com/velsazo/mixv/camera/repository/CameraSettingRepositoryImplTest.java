/*
 * Checks that CameraSettingRepositoryImpl stores the camera facing flag and the effect filter
 * index in the SharedPreferences it is given. Values saved by one instance are read back by a
 * second instance built on the same preferences.
 */
package com.velsazo.mixv.camera.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.velsazo.mixv.camera.repository.impl.CameraSettingRepositoryImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CameraSettingRepositoryImplTest {

    @Test
    public void keepsCameraFacingAndFilterAcrossInstances() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication()
                .getSharedPreferences("default", Context.MODE_PRIVATE);
        CameraSettingRepository repository = new CameraSettingRepositoryImpl(prefs);
        // Before anything is saved, the repository reports the back camera and filter index 6.
        assertFalse(repository.getIsFrontCamera());
        assertEquals(6, repository.getEffectFilterIndex());

        repository.saveIsFrontCamera(true);
        repository.saveEffectFilterIndex(2);

        // A second instance over the same preferences object can only see the new values if they
        // were written to storage.
        CameraSettingRepository reopened = new CameraSettingRepositoryImpl(prefs);
        assertTrue(reopened.getIsFrontCamera());
        assertEquals(2, reopened.getEffectFilterIndex());
    }
}
