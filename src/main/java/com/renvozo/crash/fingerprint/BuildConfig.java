package com.renvozo.crash.fingerprint;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.renvozo.crash.fingerprint";
}
