/*
 * Wraps a native real-time makeup renderer. The constructor creates a native object, and its
 * handle is passed as the first argument to each instance call, so most public methods are thin
 * forwarders to static native functions. The expected sequence is: construct, then init (which
 * also registers this Java object with the native side). Each frame, feed face data, mask textures
 * and orientation codes, then call onDrawFrame. Finally call release, which unregisters the
 * object; finalize also calls a native finalizer. Some methods convert Java values before the
 * native call: camera angles become small orientation codes, MakeupData lists become arrays of
 * native handles, and gesture rectangles and points are flattened into float arrays.
 */
package com.renvozo.makeup.render;

import android.graphics.PointF;
import android.graphics.RectF;
import android.support.annotation.Keep;
import android.util.Log;

import com.renvozo.core.types.FaceData;
import com.renvozo.makeup.MteMakeup3XNativeBaseClass;
import com.renvozo.makeup.parse.MakeupData;

import java.util.List;

/**
 * 美妆实时渲染核心类
 */
public class MakeupRealTimeRenderer extends MteMakeup3XNativeBaseClass {

	/**
	 * Handle returned by nativeCreate in the constructor. It is final, so each Java renderer is
	 * tied to one native object for its whole life, and every instance method passes it as the
	 * first native argument.
	 */
	private final long nativeInstance;

	/**
	 * 美形参数类型
	 */
	public static enum FaceLiftType {
		/**
		 * FL_NONE carries -1, outside the 0–17 and 100–105 ranges used by the other constants.
		 * setFaceLiftParam passes the id on without checking it.
		 */
		FL_NONE(-1),

		FL_EYE_TRANS(0), FL_FACE_TRANS(1), FL_JAW_TRANS(2), FL_SCALE_ALANASI(3), FL_MOUTH_TRANS(4),
		FL_BRIGHT_EYE(5), FL_BLACK_EYE(6), FL_BLACK_SPOT(7), FL_EYE_DISTANCE(8),
		FL_EYE_CORNER(9), FL_NOSE_LONGER(10), FL_FACE_WHITTLE(11), FL_FACE_SMALLER(12),
		FL_FOREHEAD(13),

		FL_TEETH_WHITE(14), FL_TEETH_LONG_LEG(15), FL_COMPRE_EYEBROW(16), FL_WOCAN(17),

		FL_LIPSTICK(100), FL_CHEEK_COLOR(101),

		FL_EYEBOW(102), FL_EYELINER(103), FL_EYELASH(104), FL_BRONZERS(105);

		/**
		 * This integer is what setFaceLiftParam sends to the native side; the ordinal is never
		 * used. Reordering constants changes nothing, but editing an id changes what the native
		 * call receives.
		 */
		public final int id;

		private FaceLiftType(int id) {
			this.id = id;
		}
	}

	public MakeupRealTimeRenderer() {
		// Creation and initialisation are separate steps: only the native object is made here,
		// while nativeInit and the registration of this renderer happen later in init.
		nativeInstance = nativeCreate();
	}

	public void init() {
		nativeInit(nativeInstance);
		// Registration runs after nativeInit and passes this object to the native side; release
		// undoes it through ClearRealTimeRender.
		SetRealTimeRender(this);
	}

	public void release() {
		// The order is not reversed relative to init: nativeRelease runs first, then the
		// registration made in init is cleared.
		nativeRelease(nativeInstance);
		ClearRealTimeRender();
	}

	/**
	 * 画面尺寸变化
	 *
	 */
	@Deprecated
	public void onSurfaceChanged(int width, int height) {
		nativeOnSurfaceChanged(nativeInstance, width, height);
	}

	/**
	 * 更新人脸信息
	 * @param rgbaByte
	 * @param faceData
	 * @param width
	 * @param height
	 * @param degrees
	 * @param isBackCmaera
	 * 
	 */
	public void updateFaceData(byte[] rgbaByte, FaceData faceData, int width, int height, int degrees, boolean isBackCmaera) {
		// Overload for buffers whose pixel data begins at index 0 of the array.
		updateFaceData(rgbaByte, 0, faceData, width, height, degrees, isBackCmaera);
	}

	/**
	 * 更新人脸信息
	 * @param rgbaByte
	 * @param start
	 * 		rgbaByte 中数据的起点
	 * @param faceData
	 * @param width
	 * @param height
	 * @param degrees
	 * @param isBackCmaera
	 * 
	 */
	public void updateFaceData(byte[] rgbaByte, int start, FaceData faceData, int width, int height, int degrees, boolean isBackCmaera) {
		// Combines the camera side and the rotation in degrees into one code. Only the exact
		// values 0, 90, 180 and 270 are recognised, so an angle such as 360 or -90 falls through
		// to 7.
		final int orientationType; // 未知角度时为 7
		
		// Back camera table: 0→1, 90→6, 180→3, 270→8. For example, a back camera frame at 90
		// degrees is sent with orientation 6.
		if (isBackCmaera) {
			if (degrees == 0) {
				orientationType = 1;
			} else if (degrees == 90) {
				orientationType = 6;
			} else if (degrees == 180) {
				orientationType = 3;
			} else if (degrees == 270) {
				orientationType = 8;
			} else {
				orientationType = 7;
			}
		} else {
			// Front camera table: 0→2, 90→7, 180→4, 270→5. Here 90 yields 7, the same code given
			// to an unrecognised angle.
			if (degrees == 0) {
				orientationType = 2;
			} else if (degrees == 90) {
				orientationType = 7;
			} else if (degrees == 180) {
				orientationType = 4;
			} else if (degrees == 270) {
				orientationType = 5;
			} else {
				orientationType = 7;
			}
		}
		
		final long nativeFaceDataInstance;
		// A null FaceData is sent as handle 0, so the native call still receives the pixels, size
		// and orientation, just without a face data handle.
		if (faceData == null) {
			nativeFaceDataInstance = 0L;
		} else {
			nativeFaceDataInstance = faceData.nativeInstance();
		}
		nativeUpdateFaceData(nativeInstance, rgbaByte, start, nativeFaceDataInstance, width, height, orientationType);
	}

	/**
	 * 加载身体Mask数据
	 * 
	 * @param textureId
	 *            身体Mask的纹理ID
	 * @param width
	 *            身体Mask的纹理宽度
	 * @param height
	 *            身体Mask的纹理高度
	 * 
	 * 
	 */
	public void setBodyMaskTexture(final int textureId, final int width, final int height) {
		nativeSetBodyMaskTexture(nativeInstance, textureId, width, height);
	}
	
	/**
	 * 加载头发Mask数据
	 * 
	 * @param textureId
	 *            头发Mask的纹理ID
	 * @param width
	 *            头发Mask的纹理宽度
	 * @param height
	 *            头发Mask的纹理高度
	 * 
	 * 
	 */
	public void setHairMaskTexture(final int textureId, final int width, final int height) {
		nativeSetHairMaskTexture(nativeInstance, textureId, width, height);
	}

	/**
	 * 实时美妆画面绘制
	 * 
     * @param inputTextureID
	 * @param outputTextureID
	 * @param width
	 * @param height
	 * @param offsetX
	 * @param offsetY
	 * 
	 */
	public int onDrawFrame(int inputTextureID, int outputTextureID, int width, int height, int offsetX, int offsetY) {
		// Returns the native result unchanged. The input and output texture ids are forwarded in
		// that order, as the textureId and cameraFrameTextureId parameters of the native
		// declaration.
		return nativeOnDrawFrame(nativeInstance, inputTextureID, outputTextureID, width, height, offsetX, offsetY);
	}

	/**
	 * 加载多个素材包进行同时渲染
	 * 
	 * @param makeupDataArray
	 * @param effectType
	 */
	public void loadMakeupEffect(List<MakeupData> makeupDataArray, int effectType) {
		// A null or empty list makes no native call at all. Otherwise each MakeupData is reduced
		// to its native handle, keeping list order, and the whole array goes out in one call. A
		// null element throws a NullPointerException while the array is being built.
		if (makeupDataArray != null && makeupDataArray.size() > 0) {
			long[] nativeMakeupDataInstance = new long[makeupDataArray.size()];
			for (int i = 0; i < makeupDataArray.size(); i++) {
				nativeMakeupDataInstance[i] = makeupDataArray.get(i).nativeInstance();
			}
			nativeLoadMakeupEffect(nativeInstance,nativeMakeupDataInstance, effectType);
		}
	}

	/**
	 * 加载多个素材包进行同时渲染
	 * 
	 * @param makeupDataArray
	 */
	public void loadMakeupEffect(List<MakeupData> makeupDataArray) {
		// effectType defaults to 0.
		loadMakeupEffect(makeupDataArray, 0);
	}
	/**
	 * 加载单个素材包进行渲染
	 *
	 * @param makeup
	 * @param effectType
	 */
	public void loadMakeupEffect(MakeupData makeup, int effectType) {
		if (makeup != null) {
			// A single package is wrapped in a one-element handle array so it reaches the same
			// native entry point as the list overload; a null package is ignored.
			long[] imageIDArray = new long[1];
			imageIDArray[0] = makeup.nativeInstance();
			nativeLoadMakeupEffect(nativeInstance,imageIDArray, effectType);
		}
	}

	/**
	 * 加载单个素材包进行渲染
	 *
	 * @param makeup
	 */
	public void loadMakeupEffect(MakeupData makeup) {
		// Uses the same default effectType of 0 as the list overload.
		loadMakeupEffect(makeup, 0);
	}

	/**
	 * 加载颜色滤镜素材
	 *
	 * @param makeupDataArray
     */
	public void loadMakeupColorFilter(List<MakeupData> makeupDataArray) {
		// Same conversion as loadMakeupEffect: a null or empty list is skipped, otherwise handles
		// are collected in list order and sent in one call. No effect type is passed.
		if (makeupDataArray != null && makeupDataArray.size() > 0) {
			long[] nativeMakeupDataInstance = new long[makeupDataArray.size()];
			for (int i = 0; i < makeupDataArray.size(); i++) {
				nativeMakeupDataInstance[i] = makeupDataArray.get(i).nativeInstance();
			}
			nativeLoadMakeupColorFilter(nativeInstance, nativeMakeupDataInstance);
		}
	}
	/**
	 * 加载颜色滤镜素材
	 *
	 * @param makeupData
	 */
	public void loadMakeupColorFilter(MakeupData makeupData) {
		if (makeupData != null) {
			// A one-element array lets a single filter use the same native call as the list form.
			long[] makeupIDArray = new long[1];
			makeupIDArray[0] = makeupData.nativeInstance();
			nativeLoadMakeupColorFilter(nativeInstance,makeupIDArray);
		}
	}

	/**
	 * 设置参考点可见
	 * 
	 * 
	 */
	public void setTrackPointsVisible(boolean isVisible) {
		nativeSetTrackPointsVisible(nativeInstance,isVisible);
	}

	/**
	 * 设置声音开关
	 * 
	 * 
	 */
	public void setSoundEnable(boolean isEnable) {
		nativeSetSoundEnable(nativeInstance,isEnable);
	}


	/**
	 * 设置总体美颜程度
	 *
	 * @param beautifyAlpha
	 *            美颜程度
	 *
	 *
	 */
	public void setBeautifyAlpha(float beautifyAlpha) {
		nativeSetBeautifyAlpha(nativeInstance, beautifyAlpha);
	}

	/**
	 * 声音播放音量
	 * @param volume 音量
	 *
	 *
	 * */
	public void setSoundVolume(float volume) {
		nativeSetSoundVolume(nativeInstance,volume);
	}

	/**
	 * 设置美型参数
	 * 
	 * @param type
	 *            美型的类型
	 * @param value
	 *            美型参数值
	 * 
	 *
	 * @see FaceLiftType
	 */
	public void setFaceLiftParam(final FaceLiftType type, final float value) {
		// type must be non-null because its id is read directly. value is forwarded unchanged,
		// with no range check.
		nativeSetFaceLiftParam(nativeInstance, type.id, value);
	}

	/**
	 * 设置聚拢美型参数
	 * 
	 * @param type
	 *            参数类型，1 对应 FL_BLACK_EYE，0 对应 FL_LIPSTICK
	 * @param value
	 *            美型参数值
	 * 
	 *
	 */
	@Deprecated
	public void setFaceBeautityGatherParam(final int type, final float value) {
		// Only 1 and 0 are mapped; any other type value returns without touching the native side.
		if (type == 1) {
			setFaceLiftParam(FaceLiftType.FL_BLACK_EYE, value);
		} else if (type == 0) {
			setFaceLiftParam(FaceLiftType.FL_LIPSTICK, value);
		}
	}

	/**
	 * 更新陀螺仪信息
	 * 
	 * @param gyroscopeInfo
	 * 
	 */
	public void setGyroscopeInfo(float[] gyroscopeInfo) {

		// The array is passed as is; its length and layout are not checked here.
		nativeSetGyroscopeInfo(nativeInstance, gyroscopeInfo);
	}

    public void setSceneEffectVisible(final boolean visible) {
        nativeSetSceneEffectVisible(nativeInstance, visible);
    }
	/**
	 * 设置笔刷特效是否可见
	 * 
	 * @param visible true 显示，false 不显示
	 * 
	 */
	public void setStrokeEffectVisible(final boolean visible) {
		nativeSetStrokeEffectVisible(nativeInstance, visible);
	}

	/**
	 * 设置采集设备方向
	 * 
	 * @param orientation
	 *            设备方向（0,90,180,270）
	 * @param isFrontfacingDevice
	 * 
	 * 
	 */
	public void setDeviceOrientation(final int orientation, boolean isFrontfacingDevice) {
		// Recognises 0/90/180/270 in the same way as updateFaceData, with 7 for any other angle.
		// When isFrontfacingDevice is true the 1/6/3/8 table is used, which is the table
		// updateFaceData uses for the back camera; false uses 2/7/4/5.
		final int deviceOrientation;
		if (isFrontfacingDevice) {
			switch (orientation) {
			case 0:
				deviceOrientation = 1;
				break;
			case 90:
				deviceOrientation = 6;
				break;
			case 180:
				deviceOrientation = 3;
				break;
			case 270:
				deviceOrientation = 8;
				break;
			default:
				deviceOrientation = 7;
				break;
			}
		} else {
			switch (orientation) {
			case 0:
				deviceOrientation = 2;
				break;
			case 90:
				deviceOrientation = 7;
				break;
			case 180:
				deviceOrientation = 4;
				break;
			case 270:
				deviceOrientation = 5;
				break;
			default:
				deviceOrientation = 7;
				break;
			}
		}
		nativeSetDeviceOrientation(nativeInstance, deviceOrientation);
	}

	/**
	 * 设置输入纹理的方向
	 * 
	 * @param orientation
	 * @param isFrontfacingDevice
	 * 
	 */
	public void setTextureOrientation(final int orientation,
			boolean isFrontfacingDevice, boolean isFrontfacingCamera) {
		// Starts at 7 because the switches have no default branch, so any orientation other than
		// 0, 90, 180 or 270 is sent as 7.
		int videoOrientation = 7;

		// In each branch, a front-facing camera gets the code the other camera would use for the
		// angle 180 degrees away. With a front-facing device, 0 gives 1 normally but 3 with the
		// front camera, and 90 gives 6 or 8.
		if (isFrontfacingDevice) {
			switch (orientation) {
			case 0:
				if (!isFrontfacingCamera) {
					videoOrientation = 1;
				} else {
					videoOrientation = 3;
				}

				break;
			case 90:
				if (!isFrontfacingCamera) {
					videoOrientation = 6;
				} else {
					videoOrientation = 8;
				}
				break;
			case 180:
				if (!isFrontfacingCamera) {
					videoOrientation = 3;
				} else {
					videoOrientation = 1;
				}

				break;
			case 270:
				if (!isFrontfacingCamera) {
					videoOrientation = 8;
				} else {
					videoOrientation = 6;
				}
				break;
			}
		} else {
			// A non-front-facing device uses 2/7/4/5 for a non-front camera and 4/5/2/7 for a
			// front camera. For example, orientation 270 with the front camera gives 7.
			switch (orientation) {
			case 0:
				if (!isFrontfacingCamera) {
					videoOrientation = 2;
				} else {
					videoOrientation = 4;
				}

				break;
			case 90:
				if (!isFrontfacingCamera) {
					videoOrientation = 7;
				} else {
					videoOrientation = 5;
				}
				break;
			case 180:
				if (!isFrontfacingCamera) {
					videoOrientation = 4;
				} else {
					videoOrientation = 2;
				}

				break;
			case 270:
				if (!isFrontfacingCamera) {
					videoOrientation = 5;
				} else {
					videoOrientation = 7;
				}
				break;
			}
		}

		nativeSetTextureOrientation(nativeInstance, videoOrientation);
	}

	@Deprecated
	public void setValidRect(int textureWidth, int textureHeight, int offSetX, int offSetY, int viewWidth, int viewHeight, int offSetTemp1, int offSetTemp2) {
        // The first array carries the offset; the second carries the view size followed by the two
        // extra offsets. This is the same two-array shape the six-argument setValidRect sends.
        // textureWidth and textureHeight are not passed on.
        int[] arg1 = new int[] { offSetX,offSetY }; // relative x, y
        int[] arg2 = new int[] { viewWidth, viewHeight, offSetTemp1, offSetTemp2 };
        nativeSetValidRect(nativeInstance, arg1, arg2);
    }

    public void resetTrigger() {
        nativeResetTrigger(nativeInstance);
    }
    public void resetAR() {
        nativeResetAR(nativeInstance);
    }

    public void resetBGM() {
        nativeResetBGM(nativeInstance);
    }
	/**
	 * 设置有效的渲染区域
	 * 
	 * @param width
	 * @param height
	 * @param ScreenWidth
	 * @param ScreenHeight
	 * @param targetOffSetX
	 * @param targetOffSetY
	 */
	public void setValidRect(int width, int height, int ScreenWidth,
			int ScreenHeight, int targetOffSetX, int targetOffSetY) {
		// Unlike the deprecated overload, the first array holds width and height rather than an
		// offset. The screen size and target offset go into the second array in that order.
		int[] relativeAnchor = new int[] { width, height };
		int[] arg2 = new int[] { ScreenWidth, ScreenHeight, targetOffSetX, targetOffSetY };
		nativeSetValidRect(nativeInstance, relativeAnchor, arg2);
	}

	/**
	 * Compares two floats against an absolute tolerance of 1e-8. The subtraction is done in float,
	 * so for values near 1, where neighbouring floats are about 1.2e-7 apart, this behaves as
	 * exact equality; only values near zero get real tolerance.
	 */
	static boolean FloatEquation(float op1, float op2) {
		double precision = 1e-08;
		return Math.abs(op1 - op2) < precision;
	}

	/**
	 * 判定四元数是否规范
	 * 
	 * @param quaternion
	 *            四元数 (x, y, z, w)
	 * @return true 规范，false 不规范
	 */
	public static boolean isQuaternionCorrect(float[] quaternion) {
		float sqX = 0;
		float sqY = 0;
		float sqZ = 0;
		float w = 0.f;

		// Reads the components in x, y, z, w order. The array needs at least four elements or an
		// ArrayIndexOutOfBoundsException is thrown, and a null array throws a
		// NullPointerException.
		sqX = quaternion[0]; // x
		sqY = quaternion[1]; // y
		sqZ = quaternion[2]; // z
		w = quaternion[3]; // w

		// A w equal, within the tolerance, to zero is rejected before any other check.
		if (FloatEquation(w, 0f)) {
			return false;
		}

		// Rejects a vector part whose three components are all zero within the tolerance.
		if (FloatEquation(sqX, 0) && FloatEquation(sqY, 0)
				&& FloatEquation(sqZ, 0)) {
			return false;
		}

		// Range check: w must lie in [0, 1] and x, y, z in [-1, 1]; the length of the quaternion
		// is never checked. For example, (0.5, 0.5, 0.5, 0.5) passes, while (0.1, 0, 0, -0.9)
		// fails because w is negative.
		if (w < 0 || w > 1 || sqX < -1 || sqX > 1 || sqY < -1 || sqY > 1
				|| sqZ < -1 || sqZ > 1) {
			return false;
		}

		return true;
	}

	/** 设置背景大片 */
	public void loadBackGroundFigure(List<MakeupData> makeupDataArray) {
		// Same handle collection as loadMakeupEffect; a null or empty list sends nothing.
		if (makeupDataArray != null && makeupDataArray.size() > 0) {
			long[] nativeMakeupDataInstance = new long[makeupDataArray.size()];
			for (int i = 0; i < makeupDataArray.size(); i++) {
				nativeMakeupDataInstance[i] = makeupDataArray.get(i).nativeInstance();
			}
			nativeLoadBackGroundFigure(nativeInstance, nativeMakeupDataInstance);

		}
	}

	/** 设置背景大片 */
	public void loadBackGroundFigure(MakeupData makeup) {
		if (makeup != null) {
			// A single package is wrapped in a one-element array; null is ignored.
			long[] imageIDArray = new long[1];
			imageIDArray[0] = makeup.nativeInstance();
			nativeLoadBackGroundFigure(nativeInstance,imageIDArray);
		}
	}

	/** 暂停BGM */
	public void pauseBGM() {
		nativePauseBGM(nativeInstance);
	}

	/** 恢复BGM */
	public void resumeBGM() {
		nativeResumeBGM(nativeInstance);
	}

	/** 触屏事件 */
	public void onTouchBegin(final int id, final int x, final int y) {
		// id is forwarded as the native index argument together with the x and y coordinates;
		// onTouchMove and onTouchEnd follow the same shape.
		nativeOnTouchBegin(nativeInstance, id, x, y);
	}

	public void onTouchMove(final int id, final int x, final int y) {
		nativeOnTouchMove(nativeInstance, id, x, y);
	}

	public void onTouchEnd(final int id, final int x, final int y) {
		nativeOnTouchEnd(nativeInstance, id, x, y);
	}

	public void startRecord() {
		nativeStartRecord(nativeInstance);
	}

	public void stopRecord() {
		nativeStopRecord(nativeInstance);
	}

	public void changeEachFaceEffectByOrder() {
		nativeChangeEachFaceEffectByOrder(nativeInstance);
	}

	public int getCurrenMakeupSuitCount() {
		return nativeGetCurrenMakeupSuitCount(nativeInstance);
	}

	/**
	 * Each isNeed query returns the native boolean unchanged; nothing is cached on the Java side,
	 * so each call reaches the native object.
	 */
	public boolean isNeedRtFaceDetector() {
		return nativeIsNeedRtFaceDetector(nativeInstance);
	}

	public boolean isNeedRtBodySegemntDetector() {
		return nativeIsNeedRtBodySegemntDetector(nativeInstance);
	}

	public boolean isNeedRtHairSegemntDetector() {
		return nativeisNeedRtHairSegemntDetector(nativeInstance);
	}

	public boolean isNeedTouchListener() {
		return nativeIsNeedTouchListener(nativeInstance);
	}

	/**
	 * 身体Mask处理开关
	 *
	 * @param enable
	 */
	public void setBodyMaskProcessEnabled(boolean enable) {
        nativeSetBodyMaskProcessEnabled(nativeInstance, enable);
	}

	/**
	 * 设置静态妆容的混合透明度
	 * @param alpha
	 * 			混合的透明度
	 * */
	public void setStaticMakeupAlpha( float alpha ) {
        // setStaticMakeupAlpha and preSetStaticMakeupAlpha go to separate native calls, and
        // neither clamps the alpha here.
        nativeSetStaticMakeupAlpha(nativeInstance,alpha);
	}

	/**
	 * 预设静态妆容的混合透明度
	 * @param alpha
	 * 			混合的透明度
	 * */
	public void preSetStaticMakeupAlpha( float alpha ) {
        nativePreSetStaticMakeupAlpha(nativeInstance,alpha);
	}

	public void SetHaveOutFilter( boolean isOuterFilter ) {
        nativeSetHaveOutFilter(nativeInstance, isOuterFilter);
	}

	
	/**
	 * The SLAM and ARCore matrix setters forward their arrays with no length check on the Java
	 * side.
	 */
	public void setSlamProjMatrix(final float[] matrix) {
        nativeSetSlamProjMatrix(nativeInstance, matrix);
	}

	public void setSlamCameraViewMatrix(final float[] matrix) {
        nativeSetSlamCameraViewMatrix(nativeInstance, matrix);
	}
	
	public void setARCoreProjMatrix(final float[] matrix) {
		nativeSetARCoreProjMatrix(nativeInstance, matrix);
	}

	public void setARCoreCameraViewMatrix(final float[] matrix) {
		nativeSetARCoreCameraViewMatrix(nativeInstance, matrix);
	}

	public void setGestureConfigure( int count, RectF[] hands, PointF[] indexFingerTip, long[] fpDataIds, float[] handScala ) {
		// The flat arrays are sized from the input array lengths, but only the first count entries
		// are filled. A count larger than either array's length throws
		// ArrayIndexOutOfBoundsException, and slots past count stay 0.
		float[] rect = new float[hands.length*4];
		float[] index = new float[indexFingerTip.length*2];
		for (int i = 0; i < count; i++) {
			// Each hand is packed as left, top, width, height, not as right and bottom. RectF(10,
			// 20, 110, 220) becomes 10, 20, 100, 200 at indices i*4 to i*4+3.
			rect[i*4 + 0] = hands[i].left;
			rect[i*4 + 1] = hands[i].top;
			rect[i*4 + 2] = hands[i].width();
			rect[i*4 + 3] = hands[i].height();
			// Fingertip points are packed as x, y pairs at i*2 and i*2+1.
			index[i*2 + 0] = indexFingerTip[i].x;
			index[i*2 + 1] = indexFingerTip[i].y;
		}

        // fpDataIds and handScala are passed through untouched alongside count and the two packed
        // arrays.
        nativeSetGestureConfigure(nativeInstance, count, rect, index, fpDataIds, handScala);
	}

	public boolean isNeedRtGenderDetector() {
        return nativeIsNeedRtGenderDetector(nativeInstance);
	}

	public boolean isNeedHumanActionDetector() {
        return nativeIsNeedHumanActionDetector(nativeInstance);
	}

	public boolean isNeedSlamDetector() {
        return nativeIsNeedSlamDetector(nativeInstance);
	}
	public boolean isNeedSlamReset() {
        return nativeIsNeedSlamReset(nativeInstance);
	}
	
	public void resetSlamEngine() {
        nativeResetSlamEngine(nativeInstance);
	}
	
	public boolean isUndoEnabled() {
        return nativeIsUndoEnabled(nativeInstance);
	}
	
	public void undoDraw() {
        nativeUndoDraw(nativeInstance);
	}

	public void setRendererCallBackObj(RealtimeRendererCallBack obj) {
        // Hands the callback object to the native side; clearRendererCallBackObj is the matching
        // native call that removes it.
        nativeSetRendererCallBackObj(nativeInstance, obj);
	}
	//enable should be true in most cases, please call the couple of functions at the same time.
	//The couple function is setRendererCallBackTag and clearRendererCallBackTag , only use the one can be terrible.
	public void setRendererCallBackTag(Object tag ,boolean enable) {
        nativeSetRendererCallBackTag(nativeInstance, tag, enable);
	}
	public void clearRendererCallBackObj() {
        nativeClearRendererCallBackObj(nativeInstance);
	}
	@Deprecated
	public void clearRendererCallBackTag() {
        nativeClearRendererCallBackTag(nativeInstance);
	}
	//true if it's the final frame for image capture.
    public void  setRenderFrameIsForImageCapture( boolean isForImage) {
        nativeSetRenderFrameIsForImageCapture(nativeInstance, isForImage);
    }
    public void  setInputInfoWithKey( String key, String input ) {
        nativeSetInputInfoWithKey(nativeInstance, key, input);
    }
    public void setAutoRemoveSports(boolean isAutoRemove, boolean enable) {
        nativeSetAutoRemoveSports(nativeInstance,isAutoRemove,enable);
    }

    /**
     * set some common param
     * */
    public void setParam( String key, String value){
        // Generic string key/value channel to the native object; neither argument is checked here.
        nativeSetParam(nativeInstance, key, value);
    }
    public void setPause(boolean pause) {
        nativeSetPause( nativeInstance,pause );
    }

    /**
     * Called only from init, with this renderer as the argument.
     */
    private void SetRealTimeRender( MakeupRealTimeRenderer arg ) {
        nativeSetRealTimeRender(nativeInstance, arg);
    }

    /**
     * Called only from release.
     */
    private void ClearRealTimeRender() {
        nativeClearRealTimeRender(nativeInstance);
    }

	@Override
	protected void finalize() throws Throwable {
		try {
			// The native finalizer is called whether or not release ran earlier. The finally block
			// makes sure super.finalize still runs if the native call throws.
			nativeFinalizer(nativeInstance);
		} finally {
			super.finalize();
		}
	}

	// ///////////////////////////////////////////////////////////////////////////////////////////////
	// ///////////////////////////////////////////////////////////////////////////////////////////////
	// native 方法声明
	// ///////////////////////////////////////////////////////////////////////////////////////////////
	// ///////////////////////////////////////////////////////////////////////////////////////////////
    private static native long nativeCreate( );
    /**
     * Every native function is static. Those tied to a renderer take the handle from
     * nativeInstance as their first argument instead of reading the field themselves.
     */
    private static native void nativeInit( long instance );
    private static native void nativeRelease( long instance );

	private static native void nativeFinalizer(long instance);
    private static native void nativeOnSurfaceChanged( long instance,int width, int height );
	private static native void nativeUpdateFaceData( long instance,byte[] rgbaByte, int start, long faceDataInstance, int width, int height, int orientation );
	private static native void nativeSetBodyMaskTexture( long instance,int bodyMask,int width, int height );
	private static native void nativeSetHairMaskTexture( long instance,int hairMask,int width, int height );
	private static native int nativeOnDrawFrame( long instance,int textureId, int cameraFrameTextureId,int width, int height, int offsetx, int offsety )  ;
	private static native void nativeLoadMakeupEffect( long instance,long[] artInstance, int folder);
	private static native void nativeSetTrackPointsVisible( long instance,boolean isVisible );
	private static native void nativeSetFaceLiftParam( long instance,int type, float value);
	private static native void nativeSetGyroscopeInfo( long instance,float[] gyroscopeInfo );
	private static native void nativeSetSceneEffectVisible( long instance, boolean visible );
	private static native void nativeSetStrokeEffectVisible( long instance, boolean visible );
	private static native void nativeSetDeviceOrientation( long instance, int orientation );
	private static native void nativeSetTextureOrientation( long instance, int textureOrientation );
	private static native void nativeSetValidRect( long instance, int[] tempJ, int[] tempK );
    private static native void nativeResetTrigger( long instance );
    private static native void nativeResetAR( long instance );
	private static native void nativeLoadBackGroundFigure( long instance,long[] makeupIds);
	private static native void nativePauseBGM( long instance);
	private static native void nativeResumeBGM( long instance);
	private static native void nativeOnTouchBegin(long instance, int index, int x, int y);
	private static native void nativeOnTouchMove( long instance,int index, int x, int y);
	private static native void nativeOnTouchEnd( long instance,int index, int x, int y);
	private static native void nativeStartRecord( long instance);
	private static native void nativeStopRecord( long instance);
	private static native void nativeChangeEachFaceEffectByOrder( long instance);
	private static native int  nativeGetCurrenMakeupSuitCount( long instance);
	private static native boolean nativeIsNeedRtFaceDetector( long instance);
	private static native boolean nativeIsNeedRtBodySegemntDetector( long instance);
	private static native boolean nativeisNeedRtHairSegemntDetector( long instance);
	private static native boolean nativeIsNeedTouchListener( long instance);
	private static native void nativeSetBeautifyAlpha( long instance,float beautifyAlpha );
	private static native void nativeLoadMakeupColorFilter( long instance,long[] artIds);
	private static native void nativeSetSoundEnable( long instance,boolean isEnable);
	private static native void nativeSetSoundVolume( long instance,float volume);
	private static native boolean nativeIsQuaternionCorrect(float[] quaternion); // 四元数的检查
	private static native void nativeResetBGM( long instance);
	private static native void nativeSetBodyMaskProcessEnabled( long instance,boolean enable);
	private static native void nativeSetStaticMakeupAlpha( long instance,float alpha);
	private static native void nativePreSetStaticMakeupAlpha( long instance,float alpha);
	private static native void nativeSetHaveOutFilter( long instance,boolean isOuter);
	private static native void nativeSetRealTimeRender( long instance, MakeupRealTimeRenderer renderer);
	private static native void nativeClearRealTimeRender( long instance);

	private static native void nativeSetSlamProjMatrix( long instance,final float[] matrixFloat);
	private static native void nativeSetSlamCameraViewMatrix( long instance,final float[] matrixFloat);
	private static native void nativeSetARCoreProjMatrix( long instance,final float[] matrixFloat);
	private static native void nativeSetARCoreCameraViewMatrix( long instance,final float[] matrixFloat);

	private static native void nativeSetGestureConfigure( long instance, int count, float[] hands, float[] indexFingerTip, long[] fpDataIds, float[] handScala );

	private static native boolean nativeIsNeedHumanActionDetector( long instance);

	private static native boolean nativeIsNeedRtGenderDetector( long instance);

	private static native boolean nativeIsNeedSlamDetector( long instance);
	private static native boolean nativeIsNeedSlamReset( long instance);
	private static native void nativeResetSlamEngine( long instance);
	private static native boolean nativeIsUndoEnabled( long instance);
	private static native void nativeUndoDraw( long instance);


	private static native void nativeSetRendererCallBackObj( long instance,RealtimeRendererCallBack rendererCallBackObj );
	private static native void nativeSetRendererCallBackTag( long instance,Object rendererCallBackTag, boolean enable);
	private static native void nativeClearRendererCallBackObj( long instance);
	private static native void nativeClearRendererCallBackTag( long instance);
    private static native void nativeSetRenderFrameIsForImageCapture( long instance, boolean isForImage);
    private static native void nativeSetInputInfoWithKey( long instance, String key, String input);
    private static native void  nativeSetAutoRemoveSports( long instance,boolean autoRemove, boolean enable);
    private static native void nativeSetParam(long instance,String key, String value);
    private static native void nativeSetPause( long instance,boolean pause );



    /**
     * Optional listener for messages delivered through processARMessageCallback. While it is null,
     * those messages are only logged.
     */
    private ListenerProcessARMessageCallback mProcessARMessageCallback;

    public void setProcessARMessageCallback(ListenerProcessARMessageCallback listener) {
        mProcessARMessageCallback = listener;
    }

    @Keep
    public void processARMessageCallback(String arg1, String arg2) {
        Log.d("mlab","processARMessageCallback");
        // The first log line is written on every call. The second, containing both strings, is
        // written only when a listener is set, and the strings reach the listener unchanged.
        if (mProcessARMessageCallback != null) {
            Log.d("mlab","processARMessageCallback: " + arg1 +","+arg2);
            mProcessARMessageCallback.processARMessageCallback(arg1, arg2);
        }
    }

    /**
     * Receives the two strings from processARMessageCallback in the same order they arrived.
     */
    public interface ListenerProcessARMessageCallback {
        void processARMessageCallback(String arg1, String arg2);
    }



}
