// Stand-in for android.arch.paging (not served at any version): a source of pages keyed by Key,
// which can be invalidated so that a new source is made for fresh data.
package android.arch.paging;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class DataSource<Key, Value> {

  /** Makes a new DataSource each time the previous one was invalidated. */
  public interface Factory<Key, Value> {
    DataSource<Key, Value> create();
  }

  public interface InvalidatedCallback {
    void onInvalidated();
  }

  private final AtomicBoolean mInvalid = new AtomicBoolean(false);
  private final CopyOnWriteArrayList<InvalidatedCallback> mOnInvalidatedCallbacks =
      new CopyOnWriteArrayList<>();

  public void addInvalidatedCallback(InvalidatedCallback onInvalidatedCallback) {
    mOnInvalidatedCallbacks.add(onInvalidatedCallback);
  }

  public void removeInvalidatedCallback(InvalidatedCallback onInvalidatedCallback) {
    mOnInvalidatedCallbacks.remove(onInvalidatedCallback);
  }

  public void invalidate() {
    if (mInvalid.compareAndSet(false, true)) {
      for (InvalidatedCallback callback : mOnInvalidatedCallbacks) {
        callback.onInvalidated();
      }
    }
  }

  public boolean isInvalid() {
    return mInvalid.get();
  }
}
