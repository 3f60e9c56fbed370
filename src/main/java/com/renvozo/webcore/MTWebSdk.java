/*
 * Chooses and starts the web core, either the X5 core of TBS or the system WebView.
 * initEnvironment must run first: it gives HelperFactory the context and registers the crash
 * handler, the TBS log client and the download listener. It then fetches a fresh policy when the
 * stored expiry has passed, or applies the stored core directly. A policy is saved to storage and
 * always applied from storage. X5 initialisation falls back to the system core when the installed
 * core version crashed before or matches the server regex, and uploads any crash message stored
 * earlier.
 */
package com.renvozo.webcore;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;

import com.renvozo.webcore.MTWebConst.WebType;
import com.renvozo.webcore.http.HttpsClient;
import com.renvozo.webcore.http.Request;
import com.renvozo.webcore.log.LOG;
import com.renvozo.webcore.log.Logger;
import com.renvozo.webcore.policy.HelperFactory;
import com.renvozo.webcore.policy.StorageHelper;
import com.renvozo.webcore.utils.TbsUtils;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsListener;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.utils.TbsLogClient;

import java.lang.reflect.Field;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

@SuppressWarnings("WeakerAccess")
public class MTWebSdk {

  /**
   * Core chosen last by initEnvironmentWithType; TBS until a choice is made.
   */
  private static WebType WEB_USE_TYPE = WebType.TBS;

  /**
   * Set by every forceWebCore call, including the automatic fallbacks to the system core during X5
   * initialisation; once set, reloadWebPolicy ignores stored policy changes.
   */
  private static volatile boolean isUserForceWebCore = false;

  /**
   * uploadLastCrashMessage copies this into a local first, so the reference it checks for null is
   * the one it calls even if clearAnalytics runs meanwhile.
   */
  protected static Analytics ANALYTICS = null;

  /**
   * System property that points the policy request at another address (a local server in runs and
   * tests).
   */
  public static final String POLICY_URL_PROPERTY = "webcore.policy.url";

  /**
   * Enables or disables debug log printing.
   *
   * @param enable Is enable print.
   * @return success or fail.
   */
  public static boolean setDebugPrintEnable(boolean enable) {
    return Logger.setPrintDebugEnable(enable);
  }

  /**
   * Sets the receiver of reported events.
   *
   * @param analytics event receiver.
   */
  public static void setAnalytics(Analytics analytics) {
    ANALYTICS = analytics;
  }

  public static void clearAnalytics() {
    ANALYTICS = null;
  }

  /**
   * You must invoke this method before use it.
   *
   * @param appContext context, its application context is used.
   */
  public static void initEnvironment(Context appContext) {
    initEnvironment(appContext, null);
  }

  /**
   * You must invoke this method before use it.
   *
   * @param appContext context, its application context is used.
   * @param callback loading process listener
   */
  public static void initEnvironment(Context appContext, MTInitCallback callback) {

    final Context applicationContext = appContext.getApplicationContext();
    // The context goes into HelperFactory before the crash handler is registered, because that
    // handler looks it up there when it records a crash.
    HelperFactory.contextHolder(applicationContext);
    // catch tbs crash exception.
    UncaughtExceptionHandler.register();
    QbSdk.setTbsLogClient(new TbsLog(applicationContext));
    QbSdk.setTbsListener(new TbsDownloadListener(callback));

    StorageHelper storage = HelperFactory.getStorage();
    long ttl = storage.getExpireTime();

    final long now = System.currentTimeMillis();
    // The stored expiry is compared with wall-clock milliseconds: an expiry of 1000 against a now
    // of 2000 triggers a new policy request, while an expiry still ahead applies the stored core
    // without asking.
    if (ttl < now) {
      // request immediately if time to live been timeout.
      requestPolicy(applicationContext, callback);
    } else {
      loadWebViewCoreByStorage(applicationContext, callback);
    }
  }

  /**
   * Upper-cases the stored core name and maps it to a WebType; a null name, an unknown name or any
   * other failure is logged and falls back to TBS.
   */
  private static void loadWebViewCoreByStorage(Context context, MTInitCallback callback) {
    StorageHelper storage = HelperFactory.getStorage();
    String curCore = storage.getCore();

    WebType webType;
    try {
      webType = WebType.valueOf(curCore.toUpperCase());
    } catch (Throwable e) {
      webType = WebType.TBS;
      LOG.error(e);
    }
    initEnvironmentWithType(context, webType, callback);
  }

  /**
   * Force mt webview using which core.
   *
   * @param appContext application context.
   * @param webType force use which core.
   */
  public static void forceWebCore(final Context appContext, WebType webType) {
    // The flag is set before switching, so reloadWebPolicy no longer overrides this choice; no
    // callback is passed, so nobody is told when the forced core is ready.
    isUserForceWebCore = true;
    LOG.info("Force %s view.", webType.name());
    initEnvironmentWithType(appContext, webType, null);
  }

  protected static void initEnvironmentWithType(final Context context, WebType web,
      MTInitCallback callback) {
    // The type is recorded before any initialisation, so getCurUseWeb reports it even while X5 is
    // still loading; a value other than SYSTEM or TBS is only recorded.
    WEB_USE_TYPE = web;
    if (WEB_USE_TYPE == WebType.SYSTEM) {
      // For the system core the callback gets false at once, since no X5 view is being
      // initialised.
      QbSdk.forceSysWebView();
      if (null != callback) {
        callback.onViewInitFinished(false);
      }
    } else if (WEB_USE_TYPE == WebType.TBS) {
      // Clears an earlier force to the system view, so a later policy can switch from SYSTEM back
      // to TBS.
      QbSdk.unForceSysWebView();
      initX5Environment(context, callback);
    }
  }

  /**
   * initial x5 core. Falls back to the system core if the current x5 core version crashed before
   * or is disabled by the server policy.
   *
   * @param context application context
   */
  private static void initX5Environment(final Context context, final MTInitCallback callback) {
    // QbSdk calls both methods later; the callback only hears the view result, not the fallbacks
    // that onCoreInitFinished may decide.
    QbSdk.initX5Environment(context, new QbSdk.PreInitCallback() {
      @Override
      public void onCoreInitFinished() {
        // 获取共享内核的应用包名
        String stringPkgName = getShareCoreAppPackage(context);
        LOG.debug((stringPkgName == null) ? "" : stringPkgName);
        StorageHelper storage = HelperFactory.getStorage();
        int tbsCrashVer = storage.getCrashCoreVersion();
        LOG.debug("tbs crash version : " + String.valueOf(tbsCrashVer));
        // A stored crash version of 0 means none is recorded. If the installed core is the one
        // that crashed, the system view is forced and the regex check is skipped. A different
        // installed version means the core changed, so the record is cleared.
        if (0 != tbsCrashVer) {
          if (getTbsCoreVersion(context) == tbsCrashVer) {
            // 已记录的错误tbs版本
            // 禁用tbs内核，使用系统webview
            forceWebCore(context, WebType.SYSTEM);
            LOG.warn("Disable crash core !");
            return;
          } else {
            // 清理已记录的崩溃内核版本
            storage.saveCrashCoreVersion(0);
          }
        }
        // A missing regex becomes the empty pattern, which matches only an empty string and so
        // never disables a numeric version; a regex such as 4.* would match version 45000 and
        // force the system view.
        String tbsCoreRegx = storage.getTbsCoreRegx();
        if (tbsCoreRegx == null) {
          tbsCoreRegx = "";
        }
        LOG.debug("tbs core version:[%s], regx:[%s]",
            String.valueOf(getTbsCoreVersion(context)),
            tbsCoreRegx);
        Pattern pattern = Pattern.compile(tbsCoreRegx);
        String curTbsCoreVer = String.valueOf(getTbsCoreVersion(context));
        Matcher m = pattern.matcher(curTbsCoreVer);
        if (m.matches()) {
          forceWebCore(context, WebType.SYSTEM);
          LOG.warn("Server disable current core version !");
        }
      }

      @Override
      public void onViewInitFinished(boolean result) {
        LOG.debug("x5 view init result : " + result);

        if (null != callback) {
          callback.onViewInitFinished(result);
        }
      }
    });

    // Runs on the handler thread once X5 initialisation has been started, sending any message
    // UncaughtExceptionHandler stored during an earlier crash.
    HelperFactory.getHandlerThread().post(new Runnable() {
      @Override
      public void run() {
        uploadLastCrashMessage();
      }
    });
  }

  /**
   * Returns the core_packagename property, or an empty string when the core info properties are
   * missing or empty; the default given to getProperty keeps the result non-null.
   */
  protected static String getShareCoreAppPackage(Context context) {
    Properties cINfo = TbsUtils.readCoreInfoProperties(context);
    if ((cINfo != null) && (!cINfo.isEmpty())) {
      String coreOwner = cINfo.getProperty("core_packagename", "");
      return coreOwner;
    } else {
      return "";
    }
  }

  private static void onPolicyRequestError(Context context, MTInitCallback callback) {
    // A failed request only starts TBS when no core has been initialised yet; otherwise the
    // current setup stays as it is.
    if (!QbSdk.isTbsCoreInited()) {
      // if request error & tbs not init, here we init app.
      initEnvironmentWithType(context, WebType.TBS, callback);
    }
  }

  /**
   * report from crash handler.
   */
  private static void uploadLastCrashMessage() {
    StorageHelper hp = HelperFactory.getStorage();
    String msg = hp.getCrashMessage();
    // The message is cleared only after it was tracked, so with no Analytics set it stays stored
    // for a later initialisation.
    if (!TextUtils.isEmpty(msg)) {
      Analytics analytics = ANALYTICS;
      if (null != analytics) {
        analytics.track("TBS_CRASH", msg);

        hp.clearCrashMessage();
      }
    }
  }

  private static void requestPolicy(final Context context, final MTInitCallback callback) {
    // Android does not allow network calls on the main thread, so a call from there is posted to
    // the handler thread; from any other thread the request runs synchronously in the caller.
    if (Looper.getMainLooper() != Looper.myLooper()) {
      executeRequest(context, callback);
    } else {
      HelperFactory.getHandlerThread().post(new Runnable() {
        @Override
        public void run() {
          executeRequest(context, callback);
        }
      });
    }
  }

  protected static boolean executeRequest(Context context, MTInitCallback callback) {
    String appPackage = context.getPackageName();

    HttpsClient client = HttpsClient.newClient();
    // The address can be replaced through the system property; the query carries the package name,
    // app version code, SDK version and API level.
    Request request = new Request.Builder(
        System.getProperty(POLICY_URL_PROPERTY, "https://policy.example/webview/strategy"))
        .appendParams("app", appPackage)
        .appendParams("app_version", getAppVersion(context))
        .appendParams("sdk_version", MTWebSdk.getSDKVersionName())
        .appendParams("android_version", String.valueOf(Build.VERSION.SDK_INT))
        .build();

    LOG.debug("Policy url: %s", request.buildFullUrl());

    // Every failure from here on ends in onPolicyRequestError and a false result: a non-200 code,
    // an empty body, a missing JSON key, a package mismatch, or a failure while applying the core.
    try {
      String res = client.execute(request);
      if (client.getResponseCode() != 200) {
        throw new Exception("Response code is not Ok! " + client.getResponseCode());
      }

      if (TextUtils.isEmpty(res)) {
        throw new Exception("Response is empty or null!");
      }

      LOG.debug("response : %s ", res);
      JSONObject resJson = new JSONObject(res);

      JSONObject dataJson = resJson.getJSONObject("Data");
      String inApp = dataJson.getString("App");
      // The Data object must name this app, compared ignoring case, so a policy meant for another
      // package is rejected before anything is saved.
      if (!appPackage.equalsIgnoreCase(inApp)) {
        throw new Exception(
            "Server return wrong app policy! " + inApp + " != " + appPackage);
      }

      StorageHelper storage = HelperFactory.getStorage();
      // Values are saved one at a time, so if a later key is missing, the values before it stay
      // saved while the request still counts as failed.
      storage.saveRatio((float) dataJson.getDouble("ReportRatio"));
      storage.saveTTL(dataJson.getInt("Ttl"));
      storage.saveWebCore(dataJson.getString("Core").toUpperCase());
      storage.saveTbsCoreVersionRegx(dataJson.getString("TBSVersion"));

      // The core is applied from storage rather than from the response, so the same parsing and
      // TBS fallback as a start without a request applies.
      loadWebViewCoreByStorage(context, callback);
      LOG.info("get policy success.");
      return true;
    } catch (Throwable e) {
      LOG.error(e);

      onPolicyRequestError(context, callback);
      return false;
    }
  }

  /**
   * Switches to the stored core only when no core was forced and the stored name differs from the
   * current type, compared ignoring case.
   */
  private static void reloadWebPolicy(Context context) {
    StorageHelper storage = HelperFactory.getStorage();
    if (!isUserForceWebCore) {
      String core = storage.getCore();
      String curCore = getCurUseWeb().name().toUpperCase();
      if (!curCore.equalsIgnoreCase(core)) {
        // use new policy
        initEnvironmentWithType(context, WebType.valueOf(core), null);
      }
    }
  }

  /**
   * Returns the app's versionCode as text, or "-1" when the package cannot be found.
   */
  protected static String getAppVersion(Context context) {
    try {
      String pkName = context.getPackageName();
      return String.valueOf(context.getPackageManager().getPackageInfo(pkName, 0).versionCode);
    } catch (PackageManager.NameNotFoundException e) {
    }
    return "-1";
  }

  public static WebType getCurUseWeb() {
    return WEB_USE_TYPE;
  }

  /**
   * @return MTWebview sdk version code.
   */
  public static String getSDKVersionName() {
    return MTWebcoreVersion.getVersion();
  }

  /**
   * Reads BuildConfig.TBS_SDK_VERSION by reflection and returns the text "null" when the field is
   * absent or cannot be read.
   */
  public static String getTBSVersion(Context context) {
    String tbsSdkVer = "null";
    try {
      Field field = BuildConfig.class.getField("TBS_SDK_VERSION");
      field.setAccessible(true);
      tbsSdkVer = (String) field.get(null);
    } catch (Throwable ignored) {
    }

    return tbsSdkVer;
  }

  public static int getTbsCoreVersion(Context context) {
    return WebView.getTbsCoreVersion(context);
  }

  /**
   * Routes TBS log output into LOG: info lines go only to LOG at debug level, the other levels
   * reach the base client first, and the two write methods are overridden with empty bodies.
   */
  private static class TbsLog extends TbsLogClient {

    public TbsLog(Context context) {
      super(context);
    }

    @Override
    public void i(String s, String s1) {
      LOG.debug("tbs_i: %s %s", s, s1);
    }

    @Override
    public void w(String s, String s1) {
      super.w(s, s1);
      LOG.debug("tbs_w: %s %s", s, s1);
    }

    @Override
    public void e(String s, String s1) {
      super.e(s, s1);
      LOG.error("tbs_e: %s %s", s, s1);
    }

    @Override
    public void d(String s, String s1) {
      super.d(s, s1);
      LOG.debug("tbs_d: %s %s", s, s1);
    }

    @Override
    public void v(String s, String s1) {
      super.v(s, s1);
      LOG.debug("tbs_v: %s %s", s, s1);
    }

    @Override
    public void writeLogToDisk() {

    }

    @Override
    public void writeLog(String s) {

    }
  }

  /**
   * Turns TBS download events into MTInitCallback calls: progress reports (false, progress) and a
   * finished install reports (true, 100), while a finished download is only logged.
   */
  private static class TbsDownloadListener implements TbsListener {

    private MTInitCallback callback;

    public TbsDownloadListener(MTInitCallback callback) {
      this.callback = callback;
    }

    @Override
    public void onDownloadFinish(int i) {
      LOG.info("tbs download finish.");
    }

    @Override
    public void onInstallFinish(int i) {
      LOG.info("tbs install finish. You can restart now.");

      if (null != callback) {
        callback.onCoreDownloading(true, 100);
      }
    }

    @Override
    public void onDownloadProgress(int i) {
      LOG.debug("download progress : %d ", i);

      if (null != callback) {
        callback.onCoreDownloading(false, i);
      }
    }
  }
}
