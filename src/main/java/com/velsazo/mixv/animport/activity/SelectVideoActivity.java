/*
 * Lists the device's videos through a view model and lets the user narrow them by bucket in a
 * slide-up fragment or pick a file with the system document picker. The chosen video is sent to
 * CropVideoActivity. When cropping returns RESULT_OK, the resulting Clip is handed back as this
 * screen's result and the screen finishes. onCreate reads the intent extras, then finds the views,
 * builds the adapter, attaches the view-model observer and sets up the toolbar, in that order. A
 * video is accepted only if its duration is at least MILLISENCOND.
 */
package com.velsazo.mixv.animport.activity;

import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velsazo.mixv.animport.R;
import com.velsazo.mixv.animport.adapter.VideoListAdapter;
import com.velsazo.mixv.animport.entities.VideoMediaEntity;
import com.velsazo.mixv.animport.fragment.BucketListFragment;
import com.velsazo.mixv.animport.utils.Uri2PathUtils;
import com.velsazo.mixv.animport.viewmodel.SelectVideoViewModel;
import com.velsazo.mixv.animport.widget.StatusLayout.StatusLayout;
import com.velsazo.mixv.base.BaseActivity;
import com.velsazo.mixv.base.inject.Injectable;
import com.velsazo.mixv.base.widget.AutofitRecyclerView;
import com.velsazo.mixv.common.compat.ToastCompat;
import com.velsazo.mixv.data.vo.Clip;

import java.io.File;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class SelectVideoActivity extends BaseActivity implements Injectable,
    BucketListFragment.Listener {

  /**
   * Used in initData to obtain the SelectVideoViewModel scoped to this activity.
   */
  @Inject
  ViewModelProvider.Factory factory;
  @Inject
  @Named("video-cache")
  File mFileVideoCache;

  /**
   * Intent extra keys. TAG_ATTR_VIDEO_CLIP is both read from the crop result and written into this
   * activity's own result, so callers read the Clip under the same key.
   */
  private static final String TAG_ATTR_ASPECT_RATIO = "tag_attr_aspect_ratio";
  private static final String TAG_ATTR_VIDEO_TYPE = "tag_attr_video_type";
  private static final String TAG_ATTR_VIDEO_CLIP = "tag_attr_video_clip";
  private static final String TAG_ATTR_IS_CIRCLE = "tag_attr_is_circle";
  /**
   * getIntent never puts this extra, so durationLimit stays 0 unless a caller adds it separately.
   */
  private static final String TAG_ATTR_VIDEO_DURATION_LIMIT = "tag_attr_duration_limit";

  /**
   * Only 1001 (picker) and 1002 (crop) are matched in onActivityResult.
   */
  private static final int REQUEST_CODE_BASE = 1000;
  private static final int REQUEST_CODE_GET_MORE_VIDEO = REQUEST_CODE_BASE + 1;
  private static final int REQUEST_CODE_CROP_VIDEO = REQUEST_CODE_BASE + 2;
  private static final int REQUEST_CODE_VIDEO_CLIP = REQUEST_CODE_BASE + 3;

  /**
   * Minimum accepted duration, compared against getDuration() both for list taps and for picker
   * results: 999 is rejected, 1000 passes.
   */
  private static final long MILLISENCOND = 1000;

  private VideoListAdapter mAdapterVideosList;
  /**
   * Last non-empty list delivered by the view model. The item click handler indexes into it. A
   * null or empty update leaves it unchanged.
   */
  private List<VideoMediaEntity> videoMediaEntityList;

  private BucketListFragment mBucketListFragment;
  private StatusLayout mStatusLayout;
  private AutofitRecyclerView mArvVideos;
  private LinearLayout mLlBucketList;
  private TextView mTvBucket;

  private SelectVideoViewModel selectVideoViewModel;

  private boolean isCircle;
  /**
   * Default of 16/9, about 1.778, used when the launching intent carries no aspect-ratio extra.
   */
  private float aspectRatio = (float) 16 / 9;
  private long durationLimit = 0;


  /**
   * Builds an implicit intent carrying the import data URI. setPackage limits resolution to
   * activities in the caller's own app. Only aspect ratio and circle mode are set.
   */
  public static Intent getIntent(Context context, float aspectRatio, boolean isCircle) {
    Intent intent = new Intent();
    intent.setData(Uri.parse("https://app.example/import/import"));
    intent.putExtra(TAG_ATTR_ASPECT_RATIO, aspectRatio);
    intent.putExtra(TAG_ATTR_IS_CIRCLE, isCircle);
    intent.setPackage(context.getPackageName());
    return intent;
  }


  /**
   * findWidget must run before initView and initData, which use the found views. initView creates
   * the adapter before initData's observer can call submitList on it.
   */
  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN);
    setContentView(R.layout.activity_select_video);
    // Each extra falls back to the field's current value, so missing extras keep the declared
    // defaults.
    aspectRatio = getIntent().getFloatExtra(TAG_ATTR_ASPECT_RATIO, aspectRatio);
    isCircle = getIntent().getBooleanExtra(TAG_ATTR_IS_CIRCLE, false);
    durationLimit = getIntent().getLongExtra(TAG_ATTR_VIDEO_DURATION_LIMIT, durationLimit);
    findWidget();

    initView();
    initData();
    initToolbar();
  }


  /**
   * Back first closes a visible bucket list and is consumed there. Only when nothing was hidden
   * does the default back handling run. The transaction is committed even when it is empty.
   */
  @Override
  public void onBackPressed() {
    boolean showing = false;
    FragmentTransaction localFragmentTransaction = getSupportFragmentManager()
        .beginTransaction();
    if (mBucketListFragment != null && !mBucketListFragment.isHidden()) {
      showing = true;
      localFragmentTransaction.setCustomAnimations(R.anim.slide_in_bottom, R.anim.slide_out_bottom);
      localFragmentTransaction.hide(mBucketListFragment);
    }
    localFragmentTransaction.commitAllowingStateLoss();
    if (!showing) {
      super.onBackPressed();
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Page timing uses the same key in onResume and onPause, so each visible period is bracketed
    // by one start and one end.
    eventAnalytics.onPageStart("page_select_video_activity");
  }

  @Override
  protected void onPause() {
    super.onPause();
    eventAnalytics.onPageEnd("page_select_video_activity");
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_select_video_activity, menu);

    // The "more" item is shown only when some installed activity can handle the picker intent, so
    // its click handler never fires an intent with no target.
    ComponentName compo = buildIntent().resolveActivity(getPackageManager());
    MenuItem item = menu.findItem(R.id.action_more);
    if (compo != null) {
      item.setVisible(true);
    } else {
      item.setVisible(false);
    }
    return true;
  }

  /**
   * 与VM交互，控制屏幕
   */
  private void initData() {
    // Obtains the view model through the injected factory, tied to this activity's lifecycle.
    selectVideoViewModel = ViewModelProviders.of(this, factory)
        .get(SelectVideoViewModel.class); // 拿到view model
    // A list with at least one entry shows the grid and submits it. A null or empty list switches
    // to the empty-message view.
    selectVideoViewModel.getVideoMediaVideos().observe(this, videoMediaEntityList -> {
      if (videoMediaEntityList != null && videoMediaEntityList.size() > 0) {
        mStatusLayout.showNormalView();
        this.videoMediaEntityList = videoMediaEntityList;
        mAdapterVideosList.submitList(videoMediaEntityList);
      } else {
        mStatusLayout.showEmptyMessageView();
      }
    });
    // Starts with a null target bucket, matching the label that initView sets.
    selectVideoViewModel.setTargetBucket(null);
  }

  private void findWidget() {
    mStatusLayout = (StatusLayout) findViewById(R.id.status_videos_data);
    mArvVideos = (AutofitRecyclerView) findViewById(R.id.arv_videos);
    mLlBucketList = (LinearLayout) findViewById(R.id.ll_off_bucket_list);
    mTvBucket = (TextView) findViewById(R.id.tv_target_bucket);
  }

  private void initView() {

    // The empty-message view is shown until the first non-empty list arrives from the view model.
    mTvBucket.setText(getString(R.string.import_video_all));
    mStatusLayout.setEmptyMessageView(R.string.import_str_data_empty, R.drawable
        .background_data_empty, null);

    mAdapterVideosList = new VideoListAdapter();
    mArvVideos.setAdapter(mAdapterVideosList);
    mStatusLayout.showEmptyMessageView();

    mLlBucketList.setOnClickListener(v -> showVideoFrameMenuFragment());
    // Guards against taps arriving before any list is loaded or with a position beyond the stored
    // list. Taps are always reported as handled.
    mAdapterVideosList.setOnItemClickListener((view, position) -> {
      if (videoMediaEntityList != null) {
        int listSize = videoMediaEntityList.size();

        if (listSize > 0 && position < listSize) {
          selectTargetVideo(videoMediaEntityList.get(position), "video");
        }
      }
      return true;
    });
  }

  private void initToolbar() {
    // The toolbar must be installed as the action bar first, otherwise getSupportActionBar below
    // would return null.
    setupToolbar();
    ActionBar supportActionBar = getSupportActionBar();
    supportActionBar.setDisplayShowTitleEnabled(false);

    Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
    // Only the "more" item acts, opening the document picker under code 1001. Other items are
    // consumed with no effect.
    toolbar.setOnMenuItemClickListener(item -> {
      if (R.id.action_more == item.getItemId()) {
        startActivityForResult(buildIntent(), REQUEST_CODE_GET_MORE_VIDEO);
      }
      return true;
    });
  }

  /**
   * Makes the layout's toolbar this screen's action bar.
   */
  private void setupToolbar() {
    setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
  }

  /**
   * On KitKat (API 19) and above, ACTION_OPEN_DOCUMENT is used, and below that ACTION_GET_CONTENT.
   * Both are restricted to openable items of a video MIME type. onCreateOptionsMenu uses the same
   * builder to decide whether the "more" item is visible.
   */
  @NonNull
  private Intent buildIntent() {
    Intent intent;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
    } else {
      intent = new Intent(Intent.ACTION_GET_CONTENT);
    }
    intent.addCategory(Intent.CATEGORY_OPENABLE);
    intent.setType("video/*");
    return intent;
  }

  /**
   * Slides the bucket list up, adding the fragment into its container on first use and only
   * showing it afterwards.
   */
  private void showVideoFrameMenuFragment() {

    FragmentManager localFragmentManager = getSupportFragmentManager();
    FragmentTransaction localFragmentTransaction = localFragmentManager.beginTransaction();
    localFragmentTransaction.setCustomAnimations(R.anim.slide_in_bottom, R.anim.slide_out_bottom);
    // The fragment is added only once, found by its tag. After the activity is recreated,
    // mBucketListFragment is taken from the tagged fragment that still exists.
    mBucketListFragment = (BucketListFragment) localFragmentManager
        .findFragmentByTag("BucketListFragment.fragment");
    if (mBucketListFragment == null) {
      mBucketListFragment = BucketListFragment.getInstance();
      localFragmentTransaction.add(
          R.id.fl_bucket_list_fragment, mBucketListFragment,
          "BucketListFragment.fragment");
    }
    localFragmentTransaction.show(mBucketListFragment);
    // Allowing state loss lets this run after state is saved, at the cost that the show may be
    // dropped if the activity is then restored.
    localFragmentTransaction.commitAllowingStateLoss();
  }

  private void hiddenVideoFrameMenuFragment() {
    // Does nothing when the fragment was never created or is already hidden, so repeated calls add
    // no transactions.
    if (mBucketListFragment != null && !mBucketListFragment.isHidden()) {
      FragmentTransaction localFragmentTransaction = getSupportFragmentManager()
          .beginTransaction();
      localFragmentTransaction.setCustomAnimations(R.anim.slide_in_bottom, R.anim.slide_out_bottom);
      localFragmentTransaction.hide(mBucketListFragment);
      localFragmentTransaction.commitAllowingStateLoss();
    }
  }

  /**
   * A null entry shows the "select again" toast. A duration below MILLISENCOND shows the "select
   * less" toast. Otherwise the crop screen is started with the current aspect ratio, duration
   * limit and circle flag. The label records the source: "video" for list taps and "cloud" for
   * picker results.
   */
  private void selectTargetVideo(@Nullable VideoMediaEntity entity, String eventLabel) {
    if (entity != null) {
      if (MILLISENCOND <= entity.getDuration()) {

        Intent intent = CropVideoActivity.getIntent(this, entity, aspectRatio, durationLimit,
            isCircle);
        intent.putExtra(TAG_ATTR_VIDEO_TYPE, eventLabel);
        startActivityForResult(intent, REQUEST_CODE_CROP_VIDEO);
      } else {
        ToastCompat.makeText(this, R.string.import_toast_select_less, Toast.LENGTH_SHORT)
            .show();
      }
    } else {
      ToastCompat.makeText(this, R.string.import_toast_select_again, Toast.LENGTH_SHORT)
          .show();
    }
  }

  /**
   * Callback from BucketListFragment: updates the view-model filter, shows the bucket name as the
   * label, then hides the list.
   */
  @Override
  public void onSelectBucket(String bucketName) {
    selectVideoViewModel.setTargetBucket(bucketName);
    mTvBucket.setText(bucketName);
    hiddenVideoFrameMenuFragment();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Canceled results and other request codes fall through and are ignored.
    if (REQUEST_CODE_GET_MORE_VIDEO == requestCode && RESULT_OK == resultCode) {
      VideoMediaEntity videoMediaEntity = getVideoMediaEntityOnDocumentReturn(data.getData());
      selectTargetVideo(videoMediaEntity, "cloud");
    } else if (REQUEST_CODE_CROP_VIDEO == requestCode && RESULT_OK == resultCode) {
      // The Clip is forwarded unchanged under the same key, and the screen closes so the caller
      // receives it.
      Clip clip = data.getParcelableExtra(TAG_ATTR_VIDEO_CLIP);
      Intent intent = new Intent();
      intent.putExtra(TAG_ATTR_VIDEO_CLIP, clip);
      setResult(RESULT_OK, intent);
      finish();
    }
  }

  /**
   * Resolves the picked URI to a file path and looks it up in the view model. A video that is not
   * found and one shorter than MILLISENCOND both yield null. Because of that, a short picked file
   * triggers the "select again" toast in selectTargetVideo, not "select less".
   */
  @Nullable
  public VideoMediaEntity getVideoMediaEntityOnDocumentReturn(Uri uriSelectedVideo) {
    String path = Uri2PathUtils.getUriRealPath(this, uriSelectedVideo);
    VideoMediaEntity result = selectVideoViewModel.getVideoByPath(path);
    if (result != null && result.getDuration() >= MILLISENCOND) {
      return result;
    } else {
      return null;
    }
  }
}
