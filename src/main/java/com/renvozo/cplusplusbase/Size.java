/*
 * Immutable width-and-height pair with value equality and a text form of width, x, height.
 */
package com.renvozo.cplusplusbase;

public final class Size {

	private final int mWidth;
	private final int mHeight;

	public Size(int width, int height) {
		mWidth = width;
		mHeight = height;
	}

	@Override
	public String toString() {
		// Example: width 640, height 480 prints as 640x480.
		return mWidth + "x" + mHeight;
	}

	/**
	 * Two sizes are equal when their widths and heights match; hashCode agrees with this.
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj == null) {
			return false;
		}
		if (this == obj) {
			return true;
		}
		if (obj instanceof Size) {
			Size size = (Size) obj;
			return mWidth == size.mWidth && mHeight == size.mHeight;
		}
		return false;
	}

	@Override
	public int hashCode() {
		// Example: 3x4 hashes to 31*3+4 = 97 while 4x3 gives 31*4+3 = 127, so swapped sizes
		// usually differ.
		return 31 * mWidth + mHeight;
	}


	public int getWidth() {
		return mWidth;
	}


	public int getHeight() {
		return mHeight;
	}
}
