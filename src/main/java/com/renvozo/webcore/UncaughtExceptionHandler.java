/*
 * Records crashes whose root cause has a stack frame in a TBS package, then hands every crash to
 * the previously installed default handler. register wraps the current default handler, so a
 * handler set before it still runs afterwards. The stored JSON message holds the core version,
 * error text, SDK version and core owner, and MTWebSdk uploads it to Analytics on a later X5
 * initialisation.
 */
package com.renvozo.webcore;

import android.content.Context;

import com.renvozo.crash.fingerprint.CrashFingerprint;
import com.renvozo.webcore.log.LOG;
import com.renvozo.webcore.policy.HelperFactory;
import com.renvozo.webcore.policy.StorageHelper;

import org.json.JSONObject;

public class UncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {

  public static void register() {
    Thread.UncaughtExceptionHandler mainHandler = Thread.getDefaultUncaughtExceptionHandler();
    Thread.setDefaultUncaughtExceptionHandler(new UncaughtExceptionHandler(mainHandler));
  }

  protected static final String EVENT_TBS_CRASH = "TBS_CRASH";

  private static final String PROPER_TBS_CORE_VERSION = "TBS_CORE_VERSION";
  private static final String PROPER_TBS_ERROR_MESSAGE = "TBS_ERROR_MESSAGE";
  private static final String PROPER_TBS_SDK_VERSION = "TBS_SDK_VERSION";
  private static final String PROPER_TBS_CORE_OWNER = "TBS_CORE_OWNER";

  private final static String[] TBS_PKG_ARRAY = new String[] {
      "com.tencent.tbs", "com.tencent.smtt"
  };

  private Thread.UncaughtExceptionHandler mOriginHandler;

  public UncaughtExceptionHandler(Thread.UncaughtExceptionHandler originHandler) {
    mOriginHandler = originHandler;
  }

  @Override
  public void uncaughtException(Thread t, Throwable e) {
    // The fingerprinted throwable replaces e and is what the original handler receives.
    e = CrashFingerprint.fingerprint(this, e);

    Throwable rootCase = e;
    Throwable tempCase;
    // Follows getCause to the innermost throwable; only its stack is checked for TBS frames.
    while ((tempCase = rootCase.getCause()) != null) {
      rootCase = tempCase;
    }

    boolean hasTbsError = false;
    StackTraceElement[] array = rootCase.getStackTrace();
    if (array != null) {
      for (StackTraceElement ste : array) {
        String cn = ste.getClassName();
        if (cn != null && !cn.isEmpty()) {
          // A frame counts when its class name starts with either prefix in TBS_PKG_ARRAY; both
          // loops stop at the first match.
          for (String PKG : TBS_PKG_ARRAY) {
            if (cn.startsWith(PKG)) {
              hasTbsError = true;
              break;
            }
          }
          if (hasTbsError) {
            break;
          }
        }
      }
    }
    LOG.debug("find error: tbs[%s],error[%s]", hasTbsError, rootCase.toString());
    if (hasTbsError) {
      Context context = HelperFactory.getContext();
      StorageHelper hp = HelperFactory.getStorage();
      // Nothing is stored when HelperFactory returns no storage or no context.
      if (hp != null && context != null) {
        try {
          JSONObject json = new JSONObject();

          json.put(PROPER_TBS_CORE_VERSION,
              String.valueOf(MTWebSdk.getTbsCoreVersion(context)));
          json.put(PROPER_TBS_ERROR_MESSAGE, rootCase.toString());
          json.put(PROPER_TBS_SDK_VERSION, MTWebSdk.getTBSVersion(context));
          json.put(PROPER_TBS_CORE_OWNER, MTWebSdk.getShareCoreAppPackage(context));

          // Any failure while building or saving the message is ignored, so the original handler
          // below still runs.
          hp.saveCrashMessage(json.toString());
        } catch (Throwable ignored) {
        }
      }
    }

    // Forwards whenever a previous handler existed, whether or not a TBS frame was found.
    if (null != mOriginHandler) {
      mOriginHandler.uncaughtException(t, e);
    }
  }
}
