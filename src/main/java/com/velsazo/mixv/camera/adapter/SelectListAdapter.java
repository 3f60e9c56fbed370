/*
 * Binds a list of strings to text rows, colouring the row at the target position as selected and
 * every other row as unselected. A click forwards the tagged position to the item click listener,
 * then moves the selection there and refreshes the whole list. Clicks are ignored when no listener
 * is set or when the enable flag is false; the flag starts true. setData replaces the contents,
 * and setTargetPosition moves the selection without a click. Both trigger a full refresh.
 */
package com.velsazo.mixv.camera.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velsazo.mixv.base.listener.OnItemClickListener;
import com.velsazo.mixv.camera.R;
import com.velsazo.mixv.camera.adapter.viewholder.SelectListViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SelectListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private List<String> items;
    private OnItemClickListener onItemClickListener;

    private int targetPosition = 0;
    private boolean enable = true;

    public SelectListAdapter(List<String> items) {
        this.items = items;
    }

    /**
     * A null list is replaced by a new one sized to the data; otherwise the held list, unless it is
     * the given one, is cleared and refilled, so a list passed to the constructor is modified.
     */
    public void setData(List<String> data) {
        if (items == null) {
            // Pre-sizing to the incoming size avoids regrowth during the addAll below, and data
            // must not be null because its size is read here.
            items = new ArrayList<>(data.size());
        }
        // If the same list object were cleared it would also empty the source, so the copy is
        // skipped and only the refresh runs.
        if (this.items != data) {
            this.items.clear();
            this.items.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void setTargetPosition(int position) {
        this.targetPosition = position;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onClick(View v) {
        if (onItemClickListener != null && enable) {
            onItemClickListener.onOnItemClick(v, (int) v.getTag());
            targetPosition = (int) v.getTag();
            // Refreshing every row repaints both the previously selected item and the newly
            // selected one.
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int pos) {
        Context context = viewGroup.getContext();
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_select_list, viewGroup, false);
        return new SelectListViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        SelectListViewHolder holder = (SelectListViewHolder) viewHolder;
        holder.setItemName(items.get(position));
        holder.setTag(position);
        // Example: after a click on row 2, targetPosition is 2, so row 2 takes the selected colour
        // and row 0, selected before, goes back to the unselected one.
        if (targetPosition == position) {
            holder.setTextColor(R.color.color_item_selected);
        } else {
            holder.setTextColor(R.color.color_item_unselected);
        }
        holder.setOnClickListener(this);
        // The holder is marked non-recyclable, so RecyclerView does not return it to the pool for
        // reuse at another position.
        viewHolder.setIsRecyclable(false);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
