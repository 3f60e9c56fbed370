/*
 * Gates entry to the camera on permissions: onCreate collects which of the three permissions are
 * not granted, goes straight to the camera when none are missing, and otherwise asks the system
 * for only those. onRequestPermissionsResult reports each answer to analytics and then opens the
 * camera whatever the answers were. gotoCamera finishes this activity, so going back from the
 * camera does not return here.
 */
package com.velsazo.mixv.home;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.velsazo.mixv.base.analytics.PermissionAnalytics;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import dagger.android.support.DaggerAppCompatActivity;

/**
 * Launcher: asks for the camera, microphone and storage permissions, reports the answers, then
 * opens the camera screen through its link.
 */
public class LauncherActivity extends DaggerAppCompatActivity {

  /**
   * onRequestPermissionsResult ignores results carrying any other request code.
   */
  private static final int REQUEST_PERMISSIONS = 1;
  private static final String VALUE_AGREE = "agree";
  private static final String VALUE_DISAGREE = "disagree";

  private static final String[] PERMISSIONS = {
      Manifest.permission.CAMERA,
      Manifest.permission.RECORD_AUDIO,
      Manifest.permission.WRITE_EXTERNAL_STORAGE
  };

  @Inject
  PermissionAnalytics permissionAnalytics;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    List<String> missing = new ArrayList<>();
    for (String permission : PERMISSIONS) {
      if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
        missing.add(permission);
      }
    }
    if (missing.isEmpty()) {
      gotoCamera();
    } else {
      // Only the missing permissions are requested, so analytics records answers just for those.
      ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), REQUEST_PERMISSIONS);
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                         @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    if (requestCode != REQUEST_PERMISSIONS) {
      return;
    }
    // Bounded by both arrays: when the request is interrupted, Android delivers empty arrays,
    // nothing is reported, and the camera still opens.
    for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
      String state = grantResults[i] == PackageManager.PERMISSION_GRANTED ? VALUE_AGREE : VALUE_DISAGREE;
      switch (permissions[i]) {
        case Manifest.permission.CAMERA:
          permissionAnalytics.authorizeCamera(state);
          break;
        case Manifest.permission.RECORD_AUDIO:
          permissionAnalytics.authorizeMicrophone(state);
          break;
        case Manifest.permission.WRITE_EXTERNAL_STORAGE:
          permissionAnalytics.authorizePhotolibrary(state);
          break;
        default:
          break;
      }
    }
    // The camera screen asks again for whatever is still missing.
    gotoCamera();
  }

  private void gotoCamera() {
    permissionAnalytics.authorizeEnterCamera();
    // The intent names no class; setPackage restricts its resolution to this app's own activities.
    Intent intent = new Intent();
    intent.setData(Uri.parse("https://app.example/camera"));
    intent.setPackage(getPackageName());
    startActivity(intent);
    // finish removes the launcher from the back stack.
    finish();
  }
}
