/*
 * Abstract base for a fragment that shows effect entries in a horizontal RecyclerView and passes
 * item clicks to a listener set from outside. onAttach gets the EditorViewModel scoped to the
 * hosting EditorActivity, built with the injected factory. onViewCreated fetches the activity's
 * editor controller, builds the adapter and list, and then sets mViewCreated; onDestroyView clears
 * that flag. A listener set before the adapter exists is kept and applied later. Data passed to
 * setEffectData before then is dropped.
 */
package com.velsazo.mixv.editor.fragments;

import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velsazo.mixv.base.BaseFragment;
import com.velsazo.mixv.base.inject.Injectable;
import com.velsazo.mixv.editor.EditorActivity;
import com.velsazo.mixv.editor.R;
import com.velsazo.mixv.editor.adapters.EffectAdapter;
import com.velsazo.mixv.editor.adapters.OnItemClickListener;
import com.velsazo.mixv.editor.adapters.itemdecoration.ItemDecorationHorDivider;
import com.velsazo.mixv.editor.adapters.viewholders.AbsEffectAdapter;
import com.velsazo.mixv.editor.controller.MvEditorController;
import com.velsazo.mixv.editor.entities.EffectEntity;
import com.velsazo.mixv.editor.viewmodels.EditorViewModel;

import java.util.List;

import javax.inject.Inject;

public abstract class EffectFragment extends BaseFragment implements Injectable {

    public static String TAG = EffectFragment.class.getSimpleName();

    /**
     * onAttach hands this to ViewModelProviders;
     * EffectFragment_MembersInjector.injectMViewModelFactory writes it.
     */
    @Inject
    public ViewModelProvider.Factory mViewModelFactory;

    protected EditorViewModel mEditorViewModel;

    /**
     * Replaced by a new adapter in each initRecyclerView and not cleared in onDestroyView, so it
     * can outlive its view.
     */
    protected AbsEffectAdapter mEffectAdapter;

    /**
     * Kept so that a listener given before the view exists reaches the adapter once
     * initRecyclerView creates it.
     */
    protected OnItemClickListener<EffectEntity> mCurrentListener;

    protected MvEditorController mMvEditorController;

    /**
     * True only between onViewCreated and onDestroyView; notifyItemChanged checks it to skip
     * updates while no list is shown.
     */
    protected boolean mViewCreated = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same instance is kept across activity re-creation, so fields such as
        // mCurrentListener survive, while onAttach and onViewCreated run again.
        setRetainInstance(true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any other host fails here at once, which also covers the unchecked cast in
        // onViewCreated.
        if (context instanceof EditorActivity) {
            // Scoped to the activity, so every fragment attached to the same EditorActivity gets
            // the same EditorViewModel instance.
            mEditorViewModel = ViewModelProviders
                    .of(((EditorActivity) context),
                            mViewModelFactory).get(EditorViewModel.class);
        } else {
            throw new IllegalStateException("context not activity");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_video_edit_effect_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mMvEditorController =
                ((EditorActivity) getContext()).getMMvEditorController();
        // The adapter is built before mViewCreated becomes true, so notifyItemChanged always finds
        // one.
        initRecyclerView(view);
        mViewCreated = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mViewCreated = false;
    }

    protected void initRecyclerView(@NonNull View root) {
        // A subclass that inflates another layout must still include a RecyclerView with id
        // rv_effect, or this throws.
        RecyclerView mRvEffects = root.findViewById(R.id.rv_effect);
        if (null == mRvEffects) {
            throw new IllegalArgumentException
                    ("can't find RecyclerView with id 'rv_effect'");
        }
        // Each view creation gets a fresh adapter, so data given to an earlier adapter is not
        // carried over.
        mEffectAdapter = new EffectAdapter();
        mEffectAdapter.setOnItemClickListener(mCurrentListener);
        // The marginal-divider dimension is passed first and last, and the normal one in the
        // middle.
        mRvEffects.addItemDecoration(new ItemDecorationHorDivider
                (root.getContext(), R.dimen.video_edit_panel_effect_item_marginal_divider_width,
                        R.dimen.video_edit_panel_effect_item_normal_divider_width,
                        R.dimen.video_edit_panel_effect_item_marginal_divider_width));
        mRvEffects.setAdapter(mEffectAdapter);
        mRvEffects.setLayoutManager(new LinearLayoutManager
                (mRvEffects.getContext(), OrientationHelper.HORIZONTAL, false));
    }

    public void setOnItemClickListener(@NonNull OnItemClickListener<EffectEntity> listener) {
        // If the same listener reference is passed again, nothing is reset. A new one goes to the
        // adapter at once if the adapter exists; otherwise initRecyclerView applies it.
        if (listener != mCurrentListener) {
            mCurrentListener = listener;
            if (null != mEffectAdapter) {
                mEffectAdapter.setOnItemClickListener(mCurrentListener);
            }
        }
    }

    public void setEffectData(List<EffectEntity> data) {
        // Before the first onViewCreated there is no adapter and the data is ignored.
        // notifyDataSetChanged redraws the whole list.
        if (null != mEffectAdapter) {
            mEffectAdapter.setData(data);
            mEffectAdapter.notifyDataSetChanged();
        }
    }

    public void notifyItemChanged(int index) {
        // Checks the flag instead of null, so calls after onDestroyView are ignored even though
        // the old adapter still exists.
        if (mViewCreated) {
            mEffectAdapter.notifyItemChanged(index);
        }
    }
}
