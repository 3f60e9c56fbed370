/*
 * Holds one filter row: a text view that shows the name, carries the position tag and receives
 * clicks, inside a rotation container whose angle the adapter sets on bind. Colours arrive as
 * resource ids and are resolved here against the item view's resources, and text sizes are passed
 * straight to the text view.
 */
package com.velsazo.mixv.camera.adapter.viewholder;

import android.support.annotation.ColorRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.velsazo.mixv.camera.R;
import com.velsazo.mixv.camera.widget.RotationLayout;

public class FilterSelectListViewHolder extends RecyclerView.ViewHolder {

    private TextView filterName;
    private RotationLayout rotationLayout;
    private int width;
    private int height;

    public FilterSelectListViewHolder(View itemView) {
        super(itemView);
        filterName = itemView.findViewById(R.id.tv_filter);
        rotationLayout = itemView.findViewById(R.id.cl_filter);
    }

    public void setFilterName(String name) {
        this.filterName.setText(name);
    }

    public void setTag(int position) {
        filterName.setTag(position);
    }

    public void setTextSize(int size) {
        filterName.setTextSize(size);
    }

    public void setTextColor(@ColorRes int res) {
        // The colour resource id is resolved to a colour value first, because the text view
        // expects a colour and not an id.
        int color = itemView.getResources().getColor(res);
        filterName.setTextColor(color);
    }

    public void setOnClickListener(View.OnClickListener listener) {
        filterName.setOnClickListener(listener);
    }

    public void setRotationByAnimator(int rotation) {
        rotationLayout.setRotationByAnimator(rotation);
    }

    /**
     * The adapter calls this on every bind with its shared angle, so all rows bound after a change
     * share that rotation.
     */
    public void setRotation(int rotation) {
        rotationLayout.setRotation(rotation);
    }

}
