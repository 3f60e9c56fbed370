/*
 * Receiver for named events with string values, set through MTWebSdk.setAnalytics.
 */
package com.renvozo.webcore;

public abstract class Analytics {

  public abstract void track(String event, String value);
}
