package com.velsazo.mixv.camera.widget.discretescrollview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SnapHelper;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontal list that always comes to rest with one item centred; listeners hear when a scroll
 * starts, how far it has gone, and which item it ended on.
 */
public class DiscreteScrollView extends RecyclerView {

    private final List<ScrollStateChangeListener<ViewHolder>> scrollStateChangeListeners = new ArrayList<>();
    private SnapHelper snapHelper;
    private int itemTransitionTimeMillis = 150;
    private int currentPosition = NO_POSITION;
    private boolean scrolling;

    public DiscreteScrollView(Context context) {
        this(context, null);
    }

    public DiscreteScrollView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DiscreteScrollView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public void smoothScrollToPosition(RecyclerView recyclerView, State state, int position) {
                LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
                    @Override
                    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                        View child = getChildAt(0);
                        int itemWidth = child != null && child.getWidth() > 0 ? child.getWidth() : displayMetrics.widthPixels;
                        return (float) itemTransitionTimeMillis / itemWidth;
                    }

                    @Override
                    public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                        return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
                    }
                };
                scroller.setTargetPosition(position);
                startSmoothScroll(scroller);
            }
        });
        setSlideOnFling(false);
    }

    /**
     * With slideOnFling a fling may pass several items; without it a fling moves one item at most.
     */
    public void setSlideOnFling(boolean slideOnFling) {
        if (snapHelper != null) {
            snapHelper.attachToRecyclerView(null);
        }
        snapHelper = slideOnFling ? new LinearSnapHelper() : new PagerSnapHelper();
        snapHelper.attachToRecyclerView(this);
    }

    /**
     * Time a programmatic smooth scroll takes to move by one item.
     */
    public void setItemTransitionTimeMillis(int millis) {
        this.itemTransitionTimeMillis = millis;
    }

    @SuppressWarnings("unchecked")
    public <T extends ViewHolder> void addScrollStateChangeListener(@NonNull ScrollStateChangeListener<T> listener) {
        scrollStateChangeListeners.add((ScrollStateChangeListener<ViewHolder>) listener);
    }

    @Override
    public void scrollToPosition(int position) {
        currentPosition = position;
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            // centre the item: the offset from the side padding is half of what is left beside one item
            // (0 before the list has a width: the padding alone centres it)
            View child = getChildAt(0);
            int itemWidth = child != null ? child.getWidth() : 0;
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position,
                    Math.max(0, (getWidth() - getPaddingLeft() - getPaddingRight() - itemWidth) / 2));
        } else {
            super.scrollToPosition(position);
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE && !scrolling) {
            scrolling = true;
            ViewHolder holder = currentHolder();
            if (holder != null) {
                for (ScrollStateChangeListener<ViewHolder> listener : scrollStateChangeListeners) {
                    listener.onScrollStart(holder, holder.getAdapterPosition());
                }
            }
        } else if (state == SCROLL_STATE_IDLE && scrolling) {
            scrolling = false;
            ViewHolder holder = currentHolder();
            if (holder != null) {
                currentPosition = holder.getAdapterPosition();
                for (ScrollStateChangeListener<ViewHolder> listener : scrollStateChangeListeners) {
                    listener.onScrollEnd(holder, currentPosition);
                }
            }
        }
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (!scrolling || scrollStateChangeListeners.isEmpty()) {
            return;
        }
        ViewHolder holder = currentHolder();
        if (holder == null) {
            return;
        }
        // how far the centred item has left the centre, in item widths: -1 .. 1
        View view = holder.itemView;
        int width = view.getWidth();
        float offset = width == 0 ? 0f
                : ((view.getLeft() + width / 2f) - getWidth() / 2f) / width;
        int index = holder.getAdapterPosition();
        int newIndex = offset > 0 ? index - 1 : index + 1;
        ViewHolder newHolder = findViewHolderForAdapterPosition(newIndex);
        for (ScrollStateChangeListener<ViewHolder> listener : scrollStateChangeListeners) {
            listener.onScroll(Math.max(-1f, Math.min(1f, offset)), index, newIndex, holder, newHolder);
        }
    }

    @Nullable
    private ViewHolder currentHolder() {
        View snapView = snapHelper.findSnapView(getLayoutManager());
        if (snapView != null) {
            return getChildViewHolder(snapView);
        }
        return currentPosition == NO_POSITION ? null : findViewHolderForAdapterPosition(currentPosition);
    }

    public interface ScrollStateChangeListener<T extends ViewHolder> {

        void onScrollStart(@NonNull T currentItemHolder, int adapterPosition);

        void onScrollEnd(@NonNull T currentItemHolder, int adapterPosition);

        void onScroll(float scrollPosition, int currentPosition, int newPosition,
                      @Nullable T currentHolder, @Nullable T newCurrent);
    }

    public interface ScrollListener<T extends ViewHolder> {

        void onScroll(float scrollPosition, int currentPosition, int newPosition,
                      @Nullable T currentHolder, @Nullable T newCurrent);
    }
}
