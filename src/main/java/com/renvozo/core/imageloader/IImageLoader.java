/*
 * Declares image input and output behind one interface. It loads from a file path or an in-memory
 * byte array into either a NativeBitmap or an Android Bitmap, writes either kind to a path at a
 * given quality and format, and reads an ImageInfo from a file or a buffer. Implementations
 * receive a Context through init.
 */
package com.renvozo.core.imageloader;

import android.content.Context;
import android.graphics.Bitmap;

import com.renvozo.core.types.NativeBitmap;

/**
 * Loads, saves and inspects images.
 */
public interface IImageLoader {
    void init(Context context);

    NativeBitmap loadImageFromFileToNativeBitmap(String filePath, int resizeLength, boolean resizeWithMinSide, boolean untilLengthEquals);

    Bitmap loadImageFromFileToBitmap(String filePath, int resizeLength, boolean resizeWithMinSide, boolean untilLengthEquals);

    NativeBitmap loadImageFromMemoryToNativeBitmap(byte[] buffer, int resizeLength, boolean resizeWithMinSide, boolean untilLengthEquals);

    Bitmap loadImageFromMemoryToBitmap(byte[] buffer, int resizeLength, boolean resizeWithMinSide, boolean untilLengthEquals);

    boolean saveImageToDisk(NativeBitmap bitmap, String savePath, int quality);

    boolean saveImageToDisk(NativeBitmap bitmap, String savePath, int quality, ImageInfo.ImageFormat format);

    boolean saveImageToDisk(Bitmap bitmap, String savePath, int quality, ImageInfo.ImageFormat format);

    ImageInfo readImageInfo(String filePath, boolean ignorePixel);

    ImageInfo readImageInfo(byte[] buffer, boolean ignorePixel);
}
