/*
 * Extends the TBS WebView so every constructor hides both scroll bars and, when an X5 extension
 * exists, sends video parameters to it. Whether that extension exists is also how isSystemCore
 * tells the cores apart. The proxy methods pick one of three paths: reflection on a system
 * android.webkit.WebView, an application-wide route from API 19 on, or an X5 misc call on older
 * releases.
 */
package com.renvozo.webcore;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.renvozo.webcore.log.LOG;
import com.renvozo.webcore.utils.WebProxyUtils;
import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.WebView;

import java.util.Map;

/**
 * WebView with video, proxy and core helpers.
 */
@SuppressWarnings("WeakerAccess")
public class MTWebView extends WebView {

  public MTWebView(Context context) {
    this(context, null);
  }

  public MTWebView(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
    // Every constructor ends with initWebView, so the settings apply however the view is created.
    initWebView(context, attributeSet);
  }

  public MTWebView(Context context, AttributeSet attributeSet, int i) {
    super(context, attributeSet, i);
    initWebView(context, attributeSet);
  }

  public MTWebView(Context context, AttributeSet attributeSet, int i, boolean b) {
    super(context, attributeSet, i, b);
    initWebView(context, attributeSet);
  }

  public MTWebView(
      Context context, AttributeSet attributeSet, int i, Map<String, Object> map, boolean b) {
    super(context, attributeSet, i, map, b);
    initWebView(context, attributeSet);
  }

  /**
   * Sets a translucent window format. You can invoke this method in onCreate method.
   *
   * @param activity MTWebview host context.
   */
  public static void onActivityCreate(Activity activity) {
    activity.getWindow().setFormat(PixelFormat.TRANSLUCENT);
  }

  private void initWebView(Context context, AttributeSet attributeSet) {
    getView().setVerticalScrollBarEnabled(false);
    getView().setHorizontalScrollBarEnabled(false);

    settingX5Extension();
  }

  private void settingX5Extension() {
    IX5WebViewExtension extension = getX5WebViewExtension();
    // Without an X5 extension the system core is in use and no video settings are sent.
    if (extension == null) {
      return;
    }

    Bundle data = new Bundle();

    data.putInt("DefaultVideoScreen", 1);
    data.putBoolean("standardFullScreen", false); // true表示标准全屏， false表示X5全屏

    extension.invokeMiscMethod("setVideoParams", data);
  }

  /**
   * Sets http and https proxy.
   *
   * @param host host.
   * @param port port. If host is empty or port < 0, nothing is set.
   * @return set ok or set fail, not dispose if error.
   */
  public boolean setHttpProxy(String host, int port) {
    LOG.debug("set http proxy : " + host + ":" + port);
    // A null or empty host or a negative port fails before any path is tried; port 0 still passes.
    if (TextUtils.isEmpty(host) || (port < 0)) {
      LOG.error("http proxy is invalid: " + host + ":" + port);
      return false;
    }

    boolean result = true;
    try {
      // The reflection path needs both a missing X5 extension and a system WebView as the inner
      // view; a system core whose view is of another type falls through to the API level check.
      if (isSystemCore() && (getView() instanceof android.webkit.WebView)) {
        // system webview is OK, just reflection.
        android.webkit.WebView systemView = (android.webkit.WebView) getView();
        result = WebProxyUtils.setProxy(
            systemView,
            host,
            port,
            systemView.getContext().getApplicationContext().getApplicationInfo().className);
      } else if (Build.VERSION.SDK_INT >= 19) {
        // From API 19 on the proxy goes through the application context, whichever core is active.
        result = WebProxyUtils.setProxyKKPlus(getContext().getApplicationContext(), host, port,
            getContext().getApplicationInfo().className);
      } else {
        IX5WebViewExtension extensions = getX5WebViewExtension();
        if (null != extensions) {
          Bundle extra = new Bundle();
          // The X5 call takes a single host:port string, so host h and port 8080 give h:8080;
          // without an extension this path reports false.
          extra.putString("address", host + ":" + port);
          extensions.invokeMiscMethod("setHttpSystemProxy", extra);
        } else {
          result = false;
        }
      }
    } catch (Throwable e) {
      // Any exception on these paths is logged and reported as false rather than thrown.
      result = false;
      LOG.warn(e, "set tbs http proxy error!");
    }

    return result;
  }

  /**
   * revert after {@link #setHttpProxy(String, int)} used. revert http and https proxy.
   *
   * @return revert ok or revert fail. not dispose if error.
   */
  public boolean revertHttpProxy() {
    boolean result = true;
    try {
      // Uses the same three-way choice as setHttpProxy, so it reaches the path the set call used
      // only under the same core and API level.
      if (isSystemCore() && (getView() instanceof android.webkit.WebView)) {
        // system webview is OK, just reflection.
        result = WebProxyUtils.revertBackProxy(
            (android.webkit.WebView) getView(),
            ((android.webkit.WebView) getView()).getContext()
                .getApplicationContext()
                .getApplicationInfo().className);
      } else if (Build.VERSION.SDK_INT >= 19) {
        result = WebProxyUtils.revertProxyKKPlus(getContext().getApplicationContext(),
            getContext().getApplicationContext().getApplicationInfo().className);
      } else {
        IX5WebViewExtension extensions = getX5WebViewExtension();
        if (null != extensions) {
          Bundle extra = new Bundle();
          // The X5 path reverts by sending an empty host with port -1 through the same misc
          // method.
          extra.putString("address", ":-1");
          extensions.invokeMiscMethod("setHttpSystemProxy", extra);
        } else {
          result = false;
        }
      }
    } catch (Throwable e) {
      result = false;
      LOG.warn(e, "revert http proxy error.");
    }

    return result;
  }

  public String getWebCoreDes() {
    // A fixed label for the system core; otherwise a fixed prefix followed by the TBS version from
    // QbSdk.
    if (isSystemCore()) return "TBS-SYSTEM";
    return "TBS-X5_36840_" + QbSdk.getTbsVersion(getContext());
  }

  public boolean isSystemCore() {
    IX5WebViewExtension extension = getX5WebViewExtension();
    // A missing X5 extension means the view runs on the system core.
    return extension == null;
  }
}
