/*
 * Wraps a native image node that is created together with each Java object, under a name built
 * from the current time in milliseconds plus ".ppm". The addImage overloads flatten each RectF
 * into a four-float array ordered left, top, right, bottom and hand it to native code. The image
 * comes either from a Bitmap or from an MtImageControl's native handle plus an image type.
 * MtImageControl.puzzleImage and puzzleImageWithBgColor gather these nodes' handles to compose one
 * saved image.
 */
package com.renvozo.makeup.image;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;

public class MtImageNode {
	/**
	 * Protected so MtImageControl, in the same package, can read it when composing; two nodes
	 * created in the same millisecond get the same name.
	 */
	protected final long mNativeInstance = nativeCreate(System.currentTimeMillis()+".ppm");

	public boolean addImage(Bitmap bitmap, RectF srcRect, RectF dstRect){
		float[] srcRectArr = new float[] {srcRect.left, srcRect.top, srcRect.right, srcRect.bottom};
		float[] dstRectArr = new float[] {dstRect.left, dstRect.top, dstRect.right, dstRect.bottom};
		return nativeAddImageBitmap(mNativeInstance, bitmap, srcRectArr, dstRectArr);
	}
	
	/**
	 * Null rectangles or a null imageControl throw NullPointerException here, before any native
	 * call.
	 */
	public boolean addImage(MtImageControl imageControl, int imageType, RectF srcRect, RectF dstRect){
		float[] srcRectArr = new float[] {srcRect.left, srcRect.top, srcRect.right, srcRect.bottom};
		float[] dstRectArr = new float[] {dstRect.left, dstRect.top, dstRect.right, dstRect.bottom};
		return nativeAddImage(mNativeInstance, imageControl.mNativeInstance, imageType, srcRectArr, dstRectArr);
	}
	
	public boolean addImage(Bitmap bitmap, RectF srcRect, RectF dstRect, RectF bgRect, int bgColor){
		float[] srcRectArr = new float[] {srcRect.left, srcRect.top, srcRect.right, srcRect.bottom};
		float[] dstRectArr = new float[] {dstRect.left, dstRect.top, dstRect.right, dstRect.bottom};
		float[] bgRectArr = new float[] {bgRect.left, bgRect.top, bgRect.right, bgRect.bottom};
		
		// ARGB is split into red, green, blue, alpha order, so 0x80FF0000 becomes {255, 0, 0,
		// 128}.
		int[] colorArr = new int[4];
		colorArr[0] = Color.red(bgColor);
		colorArr[1] = Color.green(bgColor);
		colorArr[2] = Color.blue(bgColor);
		colorArr[3] = Color.alpha(bgColor);
		return nativeAddImageBitmapWithBgColor(mNativeInstance, bitmap, srcRectArr, dstRectArr, bgRectArr, colorArr);
	}
	
	public boolean addImage(MtImageControl imageControl, int imageType, RectF srcRect, RectF dstRect, RectF bgRect, int bgColor){
		float[] srcRectArr = new float[] {srcRect.left, srcRect.top, srcRect.right, srcRect.bottom};
		float[] dstRectArr = new float[] {dstRect.left, dstRect.top, dstRect.right, dstRect.bottom};
		float[] bgRectArr = new float[] {bgRect.left, bgRect.top, bgRect.right, bgRect.bottom};
		
		int[] colorArr = new int[4];
		colorArr[0] = Color.red(bgColor);
		colorArr[1] = Color.green(bgColor);
		colorArr[2] = Color.blue(bgColor);
		colorArr[3] = Color.alpha(bgColor);
		return nativeAddImageWithBgColor(mNativeInstance, imageControl.mNativeInstance, imageType, srcRectArr, dstRectArr, bgRectArr, colorArr);
	}
	
	/**
	 * Native memory is freed only here, when the object is garbage collected.
	 */
	@Override
	protected void finalize() throws Throwable {
		try {
			finalizer(mNativeInstance);
		} finally {
			super.finalize();
		}
	}
	
	private native void finalizer(long nativeInstance);
	
	private native long nativeCreate(String path);
	
	private native boolean nativeAddImage(long nativeInstance,
			long imageControlInstance, int imageType, float[] srcRect,
			float[] dstRect);

	private native boolean nativeAddImageBitmap(long nativeInstance, Bitmap bitmap,
			float[] srcRect, float[] dstRect);
	private native boolean nativeAddImageWithBgColor(long nativeInstance,
			long imageControlInstance, int imageType, float[] srcRect,
			float[] dstRect,float[] bgRect,int[] bgColor);

	private native boolean nativeAddImageBitmapWithBgColor(long nativeInstance,
			Bitmap bitmap, float[] srcRect, float[] dstRect, float[] bgRect,
			int[] bgColor);
}
