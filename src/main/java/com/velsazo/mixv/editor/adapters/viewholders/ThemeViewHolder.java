/*
 * Theme item holder that shows a sticker image and toggles a border around the item background
 * through the RectBorderLayout.
 */
package com.velsazo.mixv.editor.adapters.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.velsazo.mixv.editor.R;
import com.velsazo.mixv.editor.wiget.RectBorderLayout;

public class ThemeViewHolder extends RecyclerView.ViewHolder {

  private RectBorderLayout mBackgroundBorderLayout;

  private ImageView mIvSticker;

  public ThemeViewHolder(View itemView) {
    super(itemView);
    mBackgroundBorderLayout = itemView.findViewById(R.id.rbl_background);
    mIvSticker = itemView.findViewById(R.id.iv_theme_sticker);
  }

  /**
   * A non-zero resId wins and is set directly; only when it is 0 is the path loaded asynchronously
   * with Glide into the same ImageView.
   */
  public void setSticker(int resId, String path) {
    if (resId != 0) {
      mIvSticker.setImageResource(resId);
    } else {
      Glide.with(itemView).load(path).into(mIvSticker);
    }
  }

  public void isShowBorder(boolean visible) {
    mBackgroundBorderLayout.showBorder(visible);
  }
}
