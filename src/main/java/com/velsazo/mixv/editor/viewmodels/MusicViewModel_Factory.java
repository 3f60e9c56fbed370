/*
 * Dagger factory that builds a new MusicViewModel on each get, taking the music and video project
 * repositories from their providers at call time.
 */
package com.velsazo.mixv.editor.viewmodels;

import com.velsazo.mixv.data.repository.VideoProjectRepository;
import com.velsazo.mixv.editor.repository.MusicRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MusicViewModel_Factory implements Factory<MusicViewModel> {
  private final Provider<MusicRepository> mMusicRepositoryProvider;
  private final Provider<VideoProjectRepository> mVideoProjectRepositoryProvider;

  public MusicViewModel_Factory(
      Provider<MusicRepository> mMusicRepositoryProvider,
      Provider<VideoProjectRepository> mVideoProjectRepositoryProvider) {
    this.mMusicRepositoryProvider = mMusicRepositoryProvider;
    this.mVideoProjectRepositoryProvider = mVideoProjectRepositoryProvider;
  }

  @Override
  public MusicViewModel get() {
    // Repositories are passed in constructor order, music first; swapping the two providers would
    // not compile because their types differ.
    return new MusicViewModel(
        mMusicRepositoryProvider.get(), mVideoProjectRepositoryProvider.get());
  }

  public static Factory<MusicViewModel> create(
      Provider<MusicRepository> mMusicRepositoryProvider,
      Provider<VideoProjectRepository> mVideoProjectRepositoryProvider) {
    return new MusicViewModel_Factory(mMusicRepositoryProvider, mVideoProjectRepositoryProvider);
  }
}
