/*
 * Lets the user paint a hair mask by touch and zoom the image with two fingers, on top of
 * CommonGlSurView's matrix and touch state. A single finger that lands on the image paints a
 * stroke: pressDown, then actionMove with a redraw for each step past mMinMoveDis, then pressUp
 * followed by the listener's saveHairMask. Two fingers rebuild the view matrix from the saved one
 * and call adjustBitmap on release. Screen points pass through mappedToImage before reaching the
 * renderer. undo reloads an earlier mask file or reports an error to the listener.
 */
package com.renvozo.makeup.surface;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.renvozo.makeup.parse.MakeupData;
import com.renvozo.makeup.render.MakeupHairRender;

public class MakeupHairSurfaceView extends CommonGlSurView {

	public static int DEBU_MODEL_SELECT = 0x00000001;
	public static int DEBU_MODEL_ERASER = 0x00000002;

	private GestureInterface mListener;

	public MakeupHairSurfaceView(Context context) {
		super(context);
	}

	public MakeupHairSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnGLRunListener(MakeupHairRender.OnGLRunListener listener) {
		if (mRenderer != null) {
			mRenderer.setOnGLRunListener(listener);
		}
	}

	public void loadImage(Bitmap bitmap, Bitmap bitmap2, Bitmap bitmap3, Bitmap bitmap4) {
		mBitmap = bitmap;
		if (mRenderer != null) {
			mRenderer.LoadImage(bitmap, bitmap2, bitmap3, bitmap4);
		}
	}

	public void setBrushSize(float progress) {
		if (mRenderer != null) {
			// The raw size is stored only when a renderer exists. The renderer gets the size
			// divided by the bitmap scale, so 40 at a scale of 2 arrives as 20.
			mPaintSize = progress;
			mRenderer.setBrushSize(progress / getBitmapScale());
		}
	}

	public void setDaubModel(int model) {
		if (mRenderer != null) {
			mRenderer.setDaubModel(model);
		}
	}

	public void setHairMaskPoint(float[] mask) {
		if (mask == null) {
			return;
		}
		if (mRenderer != null) {
			mRenderer.setHairMaskPoint(mask);
		}
	}

	public void setFaceResPoint(float[] faceRes) {
		if (faceRes == null) {
			return;
		}
		if (mRenderer != null) {
			mRenderer.setFaceResPoint(faceRes);
		}
	}

	private void pressDown(float x, float y) {
		if (mRenderer != null) {
			PointF pFinishPointF = mappedToImage(x, y);
			// If mapping returns null, the press is dropped and the renderer is not told.
			if (pFinishPointF != null) {
				mRenderer.pressDown(pFinishPointF.x, pFinishPointF.y);
			}
		}
	}

	private void actionMove(float x, float y) {
		if (mRenderer != null) {
			PointF pFinishPointF = mappedToImage(x, y);
			if (pFinishPointF != null) {
				mRenderer.actionMove(pFinishPointF.x, pFinishPointF.y);
			}
			// The redraw is requested even when this point failed to map.
			requestRender();
		}
	}

	private void pressUp(float x, float y) {
		if (mRenderer != null) {
			PointF pFinishPointF = mappedToImage(x, y);
			if (pFinishPointF != null) {
				mRenderer.pressUp(pFinishPointF.x, pFinishPointF.y);
			}
			// saveHairMask runs after every finished stroke, even when the release point did not
			// map.
			if (mListener != null) {
				mListener.saveHairMask();
			}
			requestRender();
		}
	}

	public void setHairMakeUpInfo(MakeupData makeupInfo) {
		if (mRenderer != null) {
			mRenderer.setHairMakeUpInfo(makeupInfo);
		}
	}

	public void saveHairMaskFile(String maskPath) {
		if (mRenderer != null) {
			mRenderer.saveHairMaskFile(maskPath);
		}
	}

	public void loadHairMaskFile(String maskPath) {
		if (TextUtils.isEmpty(maskPath)) {
			return;
		}
		if (mRenderer != null) {
			mRenderer.loadHairMaskFile(maskPath);
		}
		requestRender();
	}

	public void undo(String maskPath) {
		// An empty path or a missing renderer is reported through the listener's error callback
		// instead.
		if (!TextUtils.isEmpty(maskPath) && mRenderer != null) {
			mRenderer.loadHairMaskFile(maskPath);
			requestRender();
			return;
		}
		if (mListener != null) {
			mListener.error();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// While locked, events are refused and no gesture state changes.
		if (isLock) {
			return false;
		}
		int actionMask = event.getAction() & MotionEvent.ACTION_MASK;
		switch (actionMask) {
			case MotionEvent.ACTION_DOWN:
				// The matrix is saved so that a pinch starting later can rebuild from it. Painting
				// starts only if the down point maps onto the image.
				mSaveMatrix.set(mMatrix);
				mDownPos.set(event.getX(), event.getY());
				mTouchPos.set(mDownPos);
				//判断是不是操作点
				PointF realPoint = mappedToImage(event.getX(), event.getY());
				if (realPoint == null) {
					isStateMovePoint = false;
				} else {
					isStateMovePoint = true;
					pressDown(mDownPos.x, mDownPos.y);
					if (mListener != null) {
						mListener.showMotionPath(event.getX(), event.getY());
					}
				}
				break;

			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_POINTER_UP:
				if (mListener != null) {
					mListener.dismissMotionPath();
				}
				// mIsaub becomes true only after a painted move, so a tap that never moved does
				// not call pressUp. Ending a pinch calls adjustBitmap.
				if (mIsaub) {
					mIsaub = false;
					pressUp(event.getX(), event.getY());
				}
				if (mode == 1) {
					adjustBitmap();
				}
				mode = 0;
				clearPointRunnable();
				break;
			// Records the starting finger distance and midpoint used as the zoom reference.
			// isStateMovePoint is left as it was, and the move branch checks it first.
			case MotionEvent.ACTION_POINTER_DOWN:
				clearPointRunnable();
				mSaveMatrix.set(mMatrix);
				mOldDis = distanceOfTwoPoints(event);
				midPoint(mMidPoint, event);
				mode = 1;
				mDownPos.set(mMidPoint.x, mMidPoint.y);
				if (mListener != null) {
					mListener.dismissMotionPath();
				}
				break;
			case MotionEvent.ACTION_MOVE:
				if (isStateMovePoint) {
					if (mListener != null) {
						mListener.showMotionPath(event.getX(), event.getY());
					}
					mMovePos.set(event.getX(), event.getY());
					// Moves shorter than mMinMoveDis are ignored. mTouchPos advances only when a
					// move is painted, so small steps add up until they cross the threshold.
					if (getDistance(mTouchPos, mMovePos) < mMinMoveDis) {
						return false;
					}
					actionMove(mMovePos.x, mMovePos.y);
					mIsaub = true;
					mTouchPos.set(mMovePos);
				} else {
					if (mode == 1) {
						// The scale is the current finger distance over the starting one, for
						// example 300/200 = 1.5. The translation is divided by the scale because
						// postScale multiplies it again: a midpoint shift of 30 becomes 20, which
						// is scaled back to 30.
						float scale = distanceOfTwoPoints(event) / mOldDis; // 缩放倍数
						mMatrix.set(mSaveMatrix);
						PointF pFinishPointF = new PointF();
						midPoint(pFinishPointF, event);
						mMatrix.postTranslate((pFinishPointF.x - mDownPos.x) / scale,
								(pFinishPointF.y - mDownPos.y) / scale);
						mMatrix.postScale(scale, scale, mMidPoint.x, mMidPoint.y);

						updateBitmap();
					}
				}
				break;

			case MotionEvent.ACTION_CANCEL:
				if (mListener != null) {
					mListener.dismissMotionPath();
				}
				if (mIsaub) {
					mIsaub = false;
					pressUp(event.getX(), event.getY());
				}
				if (mode == 1) {
					adjustBitmap();
				}
				mode = 0;
				clearPointRunnable();
				break;
		}
		return true;
	}

	public void setGestureListener(GestureInterface listener) {
		mListener = listener;
	}

	/**
	 * showMotionPath gets raw screen coordinates while painting. dismissMotionPath fires on
	 * release, cancel or a second finger. saveHairMask fires after each finished stroke, and error
	 * fires when undo has no mask to load.
	 */
	public interface GestureInterface {
		void showMotionPath(float x, float y);

		void dismissMotionPath();

		void saveHairMask();

		void error();
	}
}
