// Stand-in for android.arch.paging.LivePagedListProvider (not served): makes the DataSources from
// which a LiveData of PagedLists is built.
package android.arch.paging;

import android.arch.core.executor.ArchTaskExecutor;
import android.arch.lifecycle.LiveData;

public abstract class LivePagedListProvider<Key, Value> {

  protected abstract DataSource<Key, Value> createDataSource();

  public LiveData<PagedList<Value>> create(Key initialLoadKey, PagedList.Config config) {
    return LivePagedListBuilder.create(initialLoadKey, config, this::createDataSource,
        ArchTaskExecutor.getMainThreadExecutor(), ArchTaskExecutor.getIOThreadExecutor());
  }
}
