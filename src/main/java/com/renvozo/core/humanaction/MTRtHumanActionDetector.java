/*
 * Wraps a human-action detector from the stmobile library behind a license check. The constructor
 * reads a license from assets and validates a cached activation code, or generates and caches a
 * new one. Only if that succeeds does it create the native detector. Without it every method sees
 * a null detector: loadModel returns false, detect returns null, and releaseMemory does nothing.
 * loadModel creates the native instance from a model path, detect runs it on an image buffer, and
 * releaseMemory destroys it.
 */
package com.renvozo.core.humanaction;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.sensetime.stmobile.STHumanAction;
import com.sensetime.stmobile.STMobileAuthentificationNative;
import com.sensetime.stmobile.STMobileHumanActionNative;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class MTRtHumanActionDetector {
  private static final String TAG = "lier";

  /**
   * Stays null when the license check fails. It is not cleared after releaseMemory.
   */
  STMobileHumanActionNative mDetector = null;
  private static final String LICENSE_NAME = "libHADetector.bundle/SenseME.lic";

  /**
   * Name of the private SharedPreferences file that keeps the activation code between runs.
   */
  private static final String PREF_ACTIVATE_CODE_FILE = "activate_code_file";

  private static final String PREF_ACTIVATE_CODE = "activate_code";

  public MTRtHumanActionDetector(Context context) {
    if ( checkLicense(context) ) {
      mDetector = new STMobileHumanActionNative();
    }
  }

  public boolean loadModel( String modelPath ) {
    if ( mDetector == null ) {
      return false;
    }

    // The numeric argument is passed to the library unchanged. Any nonzero return code is logged
    // and reported as false.
    int iRet = mDetector.createInstance(modelPath, 131568);
    if (0 != iRet) {
      Log.e(TAG, "ERROR: MTRtHumanActionDetector loadModel failed: iRet = " + iRet);
      return false;
    }

    return true;
  }

  public STHumanAction detect( byte[] imageData,int imageFormat, int height, int width, int orientation ) {
    if ( mDetector != null ) {
      // The height comes before the width, matching the argument order of humanActionDetect.
      return mDetector.humanActionDetect(imageData, imageFormat, 2031104L, height, width, orientation);
    } else {
      return null;
    }
  }


  public void releaseMemory() {
    if( mDetector != null ) {
      mDetector.destroyInstance();
    }
  }

  /**
   * Reads the whole license asset, then accepts a stored activation code that the library
   * validates (return 0). Otherwise it generates a new code from the license and persists it. If
   * the asset cannot be read, the IOException is only printed and the empty content leads to
   * false.
   */
  private static boolean checkLicense( final Context context ) {
    StringBuilder licContent =  new StringBuilder();
    BufferedReader br = null;
    InputStreamReader isr = null;

    try {
      isr = new InputStreamReader(context.getResources().getAssets().open(LICENSE_NAME));
      br = new BufferedReader(isr);
      String line;
      while ((line = br.readLine()) != null) {
        // Each line is re-terminated with a newline, so the buffer passed to the library keeps its
        // line structure.
        licContent.append(line);
        licContent.append("\n");
      }

    } catch (IOException e) {
      e.printStackTrace();
    } finally {
      if (isr != null) {
        try {
          isr.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
      if (br != null) {
        try {
          br.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }

    // An empty license means the asset was missing, unreadable or blank, and no activation is
    // attempted.
    if (licContent.toString().length() == 0) {
      Log.e(TAG, "read license data error");
      return false;
    }

    String license = licContent.toString();

    SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences(PREF_ACTIVATE_CODE_FILE, Context.MODE_PRIVATE);
    String activeCode = sharedPreferences.getString(PREF_ACTIVATE_CODE, null);

    Integer errorCode = new Integer(-1);
    // A null stored code, as on first run, skips validation and goes straight to generation.
    if ( activeCode != null && STMobileAuthentificationNative.checkActiveCodeFromBuffer(context.getApplicationContext(), license, license.length(), activeCode, activeCode.length()) == 0) {
      Log.i(TAG, "activeCode: valid");
      return true;
    }

    Log.e(TAG, "activeCode: " + (activeCode == null));

    activeCode = STMobileAuthentificationNative.generateActiveCodeFromBuffer(context.getApplicationContext(), license, license.length());
    if ( activeCode != null && activeCode.length() > 0) {
      SharedPreferences.Editor editor = sharedPreferences.edit();
      editor.putString(PREF_ACTIVATE_CODE, activeCode);
      // commit() writes synchronously, so a detector constructed next will find the new code
      // already stored.
      editor.commit();
      return true;
    }

    Log.e(TAG, "generate license error: " + errorCode);
    return false;
  }
}
