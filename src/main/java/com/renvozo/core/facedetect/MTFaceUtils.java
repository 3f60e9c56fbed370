/*
 * Gives Java access to native face-analysis routines. Each public method takes FaceData or
 * NativeBitmap objects, passes their native handles from nativeInstance() to a matching native
 * method, and returns that method's boolean or nothing. The static initializer loads the native
 * libraries when the class is initialized, so they are loaded before any native call runs. The two
 * blink checks are the only logic computed in Java: they read eye landmarks and compare the eye's
 * height-to-width ratio with a threshold.
 */
package com.renvozo.core.facedetect;

import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.support.annotation.Keep;

import com.getkeepsafe.relinker.ReLinker;
import com.renvozo.core.MteApplication;
import com.renvozo.core.types.FaceData;
import com.renvozo.core.types.NativeBitmap;

import java.util.ArrayList;

@Keep
public class MTFaceUtils {
	/**
	 * Every long parameter below is a handle obtained from nativeInstance() of a FaceData or
	 * NativeBitmap, as the wrappers that follow pass them.
	 */
	private static native boolean nativeCalculateFaceCluster(long[] faceDatas);
	private static native void nativeRotateFaceDataByExifOrientation(long nativeFaceData, int exifOrientation);
	private static native void nativeScaleFaceData(long nativeFaceData, float scale);
	private static native void nativeCutFaceData(long nativeFaceData, int left, int top, int width, int height);
	private static native void nativeSpliceFaceData(long nativeFaceData, int left, int top, int width, int height);
	private static native boolean nativeCheckFaceDataIsValid(long nativeFaceData);
	private static native boolean nativeSearchFaceByFace(long[] faceDatas, long nativeFaceData, int[] result, int[] conf);
	private static native void nativeCropFaceImage(long nativeSrcBitmap,long nativeFaceData,long nativeScaledFaceBitmap, long nativeFirstFadeBitmap ,int ww,int hh);
	private static native boolean nativeComputeFaceTransParamAndcomputeWarpFAPoints(final long nativeFaceData,final int width,final int height);
	private static native boolean nativeRunPoseEstimate(long nativeFaceData);
	private static native boolean nativeFacialRatio(float[] landmark, int landmarkCount, int[] landmarkIndex, float[] result);
	private static native boolean nativeJawLength(float[] landmark, int landmarkCount, int[] landmarkIndex, float[] result);
	private static native boolean nativeDetectJaw(final long faceImage , final long faceData, int[] jawShape);
	private static native boolean nativeDetectCheek(final long faceImage , final long faceData, int[] jawShape);
	private static native boolean nativeCalculateAvgBrightnessByGrayData(long nativeFaceData, byte[] pic,int rotationAngle,int imageWidth, int imageHeigh);
	private static native boolean nativeConvertFaceDataByType(long nativeFaceData,int type);

	public static void rotateFaceDataByExifOrientation(FaceData faceData, int exifOrientation) {
		nativeRotateFaceDataByExifOrientation(faceData.nativeInstance(), exifOrientation);
	}

	public static void scaleFaceData(FaceData faceData, float scale) {
		nativeScaleFaceData(faceData.nativeInstance(), scale);
	}

	/**
	 * The native side receives the rectangle as left, top, width and height, not as right and
	 * bottom edges.
	 */
	public static void cutFaceData(FaceData faceData, Rect faceRect) {
		nativeCutFaceData(faceData.nativeInstance(), faceRect.left, faceRect.top,
				faceRect.width(), faceRect.height());
	}

	/**
	 * The point supplies the x and y offset, followed by the width and height given by the caller.
	 */
	public static void spliceFaceData(FaceData faceData, Point point, int width, int height) {
		nativeSpliceFaceData(faceData.nativeInstance(),point.x, point.y,width, height);
	}

	public static boolean checkFaceDataIsValid(FaceData faceData) {
		return nativeCheckFaceDataIsValid(faceData.nativeInstance());
	}

	/**
	 * An empty list returns false without calling native code. A null list throws on size().
	 */
	public static boolean calculateFaceCluster(ArrayList<FaceData> faceDatas) {
		if(faceDatas.size() <= 0 ) {
			return false;
		}
		// Handles are copied in list order, so array index i refers to the face data at list index
		// i.
		long[] ff = new long[faceDatas.size()];
		for(int i=0;i<faceDatas.size();i++) {
			ff[i] = faceDatas.get(i).nativeInstance();
		}
		return nativeCalculateFaceCluster(ff);
	}

	/**
	 * Reorders the arguments so the face data handle comes first, as the native overload of the
	 * same name expects.
	 */
	public static boolean nativeCalculateAvgBrightnessByGrayData(byte[] grayData,int rotationAngle ,int grayDataWidth, int grayDataHeight , FaceData faceData){
		return nativeCalculateAvgBrightnessByGrayData(faceData.nativeInstance(),grayData,rotationAngle,grayDataWidth,grayDataHeight);
	}

	/**
	 * Returns null if any of the three inputs is null. Otherwise a new empty NativeBitmap is
	 * allocated on every call, filled by the native crop together with the two face data handles
	 * and the ww and hh sizes, and returned.
	 */
	public static NativeBitmap cropFaceImage(NativeBitmap srcImage , FaceData faceData ,FaceData faceDataForGetRect,int ww,int hh){
		if(null == srcImage || null == faceData || null == faceDataForGetRect){
			return null;
		}
		NativeBitmap targetImage = NativeBitmap.createBitmap();

		nativeCropFaceImage(srcImage.nativeInstance(),faceData.nativeInstance(),
				targetImage.nativeInstance(),faceDataForGetRect.nativeInstance(),ww,hh);
		return targetImage;
	}

	public static boolean isLeftEyeBlink(FaceData faceData,int faceIdx ){
		//下睑缘的左点(4) -- 上侧的最小值点(5)-- 右点(6) -- 下侧的最大值点(7)
		if ( faceData == null || faceData.getFaceCount() <= 0 ||faceIdx >=	faceData.getFaceCount() ){
			return false;
		}
		// Landmark group 2 is read in detection-image coordinates. The ratio below indexes up to
		// point 7, so the list needs at least 8 points.
		ArrayList<PointF> leftEyeLandMark = faceData.getFaceLandmark(faceIdx,2,faceData.getDetectWidth(),faceData.getDetectHeight());


		if (leftEyeLandMark != null && leftEyeLandMark.size() > 0){
			// 眼睛高宽比小于 0.25 视为闭眼
			float leftEyeState = 0.0f;
			// Eye height (lower point 7 minus upper point 5) divided by eye width (right point 6
			// minus left point 4). Example: y5=100, y7=108, x4=200, x6=240 gives 8/40 = 0.2, which
			// is below 0.25, so the eye counts as closed.
			leftEyeState = (leftEyeLandMark.get(7).y - leftEyeLandMark.get(5).y) / (leftEyeLandMark.get(6).x - leftEyeLandMark.get(4).x);
			if (leftEyeState < 0.25f){
				return true;
			}
		}
		return false;

	}

	public static boolean isRightEyeBlink(FaceData faceData,int faceIdx){

		if ( faceData == null || faceData.getFaceCount() <= 0 ||faceIdx >=	faceData.getFaceCount() ){
			return false;
		}
		// Uses the same landmark group as the left eye, but reads points 13 to 16, so the list
		// needs at least 17 points.
		ArrayList<PointF> rightEyeLandMark = faceData.getFaceLandmark(faceIdx,2,faceData.getDetectWidth(),faceData.getDetectHeight());

		//下睑缘的左点(15) -- 上侧的最小值点(14)-- 右点(13) -- 下侧的最大值点(16)
		if (rightEyeLandMark != null && rightEyeLandMark.size() > 0){
			// 眼睛高宽比小于 0.25 视为闭眼
			float rightEyeState = 0.0f;
			// Height is point 16 minus point 14, and width is the right point 13 minus the left
			// point 15. Example: 6/40 = 0.15 reports a blink, while 12/40 = 0.3 does not.
			rightEyeState = (rightEyeLandMark.get(16).y - rightEyeLandMark.get(14).y) / (rightEyeLandMark.get(13).x - rightEyeLandMark.get(15).x);
			if (rightEyeState < 0.25f){
				return true;
			}
		}
		return false;

	}

	public static boolean runPoseEstimate ( FaceData faceData ) {
		return nativeRunPoseEstimate(faceData.nativeInstance());
	}

    /**
     * Works on a raw float landmark array plus an index array rather than a FaceData handle.
     * Results are written into the caller's result array.
     */
    public static boolean FacialRatio( float[] landmark, int landmarkCount, int[] landmarkIndex, float[] result ) {
    	return nativeFacialRatio(landmark, landmarkCount, landmarkIndex, result);
	}

	public static boolean JawLength( float[] landmark, int landmarkCount,int[] landmarkIndex, float[] result ) {
		return nativeJawLength(landmark, landmarkCount ,landmarkIndex, result);
	}

	public static boolean  CheekShape(NativeBitmap  srcBitmap ,FaceData faceData,int[] cheekShape){
		return nativeDetectCheek(srcBitmap.nativeInstance(),faceData.nativeInstance(),cheekShape);
	}

	public static boolean JawShape( NativeBitmap srcBitmap,FaceData faceData,int[] jawShape){

		return nativeDetectJaw(srcBitmap.nativeInstance(),faceData.nativeInstance(),jawShape);
	}

	public static boolean computeFaceTransParamAndcomputeWarpFAPoints(FaceData faceData ,int faceIdx , int verticesCount){
		return nativeComputeFaceTransParamAndcomputeWarpFAPoints(faceData.nativeInstance(),faceIdx,verticesCount);
	}

	public static boolean convertFaceDataByType(FaceData faceData,int type){
		return nativeConvertFaceDataByType(faceData.nativeInstance(),type);
	}


	static {
		// Loads mttypes first, then MTLabFace, then mtfacedetect, using ReLinker when an
		// application context exists and System.loadLibrary otherwise. A failure to load MTLabFace
		// is swallowed. A failure on either of the other two escapes the initializer, and the
		// class then cannot be initialized.
		if (MteApplication.getInstance().getContext() != null) {
			ReLinker.loadLibrary(MteApplication.getInstance().getContext(), "mttypes");
			try{
				ReLinker.loadLibrary(MteApplication.getInstance().getContext(), "MTLabFace");
			}catch (Throwable e){ }
			ReLinker.loadLibrary(MteApplication.getInstance().getContext(), "mtfacedetect");
		} else {
			System.loadLibrary("mttypes");
			try{
				System.loadLibrary("MTLabFace");
			}catch (Throwable e){ }
			System.loadLibrary("mtfacedetect");
		}
	}
}
