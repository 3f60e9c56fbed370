/*
 * setProxy and revertBackProxy take a WebView and pass its application context to the KKPlus
 * variants. Those set or clear both the http and https proxy properties, then broadcast the proxy
 * change within this app's package. Each returns whether the broadcast went out; the properties
 * change either way.
 */
package com.renvozo.webcore.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Proxy;
import android.webkit.WebView;

import com.renvozo.webcore.log.LOG;

/**
 * Sets and reverts the http and https proxy the web view uses: the JVM proxy properties the
 * network stack reads, then the proxy-change broadcast that makes the web view read them again.
 */
public class WebProxyUtils {

  private static final String[] HOST_KEYS = {"http.proxyHost", "https.proxyHost"};
  private static final String[] PORT_KEYS = {"http.proxyPort", "https.proxyPort"};

  public static boolean setProxy(WebView webView, String host, int port, String appClassName) {
    return setProxyKKPlus(webView.getContext().getApplicationContext(), host, port, appClassName);
  }

  public static boolean setProxyKKPlus(Context appContext, String host, int port,
      String appClassName) {
    for (String key : HOST_KEYS) {
      // The key arrays are walked in turn, so both schemes get the same host and port, e.g. port
      // 8888 is stored as "8888" under both port keys.
      System.setProperty(key, host);
    }
    for (String key : PORT_KEYS) {
      System.setProperty(key, String.valueOf(port));
    }
    return notifyProxyChanged(appContext, appClassName);
  }

  public static boolean revertBackProxy(WebView webView, String appClassName) {
    return revertProxyKKPlus(webView.getContext().getApplicationContext(), appClassName);
  }

  public static boolean revertProxyKKPlus(Context appContext, String appClassName) {
    for (String key : HOST_KEYS) {
      // The keys are cleared, not set to empty values, so neither scheme is left with any proxy
      // property.
      System.clearProperty(key);
    }
    for (String key : PORT_KEYS) {
      System.clearProperty(key);
    }
    return notifyProxyChanged(appContext, appClassName);
  }

  private static boolean notifyProxyChanged(Context appContext, String appClassName) {
    try {
      Intent intent = new Intent(Proxy.PROXY_CHANGE_ACTION);
      // setPackage limits the broadcast to this app's own package, so other apps do not receive
      // it.
      intent.setPackage(appContext.getPackageName());
      appContext.sendBroadcast(intent);
      LOG.debug("proxy changed for %s", appClassName);
      return true;
    } catch (Throwable e) {
      LOG.warn(e, "proxy change broadcast failed");
      return false;
    }
  }
}
