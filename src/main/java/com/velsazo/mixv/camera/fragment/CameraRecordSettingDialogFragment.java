/*
 * Shows a full-screen dialog with a transparent, undimmed background that holds a settings panel.
 * In it the user picks a maximum recording length and a video frame option, and each choice is
 * passed to the host activity through its record and camera listeners. onCreate builds the length
 * labels and subscribes to the record view model, so the current values are highlighted in both
 * lists. onCreateView inflates the layout, then findWidget and initView size the panel and prepare
 * three ConstraintSet placements (bottom, left, right). The panel is placed and rotated for the
 * device rotation once in onStart and again each time the host calls onScreenRotate. A tap
 * anywhere except the inner panel dismisses the dialog.
 */
package com.velsazo.mixv.camera.fragment;

import android.app.Dialog;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.transition.TransitionManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.velsazo.mixv.base.BaseDialogFragment;
import com.velsazo.mixv.base.extension.ContextExtensionsKt;
import com.velsazo.mixv.base.inject.Injectable;
import com.velsazo.mixv.camera.R;
import com.velsazo.mixv.camera.adapter.SelectListAdapter;
import com.velsazo.mixv.camera.adapter.VideoFrameSelectListAdapter;
import com.velsazo.mixv.camera.constants.RecordParams;
import com.velsazo.mixv.camera.listener.CameraListener;
import com.velsazo.mixv.camera.listener.VideoRecordListener;
import com.velsazo.mixv.camera.viewmodel.NormalRecordViewModel;
import com.velsazo.mixv.camera.viewmodel.RecordViewModel;
import com.velsazo.mixv.camera.widget.RotationLayout;
import com.velsazo.mixv.camera.widget.cameraAspectMaskView.CameraPreviewAspect;
import com.velsazo.mixv.camera.widget.cameraAspectMaskView.MaskMeasureHelper;
import com.velsazo.mixv.common.compat.ToastCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class CameraRecordSettingDialogFragment extends BaseDialogFragment implements Injectable {

    /**
     * Both keys are stored in the fragment arguments, so the values are kept when the fragment is
     * re-created; they are read back only in onCreateDialog.
     */
    private static final String TAG_ATTR_ROTAITON_STATUS = "tag_attr_rotaiton_status";
    private static final String TAG_ATTR_ROTAITON_AR_CORE = "tag_attr_use_arcore";

    public static final String TAG = "CameraRecordSettingDialogFragment.fragment";
    /**
     * Rotation in degrees; only 0, 90, 180 and 270 pick a panel placement, and any other value
     * still rotates the panel but keeps the current constraints.
     */
    private int screenRotation = 0;
    private boolean mUseARCore;

    /**
     * Positions in the frame list and in CAMERA_VIDEO_TOTAL_LENGTHS; both user taps and the view
     * model observers update them.
     */
    private int videoFrameIndex, totalLengthIndex;

    /**
     * Both listeners are set only when the attached context implements both interfaces, and
     * onDetach clears them, so each can be null.
     */
    private VideoRecordListener mVideoRecordListener;
    private CameraListener mCameraListener;
    /**
     * Must be injected before onCreate, because initData reads it there to obtain the view model.
     */
    @Inject
    ViewModelProvider.Factory factory;
    private ConstraintLayout mClRoot;
    private RotationLayout rotationLayoutSettingPannel;
    private LinearLayout mLlSettingPannel;
    private View mDialogView;

    private RecyclerView mRvTotalLengthList, mRvVideoFrameList;
    private SelectListAdapter mAdapterTotalLengthList;
    private VideoFrameSelectListAdapter mAdapterVideoFrameList;
    private List<String> mTotalLengthList;
    /**
     * Parallel lists: entry i of each holds the selected and the unselected icon of the same frame
     * option.
     */
    private List<Integer> drawableAspectRatiosSelected, drawableAspectRatiosUnselected;
    private MaskMeasureHelper maskMeasureHelper;
    private int mCameraWidth, mCameraHeight;

    /**
     * Filled in initView from the inflated layout: bottom is used for rotation 0 or 180, left for
     * 90 and right for 270.
     */
    private ConstraintSet constrainSetBottom = new ConstraintSet();
    private ConstraintSet constrainSetLeft = new ConstraintSet();
    private ConstraintSet constrainSetRight = new ConstraintSet();
    private RecordViewModel recordViewModel;

    public static CameraRecordSettingDialogFragment getInstance(int screenRotation, boolean useARCore) {
        CameraRecordSettingDialogFragment recordFragment = new CameraRecordSettingDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(TAG_ATTR_ROTAITON_STATUS, screenRotation);
        bundle.putBoolean(TAG_ATTR_ROTAITON_AR_CORE, useARCore);
        recordFragment.setArguments(bundle);
        return recordFragment;
    }

    /**
     * Replaces the whole argument bundle; the fields are read only in onCreateDialog, so a dialog
     * that already exists keeps its old values.
     */
    public void setArguments(int orientation, boolean useAR) {
        Bundle bundle = new Bundle();
        bundle.putInt(TAG_ATTR_ROTAITON_STATUS, orientation);
        bundle.putBoolean(TAG_ATTR_ROTAITON_AR_CORE, useAR);
        setArguments(bundle);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, android.R.style.Theme_NoTitleBar_Fullscreen);
        initData();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Read here so that screenRotation holds the passed value before onStart uses it; without
        // arguments it stays 0, which means the bottom placement.
        if (getArguments() != null) {
            screenRotation = getArguments().getInt(TAG_ATTR_ROTAITON_STATUS);
            mUseARCore = getArguments().getBoolean(TAG_ATTR_ROTAITON_AR_CORE);
        }
        return super.onCreateDialog(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflated first because findWidget and initView look up views in mDialogView.
        mDialogView = inflater.inflate(R.layout.fragment_record_setting_dialog, container, false);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        //设置全屏
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        //半透明导航栏
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        // The transparent background and zero dim amount leave the activity behind fully visible,
        // with no darkening.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = 0f;//去掉遮罩层
        window.setAttributes(params);
        // Order matters: initView uses the views that findWidget stores.
        findWidget();
        initView();
        return mDialogView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Applies the placement for the rotation taken from the arguments or from the last
        // onScreenRotate call.
        onDialogFragmentStart(screenRotation);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // An activity that implements only one of the two interfaces gets neither listener.
        if (context instanceof CameraListener && context instanceof VideoRecordListener) {
            mCameraListener = (CameraListener) context;
            mVideoRecordListener = (VideoRecordListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mCameraListener = null;
        mVideoRecordListener = null;
    }

    private void findWidget() {
        mClRoot = mDialogView.findViewById(R.id.cl_root);
        rotationLayoutSettingPannel = mDialogView.findViewById(R.id.rl_setting_pannel);
        mLlSettingPannel = mDialogView.findViewById(R.id.ll_setting_pannel);
        mRvTotalLengthList = mDialogView.findViewById(R.id.rv_total_length);
        mRvVideoFrameList = mDialogView.findViewById(R.id.rv_video_frame);
        ViewGroup.LayoutParams layoutParams = mLlSettingPannel.getLayoutParams();
        // Panel width is the real display width minus the side margin on both sides; for example,
        // a 1080 px display with a 16 px margin gives 1048 px.
        int width = ContextExtensionsKt.getDisplayRealSize(getContext()).x -
                getResources().getDimensionPixelOffset(R.dimen.camera_margin_record_setting_pannel) * 2;
        // New params also take the panel height from resources; the width assignment below runs in
        // both cases.
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(width,
                    getResources().getDimensionPixelOffset(R.dimen.camera_height_record_setting_pannel));
        }
        layoutParams.width = width;
        mLlSettingPannel.setLayoutParams(layoutParams);
    }

    private void initView() {
        // Real display size includes the system bars; with a fixed 16:9 aspect, MaskMeasureHelper
        // derives the display rect whose vertical centre places the side panels.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getRealSize(point);
        mCameraWidth = point.x;
        mCameraHeight = point.y;
        maskMeasureHelper = new MaskMeasureHelper(getActivity(), mCameraWidth, mCameraHeight);
        maskMeasureHelper.setAspectRatio(CameraPreviewAspect.RATIO_16_9);
        maskMeasureHelper.measureDisplay();

        // Subtracting half this height from the centre Y centres the panel on it: a centre of 960
        // px and a height of 200 px give a top margin of 860 px.
        int minHeight = getResources().getDimensionPixelOffset(R.dimen.camera_height_record_setting_pannel_rotation_layout);

        // Each set starts as a copy of the inflated constraints, so only the edges changed below
        // differ between them.
        constrainSetBottom.clone(mClRoot);
        constrainSetLeft.clone(mClRoot);
        constrainSetRight.clone(mClRoot);

        constrainSetBottom.centerHorizontally(rotationLayoutSettingPannel.getId(), ConstraintSet.PARENT_ID);

        // The panel is taken out of any chains before it is pinned to the left and top edges, so
        // the chains cannot pull it back.
        constrainSetLeft.removeFromHorizontalChain(rotationLayoutSettingPannel.getId());
        constrainSetLeft.removeFromVerticalChain(rotationLayoutSettingPannel.getId());
        constrainSetLeft.connect(rotationLayoutSettingPannel.getId(), ConstraintSet.LEFT,
                ConstraintSet.PARENT_ID, ConstraintSet.LEFT,
                getResources().getDimensionPixelOffset(R.dimen.camera_margin_bottomCameraRecordSettingPanel));
        constrainSetLeft.connect(rotationLayoutSettingPannel.getId(), ConstraintSet.TOP,
                ConstraintSet.PARENT_ID, ConstraintSet.TOP,
                (int) maskMeasureHelper.getDisplayRect().centerY() - minHeight / 2);

        constrainSetRight.removeFromHorizontalChain(rotationLayoutSettingPannel.getId());
        constrainSetRight.removeFromVerticalChain(rotationLayoutSettingPannel.getId());
        constrainSetRight.connect(rotationLayoutSettingPannel.getId(), ConstraintSet.RIGHT,
                ConstraintSet.PARENT_ID, ConstraintSet.RIGHT,
                getResources().getDimensionPixelOffset(R.dimen.camera_margin_bottomCameraRecordSettingPanel));
        constrainSetRight.connect(rotationLayoutSettingPannel.getId(), ConstraintSet.TOP,
                ConstraintSet.PARENT_ID, ConstraintSet.TOP,
                (int) maskMeasureHelper.getDisplayRect().centerY() - minHeight / 2);
        // Bottom placement is the starting layout; onStart may switch it straight away according
        // to screenRotation.
        constrainSetBottom.applyTo(mClRoot);

        mClRoot.setOnClickListener(v -> {
            if (getDialog() != null) {
                getDialog().dismiss();
            }
        });

        rotationLayoutSettingPannel.setOnClickListener(v -> {
            if (getDialog() != null) {
                getDialog().dismiss();
            }
        });

        // 拦截面板内的点击，避免关闭弹窗
        mLlSettingPannel.setOnClickListener(view -> {
        });

        // Uses the label list built in initData, which runs in onCreate before this method.
        mAdapterTotalLengthList = new SelectListAdapter(mTotalLengthList);
        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvTotalLengthList.setLayoutManager(llm);
        mRvTotalLengthList.setAdapter(mAdapterTotalLengthList);
        // position indexes CAMERA_VIDEO_TOTAL_LENGTHS directly, which works because the labels
        // were built in array order.
        mAdapterTotalLengthList.setOnItemClickListener((view, position) -> {
            totalLengthIndex = position;
            if (mVideoRecordListener != null) {
                mVideoRecordListener.onSwitchVideoTotalLength(RecordParams.CAMERA_VIDEO_TOTAL_LENGTHS[totalLengthIndex]);
            }
            return true;
        });

        // List order sets the position of each frame option: 169, 241, 11, fullscreen, circle.
        drawableAspectRatiosSelected = new ArrayList<>();
        drawableAspectRatiosUnselected = new ArrayList<>();
        drawableAspectRatiosSelected.add(R.drawable.ic_aspect_ratio_169_selected);
        drawableAspectRatiosUnselected.add(R.drawable.ic_aspect_ratio_169_unselected);
        drawableAspectRatiosSelected.add(R.drawable.ic_aspect_ratio_241_selected);
        drawableAspectRatiosUnselected.add(R.drawable.ic_aspect_ratio_241_unselected);
        drawableAspectRatiosSelected.add(R.drawable.ic_aspect_ratio_11_selected);
        drawableAspectRatiosUnselected.add(R.drawable.ic_aspect_ratio_11_unselected);
        drawableAspectRatiosSelected.add(R.drawable.ic_aspect_ratio_fullscreen_selected);
        drawableAspectRatiosUnselected.add(R.drawable.ic_aspect_ratio_fullscreen_unselected);
        drawableAspectRatiosSelected.add(R.drawable.ic_aspect_ratio_circle_selected);
        drawableAspectRatiosUnselected.add(R.drawable.ic_aspect_ratio_circle_unselected);

        mAdapterVideoFrameList = new VideoFrameSelectListAdapter(drawableAspectRatiosSelected, drawableAspectRatiosUnselected);
        LinearLayoutManager llmVideoFrame = new LinearLayoutManager(getContext());
        llmVideoFrame.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvVideoFrameList.setLayoutManager(llmVideoFrame);
        mRvVideoFrameList.setAdapter(mAdapterVideoFrameList);
        mAdapterVideoFrameList.setOnItemClickListener((view, position) -> {
            // In AR mode a frame change is refused: a toast is shown, videoFrameIndex stays
            // unchanged and no listener is called.
            if (!mUseARCore) {
                videoFrameIndex = position;
                mCameraListener.onSwitchVideoFrame(videoFrameIndex);
                return true;
            } else {
                ToastCompat.show(getContext(), R.string.camera_ar_core_not_support, Toast.LENGTH_SHORT);
                return false;
            }
        });
    }

    private void initData() {
        // View model from the injected factory, scoped to this fragment; below it is cast to
        // NormalRecordViewModel to read the total length.
        recordViewModel = ViewModelProviders.of(this, factory).get(NormalRecordViewModel.class);
        // Labels come from the string resource formatted with each length, in the same order and
        // count as the array.
        mTotalLengthList = new ArrayList<>(RecordParams.CAMERA_VIDEO_TOTAL_LENGTHS.length);
        for (int i = 0; i < RecordParams.CAMERA_VIDEO_TOTAL_LENGTHS.length; i++) {
            mTotalLengthList.add(String.format(getString(R.string.camera_select_aspect_time),
                    RecordParams.CAMERA_VIDEO_TOTAL_LENGTHS[i]));
        }

        ((NormalRecordViewModel)recordViewModel).getVideoTotalLength().observe(this, aLong -> {
            // Maps the stored length back to a list position; binarySearch needs
            // CAMERA_VIDEO_TOTAL_LENGTHS sorted in ascending order.
            totalLengthIndex = Arrays.binarySearch(RecordParams.CAMERA_VIDEO_TOTAL_LENGTHS, aLong);
            // LiveData delivers values only once the fragment is started, which is after
            // onCreateView; the null check covers any delivery before the adapter exists.
            if (mAdapterTotalLengthList != null) {
                mAdapterTotalLengthList.setTargetPosition(totalLengthIndex);
            }
        });

        // 设置画幅
        recordViewModel.getVideoFrameIndex().observe(this, integer -> {
            videoFrameIndex = integer;
            if (mAdapterVideoFrameList != null) {
                mAdapterVideoFrameList.setTargetPosition(videoFrameIndex);
            }
        });
    }

    /**
     * Called by the host; the rotation is stored even when the panel is hidden, so the next
     * onStart still uses it.
     */
    public void onScreenRotate(float rotation) {
        screenRotation = (int) rotation;
        if (rotationLayoutSettingPannel.getVisibility() == View.VISIBLE) {
            // Animates the switch to the new constraint set, which is applied on the next lines.
            TransitionManager.beginDelayedTransition(mClRoot);

            if (screenRotation == 0 || 180 == screenRotation) {
                constrainSetBottom.applyTo(mClRoot);
            } else if (90 == screenRotation) {
                constrainSetLeft.applyTo(mClRoot);
            } else if (270 == screenRotation) {
                constrainSetRight.applyTo(mClRoot);
            }
            // Pivot at the panel centre makes it turn in place instead of around its corner.
            rotationLayoutSettingPannel.setPivotX(rotationLayoutSettingPannel.getWidth() / 2);
            rotationLayoutSettingPannel.setPivotY(rotationLayoutSettingPannel.getHeight() / 2);
            rotationLayoutSettingPannel.setRotationByAnimator(screenRotation);
        }
    }

    /**
     * Same placement choice as onScreenRotate, but with no transition and an instant rotation, as
     * fits the first display.
     */
    private void onDialogFragmentStart(float rotation) {
        if (rotationLayoutSettingPannel.getVisibility() == View.VISIBLE) {
            if (0 == rotation || 180 == rotation) {
                constrainSetBottom.applyTo(mClRoot);
            } else if (90 == rotation) {
                constrainSetLeft.applyTo(mClRoot);
            } else if (270 == rotation) {
                constrainSetRight.applyTo(mClRoot);
            }

            // Deferred with post so that width and height are measured before the pivot is set;
            // before layout both would be 0.
            rotationLayoutSettingPannel.post(() -> {
                rotationLayoutSettingPannel.setPivotX(rotationLayoutSettingPannel.getWidth() / 2);
                rotationLayoutSettingPannel.setPivotY(rotationLayoutSettingPannel.getHeight() / 2);
                rotationLayoutSettingPannel.setRotation((int) rotation);
            });
        }
    }
}
