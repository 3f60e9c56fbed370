/*
 * Groups the constants and callback interfaces shared by the play view: clipping modes, capture
 * orientation choices, orientation angles in degrees, and watermark corners. The interfaces cover
 * GL resource setup and release, per-frame texture modification, surface texture lifetime, and
 * single or continuous capture results. Nothing here has behaviour of its own.
 */
package com.renvozo.flycamera;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;

public class STPlayViewInterface
{
	public static final int CLIPPING_MODE_NONE = -1;
	public static final int CLIPPING_MODE_CENTER = 0;
	public static final int CLIPPING_MODE_TOP = 1;
	public static final int CLIPPING_MODE_BOTTOM = 2;
	public static final int CLIPPING_MODE_LEFT = 3;
	public static final int CLIPPING_MODE_RIGHT = 4;
	public static final int CLIPPING_MODE_MANUAL = 5;

	public static interface GLListener
	{
		public void initGLResources();
		public void releaseGLResources();
	}

	/**
	 * Per-frame data handed to TextureModifier.modifyTexture: the YUV bytes with their size and
	 * orientation, the double buffer, and detection results.
	 */
	public static class TextureInfo
	{
		public int yuvWidth;
		public int yuvHeight;
		public int orientation;
		public DoubleBuffer doubleBuffer;

		public byte[] yuvData;
		public FlyDetectData detectData;
	}

	public static interface TextureModifier
	{
		/**
		 * @param textureInfo 当前纹理的相关信息
		 */
		public void modifyTexture(TextureInfo textureInfo);
	}

	public static interface SurfaceTextureListener
	{
		public void onSurfaceTextureCreated(SurfaceTexture surfaceTexture);

		public void onBeforeSurfaceTextureDestroyed();

	}

	public static final int CAPTURE_ORIENTATION_DISPLAY = 0; // 以显示的方向为准
	public static final int CAPTURE_ORIENTATION_PROCESS = 1; // 以处理后照片的方向为准


	/**
	 * Orientation values are angles in degrees, stepping by 90.
	 */
	public final static int LANDSCAPE = 0;
	public final static int PORTRAIT = 90;
	public final static int INVERSE_LANDSCAPE = 180;
	public final static int INVERSE_PORTRAIT = 270;



	public interface CaptureCallback
	{
		public void onCaptureCompleted(Bitmap bitmap);
	}

	/**
	 * Used by ImageCapture.calculateWatermarkViewport; TOP places the watermark on the upper edge
	 * of the output and BOTTOM at y=0.
	 */
	public static final int WATERMARK_POSITION_LEFT_TOP = 0;
	public static final int WATERMARK_POSITION_RIGHT_TOP = 1;
	public static final int WATERMARK_POSITION_LEFT_BOTTOM = 2;
	public static final int WATERMARK_POSITION_RIGHT_BOTTOM = 3;



	public static interface ContinousCaptureCallback
	{
		public void onCaptureData(byte[] data);
	}
}
