/*
 * Abstract EffectFragment variant that shows its effects as a single horizontal row. onCreateView
 * inflates the tab panel layout. initRecyclerView receives that root view, locates rv_effect,
 * creates a TabEffectAdapter with the current click listener and stores it in the shared
 * mEffectAdapter field, then attaches a horizontal LinearLayoutManager.
 */
package com.velsazo.mixv.editor.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velsazo.mixv.editor.R;
import com.velsazo.mixv.editor.adapters.TabEffectAdapter;

public abstract class TabEffectFragment extends EffectFragment {
  public static String TAG = "TabEffectFragment";

  @Override
  @Nullable
  public View onCreateView(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    // attachToRoot is false because the fragment framework adds the returned view to the container
    // itself. Passing the container still lets the root element's layout parameters be resolved
    // against it.
    return inflater.inflate(R.layout.fragment_video_edit_tab_panel, container, false);
  }

  @Override
  protected void initRecyclerView(@NonNull View rootView) {
    RecyclerView recyclerView = rootView.findViewById(R.id.rv_effect);
    // Throws straight away if the layout lacks rv_effect, for example when a subclass inflates a
    // different layout, instead of failing later with a NullPointerException on setAdapter.
    if (recyclerView == null) {
      throw new IllegalArgumentException("can't find RecyclerView with id 'rv_effect'");
    }
    mEffectAdapter = new TabEffectAdapter(rootView.getContext());
    // The listener reference is copied into the adapter at this moment. If mCurrentListener is
    // null here, or is reassigned afterwards, the adapter does not pick up the later value.
    mEffectAdapter.setOnItemClickListener(mCurrentListener);
    recyclerView.setAdapter(mEffectAdapter);
    // reverseLayout is false, so item 0 sits at the start edge and later items follow in order.
    recyclerView.setLayoutManager(
        new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false));
  }
}
