package com.renvozo.library.util.bitmap;

import android.graphics.BitmapFactory;

/**
 * Bitmap helpers of the library.
 */
public class BitmapUtils {

  /**
   * Width and height of the image file at path, read from its header without decoding the pixels;
   * an unreadable file gives an empty array.
   */
  public static int[] getBitmapWidthAndHeightByPath(String path) {
    BitmapFactory.Options options = new BitmapFactory.Options();
    // With bounds only, decodeFile returns null and just fills outWidth and outHeight, so no pixel
    // memory is used.
    options.inJustDecodeBounds = true;
    BitmapFactory.decodeFile(path, options);
    // Both sizes stay -1 when the file can't be read or decoded.
    if (options.outWidth <= 0 || options.outHeight <= 0) {
      return new int[0];
    }
    return new int[] {options.outWidth, options.outHeight};
  }
}
