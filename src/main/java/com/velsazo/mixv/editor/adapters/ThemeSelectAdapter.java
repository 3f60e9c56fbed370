/*
 * RecyclerView adapter for a theme picker that shows each theme's icon and draws a border around
 * the single item at mCurrentPosition. Each row stores its position in a view tag while it is
 * bound. The adapter is every row's click listener and reads that tag back to report the clicked
 * theme.
 */
package com.velsazo.mixv.editor.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velsazo.mixv.editor.R;
import com.velsazo.mixv.editor.adapters.viewholders.ThemeViewHolder;
import com.velsazo.mixv.theme.entities.ThemeEntity;

import java.util.ArrayList;
import java.util.List;

public class ThemeSelectAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private List<ThemeEntity> mThemeEntities = new ArrayList<>();
    private OnItemClickListener<ThemeEntity> mOnItemClickListener;
    /**
     * -1 matches no position, so no border is drawn until a selection is set.
     */
    private int mCurrentPosition = -1;

    public void setOnItemClickListener(OnItemClickListener<ThemeEntity> listener) {
        mOnItemClickListener = listener;
    }

    public void setData(List<ThemeEntity> themeEntities) {
        this.mThemeEntities = themeEntities;
        notifyDataSetChanged();
    }

    /**
     * Skips the full refresh when the same position is set again. Otherwise every row is rebound,
     * so the old border clears and the new one appears.
     */
    public void setCurrentPosition(int position) {
        if (mCurrentPosition != position) {
            mCurrentPosition = position;
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_editor_panel_theme, parent, false);
        view.setOnClickListener(this);
        return new ThemeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ThemeEntity entity = mThemeEntities.get(position);
        if (entity != null) {
            // The tag is rewritten on every bind, so a recycled view always reports the position
            // it currently shows.
            holder.itemView.setTag(R.id.tag_id_position, position);
            ((ThemeViewHolder) holder).setSticker(entity.getIconRes(), entity.getIconPath());
            if (mCurrentPosition == position) {
                ((ThemeViewHolder) holder).isShowBorder(true);
            } else {
                ((ThemeViewHolder) holder).isShowBorder(false);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mThemeEntities != null ? mThemeEntities.size() : 0;
    }

    @Override
    public void onClick(View view) {
        if (mOnItemClickListener != null) {
            Integer position = (Integer) view.getTag(R.id.tag_id_position);
            // The tag is null for a view that has never been bound; in that case the click is
            // ignored.
            if (position != null) {
                mOnItemClickListener.onItemClick(position, mThemeEntities.get(position));
            }
        }
    }
}
