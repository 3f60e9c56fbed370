/*
 * Lets the user crop a video in space and time and returns the result as a Clip. getIntent packs a
 * VideoMediaEntity and the crop settings into extras. onCreate rebuilds the entity, fits the
 * start-to-end window within the duration limit, and lays out the frame crop view and the trim bar
 * once each has its size. Dragging the trim bar pauses playback and updates the duration label;
 * releasing it seeks to the new start and plays. confirm writes the window back into the entity,
 * and the view model turns it, with the frame crop, into the Clip.
 */
package com.velsazo.mixv.animport.activity;

import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;
import android.widget.VideoView;

import com.velsazo.mixv.animport.R;
import com.velsazo.mixv.animport.entities.VideoMediaEntity;
import com.velsazo.mixv.animport.viewmodel.SelectVideoViewModel;
import com.velsazo.mixv.animport.widget.VideoCropView;
import com.velsazo.mixv.animport.widget.cutview.VideoDurationCropView;
import com.velsazo.mixv.animport.widget.cutview.VideoDurationCropViewBuilder;
import com.velsazo.mixv.base.BaseActivity;
import com.velsazo.mixv.base.analytics.EventAnalytics;
import com.velsazo.mixv.base.analytics.VideoCutAnatics;
import com.velsazo.mixv.base.inject.Injectable;
import com.velsazo.mixv.base.utils.TimeTransformUtil;
import com.velsazo.mixv.data.vo.Clip;

import javax.inject.Inject;

/**
 * Crops a video in space (the frame, at the given aspect ratio or in a circle) and in time (start
 * to end, at least one second and at most the duration limit), then returns the Clip made of it in
 * tag_attr_video_clip.
 */
public class CropVideoActivity extends BaseActivity implements Injectable {

  /**
   * Used once in onCreate to get mSelectVideoViewModel.
   */
  @Inject
  ViewModelProvider.Factory factory;
  @Inject
  Context context;
  /**
   * Marks this page's start and end in onResume and onPause.
   */
  @Inject
  EventAnalytics eventAnalytics;
  @Inject
  VideoCutAnatics mVideoCutAnatics;

  /**
   * Extra keys that getIntent writes and onCreate reads back; a key renamed on one side alone
   * makes onCreate fall back to its default.
   */
  private static final String TAG_ATTR_ASPECT_RATIO = "tag_attr_aspect_ratio";
  private static final String TAG_ATTR_VIDEO_DURATION_LIMIT = "tag_attr_duration_limit";
  private static final String TAG_ATTR_IS_CIRCLE = "tag_attr_is_circle";
  private static final String TAG_ATTR_VIDEO_ID = "tag_attr_video_id";
  private static final String TAG_ATTR_VIDEO_DATA = "tag_attr_video_data";
  private static final String TAG_ATTR_VIDEO_DURATION = "tag_attr_video_duration";
  private static final String TAG_ATTR_VIDEO_TITLE = "tag_attr_video_title";
  private static final String TAG_ATTR_VIDEO_START = "tag_attr_video_start";
  private static final String TAG_ATTR_VIDEO_END = "tag_attr_video_end";
  private static final String TAG_ATTR_VIDEO_WIDTH = "tag_attr_video_width";
  private static final String TAG_ATTR_VIDEO_HEIGHT = "tag_attr_video_height";
  private static final String TAG_ATTR_VIDEO_ROTATE = "tag_attr_video_rotate";
  private static final String TAG_ATTR_VIDEO_USER_ARCORE = "tag_attr_video_userarcore";
  /**
   * Result extra under which confirm returns the Clip.
   */
  private static final String TAG_ATTR_VIDEO_CLIP = "tag_attr_video_clip";

  /**
   * A clip is at least one second long.
   */
  private static final long MIN_DURATION = 1000;

  /**
   * Rebuilt from the extras in onCreate; confirm stores the final window in it before building the
   * Clip.
   */
  private VideoMediaEntity mVideoMedia;
  private VideoCropView mVideoCropView;
  private VideoDurationCropView mVideoDurationCropView;
  private VideoView mVideoView;
  private TextView mTvDuration;
  private SelectVideoViewModel mSelectVideoViewModel;
  /**
   * Trim window in ms: set in onCreate, replaced on every onChanging, and read by the duration
   * label and confirm.
   */
  private long mStart;
  private long mEnd;

  /**
   * Builds an intent that matches by data URI and is limited to this app's own package. A
   * duration limit of 0 or less allows the whole video.
   */
  public static Intent getIntent(Context context, VideoMediaEntity entity, float aspectRatio,
      long durationLimit, boolean isCircle) {
    Intent intent = new Intent();
    intent.setData(Uri.parse("https://videoapp.example/import/crop"));
    intent.setPackage(context.getPackageName());
    intent.putExtra(TAG_ATTR_ASPECT_RATIO, aspectRatio);
    intent.putExtra(TAG_ATTR_VIDEO_DURATION_LIMIT, durationLimit);
    intent.putExtra(TAG_ATTR_IS_CIRCLE, isCircle);
    intent.putExtra(TAG_ATTR_VIDEO_ID, entity.getId());
    intent.putExtra(TAG_ATTR_VIDEO_TITLE, entity.getTitle());
    intent.putExtra(TAG_ATTR_VIDEO_DATA, entity.getData());
    intent.putExtra(TAG_ATTR_VIDEO_DURATION, entity.getDuration());
    // getStart and getEnd turn an unset -1 into 0 and the full duration, so an untrimmed entity
    // sends its whole length.
    intent.putExtra(TAG_ATTR_VIDEO_START, entity.getStart());
    intent.putExtra(TAG_ATTR_VIDEO_END, entity.getEnd());
    intent.putExtra(TAG_ATTR_VIDEO_WIDTH, entity.getWidth());
    intent.putExtra(TAG_ATTR_VIDEO_HEIGHT, entity.getHeight());
    intent.putExtra(TAG_ATTR_VIDEO_ROTATE, entity.getRotate());
    intent.putExtra(TAG_ATTR_VIDEO_USER_ARCORE, entity.getUseARCore());
    return intent;
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_crop_video);
    // ViewModelProviders keeps the same view model for this activity across configuration changes.
    mSelectVideoViewModel = ViewModelProviders.of(this, factory).get(SelectVideoViewModel.class);

    Intent intent = getIntent();
    mVideoMedia = new VideoMediaEntity();
    // Missing extras fall back to id -1, zero duration and size, no rotation and no ARCore.
    mVideoMedia.setId(intent.getLongExtra(TAG_ATTR_VIDEO_ID, -1L));
    mVideoMedia.setTitle(intent.getStringExtra(TAG_ATTR_VIDEO_TITLE));
    mVideoMedia.setData(intent.getStringExtra(TAG_ATTR_VIDEO_DATA));
    mVideoMedia.setDuration(intent.getLongExtra(TAG_ATTR_VIDEO_DURATION, 0L));
    mVideoMedia.setWidth(intent.getIntExtra(TAG_ATTR_VIDEO_WIDTH, 0));
    mVideoMedia.setHeight(intent.getIntExtra(TAG_ATTR_VIDEO_HEIGHT, 0));
    mVideoMedia.setRotate(intent.getIntExtra(TAG_ATTR_VIDEO_ROTATE, 0));
    mVideoMedia.setUseARCore(intent.getBooleanExtra(TAG_ATTR_VIDEO_USER_ARCORE, false));
    // Without an aspect-ratio extra the frame crop defaults to 16:9.
    float aspectRatio = intent.getFloatExtra(TAG_ATTR_ASPECT_RATIO, 16f / 9);
    boolean isCircle = intent.getBooleanExtra(TAG_ATTR_IS_CIRCLE, false);
    long durationLimit = intent.getLongExtra(TAG_ATTR_VIDEO_DURATION_LIMIT, 0L);
    long duration = mVideoMedia.getDuration();
    // Longest window allowed. With a 30000 ms video, a 15000 limit gives 15000, a limit of 0 gives
    // 30000, and a 60000 limit is capped to 30000.
    long maxDuration = durationLimit > 0 ? Math.min(durationLimit, duration) : duration;

    // An end of -1 (an untrimmed clip) or past the limit is brought into the allowed window.
    mStart = Math.max(0L, intent.getLongExtra(TAG_ATTR_VIDEO_START, 0L));
    long end = intent.getLongExtra(TAG_ATTR_VIDEO_END, -1L);
    // With duration 30000, limit 15000, start 5000 and end -1, mEnd becomes 30000. The 25000 span
    // exceeds 15000, so mEnd is cut to 20000.
    mEnd = end < 0 ? duration : Math.min(end, duration);
    if (mEnd - mStart > maxDuration) {
      mEnd = mStart + maxDuration;
    }

    mTvDuration = findViewById(R.id.tv_crop_video_duration);
    mVideoView = findViewById(R.id.vv_crop_video);
    mVideoCropView = findViewById(R.id.vcv_crop_video);
    mVideoDurationCropView = findViewById(R.id.vdcv_crop_video);

    // Set first, so the posted setVideoSize fits the box to this ratio.
    mVideoCropView.setSelectAspectRatio(aspectRatio);
    // the crop box is fitted to the video once the view has its size
    mVideoCropView.post(() -> mVideoCropView.setVideoSize(mVideoMedia.getWidth(),
        mVideoMedia.getHeight(), mVideoMedia.getRotate(), isCircle));
    // Only loads the video; in this class playback starts in onChangeEnd.
    mVideoView.setVideoPath(mVideoMedia.getData());
    // Shows the length of the starting window before any drag.
    updateDuration();

    mVideoDurationCropView.setOnVideoCropRectChangeListener(
        new VideoDurationCropView.OnVideoCropRectChangeListener() {
          // Pausing keeps the video from running on while a handle moves.
          @Override public void onChangeStart() {
            mVideoView.pause();
          }

          @Override public void onChanging(long start, long end) {
            mStart = start;
            mEnd = end;
            updateDuration();
          }

          // Reaching the minimum or maximum length triggers nothing here.
          @Override public void onTouchMaxOrMin(boolean isReachMin, boolean isReachMax) {
          }

          @Override public void onChangeEnd() {
            // seekTo takes an int of ms, so mStart is cast down before playback restarts at the
            // new window start.
            mVideoView.seekTo((int) mStart);
            mVideoView.start();
          }
        });
    // Posted so getWidth returns the laid-out width instead of 0. The minimum length is one
    // second, or the whole allowed span when shorter: a 600 ms video gets a 600 ms minimum. The
    // handles open at the clamped mStart and mEnd.
    mVideoDurationCropView.post(() -> new VideoDurationCropViewBuilder(mVideoDurationCropView)
        .setDurationMillisencond(duration)
        .setMinValueMillisencond(Math.min(MIN_DURATION, maxDuration))
        .setMaxAcceptValueMillisencond(maxDuration)
        .setWidth(mVideoDurationCropView.getWidth())
        .setPath(mVideoMedia.getData())
        .setThumitailRotate(mVideoMedia.getRotate())
        .setLeftDrawableNormal(ContextCompat.getDrawable(this, R.drawable.ic_cut_view_left_crop_video_normal))
        .setRightDrawableNormal(ContextCompat.getDrawable(this, R.drawable.ic_cut_view_right_crop_video_normal))
        .setLeftDrawableLimit(ContextCompat.getDrawable(this, R.drawable.ic_cut_view_left_crop_video_alert))
        .setRightDrawableLimit(ContextCompat.getDrawable(this, R.drawable.ic_cut_view_right_crop_video_alert))
        .setStart(mStart)
        .setEnd(mEnd)
        .build());

    findViewById(R.id.btn_crop_video_confirm).setOnClickListener(v -> confirm());
  }

  private void updateDuration() {
    // Shows the window length: start 5000 and end 20000 give the text for 15000 ms.
    mTvDuration.setText(TimeTransformUtil.stringForTime(mEnd - mStart));
  }

  /**
   * Returns the cropped clip to the caller and closes.
   */
  private void confirm() {
    // Stored before getVideoClip so the view model builds the Clip from the trimmed window, not
    // from the entity's original values.
    mVideoMedia.setStart(mStart);
    mVideoMedia.setEnd(mEnd);
    // getCrop supplies the frame region chosen in the crop view.
    Clip clip = mSelectVideoViewModel.getVideoClip(mVideoMedia, mVideoCropView.getCrop());
    Intent data = new Intent();
    data.putExtra(TAG_ATTR_VIDEO_CLIP, clip);
    // RESULT_OK with the Clip extra is the only result this activity sets.
    setResult(RESULT_OK, data);
    finish();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Paired with onPageEnd in onPause under the same page name.
    eventAnalytics.onPageStart("page_crop_video_activity");
  }

  @Override
  protected void onPause() {
    super.onPause();
    eventAnalytics.onPageEnd("page_crop_video_activity");
    // Keeps the video from playing on while the activity is not in the foreground.
    mVideoView.pause();
  }
}
