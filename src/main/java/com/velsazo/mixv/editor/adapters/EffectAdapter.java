/*
 * Adapter for effect items: it inflates one layout per row, makes the adapter itself the row's
 * click listener, and binds each holder to the effect at its position.
 */
package com.velsazo.mixv.editor.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velsazo.mixv.editor.R;
import com.velsazo.mixv.editor.adapters.viewholders.AbsEffectAdapter;
import com.velsazo.mixv.editor.adapters.viewholders.EffectViewHolder;

public class EffectAdapter extends AbsEffectAdapter<EffectViewHolder> {

    @Override
    public EffectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_editor_panel_effect, parent, false);
        view.setOnClickListener(this);

        return new EffectViewHolder(view);
    }

    @Override
    public void onBindViewHolder(EffectViewHolder holder, int position) {
        // The base class runs its bind step first, then the holder is filled from the base class's
        // effect list.
        super.onBindViewHolder(holder, position);
        holder.bindTo(mEffectEntities.get(position));
    }
}
