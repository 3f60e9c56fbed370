/*
 * Checks that a second stop on a started back-facing GPUImageVideoCamera returns rather than
 * blocking. A back camera is registered with ShadowCamera, and the camera is started and stopped
 * once.
 */
package com.renvozo.gpuimagex;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.hardware.Camera;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GPUImageVideoCameraTest {

    @Test
    public void aSecondStopReturns() throws Exception {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        final GPUImageVideoCamera camera = new GPUImageVideoCamera(GPUImageVideoCamera.CameraPosition.Back);
        assertTrue(camera.start());
        camera.stop();

        // The second stop runs on a daemon thread so that a hang fails the test after ten seconds
        // without keeping the JVM alive.
        Thread secondStop = new Thread(camera::stop);
        secondStop.setDaemon(true);
        secondStop.start();
        secondStop.join(10000);

        assertFalse(secondStop.isAlive());
    }
}
