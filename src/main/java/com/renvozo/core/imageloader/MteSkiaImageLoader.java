/*
 * Implements IImageLoader on top of a native codec library. Files or byte buffers are decoded into
 * NativeBitmap objects, which are downscaled in Java when resizeWithMinSide is false. The Bitmap
 * variants reuse the NativeBitmap variants, then recycle the intermediate object. Images can be
 * encoded to disk, and header information can be read into an ImageInfo. init hands the context
 * and its AssetManager to native code, and the static initializer loads mttypes and then
 * android-skia.
 */
package com.renvozo.core.imageloader;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;

import com.getkeepsafe.relinker.ReLinker;
import com.renvozo.core.MteApplication;
import com.renvozo.core.types.NDebug;
import com.renvozo.core.types.NativeBitmap;

public class MteSkiaImageLoader implements IImageLoader {
	
	static {
		// Both loads share one try block, so if mttypes fails android-skia is not attempted. The
		// error is only printed and class initialization continues; native methods then throw
		// UnsatisfiedLinkError when called.
		if (MteApplication.getInstance().getContext() != null) {
			try {
				ReLinker.loadLibrary(MteApplication.getInstance().getContext(), "mttypes");
				ReLinker.loadLibrary(MteApplication.getInstance().getContext(), "android-skia");
			} catch (Throwable e) {
				e.printStackTrace();
			}
		} else {
			try {
				System.loadLibrary("mttypes");
				System.loadLibrary("android-skia");
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
	}
	
	protected static native boolean NDKInit(Context context, AssetManager mgr);
	
	private static native boolean decodeImageFromFile(long nativeBitmap, String filePath, int resizeLength, boolean resizeWithMinSide, boolean untilLengthEquals);
	
	private static native boolean decodeImageFromMemory(long nativeBitmap, byte[] image, int resizeLength, boolean resizeWithMinSide, boolean untilLengthEquals);
	
	private static native boolean encodeNativeBitmapToFile(long nativeBitmap, String savePath, int quality, int nativeFormat);

	private static native boolean  encodeBitmapToFile(Bitmap pBitmap, String savePath, int quality, int nativeFormat);
	
	private static native int[] readImageInfoFromFile(String filePath, boolean ignorePixel);
	
	private static native int[] readImageInfoFromMemory(byte[] image,boolean ignorePixel);
	
	/**
	 * Returns false for a null context, a null AssetManager, or any Throwable from the native
	 * call. init ignores this result.
	 */
	private static boolean ndkInit(Context context) {
		if (context != null) {
			AssetManager manager = context.getAssets();
			if (manager != null) {
				try {
					return NDKInit(context, manager);
				} catch (Throwable e) {
					e.printStackTrace();
				}
			}
		}

		return false;
	}

	@Override
	public void init(Context context) {
		ndkInit(context);
	}


	// 最长边超过 resizeLength 时按比例缩小到 resizeLength
	private NativeBitmap resizeNativeBitmap(NativeBitmap ret, int resizeLength, boolean recycleSource) {
		
		// Scaling happens only when resizeLength is positive and the longest side exceeds it.
		// Example: 4000x3000 with a limit of 1000 gives 1000 x (3000*1000/4000) = 1000x750. For
		// 3000x4000 it gives (3000/4000*1000) x 1000 = 750x1000. A square image takes the second
		// branch.
		if (Math.max(ret.getWidth(), ret.getHeight()) > resizeLength && resizeLength > 0) {
			
			NativeBitmap src = ret;
			ret = ret.getWidth() > ret.getHeight()
					? ret.scale(resizeLength, (int)(ret.getHeight() * resizeLength * 1.0f / ret.getWidth()))
					: ret.scale((int)(ret.getWidth() * 1.0f / ret.getHeight() * resizeLength), resizeLength);

			// scale produces a new bitmap, so the source can be recycled here. If no scaling was
			// needed, the original is returned untouched.
			if (recycleSource) {
				src.recycle();
			}
		}

		return ret;
	}
	
	
	@Override
	public NativeBitmap loadImageFromFileToNativeBitmap(String filePath, int resizeLength, boolean resizeWithMinSide, boolean untilLengthEquals) {
		
		if (filePath != null) {
			NativeBitmap ret = NativeBitmap.createBitmap();
			System.currentTimeMillis();
			decodeImageFromFile(ret.nativeInstance(), filePath, resizeLength, resizeWithMinSide, untilLengthEquals);
			// When resizeWithMinSide is true, the Java downscale is skipped and the size depends
			// only on the arguments already passed to the native decoder.
			ret = resizeWithMinSide ? ret : resizeNativeBitmap(ret, resizeLength, true);
			return ret;
		}

		return null;
	}
	
	
	@Override
	public Bitmap loadImageFromFileToBitmap(String filePath, int resizeLength, boolean resizeWithMinSide, boolean untilLengthEquals) {
		if (filePath != null) {
			
			NativeBitmap nativeBitmap = this.loadImageFromFileToNativeBitmap(filePath, resizeLength, resizeWithMinSide, untilLengthEquals);
			
			if (nativeBitmap != null) {
				// The NativeBitmap is recycled right after conversion, so only the Bitmap leaves
				// this method.
				Bitmap bitmap = nativeBitmap.getImage();
				nativeBitmap.recycle();
				return bitmap;
			}
			
		}

		return null;
	}

	/**
	 * 从内存中读取图片
	 * @param resizeLength
	 *            输出的图片尺寸,小于这个尺寸无操作
	 */
	@Override
	public NativeBitmap loadImageFromMemoryToNativeBitmap(byte[] buffer, int resizeLength, boolean resizeWithMinSide, boolean untilLengthEquals) {
		
		if (buffer != null) {
			NativeBitmap ret = NativeBitmap.createBitmap();
			System.currentTimeMillis();
			decodeImageFromMemory(ret.nativeInstance(), buffer, resizeLength, resizeWithMinSide, untilLengthEquals);
			// Same rule as for files: the Java downscale runs only when resizeWithMinSide is
			// false, and it recycles the unscaled bitmap.
			ret = resizeWithMinSide ? ret : resizeNativeBitmap(ret, resizeLength, true);
			return ret;
		}

		return null;
	}
	
	
	@Override
	public Bitmap loadImageFromMemoryToBitmap(byte[] buffer, int resizeLength, boolean resizeWithMinSide, boolean untilLengthEquals) {
		if (buffer != null) {
			
			NativeBitmap nativeBitmap = this.loadImageFromMemoryToNativeBitmap(buffer, resizeLength, resizeWithMinSide, untilLengthEquals);
			
			if (nativeBitmap != null) {
				Bitmap bitmap = nativeBitmap.getImage();
				nativeBitmap.recycle();
				return bitmap;
			}
			
		}

		return null;
	}

	@Override
	public boolean saveImageToDisk(NativeBitmap bitmap, String savePath, int quality) {
		// JPEG is the default format when none is given.
		return this.saveImageToDisk(bitmap, savePath, quality, ImageInfo.ImageFormat.JPEG);
	}

	@Override
	public boolean saveImageToDisk(NativeBitmap bitmap, String savePath, int quality, ImageInfo.ImageFormat format) {
		boolean bRet = false;
		if ( bitmap != null ) {
			long startTime = System.currentTimeMillis();
			// The enum's nativeInt value selects the encoder. The elapsed time, path and size are
			// logged after each save.
			bRet = encodeNativeBitmapToFile(bitmap.nativeInstance(), savePath, quality, format.nativeInt);
			long mills = System.currentTimeMillis() - startTime;
			NDebug.i("lier", "MteSkiaImageLoader saveImageToDisk [" + savePath + "] [" + bitmap.getWidth() + "," + bitmap.getHeight() + "] use " + mills + " ms" );
		}
		return bRet;
	}

	@Override
	public boolean saveImageToDisk(Bitmap bitmap, String savePath, int quality, ImageInfo.ImageFormat format) {
		if (bitmap != null) {
			System.currentTimeMillis();
			// Encodes an Android Bitmap directly, without converting it to a NativeBitmap first.
			return encodeBitmapToFile( bitmap, savePath, quality, format.nativeInt);
		} else {
			return false;
		}
	}

	/**
	 * 读取图片的元信息，包括格式，exif，宽和高
	 */
	@Override
	public ImageInfo readImageInfo(String filePath, boolean ignorePixel) {

		ImageInfo imageInfo = null;

		if (filePath != null) {
			try {
				// The native result is laid out as format ordinal, width, height, exif ordinal.
				// The ordinals index the enums' values(). Any Throwable, including an out-of-range
				// ordinal, is swallowed and null is returned.
				int[] result = readImageInfoFromFile(filePath,ignorePixel);

				if (result != null) {
					ImageInfo info = new ImageInfo();
					info.setImageFormat(ImageInfo.ImageFormat.values()[result[0]]);
					info.setWidth(result[1]);
					info.setHeight(result[2]);
					info.setExif(ImageInfo.ImageExif.values()[result[3]]);
					imageInfo = info;
				}
			} catch (Throwable e) {
			}
		}

		return imageInfo;
	}

	@Override
	public ImageInfo readImageInfo(byte[] buffer, boolean ignorePixel) {
		ImageInfo imageInfo = null;

		if (buffer != null) {
			try {
				// Uses the same four-element layout and the same error handling as the file
				// variant, with the image bytes read from memory.
				int[] result = readImageInfoFromMemory(buffer,ignorePixel);

				if (result != null) {
					ImageInfo info = new ImageInfo();
					info.setImageFormat(ImageInfo.ImageFormat.values()[result[0]]);
					info.setWidth(result[1]);
					info.setHeight(result[2]);
					info.setExif(ImageInfo.ImageExif.values()[result[3]]);
					imageInfo = info;
				}
			} catch (Throwable e) {
			}
		}

		return imageInfo;
	}
}
