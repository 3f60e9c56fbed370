/*
 * Creates StickerRepositoryImpl instances from three repository providers: subtitle material,
 * sticker material and location. Each get() call reads all three providers and passes them
 * positionally to the constructor. The factory keeps no repository of its own, so any sharing
 * comes from the providers or an outer scoping wrapper.
 */
package com.velsazo.mixv.editor.repository.impl;

import com.velsazo.mixv.editor.repository.location.LocationRepository;
import com.velsazo.mixv.sticker.repository.StickerMaterialRepository;
import com.velsazo.mixv.subtitle.repository.SubtitleMaterialRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StickerRepositoryImpl_Factory implements Factory<StickerRepositoryImpl> {
  private final Provider<SubtitleMaterialRepository> subtitleMaterialRepositoryProvider;

  private final Provider<StickerMaterialRepository> stickerMaterialRepositoryProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  public StickerRepositoryImpl_Factory(
      Provider<SubtitleMaterialRepository> subtitleMaterialRepositoryProvider,
      Provider<StickerMaterialRepository> stickerMaterialRepositoryProvider,
      Provider<LocationRepository> locationRepositoryProvider) {
    this.subtitleMaterialRepositoryProvider = subtitleMaterialRepositoryProvider;
    this.stickerMaterialRepositoryProvider = stickerMaterialRepositoryProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
  }

  @Override
  public StickerRepositoryImpl get() {
    // The order must match the constructor's parameter order. Swapping the two material
    // repositories would still compile only if their types were compatible, so the order is what
    // keeps each argument in the right slot.
    return new StickerRepositoryImpl(
        subtitleMaterialRepositoryProvider.get(),
        stickerMaterialRepositoryProvider.get(),
        locationRepositoryProvider.get());
  }

  /**
   * Static shortcut that builds the same factory from three providers. It does not call any of the
   * providers.
   */
  public static Factory<StickerRepositoryImpl> create(
      Provider<SubtitleMaterialRepository> subtitleMaterialRepositoryProvider,
      Provider<StickerMaterialRepository> stickerMaterialRepositoryProvider,
      Provider<LocationRepository> locationRepositoryProvider) {
    return new StickerRepositoryImpl_Factory(
        subtitleMaterialRepositoryProvider,
        stickerMaterialRepositoryProvider,
        locationRepositoryProvider);
  }
}
