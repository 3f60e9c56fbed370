/*
 * Dagger factory that builds a new StickerViewModel on each get. It takes the video project,
 * location and sticker repositories from their providers each time a view model is created.
 */
package com.velsazo.mixv.editor.viewmodels;

import com.velsazo.mixv.data.repository.VideoProjectRepository;
import com.velsazo.mixv.editor.repository.StickerRepository;
import com.velsazo.mixv.editor.repository.location.LocationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StickerViewModel_Factory implements Factory<StickerViewModel> {
  private final Provider<VideoProjectRepository> mVideoProjectRepositoryProvider;
  private final Provider<LocationRepository> mLocationRepositoryProvider;
  private final Provider<StickerRepository> mStickerRepositoryProvider;

  public StickerViewModel_Factory(
      Provider<VideoProjectRepository> mVideoProjectRepositoryProvider,
      Provider<LocationRepository> mLocationRepositoryProvider,
      Provider<StickerRepository> mStickerRepositoryProvider) {
    this.mVideoProjectRepositoryProvider = mVideoProjectRepositoryProvider;
    this.mLocationRepositoryProvider = mLocationRepositoryProvider;
    this.mStickerRepositoryProvider = mStickerRepositoryProvider;
  }

  @Override
  public StickerViewModel get() {
    // The order must match StickerViewModel's constructor: video project repository, location
    // repository, then sticker repository. The types differ, so a swap fails to compile.
    return new StickerViewModel(
        mVideoProjectRepositoryProvider.get(),
        mLocationRepositoryProvider.get(),
        mStickerRepositoryProvider.get());
  }

  public static Factory<StickerViewModel> create(
      Provider<VideoProjectRepository> mVideoProjectRepositoryProvider,
      Provider<LocationRepository> mLocationRepositoryProvider,
      Provider<StickerRepository> mStickerRepositoryProvider) {
    // Only stores the providers in a new factory; nothing is resolved until get runs.
    return new StickerViewModel_Factory(
        mVideoProjectRepositoryProvider,
        mLocationRepositoryProvider,
        mStickerRepositoryProvider);
  }
}
