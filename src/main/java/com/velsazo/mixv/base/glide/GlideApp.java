package com.velsazo.mixv.base.glide;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * The entry point Glide's generator makes for MixvGlideModule, with the members the app calls:
 * request managers bound to the lifecycle of what they are asked for.
 */
public final class GlideApp {
  /**
   * Only static entry points, never instantiated.
   */
  private GlideApp() {
  }

  @NonNull
  public static RequestManager with(@NonNull Context context) {
    return Glide.with(context);
  }

  @NonNull
  public static RequestManager with(@NonNull Fragment fragment) {
    // Requests follow the fragment's lifecycle: they pause when it stops and are cleared when it
    // is destroyed.
    return Glide.with(fragment);
  }
}
