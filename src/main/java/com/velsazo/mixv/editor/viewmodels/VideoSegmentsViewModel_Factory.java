/*
 * Dagger factory with no dependencies: create returns one shared factory instance, and get builds
 * a new VideoSegmentsViewModel on each call.
 */
package com.velsazo.mixv.editor.viewmodels;

import dagger.internal.Factory;

public final class VideoSegmentsViewModel_Factory implements Factory<VideoSegmentsViewModel> {
  private static final VideoSegmentsViewModel_Factory INSTANCE =
      new VideoSegmentsViewModel_Factory();

  @Override
  public VideoSegmentsViewModel get() {
    return new VideoSegmentsViewModel();
  }

  public static Factory<VideoSegmentsViewModel> create() {
    return INSTANCE;
  }
}
