package com.renvozo.webcore;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.renvozo.webcore";
  /**
   * Version of the x5 SDK the library is built against, reported with a tbs crash.
   */
  public static final String TBS_SDK_VERSION = "36840";
}
