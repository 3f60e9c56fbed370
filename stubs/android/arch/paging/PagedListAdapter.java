// Stand-in for android.arch.paging.PagedListAdapter (not served): a RecyclerView adapter over a
// PagedList that reads items through loadAround (so pages load as they are shown) and updates rows
// as pages arrive.
package android.arch.paging;

import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;

public abstract class PagedListAdapter<T, VH extends RecyclerView.ViewHolder>
    extends RecyclerView.Adapter<VH> {

  private final DiffUtil.ItemCallback<T> mDiffCallback;
  private PagedList<T> mPagedList;

  private final PagedList.Callback mPagedListCallback = new PagedList.Callback() {
    @Override public void onChanged(int position, int count) {
      notifyItemRangeChanged(position, count);
    }

    @Override public void onInserted(int position, int count) {
      notifyItemRangeInserted(position, count);
    }

    @Override public void onRemoved(int position, int count) {
      notifyItemRangeRemoved(position, count);
    }
  };

  protected PagedListAdapter(DiffUtil.ItemCallback<T> diffCallback) {
    mDiffCallback = diffCallback;
  }

  public void submitList(final PagedList<T> pagedList) {
    if (pagedList == mPagedList) {
      return;
    }
    final PagedList<T> previous = mPagedList;
    if (previous != null) {
      previous.removeWeakCallback(mPagedListCallback);
    }
    mPagedList = pagedList;
    if (pagedList == null || previous == null) {
      // A first list or a null list is reported here with notifyDataSetChanged, where the library
      // reports an insertion or a removal of the list's whole range.
      notifyDataSetChanged();
    } else {
      final java.util.List<T> oldItems = previous.snapshot();
      final java.util.List<T> newItems = pagedList.snapshot();
      // The diff runs on the calling thread inside submitList, unlike the library, which computes
      // it on a background thread.
      DiffUtil.calculateDiff(new DiffUtil.Callback() {
        @Override public int getOldListSize() {
          return oldItems.size();
        }

        @Override public int getNewListSize() {
          return newItems.size();
        }

        @Override public boolean areItemsTheSame(int oldPosition, int newPosition) {
          T oldItem = oldItems.get(oldPosition);
          T newItem = newItems.get(newPosition);
          return oldItem == newItem
              || (oldItem != null && newItem != null && mDiffCallback.areItemsTheSame(oldItem, newItem));
        }

        @Override public boolean areContentsTheSame(int oldPosition, int newPosition) {
          T oldItem = oldItems.get(oldPosition);
          T newItem = newItems.get(newPosition);
          return oldItem == newItem
              || (oldItem != null && newItem != null && mDiffCallback.areContentsTheSame(oldItem, newItem));
        }
      }).dispatchUpdatesTo(this);
    }
    if (pagedList != null) {
      pagedList.addWeakCallback(null, mPagedListCallback);
    }
  }

  public PagedList<T> getCurrentList() {
    return mPagedList;
  }

  protected T getItem(int position) {
    mPagedList.loadAround(position);
    return mPagedList.get(position);
  }

  @Override public int getItemCount() {
    return mPagedList == null ? 0 : mPagedList.size();
  }
}
