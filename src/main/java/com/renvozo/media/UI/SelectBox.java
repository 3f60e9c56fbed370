/*
 * Java handle around a native select box: the constructor asks native code for a pointer, kept in
 * swigCPtr, and each other public method forwards its arguments together with that pointer to a
 * private native method. Nothing but the pointer is stored on the Java side, so size, position,
 * rotation, skew, style, visibility and touch handling all live natively. Calling dispose frees
 * the native object and sets the pointer back to 0, after which any further call passes 0 to
 * native code.
 */
package com.renvozo.media.UI;

public class SelectBox {
	/**
	 * Zero means no native object: either nativeCreate returned 0 or dispose has run.
	 */
	protected long swigCPtr = 0;
	private native static long nativeCreate(float width, float height);

	public SelectBox(float width, float height)  {
		long cPtr = SelectBox.nativeCreate(width, height);
		// A 0 result leaves swigCPtr at its initial 0 and the constructor reports no failure, so
		// callers cannot tell from here that creation failed.
		if (cPtr != 0)
			this.swigCPtr = cPtr;
	}

	public void setPicFilePath(String path1, String path2, String path3) {
		nativeSetPicFilePath(path1, path2, path3, this.swigCPtr);
	}

	/**
	 * The three paths are handed to native code as given, with no null or existence check on the
	 * Java side.
	 */
	private native void nativeSetPicFilePath(String path1, String path2,
			String path3,long cptr);


	public void SetWidthAndHeight(float x, float y) {
		nativeSetWidthAndHeight(x, y, this.swigCPtr);
	}

	private native void nativeSetWidthAndHeight(float x, float y, long cptr);

	public float GetWidth() {
		return nativeGetWidth(this.swigCPtr);
	}

	private native float nativeGetWidth(long swigCPtr);

	public float GetHeight() {
		return nativeGetHeight(this.swigCPtr);
	}

	private native float nativeGetHeight(long swigCPtr);

	public void SetAlpha(float alpha)
	{
		 nativeSetAlpha(alpha, this.swigCPtr);
	}
	
	private native void nativeSetAlpha(float alpha, long swigCPtr);
	
	public void SetLineColor(int color)
	{
		 nativeSetLineColor(color, this.swigCPtr);
	}
	private native void nativeSetLineColor(int color, long swigCPtr);
	
	public void SetLineWidth(float width)
	{
		nativeSetLineWidth(width, this.swigCPtr);
	}
	private native void nativeSetLineWidth(float width, long swigCPtr);
	
	public void SetDash(boolean dash)
	{
		nativeSetDash(dash, this.swigCPtr);
	}
	
	private native void nativeSetDash(boolean dash, long swigCPtr);
	
	/**
	 * The array and the float count are both passed unchanged; nothing here checks dashCount
	 * against dashes.length.
	 */
	public void SetDashData(float[] dashes, float dashCount)
	{
		nativeSetDashData(dashes, dashCount, this.swigCPtr);
	}
	
	private native void nativeSetDashData(float[] dashes, float dashCount, long swigCPtr);
	
	public void SetPosition(float x, float y) {
		nativeSetPosition(x, y, this.swigCPtr);
	}

	private native void nativeSetPosition(float x, float y, long swigCPtr);

	public float GetPositionX() {
		return nativeGetPositionX(this.swigCPtr);
	}

	private native float nativeGetPositionX(long swigCPtr);

	public float GetPositionY() {
		return nativeGetPositionY(this.swigCPtr);
	}

	private native float nativeGetPositionY(long swigCPtr);

	public void AddPosition(float x, float y) {
		nativeAddPosition(x, y, this.swigCPtr);
	}

	private native void nativeAddPosition(float x, float y, long swigCPtr);

	public void SetRotation(float rotation) {
		nativeSetRotation(rotation, this.swigCPtr);
	}

	private native void nativeSetRotation(float rotation, long swigCPtr);

	public float GetRotation() {
		return nativeGetRotation(this.swigCPtr);
	}

	private native float nativeGetRotation(long swigCPtr);

	public void SetSkewX(float skewX) {
		nativeSetSkewX(skewX, this.swigCPtr);
	}

	private native void nativeSetSkewX(float skewX, long swigCPtr);

	public void SetSkewY(float skewY) {
		nativeSetSkewY(skewY, this.swigCPtr);
	}

	private native void nativeSetSkewY(float skewY, long swigCPtr);

	public void SetVisible(boolean val) {
		nativeSetVisible(val, this.swigCPtr);
	}

	private native void nativeSetVisible(boolean val, long swigCPtr);

	public void TranslationToX(float x) {
		nativeTranslationToX(x, this.swigCPtr);
	}

	private native void nativeTranslationToX(float x, long swigCPtr);

	public void TranslationToY(float y) {
		nativeTranslationToY(y, this.swigCPtr);
	}

	private native void nativeTranslationToY(float y, long swigCPtr);

	public void SetShrinkOrEnglarg(float x) {
		nativeSetShrinkOrEnglarg(x, this.swigCPtr);
	}

	private native void nativeSetShrinkOrEnglarg(float x, long swigCPtr);

	/**
	 * Returns the native hit-test result for the point as an int code.
	 */
	public int TouchCheck(float x, float y) {
		return nativeTouchCheck(x, y, this.swigCPtr);
	}

	private native int nativeTouchCheck(float x, float y, long swigCPtr);
	
	public void drawRec()
	{
		nativedrawRec(this.swigCPtr);
	}
	
	private native void nativedrawRec(long swigCPtr);
	
	/**
	 * Both this box and the listener go to native code along with the pointer, so native code
	 * receives the SelectBox that matches the touches parameter of the callbacks.
	 */
	public void setTouchesCallback(SelTouchInterface listener) {
		nativeSetTouchCallback(this, listener, swigCPtr);
	}

	private native void nativeSetTouchCallback(SelectBox selectBox, SelTouchInterface listener, long swigCPtr);
	

	/**
	 * Calling this twice is possible: the second call passes 0 to nativeDispose.
	 */
	public void dispose(){
		nativeDispose(this.swigCPtr);
	    this.swigCPtr = 0;	
	}
	
	private native void nativeDispose(long swigCPtr);
}
