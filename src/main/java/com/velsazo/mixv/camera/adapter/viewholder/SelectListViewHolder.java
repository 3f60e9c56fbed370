/*
 * Holds one text row whose single text view shows the item, stores the position tag and receives
 * clicks, so the adapter reads the position from the view it is handed.
 */
package com.velsazo.mixv.camera.adapter.viewholder;

import android.support.annotation.ColorRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.velsazo.mixv.camera.R;

public class SelectListViewHolder extends RecyclerView.ViewHolder {

    private TextView mItemName;

    public SelectListViewHolder(View view) {
        super(view);
        mItemName = view.findViewById(R.id.tv_item);
    }

    public void setItemName(String name) {
        mItemName.setText(name);
    }

    public void setTag(int position) {
        mItemName.setTag(position);
    }

    public void setTextSize(int size) {
        // With one argument, TextView.setTextSize interprets the size in scale-independent pixels.
        mItemName.setTextSize(size);
    }

    public void setTextColor(@ColorRes int res) {
        // The colour resource id is resolved into an actual colour value before it is applied.
        int color = itemView.getResources().getColor(res);
        mItemName.setTextColor(color);
    }

    public void setOnClickListener(View.OnClickListener listener) {
        mItemName.setOnClickListener(listener);
    }

}
