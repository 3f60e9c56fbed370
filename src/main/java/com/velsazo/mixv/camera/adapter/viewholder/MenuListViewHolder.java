/*
 * Holds one menu row made of a label, a check-mark image and the enclosing layout. The layout
 * takes both the position tag and the click listener, so a tap anywhere on the row reports that
 * row's position.
 */
package com.velsazo.mixv.camera.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velsazo.mixv.camera.R;

public class MenuListViewHolder extends RecyclerView.ViewHolder {

    private TextView mTvItemOption;
    private ImageView mIvIsChecked;
    private RelativeLayout mRlMenuItem;

    public MenuListViewHolder(View itemView) {
        super(itemView);
        mRlMenuItem = itemView.findViewById(R.id.rl_menu_item);
        mTvItemOption = itemView.findViewById(R.id.tv_item_option);
        mIvIsChecked = itemView.findViewById(R.id.iv_is_checked);
    }

    public void setItemOption(String option) {
        mTvItemOption.setText(option);
    }

    public void setIsChecked(boolean isChecked) {
        // GONE, unlike INVISIBLE, removes the check mark from the layout, so unchecked rows
        // reserve no space for it.
        mIvIsChecked.setVisibility(isChecked ? View.VISIBLE : View.GONE);
    }

    public void setTag(int position) {
        mRlMenuItem.setTag(position);
    }

    public void setOnClickListener(View.OnClickListener listener) {
        mRlMenuItem.setOnClickListener(listener);
    }

}
