package com.velsazo.mixv.app;

/**
 * Points every server the code names at this machine (nothing listens on the discard port), so a
 * run reaches no host. Called from @BeforeClass, which runs before Robolectric creates the
 * Application and its init managers start talking to servers.
 */
public final class LocalServers {

  private LocalServers() {
  }

  public static void pointHere() {
    String local = "http://127.0.0.1:9";
    // Only these keys are redirected. A server read from any other property is still reached, so a
    // new one belongs in this list.
    for (String key : new String[] {"teemo.analytics_url", "teemo.gid_url", "teemo.ab_url",
        "mtuploader.token_url", "pushkit.base.url", "mtpush.base.url", "revival.api.host",
        "revival.preapi.host", "webcore.policy.url", "maps.poi.server", "mixv.base.url"}) {
      System.setProperty(key, local);
    }
    // This key takes a bare address, not a URL.
    System.setProperty("mtuploader.upload_ip", "127.0.0.1");
    // the Android runtime always sets it; Robolectric does not
    System.setProperty("http.agent", "Dalvik/2.1.0 (Linux; U; Android 15)");
  }
}
