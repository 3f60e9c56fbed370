/*
 * Shows a full-screen, transparent dialog with a panel of camera toggles: record delay, beauty,
 * face-lift and a settings entry. The panel's placement follows the screen rotation. onCreateView
 * sets up the window, looks up the views, builds three ConstraintSet layouts and the click
 * handlers, and then binds LiveData from two view models made with the injected factory. Clicks go
 * out to the host context through CameraListener and CameraUIControllerListener, while the
 * displayed state comes back through the view-model observers. The rotation in degrees arrives
 * through the arguments Bundle and later through onScreenRotate; it selects the layout and the
 * panel angle.
 */
package com.velsazo.mixv.camera.fragment;

import android.app.Dialog;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.transition.TransitionManager;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velsazo.mixv.base.inject.Injectable;
import com.velsazo.mixv.camera.R;
import com.velsazo.mixv.camera.constants.RecordParams;
import com.velsazo.mixv.camera.listener.CameraListener;
import com.velsazo.mixv.camera.listener.CameraUIControllerListener;
import com.velsazo.mixv.camera.listener.VideoRecordListener;
import com.velsazo.mixv.camera.viewmodel.CameraParamsViewModel;
import com.velsazo.mixv.camera.viewmodel.RecordViewModel;
import com.velsazo.mixv.camera.widget.RotationLayout;
import com.velsazo.mixv.common.compat.ToastCompat;

import java.util.Arrays;

import javax.inject.Inject;

public class CameraMoreSwitchDialogFragment extends AppCompatDialogFragment implements Injectable {

    public static final String TAG = "CameraSettingFragment.fragment";
    /**
     * Bundle key for the rotation in degrees; it is written by getInstance and setArguments(int)
     * and read back in onCreateDialog.
     */
    private static final String TAG_ATTR_ROTAITON_STATUS = "tag_attr_rotaiton_status";

    @Inject Context context;
    @Inject ViewModelProvider.Factory factory;
    private ConstraintLayout mClRoot;
    private View mDialogView;

    private CameraListener mCameraListener;
    private CameraUIControllerListener mCameraUIControllerListener;
    /**
     * Rotation in degrees; only 0, 90, 180 and 270 select a layout, and any other value leaves the
     * constraints as they are.
     */
    private int screenRotation = 0;//屏幕方向信息
    private float mSettingPannelHeight = 0f;//通用按钮高度
    private float mCameraTopCameraControllerPanelHeight = 0f;//通用顶部高度
    private CameraParamsViewModel cameraParamsViewModel;
    private RecordViewModel recordViewModel;
    /**
     * Local copies of the toggle states; the observers in initData overwrite them with the
     * view-model values, and the clicks flip them before reporting to the listener.
     */
    private boolean mIsBeauty = false; //美颜开关
    private boolean mIsFaceLift = false;//瘦脸开关

    //Rotatable Layout
    private RotationLayout rotationLayoutSettingPannel;
    private LinearLayout mRlRecordDelay;//拍摄延迟
    private ImageView mIvRecordDelay;
    private TextView mTvRecordDelay;
    private LinearLayout mRlSwitchBeauty;//美颜开关
    private LinearLayout mRlSwitchFaceLift;//瘦脸开关
    private LinearLayout mRlSetting;

    //Radio Layout Control
    private ConstraintSet constrainSetTop = new ConstraintSet();
    /**
     * Each set starts as a clone of the inflated layout in initView and differs only in where the
     * settings panel is placed; applyTo swaps between them.
     */
    private ConstraintSet constrainSetLeft = new ConstraintSet();
    private ConstraintSet constrainSetRight = new ConstraintSet();

    /**
     * Puts the rotation into the arguments Bundle so that it is still available in onCreateDialog
     * if the fragment is recreated.
     */
    public static CameraMoreSwitchDialogFragment getInstance(int screenRotation) {
        CameraMoreSwitchDialogFragment cameraMoreSwitchDialogFragment = new CameraMoreSwitchDialogFragment();
        Bundle b = new Bundle();
        b.putInt(TAG_ATTR_ROTAITON_STATUS, screenRotation);
        cameraMoreSwitchDialogFragment.setArguments(b);
        return cameraMoreSwitchDialogFragment;
    }

    /**
     * Replaces the whole arguments Bundle. Per the Fragment contract, setArguments cannot be
     * called once the fragment is added and its state saved.
     */
    public void setArguments(int screenRotation) {
        Bundle b = new Bundle();
        b.putInt(TAG_ATTR_ROTAITON_STATUS, screenRotation);
        setArguments(b);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listeners are set only when the host implements all three interfaces; otherwise they
        // stay null, and every click handler below then does nothing.
        if (context instanceof CameraListener && context instanceof CameraUIControllerListener && context instanceof VideoRecordListener) {
            mCameraListener = (CameraListener) context;
            mCameraUIControllerListener = (CameraUIControllerListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mCameraListener = null;
        mCameraUIControllerListener = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL,
                android.R.style.Theme_NoTitleBar_Fullscreen);

        // Both heights are read here as floats in pixels; initView and the toast use them as
        // offsets, so they must be loaded before onCreateView runs.
        mSettingPannelHeight = getResources().getDimension(R.dimen.camera_heightCameraSettingPanel);
        mCameraTopCameraControllerPanelHeight = getResources().getDimension(R.dimen.camera_topCameraControllerPanelHeight);

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (getArguments() != null) {
            // onCreateDialog runs before onCreateView, so the rotation is known by the time
            // onStart applies the first layout.
            screenRotation = getArguments().getInt(TAG_ATTR_ROTAITON_STATUS);
        }
        return super.onCreateDialog(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mDialogView = inflater.inflate(R.layout.fragment_camera_more_switch, container, false);

        //dialogfragment样式
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        //设置全屏
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN
                , WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //shut off the margin
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        //设置透明背景
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        WindowManager.LayoutParams windowParams = window.getAttributes();
        //背景不变暗
        windowParams.dimAmount = 0;
        window.setAttributes(windowParams);

        // The order matters: initView clones mClRoot and uses views that findWidget looks up, and
        // the observers in initData touch those views at once when they receive a value.
        findWidget();

        initView();

        initData();

        return mDialogView;
    }

    @Override
    public void onStart() {
        super.onStart();
        onDialogFragmentStart(screenRotation);
    }

    @Override
    public void onResume() {
        super.onResume();
        onDialogFragmentStart(screenRotation);
    }

    private void initData() {
        cameraParamsViewModel = ViewModelProviders.of(this, factory).get(CameraParamsViewModel.class);
        recordViewModel = ViewModelProviders.of(this, factory).get(RecordViewModel.class);
        recordViewModel.getRecordDelay().observe(this, new Observer<Long>() {
            @Override
            public void onChanged(@Nullable Long delay) {
                if (mRlRecordDelay != null) {
                    // The delay is unboxed and compared with the first three entries of
                    // CAMERA_RECORD_DELAYS only; any other value leaves the icon and text colour
                    // unchanged. Index 0 gets the idle look.
                    if (delay == RecordParams.CAMERA_RECORD_DELAYS[0]) {
                        mIvRecordDelay.setImageResource(R.drawable.ic_camera_setting_record_delay_idle);
                        mTvRecordDelay.setTextColor(getResources().getColor(R.color.color_text_gray_999999));
                    } else if (delay == RecordParams.CAMERA_RECORD_DELAYS[1]) {
                        mIvRecordDelay.setImageResource(R.drawable.ic_camera_setting_record_delay_three);
                        mTvRecordDelay.setTextColor(getResources().getColor(R.color.color_text_normal));
                    } else if (delay == RecordParams.CAMERA_RECORD_DELAYS[2]) {
                        mIvRecordDelay.setImageResource(R.drawable.ic_camera_setting_record_delay_six);
                        mTvRecordDelay.setTextColor(getResources().getColor(R.color.color_text_normal));
                    }

                }
            }
        });
        // The views are marked selected from the LiveData value, not in the click handler, so a
        // toggle appears changed only after the view model publishes the new state.
        cameraParamsViewModel.getIsBeauty().observe(this, isBeauty -> {
            mIsBeauty = isBeauty;
            mRlSwitchBeauty.setSelected(mIsBeauty);
        });

        cameraParamsViewModel.getIsFaceLift().observe(this, isFaceLift -> {
            mIsFaceLift = isFaceLift;
            mRlSwitchFaceLift.setSelected(mIsFaceLift);
        });
    }

    private void findWidget() {
        mClRoot = mDialogView.findViewById(R.id.cl_root);

        rotationLayoutSettingPannel = (RotationLayout) mDialogView.findViewById(R.id.rotation_layout_setting_pannel);
        mRlRecordDelay = mDialogView.findViewById(R.id.rl_record_delay);//拍摄延迟
        mIvRecordDelay = mDialogView.findViewById(R.id.iv_record_delay);
        mTvRecordDelay = mDialogView.findViewById(R.id.tv_record_delay);

        mRlSwitchBeauty = mDialogView.findViewById(R.id.rl_switch_beauty);//美颜开关
        mRlSwitchFaceLift = mDialogView.findViewById(R.id.rl_face_lift);//瘦脸开关
        mRlSetting=mDialogView.findViewById(R.id.rl_setting);
    }

    private void initView() {
        constrainSetTop.clone(mClRoot);
        constrainSetLeft.clone(mClRoot);
        constrainSetRight.clone(mClRoot);

        /*
        Top ConstrainLayout Ratation
        */
        constrainSetTop.centerHorizontally(rotationLayoutSettingPannel.getId(), ConstraintSet.PARENT_ID);
        // Top layout: the panel is centred horizontally and sits just below the top controller
        // panel, offset by that panel's height.
        constrainSetTop.connect(rotationLayoutSettingPannel.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, (int) mCameraTopCameraControllerPanelHeight);

        /*
        Left ConstrainLayout Ratation
         */
        constrainSetLeft.removeFromHorizontalChain(rotationLayoutSettingPannel.getId());
        constrainSetLeft.removeFromVerticalChain(rotationLayoutSettingPannel.getId());
        constrainSetLeft.connect(rotationLayoutSettingPannel.getId(), ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, getResources().getDimensionPixelOffset(R.dimen.camera_margin_bottomCameraRecordSettingPanel));
        // The left layout drops the panel one setting-panel height lower than the top layout, and
        // the right layout below drops it two heights. For example, heights of 100 and 50 px give
        // offsets of 150 and 200.
        constrainSetLeft.connect(rotationLayoutSettingPannel.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, (int) (mCameraTopCameraControllerPanelHeight + mSettingPannelHeight));
        /*
        Right ConstrainLayout Ratation
        */
        constrainSetRight.removeFromHorizontalChain(rotationLayoutSettingPannel.getId());
        constrainSetRight.removeFromVerticalChain(rotationLayoutSettingPannel.getId());
        constrainSetRight.connect(rotationLayoutSettingPannel.getId(), ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, getResources().getDimensionPixelOffset(R.dimen.camera_margin_bottomCameraRecordSettingPanel));
        constrainSetRight.connect(rotationLayoutSettingPannel.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, (int) (mCameraTopCameraControllerPanelHeight + mSettingPannelHeight * 2));

        // A tap on the transparent root outside the panel closes the dialog.
        mClRoot.setOnClickListener(view -> getDialog().dismiss());

        mRlRecordDelay.setOnClickListener(v -> {
            if (mCameraListener != null && recordViewModel.getRecordDelay().getValue() != null) {
                // Advances to the next entry and wraps at the end. With three entries and the
                // current value at index 2, (2+1)%3 = 0 returns to the first entry. binarySearch
                // needs the array to be sorted and the current value to be one of its entries.
                int delayIndex = (Arrays.binarySearch(RecordParams.CAMERA_RECORD_DELAYS, recordViewModel.getRecordDelay().getValue()) + 1) % RecordParams.CAMERA_RECORD_DELAYS.length;
                long delay = RecordParams.CAMERA_RECORD_DELAYS[delayIndex];
                if (delay > 0) {
                    // The value is divided by 1000 with integer division, so 3500 would show as 3.
                    // The toast is placed below the top and setting panels.
                    Toast toast = ToastCompat.makeText(context, getString(R.string.camera_record_delay_toast, delay / 1000), Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, (int) (this.mSettingPannelHeight + this.mCameraTopCameraControllerPanelHeight));
                    toast.show();
                }
                mCameraListener.onSwitchRecordDelay(delay);
            }
        });

        mRlSwitchBeauty.setOnClickListener(view -> {

            mIsBeauty = !mIsBeauty;

            if (mCameraListener != null) {
                // Only the listener is told; the selected look of the row is updated later by the
                // isBeauty observer.
                mCameraListener.onSwitchBeauty(mIsBeauty);
            }
        });

        mRlSwitchFaceLift.setOnClickListener(view -> {

            mIsFaceLift = !mIsFaceLift;

            if (mCameraListener != null) {
                mCameraListener.onSwitchFaceLift(mIsFaceLift);
            }
        });

        mRlSetting.setOnClickListener(view -> {
            if (mCameraListener != null) {
                // The dialog is dismissed before the settings callback runs. The null check on
                // mCameraListener also covers mCameraUIControllerListener, because onAttach and
                // onDetach always set and clear the two together.
                getDialog().dismiss();
                mCameraUIControllerListener.onMoreSwitch();
            }
        });
    }

    /**
     * Used for rotation changes while the dialog is shown: it animates the constraint change and
     * the panel rotation. Before the views exist, it only stores the value for
     * onDialogFragmentStart.
     */
    public void onScreenRotate(float screenRotation) {
        this.screenRotation = (int) screenRotation;
        if (rotationLayoutSettingPannel != null) {

            TransitionManager.beginDelayedTransition(mClRoot);
            if (0 == this.screenRotation || 180 == this.screenRotation) {
                constrainSetTop.applyTo(mClRoot);
            } else if (90 == this.screenRotation) {
                constrainSetLeft.applyTo(mClRoot);
            } else if (270 == this.screenRotation) {
                constrainSetRight.applyTo(mClRoot);
            }
            rotationLayoutSettingPannel.setPivotY(rotationLayoutSettingPannel.getHeight() / 2);
            // The pivot is half the height and 3/8 of the width. The multiplication happens first,
            // so a width of 401 gives 1203/8 = 150.
            rotationLayoutSettingPannel.setPivotX(rotationLayoutSettingPannel.getMeasuredWidth() * 3 / 8);

            rotationLayoutSettingPannel.setRotationByAnimator(this.screenRotation);
        }
    }

    /**
     * Called from both onStart and onResume. The layout is chosen from the field, and the rotation
     * is applied without animation. The pivot is set inside post() so that it runs after layout,
     * when the panel's height and width are no longer zero.
     */
    private void onDialogFragmentStart(float screenRotation) {
        if (rotationLayoutSettingPannel != null) {
            if (0 == this.screenRotation || 180 == this.screenRotation) {
                constrainSetTop.applyTo(mClRoot);
            } else if (90 == this.screenRotation) {
                constrainSetLeft.applyTo(mClRoot);
            } else if (270 == this.screenRotation) {
                constrainSetRight.applyTo(mClRoot);
            }
            rotationLayoutSettingPannel.post(() -> {
                rotationLayoutSettingPannel.setPivotY(rotationLayoutSettingPannel.getHeight() / 2);
                rotationLayoutSettingPannel.setPivotX(rotationLayoutSettingPannel.getMeasuredWidth() * 3 / 8);

                rotationLayoutSettingPannel.setRotation(screenRotation);
            });
        }
    }
}
