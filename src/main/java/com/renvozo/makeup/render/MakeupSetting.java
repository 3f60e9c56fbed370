/*
 * Wraps one native makeup-settings object through the handle returned by nativeCreate. Each setter
 * first stores the value in a Java field and then sends the same value to the native object
 * through a static native method, using that handle. Getters return only the Java-side copy and
 * never read it back from native code. The constructor does not send the field defaults to the
 * native object, so a getter reports its initial value even if native code never received it. The
 * native object is freed from finalize once the garbage collector reclaims this wrapper.
 */
package com.renvozo.makeup.render;

import android.util.Log;

public class MakeupSetting {

	/**
	 * Handle for the native object, passed as the first argument of every native call here; being
	 * final, every setter and the finalizer target the one object created in the constructor.
	 */
	public final long mNativeInstance;
	private boolean bAutoContrast = true;
	private boolean bAdjustTune = true;
	private boolean bCleanFleck = true;
	private boolean bProtectMidEyebrow = false;
	private boolean bBrightEye = true;
	private boolean bDarkCircles = true;
	private boolean bCulateBeautify = true;
	private boolean bThinFace = true;
	private boolean bBigEye = true;
	private boolean bTune = true;
	private boolean bTeethWhiten = true;
	/**
	 * Forwarded to nativeSetLocation exactly as set; no range check is done on the Java side.
	 */
	private int blocation = 0;// 美型部位
	/**
	 * Starts at -1 and, like the location, is passed to native code unchecked by setnBeautyAlpha.
	 */
	private int nBeautyAlpha = -1;
	private boolean isHalfFace = false;

	/** 是否开启妆容调试模式，默认关闭 */
	private boolean isMakeupTest = false;

	/**
	 * Holds the last value given to setAddExtWhite, and reaches native code only through that
	 * setter.
	 */
	private boolean isAddExtWhite = false;

	/**
	 * Allocates the native object once per instance; no setter is invoked here, so native defaults
	 * and the field initialisers above are not synchronised at creation.
	 */
	public MakeupSetting() {
		mNativeInstance = nativeCreate();
	}

	private static native long nativeCreate();

	public boolean isbAutoContrast() {
		return bAutoContrast;
	}

	public void setbAutoContrast(boolean bAutoContrast) {
		// The field is assigned before the native call, so if that call throws (for example
		// UnsatisfiedLinkError), the getter already returns the new value; the other setters keep
		// the same order.
		this.bAutoContrast = bAutoContrast;
		nativeAutoContrast(mNativeInstance, this.bAutoContrast);
	}

	private static native void nativeAutoContrast(long mNativeInstance,
			boolean bAutoContrast);

	public boolean isbAdjustTune() {
		return bAdjustTune;
	}

	public void setbAdjustTune(boolean bAdjustTune) {
		this.bAdjustTune = bAdjustTune;
		nativeAdjustTune(mNativeInstance, bAdjustTune);
	}

	private static native void nativeAdjustTune(long mNativeInstance,
			boolean bAdjustTune);

	public boolean isbCleanFleck() {
		return bCleanFleck;
	}

	public void setbCleanFleck(boolean bCleanFleck) {
		this.bCleanFleck = bCleanFleck;
		nativeCleanFleck(mNativeInstance, bCleanFleck);
	}

	private static native void nativeCleanFleck(long mNativeInstance,
			boolean bCleanFleck);

	public boolean isbProtectMidEyebrow() {
		return bProtectMidEyebrow;
	}

	public void setbProtectMidEyebrow(boolean bProtectMidEyebrow) {
		this.bProtectMidEyebrow = bProtectMidEyebrow;
		nativeProtectMidEyebrow(mNativeInstance, bProtectMidEyebrow);
	}

	private static native void nativeProtectMidEyebrow(long mNativeInstance,
			boolean bProtectMidEyebrow);

	public boolean isbBrightEye() {
		return bBrightEye;
	}

	public void setbBrightEye(boolean bBrightEye) {
		this.bBrightEye = bBrightEye;
		nativeBrightEye(mNativeInstance, bBrightEye);
	}

	private static native void nativeBrightEye(long mNativeInstance,
			boolean bBrightEye);

	public boolean isbDarkCircles() {
		return bDarkCircles;
	}

	public void setbDarkCircles(boolean bDarkCircles) {
		this.bDarkCircles = bDarkCircles;
		nativeDarkCircles(mNativeInstance, bDarkCircles);
	}

	private static native void nativeDarkCircles(long mNativeInstance,
			boolean bDarkCircles);

	public boolean isbCulateBeautify() {
		return bCulateBeautify;
	}

	public void setbCulateBeautify(boolean bCulateBeautify) {
		this.bCulateBeautify = bCulateBeautify;
		nativeCulateBeautify(mNativeInstance, bCulateBeautify);
	}

	private static native void nativeCulateBeautify(long mNativeInstance,
			boolean bCulateBeautify);

	public boolean isbThinFace() {
		return bThinFace;
	}

	public void setbThinFace(boolean bThinFace) {
		this.bThinFace = bThinFace;
		nativeThinFace(mNativeInstance, bThinFace);
	}

	private static native void nativeThinFace(long mNativeInstance,
			boolean bThinFace);

	public boolean isbBigEye() {
		return bBigEye;
	}

	public void setbBigEye(boolean bBigEye) {
		this.bBigEye = bBigEye;
		nativeBigEye(mNativeInstance, bBigEye);
	}

	private static native void nativeBigEye(long mNativeInstance,
			boolean bBigEye);

	public boolean isbTune() {
		return bTune;
	}

	public void setbTune(boolean bTune) {
		this.bTune = bTune;
		nativeTune(mNativeInstance, bTune);
	}

	private static native void nativeTune(long mNativeInstance, boolean bTune);

	public boolean isbTeethWhiten() {
		return bTeethWhiten;
	}

	public void setbTeethWhiten(boolean bTeethWhiten) {
		this.bTeethWhiten = bTeethWhiten;
		nativeTeethWhiten(mNativeInstance, bTeethWhiten);
	}

	private static native void nativeTeethWhiten(long mNativeInstance,
			boolean bTeethWhiten);

	public int getBlocation() {
		return blocation;
	}

	/**
	 * The int reaches native code unchanged, e.g. setBlocation(3) stores 3 and passes 3 to
	 * nativeSetLocation.
	 */
	public void setBlocation(int location) {
		this.blocation = location;
		nativeSetLocation(mNativeInstance, location);
	}

	private static native void nativeSetLocation(long mNativeInstance,
			int location);

	public int getnBeautyAlpha() {
		return nBeautyAlpha;
	}

	public void setnBeautyAlpha(int beautyAlpha) {
		this.nBeautyAlpha = beautyAlpha;
		nativeSetBeautyAlpha(mNativeInstance, this.nBeautyAlpha);
	}

	private static native void nativeSetBeautyAlpha(long mNativeInstance,
			int nBeautyAlpha);

	public boolean isHalfFace() {
		return isHalfFace;
	}

	public void setHalfFace(boolean isHalfFace) {
		this.isHalfFace = isHalfFace;
		nativeIsHalfFace(mNativeInstance, this.isHalfFace);
	}

	private static native void nativeIsHalfFace(long mNativeInstance,
			boolean isHalfFace);

	public boolean isMakeupTest() {
		return isMakeupTest;
	}

	public void setMakeupTest(boolean isMakeupTest) {
		this.isMakeupTest = isMakeupTest;
		nativeIsMakeupTest(mNativeInstance, this.isMakeupTest);
	}

	private static native void nativeIsMakeupTest(long mNativeInstance,
			boolean isMakeupTest);

	public boolean isAddExtWhite() {
		return isAddExtWhite;
	}

	public void setAddExtWhite(boolean isAddExtWhite) {
		this.isAddExtWhite = isAddExtWhite;
		nativeIsAddExtWhite(mNativeInstance, this.isAddExtWhite);
	}

	private static native void nativeIsAddExtWhite(long mNativeInstance,
			boolean isAddExtWhite);

	/**
	 * Runs on the garbage collector's finalizer thread; this class has no explicit release method,
	 * so the native object lives until this instance is collected.
	 */
	@Override
	protected void finalize() throws Throwable {
		try {
			// Logs the handle at error level on each collection, whatever the outcome of the
			// release that follows.
			Log.e("MakeupRender", "java finalize render obj address=" + mNativeInstance);
			finalizer(mNativeInstance);
		} finally {
			// The finally block makes the superclass finalizer run even if the native release
			// throws.
			super.finalize();
		}
	}

	/**
	 * Releases the native object for the handle; after this the handle must not be passed to any
	 * other native method.
	 */
	private static native void finalizer(long mNativeInstance);
}
