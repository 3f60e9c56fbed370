/*
 * Renders a source texture into a temporary framebuffer with rotation and mirroring applied,
 * optionally blends a watermark into one corner, and reads the pixels back into an ARGB_8888
 * Bitmap. read(Config) first normalizes the angle and swaps width and height for quarter turns,
 * then creates the framebuffer and texture and draws the frame. It points _captureFbo at that
 * framebuffer before drawWaterMark so the watermark lands in the same target, then calls
 * read(int,int,int) and deletes the temporary objects. The caller's Config is changed in place,
 * and the readback buffer is kept between captures. Every call issues GLES20 commands, so a GL
 * context must be current on the calling thread.
 */
package com.renvozo.flycamera;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.util.Log;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ImageCapture
{
	private static String TAG = "FLY_ImageCapture";

	/**
	 * One capture request. read(Config) overwrites degree, width and height in this same object
	 * with the normalized angle and the post-rotation size.
	 */
	static public class Config
	{
		public int fbo;
		public int fboTexture;
		public int width;
		public int height;
		public int degree;
		public boolean mirror;

		public int waterMarkTexture; // 0 if no watermark
		/**
		 * Pixel size of the watermark viewport; the watermark is drawn at this size without
		 * scaling to the frame.
		 */
		public Size waterMarkPixelSize;
		/**
		 * One of the WATERMARK_POSITION_* values from STPlayViewInterface; any other value leaves
		 * the viewport's x and y as a new Viewport holds them.
		 */
		public int waterMarkLocation;
	}

	/**
	 * Readback buffer kept across captures and reallocated only when width*height*4 changes.
	 */
	private ByteBuffer _bitmapBuffer;
	private int _captureFbo;

	private TextureProgram _program;
	/**
	 * Request of the capture in progress; drawWaterMark reads it, so it is only valid during
	 * read(Config).
	 */
	Config _config;

	public ImageCapture(TextureProgram program)
	{
		_program = program;
	}

	/**
	 * Draws the watermark into _captureFbo using premultiplied-alpha blending, then turns blending
	 * off again so later draws are unaffected.
	 */
	private void drawWaterMark()
	{
		// A texture name of zero means no watermark and skips blending entirely.
		if (_config.waterMarkTexture != 0)
		{
			GLES20.glEnable(GLES20.GL_BLEND);
			GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);

			// _config.width and height already hold the rotated size here, so corners refer to the
			// output image, not the source.
			Viewport viewport = calculateWatermarkViewport(_config.waterMarkPixelSize.width, _config.waterMarkPixelSize.height, _config.waterMarkLocation, _config.width, _config.height);
			viewport.glViewport();

			_program.draw(ConstantValues.RECTANGLE_BUF,
					ConstantValues.RECTANGLE_2D_TEX_BUF,
					new int[] { _config.waterMarkTexture},
					GLES20.GL_TEXTURE_2D,
					_captureFbo,
					ConstantValues.IDENTITY_MAT_2x2,
					ConstantValues.IDENTITY_MAT_4x4);

			GLES20.glDisable(GLES20.GL_BLEND);
		}
	}

	public Bitmap read(Config config)
	{
		_config = config;
		// Brings negative angles into 0..359, e.g. -90 becomes 270 and 450 becomes 90; this
		// assumes degree is at least -360.
		_config.degree = (360 + _config.degree) % 360;

		int finalWidth = 0, finalHeight = 0;
		// Any angle other than 0 or 180 swaps the output size, e.g. 1280x720 at 90 degrees becomes
		// 720x1280.
		if (_config.degree != 180 && _config.degree != 0)
		{
			finalWidth = _config.height;
			finalHeight = _config.width;
		}
		else
		{
			finalWidth = _config.width;
			finalHeight = _config.height;
		}

		// Stored back so drawWaterMark positions the watermark against the rotated output size.
		_config.width = finalWidth;
		_config.height = finalHeight;

		int[] tempFBO = new int[1];
		int[] tempFBOTexture = new int[1];

		GLES20.glGenFramebuffers(1, tempFBO, 0);

		GLUtils.create2DTex(tempFBOTexture, finalWidth, finalHeight);

		GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, tempFBO[0]);
		GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, tempFBOTexture[0], 0);

		int status = GLES20.glCheckFramebufferStatus(GLES20.GL_FRAMEBUFFER);
		Bitmap ret;

		// An incomplete framebuffer makes the capture return null.
		if (status != GLES20.GL_FRAMEBUFFER_COMPLETE)
		{
			Log.e(TAG, "frame buffer status:" + status);
			return null;
		}
		else
		{
			float[] mirrorMat = config.mirror ? ConstantValues.XY_MIRROR_MAT_2x2 : ConstantValues.Y_MIRROR_R0_MAT_2x2;
			float[] texCoord;
			// degree / 90 picks the texture matrix: 0, 90, 180 and 270 map to indexes 0 to 3;
			// other angles truncate, e.g. 135 uses index 1.
			texCoord = ConstantValues.TEX_MAT_ROTATE_4x4s[config.degree / 90];

			GLES20.glViewport(0, 0, finalWidth, finalHeight);
			// Blending is off so the frame replaces the new texture's contents instead of mixing
			// with them.
			GLES20.glDisable(GLES20.GL_BLEND);
			_program.draw(ConstantValues.RECTANGLE_BUF,
					ConstantValues.RECTANGLE_2D_TEX_BUF,
					new int[] { config.fboTexture },
					GLES20.GL_TEXTURE_2D,
					tempFBO[0],
					mirrorMat,
					texCoord);

			// Must be assigned before drawWaterMark, which draws into _captureFbo.
			_captureFbo = tempFBO[0];
			drawWaterMark();

			ret = read(tempFBO[0], finalWidth, finalHeight);
		}

		GLES20.glDeleteFramebuffers(1, tempFBO, 0);
		GLES20.glDeleteTextures(1, tempFBOTexture, 0);

		return ret;
	}

	/**
	 * Binds fbo and reads its pixels as RGBA bytes, which matches the byte layout ARGB_8888
	 * bitmaps use in memory; glReadPixels returns rows starting from the bottom, and they are
	 * copied as they come.
	 */
	public Bitmap read(int fbo, int width, int height)
	{
		// Four bytes per pixel, e.g. 720x1280 needs 3,686,400 bytes.
		int size = width * height * 4;

		// transfer texture to the buffer
		if (_bitmapBuffer == null || _bitmapBuffer.capacity() != size)
		{
			_bitmapBuffer = ByteBuffer.allocateDirect(size);
			_bitmapBuffer.order(ByteOrder.LITTLE_ENDIAN);
			((Buffer) _bitmapBuffer).rewind();
		}

		((Buffer) _bitmapBuffer).position(0);
		GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, fbo);
		GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, _bitmapBuffer);

		Bitmap ret = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		ret.copyPixelsFromBuffer(_bitmapBuffer);
		return ret;
	}

	/**
	 * GL viewports start at the bottom-left, so top corners use y = frame height minus watermark
	 * height; a 100x50 watermark at RIGHT_TOP on 720x1280 gets x=620, y=1230.
	 */
	private static Viewport calculateWatermarkViewport(int watermarkWidth, int watermarkHeight, int position, int previewViewWidth, int previewViewHeight)
	{
		Viewport viewport = new Viewport();

		viewport.width = watermarkWidth;
		viewport.height = watermarkHeight;

		switch (position)
		{
			case STPlayViewInterface.WATERMARK_POSITION_LEFT_TOP:
				viewport.x = 0;
				viewport.y = previewViewHeight - watermarkHeight;

				break;
			case STPlayViewInterface.WATERMARK_POSITION_RIGHT_TOP:
				viewport.x = previewViewWidth - watermarkWidth;
				viewport.y = previewViewHeight - watermarkHeight;

				break;
			case STPlayViewInterface.WATERMARK_POSITION_LEFT_BOTTOM:
				viewport.x = 0;
				viewport.y = 0;

				break;
			case STPlayViewInterface.WATERMARK_POSITION_RIGHT_BOTTOM:
				viewport.x = previewViewWidth - watermarkWidth;
				viewport.y = 0;

				break;
			default:

				break;
		}

		return viewport;
	}
}
