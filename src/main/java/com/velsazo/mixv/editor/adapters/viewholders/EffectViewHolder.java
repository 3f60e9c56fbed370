/*
 * Binds one EffectEntity to an effect item. The icon shows only when the entity's icon id is not
 * -1, and the name shows only when it is non-null. The name's text color is picked from the icon
 * id, and the surrounding RectBorderLayout draws a border when the entity is selected.
 */
package com.velsazo.mixv.editor.adapters.viewholders;

import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velsazo.mixv.editor.R;
import com.velsazo.mixv.editor.entities.EffectEntity;
import com.velsazo.mixv.editor.wiget.RectBorderLayout;

public class EffectViewHolder extends RecyclerView.ViewHolder {

  private ImageView mEffectIcon;

  private TextView mEffectName;

  private RectBorderLayout mRectBorderLayout;

  public EffectViewHolder(View itemView) {
    super(itemView);
    mEffectIcon = itemView.findViewById(R.id.iv_effect_icon);
    mEffectName = itemView.findViewById(R.id.tv_effect_name);
    mRectBorderLayout = itemView.findViewById(R.id.rbl_out_rect);
  }

  public void bindTo(@NonNull EffectEntity data) {
    if (data.getEffectIcon() != -1) {
      setVisibility(mEffectIcon, View.VISIBLE);
      mEffectIcon.setImageResource(data.getEffectIcon());
    } else {
      setVisibility(mEffectIcon, View.GONE);
    }
    if (data.getEffectName() != null) {
      setVisibility(mEffectName, View.VISIBLE);
      // The icon id doubles as a style key: the two red icons give accent-colored text, the gray
      // delete icon gives gray text, and any other id, including -1, gives white.
      if (data.getEffectIcon() == R.drawable.ic_mute_red_24dp
          || data.getEffectIcon() == R.drawable.ic_reverse_red_24dp) {
        mEffectName.setTextColor(
            ContextCompat.getColor(itemView.getContext(), R.color.colorAccent));
      } else if (data.getEffectIcon() == R.drawable.ic_delete_gray_17dp) {
        mEffectName.setTextColor(ContextCompat.getColor(itemView.getContext(),
            R.color.color_clip_delete_gray_text));
      } else {
        mEffectName.setTextColor(
            ContextCompat.getColor(itemView.getContext(), R.color.color_white));
      }
      mEffectName.setText(data.getEffectName());
    } else {
      setVisibility(mEffectName, View.GONE);
    }

    boolean isSelected = data.isSelected();
    mRectBorderLayout.showBorder(isSelected);
  }

  /**
   * Skips setVisibility when the view already has the wanted state, so rebinding a recycled holder
   * with unchanged visibility makes no call.
   */
  private void setVisibility(View view, int visibility) {
    if (view.getVisibility() != visibility) {
      view.setVisibility(visibility);
    }
  }
}
