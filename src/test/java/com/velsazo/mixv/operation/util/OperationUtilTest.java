/*
 * Checks OperationUtil.Companion.isNeedPop on fixed version strings, under a plain Application set
 * by @Config so that the app's own Application class is not created.
 */
package com.velsazo.mixv.operation.util;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Whether a push needs the upgrade dialog: the installed version (the manifest's 1.0.0) against
 * the version the push asks for.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OperationUtilTest {

  @Test
  public void onlyANewerWellFormedVersionNeedsTheUpgradeDialog() {
    Application app = RuntimeEnvironment.getApplication();
    // "1.2" counts as newer than 1.0.0 even though it has fewer parts.
    assertTrue(OperationUtil.Companion.isNeedPop(app, "1.2"));
    assertTrue(OperationUtil.Companion.isNeedPop(app, "1.0.1"));
    assertFalse(OperationUtil.Companion.isNeedPop(app, "1.0.0"));
    assertFalse(OperationUtil.Companion.isNeedPop(app, "0.9.9"));
    // "2.0." would be newer by its leading 2, yet it gives false, so the trailing dot alone keeps
    // the dialog away.
    assertFalse(OperationUtil.Companion.isNeedPop(app, "2.0."));
    assertFalse(OperationUtil.Companion.isNeedPop(app, ""));
  }
}
