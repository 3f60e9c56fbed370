/*
 * Checks that the launcher entry of the app's manifest resolves to LauncherActivity, that starting
 * it asks for camera, audio and storage permissions, and that granting them all starts
 * CameraActivity and finishes the launcher.
 */
package com.velsazo.mixv.home;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.velsazo.mixv.app.AnalyticsThread;
import com.velsazo.mixv.app.LocalServers;
import com.velsazo.mixv.camera.activity.CameraActivity;

import java.util.Arrays;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

  @BeforeClass
  public static void beforeTheApplicationStarts() {
    // Runs in @BeforeClass, before Robolectric creates the application for the first test, so the
    // call takes effect when the application starts.
    LocalServers.pointHere();
  }

  @After
  public void tearDown() throws Exception {
    // AnalyticsThread.awaitIdle is called after each test.
    AnalyticsThread.awaitIdle();
  }

  @Test
  public void asksForPermissionsThenLeadsToTheCameraScreen() {
    Application app = RuntimeEnvironment.getApplication();
    Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        .setPackage(app.getPackageName());
    // Resolving through the package manager checks the manifest's MAIN/LAUNCHER declaration
    // instead of only constructing the class.
    assertEquals(LauncherActivity.class.getName(),
        app.getPackageManager().resolveActivity(launch, 0).activityInfo.name);

    LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class, launch).setup().get();
    // setup() drives the activity through create, start and resume, and the permission request is
    // recorded during that lifecycle.
    ShadowActivity.PermissionsRequest asked = shadowOf(launcher).getLastRequestedPermission();
    assertEquals(Arrays.asList(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
        Manifest.permission.WRITE_EXTERNAL_STORAGE), Arrays.asList(asked.requestedPermissions));

    // Answers GRANTED for every requested permission, so the array length must match the request.
    int[] answers = new int[asked.requestedPermissions.length];
    Arrays.fill(answers, PackageManager.PERMISSION_GRANTED);
    // Passing the recorded request code back stands in for the system's permission dialog
    // returning.
    launcher.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, answers);

    Intent next = shadowOf(launcher).getNextStartedActivity();
    assertEquals(CameraActivity.class.getName(),
        app.getPackageManager().resolveActivity(next, 0).activityInfo.name);
    // The launcher finishes itself once it has started the camera screen.
    assertTrue(launcher.isFinishing());
  }
}
