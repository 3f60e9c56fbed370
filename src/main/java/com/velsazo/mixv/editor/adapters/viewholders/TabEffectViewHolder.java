/*
 * Uses a bare TextView as the whole item; on bind it copies the entity's name into it and mirrors
 * the entity's selected flag onto the view's selected state.
 */
package com.velsazo.mixv.editor.adapters.viewholders;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.velsazo.mixv.editor.entities.EffectEntity;

public class TabEffectViewHolder extends RecyclerView.ViewHolder {
  private TextView mTvEffectName;

  public TabEffectViewHolder(TextView itemView) {
    super(itemView);
    mTvEffectName = itemView;
  }

  public void bindTo(@NonNull EffectEntity data) {
    mTvEffectName.setSelected(data.isSelected());
    mTvEffectName.setText(data.getEffectName());
  }
}
