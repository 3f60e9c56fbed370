// Stand-in for android.arch.paging.PagedList (not served): a list over a PositionalDataSource that
// holds null placeholders for items not yet loaded and loads pages around the items that are read.
package android.arch.paging;

import java.lang.ref.WeakReference;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executor;

public class PagedList<T> extends AbstractList<T> {

  public static class Config {
    public final int pageSize;
    public final int prefetchDistance;
    public final boolean enablePlaceholders;
    public final int initialLoadSizeHint;

    private Config(int pageSize, int prefetchDistance, boolean enablePlaceholders,
        int initialLoadSizeHint) {
      this.pageSize = pageSize;
      this.prefetchDistance = prefetchDistance;
      this.enablePlaceholders = enablePlaceholders;
      this.initialLoadSizeHint = initialLoadSizeHint;
    }

    /**
     * This stub has no setPrefetchDistance, so prefetchDistance is always pageSize, while the
     * library's builder lets it be set.
     */
    public static final class Builder {
      private int mPageSize = -1;
      private int mPrefetchDistance = -1;
      private int mInitialLoadSizeHint = -1;
      private boolean mEnablePlaceholders = true;

      public Builder setPageSize(int pageSize) {
        if (pageSize < 1) {
          throw new IllegalArgumentException("Page size must be a positive number");
        }
        mPageSize = pageSize;
        return this;
      }

      public Builder setEnablePlaceholders(boolean enablePlaceholders) {
        mEnablePlaceholders = enablePlaceholders;
        return this;
      }

      public Builder setInitialLoadSizeHint(int initialLoadSizeHint) {
        mInitialLoadSizeHint = initialLoadSizeHint;
        return this;
      }

      public Config build() {
        if (mPageSize < 1) {
          throw new IllegalArgumentException("Page size must be a positive number");
        }
        if (mPrefetchDistance < 0) {
          mPrefetchDistance = mPageSize;
        }
        if (mInitialLoadSizeHint < 0) {
          mInitialLoadSizeHint = mPageSize * 3;
        }
        return new Config(mPageSize, mPrefetchDistance, mEnablePlaceholders, mInitialLoadSizeHint);
      }
    }
  }

  /** Told about items that came in (placeholders replaced) after the list was handed out. */
  public abstract static class Callback {
    public abstract void onChanged(int position, int count);

    public abstract void onInserted(int position, int count);

    public abstract void onRemoved(int position, int count);
  }

  public static final class Builder<Key, Value> {
    private final DataSource<Key, Value> mDataSource;
    private final Config mConfig;
    private Executor mMainThreadExecutor;
    private Executor mBackgroundThreadExecutor;
    private Key mInitialKey;

    public Builder(DataSource<Key, Value> dataSource, Config config) {
      mDataSource = dataSource;
      mConfig = config;
    }

    public Builder<Key, Value> setMainThreadExecutor(Executor mainThreadExecutor) {
      mMainThreadExecutor = mainThreadExecutor;
      return this;
    }

    public Builder<Key, Value> setBackgroundThreadExecutor(Executor backgroundThreadExecutor) {
      mBackgroundThreadExecutor = backgroundThreadExecutor;
      return this;
    }

    public Builder<Key, Value> setInitialKey(Key initialKey) {
      mInitialKey = initialKey;
      return this;
    }

    /** Runs the first load on the calling thread, like the library does for positional data. */
    @SuppressWarnings("unchecked")
    public PagedList<Value> build() {
      if (mMainThreadExecutor == null || mBackgroundThreadExecutor == null) {
        throw new IllegalArgumentException("MainThreadExecutor and BackgroundThreadExecutor required");
      }
      int start = mInitialKey == null ? 0 : (Integer) mInitialKey;
      // Only a PositionalDataSource works here, and any other source fails this cast with
      // ClassCastException, whereas the library also builds lists over contiguous sources.
      return new PagedList<>((PositionalDataSource<Value>) mDataSource, mMainThreadExecutor,
          mBackgroundThreadExecutor, mConfig, start);
    }
  }

  private final PositionalDataSource<T> mDataSource;
  private final Executor mMainThreadExecutor;
  private final Executor mBackgroundThreadExecutor;
  private final Config mConfig;
  private Object[] mItems = new Object[0];
  private boolean[] mPageRequested = new boolean[0];
  private int mLastLoad;
  private boolean mDetached;
  private final ArrayList<WeakReference<Callback>> mCallbacks = new ArrayList<>();

  private PagedList(PositionalDataSource<T> dataSource, Executor mainThreadExecutor,
      Executor backgroundThreadExecutor, Config config, int start) {
    mDataSource = dataSource;
    mMainThreadExecutor = mainThreadExecutor;
    mBackgroundThreadExecutor = backgroundThreadExecutor;
    mConfig = config;
    mLastLoad = start;
    PositionalDataSource.LoadInitialParams params = new PositionalDataSource.LoadInitialParams(
        start, config.initialLoadSizeHint, config.pageSize, config.enablePlaceholders);
    dataSource.loadInitial(params, new PositionalDataSource.LoadInitialCallback<T>() {
      @Override public void onResult(List<T> data, int position, int totalCount) {
        // The list is always sized to totalCount, with null for items not yet loaded, even when
        // placeholders are disabled; the library then holds only the loaded items.
        mItems = new Object[totalCount];
        mPageRequested = new boolean[(totalCount + config.pageSize - 1) / config.pageSize];
        store(position, data);
      }
    });
    if (dataSource.isInvalid()) {
      mDetached = true;
    }
  }

  private void store(int position, List<T> data) {
    int count = Math.min(data.size(), mItems.length - position);
    for (int i = 0; i < count; i++) {
      mItems[position + i] = data.get(i);
    }
    int firstPage = position / mConfig.pageSize;
    int lastPage = (position + count - 1) / mConfig.pageSize;
    for (int p = firstPage; p <= lastPage && p < mPageRequested.length; p++) {
      mPageRequested[p] = true;
    }
  }

  @SuppressWarnings("unchecked")
  @Override public T get(int index) {
    return (T) mItems[index];
  }

  @Override public int size() {
    return mItems.length;
  }

  /** Asks for the pages within the prefetch distance of index that are neither loaded nor asked. */
  public void loadAround(int index) {
    if (mDetached || index < 0 || index >= mItems.length) {
      return;
    }
    mLastLoad = index;
    int firstPage = Math.max(0, index - mConfig.prefetchDistance) / mConfig.pageSize;
    int lastPage = Math.min(mItems.length - 1, index + mConfig.prefetchDistance) / mConfig.pageSize;
    for (int page = firstPage; page <= lastPage; page++) {
      if (!mPageRequested[page]) {
        mPageRequested[page] = true;
        loadPage(page);
      }
    }
  }

  private void loadPage(final int page) {
    final int start = page * mConfig.pageSize;
    final int size = Math.min(mConfig.pageSize, mItems.length - start);
    mBackgroundThreadExecutor.execute(() -> {
      if (mDataSource.isInvalid()) {
        detach();
        return;
      }
      mDataSource.loadRange(new PositionalDataSource.LoadRangeParams(start, size),
          new PositionalDataSource.LoadRangeCallback<T>() {
            @Override public void onResult(List<T> data) {
              mMainThreadExecutor.execute(() -> {
                if (mDetached) {
                  return;
                }
                store(start, data);
                for (Callback callback : callbacks()) {
                  callback.onChanged(start, Math.min(data.size(), mItems.length - start));
                }
              });
            }
          });
    });
  }

  private void detach() {
    mDetached = true;
  }

  public boolean isDetached() {
    return mDetached || mDataSource.isInvalid();
  }

  /** The position last read, from which a list made after an invalidation starts loading. */
  public Object getLastKey() {
    return mLastLoad;
  }

  public Config getConfig() {
    return mConfig;
  }

  /**
   * Adds a callback held weakly. With a previous snapshot, items loaded since that snapshot was
   * taken are reported to the callback first.
   */
  public void addWeakCallback(List<T> previousSnapshot, Callback callback) {
    if (previousSnapshot != null && previousSnapshot != this && previousSnapshot.size() == size()) {
      for (int i = 0; i < size(); i++) {
        if (previousSnapshot.get(i) == null && mItems[i] != null) {
          callback.onChanged(i, 1);
        }
      }
    }
    mCallbacks.add(new WeakReference<>(callback));
  }

  public void removeWeakCallback(Callback callback) {
    for (Iterator<WeakReference<Callback>> it = mCallbacks.iterator(); it.hasNext(); ) {
      Callback c = it.next().get();
      if (c == null || c == callback) {
        it.remove();
      }
    }
  }

  private List<Callback> callbacks() {
    List<Callback> result = new ArrayList<>();
    for (WeakReference<Callback> ref : mCallbacks) {
      Callback c = ref.get();
      if (c != null) {
        result.add(c);
      }
    }
    return result;
  }

  /** An unchanging copy of what is loaded now. */
  @SuppressWarnings("unchecked")
  public List<T> snapshot() {
    return (List<T>) Arrays.asList(mItems.clone());
  }
}
