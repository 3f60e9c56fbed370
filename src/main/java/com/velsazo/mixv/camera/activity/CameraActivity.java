/*
 * Runs the camera recording screen. It swaps a regular camera fragment and an AR-core camera
 * fragment in one container, and routes the controller fragment's callbacks (filters, effects,
 * video frames, start, stop and cancel of takes, clip import, finishing) to the active camera
 * fragment and to a record view model picked by recordPath. Record progress returns through
 * RecordListener into that view model, and orientation readings and screen rotation feed the
 * preview aspect, effect material choice and open dialogs. The current filter, effect, AR marker,
 * frame and aspect live in fields shared by all these paths. onCreate must read the intent, then
 * run initData, initView, the orientation listener and showNormalCameraFragment in that order.
 */
package com.velsazo.mixv.camera.activity;

import android.Manifest;
import android.app.Activity;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.velsazo.mixv.base.BaseActivity;
import com.velsazo.mixv.base.analytics.EventAnalytics;
import com.velsazo.mixv.base.analytics.KeyIndicatorAnalytics;
import com.velsazo.mixv.base.analytics.ShootAnatics;
import com.velsazo.mixv.base.inject.Injectable;
import com.velsazo.mixv.camera.R;
import com.velsazo.mixv.camera.constants.RecordParams;
import com.velsazo.mixv.camera.fragment.ARCoreCameraFragment;
import com.velsazo.mixv.camera.fragment.BaseCamereFragment;
import com.velsazo.mixv.camera.fragment.CameraMainControllerFragment;
import com.velsazo.mixv.camera.fragment.CameraMoreSwitchDialogFragment;
import com.velsazo.mixv.camera.fragment.CameraRecordSettingDialogFragment;
import com.velsazo.mixv.camera.fragment.MTCameraFragment;
import com.velsazo.mixv.camera.listener.CameraListener;
import com.velsazo.mixv.camera.listener.CameraUIControllerListener;
import com.velsazo.mixv.camera.listener.VideoRecordListener;
import com.velsazo.mixv.camera.viewmodel.CameraParamsViewModel;
import com.velsazo.mixv.camera.viewmodel.NormalRecordViewModel;
import com.velsazo.mixv.camera.viewmodel.RecordViewModel;
import com.velsazo.mixv.camera.viewmodel.RemadeViewModel;
import com.velsazo.mixv.camera.widget.CameraSwitchFilterView;
import com.velsazo.mixv.camera.widget.cameraAspectMaskView.CameraPreviewAspect;
import com.velsazo.mixv.common.compat.ToastCompat;
import com.velsazo.mixv.data.vo.Ar;
import com.velsazo.mixv.data.vo.Clip;
import com.velsazo.mixv.data.vo.VideoFrame;
import com.velsazo.mixv.effects.controller.RotationStatusUtil;
import com.velsazo.mixv.effects.entities.EffectsEntity;
import com.velsazo.mixv.effects.fragment.CameraEffectGuideDialogFragment;
import com.velsazo.mixv.filter.entities.CameraFilterEffectParams;
import com.renvozo.library.camera.MTCamera;
import com.renvozo.library.camera.component.ar.MTAugmentedReality;
import com.renvozo.library.camera.component.effectrenderer.MTFilterRendererProxy;

import java.io.File;
import java.io.IOException;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import me.zhanghai.android.systemuihelper.SystemUiHelper;

import org.jetbrains.annotations.NotNull;

import pub.devrel.easypermissions.EasyPermissions;

import timber.log.Timber;

/**
 * Implements several listener interfaces so the controller fragment, both camera fragments, the
 * settings screen and the effect guide dialog all call back into this one activity and its shared
 * state.
 */
public class CameraActivity extends BaseActivity
        implements Injectable, CameraListener, CameraActivityListener,
                   VideoRecordListener, CameraUIControllerListener, CameraEffectGuideDialogFragment.OnGuideDialogClickListener {

    private static final String TAG = "CameraActivityTag";
    /**
     * REQUEST_CODE_VIDEO_CLIP works out to 1003 and REQUEST_CODE_EDITOR to 1004; onActivityResult
     * tells the import result and the editor result apart by these values.
     */
    private static final int REQUEST_CODE_BASE = 1000;
    private static final int REQUEST_CODE_VIDEO_CLIP = REQUEST_CODE_BASE + 3;
    private static final int REQUEST_CODE_EDITOR = REQUEST_CODE_BASE + 4;
    /**
     * Intent extra keys: index, limit and path are read in onCreate, aspect ratio, circle and
     * duration limit go into the import intent, and the video clip key is read from the import
     * result.
     */
    private static final String TAG_ATTR_NG_INDEX = "tag_attr_ng_index";
    private static final String TAG_ATTR_NG_LIMIT_DURATION = "tag_attr_ng_limit_duration";
    private static final String TAG_ATTR_VIDEO_CLIP = "tag_attr_video_clip";
    private static final String TAG_ATTR_PATH = "tag_attr_path";
    private static final String TAG_ATTR_ASPECT_RATIO = "tag_attr_aspect_ratio";
    private static final String TAG_ATTR_IS_CIRCLE = "tag_attr_is_circle";
    private static final String TAG_ATTR_VIDEO_DURATION_LIMIT = "tag_attr_duration_limit";
    public static final String SAVE_KEY_IS_NEW_ENTER = "is_new_enter";
    /**
     * Default-preferences key that reads true until the first entry; onCreate stores false at once
     * and onSaveInstanceState may write true back.
     */
    private static final String TAG_SHARE_PREFERENCE_FIRST_IN = "tag_share_preference_first_in";

    private BaseCamereFragment mBaseCamereFragment;
    private CameraSwitchFilterView mCameraSwitchFilterView;
    private CameraMainControllerFragment mCameraMainControllerFragment;
    /**
     * 1001 selects NormalRecordViewModel and the camera page name in analytics, 1002 selects
     * RemadeViewModel and the remake page name.
     */
    private int recordPath = 1001; //from camera 因为某处需要判断所以这里给默认值
    /**
     * Stays -1 when the intent carries no limit; on the 1002 path it becomes the RemadeViewModel's
     * max output duration and the max duration passed to the fragment when a take starts.
     */
    private long ngLimitDuration = -1L;
    /**
     * Set from saved state or from an editor result; the next onResume logs shootGotoShoot once
     * and clears it.
     */
    private boolean isNewEnter = false;
    /**
     * True only on the first entry, until a take starts successfully or a clip is imported; while
     * true the first back press is consumed.
     */
    private boolean isFirstIn = false;
    /**
     * Mirrors the anti-shake LiveData of the attached MTCameraFragment; isSupportAvoidShake hands
     * out this mediator, so observers keep one object across fragment swaps.
     */
    private MediatorLiveData<Boolean> mIsSupportAntiShake = new MediatorLiveData<>();
    private SharedPreferences mSharedPreferences;
    private CameraParamsViewModel cameraParamsViewModel;
    private RecordViewModel recordViewModel;
    @Inject
    Context context;
    @Inject
    EventAnalytics eventAnalytics;
    @Inject
    @Named("video-cache")
    File fileVideoCache;
    @Inject
    ViewModelProvider.Factory mViewModelFactory;
    @Inject
    ShootAnatics mShootAnatics;
    @Inject
    KeyIndicatorAnalytics mKeyIndicatorAnalytics;

    private CameraMoreSwitchDialogFragment mCameraMoreSwitchDialogFragment;
    private CameraRecordSettingDialogFragment mCameraRecordSettingDialogFragment;

    private boolean isBeauty;
    private List<CameraFilterEffectParams> cameraFilterEffectParams;
    private int filtersCount = 0; //滤镜的总个数
    private boolean isFrontCamera = false;
    private String filterName = null;
    private int mVideoIndex = 0;
    private int filterId = 0;
    private String mFilterCode = "";
    /**
     * Reset to -1 by every change made through the private onSwitchFilter, so the next swipe is
     * applied even if it lands on the same position.
     */
    private int mFilterIndex = -1;
    private boolean mIsFaceLift;
    private EffectsEntity mFaceLiftEffects;
    /**
     * Holds the id of the applied effect and whether its own filter is in force; onEffectApply
     * only applies an effect's filter when the effect id differs from the id kept here.
     */
    private Ar mAr = new Ar("", false);
    /**
     * Null until the first frame is set; updatePreviewParams uses that null to decide whether the
     * mask view shows its picker.
     */
    private VideoFrame mCurrentVideoFrame = null;
    private int screenRotation = 0;
    private boolean mIsPaused;
    private OrientationEventListener mOrientationListener;
    private String mHandDetectorModelPath;
    private EffectsEntity mCurrentEffects;
    /**
     * Last raw orientation in degrees; -1 means no reading has been taken, so the first listener
     * callback only seeds it.
     */
    private int mEffectsRotation = -1;
    /**
     * Filled from the real display size in onCreate, with the x extent in mCameraHeight and the y
     * extent in mCameraWidth.
     */
    private int mCameraHeight;
    private int mCameraWidth;

    /**
     * The preview aspect and its float ratio change together in updatePreviewParams; both start at
     * 16:9.
     */
    private CameraPreviewAspect mCurrentPreviewAspect = CameraPreviewAspect.RATIO_16_9;
    private float mCurrentAspectRatio = mCurrentPreviewAspect.value();
    /**
     * Value of the Mix_AnimationIndex key; kept across effect changes only for the one effect id
     * tested at the end of onEffectApply.
     */
    private String mMixAnimationIndex;
    private int mPreviewWidth;
    private int mPreviewHeight;
    private EffectsEntity.ArEntity.ArTarget mCurrentArTarget;

    private String mEffectID = "";
    private String mEffectName = "";
    /**
     * Frames the current effect allows; when null, checkEffectsSupportVideoFrame warns about
     * nothing.
     */
    private List<VideoFrame> mCurrentEffectsSupportFrame;
    private SystemUiHelper systemUiHelper;

    /**
     * The same instance is handed to both the MT and AR-core fragments, so the record view model
     * gets one stream of record events whichever fragment records.
     */
    private RecordListener mRecordListener = new RecordListener() {
        @Override
        public void onRecordStart() {
            // Orientation handling is frozen during a take, so effect rotation and controller
            // rotation do not change mid-recording; finish and error turn it back on.
            mOrientationListener.disable();
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            // Beauty, camera side, filter and effect as they are when the take begins are passed
            // to the view model with the start.
            recordViewModel.startRecord(mBaseCamereFragment.isBeauty(),
                                        isFrontCamera,
                                        String.valueOf(filterId),
                                        mFilterCode,
                                        filterName,
                                        mEffectID, mEffectName);
        }

        @Override
        public void onRecordUpdate(long duration) {
            // runOnUiThread runs the update at once when already on the main thread and posts it
            // otherwise, so the view model is always updated on the main thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    recordViewModel.updateRecordPregress(duration);
                }
            });
        }

        @Override
        public void onRecordFinish(String path) {
            MTCamera.Size _Size = mBaseCamereFragment.getRecordSize();
            // With no record size from the fragment, the view model is not told to stop and the
            // orientation listener stays disabled.
            if (_Size != null) {
                mOrientationListener.enable();
                recordViewModel.stopRecord(path, _Size.width, _Size.height,
                                           mVideoIndex, filterId, mAr, mBaseCamereFragment instanceof ARCoreCameraFragment);
            }
        }

        @Override
        public void onRecordError() {
            mOrientationListener.enable();
            Timber.d("recordState: error");
            recordViewModel.errorRecord();
            // setFlags with value 0 and the keep-screen-on mask clears only that one flag.
            getWindow().setFlags(0, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window flags are set before super.onCreate and setContentView, so the layout is full
        // screen and extends under the navigation bar from the start.
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);

        // 优先使用保存的数据，主要是zygote被杀后拉起时，取到的是第一个activity
        String effectId = "";
        // A saved effect id wins over the intent; the source comes only from the intent and is
        // forced to empty when it has no effect id. Example: recreation with saved id "12" gives
        // effectId "12" and source null; a fresh launch with no extra gives "" and "".
        String source = null;
        if (savedInstanceState == null
                || TextUtils.isEmpty(savedInstanceState.getString("tag_attr_operation_effect_id"))) {
            effectId = getIntent().getStringExtra("tag_attr_operation_effect_id");
            source = getIntent().getStringExtra("tag_attr_operation_effect_source");
            if (TextUtils.isEmpty(effectId)) {
                source = "";
            }
        } else {
            effectId = savedInstanceState.getString("tag_attr_operation_effect_id");
        }

        if (TextUtils.isEmpty(effectId)) {
            effectId = "";
        }

        // Intent extras override the defaults; a launch with none keeps path 1001, index 0 and
        // limit -1.
        recordPath = getIntent().getIntExtra(TAG_ATTR_PATH, recordPath);
        mVideoIndex = getIntent().getIntExtra(TAG_ATTR_NG_INDEX, mVideoIndex); //NG拍摄时有传值进来，正常拍摄没有
        ngLimitDuration = getIntent().getLongExtra(TAG_ATTR_NG_LIMIT_DURATION, ngLimitDuration);
        Display display = getWindowManager().getDefaultDisplay();
        Point outPoint = new Point();
        // getRealSize includes the system bar areas. updatePreviewParams relies on the x/y pairing
        // set here: a 1080 x 2340 display gives a portrait full-screen ratio of 1080 / 2340, about
        // 0.46.
        display.getRealSize(outPoint);
        mCameraHeight = outPoint.x;
        mCameraWidth = outPoint.y;
        if (savedInstanceState != null) {
            // Defaults to true if the key is missing; with no saved state the field keeps false.
            isNewEnter = savedInstanceState.getBoolean(SAVE_KEY_IS_NEW_ENTER, true);
        }
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // The flag is read before it is cleared, so only this entry sees true; later entries read
        // false unless onSaveInstanceState writes true back.
        isFirstIn = mSharedPreferences.getBoolean(TAG_SHARE_PREFERENCE_FIRST_IN, true);
        if (isFirstIn) {
            mSharedPreferences.edit().putBoolean(TAG_SHARE_PREFERENCE_FIRST_IN, false).apply();
        }

        // The controller fragment is found by tag, not created, so the layout must already hold
        // it; it gets path, effect id and source before initData runs.
        mCameraMainControllerFragment = (CameraMainControllerFragment)getSupportFragmentManager().findFragmentByTag("CameraMainControllerFragment.fragment");
        mCameraMainControllerFragment.setArguments(recordPath, effectId, source);

        // initData must come first: it sets filtersCount and the view models, initView gives
        // filtersCount to the switch view, and showNormalCameraFragment attaches the fragment the
        // later callbacks use.
        initData();
        initView();
        initOrientationListener();
        showNormalCameraFragment();

        // Whenever the system bars become visible they are hidden again 2000 ms later.
        systemUiHelper = new SystemUiHelper(this, 3, 3, visible -> {
            if (visible) {
                systemUiHelper.delayHide(2000);
            }
        });
        systemUiHelper.hide();

        // The weekly use counter rises only on a fresh launch on path 1001, 5000 ms later through
        // the switch view's message queue; a recreation does not count again.
        if (savedInstanceState == null && 1001 == recordPath) {
            mCameraSwitchFilterView.postDelayed(() -> cameraParamsViewModel.increaseUseTimesThisWeek(), 5000);
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mIsPaused = false;
        if (1001 == recordPath) {
            eventAnalytics.onPageStart("page_camera_activity");
        } else if (1002 == recordPath) {
            eventAnalytics.onPageStart("page_remake_activity");
        }

        // Cleared right after logging, so one editor return or restored state logs shootGotoShoot
        // only once.
        if (isNewEnter) {
            mShootAnatics.shootGotoShoot();
            isNewEnter = false;
        }

        runOnUiThread(() -> {
            if (mBaseCamereFragment.getCameraPreviewAspectMaskView() != null) {
                mBaseCamereFragment.getCameraPreviewAspectMaskView().requestLayout();
            }
        });

        // Filter swiping is turned off again on each resume while the AR-core fragment is shown.
        if (mBaseCamereFragment != null && mBaseCamereFragment instanceof ARCoreCameraFragment) {
            mCameraSwitchFilterView.setEnabled(false);
        }
        mKeyIndicatorAnalytics.enterShoot();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mIsPaused = true;

        //如果在后台，上一个流程没结束，结束上一个流程
        if (recordViewModel.getRecordState().getValue() != null) {
            // When leaving mid-flow, state 7 cancels the pre-record step; states 2 and 8 cancel
            // any pending delayed AR apply and then the take, whose cancel also resets the view
            // model.
            if (recordViewModel.getRecordState().getValue() == 7) {
                recordViewModel.cancelPreRecord();
            } else if (recordViewModel.getRecordState().getValue() == 2
                        || recordViewModel.getRecordState().getValue() == 8) {
                recordViewModel.cancelArApplyDelayStart();
                onCancelTakeVideo();
            }
        }

        if (1001 == recordPath) {
            eventAnalytics.onPageEnd("page_camera_activity");
        } else if (1002 == recordPath) {
            eventAnalytics.onPageEnd("page_remake_activity");
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // shootQuit is logged only when the activity really finishes, not when it is destroyed for
        // recreation.
        if (isFinishing()) {
            mShootAnatics.shootQuit();
        }
        mOrientationListener.disable();
        // Only the normal path's view model is told about the destroy, and it receives this
        // activity.
        if (recordViewModel instanceof NormalRecordViewModel) {
            ((NormalRecordViewModel)recordViewModel).onCameraActivityDestroy(this);
        }
    }

    @Override
    public void onBackPressed() {
        boolean handle = false;
        // On the first entry the first back press is consumed and only logged; a later press, or
        // any press after a take or import, leaves normally.
        if (isFirstIn) {
            handle = true;
            isFirstIn = false;
            showDialogInFirstOutWithoutAction();
        }

        getSupportFragmentManager().beginTransaction().commitAllowingStateLoss();
        if (!handle) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The effect id saved here is what onCreate prefers over the intent after recreation.
        outState.putBoolean(SAVE_KEY_IS_NEW_ENTER, isNewEnter);
        if (mCurrentEffects != null) {
            outState.putString("tag_attr_operation_effect_id", mCurrentEffects.getId());
        }

        // onCreate already stored false; writing true back while nothing has been recorded or
        // imported lets a recreated activity still count as the first entry.
        if (isFirstIn) {
            mSharedPreferences.edit().putBoolean(TAG_SHARE_PREFERENCE_FIRST_IN, isFirstIn).apply();
        }
    }

    private void initView() {
        mCameraSwitchFilterView = findViewById(R.id.camera_switch_filter_view);
        // filtersCount is 0 when the view model gave no filters; each swipe position goes to
        // onSwitchFilter(int).
        mCameraSwitchFilterView.setMaxCount(filtersCount);
        mCameraSwitchFilterView.setOnPositionChangedListener(position -> onSwitchFilter(position));
    }

    private void initOrientationListener() {
        mOrientationListener = new OrientationEventListener(CameraActivity.this) {
            @Override
            public void onOrientationChanged(int orientation) {
                int mCurrentRotationType;
                // The first callback only seeds the stored degrees; if that reading is -1 the next
                // callback seeds again.
                if (mEffectsRotation == -1) {
                    mEffectsRotation = orientation;
                } else {
                    // Unknown readings of -1 are dropped, together with the setRotation call
                    // below.
                    if (orientation == -1) {
                        return;
                    }

                    // Only a change of rotation type, as RotationStatusUtil buckets the degrees,
                    // reaches the controller; turns inside one bucket only update the stored
                    // degrees.
                    mCurrentRotationType = RotationStatusUtil.getEffectsRotationType(orientation);
                    int mPreviousRotationType = RotationStatusUtil.getEffectsRotationType(mEffectsRotation);
                    if (mPreviousRotationType != mCurrentRotationType) {
                        mEffectsRotation = orientation;
                        onSwitchEffectsRotation(mCurrentRotationType);
                    } else {
                        mEffectsRotation = orientation;
                    }
                }

                // screenRotation is the last degree from onScreenRotate, so the controller is set
                // to it again on every reading.
                setRotation(screenRotation);
            }
        };
        mOrientationListener.enable();
    }

    private void initData() {
        // ViewModelProviders scopes the instance to this activity, so the same view model survives
        // recreation.
        cameraParamsViewModel = ViewModelProviders.of(this, mViewModelFactory)
                .get(CameraParamsViewModel.class);

        /*初始化滤镜列表*/
        cameraFilterEffectParams = cameraParamsViewModel.getFilterEffectParamsList();
        // The saved filter index is clamped: index 12 with 10 filters falls back to 0. With a null
        // or empty list, filter id stays 0 and name and code keep their defaults.
        if (cameraFilterEffectParams != null && cameraFilterEffectParams.size() > 0) {
            filtersCount = cameraFilterEffectParams.size();

            int position = 0;
            if (cameraParamsViewModel.getFilterIndex() != null && cameraParamsViewModel.getFilterIndex().getValue() != null) {
                position = cameraParamsViewModel.getFilterIndex().getValue();
            }
            if (position >= filtersCount) {
                position = 0;
            }

            filterName = cameraFilterEffectParams.get(position).getName();
            filterId = cameraFilterEffectParams.get(position).getId();
            mFilterCode = cameraFilterEffectParams.get(position).getCode();
        }
        // Only changes reach the fragment; since the field starts false, a first value of false
        // makes no call.
        cameraParamsViewModel.getIsBeauty().observe(this, isBeauty -> {
            if (this.isBeauty != isBeauty) {
                this.isBeauty = isBeauty;
                mBaseCamereFragment.setBeautyEnable(this.isBeauty);
            }
        });
        // Each emission re-runs onEffectApply with the current effect, so applyAr or clearEffect
        // gets the new face-lift effects, which are null when face lift is off.
        cameraParamsViewModel.getIsFaceLift().observe(this, isFaceLift -> {
            if (mIsFaceLift != isFaceLift) {
                mIsFaceLift = isFaceLift;
            }
            if (isFaceLift) {
                mFaceLiftEffects = cameraParamsViewModel.getFaceLiftEffects();
            } else {
                mFaceLiftEffects = null;
            }
            onEffectApply(mCurrentEffects);
        });
        /*viewmodel*/
        if (1001 == recordPath) {
            // reset gets this activity on each onCreate, also when the provider returns a retained
            // view model.
            recordViewModel = ViewModelProviders.of(this, mViewModelFactory)
                    .get(NormalRecordViewModel.class);
            recordViewModel.reset(this);
            ((NormalRecordViewModel)recordViewModel).getVideoTotalLength().observe(this, new Observer<Long>() {
                @Override
                public void onChanged(@Nullable Long aLong) {
                }
            });
            ((NormalRecordViewModel)recordViewModel).getSectionCount().observe(this, new Observer<Integer>() {
                @Override
                public void onChanged(@Nullable Integer integer) {
                }
            });
            ((NormalRecordViewModel)recordViewModel).getVideosCount().observe(this, integer -> {
                // mVideoIndex follows the videos count; onStartTakeVideo passes it to the fragment
                // and uses it in the fallback file name.
                mVideoIndex = integer;
            });
        } else if (1002 == recordPath) {
            // The remake path gets the index and limit from the intent and is put in record state
            // 1.
            recordViewModel = ViewModelProviders.of(this, mViewModelFactory)
                    .get(RemadeViewModel.class);
            ((RemadeViewModel)recordViewModel).setVideoIndex(mVideoIndex);
            ((RemadeViewModel)recordViewModel).setMaxOutputDuration(ngLimitDuration);
            ((RemadeViewModel)recordViewModel).setRecordState(1);
        }
        // Passed in the same x/y order stored in onCreate.
        recordViewModel.setCameraSize(mCameraHeight, mCameraWidth);
        Resources resources = this.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        // 40 dp and 154 dp are converted to pixels for the top and bottom UI gaps; at density 3.0
        // they are 120 and 462.
        int mTopHeight = Math.round(40 * dm.density);
        int mBottomHeight = Math.round(154 * dm.density);
        recordViewModel.setUiGapHeight(mTopHeight, mBottomHeight);
    }

    @Override
    public void onConfirm() {
        // Confirming the guide dialog starts the controller's guide.
        mCameraMainControllerFragment.onGuideStart();
    }

    private class OnFilterErrorListener implements MTFilterRendererProxy.OnFilterErrorListener {

        @Override
        public void onFilterConfigError(int filterId, String s) {
        }

        @Override
        public void onFilterMaterialError(int filterId, String s) {
        }

    }


    @NotNull
    @Override
    public MTFilterRendererProxy.OnFilterErrorListener getFilterErrorListener() {
        // Each call returns a new listener object.
        return new OnFilterErrorListener();
    }


    @NotNull
    @Override
    public MTAugmentedReality.OnEffectLoadedListener getEffectLoadedListener() {
        return new MTAugmentedReality.OnEffectLoadedListener() {
            @Override
            public void onEffectLoaded(@Nullable Object effect, boolean reloaded) {
                Timber.tag(TAG).d("load effect:" + effect + ",reloaded:" + reloaded);
                // After an effect loads or reloads, a stored Mix_AnimationIndex value is passed
                // back through onNotifyAr under the same key.
                if (!TextUtils.isEmpty(mMixAnimationIndex)) {
                    onNotifyAr("Mix_AnimationIndex", mMixAnimationIndex);
                }
            }
        };
    }

    @Override
    public void onStartTakeVideo() {

        String videoName = null;
        try {
            // createTempFile makes an empty file with a unique name in the cache directory; only
            // the name is passed on, with the directory path.
            File tempFile = File.createTempFile("MixV_cache", ".mp4", fileVideoCache);
            videoName = tempFile.getName();
        } catch (IOException e) {
            Timber.e(e);
        }
        // If the temp file fails, the name falls back to the video index, e.g. index 2 gives
        // "MixV_cache(2).mp4".
        videoName = videoName != null ? videoName : "MixV_cache(" + mVideoIndex + ").mp4";

        // Path 1001 takes the limit from the view model, 1002 the intent limit; any other path
        // passes 0.
        long maxDuration = 0;
        if (1001 == recordPath) {
            maxDuration = ((NormalRecordViewModel)recordViewModel).getMaxOutputVideoDuration();
        } else if (1002 == recordPath) {
            maxDuration = ngLimitDuration;
        }


        boolean success = mBaseCamereFragment.starTakeVideo(
                fileVideoCache.getAbsolutePath(), mVideoIndex, recordPath, maxDuration, videoName);
        // isFirstIn is cleared only after a started take, so a failed start still lets the first
        // back press be consumed.
        if (success) {
            mKeyIndicatorAnalytics.recordStart();
            isFirstIn = false;
        }

    }

    @Override
    public void onStopTakeVideo() {
        mBaseCamereFragment.stopTakeVideo();
    }

    @Override
    public void onCancelTakeVideo() {
        // The fragment stops capturing before the view model's record state is cancelled.
        mBaseCamereFragment.cancelTakeVideo();
        Timber.d( "recordState: cancel cancel");
        recordViewModel.cancelRecord();
    }

    @Override
    public void onSwitchCamera() {
        mBaseCamereFragment.switchCamera();
    }

    public void effectsToFrontCamera() {
        mBaseCamereFragment.effectsToFrontCamera();
    }

    @Override
    public void onSwitchFilter(final int position) {
        if (mFilterIndex != position) {
            // A manual swipe marks that the effect's own filter is no longer in force.
            if (mAr.getUseDefaultFilter()) {
                mAr = mAr.copy(mAr.getId(), false);
            }
            // silent = false 会提示滤镜名称
            onSwitchFilter(0, "", null, null, null, 0, position, false);
            // Set after the call because the private overload resets mFilterIndex to -1.
            mFilterIndex = position;
        }
    }

    private void onSwitchFilter(final int id, final String code, final String name, final String configFile, final String materialDir,
                                int alpha, final int position, boolean silent) {
        // An id of 0 always passes, so position-based switches never skip; a real id only applies
        // when it differs from filterId.
        if (filterId != id || id == 0) {
            mCameraSwitchFilterView.setPosition(position);
            // Both flags are the inverse of silent, so filter changes made by effects do not show
            // the filter name.
            mCameraMainControllerFragment.onFilterChange(position, !silent, !silent);
            mFilterIndex = -1;

            int filterId = id;
            String filterName = name;
            String filterCode = code;
            String filterConfig = configFile;
            String filterDir = materialDir;
            // With id 0 the filter at position is looked up only for 1 to size-1; position 0 keeps
            // id 0 and the null name, config and directory passed in, so onSwitchFilter(0, "",
            // null, null, null, 0, 0, true) leaves filterId 0 and filterName null. Filter
            // analytics are logged only on a lookup.
            if (id == 0 && position > 0 && position < cameraFilterEffectParams.size()) {
                CameraFilterEffectParams cameraFilterEffectParam = cameraFilterEffectParams.get(position);
                filterId = cameraFilterEffectParam.getId();
                filterName = cameraFilterEffectParam.getName();
                filterCode = cameraFilterEffectParam.getCode();
                filterConfig = cameraFilterEffectParam.getConfigFile();
                filterDir = cameraFilterEffectParam.getMaterialDir();
                mShootAnatics.shootShootFilter(cameraFilterEffectParam.getName());
            }
            this.filterId = filterId;
            this.filterName = filterName;
            mFilterCode = filterCode;
            mBaseCamereFragment.setFilter(filterId, 0, filterConfig, filterDir);
        }
    }

    @Override
    public void onSwitchVideoFrame(int position) {
        // The frame is taken by position from RecordParams.CAMERA_VIDEO_FRAME and applied with the
        // current rotation, then checked against the current effect.
        recordViewModel.setVideoFrameIndex(position);
        updatePreviewParams(screenRotation, RecordParams.CAMERA_VIDEO_FRAME[position]);
        checkEffectsSupportVideoFrame();
    }

    private void checkEffectsSupportVideoFrame() {
        // This only warns; the chosen frame stays applied.
        if (mCurrentEffectsSupportFrame != null &&
                mCurrentVideoFrame != null &&
                !mCurrentEffectsSupportFrame.contains(mCurrentVideoFrame)) {
            ToastCompat.show(this, R.string.camera_effects_frame_limit, 0);
        }
    }

    @Override
    public void onSettingsClick() {
        showCameraSettingPanelDialog();
    }

    @Override
    public void onRecordSettingClick() {
        showRecordSettingPanelDialog();
        mShootAnatics.shootSetting(this);

    }

    @Override
    public void onSwitchRecordDelay(long delay) {
        recordViewModel.setRecordDelay(delay);
    }

    @Override
    public void onSelectOtherVideoClick() {
        // Import is offered only on path 1001; the picked clip returns in onActivityResult under
        // REQUEST_CODE_VIDEO_CLIP.
        if (recordPath == 1001) {
            Intent intent = new Intent();
            intent.setData(Uri.parse("https://video-app.example/import/import"));
            intent.putExtra(TAG_ATTR_ASPECT_RATIO, mCurrentAspectRatio);
            // Both circle frames set the circle flag; other frames leave it out.
            switch (mCurrentVideoFrame) {
                case CIRCLE_WHITE:
                case CIRCLE_BLACK:
                    intent.putExtra(TAG_ATTR_IS_CIRCLE, true);
                    break;
                default:
                    break;
            }
            intent.putExtra(TAG_ATTR_VIDEO_DURATION_LIMIT, ((NormalRecordViewModel)recordViewModel).getMaxOutputVideoDuration());
            intent.setPackage(context.getPackageName());
            startActivityForResult(intent, REQUEST_CODE_VIDEO_CLIP);
        }
    }

    @Override
    public void onDeleteTopVideoClick() {
        recordViewModel.deleteLastVideoClip();
    }

    @Override
    public void onFinishVideosClick() {
        // Path 1001 opens the editor for a result that sets isNewEnter; other paths just finish.
        if (1001 == recordPath) {
            mShootAnatics.shootFinish();
            Intent intent = new Intent();
            intent.setData(Uri.parse("https://video-app.example/editor"));
            intent.setPackage(context.getPackageName());
            startActivityForResult(intent, REQUEST_CODE_EDITOR);
        } else {
            finish();
        }
    }

    @Override
    public void onSwitchBeauty(boolean isBeauty) {
        // The beauty observer in initData then passes the change to the fragment.
        cameraParamsViewModel.setIsBeauty(isBeauty);
    }

    @Override
    public void onSwitchFaceLift(boolean isFaceLift) {
        // The face-lift observer in initData then reapplies the current effect.
        cameraParamsViewModel.setIsFaceList(isFaceLift);
    }

    @Override
    public void onSwitchAvoidShake(boolean enableAvoidShake) {
        // The fragment is switched at once and the choice is also kept in the view model.
        mBaseCamereFragment.switchAvoidShake(enableAvoidShake);
        cameraParamsViewModel.setIsAvoidShake(enableAvoidShake);
    }

    @Override
    public LiveData<Boolean> isSupportAvoidShake() {
        return mIsSupportAntiShake;
    }

    @Override
    public void onSwitchEffect(EffectsEntity effectsEntity) {
        // AR delay and its message come from the effect's AR part; the message resource is
        // resolved to text here, or cleared when absent.
        if (effectsEntity.getAr() != null) {
            recordViewModel.setArApplyDelay(effectsEntity.getAr().getArApplyDelay());
            if (effectsEntity.getAr().getArApplyDelayMsg() != null) {
                recordViewModel.setArApplyDelayMsg(getString(effectsEntity.getAr().getArApplyDelayMsg()));
            } else {
                recordViewModel.setArApplyDelayMsg(null);
            }
        }
        // Blur and secondary renderers are turned off and the filter is reset silently to position
        // 0 before the new effect applies, which may then set its own filter.
        mBaseCamereFragment.setBlurAndSecondaryRendererDisable();
        onSwitchFilter(0, "", null, null, null, 0, 0, true);
        onEffectApply(effectsEntity);
    }

    @Override
    public void onNotifyAr(String key, String value) {
        // Only this key is kept; other keys are ignored.
        if ("Mix_AnimationIndex".equals(key)) {
            mMixAnimationIndex = value;
        }
    }

    @Override
    public void gotoFinishPage() {
        mBaseCamereFragment.gotoFinishPage();
    }

    @Override
    public void onEffectApply(EffectsEntity effectsEntity) {
        // Stored first, so face-lift reapplies and onSaveInstanceState use this effect even when
        // the method returns early.
        mCurrentEffects = effectsEntity;

        boolean firstToBackCamera = false;
        if (effectsEntity != null) {
            // An AR-core effect while the normal fragment is shown switches fragments and returns;
            // the AR-core fragment then receives only the effect's config path, and nothing below
            // runs.
            if (effectsEntity.isArCore()) {
                if (mBaseCamereFragment == null || mBaseCamereFragment instanceof MTCameraFragment) {
                    showARCoreCameraFragment(effectsEntity.getAr().getConfigPath());
                    return;
                }
            } else {
                // Leaving the AR-core fragment attaches the normal one with the effect's camera
                // side and the current aspect as defaults; firstToBackCamera then skips the
                // explicit front switch below.
                if (mBaseCamereFragment == null || mBaseCamereFragment instanceof ARCoreCameraFragment) {
                    showNormalCameraFragment();
                    if (effectsEntity.getUserFrontCamera()) {
                        ((MTCameraFragment)mBaseCamereFragment).setDefaultCamera(true);
                    }
                    ((MTCameraFragment)mBaseCamereFragment).setDefaultAspectRatio(mCurrentPreviewAspect);
                    firstToBackCamera = true;
                }
            }

            mCurrentEffectsSupportFrame = effectsEntity.getSupportVideoFrames();
            if (!firstToBackCamera && effectsEntity.getUserFrontCamera()) {
                effectsToFrontCamera();
            }
        }

        // A null effect or empty id clears the effect and analytics names, marks mAr empty and
        // silently resets the filter to position 0.
        if (effectsEntity == null || TextUtils.isEmpty(effectsEntity.getId())) {
            mEffectID = "";
            mEffectName = "";
            clearEffect();
            mAr = mAr.copy("", false);
            onSwitchFilter(0, "", null, null, null, 0, 0, true);
            return;
        }

        mEffectID = effectsEntity.getId();
        mEffectName = getString(effectsEntity.getNameRes());
        checkEffectsSupportVideoFrame();

        // The effect's material is chosen by the rotation type of the last orientation reading.
        int rotationType = RotationStatusUtil.getEffectsRotationType(mEffectsRotation);
        String arPath = "";
        String arConfigPath = "";
        if (effectsEntity.getAr() != null) {
            EffectsEntity.ArEntity arEntity = effectsEntity.getAr();
            // 横屏（2、3）且有横屏素材时使用横屏素材
            if ((rotationType == 2
                || rotationType == 3)
                && !TextUtils.isEmpty(arEntity.getHorizontalMaterialPath())) {
                // Rotation types 2 and 3 use the horizontal material only when it exists,
                // otherwise the regular material is used.
                arPath = arEntity.getHorizontalMaterialPath();
                arConfigPath = arEntity.getHorizontalConfigPath();
            } else {
                arPath = arEntity.getMaterialPath();
                arConfigPath = arEntity.getConfigPath();
            }

            // Type 1 picks the vertical AR target; every other type picks the horizontal one.
            mCurrentArTarget = rotationType == 1
                    ? arEntity.getVerticalArTarget() : arEntity.getHorizontalArTarget();
        }

        // Without both a config and a material path the effect is cleared and its analytics names
        // emptied, yet the renderer, filter and mAr steps below still run with this effect.
        if (TextUtils.isEmpty(arConfigPath) || TextUtils.isEmpty(arPath)) {
            mEffectID = "";
            mEffectName = "";
            clearEffect();
        } else {
            mBaseCamereFragment.applyAr(arConfigPath, arPath, effectsEntity.getId(), mFaceLiftEffects);
        }

        if (effectsEntity.getRenderer() != null) {
            int rendererType = effectsEntity.getRenderer().getRendererType();
            // Type 1 sets the blur strength from the effect's percent; type 2 sets a secondary
            // filter from the effect's status data; other types do nothing here.
            switch (rendererType) {
                case 1:
                    updateEffectPercent(effectsEntity, effectsEntity.getPercent());
                    break;
                case 2:
                    // Status filters are used only when the effect needs status and its status
                    // entity, filter array and target are all present.
                    if (!effectsEntity.isNeedStatus() || effectsEntity.getEffectsStatusEntity() == null
                            || effectsEntity.getEffectsStatusEntity().getFilters() == null
                            || effectsEntity.getEffectsStatusEntity().getStatusTarget() == null) {
                        break;
                    }

                    // statusTarget indexes the status filter array, e.g. target 1 picks the second
                    // filter and, being above 0, turns upside-down on in the view model if it is
                    // off.
                    int statusTarget = effectsEntity.getEffectsStatusEntity().getStatusTarget();
                    CameraFilterEffectParams filterEffectParams = effectsEntity.getEffectsStatusEntity()
                            .getFilters()[statusTarget];
                    mBaseCamereFragment.setSecondaryRenderFilter(filterEffectParams.getId(),
                                                                 filterEffectParams.getConfigFile(),
                                                                 filterEffectParams.getMaterialDir(),
                                                                 filterEffectParams.getFilterAlpha());

                    if (!recordViewModel.isUpsideDown() && statusTarget > 0) {
                        recordViewModel.setIsUpsideDown(true);
                    }
                    break;
                default:
                    break;
            }
        }

        // The effect's filter applies only when the effect id differs from mAr, so reapplying the
        // same effect keeps the user's filter choice.
        if (!effectsEntity.getId().equals(mAr.getId())) {
            CameraFilterEffectParams filterEffectParams = effectsEntity.getFilter();
            if (filterEffectParams != null) {
                onSwitchFilter(filterEffectParams.getId(), filterEffectParams.getCode(),
                               filterEffectParams.getName(), filterEffectParams.getConfigFile(), filterEffectParams.getMaterialDir(),
                               filterEffectParams.getFilterAlpha(), 0, true);
            }
        }

        // Marks this id with its filter in force; the next onEffectApply with the same id skips
        // the filter step.
        mAr = mAr.copy(effectsEntity.getId(), true);

        // The stored animation index is dropped for every effect except the one id compared here.
        if (!"80021".equals(effectsEntity.getId())) {
            mMixAnimationIndex = null;
        }
    }

    @Override
    public void onNotifyArStarRecording() {
        mBaseCamereFragment.notifyArRecord(true);
    }

    @Override
    public void onCancelArRecording() {
        mBaseCamereFragment.notifyArRecord(false);
    }

    @Override
    public void clearEffect() {
        mMixAnimationIndex = null;

        // An AR-core fragment is replaced by the normal one first, so the clear below goes to the
        // normal fragment.
        if (mBaseCamereFragment instanceof ARCoreCameraFragment) {
            showNormalCameraFragment();
        }

        mBaseCamereFragment.clearEffect(mFaceLiftEffects);
        mAr = mAr.copy("", false);
    }

    @Override
    public void updateEffectPercent(EffectsEntity effectsEntity, int percent) {
        // Only renderer type 1 reacts; percent is scaled to the effect's max, e.g. 50 with a max
        // of 20 gives a blur size of 10.
        int rendererType = 0;
        if (effectsEntity != null && effectsEntity.getRenderer() != null) {
            rendererType = effectsEntity.getRenderer().getRendererType();
        }

        if (rendererType == 1) {
            float blursize = percent * effectsEntity.getPercentMaxValue() / 100f;
            mBaseCamereFragment.changeBlurRendererValue(blursize);
        }
    }

    /**
     * These casts hold only when recordPath is 1001.
     */
    @Override
    public void onSwitchVideoTotalLength(long length) {
        ((NormalRecordViewModel)recordViewModel).setVideoTotalLength(length);
    }

    @Override
    public void onSwitchVideoSectionCount(int count) {
        ((NormalRecordViewModel)recordViewModel).setSectionCount(count);
    }

    @Override
    public void onMoreSwitch() {
        showCameraSettingMoreFragment();
    }

    private void showCameraSettingPanelDialog() {
        // The dialog is shown only if not already showing, with the current screen rotation.
        mCameraMoreSwitchDialogFragment = CameraMoreSwitchDialogFragment.getInstance(screenRotation);
        if (mCameraMoreSwitchDialogFragment.getDialog() == null || !mCameraMoreSwitchDialogFragment.getDialog().isShowing()) {
            mCameraMoreSwitchDialogFragment.setArguments(screenRotation);
            mCameraMoreSwitchDialogFragment.show(getSupportFragmentManager(), "CameraSettingFragment.fragment");
        }
    }

    private void showRecordSettingPanelDialog() {
        mCameraRecordSettingDialogFragment = CameraRecordSettingDialogFragment
                .getInstance(screenRotation, mBaseCamereFragment instanceof ARCoreCameraFragment);
        // The record setting dialog also learns whether the AR-core fragment is active.
        if (mCameraRecordSettingDialogFragment.getDialog() == null || !mCameraRecordSettingDialogFragment.getDialog().isShowing()) {
            mCameraRecordSettingDialogFragment.setArguments(screenRotation, mBaseCamereFragment instanceof ARCoreCameraFragment);
            mCameraRecordSettingDialogFragment.show(getSupportFragmentManager(), "CameraRecordSettingDialogFragment.fragment");
        }
    }

    private void showCameraSettingMoreFragment() {
        // This activity is registered as the settings screen's camera listener before it starts.
        Intent intent = SettingActivityKt.getIntent(this);
        SettingActivity.Companion.setCameraListener(this);
        startActivity(intent);
    }

    /**
     * Only logs the back press on the first entry.
     */
    @Deprecated
    private void showDialogInFirstOutWithoutAction() {
        mShootAnatics.outWithoutAction();
    }

    @Override
    public void onScreenRotate(int degree) {
        // The degree is stored first because updatePreviewParams, the orientation listener and the
        // dialogs read screenRotation.
        screenRotation = degree;
        mCameraSwitchFilterView.setScreenRotation(degree);
        if (mBaseCamereFragment instanceof ARCoreCameraFragment) {
            ((ARCoreCameraFragment)mBaseCamereFragment).setScreenRotation(degree);
        }
        updatePreviewParams(screenRotation, mCurrentVideoFrame);
        setCameraSettingPanelDialogScreenRotate(screenRotation);
        setCameraRecordSettingPanelDialogScreenRotate(screenRotation);
    }

    private void setCameraSettingPanelDialogScreenRotate(float rotate) {
        if (mCameraMoreSwitchDialogFragment != null
            && mCameraMoreSwitchDialogFragment.getDialog() != null
            && mCameraMoreSwitchDialogFragment.getDialog().isShowing()) {
            mCameraMoreSwitchDialogFragment.onScreenRotate(rotate);
        }
    }

    private void setCameraRecordSettingPanelDialogScreenRotate(float rotate) {
        if (mCameraRecordSettingDialogFragment != null
            && mCameraRecordSettingDialogFragment.getDialog() != null
            && mCameraRecordSettingDialogFragment.getDialog().isShowing()) {
            mCameraRecordSettingDialogFragment.onScreenRotate(rotate);
        }
    }

    private void onSwitchEffectsRotation(int rotationType) {
        mCameraMainControllerFragment.onEffectsRotateChange(rotationType);
    }

    private void setRotation(float offset) {
        if (mCameraMainControllerFragment != null) {
            mCameraMainControllerFragment.setRotation(offset);
        }
    }

    /**
     * A null frame leaves all preview state unchanged.
     */
    private void updatePreviewParams(int rotate, VideoFrame videoFrame) {
        if (videoFrame == null) {
            return;
        }
        // True on every call except the first, when no frame has been set.
        boolean showPicker = mCurrentVideoFrame != null;
        mCurrentVideoFrame = videoFrame;
        // 0 and 180 degrees use portrait-held aspects; 90 and 270 use landscape-held aspects.
        if (0 == rotate || 180 == rotate) {
            switch (videoFrame) {
                case HD:
                    mCurrentPreviewAspect = CameraPreviewAspect.RATIO_16_9;
                    mCurrentAspectRatio = CameraPreviewAspect.RATIO_16_9.value();
                    break;
                case SQUARE:
                    mCurrentPreviewAspect = CameraPreviewAspect.RATIO_1_1_PORTRAIT;
                    mCurrentAspectRatio = mCurrentPreviewAspect.value();
                    break;
                case CIRCLE_WHITE:
                    mCurrentPreviewAspect = CameraPreviewAspect.CIRCLE_WHITE;
                    mCurrentAspectRatio = mCurrentPreviewAspect.value();
                    break;
                case CIRCLE_BLACK:
                    mCurrentPreviewAspect = CameraPreviewAspect.CIRCLE_BLACK;
                    mCurrentAspectRatio = mCurrentPreviewAspect.value();
                    break;
                case CINEMA:
                    mCurrentPreviewAspect = CameraPreviewAspect.RATIO_24_10;
                    mCurrentAspectRatio = CameraPreviewAspect.RATIO_24_10.value();
                    break;
                case PORTRAIT:
                case LANDSCAPE:
                    // Both full-screen frames become PORTRAIT when held upright, using the x/y
                    // pairing set in onCreate.
                    mCurrentVideoFrame = VideoFrame.PORTRAIT;
                    mCurrentPreviewAspect = CameraPreviewAspect.FULLSCREEN_PORTRAIT;
                    // For a 1080 x 2340 display this gives 1080 / 2340, about 0.46.
                    mCurrentAspectRatio = mCameraHeight / (float)mCameraWidth;
                    break;
                default:
                    mCurrentPreviewAspect = CameraPreviewAspect.RATIO_16_9;
                    mCurrentAspectRatio = mCurrentPreviewAspect.value();
                    break;
            }
        } else if (90 == rotate || 270 == rotate) {
            switch (videoFrame) {
                case HD:
                    mCurrentPreviewAspect = CameraPreviewAspect.RATIO_9_16;
                    mCurrentAspectRatio = CameraPreviewAspect.RATIO_16_9.value();
                    break;
                case SQUARE:
                    mCurrentPreviewAspect = CameraPreviewAspect.RATIO_1_1_LANDSCAPE;
                    mCurrentAspectRatio = mCurrentPreviewAspect.value();
                    break;
                case CINEMA:
                    mCurrentPreviewAspect = CameraPreviewAspect.RATIO_10_24;
                    mCurrentAspectRatio = CameraPreviewAspect.RATIO_24_10.value();
                    break;
                case CIRCLE_WHITE:
                    mCurrentPreviewAspect = CameraPreviewAspect.CIRCLE_WHITE;
                    mCurrentAspectRatio = mCurrentPreviewAspect.value();
                    break;
                case CIRCLE_BLACK:
                    mCurrentPreviewAspect = CameraPreviewAspect.CIRCLE_BLACK;
                    mCurrentAspectRatio = mCurrentPreviewAspect.value();
                    break;
                case PORTRAIT:
                case LANDSCAPE:
                    // Both full-screen frames become LANDSCAPE when held sideways; the ratio is
                    // the inverse, e.g. 2340 / 1080, about 2.17.
                    mCurrentVideoFrame = VideoFrame.LANDSCAPE;
                    mCurrentPreviewAspect = CameraPreviewAspect.FULLSCREEN_LANDSCAPE;
                    mCurrentAspectRatio = mCameraWidth / (float)mCameraHeight;
                    break;
                default:
                    mCurrentPreviewAspect = CameraPreviewAspect.RATIO_9_16;
                    mCurrentAspectRatio = mCurrentPreviewAspect.value();
                    break;
            }
        }

        // The mask view is updated only if the fragment has one; the view model always receives
        // frame, aspect, ratio and rotation, and for other degree values only frame and rotation
        // change.
        if (mBaseCamereFragment.getCameraPreviewAspectMaskView() != null) {
            mBaseCamereFragment.getCameraPreviewAspectMaskView().setAspectRatio(mCurrentPreviewAspect, showPicker);
        }
        recordViewModel.setVideoFrameEnum(mCurrentVideoFrame);
        recordViewModel.setAspectRatio(mCurrentPreviewAspect);
        recordViewModel.setAspectRatioValue(mCurrentAspectRatio);
        recordViewModel.setRotation(rotate);
    }

    /**
     * Lets content draw under the system bars: on Lollipop and later content is laid out behind
     * both bars with a transparent navigation color, and on KitKat and later translucent
     * navigation is set again at the end.
     */
    private void enableTranslucentStatusbar(Activity activity) {
        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS |
                              WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            int option =
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            getWindow().getDecorView().setSystemUiVisibility(option);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setNavigationBarColor(ContextCompat.getColor(context, R.color.transparent));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                            WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful import with a clip adds it to the view model and clears isFirstIn; the
        // controller is asked to handle the clips on any successful import.
        if (REQUEST_CODE_VIDEO_CLIP == requestCode && Activity.RESULT_OK == resultCode) {
            Clip videoClip = data.getParcelableExtra(TAG_ATTR_VIDEO_CLIP);
            if (videoClip != null) {
                mShootAnatics.importVideo();
                mShootAnatics.importVideoDuration(videoClip.getDuration());
                recordViewModel.addVideoClip(videoClip);
                isFirstIn = false;
            }

            if (mCameraMainControllerFragment != null) {
                mCameraMainControllerFragment.handleClipsIfGotoEditor();
            }
        } else if (REQUEST_CODE_EDITOR == requestCode) {
            // A successful editor return makes the next onResume log shootGotoShoot.
            isNewEnter = Activity.RESULT_OK == resultCode;
        } else if (requestCode == 16061) {
            // 从请求权限弹出的系统页面按返回退出
            boolean fromSystem = data != null
                                 ? !data.getBooleanExtra("easy_from_system", false)
                                 : true;
            // With no data, or without the system flag in the data, the activity finishes;
            // otherwise the camera permission is requested again if still missing.
            if (fromSystem) {
                finish();
                return;
            }

            if (!EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
                mBaseCamereFragment.requestCameraPermissions();
            }
        }
    }

    public void showNormalCameraFragment() {
        // The existing fragment is reused by tag when present, so a fragment kept by the fragment
        // manager is not doubled.
        mBaseCamereFragment =
                (MTCameraFragment)getSupportFragmentManager().findFragmentByTag("MTCameraFragment");
        if (mBaseCamereFragment == null) {
            mBaseCamereFragment = new MTCameraFragment();
        }
        mBaseCamereFragment.setCameraActivityListener(this);
        mBaseCamereFragment.setRecordCallback(mRecordListener);
        // addSource rejects a source already added with another observer, and each method
        // reference is a new observer, so the old link is removed first.
        mIsSupportAntiShake.removeSource(((MTCameraFragment) mBaseCamereFragment).getMIsSupportAntiShake());
        mIsSupportAntiShake.addSource(((MTCameraFragment) mBaseCamereFragment).getMIsSupportAntiShake(),
                mIsSupportAntiShake::setValue);

        ((MTCameraFragment)mBaseCamereFragment).setForceBackCamera(true);
        // The fragment replaces the container only when it is not attached yet.
        if (!mBaseCamereFragment.isAdded()) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.fl_camera_surface, mBaseCamereFragment, "MTCameraFragment");
            transaction.commitAllowingStateLoss();
        }
        // Filter swiping is turned on again for the normal fragment.
        mCameraSwitchFilterView.setEnabled(true);
    }

    public void showARCoreCameraFragment(final String configPath) {
        mBaseCamereFragment =
                (MTCameraFragment)getSupportFragmentManager()
                        .findFragmentByTag("MTCameraFragment");

        // Acts only when the normal fragment is attached; the camera switches to the back side
        // first and the swap happens in the callback.
        if (mBaseCamereFragment != null && mBaseCamereFragment.isAdded()) {
            ((MTCameraFragment)mBaseCamereFragment).switchCameraToBack(() -> {
                // The AR-core fragment is reused by tag; only a new one gets the record callback
                // here.
                mBaseCamereFragment = (ARCoreCameraFragment)getSupportFragmentManager().findFragmentByTag("ARCoreCameraFragment");
                if (mBaseCamereFragment == null) {
                    mBaseCamereFragment = new ARCoreCameraFragment();
                    mBaseCamereFragment.setRecordCallback(mRecordListener);
                }
                // Only the config path is applied, with empty material path and id.
                mBaseCamereFragment.applyAr(configPath, "", "", null);

                if (!mBaseCamereFragment.isAdded()) {
                    Timber.tag(TAG).d("showARCoreCameraFragment() replace");
                    new Handler();
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.fl_camera_surface, mBaseCamereFragment, "ARCoreCameraFragment");
                    transaction.commitAllowingStateLoss();
                }

                // Filter swiping stays off while the AR-core fragment is shown.
                mCameraSwitchFilterView.setEnabled(false);
            });
        }
    }

    /**
     * Implemented by mRecordListener, which both camera fragments receive through
     * setRecordCallback.
     */
    public interface RecordListener {
        //启动录制
        void onRecordStart();

        //更新进度
        void onRecordUpdate(long duration);

        //录制完成
        void onRecordFinish(String path);

        //录制错误
        void onRecordError();
    }

}
