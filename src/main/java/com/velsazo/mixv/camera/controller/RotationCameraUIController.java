/*
 * Keeps camera UI upright as the device rotates, along two separate paths.
 * startNormalRotationAnimator animates the rotation of a registered set of views along the shorter
 * arc to the new angle. startRecordSettingRotation runs a fade-out then fade-in of the settings
 * switch background and the AR target image. When the fade-out ends, the settings frame is
 * repositioned and rotated to the stored screen angle. setSmallControllerView must run before
 * startRecordSettingRotation, because it wires the listeners and the play order. onDestory
 * detaches the update listeners.
 */
package com.velsazo.mixv.camera.controller;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.arch.lifecycle.LifecycleObserver;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velsazo.mixv.effects.controller.CameraEffectsController;
import com.velsazo.mixv.effects.entities.EffectsEntity;

public class RotationCameraUIController implements LifecycleObserver {

	/**
	 * An empty array by default, so setRotation is a no-op before setNormalRotationViews is
	 * called.
	 */
	private View[] mNormalRotationViews = new View[0];
	/**
	 * The current angle applied to the normal views; during an animation it can go below 0 or up
	 * to 360, and the next start normalizes it.
	 */
	private float mRotation = 0;
	/**
	 * The target angle for the settings frame; setRecordSettingRotate only acts on 0, 90, 180 or
	 * 270.
	 */
	private float mScreenRotation = 0;
	private float mRecordSettingBottom = 0f;
	private float mRecordSettingTop = 0f;
	private float mEffectSeekbarBottom = 0f;
	private float mEffectSeekbarRight = 0f;


	private LinearLayout mLlRecordSettingSwitch;
	private FrameLayout mFlRecordSetting;
	private ImageView mIvArTargetView;
	private CameraEffectsController mCameraEffectsController;
	private ValueAnimator rotationValueAnimator;
	/**
	 * Plays the fade-out and then the fade-in; the 200 ms set duration applies to each child, so a
	 * full run takes about 400 ms.
	 */
	private AnimatorSet mAnimatorSetMove = new AnimatorSet();
	/**
	 * Alpha runs from fully opaque (255) to fully transparent (0); the show animator runs the
	 * reverse.
	 */
	private ValueAnimator mAnimatorRecordSettingHidden = ValueAnimator.ofInt(ALPHA_MAX, ALPHA_MIN);
	private ValueAnimator mAnimatorRecordSettingShow = ValueAnimator.ofInt(ALPHA_MIN, ALPHA_MAX);

	private static final long ALPHA_ANIMATOR_DURATION = 200;
	private static final int ALPHA_MAX = 255;
	private static final int ALPHA_MIN = 0;


	public void setNormalRotationViews(View... views) {
		mNormalRotationViews = views;
	}

	/**
	 * Each call adds another update listener and another end listener to the animators and another
	 * play rule to the set, so it is meant to run once.
	 */
	public void setSmallControllerView(LinearLayout llRecordSetting, FrameLayout flRecordSetting, ImageView ivArTargetView, float recordSettingBottom, float recordSettingTop, float effectSeekbarBottom, float effectSeekbarRight, CameraEffectsController cameraEffectsController) {
		mLlRecordSettingSwitch = llRecordSetting;
		mFlRecordSetting = flRecordSetting;
		mRecordSettingBottom = recordSettingBottom;
		mRecordSettingTop = recordSettingTop;
		mEffectSeekbarBottom = effectSeekbarBottom;
		mEffectSeekbarRight = effectSeekbarRight;
		mIvArTargetView = ivArTargetView;
		mCameraEffectsController=cameraEffectsController;
		mAnimatorRecordSettingHidden.addUpdateListener(animation -> {
			int anInt = (int) animation.getAnimatedValue();
			// mutate() gives this view its own drawable state, so changing the alpha does not
			// affect other views sharing the same background.
			mLlRecordSettingSwitch.getBackground().mutate().setAlpha(anInt);
			mIvArTargetView.setImageAlpha(anInt);
		});
		mAnimatorRecordSettingShow.addUpdateListener(valueAnimator -> {
			int anInt = (int) valueAnimator.getAnimatedValue();
			mLlRecordSettingSwitch.getBackground().mutate().setAlpha(anInt);
			mIvArTargetView.setImageAlpha(anInt);
		});
		mAnimatorSetMove.setDuration(ALPHA_ANIMATOR_DURATION);
		mAnimatorSetMove.play(mAnimatorRecordSettingShow).after(mAnimatorRecordSettingHidden);
		mAnimatorRecordSettingHidden.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				// The frame's visibility is read first and explicitly set back after the layout
				// change and rotation.
				boolean isVisible = mFlRecordSetting.getVisibility()==View.VISIBLE ;
				setRecordSettingRotate();
				// The pivot goes at the frame's center so the rotation turns it in place rather
				// than around a corner.
				mFlRecordSetting.setPivotX(mFlRecordSetting.getWidth() / 2);
				mFlRecordSetting.setPivotY(mFlRecordSetting.getHeight() / 2);
				mFlRecordSetting.setRotation(mScreenRotation);
				if (isVisible){
					mFlRecordSetting.setVisibility(View.VISIBLE);
				}else {
					mFlRecordSetting.setVisibility(View.GONE);
				}
			}

			@Override
			public void onAnimationCancel(Animator animation) {
			}

			@Override
			public void onAnimationRepeat(Animator animation) {
			}
		});
	}

	public void startRecordSettingRotation(int angle) {
		mScreenRotation = angle;
		// Cancelling first restarts the sequence from the fade-out when a new angle arrives
		// mid-animation; the angle is read when the fade-out ends, so the latest call wins.
		mAnimatorSetMove.cancel();
		mAnimatorSetMove.start();
	}

	public void startNormalRotationAnimator(int angle) {
		// Update listeners are removed before cancel, so the old animator can no longer overwrite
		// mRotation once the new one starts.
		stopAnimator();
		// Brings an angle from -360 upward into 0..359, for example -90 becomes 270.
		mRotation = (mRotation + 360) % 360;
		// The target is shifted by 360 to take the short arc. From 0 to 270: the difference is
		// 270, so the target becomes -90 and the views turn 90 degrees back. From 270 to 0: the
		// target becomes 0 after the modulo, the difference is still 270, so 360 is added and the
		// views go from 270 to 360.
		if (Math.abs(angle - mRotation) > 180) {
			angle = angle - 360;
			angle = angle % 360;
		}
		if (Math.abs(angle - mRotation) > 180) {
			angle = angle + 360;
		}
		startNormalAnimator(mRotation, angle);
	}

	private void setRotation() {
		for (View view : mNormalRotationViews) {
			view.setRotation(mRotation);
		}
	}

	private void startNormalAnimator(float fromValue, float toValue) {
		// A new animator is created for every rotation; the old one has already been stopped by
		// stopAnimator.
		rotationValueAnimator = ValueAnimator.ofFloat(fromValue, toValue);
		rotationValueAnimator.setDuration(ALPHA_ANIMATOR_DURATION);
		rotationValueAnimator.addUpdateListener(valueAnimator -> {
			mRotation = (float) valueAnimator.getAnimatedValue();
			setRotation();
		});
		rotationValueAnimator.start();
	}

	private void stopAnimator() {
		if (rotationValueAnimator != null) {
			rotationValueAnimator.removeAllUpdateListeners();
			rotationValueAnimator.cancel();
		}
	}

	//更新录制设置相关UI角度
	public void setRecordSettingRotate() {
		// Angles 0 and 180 pin the frame bottom-center with the bottom margin, 90 pins it top-left
		// and 270 top-right with the top margin; any other angle leaves the layout as it is.
		if (0 == mScreenRotation || 180 == mScreenRotation) {
			FrameLayout.LayoutParams recordSettingLayoutParams = (FrameLayout.LayoutParams) mFlRecordSetting.getLayoutParams();
			recordSettingLayoutParams.bottomMargin = (int) mRecordSettingBottom;
			recordSettingLayoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
			mFlRecordSetting.setLayoutParams(recordSettingLayoutParams);
		} else if (90 == mScreenRotation) {
			FrameLayout.LayoutParams recordSettingLayoutParams = (FrameLayout.LayoutParams) mFlRecordSetting.getLayoutParams();
			recordSettingLayoutParams.topMargin = (int) mRecordSettingTop;
			recordSettingLayoutParams.gravity = Gravity.LEFT | Gravity.TOP;
			mFlRecordSetting.setLayoutParams(recordSettingLayoutParams);
		} else if (270 == mScreenRotation) {
			FrameLayout.LayoutParams recordSettingLayoutParams = (FrameLayout.LayoutParams) mFlRecordSetting.getLayoutParams();
			recordSettingLayoutParams.topMargin = (int) mRecordSettingTop;
			recordSettingLayoutParams.gravity = Gravity.RIGHT | Gravity.TOP;
			mFlRecordSetting.setLayoutParams(recordSettingLayoutParams);
		}
		// The tag on the AR target image is expected to hold an ArEntity; when it is present, the
		// target is moved to the position matching the current orientation.
		if (mIvArTargetView.getTag()!=null){
			EffectsEntity.ArEntity.ArTarget currentOrientationArTarget = mCameraEffectsController.getCurrentOrientationArTarget((EffectsEntity.ArEntity) mIvArTargetView.getTag());
			if (currentOrientationArTarget!=null){
				mCameraEffectsController.setArTargetPosition(currentOrientationArTarget);
			}
		}
	}


	/**
	 * Only update listeners are removed; the end listener on the fade-out animator stays attached.
	 */
	public void onDestory() {
		if (rotationValueAnimator != null) {
			rotationValueAnimator.removeAllUpdateListeners();
		}
		if (mAnimatorRecordSettingHidden != null) {
			mAnimatorRecordSettingHidden.removeAllUpdateListeners();
		}
		if (mAnimatorRecordSettingShow != null) {
			mAnimatorRecordSettingShow.removeAllUpdateListeners();
		}
	}

}
