/*
 * Base RecyclerView adapter for effect lists. It holds a list of EffectEntity items and stamps
 * each bound item view with its position. Acting as the click listener itself, it maps a click
 * back to that position and entity, then passes both to the registered OnItemClickListener.
 */
package com.velsazo.mixv.editor.adapters.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.velsazo.mixv.editor.R;
import com.velsazo.mixv.editor.adapters.OnItemClickListener;
import com.velsazo.mixv.editor.entities.EffectEntity;

import java.util.ArrayList;
import java.util.List;

public abstract class AbsEffectAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> implements
    View.OnClickListener {

  protected OnItemClickListener<EffectEntity> mOnItemClickListener;

  protected List<EffectEntity> mEffectEntities = new ArrayList<>();

  /**
   * Subclasses that override this must call super, because onClick finds the item only through
   * this position tag.
   */
  @Override public void onBindViewHolder(T holder, int position) {
    holder.itemView.setTag(R.id.tag_id_position, position);
  }

  @Override public int getItemCount() {
    return mEffectEntities.size();
  }

  public void setOnItemClickListener(OnItemClickListener<EffectEntity> onItemClickListener) {
    mOnItemClickListener = onItemClickListener;
  }

  /**
   * The list is held by reference, so later changes the caller makes to it show up in getItemCount
   * and onClick.
   */
  public void setData(List<EffectEntity> effectEntities) {
    mEffectEntities = effectEntities;
  }

  @Override public void onClick(View v) {
    if (mOnItemClickListener != null) {
      Integer position = (Integer) v.getTag(R.id.tag_id_position);
      if (position != null) {
        EffectEntity data = mEffectEntities.get(position);
        mOnItemClickListener.onItemClick(position, data);
      }
    }
  }
}
