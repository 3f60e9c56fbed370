/*
 * Shows the video folders held by SelectVideoViewModel as a vertical list and passes the chosen
 * folder's display name to the hosting activity. onAttach requires the host to implement Listener.
 * onCreateView then finds the widgets, reads the bucket list from the view model and builds the
 * list, in that order, because initView uses both the widgets and the list. With no buckets, the
 * status layout shows an empty message and no adapter is attached.
 */
package com.velsazo.mixv.animport.fragment;

import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velsazo.mixv.animport.R;
import com.velsazo.mixv.animport.adapter.VideoBucketListAdapter;
import com.velsazo.mixv.animport.entities.BucketEntity;
import com.velsazo.mixv.animport.viewmodel.SelectVideoViewModel;
import com.velsazo.mixv.animport.widget.StatusLayout.StatusLayout;
import com.velsazo.mixv.base.BaseFragment;
import com.velsazo.mixv.base.inject.Injectable;
import com.velsazo.mixv.base.listener.OnItemClickListener;

import java.util.List;

import javax.inject.Inject;

public class BucketListFragment extends BaseFragment implements Injectable {
    public static final String TAG = "BucketListFragment.fragment";

    /**
     * Takes no arguments; all of its data comes from the view model.
     */
    public static BucketListFragment getInstance() {
        return new BucketListFragment();
    }

    private SelectVideoViewModel selectVideoViewModel;
    private StatusLayout mStatusLayout;
    private View mView;
    private RecyclerView mRvBucketList;
    private VideoBucketListAdapter mAdapterBucketList;
    private List<BucketEntity> bucketEntities;
    private Listener mListener;

    /**
     * Must be filled before onCreateView, because initData builds the view model with it.
     */
    @Inject
    ViewModelProvider.Factory factory;

    public interface Listener {
        void onSelectBucket(String bucketName);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_bucket_list, container, false);
        findWidget();
        initData();
        initView();
        return mView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast when attached to a host that cannot receive the selection.
        if (context instanceof Listener) {
            mListener = (Listener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement BucketListFragment.Listener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    private void findWidget() {
        mStatusLayout = mView.findViewById(R.id.status_video_buckets);
        mRvBucketList = mView.findViewById(R.id.rv_bucket_list);
    }

    private void initView() {
        mAdapterBucketList = new VideoBucketListAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvBucketList.setLayoutManager(layoutManager);

        // Checked before the adapter is attached, so an empty or null list shows the empty message
        // instead of a blank list.
        if (bucketEntities != null && bucketEntities.size() > 0) {
            mStatusLayout.showNormalView();
            mRvBucketList.setAdapter(mAdapterBucketList);
            mAdapterBucketList.setList(bucketEntities);
        } else {
            mStatusLayout.setEmptyMessageView(R.string.import_str_data_empty, R.drawable.background_data_empty, null);
            mStatusLayout.showEmptyMessageView();
        }

        mAdapterBucketList.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public boolean onOnItemClick(View view, int position) {
                // Positions index bucketEntities, the same list handed to the adapter, so each
                // item maps to its own folder name.
                mListener.onSelectBucket(bucketEntities.get(position).getBucketDisplayName());
                return true;
            }
        });
    }

    private void initData() {
        // Scoped to this fragment through its view model store.
        selectVideoViewModel = ViewModelProviders.of(this, factory).get(SelectVideoViewModel.class);
        // The list is read once each time the view is created and is not observed.
        bucketEntities = selectVideoViewModel.getVideoBuckets();
    }
}
