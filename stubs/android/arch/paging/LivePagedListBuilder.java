// Stand-in for android.arch.paging.LivePagedListBuilder (not served): a LiveData of PagedLists that
// builds a new list from a new DataSource each time the current source is invalidated.
package android.arch.paging;

import android.arch.core.executor.ArchTaskExecutor;
import android.arch.lifecycle.LiveData;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

public final class LivePagedListBuilder<Key, Value> {
  private final DataSource.Factory<Key, Value> mDataSourceFactory;
  private final PagedList.Config mConfig;
  private Key mInitialLoadKey;
  private Executor mBackgroundThreadExecutor = ArchTaskExecutor.getIOThreadExecutor();

  public LivePagedListBuilder(DataSource.Factory<Key, Value> dataSourceFactory,
      PagedList.Config config) {
    mDataSourceFactory = dataSourceFactory;
    mConfig = config;
  }

  public LivePagedListBuilder<Key, Value> setInitialLoadKey(Key key) {
    mInitialLoadKey = key;
    return this;
  }

  public LivePagedListBuilder<Key, Value> setBackgroundThreadExecutor(Executor executor) {
    mBackgroundThreadExecutor = executor;
    return this;
  }

  public LiveData<PagedList<Value>> build() {
    return create(mInitialLoadKey, mConfig, mDataSourceFactory,
        ArchTaskExecutor.getMainThreadExecutor(), mBackgroundThreadExecutor);
  }

  @SuppressWarnings("unchecked")
  static <Key, Value> LiveData<PagedList<Value>> create(final Key initialLoadKey,
      final PagedList.Config config, final DataSource.Factory<Key, Value> dataSourceFactory,
      final Executor mainThreadExecutor, final Executor backgroundThreadExecutor) {
    return new LiveData<PagedList<Value>>() {
      private final AtomicBoolean mComputing = new AtomicBoolean(false);
      private PagedList<Value> mList;
      private DataSource<Key, Value> mDataSource;
      // On invalidation this stub calls recompute at once, on the invalidating thread, whether or
      // not the LiveData has active observers; the library first posts to the main thread and
      // recomputes only while observers are active.
      private final DataSource.InvalidatedCallback mCallback = this::recompute;

      @Override protected void onActive() {
        if (mList == null) {
          recompute();
        }
      }

      private void recompute() {
        if (!mComputing.compareAndSet(false, true)) {
          return;
        }
        backgroundThreadExecutor.execute(() -> {
          Key key = initialLoadKey;
          if (mList != null) {
            key = (Key) mList.getLastKey();
          }
          do {
            if (mDataSource != null) {
              mDataSource.removeInvalidatedCallback(mCallback);
            }
            mDataSource = dataSourceFactory.create();
            mDataSource.addInvalidatedCallback(mCallback);
            mList = new PagedList.Builder<>(mDataSource, config)
                .setMainThreadExecutor(mainThreadExecutor)
                .setBackgroundThreadExecutor(backgroundThreadExecutor)
                .setInitialKey(key)
                .build();
          } while (mList.isDetached());
          mComputing.set(false);
          postValue(mList);
        });
      }
    };
  }
}
