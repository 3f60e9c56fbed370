/*
 * Binds a list of menu option strings to rows that each show their text, with a check mark visible
 * only on the row at the target position. Clicking a row passes its tagged position to the item
 * click listener and records that position as the target. The check mark follows the target only
 * when rows are rebound, and setTargetPosition and setMenuItems cause that by notifying a full
 * data change.
 */
package com.velsazo.mixv.camera.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velsazo.mixv.base.listener.OnItemClickListener;
import com.velsazo.mixv.camera.R;
import com.velsazo.mixv.camera.adapter.viewholder.MenuListViewHolder;

import java.util.List;

public class MenuListAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private List<String> mMenuItems;

    private OnItemClickListener onItemClickListener;
    /**
     * This position's row shows the check mark, and it starts at the first row.
     */
    private int targetPosition = 0;

    public MenuListAdapter(List<String> menuItems) {
        this.mMenuItems = menuItems;
    }

    /**
     * When a different list is already held it is emptied and refilled in place, so the caller's
     * list is never kept in that case; the first call keeps the reference given.
     */
    public void setMenuItems(List<String> menuItems) {
        if (mMenuItems == null || mMenuItems == menuItems) {
            mMenuItems = menuItems;
        } else {
            mMenuItems.clear();
            mMenuItems.addAll(menuItems);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onClick(View v) {
        if (onItemClickListener != null) {
            onItemClickListener.onOnItemClick(v, (int) v.getTag());
            // Only the field changes here, so the visible check mark moves at the next bind.
            targetPosition = (int) v.getTag();
        }
    }

    public void setTargetPosition(int position) {
        this.targetPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int pos) {
        Context context = viewGroup.getContext();
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootView = inflater.inflate(R.layout.item_setting_menu_list, viewGroup, false);
        return new MenuListViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        MenuListViewHolder holder = (MenuListViewHolder) viewHolder;
        // Positions stay in range because getItemCount reads its size from this same list.
        holder.setItemOption(mMenuItems.get(position));
        holder.setTag(position);
        if (targetPosition == position) {
            holder.setIsChecked(true);
        } else {
            holder.setIsChecked(false);
        }
        // This adapter handles every row's click and tells the rows apart only by the tag set
        // above.
        holder.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return mMenuItems == null ? 0 : mMenuItems.size();
    }
}
