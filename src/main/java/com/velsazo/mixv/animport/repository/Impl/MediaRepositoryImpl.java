/*
 * Serves media-store data from MediaStoreDao. Bucket lists and path lookups go straight to the
 * DAO. Video lookups by bucket are wrapped in a LivePagedListProvider. Its LiveData computes on
 * AppTaskExecutor, loads pages on the disk IO executor and delivers them on the main thread. It
 * builds a fresh PagedList from a new data source each time it recomputes.
 */
package com.velsazo.mixv.animport.repository.Impl;

import android.arch.lifecycle.LiveData;
import android.arch.paging.DataSource;
import android.arch.paging.LivePagedListProvider;
import android.arch.paging.PagedList;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.velsazo.mixv.animport.dao.MediaStoreDao;
import com.velsazo.mixv.animport.entities.BucketEntity;
import com.velsazo.mixv.animport.entities.VideoMediaEntity;
import com.velsazo.mixv.animport.repository.MediaRepository;
import com.velsazo.mixv.base.livedata.ComputableLiveData;
import com.velsazo.mixv.common.executor.AppTaskExecutor;

import java.util.List;

import javax.inject.Inject;

public class MediaRepositoryImpl implements MediaRepository {
  private MediaStoreDao mediaStoreDao;
  private final AppTaskExecutor mAppTaskExecutor;

  @Inject public MediaRepositoryImpl(MediaStoreDao mediaStoreDao, AppTaskExecutor appTaskExecutor) {
    this.mediaStoreDao = mediaStoreDao;
    mAppTaskExecutor = appTaskExecutor;
  }

  /**
   * Runs the DAO query synchronously on the caller's thread.
   */
  @Override public List<BucketEntity> getBuckets() {
    return mediaStoreDao.getBuckets();
  }

  @Override
  public LivePagedListProvider<Integer, VideoMediaEntity> findVideoMediasByBucket(
      String bucketName) {

    // Each call returns a new provider bound to this bucket name, and createDataSource asks the
    // DAO for a new data source every time it runs.
    return new LivePagedListProvider<Integer, VideoMediaEntity>() {
      @Override
      protected DataSource<Integer, VideoMediaEntity> createDataSource() {
        return mediaStoreDao.findVideoMediasByBucket(bucketName);
      }

      @NonNull @Override
      public LiveData<PagedList<VideoMediaEntity>> create(@Nullable final Integer initialLoadKey,
          final PagedList.Config config) {
        return new ComputableLiveData<PagedList<VideoMediaEntity>>(mAppTaskExecutor) {

          @Nullable private PagedList<VideoMediaEntity> mList;
          @Nullable private DataSource<Integer, VideoMediaEntity> mDataSource;

          // Kept in a field so the exact same callback instance can later be removed from an old
          // source before a new one is registered.
          private final DataSource.InvalidatedCallback mCallback = this::invalidate;

          @Override protected PagedList<VideoMediaEntity> compute() {
            // The first run starts at initialLoadKey. Later runs start from the previous list's
            // last key, so if the old list last loaded key 40, the rebuilt one starts at 40.
            @Nullable Integer initializeKey = initialLoadKey;
            if (mList != null) {
              initializeKey = (Integer) mList.getLastKey();
            }
            // Repeats while the new list comes back already detached, so each pass creates and
            // wires a fresh source.
            do {
              if (mDataSource != null) {
                // Unhooks the outgoing source so that its later invalidation no longer reaches
                // this object.
                mDataSource.removeInvalidatedCallback(mCallback);
              }

              mDataSource = createDataSource();
              mDataSource.addInvalidatedCallback(mCallback);

              // setInitialKey may get null when initialLoadKey was null and no earlier list
              // exists.
              mList = new PagedList.Builder<>(mDataSource, config).setMainThreadExecutor(
                  mAppTaskExecutor.mainThread())
                  .setBackgroundThreadExecutor(mAppTaskExecutor.diskIO())
                  .setInitialKey(initializeKey)
                  .build();
            } while (mList != null && mList.isDetached());
            return mList;
          }
        }.getLiveData();
      }
    };
  }

  /**
   * Single-row lookup that passes straight through to the DAO on the caller's thread.
   */
  @Override public VideoMediaEntity findVideoByPath(String videoPath) {
    return mediaStoreDao.findVideoByPath(videoPath);
  }
}
