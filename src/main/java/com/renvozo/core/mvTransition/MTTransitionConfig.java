/*
 * Holds a Context; once set, NativeBaseClass loads libraries through ReLinker.
 */
package com.renvozo.core.mvTransition;

import android.content.Context;

public class MTTransitionConfig {
  protected static Context sContext;

  public static void init(Context context) {
    sContext = context;
  }
}
