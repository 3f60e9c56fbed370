/*
 * Holds two float arrays that callers set and read back, and writes a Bitmap to a file path in a
 * caller-chosen compression format.
 */
package com.renvozo.makeup.tool;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapData {
	private float[] mPointMask;
	private float[] mFaceResPoint;
	
	public float[] getPointMask() {
		return mPointMask;
	}
	public void setPointMask(float[] pointMask) {
		this.mPointMask = pointMask;
	}
	public float[] getFaceResPoint() {
		return mFaceResPoint;
	}
	public void setFaceResPoint(float[] faceResPoint) {
		this.mFaceResPoint = faceResPoint;
	}
	
	public static boolean saveBitmap2SD(Bitmap bitmap, String fileSavePath, Bitmap.CompressFormat format) {
		File file = new File(fileSavePath);
		// A null or recycled bitmap returns false before anything touches the disk.
		if (bitmap == null || bitmap.isRecycled()) return false;
		try {
			// An existing file is not an error: the stream opened below truncates and overwrites
			// it.
			file.createNewFile();
			FileOutputStream fOut = new FileOutputStream(file);
			bitmap.compress(format, 100, fOut);
			fOut.flush();
			fOut.close();
			return true;
		} catch (IOException e) {
			return false;
		}
	}

}
