/*
 * Adapter for a strip of effect tabs that builds each tab as a TextView in code instead of
 * inflating a layout. Each tab shows centered 12dip text and is padded horizontally by a dimension
 * resource read once in the constructor. A tab shows a dark background only while it is selected.
 */
package com.velsazo.mixv.editor.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velsazo.mixv.editor.R;
import com.velsazo.mixv.editor.adapters.viewholders.AbsEffectAdapter;
import com.velsazo.mixv.editor.adapters.viewholders.TabEffectViewHolder;

public class TabEffectAdapter extends AbsEffectAdapter<TabEffectViewHolder> {

    private int mItemPadding;

    public TabEffectAdapter(Context context) {
        Resources resources = context.getResources();
        // The padding is converted to whole pixels once, so every tab shares the same value.
        mItemPadding = resources.getDimensionPixelOffset(R.dimen.video_edit_panel_tab_item_padding);
    }

    @Override
    public TabEffectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(parent.getContext());
        StateListDrawable listDrawable = new StateListDrawable();
        // The selected state must be added before the empty state set, because a StateListDrawable
        // uses the first matching entry and the empty set matches every state.
        listDrawable.addState(new int[]{android.R.attr.state_selected}, new ColorDrawable(ContextCompat.getColor(parent.getContext(), R.color.color_131313)));
        listDrawable.addState(new int[]{}, new ColorDrawable(Color.TRANSPARENT));
        textView.setBackground(listDrawable);
        textView.setOnClickListener(this);
        textView.setPadding(mItemPadding, 0, mItemPadding, 0);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        textView.setTextColor(ContextCompat.getColor(parent.getContext(), R.color.color_FEFEFE));
        textView.setGravity(Gravity.CENTER);
        // A freshly created TextView has no layout params yet, so the fallback branch is the one
        // that runs. The assignments below keep the width wrapping the text and the height filling
        // the parent either way.
        ViewGroup.LayoutParams params = textView.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        textView.setLayoutParams(params);
        textView.setOnClickListener(this);
        return new TabEffectViewHolder(textView);
    }

    @Override
    public void onBindViewHolder(TabEffectViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.bindTo(mEffectEntities.get(position));
    }
}
