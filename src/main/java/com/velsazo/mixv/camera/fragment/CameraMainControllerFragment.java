/*
 * Drives the camera screen's overlay controls: the top panel, the filter strip, the effects
 * picker, the record button, the record and AR countdowns, and the operation and activation
 * entrances. It changes them in response to record state and device orientation. ViewModels built
 * with the injected factory supply data as LiveData; initRecordObserve wires those streams to view
 * updates, and onRecordStateChanged sends each record-state value to one of the onRecord*
 * handlers, which rearrange visibility and slide the top panel through CameraRecordUIController.
 * User actions go out through the three host listener interfaces, and calls that check a listener
 * for null are skipped when the host does not implement all three. Setup order matters: initData
 * runs in onCreate, views in onViewCreated, then arguments, record ViewModel, state restore and
 * observers in onActivityCreated, with one-shot defaults applied on the first onResume.
 */
package com.velsazo.mixv.camera.fragment;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.velsazo.mixv.base.BaseFragment;
import com.velsazo.mixv.base.analytics.ShootAnatics;
import com.velsazo.mixv.base.glide.GlideApp;
import com.velsazo.mixv.base.inject.Injectable;
import com.velsazo.mixv.base.listener.NoDoubleCLickListener;
import com.velsazo.mixv.base.listener.OnItemClickListener;
import com.velsazo.mixv.camera.R;
import com.velsazo.mixv.camera.activity.CommonWebViewActivity;
import com.velsazo.mixv.camera.adapter.FilterSelectListAdapter;
import com.velsazo.mixv.camera.constants.RecordParams;
import com.velsazo.mixv.camera.controller.CameraRecordUIController;
import com.velsazo.mixv.camera.controller.PopupWindowController;
import com.velsazo.mixv.camera.controller.RecordCountDownController;
import com.velsazo.mixv.camera.controller.RotationCameraUIController;
import com.velsazo.mixv.camera.listener.CameraListener;
import com.velsazo.mixv.camera.listener.CameraUIControllerListener;
import com.velsazo.mixv.camera.listener.VideoRecordListener;
import com.velsazo.mixv.camera.viewmodel.CameraParamsViewModel;
import com.velsazo.mixv.camera.viewmodel.CameraViewModel;
import com.velsazo.mixv.camera.viewmodel.NormalRecordViewModel;
import com.velsazo.mixv.camera.viewmodel.RecordViewModel;
import com.velsazo.mixv.camera.viewmodel.RemadeViewModel;
import com.velsazo.mixv.camera.widget.CameraFilterNameView;
import com.velsazo.mixv.camera.widget.CameraHintView;
import com.velsazo.mixv.camera.widget.CameraVideoRecordButton;
import com.velsazo.mixv.camera.widget.cameraAspectMaskView.CameraPreviewAspect;
import com.velsazo.mixv.camera.widget.cameraAspectMaskView.MaskMeasureHelper;
import com.velsazo.mixv.camera.widget.discretescrollview.DiscreteScrollView;
import com.velsazo.mixv.common.compat.ToastCompat;
import com.velsazo.mixv.data.vo.Clip;
import com.velsazo.mixv.data.vo.VideoFrame;
import com.velsazo.mixv.effects.controller.CameraEffectsController;
import com.velsazo.mixv.effects.entities.EffectsEntity;
import com.velsazo.mixv.effects.guideview.EffectsGuideViewFactoryImpl;
import com.velsazo.mixv.effects.guideview.EffectsGuideViewHolder;
import com.velsazo.mixv.effects.guideview.drstrange.DrStrangeGuideViewHolder;
import com.velsazo.mixv.effects.widget.effectselectview.EffectsSeekBar;
import com.velsazo.mixv.effects.widget.effectselectview.EffectsSelectAdapter;
import com.velsazo.mixv.effects.widget.effectselectview.EffectsSelectView;
import com.velsazo.mixv.effects.widget.effectselectview.EffectsSmoothlabelView;
import com.velsazo.mixv.effects.widget.effectselectview.EffectsTitleView;
import com.velsazo.mixv.filter.entities.CameraFilterEffectParams;
import com.velsazo.mixv.operation.activity.HomeCampaignActivity;
import com.velsazo.mixv.operation.dialog.EffectsUpgradeDialogFragment;
import com.velsazo.mixv.operation.viewmodel.HomeCampaignOperationViewModel;
import com.velsazo.mixv.operation.vo.OperationContentEntity;
import com.renvozo.library.revival.MtRevivalLayout;
import com.renvozo.library.revival.util.UIUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

import timber.log.Timber;

/**
 * 相机主要页面（顶部面板，中间区域）
 */
public class CameraMainControllerFragment extends BaseFragment implements Injectable {

    public static final String TAG = "CameraMainControllerF";
    public static final String FRAGMENT_TAG = "CameraMainControllerFragment.fragment";

    private CameraViewModel cameraViewModel;
    private CameraParamsViewModel cameraParamsViewModel;
    private RecordViewModel recordViewModel;
    private HomeCampaignOperationViewModel homeCampaignOperationViewModel;
    private OperationContentEntity operationContentEntity;

    private AlertDialog mTipsSystemTooLowDialog;
    private CameraEffectsController mCameraEffectsController;
    private RecordCountDownController.RecordCountDownTimer mArCountDownTimer;

    /**
     * Tolerance in degrees around 0, 90, 180 and 270 within which a sensor reading counts as that
     * orientation. Readings that fall between the bands produce no call, so the rotation last
     * applied stays in effect until the device clearly reaches another band.
     */
    private static final int GAP_ANGLE = 10;
    /**
     * Duration in milliseconds shared by both controller animators, so hiding and showing the
     * camera controls take equally long.
     */
    private static final long IN_AND_OUT_ANIMATOR_DURATION = 300;
    // 上一次录制倒计时时长
    private long mTargetRecordDelay = -1;

    private FrameLayout mRootFrameLayout; //底层Layout
    private LinearLayout mLlCameraTopPanel;//顶部相机操作面板
    private ImageButton mIbtnBack; //返回按钮
    private ImageButton mIbtnMoreSwitch;//更多开关按钮
    private ImageButton mIbtnCameraSwitchFilters;//滤镜切换开关按钮
    private ImageButton mIbtnSwitchCamera;//切换相机开关按钮
    private LinearLayout mLlEffects;//特效选择按钮
    private FrameLayout mFlRecordSetting; //录制前设置框
    private LinearLayout mLlRecordSettingSwitch;
    private TextView mTvTotalLength;//总时长设置
    private ImageView mIvVideoFrame;//制式显示
    private ImageView mIvArTargetView;//AR指示框
    private LinearLayout mLlRecordVideo;//视频录制
    private CameraVideoRecordButton mIbtnCameraRecordVideo;//视频录制按钮
    private TextView mTvTotalLengthRecordFree;//录制中时间显示
    private LinearLayout mLlRecordComplete;//完成视频录制按钮
    private LinearLayout mLlDeleteTop;//取消上一段视频录制按钮
    private ImageView mIvDeleteTop;//删除上一段视频
    private FrameLayout mFlContainerOtherVideos; //添加其他视频按钮的容器
    private ImageView mAddOtherVideosThumb;//最近视频缩略图
    private TextView mTvRecordCancel; //录制中取消按钮
    private DiscreteScrollView mDsvFilters;//滤镜选择滚动条
    private CameraHintView mSwitchFrameMessage;//切换画幅提示
    private CameraFilterNameView mCameraFilterNameView;//切换滤镜提示
    private EffectsSelectView mEffectsSelectView;
    private EffectsSmoothlabelView mEffectsSmoothlabelView;
    private EffectsTitleView mEffectsTitleView;
    private EffectsSeekBar mEffectsSeekbar;
    private ImageView mIvOperationEntrance;//运营入口按钮
    private LinearLayout mLlRecordCountDown;//录制倒计时
    private TextView mTvRecordCountDown;
    private TextView mTvRecordCountDownCopywriting;
    private MtRevivalLayout mMtRevivalLayout;

    private RotationCameraUIController mRotationCameraUIController;//相机界面翻转控制器
    private CameraRecordUIController mCameraRecordUIController;
    private FilterSelectListAdapter mFiltersAdapter;//滤镜选择器列表适配器

    private CameraListener mCameraListener;
    private CameraUIControllerListener mCameraUIControllerListener;
    private VideoRecordListener mVideoRecordListener;

    private int mCameraWidth, mCameraHeight, mCameraTopPanelHeight;
    private float mCameraTopCameraControllerPanelHeight;//相机顶部控制面板高度
    private float mCameraBottomCameraControllerPanelHeight;//相机底部控制面板高度
    private float mRecordCameraTop;//相机录制时控制面板顶部高度
    private float mRecordSettingHeight;//相机录制设置框高度
    private float mMarginRightEffectSeekbar;//特效进度参数右侧外边距
    private float mEffectSelectViewHeight;//特效选择器面板高度

    private int mScreenRotation = 0;//屏幕旋转角度
    private int mDefaultScreenRotation = 0;//记录默认旋转角度

    //当前画幅
    private VideoFrame mCurrentVideoFrame = VideoFrame.HD;
    /**
     * True while the effects picker is slid in. showEffectList and hiddenEffectList flip it so
     * each animator starts only on a real transition; the root layout's clickability, the one-time
     * tip for effect 80004 and the record-stop code also depend on it.
     */
    private boolean isEffectOpen = false;

    private ValueAnimator mAnimatorControllersOut = ValueAnimator.ofFloat(0, 1);
    private ValueAnimator mAnimatorControllersIn = ValueAnimator.ofFloat(1, 0);
    private MaskMeasureHelper mMaskMeasureHelper;
    private OrientationEventListener mOrientationListener;

    private float mEffectTitleHeight;//特效标题高度

    private static final String TAG_SHARE_PREFERENCE_SHOW_UPSIDE_DOWN_TIPS = "tag_share_preference_show_upside_down_tips";

    private LiveData<String> latestVideo;

    /**
     * Filter applied on the first onResume. initData sets it to 10 and falls back to 0 when the
     * filter list is shorter; onResume then sets it to -1 so later resumes do not reapply it over
     * the user's choice.
     */
    private int mDefaultFilterIndex = 0;//默认滤镜Index
    /**
     * Last filter position the strip was scrolled to, clicked or told to show. showDsvFilters
     * reopens the strip at this position so the visible item matches the active filter.
     */
    private int mTargetFilterIndex = 0;
    private static final String TAG_ATTR_EFFECT_ID = "tag_attr_effect_id"; //Effect参数Key
    public static final String TAG_ATTR_EFFECT_SOURCE = "tag_attr_effect_source"; //Effect来源参数Key
    private static final String TAG_ATTR_PATH = "tag_attr_path";
    private List<CameraFilterEffectParams> mFilters;
    private List<Integer> drawableAspectRatiosSelected;

    /**
     * Record-state value mirrored from recordViewModel, starting at 1, the state in which the
     * record button starts a take and the operation and activator entrances may appear. Click
     * handlers branch on it, and the forever observer compares incoming values against it to skip
     * repeats.
     */
    private int recordState = 1;
    /**
     * Mode passed to onRecordStateChanged only on the restore path in onActivityCreated; the
     * observer path reads the mode from recordViewModel instead.
     */
    private int recordMode = 6;
    /**
     * Path 1001 selects NormalRecordViewModel and the multi-clip controls; any other value selects
     * RemadeViewModel. It is read from the arguments in onActivityCreated, so only code running
     * after that sees a passed value.
     */
    private int recordPath = 1001;
    /**
     * Set when state 7 starts the record countdown and cleared when state 2 arrives; while it is
     * set, state 1 leaves the record button's appearance unchanged.
     */
    private boolean isPreRecord = false;
    /**
     * True between onStop and onStart. State 4 then skips opening the editor, and the host can do
     * it later through handleClipsIfGotoEditor.
     */
    private boolean isOnStoped = false;

    private EffectsGuideViewHolder mEffectsGuideViewHolder;
    @Inject
    EffectsGuideViewFactoryImpl mEffectsGuideViewFactory;
    @Inject
    ViewModelProvider.Factory factory;
    @Inject
    Context context;
    @Inject
    ShootAnatics mShootAnatics;
    /**
     * Index of the current video frame, -1 until the first value arrives. Because the switch hint
     * needs a value of 0 or more here, the first delivered index never shows it; onResume passes
     * this value to the host as it stands.
     */
    private int mVideoFrameIndex = -1;
    
    /**
     * Set once the operation icon has been requested; onRecordStop uses it to decide whether the
     * entrance fades back in on path 1001.
     */
    private boolean hasOperation = false;
    /**
     * Set when the activation layout reports status 0 in state 1. It gives the activation entrance
     * priority: setOperationEntrance returns early while it is true.
     */
    private boolean hasActivator = false;
    private EffectsEntity mCurrentEffects;
    private String initialEffectId = "";
    /**
     * Two-step delete confirmation. The first tap on delete sets it true and the second deletes;
     * opening effects, starting a take or choosing another video set it false, so an armed delete
     * is dropped by any of those actions.
     */
    private final MutableLiveData<Boolean> mIsPreDelete = new MutableLiveData<>();
    /**
     * Kept in a field because it is registered with observeForever, which no lifecycle removes;
     * onDestroy needs this reference to unregister it.
     */
    private Observer<Integer> mRecordState;
    /**
     * Set when the complete button is tapped mid-recording. onRecordPause consumes it to open the
     * editor after the forced stop has paused the take.
     */
    private boolean mIsFinishDuringRecording = false;
    /**
     * Last AR level forwarded for the guide view; compared against each new level so that only
     * changes reach the host.
     */
    private int mDrStrangeLevel;

    /**
     * Packs the record path, an initial effect id and the effect source into the argument Bundle
     * under this class's keys. onActivityCreated reads back the path and effect id; the source key
     * is public so other code can read it.
     */
    public void setArguments(int path, String effectId, String effectSource) {
        Bundle args = new Bundle();
        args.putInt(TAG_ATTR_PATH, path);
        args.putString(TAG_ATTR_EFFECT_ID, effectId);
        args.putString(TAG_ATTR_EFFECT_SOURCE, effectSource);

        setArguments(args);
    }

    public CameraMainControllerFragment() {
    }

    /**
     * Resolves panel sizes before any view exists and runs initData here, because findWidget in
     * onViewCreated needs cameraParamsViewModel and setView needs mFilters. The heights drive
     * controllerInAndOut and the positions given to the rotation controller.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mCameraTopCameraControllerPanelHeight = getResources().getDimension(R.dimen
                .camera_topCameraControllerPanelHeight);
        mCameraBottomCameraControllerPanelHeight = getResources().getDimension(R.dimen
                .camera_bottomCameraControllerPanelHeight);

        mRecordCameraTop = getResources().getDimensionPixelOffset(R.dimen.camera_RecordCameraTop);
        mRecordSettingHeight = getResources().getDimensionPixelOffset(R.dimen
                .camera_height_fl_record_setting);
        mMarginRightEffectSeekbar = getResources().getDimensionPixelOffset(R.dimen
                .camera_margin_right_effect_seekbar);
        mEffectTitleHeight = getResources().getDimensionPixelOffset(R.dimen.camera_effect_title_size);

        initData();
    }


    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_camera_main_controller, container, false);
    }

    /**
     * findWidget must run first because setView attaches listeners to the views it finds and
     * initAnimator wires animators that move them.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        findWidget(view);
        setView();
        initAnimator();
    }

    /**
     * Order matters here: recordPath must be read from the arguments before initRecordData picks
     * the ViewModel class, and restored state is applied before initRecordObserve registers the
     * forever observer. That way the observer's first delivery of the same value compares equal to
     * recordState and is not handled twice.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (getArguments() != null) {
            recordPath = getArguments().getInt(TAG_ATTR_PATH);
            initialEffectId = getArguments().getString(TAG_ATTR_EFFECT_ID);
        }

        initOrientationListener();
        //绑定Camera相关数据
        initRecordData();
        //恢复录制状态
        if (savedInstanceState != null) {
            // On restore the saved value is copied into recordState before onRecordStateChanged
            // runs. For state 4 this makes recordState equal to the incoming state, so the restore
            // path rebuilds the finished UI without calling onFinishVideosClick a second time.
            if (recordViewModel.getRecordState().getValue() != null) {
                recordState = recordViewModel.getRecordState().getValue();
                onRecordStateChanged(recordState, recordMode);
            } else {
                Timber.d("recordViewModel.getRecordState().getValue() is null");
            }
        }
        initRecordObserve();
        // Path 1001 starts with the record-setting frame and the import button shown and the back
        // button hidden; any other path does the opposite, because only the normal path supports
        // record settings and adding more clips.
        if (recordPath == 1001) {
            //等待录制状态
            mFlRecordSetting.setVisibility(View.VISIBLE);
            mFlRecordSetting.setAlpha(1f);
            //等待添加素材状态
            mFlContainerOtherVideos.setVisibility(View.VISIBLE);
            mFlContainerOtherVideos.setAlpha(1f);
            mIbtnBack.setVisibility(View.GONE);
        } else {
            mFlRecordSetting.setVisibility(View.GONE);
            mFlContainerOtherVideos.setVisibility(View.GONE);
            mIbtnBack.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The three listeners are assigned only when the host implements all of them; otherwise each
     * stays null and the calls that check for null become no-ops.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof CameraListener && context instanceof CameraUIControllerListener &&
                context instanceof VideoRecordListener) {
            mCameraListener = (CameraListener) context;
            mCameraUIControllerListener = (CameraUIControllerListener) context;
            mVideoRecordListener = (VideoRecordListener) context;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        isOnStoped = false;
        if (mOrientationListener != null) {
            mOrientationListener.enable();
        }
    }

    /**
     * Cancels a pending record countdown and hides its label while the screen is not visible, and
     * marks the fragment stopped so state 4 does not open the editor in the background. The
     * orientation listener stays off until onStart.
     */
    @Override
    public void onStop() {
        super.onStop();
        isOnStoped = true;
        if (mRecordCountDownTimer != null) {
            mRecordCountDownTimer.cancel();
            mLlRecordCountDown.setVisibility(View.GONE);
        }
        if (mOrientationListener != null) {
            mOrientationListener.disable();
        }
    }

    /**
     * Removes the update listeners from both animators and drops the host listeners, so calls that
     * check a listener for null are skipped after detaching.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        mRotationCameraUIController.onDestory();
        mAnimatorControllersOut.removeAllUpdateListeners();
        mAnimatorControllersIn.removeAllUpdateListeners();
        mCameraListener = null;
        mCameraUIControllerListener = null;
        mVideoRecordListener = null;
    }

    /**
     * Maps raw sensor degrees to the rotation the UI applies. Upright and upside-down both map to
     * 0, and the two sideways bands map to 270 and 90, so the controls never turn fully upside
     * down.
     */
    private void initOrientationListener() {
        mOrientationListener = new OrientationEventListener(getActivity()) {
            @Override
            public void onOrientationChanged(int orientation) {
                // Worked mapping: 5 or 355 gives 0, 85 gives 270, 180 also gives 0, and 265 gives
                // 90. Readings such as 45 or 120, and -1 for an unknown orientation, match no
                // branch and change nothing.
                if ((orientation >= 0 && orientation <= GAP_ANGLE) || orientation >= (360 - GAP_ANGLE)) {
                    onScreenRotate(0);
                } else if (orientation > (90 - GAP_ANGLE) && orientation < (90 + GAP_ANGLE)) {
                    onScreenRotate(270);
                } else if (orientation >= (180 - GAP_ANGLE) && orientation <= (180 + GAP_ANGLE)) {
                    onScreenRotate(0);
                } else if (orientation > (270 - GAP_ANGLE) && orientation < (270 + GAP_ANGLE)) {
                    onScreenRotate(90);
                }
            }
        };
    }

    /**
     * Builds the fragment-scoped ViewModels with the injected factory, starts watching the
     * operation campaign, and fixes the filter list and aspect-ratio icons that setView and the
     * frame observer later index into.
     */
    private void initData() {
        //ViewModel Factory
        cameraViewModel = ViewModelProviders.of(this, factory).get(CameraViewModel.class);
        cameraParamsViewModel = ViewModelProviders.of(this, factory).get(CameraParamsViewModel.class);
        homeCampaignOperationViewModel = ViewModelProviders.of(
                this, this.factory).get(HomeCampaignOperationViewModel.class);
        //初始化运营活动数据
        homeCampaignOperationViewModel.getHomeCampaignOperation().observe(this, (campaign) -> {
            // A null campaign is ignored. Otherwise the entity is kept for the later click intent,
            // the entrance is evaluated against the current state, and the share configs are
            // stored.
            if (campaign != null) {
                operationContentEntity = campaign.getOperationContentEntity();
                setOperationEntrance(operationContentEntity);
                homeCampaignOperationViewModel.saveShareConfigs(campaign);
            }
        });

        latestVideo = cameraViewModel.getLatestVideo();
        //获取滤镜列表数据
        mFilters = cameraParamsViewModel.getFilterEffectParamsList();
        //初始化视频帧选择背景数组
        drawableAspectRatiosSelected = new ArrayList<>();
        //默认滤镜位置
        mDefaultFilterIndex = 10;
        // Example: with 8 filters, index 10 is out of range and falls back to 0; with 12 filters
        // it stays 10.
        if (mDefaultFilterIndex < 0 || mDefaultFilterIndex >= mFilters.size()) {
            mDefaultFilterIndex = 0; //设置默认滤镜
        }
        mTargetFilterIndex = mDefaultFilterIndex;
        // The list is indexed by the frame index delivered by recordViewModel, so only indexes 0
        // to 4 have an icon; any other index would make ArrayList.get throw in onVideoFrameChange.
        drawableAspectRatiosSelected.add(R.drawable.ic_aspect_ratio_169_selected);
        drawableAspectRatiosSelected.add(R.drawable.ic_aspect_ratio_241_selected);
        drawableAspectRatiosSelected.add(R.drawable.ic_aspect_ratio_11_selected);
        drawableAspectRatiosSelected.add(R.drawable.ic_aspect_ratio_fullscreen_selected);
        drawableAspectRatiosSelected.add(R.drawable.ic_aspect_ratio_circle_selected);
    }

    /**
     * The class chosen here fixes which casts in initRecordObserve and onResume are valid, so
     * recordPath must already hold its final value.
     */
    private void initRecordData() {
        if (1001 == recordPath) {
            recordViewModel = ViewModelProviders.of(this, factory).get(NormalRecordViewModel.class);
        } else {
            recordViewModel = ViewModelProviders.of(this, factory).get(RemadeViewModel.class);
        }
    }

    /**
     * Only paths 1001 and 1002 get progress observers; any other path goes straight to the shared
     * frame, state, AR and frame-type observers. All of them use this fragment as owner except the
     * record-state observer, which is registered forever.
     */
    private void initRecordObserve() {
        if (1001 == recordPath) {
            ((NormalRecordViewModel) recordViewModel).getRecordProgressSection().observe(
                    this, progress -> {
                        // Example: with a 1000 ms minimum length, a 600 ms section disables the
                        // record button and 1000 ms enables it. The section length is also passed
                        // to the button through updateLastestProgress.
                        recordProgressSection = progress;
                        if (recordViewModel.getVideoMinLength() > recordProgressSection) {
                            mIbtnCameraRecordVideo.setEnabled(false);
                        } else {
                            mIbtnCameraRecordVideo.setEnabled(true);
                        }
                        mIbtnCameraRecordVideo.updateLastestProgress(recordProgressSection);
                    });

            ((NormalRecordViewModel) recordViewModel).getRecordProgressTotal().observe(
                    this, progress -> {
                        // The total drives the elapsed-time label through onRecordProgressChanged,
                        // which updates it only in mode 6 and only while the label is visible.
                        recordProgressTotal = progress;
                        onRecordProgressChanged(recordProgressTotal);
                    });

            ((NormalRecordViewModel) recordViewModel).getVideoTotalLength().observe(this, length -> {
                // The length arrives in seconds: 15 is formatted into the label through
                // camera_select_aspect_time and becomes 15000 ms as the button's maximum duration.
                if (null != mTvTotalLength) {
                    mTvTotalLength.setText(String.format(getString(R.string.camera_select_aspect_time),
                            length));
                }
                //最大录制时长
                mIbtnCameraRecordVideo.setMaxTimeDuration(length * 1000L);
            });

            // Arming highlights both the button's last segment and the delete icon background;
            // disarming clears both, so the two views always show the same pre-delete state.
            mIsPreDelete.observe(this, isPreDelete -> {
                if (isPreDelete) {
                    mIbtnCameraRecordVideo.preDelete();
                    mIvDeleteTop.setBackgroundResource(R.drawable.bg_button_delete_video);
                } else {
                    mIbtnCameraRecordVideo.clearPreDelete();
                    mIvDeleteTop.setBackground(null);
                }
            });
        } else if (1002 == recordPath) {
            ((RemadeViewModel) recordViewModel).getMaxOutputDuration().observe(this, videoLength -> {
                // The remake path passes its maximum to the button unchanged, unlike the normal
                // path, which multiplies seconds by 1000.
                mIbtnCameraRecordVideo.setMaxTimeDuration(videoLength);
            });

            ((RemadeViewModel) recordViewModel).getRecordProgress().observe(
                    this, progress -> {
                        Timber.d("progress in remake:%s", recordProgressTotal);
                        recordProgressTotal = progress;
                        onRecordProgressChanged(recordProgressTotal);
                        // Remaining time is the maximum output minus the total recorded. Example:
                        // a 15000 maximum and a 14500 total leave 500, which is below a 1000
                        // minimum and disables the button. The button is given the remaining time,
                        // not the total.
                        long restProgress = ((RemadeViewModel) recordViewModel).getMaxOutputDuration()
                                .getValue() - recordProgressTotal;
                        if (recordViewModel.getVideoMinLength() > restProgress) {
                            mIbtnCameraRecordVideo.setEnabled(false);
                        } else {
                            mIbtnCameraRecordVideo.setEnabled(true);
                        }
                        mIbtnCameraRecordVideo.updateLastestProgress(restProgress);
                    });
        }


        //画幅状态监听
        recordViewModel.getVideoFrameIndex().observe(this, videoFrameIndex -> {
            if (null != videoFrameIndex) {
                VideoFrame videoFrame = RecordParams.CAMERA_VIDEO_FRAME[videoFrameIndex];
                // The switch hint appears only when a known index changes, no effect title is on
                // screen, the new frame is HD or CINEMA, and the UI rotation is 0 or 180, so it
                // never overlaps a title or shows sideways.
                if ((mVideoFrameIndex >= 0 && mVideoFrameIndex != videoFrameIndex)
                        && (!mEffectsTitleView.isShowing())
                        && (videoFrame == VideoFrame.HD || videoFrame == VideoFrame.CINEMA)
                        && (mScreenRotation == 0 || mScreenRotation == 180)) {
                    if ((mCurrentVideoFrame != VideoFrame.HD || mCurrentVideoFrame != VideoFrame
                            .CINEMA)) {
                        mSwitchFrameMessage.show(false);
                    }
                }
                // The index and frame are stored after the hint check so that the check compares
                // the new value against the previous one.
                mVideoFrameIndex = videoFrameIndex;
                mCurrentVideoFrame = videoFrame;
                onVideoFrameChange(mVideoFrameIndex);
            }
        });
        //录制状态监听
        if (null == mRecordState) {
            // Calls the handler before storing the value, because case 4 compares recordState with
            // the incoming state to decide whether to open the editor.
            mRecordState = integer -> {
                if (recordState != integer) {
                    onRecordStateChanged(integer, recordViewModel.getRecordMode());
                    recordState = integer;
                }
            };
            // observeForever is not bound to a lifecycle, so this observer keeps firing while the
            // fragment is stopped and is removed explicitly in onDestroy; the null check keeps a
            // repeated call from adding a second one.
            recordViewModel.getRecordState().observeForever(mRecordState);
        }
        //ArProcess申请参数状态监听
        recordViewModel.getArApplyState().observe(this, integer -> {
            // Value 1 starts the AR apply countdown, 2 ends it and lets the host start AR
            // recording, and 3 asks the host to cancel AR recording.
            if (null != integer) {
                switch (integer) {
                    case 1: //开始申请
                        onArApplyDelayStarted();
                        break;
                    case 2: //申请结束
                        onArApplyDelayEnd();
                        // Resetting to 0 makes the next 2 a fresh change; the resulting 0 delivery
                        // falls to the default branch and does nothing.
                        recordViewModel.setArApplyState(0);
                        break;
                    case 3: //申请取消
                        if (null != mCameraListener) {
                            mCameraListener.onCancelArRecording();
                        }
                    default:
                }
            }
        });
        //视频制式监听
        recordViewModel.getVideoFrameLiveData().observe(this, videoFrame -> {
            // The frame type sets the rotation that the next onResume applies once: 0 for PORTRAIT
            // and 90 for LANDSCAPE; other frames leave the pending value alone.
            if (videoFrame == VideoFrame.PORTRAIT) {
                mDefaultScreenRotation = 0;
            } else if (videoFrame == VideoFrame.LANDSCAPE) {
                mDefaultScreenRotation = 90;
            }
        });

    }


    /**
     * 初始化控件
     */
    private void findWidget(@NonNull View view) {
        // Looks up every view by id and builds the effects controller from cameraParamsViewModel,
        // which is why initData must already have run. The controller is given the ids of the
        // title, seek bar and AR target views rather than the views.
        mRootFrameLayout = (FrameLayout) view.findViewById(R.id.fl_root);
        mLlCameraTopPanel = (LinearLayout) view.findViewById(R.id.ll_top_controller_panel);
        mFlContainerOtherVideos = (FrameLayout) view.findViewById(R.id.fl_container_add_other_videos);
        mAddOtherVideosThumb = (ImageView) view.findViewById(R.id.add_other_videos_thumb);
        mIbtnMoreSwitch = (ImageButton) view.findViewById(R.id.ibtn_more_switch);
        mIbtnBack = (ImageButton) view.findViewById(R.id.ibtn_back);
        mIbtnCameraSwitchFilters = (ImageButton) view.findViewById(R.id.ibtn_switch_filter);
        mIbtnSwitchCamera = (ImageButton) view.findViewById(R.id.ibtn_switch_camera);
        mLlEffects = (LinearLayout) view.findViewById(R.id.ll_effect);
        mFlRecordSetting = (FrameLayout) view.findViewById(R.id.fl_record_setting);
        mLlRecordSettingSwitch = (LinearLayout) view.findViewById(R.id.ll_record_setting_switch);
        mTvTotalLength = (TextView) view.findViewById(R.id.tv_length);
        mIvVideoFrame = (ImageView) view.findViewById(R.id.iv_video_frame);
        mIvArTargetView = (ImageView) view.findViewById(R.id.effects_target_view);
        mLlRecordVideo = (LinearLayout) view.findViewById(R.id.ll_record_video);
        mIbtnCameraRecordVideo = (CameraVideoRecordButton) view.findViewById(R.id.ibtn_record_video);
        mTvTotalLengthRecordFree = (TextView) view.findViewById(R.id.tv_total_length_record_free);
        mLlRecordComplete = (LinearLayout) view.findViewById(R.id.ll_record_complete);
        mLlDeleteTop = (LinearLayout) view.findViewById(R.id.ll_delete_top);
        mIvDeleteTop = (ImageView) view.findViewById(R.id.iv_delete_top);
        mTvRecordCancel = (TextView) view.findViewById(R.id.tv_record_cancel);
        mDsvFilters = (DiscreteScrollView) view.findViewById(R.id.dsv_filters);
        mSwitchFrameMessage = (CameraHintView) view.findViewById(R.id.chv_switch_frame);
        mCameraFilterNameView = (CameraFilterNameView) view.findViewById(R.id
                .camera_filter_title_show_view);
        mEffectsSelectView = (EffectsSelectView) view.findViewById(R.id.effects_select_view);
        mEffectsSmoothlabelView = (EffectsSmoothlabelView) view.findViewById(R.id.effects_label_view);
        mEffectsTitleView = (EffectsTitleView) view.findViewById(R.id.effects_title_view);
        mEffectsSeekbar = (EffectsSeekBar) view.findViewById(R.id.effects_seek_bar);
        mCameraEffectsController = cameraParamsViewModel.getCameraEffectsAdapter(mEffectsSelectView,
                factory, this);
        mCameraEffectsController.setSmoothlabelView(mEffectsSmoothlabelView);
        mCameraEffectsController.setTitleViewId(view, R.id.effects_title_view);
        mCameraEffectsController.setEffectsSeekBarId(view, R.id.effects_seek_bar);
        mCameraEffectsController.setEffectTargetViewId(view, R.id.effects_target_view);
        mIvOperationEntrance = (ImageView) view.findViewById(R.id.iv_operation_entrance_icon);
        mLlRecordCountDown = (LinearLayout) view.findViewById(R.id.ll_record_count_down);
        mTvRecordCountDown = (TextView) view.findViewById(R.id.tv_record_countdown);
        mTvRecordCountDownCopywriting = (TextView) view.findViewById(R.id
                .tv_record_countdown_copy_writing);
        mMtRevivalLayout = (MtRevivalLayout) view.findViewById(R.id.mt_rl_activator_entrance);
    }

    private void setView() {
        // Uses the real display size, system bars included, as the camera size for
        // MaskMeasureHelper, which computes the 16:9 preview rectangle whose vertical centre
        // positions several overlays below.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getRealSize(size);

        mCameraWidth = size.x;
        mCameraHeight = size.y;

        mMaskMeasureHelper = new MaskMeasureHelper(getActivity(), mCameraWidth, mCameraHeight);
        mMaskMeasureHelper.setAspectRatio(CameraPreviewAspect.RATIO_16_9);
        mMaskMeasureHelper.measureDisplay();

        mRotationCameraUIController = new RotationCameraUIController();
        getLifecycle().addObserver(mRotationCameraUIController);

        // These views rotate together whenever onScreenRotate runs, and onDetach destroys the
        // controller that holds them.
        mRotationCameraUIController.setNormalRotationViews(
                mFlContainerOtherVideos,
                mIbtnMoreSwitch,
                mIbtnCameraSwitchFilters,
                mIbtnSwitchCamera,
                mLlEffects,
                mLlRecordVideo,
                mTvRecordCancel,
                mIvOperationEntrance,
                mMtRevivalLayout,
                mLlRecordComplete,
                mLlDeleteTop,
                mLlRecordCountDown,
                mCameraFilterNameView,
                mEffectsTitleView);

        // The fifth argument centres the record-setting frame vertically on the preview; for
        // example, a centre of 960 px and a frame height of 120 px give 900 px.
        mRotationCameraUIController.setSmallControllerView(
                mLlRecordSettingSwitch,
                mFlRecordSetting,
                mIvArTargetView,
                mRecordCameraTop,
                mMaskMeasureHelper.getDisplayRect().centerY() - mRecordSettingHeight / 2,
                mRecordCameraTop,
                mMarginRightEffectSeekbar,
                mCameraEffectsController);
        //设置标题区域间距
        FrameLayout.LayoutParams titleLps = (FrameLayout.LayoutParams) mEffectsTitleView
                .getLayoutParams();
        // Same centring for the effect title: a centre of 960 px and a title height of 60 px give
        // a 930 px top margin.
        titleLps.topMargin = (int) (mMaskMeasureHelper.getDisplayRect().centerY() -
                mEffectTitleHeight / 2);
        mEffectsTitleView.setLayoutParams(titleLps);

        FrameLayout.LayoutParams frameLps = (FrameLayout.LayoutParams) mSwitchFrameMessage
                .getLayoutParams();
        // The frame-switch hint uses the same centre, so it appears where the effect title would
        // be.
        frameLps.topMargin = (int) (mMaskMeasureHelper.getDisplayRect().centerY() -
                getResources().getDimension(R.dimen.camera_switch_frame_height) / 2);
        mSwitchFrameMessage.setLayoutParams(frameLps);

        // 顶部面板高度
        mCameraTopPanelHeight = getResources().getDimensionPixelOffset(R.dimen
                .camera_top_controller_panel_height);

        mFiltersAdapter = new FilterSelectListAdapter(mFilters);
        mDsvFilters.setAdapter(mFiltersAdapter);
        mDsvFilters.setSlideOnFling(true);
        mDsvFilters.setItemTransitionTimeMillis(100);
        // Scroll start and in-progress callbacks only log; the filter is switched only in
        // onScrollEnd.
        mDsvFilters.addScrollStateChangeListener(new DiscreteScrollView.ScrollStateChangeListener<RecyclerView.ViewHolder>() {
            @Override
            public void onScrollStart(@NonNull RecyclerView.ViewHolder viewHolder, int adapterPosition) {
                Timber.tag(TAG).d("onScrollStart，adapterPosition:%s",adapterPosition);
            }

            // Switching on scroll end means a fling across several items applies only the item the
            // strip settles on. The target index is updated only when a host exists, so without
            // one the reopened strip falls back to the previous position.
            @Override
            public void onScrollEnd(@NonNull RecyclerView.ViewHolder viewHolder, int adapterPosition) {
                Timber.tag(TAG).d("onScrollEnd，adapterPosition:%s",adapterPosition);
                if (null != mCameraListener) {
                    mTargetFilterIndex = adapterPosition;
                    mCameraListener.onSwitchFilter(adapterPosition);
                }
            }

            @Override
            public void onScroll(float scrollPosition, int currentPosition, int newPosition,
                                 @Nullable RecyclerView.ViewHolder currentHolder, @Nullable RecyclerView
                                         .ViewHolder newCurrent) {
                Timber.tag(TAG).d("onScroll，scrollPosition:" + scrollPosition + ",currentPosition:"
                        + currentPosition + ",newPosition:" + newPosition);
            }
        });

        // The strip starts hidden; the filter button toggles it, and most other controls close it.
        hiddenDsvFilters();
        //点击响应区域
        mRootFrameLayout.setOnClickListener(v -> hiddenEffectList());
        // The root only catches taps while effects are open (see showEffectList), so a tap on
        // empty space closes the picker without stealing taps the rest of the time.
        mRootFrameLayout.setClickable(false);
        mRootFrameLayout.setFocusable(false);
        //滤镜选择监听事件
        mFiltersAdapter.setOnItemClickListener(new OnItemClickListener() {
            // A tap switches the filter directly; the scroll-end callback may also fire as the
            // strip settles, sending the same position.
            @Override
            public boolean onOnItemClick(View v, int position) {
                if (null != mCameraListener) {
                    //切换滤镜
                    mTargetFilterIndex = position;
                    mCameraListener.onSwitchFilter(position);
                }
                return true;
            }
        });

        mFlContainerOtherVideos.setOnClickListener(v -> {
            // In state 4 no clip can be added, and the toast depends on the normal ViewModel's
            // finish type: type 2 gets the not-complete message and anything else the cannot-add
            // message.
            if (4 == recordState) {
                if (recordViewModel instanceof NormalRecordViewModel &&
                        ((NormalRecordViewModel) recordViewModel).getFinishType() == 2) {
                    ToastCompat.makeText(context, R.string.camera_toast_record_finish_not_complete, Toast
                            .LENGTH_SHORT).show();
                } else {
                    ToastCompat.makeText(context, R.string.camera_toast_record_finish_can_not_add_video, Toast
                            .LENGTH_SHORT).show();
                }
            } else {
                // Disarms pre-delete before opening the picker, so a later tap on delete starts a
                // new two-step confirmation.
                mIsPreDelete.setValue(false);
                if (null != mCameraListener) {
                    mCameraUIControllerListener.onSelectOtherVideoClick();
                }
            }
            // Analytics fires on every tap, including taps refused in state 4.
            mShootAnatics.clickImportShoot();
        });

        //相机更多设置按钮点击事件
        mIbtnMoreSwitch.setOnClickListener(v -> {
            // Opening settings also hides the filter strip so the two never overlap.
            if (null != mCameraUIControllerListener) {
                mCameraUIControllerListener.onSettingsClick();
                hiddenDsvFilters();
            }
        });

        //相机退出按钮点击事件
        mIbtnBack.setOnClickListener(v -> {
            if (null != getActivity()) {
                getActivity().finish();
            }
        });

        //相机滤镜切换按钮点击事件
        mIbtnCameraSwitchFilters.setOnClickListener(v -> {
            // The strip toggles only between GONE and VISIBLE; an INVISIBLE strip is left as it
            // is.
            if (View.GONE == mDsvFilters.getVisibility()) {
                showDsvFilters();
            } else if (mDsvFilters.getVisibility() == View.VISIBLE) {
                hiddenDsvFilters();
            }
        });

        //相机切换按钮点击事件
        mIbtnSwitchCamera.setOnClickListener(v -> {
            if (null != mCameraListener) {
                mCameraListener.onSwitchCamera();
            }
        });

        //特效点击按钮
        mLlEffects.setOnClickListener(v -> {
            // Opening effects closes the filter strip first, and showEffectList ignores the tap if
            // the picker is already open.
            mShootAnatics.clickEffectIn();
            hiddenDsvFilters();
            showEffectList();
        });

        //录制设置点击事件
        mFlRecordSetting.setOnClickListener(v -> {
            if (null != mCameraUIControllerListener) {
                mCameraUIControllerListener.onRecordSettingClick();
                hiddenDsvFilters();
            }
        });

        //删除上一段视频按钮
        mLlDeleteTop.setOnClickListener(v -> {
            // Each tap advances the two-step delete confirmation handled in
            // initDeleteLastClipDialog.
            initDeleteLastClipDialog();
        });

        //完成视频录制按钮
        mLlRecordComplete.setOnClickListener(new NoDoubleCLickListener(v -> {
            // Outside state 2 the host opens the editor at once. NoDoubleCLickListener wraps the
            // handler so fast repeated taps do not open it twice.
            if (2 != recordState) {
                if (null != mCameraUIControllerListener) {
                    mCameraUIControllerListener.onFinishVideosClick();
                }
            } else { //如果是在录制中直接单击结束，则等录制完成后再跳转
                // During recording the tap is turned into a stop by clicking the record button,
                // and the flag makes onRecordPause open the editor once the take has paused.
                mIsFinishDuringRecording = true;
                mIbtnCameraRecordVideo.performClick();
            }
        }));

        // Posted because measured width is only known after layout; the pivot is set to half the
        // button width on both axes so rotation and scaling happen around the button's centre.
        mLlRecordVideo.post(() -> {
            //更新旋转Layout的放置点
            mLlRecordVideo.setPivotX(mIbtnCameraRecordVideo.getMeasuredWidth() / 2);
            mLlRecordVideo.setPivotY(mIbtnCameraRecordVideo.getMeasuredWidth() / 2);
        });
        //录制按钮单击事件
        mIbtnCameraRecordVideo.setOnClickListener(v -> {
            if (null != mCameraListener) {
                // States 1 and 3 start a take; the effects picker is closed first so it does not
                // cover recording.
                if (1 == recordState || 3 == recordState) {
                    hiddenEffectList();
                    // tryPreRecord decides whether the ViewModel handles the start; the fragment
                    // starts the take itself only when it returns false.
                    if (!recordViewModel.tryPreRecord()) {
                        mVideoRecordListener.onStartTakeVideo();
                    }
                } else if (2 == recordState) {
                    //录制中点击按钮且有倒计时，取消倒计时
                    if (null != mRecordCountDownTimer) {
                        mRecordCountDownTimer.cancel();
                        mLlRecordCountDown.setVisibility(View.GONE);
                    }
                    //录制中点击按钮且有AR申请时间，取消AR申请时间
                    if (null != mArCountDownTimer) {
                        mArCountDownTimer.cancel();
                        mLlRecordCountDown.setVisibility(View.GONE);
                    }
                    //开始录制后，但在预渲染中点击按钮，取消预渲染
                    recordViewModel.cancelArApplyDelayStart();
                    // Both countdowns and any pending AR apply delay are cancelled before
                    // stopping, so neither countdown label stays on screen once the take stops.
                    mVideoRecordListener.onStopTakeVideo();
                } else if (4 == recordState) {
                    // In state 4 only path 1001 shows a toast; other paths ignore the tap.
                    if (1001 == recordPath) {
                        if (recordViewModel instanceof NormalRecordViewModel &&
                                ((NormalRecordViewModel) recordViewModel).getFinishType() == 2) {
                            ToastCompat.makeText(context, R.string.camera_toast_record_finish_not_complete,
                                    Toast.LENGTH_SHORT).show();
                        } else {
                            ToastCompat.makeText(context, R.string.camera_toast_record_finish_can_not_add_video,
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        });

        //录制中取消录制按钮事件
        mTvRecordCancel.setVisibility(View.GONE);
        // Only works in state 2, with the same countdown and AR cleanup as a stop, but reports a
        // cancel to the host instead of a stop.
        mTvRecordCancel.setOnClickListener(v -> {
            if (null != mCameraListener && 2 == recordState) {
                //录制中点击取消且有倒计时，取消倒计时
                if (null != mRecordCountDownTimer) {
                    mRecordCountDownTimer.cancel();
                    mLlRecordCountDown.setVisibility(View.GONE);
                }
                //录制中点击取消且有AR申请时间，取消AR申请时间
                if (null != mArCountDownTimer) {
                    mArCountDownTimer.cancel();
                    mLlRecordCountDown.setVisibility(View.GONE);
                }
                //开始录制后，但在预渲染中点击取消，取消预渲染
                recordViewModel.cancelArApplyDelayStart();
                mVideoRecordListener.onCancelTakeVideo();
            }
        });

        //特效选中事件
        mCameraEffectsController.setEffectsSelectListener(new EffectsSelectAdapter.EffectsSelectListener
                () {

            @Override
            public boolean onEffectsSelect(int position, @NotNull EffectsEntity data) {
                // Analytics records every selection. The frame-switch hint is hidden so it does
                // not overlap the new effect's title.
                mShootAnatics.useEffect(data.getId(), getString(data.getNameRes()));
                //特效切换时，隐藏掉切换制式的toast
                mSwitchFrameMessage.hide();
                // The current effect, the AR value stored in the target view's tag and the host
                // notification are updated only when a host listener exists.
                if (null != mCameraListener) {
                    mCurrentEffects = data;
                    mIvArTargetView.setTag(data.getAr());
                    mCameraListener.onSwitchEffect(data);
                }
                //处理指导页
                if (null != mEffectsGuideViewHolder) {
                    // The previous guide view is removed first so only one is ever attached. The
                    // new one is inserted at child index 0, beneath the other overlay children.
                    mRootFrameLayout.removeView(mEffectsGuideViewHolder.getView());
                }

                mEffectsGuideViewHolder = mEffectsGuideViewFactory.getEffectsGuideViewHolder
                        (getContext(), data.getId());
                if (null != mEffectsGuideViewHolder) {
                    mRootFrameLayout.addView(mEffectsGuideViewHolder.getView(), 0,
                            mEffectsGuideViewHolder.getGuideViewLayoutParams());
                    // Only this guide type reports AR levels, observed with this fragment as
                    // owner.
                    if (mEffectsGuideViewHolder instanceof DrStrangeGuideViewHolder) {
                        ((DrStrangeGuideViewHolder) mEffectsGuideViewHolder).getArLevel().observe
                                (CameraMainControllerFragment.this, arLevel -> {
                                    // Only a non-null level that differs from the last one is
                                    // forwarded, as a decimal string under Mix_AnimationIndex.
                                    // onPause resets the stored level to 0, so a non-zero level is
                                    // sent again after resuming.
                                    if (null != arLevel&&mDrStrangeLevel != arLevel) {
                                        mDrStrangeLevel = arLevel;
                                        mCameraListener.onNotifyAr(
                                                "Mix_AnimationIndex", "" + mDrStrangeLevel);
                                    }
                                });
                    }
                    mEffectsGuideViewHolder.show();
                }

                // Passed even when the factory returned null, so the controller never keeps a
                // guide that was just removed.
                mCameraEffectsController.setEffectsGuideViewHolder(mEffectsGuideViewHolder);

                //如果是倒立特效，首次显示提示
                if (isEffectOpen) {
                    // The tip is shown at most once: the boolean in default SharedPreferences is
                    // written before the popup, and only while the picker is open, so a selection
                    // made with the picker closed does not consume it.
                    if ("80004".equals(data.getId())) {
                        SharedPreferences sharedPreferences = PreferenceManager.
                                getDefaultSharedPreferences(getActivity());
                        if (!sharedPreferences.getBoolean
                                (TAG_SHARE_PREFERENCE_SHOW_UPSIDE_DOWN_TIPS, false)) {
                            sharedPreferences.edit().putBoolean
                                    (TAG_SHARE_PREFERENCE_SHOW_UPSIDE_DOWN_TIPS, true).apply();

                            // The popup is anchored to the effect's item view; if that item has no
                            // view, nothing is shown but the flag stays set.
                            View child = mCameraEffectsController
                                    .findItemViewById(data.getId());
                            if (null != getActivity() && null != child) {
                                LayoutInflater inflater = (LayoutInflater) getActivity()
                                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                if (null != inflater) {
                                    View popupView = inflater.inflate(
                                            R.layout.popup_window_tips, null);
                                    TextView textView = popupView
                                            .findViewById(R.id.tv_tips);
                                    textView.setText(R.string.camera_upside_down_tips);
                                    PopupWindowController.showPopupWindow(child, popupView);
                                }
                            }
                        }
                    }
                }
                return true;

            }

            @Override
            public void onSystemLimit(@NotNull String errMess) {
                showDialogSystemTooLowTips();
            }
        });

        //特效Item单击事件
        mCameraEffectsController.setEffectsClickListener((index, data) -> {
            // Only items marked coming soon are logged on click; other clicks go through the
            // select listener.
            if (data.isComingSoon()) {
                mShootAnatics.useEffect(data.getId(), getString(data.getNameRes()));
            }
        });


        // Only progress changes are forwarded, to the host as the effect's percentage; the touch
        // start and stop callbacks do nothing.
        mCameraEffectsController.setOnEffectSeekBarChangedListenr(
                new CameraEffectsController.OnEffectsSeekBarChangeListener() {
                    @Override
                    public void onStartTrackingTouch(@NotNull EffectsSeekBar seekBar) {
                    }

                    @Override
                    public void onStopTrackingTouch(@NotNull EffectsSeekBar seekBar) {
                    }

                    @Override
                    public void onProgressChanged(EffectsEntity data, @NotNull EffectsSeekBar seekBar,
                                                  int progress, boolean fromUser) {
                        if (null != mCameraListener) {
                            mCameraListener.updateEffectPercent(data, progress);
                        }
                    }
                });

        // Shows the latest video as a round thumbnail. Glide's fallback drawable is used when the
        // url is null, so the button shows the add icon until a video exists.
        latestVideo.observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String url) {
                Glide.with(CameraMainControllerFragment.this)
                        .asBitmap()
                        .apply(RequestOptions.circleCropTransform()
                                .format(DecodeFormat.PREFER_ARGB_8888)
                                .fallback(R.drawable.camera_button_add))
                        .load(url).into(mAddOtherVideosThumb);
            }
        });

        //初始化激活按钮
        mMtRevivalLayout.setDefaultUICallback((key, status, info, extra1, extra2) -> {
            // The callback only acts outside path 1002 and in state 1. Status 0 shows the
            // activation layout, hides the operation entrance and sets hasActivator; any other
            // status hides the layout and clears the flag.
            if (1002 != recordPath) {
                if (1 == recordState) {
                    if (status == 0) {
                        mMtRevivalLayout.reportViewVisible();
                        mMtRevivalLayout.setVisibility(View.VISIBLE);
                        mIvOperationEntrance.setVisibility(View.GONE);
                        hasActivator = true;
                    } else {
                        mMtRevivalLayout.setVisibility(View.GONE);
                        hasActivator = false;
                    }
                }
            }
        });

        mMtRevivalLayout.setOpenWebViewActivityListener((c, url, title) -> {
            // Returns without opening the page when UIUtils.isSecureContextForUI reports false for
            // the current activity.
            if (!UIUtils.isSecureContextForUI(getActivity())) {
                return;
            }
            CommonWebViewActivity.Companion.start(getActivity(), url);
        });

    }

    /**
     * Both animators share one update path: the animated value drives controllerInAndOut and
     * scales the record button by 1 - 0.5 × value, so at value 1 it is half size. Out runs from 0
     * to 1 and moves the camera controls away while bringing the picker in; In runs from 1 to 0
     * and reverses it.
     */
    private void initAnimator() {
        //界面隐藏动画
        mAnimatorControllersOut.setDuration(IN_AND_OUT_ANIMATOR_DURATION);
        mAnimatorControllersOut.addUpdateListener(animation -> {
            controllerInAndOut((Float) animation.getAnimatedValue());
            controllerScale(1 - (Float) animation.getAnimatedValue() * (float) 0.5);
        });
        mAnimatorControllersOut.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                //录制设置框
                mFlRecordSetting.setVisibility(View.GONE);
                // Captures the picker's current top as its starting offset. controllerInAndOut and
                // the In animator reuse this value, which is set only here; hiddenEffectList can
                // only run after showEffectList has started this animator, so the value is present
                // by then.
                mEffectSelectViewHeight = mEffectsSelectView.getTop();
                // The smooth label is shown only when the controller has AR data.
                if (!mCameraEffectsController.hasARdata()) {
                    mEffectsSmoothlabelView.setVisibility(View.GONE);
                } else {
                    mEffectsSmoothlabelView.setVisibility(View.VISIBLE);
                }
                mEffectsSelectView.setVisibility(View.VISIBLE);
                mEffectsSelectView.setTranslationY(mEffectSelectViewHeight);
                mLlRecordVideo.setPivotX(mIbtnCameraRecordVideo.getMeasuredWidth() / 2);
                mLlRecordVideo.setPivotY(mIbtnCameraRecordVideo.getMeasuredWidth() / 2);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

        //界面显示动画
        mAnimatorControllersIn.setDuration(IN_AND_OUT_ANIMATOR_DURATION);
        mAnimatorControllersIn.addUpdateListener(animation -> {
            controllerInAndOut((Float) animation.getAnimatedValue());
            controllerScale(1 - (Float) animation.getAnimatedValue() * (float) 0.5);
        });
        mAnimatorControllersIn.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The record-setting frame comes back only in state 1 on path 1001, the same
                // condition under which it was first shown.
                if (1 == recordState && 1001 == recordPath) {
                    mFlRecordSetting.setVisibility(View.VISIBLE);
                    mFlRecordSetting.setAlpha(1f);
                }
                mLlRecordVideo.setPivotX(mIbtnCameraRecordVideo.getMeasuredWidth() / 2);
                mLlRecordVideo.setPivotY(mIbtnCameraRecordVideo.getMeasuredWidth() / 2);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // After sliding out, the picker and label become INVISIBLE rather than GONE, so
                // they keep their layout and getTop stays meaningful for the next Out run.
                mEffectsSmoothlabelView.setVisibility(View.INVISIBLE);
                mEffectsSelectView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    /**
     * 显示特效列表
     */
    private void showEffectList() {
        // Makes the root clickable so an outside tap closes the picker, disarms pre-delete, and
        // hides the camera controls with the Out animator; a second call while open does nothing.
        if (!isEffectOpen) {
            isEffectOpen = true;
            mRootFrameLayout.setClickable(true);
            mRootFrameLayout.setFocusable(true);
            mIsPreDelete.setValue(false);
            startControllerOutAnimator();
        }
    }

    /**
     * 隐藏特效列表
     */
    private void hiddenEffectList() {
        // Mirror of showEffectList: releases the root's tap handling, disarms pre-delete and
        // brings the controls back with the In animator.
        if (isEffectOpen) {
            //点击响应区域
            mRootFrameLayout.setClickable(false);
            mRootFrameLayout.setFocusable(false);
            isEffectOpen = false;
            mIsPreDelete.setValue(false);
            startControllerInAnimator();
        }
    }

    /**
     * 隐藏相机对应元素动画
     */
    private void startControllerOutAnimator() {
        // Cancelling both before starting ensures only one animator drives the shared views; a
        // reversal mid-run restarts from the animator's own start value.
        mAnimatorControllersIn.cancel();
        mAnimatorControllersOut.cancel();
        mAnimatorControllersOut.start();
    }

    /**
     * 显示相机对应元素动画
     */
    private void startControllerInAnimator() {
        mAnimatorControllersIn.cancel();
        mAnimatorControllersOut.cancel();
        mAnimatorControllersIn.start();
    }

    /**
     * 显示与隐藏动画
     */
    private void controllerInAndOut(float value) {
        // Worked values for a 1000 px picker offset at value 1: without AR data it rests at 1000 ×
        // 0.08 = 80 px, showing a strip of its top; with AR data it reaches 0. The top panel moves
        // up by its height, the bottom controls move down by the bottom panel height, and the
        // record row drops by half the button height.
        mLlCameraTopPanel.setTranslationY(-mCameraTopCameraControllerPanelHeight * value);
        mLlEffects.setTranslationY(mCameraBottomCameraControllerPanelHeight * value);
        mLlDeleteTop.setTranslationY(mCameraBottomCameraControllerPanelHeight * value);
        mLlRecordComplete.setTranslationY(mCameraBottomCameraControllerPanelHeight * value);
        //运营活动/激活按钮
        mIvOperationEntrance.setTranslationY(mCameraBottomCameraControllerPanelHeight * value);
        mMtRevivalLayout.setTranslationY(mCameraBottomCameraControllerPanelHeight * value);
        if (!mCameraEffectsController.hasARdata()) {
            mEffectsSelectView.setTranslationY(mEffectSelectViewHeight * (1 - (0.92f * value)));
        } else {
            mEffectsSelectView.setTranslationY(mEffectSelectViewHeight * (1 - value));
        }
        mLlRecordVideo.setTranslationY(mIbtnCameraRecordVideo.getHeight() / 2 * value);
    }

    /**
     * 录制按钮缩放动画
     */
    private void controllerScale(float scale) {
        mIbtnCameraRecordVideo.setScaleX(scale);
        mIbtnCameraRecordVideo.setScaleY(scale);

    }

    /**
     * 显示切换画幅的图标
     */
    private void onVideoFrameChange(int videoFrameIndex) {
        // Throws for an index outside the five icons registered in initData.
        mIvVideoFrame.setImageResource(drawableAspectRatiosSelected.get(videoFrameIndex));
    }

    /**
     * 设置滤镜可视列表高亮位置
     *
     * @param position 位置
     */
    public void onFilterChange(int position) {
        // Scrolls smoothly without showing the filter name.
        onFilterChange(position, false, true);
    }

    /**
     * 设置滤镜可视列表高亮位置
     *
     * @param position   位置
     * @param showFilter 是否显示滤镜标题
     * @param smoothScroll 是否平滑滚动
     */
    public void onFilterChange(int position, boolean showFilter, boolean smoothScroll) {
        //滚动滤镜列表
        mDsvFiltersScrollToPosition(position, smoothScroll);
        //显示滤镜标题
        if (showFilter) {
            // Reads mFilters at position, so the caller must pass a valid index whenever
            // showFilter is true.
            mCameraFilterNameView.showTitle(mFilters.get(position).getCode(),
                    mFilters.get(position).getName());
        }
    }

    /**
     * 滚动滤镜列表
     *
     * @param position 滚动位置
     * @param smoothScroll 是否平滑滚动
     */
    private void mDsvFiltersScrollToPosition(int position, boolean smoothScroll) {
        // Updates the adapter's highlight and mTargetFilterIndex even when the strip is missing,
        // so a later showDsvFilters still opens at the right item.
        if (null != mFiltersAdapter) {
            mFiltersAdapter.setTargetPosition(position);
        }
        mTargetFilterIndex = position;
        //如果DiscreteScrollView已经初始化完毕，进行滤镜列表滚动
        if (null != mDsvFilters) {
            // Stops any fling in progress first, so the requested position is not overridden when
            // the earlier scroll settles.
            mDsvFilters.stopScroll();
            if (smoothScroll) {
                mDsvFilters.smoothScrollToPosition(position);
            } else {
                mDsvFilters.scrollToPosition(position);
            }
        }
    }

    /**
     * 显示滤镜列表
     */
    private void showDsvFilters() {
        if (View.GONE == mDsvFilters.getVisibility()) {
            mDsvFilters.setVisibility(View.VISIBLE);
            // Jumps rather than animates, so the strip opens already at the active filter.
            mDsvFilters.scrollToPosition(mTargetFilterIndex);
        }
    }

    /**
     * 隐藏滤镜列表
     */
    private void hiddenDsvFilters() {
        // Only VISIBLE changes to GONE; other states are left untouched.
        if (mDsvFilters.getVisibility() == View.VISIBLE) {
            mDsvFilters.setVisibility(View.GONE);
        }
    }

    /**
     * 设置运营活动内容
     */
    private void setOperationEntrance(OperationContentEntity resourceOperationContent) {
        // Shown only outside path 1002, in state 1, with no activation entrance, and with non-null
        // content and type. A native entry with an effect id other than 80021 is also skipped;
        // everything else gets a remote icon.
        if (1002 != recordPath) {
            if (1 == recordState) {
                //如果已有优先展示激活拉新按钮，则运营活动入口不展示
                if (hasActivator) {
                    return;
                }
                if (null == resourceOperationContent) {
                    return;
                }

                if (null == resourceOperationContent.getType()) {
                    return;
                }

                // 如果不是特殊运营活动入口（无需动态加载）
                if ("native".equals(resourceOperationContent.getType())
                        && !"80021".equals(resourceOperationContent.getEffectId())) {
                    return;
                }

                // Marks the entrance before loading, so onRecordStop fades it back in even if the
                // icon load later fails.
                hasOperation = true;
                mIvOperationEntrance.setVisibility(View.VISIBLE);
                mIvOperationEntrance.setImageAlpha(255);
                GlideApp.with(this).load(resourceOperationContent.getIconUrl())
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                                        Target<Drawable> target,
                                                        boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model,
                                                           Target<Drawable> target, DataSource dataSource,
                                                           boolean isFirstResource) {
                                // The click listener is attached only after the icon loads, so a
                                // failed load leaves the entrance with no click action.
                                mIvOperationEntrance.setOnClickListener(v -> {
                                    initOperationClickEvent();
                                });
                                // Returning false in both callbacks lets Glide carry on with its
                                // default handling, so the drawable is still placed into the view.
                                return false;
                            }
                        })
                        .into(mIvOperationEntrance);
            }
        }
    }

    /**
     * 设置特殊运营活动内容大小
     *
     * @param width  宽度
     * @param height 高度
     */
    private void setOperationEntranceSize(int width, int height) {
        // Overwrites the entrance's width and height in pixels on its FrameLayout parameters.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mIvOperationEntrance.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        mIvOperationEntrance.setLayoutParams(layoutParams);
    }

    /**
     * 设置运营活动跳转事件
     */
    private void initOperationClickEvent() {
        // Opens the campaign screen with the stored entity's fields under request code 2001 and
        // slides it in from the bottom. The click listener exists only after setOperationEntrance
        // has run with this entity.
        Intent intent = new Intent(getActivity(), HomeCampaignActivity.class);
        intent.putExtra("tag_attr_operation_type", operationContentEntity.getType());
        intent.putExtra("tag_attr_operation_cache", operationContentEntity.getCache());
        intent.putExtra("tag_attr_operation_url", operationContentEntity.getUrl());
        intent.putExtra("tag_attr_operation_effect_id", operationContentEntity.getEffectId());
        startActivityForResult(intent, 2001);
        if (null != getActivity()) {
            getActivity().overridePendingTransition(R.anim.slide_in_bottom, R.anim.empty);
        }
    }

    /**
     * Ignores repeats of the current rotation. A quarter-turn change is refused on PORTRAIT and
     * LANDSCAPE frames outside state 1, and always on path 1002, so a fixed-orientation take
     * cannot flip mid-recording.
     */
    public void onScreenRotate(int rotation) {
        if (mScreenRotation != rotation) {
            // Example: from 0 to 90 the remainders are 0 and 90, so the change is blocked while
            // recording on a PORTRAIT frame; from 90 to 270 both remainders are 90 and the change
            // is allowed.
            if (1 != recordState && (VideoFrame.PORTRAIT == mCurrentVideoFrame
                    || VideoFrame.LANDSCAPE == mCurrentVideoFrame)
                    && (mScreenRotation % 180 != rotation % 180)) {
                return;
            }
            if (1002 == recordPath && (VideoFrame.PORTRAIT == mCurrentVideoFrame
                    || VideoFrame.LANDSCAPE == mCurrentVideoFrame)
                    && (mScreenRotation % 180 != rotation % 180)) {
                return;
            }
            // Stored before onScreenRotate() reads it for the host, the rotation controller, the
            // filter items and the seek bar text.
            mScreenRotation = rotation;
            onScreenRotate();
        }
    }

    /**
     * 相机界面翻转，子控件跟随翻转
     */
    public void onScreenRotate() {
        // Applies mScreenRotation everywhere: the host is told first, then the small widgets and
        // the normal controls animate. Filter items and seek bar text take the angle, and
        // notifyDataSetChanged rebinds the filter items.
        if (null != mCameraUIControllerListener) {
            //通知上级Activity屏幕旋转角度
            mCameraUIControllerListener.onScreenRotate(mScreenRotation);
        }

        //启动小组件旋转动画与显示位置
        mRotationCameraUIController.startRecordSettingRotation(mScreenRotation);

        //启动相机控件旋转动画
        mRotationCameraUIController.startNormalRotationAnimator(mScreenRotation);
        //设置滤镜Item角度
        mFiltersAdapter.setItemRotation(mScreenRotation);
        //设置特效进度条数字角度
        mEffectsSeekbar.setTextRotation(mScreenRotation);

        //刷新滤镜列表
        mFiltersAdapter.notifyDataSetChanged();
    }


    /**
     * 根据旋转角度调整特效界面旋转
     */
    public void onEffectsRotateChange(int rotation) {
        // Forwards the rotation to the effects controller and the guide view if one is attached.
        mCameraEffectsController.onScreenRotation(rotation);
        if (null != mEffectsGuideViewHolder) {
            mEffectsGuideViewHolder.onScreenRotation(rotation);
        }
    }

    /**
     * 根据角度重设本身旋转角度
     */
    public void setRotation(float rotation) {
        // Sets the same rotation on the effects controller and the current guide view, if any.
        mCameraEffectsController.setRotation(rotation);
        if (null != mEffectsGuideViewHolder) {
            mEffectsGuideViewHolder.setRotation(rotation);
        }
    }

    /**
     * Length of the current section on path 1001, compared with the minimum length to enable or
     * disable the record button.
     */
    private long recordProgressSection = 0L; //录制小段进度
    /**
     * Total recorded length, shown as the elapsed time and, on path 1002, subtracted from the
     * maximum output to get the remaining time.
     */
    private long recordProgressTotal = 0L; //录制总进度

    /**
     * Dispatches each state value to its UI handler: 7 runs the record countdown, 2 starts, 1
     * stops, 3 pauses, 4 finishes, and 8 posts a new take start. Other values are only logged.
     */
    private void onRecordStateChanged(int state, int mode) {
        Timber.d("recordState:%s", state);
        switch (state) {
            case 7: //开始准备录制，先倒计时
                // An existing timer is reused when the requested delay is null or unchanged;
                // otherwise a new one is built with one-second ticks. Example: 3000 builds a
                // timer, a second 3000 reuses it, and then 5000 builds another.
                if (null != mRecordCountDownTimer && (null ==
                        recordViewModel.getRecordDelay().getValue() || mTargetRecordDelay ==
                        recordViewModel.getRecordDelay().getValue())) {
                    mRecordCountDownTimer.onFinish();
                    mRecordCountDownTimer.cancel();
                } else {
                    mTargetRecordDelay = recordViewModel.getRecordDelay().getValue();
                    mRecordCountDownTimer = new RecordCountDownController.RecordCountDownTimer(
                            mLlRecordCountDown, mTvRecordCountDown, mTvRecordCountDownCopywriting,
                            getString(R.string.camera_tips_in_record_count_down),
                            mTargetRecordDelay, DateUtils.SECOND_IN_MILLIS);
                }
                // The copy text is set on both branches so a reused timer shows the
                // record-countdown text again, since the same label views also serve the AR
                // countdown.
                mRecordCountDownTimer.setCopyWriting(getString(R.string.camera_tips_in_record_count_down));
                mRecordCountDownTimer.start();
                isPreRecord = true;
                onRecordPreStarted();
                break;
            case 2:
                Timber.tag(TAG).d("RECORD_STATE_STARTED");
                onRecordStarted(mode);
                isPreRecord = false;
                break;
            case 1:
                // After a countdown that never reached state 2, isPreRecord is still set, so the
                // button's appearance is not reset.
                if (!isPreRecord) {
                    mIbtnCameraRecordVideo.changeButtonState(false);
                }
                Timber.tag(TAG).d("RECORD_STATE_STOP");
                // Pause type 1 discards the take on the button with clearOneTake; any other type
                // keeps it with finishOneTake.
                if (recordViewModel.getRecordPauseType() == 1) {
                    Timber.tag(TAG).d("RECORD_PAUSE_TYPE_CANCEL");
                    mIbtnCameraRecordVideo.clearOneTake();
                } else {
                    Timber.tag(TAG).d("RECORD_PAUSE_TYPE_NOT_CANCEL");
                    mIbtnCameraRecordVideo.finishOneTake();
                }
                onRecordStop();
                break;
            case 3:
                Timber.tag(TAG).d("RECORD_STATE_PAUSE");
                mIbtnCameraRecordVideo.changeButtonState(false);
                if (recordViewModel.getRecordPauseType() == 1) {
                    Timber.tag(TAG).d("RECORD_PAUSE_TYPE_CANCEL");
                    mIbtnCameraRecordVideo.clearOneTake();
                } else {
                    Timber.tag(TAG).d("RECORD_PAUSE_TYPE_NOT_CANCEL");
                    mIbtnCameraRecordVideo.finishOneTake();
                }
                onRecordPause();
                break;
            case 4:
                Timber.tag(TAG).d("RECORD_STATE_FINISH");
                onRecordFinish();
                // Opens the editor only when the fragment is started and this is a real change to
                // state 4; restores and stopped fragments leave it to handleClipsIfGotoEditor.
                if (!isOnStoped && recordState != state) {
                    mCameraUIControllerListener.onFinishVideosClick();
                }
                break;
            case 8:
                Timber.d("recordState: end fragment");
                // Posted to the button's message queue so the new take starts after the current
                // state change has been fully handled.
                mIbtnCameraRecordVideo.post(() -> { mVideoRecordListener.onStartTakeVideo(); });
                break;
        }
    }

    /**
     * 根据录制进度，更新时间长度
     *
     * @param progress 进度
     */
    private void onRecordProgressChanged(long progress) {
        // Example: 12345 ms becomes 12.3s. The label is updated only in mode 6 and only while it
        // is visible.
        String text = String.format("%.1fs", ((float) progress / 1000));
        if (6 == recordViewModel.getRecordMode()) {
            if (View.VISIBLE == mTvTotalLengthRecordFree.getVisibility()) {
                mTvTotalLengthRecordFree.setText(text);
            }
        }
    }


    /**
     * 暂停录制
     * <p>
     * 恢复正常拍摄UI 逻辑类似与{@link #onRecordStop()} 因此添加 delete按钮与 完成拍摄按钮
     */
    private void onRecordPause() {
        // Restores the idle controls after a pause: orientation tracking resumes, the guide is
        // told recording ended, and entrances and record settings stay hidden because clips
        // already exist. Path 1001 re-enables adding clips; path 1002 shows back and hides delete.
        if (null != mOrientationListener) {
            mOrientationListener.enable();
        }
        if (null != mEffectsGuideViewHolder) {
            mEffectsGuideViewHolder.onRecordEnd();
        }
        mLlEffects.setEnabled(true);
        mIvOperationEntrance.setVisibility(View.GONE);
        mMtRevivalLayout.setVisibility(View.GONE);
        mFlRecordSetting.setVisibility(View.GONE);
        if (1001 == recordPath) {
            mFlContainerOtherVideos.setVisibility(View.VISIBLE);
            mFlContainerOtherVideos.setEnabled(true);
            mIbtnCameraRecordVideo.setEnabled(true);
            mIbtnBack.setVisibility(View.GONE);
        } else if (1002 == recordPath) {
            mFlContainerOtherVideos.setVisibility(View.GONE);
            mIbtnBack.setVisibility(View.VISIBLE);
            mLlDeleteTop.setVisibility(View.GONE);
        }
        mTvTotalLengthRecordFree.setVisibility(View.GONE);

        //单次录制结束后，重新显示特效标题与AR指示框
        if (null != mCameraEffectsController && null != mCurrentEffects) {
            // Effects with a hand-detect reminder keep their title under showHandDetectReminder's
            // control; for all others the title comes back here, and the AR target is always shown
            // again.
            if (null == mCurrentEffects.getReminder() || !mCurrentEffects.getReminder().getHandDetect()) {
                mCameraEffectsController.showTitle(mCurrentEffects.getReminder(), mCurrentEffects.getHasViewFinder());
            }
            mCameraEffectsController.showTarget(mCurrentEffects.getAr());
        }

        // isOnRecordStop true slides the top panel back only if it was hidden, then fades the two
        // view groups.
        handleRecordUI(true, new View[]{mTvRecordCancel}, new
                View[]{mLlEffects, mLlDeleteTop, mLlRecordComplete});
        //如果在录制中点击完成，暂停后跳转
        if (mIsFinishDuringRecording) {
            // The flag is cleared before calling the host so that a second pause does not open the
            // editor again.
            mIsFinishDuringRecording = false;
            if (null != mCameraUIControllerListener) {
                mCameraUIControllerListener.onFinishVideosClick();
            }
        }
    }

    /**
     * 停止录制
     * <p>
     * 恢复正常拍摄UI
     */
    private void onRecordStop() {
        // Brings back the idle controls after a stop. Entrances stay hidden unless their flags are
        // set; path 1001 shows import and record settings, and path 1002 hides them and shows
        // back.
        mLlCameraTopPanel.setVisibility(View.VISIBLE);
        if (null != mOrientationListener) {
            mOrientationListener.enable();
        }
        if (null != mEffectsGuideViewHolder) {
            mEffectsGuideViewHolder.onRecordEnd();
        }

        if (1001 == recordPath) {
            // Only hides; the fade call below shows the layout again when hasActivator is set.
            if (!hasActivator) {
                mMtRevivalLayout.setVisibility(View.GONE);
            }
            if (!hasOperation) {
                mIvOperationEntrance.setVisibility(View.GONE);
            }
            mFlContainerOtherVideos.setVisibility(View.VISIBLE);
            mFlContainerOtherVideos.setAlpha(1f);
            mFlContainerOtherVideos.setEnabled(true);
            mIbtnBack.setVisibility(View.GONE);
            // The record-setting frame takes the current UI rotation, since it was not rotated
            // while recording.
            mFlRecordSetting.setRotation(mScreenRotation);
            // With the picker open the frame stays hidden so it does not show over the effects
            // list.
            if (isEffectOpen) {
                mFlRecordSetting.setVisibility(View.GONE);
            }
        } else if (1002 == recordPath) {
            mMtRevivalLayout.setVisibility(View.GONE);
            mIvOperationEntrance.setVisibility(View.GONE);
            mIbtnBack.setVisibility(View.VISIBLE);
            mFlContainerOtherVideos.setVisibility(View.GONE);
            mFlContainerOtherVideos.setEnabled(false);
            mFlRecordSetting.setVisibility(View.GONE);
        }

        mTvTotalLengthRecordFree.setVisibility(View.GONE);
        mIbtnCameraRecordVideo.setEnabled(true);

        //单次录制结束后，重新显示特效标题与AR指示框
        if (null != mCameraEffectsController && null != mCurrentEffects) {
            if (null == mCurrentEffects.getReminder() || !mCurrentEffects.getReminder().getHandDetect()) {
                mCameraEffectsController.showTitle(mCurrentEffects.getReminder(), mCurrentEffects.getHasViewFinder());
            }
            mCameraEffectsController.showTarget(mCurrentEffects.getAr());
        }

        // Created lazily on first use; handleRecordUI does the same, so whichever runs first
        // creates it.
        if (null == mCameraRecordUIController) {
            mCameraRecordUIController = new CameraRecordUIController(getContext());
        }
        // Only a cancel slides the top panel back in here. Other stops leave the panel's position
        // to handleRecordUI and do not touch mIsCameraRecordUIHide.
        if (recordViewModel.getRecordPauseType() == 1) {
            //录制取消时，顶部面板滑回
            mCameraRecordUIController.slideInFromTop(mLlCameraTopPanel, mCameraTopPanelHeight);
            mIsCameraRecordUIHide = false;
        }
        // The second group holds null in place of views the current path or flags exclude, so only
        // applicable entrances and settings take part in the fade.
        mCameraRecordUIController.switchVisibilityByFade(
                new View[]{mLlDeleteTop, mLlRecordComplete, mTvRecordCancel},
                new View[]{mLlEffects, 1002 == recordPath ? null :
                        mFlRecordSetting, 1001 == recordPath && hasOperation ?
                        mIvOperationEntrance : null, 1001 == recordPath && hasActivator ?
                        mMtRevivalLayout : null});
    }

    /**
     * 显示手势引导
     */
    public void showHandDetectReminder() {
        // Shows the title only for effects whose reminder has hand detection; other effects'
        // titles are handled by the record start and stop code.
        if (null != mCurrentEffects) {
            if (null != mCurrentEffects.getReminder() && mCurrentEffects.getReminder().getHandDetect()) {
                mCameraEffectsController.showTitle(mCurrentEffects.getReminder(), mCurrentEffects.getHasViewFinder());
            }
        }
    }

    /**
     * 隐藏手势引导
     */
    public void hideHandDetectReminder() {
        if (null != mCurrentEffects) {
            if (null != mCurrentEffects.getReminder() && mCurrentEffects.getReminder().getHandDetect()) {
                mCameraEffectsController.hideTitle();
            }
        }
    }

    /**
     * 通知界面特效加载状态变换
     *
     * @param effectId 特效ID
     * @param status   状态
     */
    public void onEffectStatusChange(String effectId, String status) {
        // Forwarded only when a guide view is attached for the current effect.
        if (null != mEffectsGuideViewHolder) {
            mEffectsGuideViewHolder.onEffectStatusChange(effectId, status);
        }
    }

    /**
     * A positive delay builds a fresh timer with the ViewModel's message. A zero or negative delay
     * finishes and cancels the existing timer, which is then restarted with the current message;
     * with no timer at all nothing is shown.
     */
    private void onArApplyDelayStarted() {
        // Example: a delay of 3000 ms gives a timer of three one-second ticks over the shared
        // countdown label.
        if (recordViewModel.getArApplyDelay() > 0) {
            mArCountDownTimer = new RecordCountDownController.RecordCountDownTimer(
                    mLlRecordCountDown, mTvRecordCountDown, mTvRecordCountDownCopywriting,
                    recordViewModel.getArApplyDelayMsg(), recordViewModel.getArApplyDelay(),
                    DateUtils.SECOND_IN_MILLIS);
        } else if (null != mArCountDownTimer){
            mArCountDownTimer.onFinish();
            mArCountDownTimer.cancel();
        }
        if (null != mArCountDownTimer) {
            mArCountDownTimer.setCopyWriting(recordViewModel.getArApplyDelayMsg());
            mArCountDownTimer.start();
        }
    }

    /**
     * Called for AR apply state 2, just before the state is reset to 0.
     */
    private void onArApplyDelayEnd() {
        if (null != mCameraListener) {
            mCameraListener.onNotifyArStarRecording();
        }
    }

    /**
     * Prepares for the countdown before a take: rotation stops tracking and the record button is
     * disabled with the two-argument setEnabled.
     */
    private void onRecordPreStarted() {
        if (null != mOrientationListener) {
            mOrientationListener.disable();
        }
        // Titles without a hand-detect reminder are hidden, including when no effect is selected.
        mIbtnCameraRecordVideo.setEnabled(false, false);
        //录制开始后，隐藏特效标题
        if (null == mCurrentEffects || null == mCurrentEffects.getReminder() || !mCurrentEffects.getReminder().getHandDetect()) {
            mCameraEffectsController.hideTitle();
        }
        if (null != mEffectsGuideViewHolder) {
            mEffectsGuideViewHolder.onRecordStart();
        }

        // Hides the top panel and fades the whole first group, leaving the second group empty; the
        // filter strip is closed as well.
        handleRecordUI(false, new View[]{ mLlEffects, mLlRecordComplete, mLlDeleteTop,
                        mIvOperationEntrance, mMtRevivalLayout, mFlRecordSetting,
                        mTvTotalLengthRecordFree, mTvRecordCancel }, new View[]{});
        hiddenDsvFilters();
    }

    /**
     * Keeps the top panel's slide in step with mIsCameraRecordUIHide so it slides only when the
     * hidden state actually changes, then fades the two view groups passed in.
     */
    private void handleRecordUI(boolean isOnRecordStop,
                                View[] fadeInViews, View[] fadeOutViews) {
        if (null == mCameraRecordUIController) {
            mCameraRecordUIController = new CameraRecordUIController(getContext());
        }
        if (isOnRecordStop) {
            // Sliding in only when hidden avoids moving the panel down twice when pause follows
            // stop or finish.
            if (mIsCameraRecordUIHide) {
                mCameraRecordUIController.slideInFromTop(mLlCameraTopPanel, mCameraTopPanelHeight);
            }
            mCameraRecordUIController.switchVisibilityByFade(fadeInViews, fadeOutViews);
            mIsCameraRecordUIHide = false;
        } else {
            if (!mIsCameraRecordUIHide) {
                mCameraRecordUIController.slideOutToTop(mLlCameraTopPanel, mCameraTopPanelHeight);
            }
            mCameraRecordUIController.switchVisibilityByFade(fadeInViews, fadeOutViews);
            mIsCameraRecordUIHide = true;
        }
    }

    /**
     * True while handleRecordUI has slid the top panel out. onRecordStop clears it on a cancel
     * after sliding the panel back.
     */
    private boolean mIsCameraRecordUIHide = false;

    /**
     * 开始录制界面
     */
    private void onRecordStarted(int mode) {
        // The take is running: rotation is locked, the guide is told recording started, pre-delete
        // is disarmed and the button shows its recording state.
        if (null != mOrientationListener) {
            mOrientationListener.disable();
        }
        if (null != mEffectsGuideViewHolder) {
            mEffectsGuideViewHolder.onRecordStart();
        }
        mIbtnCameraRecordVideo.changeButtonState(true);
        mIsPreDelete.setValue(false);
        //录制开始后，隐藏特效标题
        if (null == mCurrentEffects || null == mCurrentEffects.getReminder() || !mCurrentEffects.getReminder().getHandDetect()) {
            mCameraEffectsController.hideTitle();
        }
        if (1001 == recordPath) {
            // On path 1001, mode 5 disables the record button during the take and mode 6 enables
            // it; path 1002 shows the elapsed-time label instead.
            if (5 == mode) {
                mIbtnCameraRecordVideo.setEnabled(false);
            } else if (6 == mode) {
                mIbtnCameraRecordVideo.setEnabled(true);
            }
        } else if (1002 == recordPath) {
            mTvTotalLengthRecordFree.setVisibility(View.VISIBLE);
            mTvTotalLengthRecordFree.setAlpha(1f);
        }
        // Complete, delete and import are hidden at once, before the fade, so they cannot be
        // tapped during the take.
        mLlRecordComplete.setVisibility(View.GONE);
        mLlDeleteTop.setVisibility(View.GONE);
        mFlContainerOtherVideos.setVisibility(View.GONE);

        handleRecordUI(false, new View[]{ mLlEffects, mLlDeleteTop,
                mIvOperationEntrance, mMtRevivalLayout, mFlRecordSetting},
                new View[]{mTvRecordCancel, mLlRecordComplete});
        hiddenDsvFilters();
    }

    /**
     * Resets to a finished state: any countdown and pending AR apply are cancelled, rotation
     * tracking resumes, the button's take is closed, and effects and entrances are hidden. Path
     * 1001 keeps import visible; path 1002 shows back.
     */
    private void onRecordFinish() {
        if (null != mRecordCountDownTimer) {
            mRecordCountDownTimer.cancel();
            mLlRecordCountDown.setVisibility(View.GONE);
        }
        if (null != mEffectsGuideViewHolder) {
            mEffectsGuideViewHolder.onRecordEnd();
        }
        // Cancelled even when nothing is pending, so an AR apply delay cannot outlive a finish.
        recordViewModel.cancelArApplyDelayStart();
        if (null != mOrientationListener) {
            mOrientationListener.enable();
        }
        mIbtnCameraRecordVideo.changeButtonState(false);
        mIbtnCameraRecordVideo.finishOneTake();
        mIbtnCameraRecordVideo.setEnabled(true);
        mLlEffects.setVisibility(View.GONE);
        mMtRevivalLayout.setVisibility(View.GONE);
        mIvOperationEntrance.setVisibility(View.GONE);
        if (1001 == recordPath) {
            mFlContainerOtherVideos.setVisibility(View.VISIBLE);
            mFlContainerOtherVideos.setEnabled(true);
            mIbtnBack.setVisibility(View.GONE);
        } else if (1002 == recordPath) {
            mFlContainerOtherVideos.setVisibility(View.GONE);
            mIbtnBack.setVisibility(View.VISIBLE);
            mLlDeleteTop.setVisibility(View.GONE);
            mLlRecordComplete.setVisibility(View.GONE);
        }

        mFlRecordSetting.setVisibility(View.GONE);
        mTvTotalLengthRecordFree.setVisibility(View.GONE);
        handleRecordUI(true, new View[]{mTvRecordCancel}, new
                View[]{mLlRecordComplete, mLlDeleteTop});
    }

    /**
     * 删除上一段视频：第一次点击进入预删除，再次点击确认删除
     */
    private void initDeleteLastClipDialog() {
        // A second tap while armed deletes the last segment on the button, tells the host and
        // disarms; the first tap only arms and logs analytics. A null value counts as not armed.
        if (null != mIsPreDelete.getValue() && mIsPreDelete.getValue()) {
            mIbtnCameraRecordVideo.deletePrev();
            if (null != mCameraListener) {
                mVideoRecordListener.onDeleteTopVideoClick();
            }
            mIsPreDelete.setValue(false);
        } else {
            mIsPreDelete.setValue(true);
            mShootAnatics.shootDeleteLastVideo();
        }
    }

    /**
     * 特效升级提示对话框
     */
    private void initUpdateVersionDialog() {
        // Shows the upgrade dialog under a fixed tag through getFragmentManager.
        EffectsUpgradeDialogFragment dialogFragment = new EffectsUpgradeDialogFragment();
        dialogFragment.show(getFragmentManager(), "EffectsUpgradeDialogFragment.Fragment");
    }

    /**
     * 录制已完成时跳转编辑界面
     */
    public void handleClipsIfGotoEditor() {
        // Lets the host open the editor when a finish arrived while the fragment was stopped and
        // case 4 skipped navigation.
        if (recordState == 4) {
            mCameraUIControllerListener.onFinishVideosClick();
        }
    }

    /**
     * 启动新手引导
     */
    public void onGuideStart() {
        // Starts the guide only when the current effect has a guide view.
        if (null != mEffectsGuideViewHolder) {
            mEffectsGuideViewHolder.onGuideStart();
        }
    }

    /**
     * Rebuilds the button's segments, re-applies a pending rotation, and sends the current frame
     * to the host. It then applies the initial effect, or else the default filter, exactly once.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (recordViewModel instanceof NormalRecordViewModel) {

            LiveData<List<Clip>> lp = ((NormalRecordViewModel) recordViewModel).getVideoClips();
            if (null != lp && null != lp.getValue()) {
                List<Long> progressList = new ArrayList<>();
                for (Clip clip : lp.getValue()) {
                    // Each clip's length is end minus start when positive, otherwise its duration
                    // when positive, and it is skipped otherwise. Example: start 2000 and end 5000
                    // give 3000.
                    if (clip.getEnd() - clip.getStart() > 0) {
                        Timber.tag(TAG).d("end-star:%s", clip.getEnd() - clip.getStart());
                        progressList.add(clip.getEnd() - clip.getStart());
                    } else if (clip.getDuration() > 0) {
                        Timber.tag(TAG).d("duration:%s", clip.getDuration());
                        progressList.add(clip.getDuration());
                    }
                }
                mIbtnCameraRecordVideo.refreshProgress(progressList);
            }
        }

        // The remake path passes null, leaving segment handling to the button.
        if (recordViewModel instanceof RemadeViewModel) {
            mIbtnCameraRecordVideo.refreshProgress(null);
        }

        mIbtnCameraRecordVideo.setEnabled(true);

        // Applies the rotation once and then sets -1. The frame-type observer may store 0 or 90
        // again, which the next resume applies.
        if (mDefaultScreenRotation >= 0) {
            mScreenRotation = mDefaultScreenRotation;
            onScreenRotate();
            mDefaultScreenRotation = -1;
        }

        // The host gets the stored index even if no frame has been delivered yet, in which case it
        // is -1.
        if (null != mCameraListener) {
            mCameraListener.onSwitchVideoFrame(mVideoFrameIndex);
        }

        // An initial effect from the arguments takes priority over the default filter; the bounds
        // check keeps an out-of-range filter index from reaching the host.
        if (!TextUtils.isEmpty(initialEffectId)) {
            mCameraEffectsController.selectEffectsById(initialEffectId);
        } else if (null != mCameraListener && mDefaultFilterIndex >= 0 &&
                mDefaultFilterIndex < mFilters.size()) {
            mCameraListener.onSwitchFilter(mDefaultFilterIndex);
        }
        // Clearing both makes the selection above a first-resume-only action.
        initialEffectId = "";
        mDefaultFilterIndex = -1;
        mMtRevivalLayout.refresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Resetting to 0 makes the guide's next non-zero level be forwarded again after resuming.
        mDrStrangeLevel = 0;
    }

    /**
     * Releases the button, effects controller, UI controller and record timer. The forever
     * observer is removed here because no lifecycle will remove it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != mIbtnCameraRecordVideo) {
            mIbtnCameraRecordVideo.release();
        }
        if (null != mCameraEffectsController) {
            mCameraEffectsController.release();
        }
        if (null != mCameraRecordUIController) {
            mCameraRecordUIController.release();
        }
        if (null != mRecordCountDownTimer) {
            mRecordCountDownTimer.cancel();
            mRecordCountDownTimer = null;
        }
        if (null != mRecordState) {
            recordViewModel.getRecordState().removeObserver(mRecordState);
            mRecordState = null;
        }
    }

    /**
     * 系统版本过低提示框
     */
    private void showDialogSystemTooLowTips() {
    }

    /**
     * Timer for the record countdown before a take. It is reused across state-7 events while the
     * delay is unchanged and is cancelled on stop, finish, user stop and destroy.
     */
    private RecordCountDownController.RecordCountDownTimer mRecordCountDownTimer;

    public void setFilter(int index, int custom, String filterPath, String filterName) {

    }

}
