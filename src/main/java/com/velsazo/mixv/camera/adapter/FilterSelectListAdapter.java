/*
 * Binds a list of camera filter parameter objects to text rows that each show the object's code,
 * and tracks one selected position that is drawn larger and in its own colour. A tap reads the
 * position stored in the tapped view's tag, reports it to the item click listener, makes it the
 * selection and redraws every row. Taps are ignored while disabled or when no listener is set. One
 * shared rotation angle is applied to every row's rotation container at bind time.
 */
package com.velsazo.mixv.camera.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velsazo.mixv.base.listener.OnItemClickListener;
import com.velsazo.mixv.camera.R;
import com.velsazo.mixv.camera.adapter.viewholder.FilterSelectListViewHolder;
import com.velsazo.mixv.filter.entities.CameraFilterEffectParams;

import java.util.List;

public class FilterSelectListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private List<CameraFilterEffectParams> itemNames;
    private OnItemClickListener onItemClickListener;

    /**
     * The angle is given to each row only in onBindViewHolder, and setItemRotation does not
     * notify, so a new angle shows only on rows bound after the change.
     */
    private int orientation = 0;
    private int targetPosition = 0;
    private boolean enable = true;

    public FilterSelectListAdapter(List<CameraFilterEffectParams> itemNames) {
        this.itemNames = itemNames;
    }

    public void setItemRotation(int rotation) {
        this.orientation = rotation;
    }

    public void setTargetPosition(int position) {
        this.targetPosition = position;
        // A full refresh is needed because both the old and the new selected rows must be redrawn.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    @Override
    public void onClick(View v) {
        if (onItemClickListener != null && enable) {
            onItemClickListener.onOnItemClick(v, (int) v.getTag());
            // The tag holds the bound position as an Integer, which is unboxed here.
            targetPosition = (int) v.getTag();
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int pos) {
        Context context = viewGroup.getContext();
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_camera_filters, viewGroup, false);
        return new FilterSelectListViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        FilterSelectListViewHolder holder = (FilterSelectListViewHolder) viewHolder;
        holder.setFilterName(itemNames.get(position).getCode());
        holder.setRotation(orientation);
        holder.setTag(position);
        // Example: with targetPosition 3, row 3 gets 16sp text in the selected colour and every
        // other row gets 12sp text in the normal colour.
        if (targetPosition == position) {
            holder.setTextSize(16);
            holder.setTextColor(R.color.camera_color_text_selected_camera_filters_list_item);
        } else {
            holder.setTextSize(12);
            holder.setTextColor(R.color.camera_color_text_camera_filters_list_item);
        }
        holder.setOnClickListener(this);
        // The holder is kept out of RecyclerView's reuse pool, so it is not rebound to another
        // position.
        viewHolder.setIsRecyclable(false);
    }

    @Override
    public int getItemCount() {
        return itemNames == null ? 0 : itemNames.size();
    }
}
