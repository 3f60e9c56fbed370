package com.renvozo.makeup.image;

import android.graphics.Bitmap;
import android.graphics.RectF;

import com.renvozo.core.types.NativeBitmap;
import com.renvozo.makeup.render.MakeupSetting;
import com.renvozo.makeup.tool.MakeupDebug;

import java.io.File;
import java.util.ArrayList;

/**
 * Singleton wrapper around one native image engine; every instance method forwards to the native
 * object addressed by mNativeInstance.
 */
public class MtImageControl {
	//日志TAG
	private static final String TAG = "lier";
	//默认的显示图最大尺寸
	public static final int DEFAULT_MAX_SHOWSIZE = 400;	
	//默认的实际原图最大长度
	public static final int DEFAULT_MAX_REALSIZE = 1024;		
	//默认的滤镜透明度进度
	public final static float DEFAULT_FILTER_ALPHA = 1.0f;
	//默认的保存图片质量
	public static final int DEFAULT_SAVE_LEVEL = 100;
	//默认的保存图片缩放系数
	public static final float DEFAULT_SAVE_SCALE = 1.0f;
	//EXIF旋转信息枚举值
	public static final int kExif_Normal 	= 1;
	public static final int kExif_H 		= 2;
	public static final int kExif_180 		= 3;
	public static final int kExif_V 		= 4;
	public static final int kExif_90H 		= 5;
	public static final int kExif_90 		= 6;
	public static final int kExif_90V 		= 7;
	public static final int kExif_270 		= 8;
	/***************************************************/
	/**
	 * 原始图片类型
	 *
	 * @sa MtImageControl::GetShowImage
	 */
	public static final int TYPE_IMAGE_ORIGINAL = 0x0;		
	/**
	 * 美颜后的图片类型
	 * @sa MtImageControl::GetShowImage 
	 */
	public static final int TYPE_IMAGE_BEAUTY = 0x1;		
	/**
	 * 滤镜后的图片类型
	 * @sa MtImageControl::GetShowImage 
	 */
	public static final int TYPE_IMAGE_RESULT = 0x2;
	/**
	 * 无效果
	 * @sa MtImageControl::GetShowImage
	 */
	public static final int EFFECT_NONE = 0x0;		
	/***************************************************/
	private static MtImageControl mImageControl = null;			
	/**
	 * The native engine is created when the single instance is constructed and stays fixed for its
	 * lifetime; nFinalize in finalize() is the only call that passes it back for teardown.
	 */
	public final long mNativeInstance = nCreate();
	private String mTempPath = null;							
	
	/**
	 * Private so that instance() is the only way to obtain an object.
	 */
	private MtImageControl(){
	}
	
	/**
	 * Lazily creates the single instance on first call; later calls return the same object and so
	 * share one native engine and its loaded image.
	 */
	public static MtImageControl instance() {    
		if(mImageControl == null){
			 mImageControl = new MtImageControl();
		}
		return mImageControl;			
	}
	
	/**
	 * 设置图片显示时的最大尺寸
	 * @param maxPixel 最大尺寸像素值
	 * @return
	 */
	public boolean setMaxShowSize(int maxPixel) {
		// Only the display copy is limited; the real image size reported by getWidth()/getHeight()
		// is separate.
		return nSetMaxShowSize(mNativeInstance,maxPixel);
	}
	
	/**
	 * 加载拍照所得的图片数据,并创建原图临时文件
	 * 
	 * @param jpg
	 *            指定要保存的图片
	 * @param rotate
	 *            指定图片需要的旋转方向
	 * @param mirror
	 *            指定图片是否需要Y轴镜像
	 * @param savePath
	 *            指定保存位置
	 * @param rect ,图片裁剪区域
	 * 			Rect中放置的是图片的百分比，而非像素值
	 * @return true if successed JNI ERROR will throw RuntimeException
	 */
	public boolean loadFromCapture(byte[] jpg, int rotate, int width, boolean mirror, String savePath, RectF relativeCutRect,boolean isCutToRatio) {
		// Delegates with isCreateTempOriginalFile set to true.
		return loadFromCapture(jpg, rotate, width, mirror, savePath, relativeCutRect, isCutToRatio, true);
	}
	
	/**
	 * 图片加载
	 * @param jpg
	 *        传入拍照所得的byte数组，可通过文件读取和摄像头直接获得
	 * @param rotate
	 *        传入图片应旋转方式，这是由exif文件的orientation得到
	 * @param width
	 *        传入加载图片的宽度或高度
	 * @param mirror
	 *        传入图片在Y轴是否镜像
	 * @param savePath
	 *        传入原图保存路径的父文件夹路径,该文件夹用于存放生成的临时文件，需要有写权限
	 * @param relativeCutRect
	 * 			传入图片裁剪矩形区域的边界百分比坐标。
	 * 			注意:若是不需要裁剪，则直接传入isCutToRatio为FALSE<br>
	 * 			坐标分布{@link RectF}.Left(0.0F~1.0F),{@link RectF}.Top(0.0F~1.0F),
	 * 			{@link RectF}.Right(0.0F~1.0F),{@link RectF}.Bottom(0.0F~1.0F) <br>
	 * @param isCutToRatio 
	 * 			是否执行裁剪
	 * @param isCreateTempOriginalFile 
	 * 			是否初始化时创建原图
	 * @return
	 * @throws RuntimeException
	 *             JNI ERROR will throw RuntimeException
	 */
	public boolean loadFromCapture(byte[] jpg, int rotate, int width, boolean mirror, String savePath, RectF relativeCutRect,boolean isCutToRatio,boolean isCreateTempOriginalFile) throws RuntimeException {
		// Input checks run before release(), so invalid arguments leave the currently loaded image
		// intact.
		if (jpg == null) {
			throw new RuntimeException("loadFromCapture failed: " + "captureData is null");
		}
		if(width<=0){
			throw new RuntimeException("loadFromCapture failed: " + "dst size can not be zero or a negative number");
		}
		// Any previously loaded image and the temp directory contents are dropped before the new
		// data is decoded; a failed load after this point leaves nothing loaded.
		release();		
		
		// When no cut is requested the array stays all zeros and relativeCutRect is never read, so
		// it may be null in that case.
		float[] rect = new float[4];
		if(isCutToRatio){
			// Passed as fractions in 0..1 of the image size, in left, top, right, bottom order;
			// for example a centred half-size crop is 0.25, 0.25, 0.75, 0.75.
			rect[0] = relativeCutRect.left;
			rect[1] = relativeCutRect.top;
			rect[2] = relativeCutRect.right;
			rect[3] = relativeCutRect.bottom;
		}
		return nLoadJPEGDataWithCut(
				mNativeInstance, jpg, width, rotate, mirror, savePath,rect,isCutToRatio,isCreateTempOriginalFile);
	}
	
	/**
	 * 使用具有Exif信息的jpg原图生成，具有Exif信息的jpg图片
	 * 
	 * @param buffer
	 *            指定要加工处理的jpg原图数据
	 * @param rect
	 *  	            指定裁减的矩形区域,保存区域的百分比坐标
	 * @param orientation
	 *            指定原图中存放的旋转方向信息,取值范围为kExif_Normal, kExif_H, kExif_180, kExif_V
	 *            , kExif_90H, kExif_90, kExif_90V, kExif_270
	 * @param savaPath
	 *            指定保存图片的目标位置
	 * @return true if successed.
	 */
	public boolean saveJPEGWithExif(byte[] buffer, RectF rect,int orientation,String savaPath){
		// Null inputs return false rather than throwing, unlike the load methods.
		if(buffer == null || rect == null || savaPath == null)
			return false;
		// Static-style call that does not touch mNativeInstance, so it works whether or not an
		// image is loaded.
		return nSaveJPEGWithExif(buffer, new float[]{rect.left,rect.top,rect.right,rect.bottom}, orientation, savaPath);
	}
	
	/**
	 * 实现加载一个图像文件
	 * 
	 * @param path 
	 * 		     传入文件路径
	 * @return true if successed. JNI ERROR will throw RuntimeException
	 */
	public boolean loadFromImageFile(String path,int width) throws RuntimeException {
		// Both checks throw before release(), so a bad path keeps the current image loaded.
		if (path == null) {
			throw new RuntimeException("loadFromImageFile faield: " + "image path is null");
		}
		File file = new File(path);
		if(!file.exists()){
			throw new RuntimeException("loadFromImageFile faield: " +"image file is not exist: "+path);
		}
		release();	
		
		return nLoadPictureFile(mNativeInstance, path,width);
	}

	/**
	 * 加载一个图像数据
	 * 
	 * @param bitmap
	 *            传入bitmap图像数据
	 * @return true if successed. JNI ERROR will throw RuntimeException
	 */
	public boolean loadFromImageBitmap(Bitmap bitmap) throws RuntimeException {
		release();					
		// A null bitmap reaches native unchanged after release() has already cleared the previous
		// image.
		return nLoadPictureBitmap(mNativeInstance, bitmap);
	}
	
	/**
	 * 加载一个图像数据
	 * @param nativeBitmap
	 *             传入nativeBitmap格式的图片
	 * @return true if successed. JNI ERROR will throw RuntimeException
	 */
	public boolean loadFromImageNativeBitmap(NativeBitmap nativeBitmap) throws RuntimeException {
		release();			
		// A null NativeBitmap is passed as handle 0.
		return nLoadPictureNativeBitmap(mNativeInstance, nativeBitmap!=null?nativeBitmap.nativeInstance():0);
	}
	
	/**
	 * 保存当前处理已经处理的图片， 保存时不进行缩放
	 * 
	 * @param path
	 *            指定要保存的路径
	 * @return true if successed JNI ERROR will throw RuntimeException
	 */
	public boolean saveCurrentImage(String path) {
		// Saves at full size, full quality, with exif 0 and filter alpha 1.0.
		return saveCurrentImage(path,DEFAULT_SAVE_SCALE,DEFAULT_SAVE_LEVEL,0,DEFAULT_FILTER_ALPHA);
	}
	
	/**
	 * 保存当前已经处理的图片，保存时会进行缩放
	 * @param path 指定要保存的路径
	 * @param maxSize 指定要保存的缩放尺寸
	 * @return true if successed JNI ERROR will throw RuntimeException
	 */
	public boolean saveCurrentImage(String path,int maxSize) {
		return saveCurrentImage(path,maxSize,0);
	}
	
	/**
	 * 保存当前已经处理的图片,保存时会进行缩放并根据指定角度进行旋转
	 * @param path 指定要保存的路径
	 * @param maxSize 指定要保存的缩放尺寸
	 * @param orientation 指定要保存的旋转方向
	 * @return true if successed JNI ERROR will throw RuntimeException
	 */
	public boolean saveCurrentImage(String path,int maxSize, int orientation) {
		// Scale is the ratio of maxSize to the longer real side; for a 4000x3000 image and maxSize
		// 1024 it is 1024/4000 = 0.256. Adding 0.0f forces float division.
		float scale = maxSize/(0.0f+Math.max(nGetRealWidth(mNativeInstance),nGetRealHeight(mNativeInstance)));
		// Capped at 1.0 so saving never enlarges; a 800x600 image with maxSize 1024 gives 1.28,
		// clamped to 1.0.
		scale = scale>DEFAULT_SAVE_SCALE?DEFAULT_SAVE_SCALE:scale;
		return saveCurrentImage(path,scale,DEFAULT_SAVE_LEVEL,orientation,DEFAULT_FILTER_ALPHA);
	}

	/**
	 * 保存当前已经处理的图片,保存时会进行缩放,并根据指定的角度进行旋转,并根据指定的参数进行滤镜的叠加
	 * @param path 指定要保存的路径
	 * @param scale 指定保存缩放的系数
	 * @param quality 指定保存图片的质量系数
	 * @param exif 指定保存图片的旋转角度
	 * @param alpha 指定图片的滤镜叠加度
	 * @return true/false
	 */
	public boolean saveCurrentImage(String path,float scale,int quality, int exif ,float alpha) {
		// The native side takes alpha as a one-element array.
		float[] ac = new float[] {alpha};
		boolean sign = false;
		// A null path is logged and returns false instead of throwing.
		if (path == null) {
			MakeupDebug.e(TAG, "saveCurrentImage failed: " + "save path is null");
		}else{
			sign = nSaveCurrentImage(mNativeInstance, path, scale,quality, exif, ac);
		}
		return sign;
	}
	
	/**
	 * 获取当前处理的图片
	 * @return 当前处理的图片
	 */
	public Bitmap getCurrentImage(float scale,int quality,float alpha) {
		float[] ac = new float[] {alpha};
		return nGetCurrentImage(mNativeInstance,scale,quality,ac);
	}
	
	/**
	 * 根据引擎设定状态，重置所有处理
	 * @return true/false
	 */
	public boolean reset(){
		return nReset(mNativeInstance);
	}
	
	/**
	 * 释放内部对象资源
	 */
	public boolean release() {
		// mTempPath is only ever compared here; when set, its contents are removed but the
		// directory itself is kept, since deleteSelf is false.
		if(mTempPath!=null){
			deleteDirectory(new File(mTempPath), false);
		}
		// Called at the start of every load method, so loading implicitly replaces the previous
		// image.
		return nRelease(mNativeInstance);
	}
	
	/**
	 * 释放原图空间
	 * @return  true/false
	 */
	public boolean releaseOriginal(){
		return nReseWidthOrignal(mNativeInstance);
	}

	/**
	 * 获取内部对象真实的图像宽度
	 * @return 真实图像的宽度
	 */
	public int getWidth() {
		return nGetRealWidth(mNativeInstance);
	}
	
	/**
	 * 获取内部对象真实的图像高度
	 * @return 真实图像的高度
	 */
	public int getHeight(){
		return nGetRealHeight(mNativeInstance);
	}
	
	/**
	 * 获取内部对象用于显示图像的宽度
	 * @return 显示图像的宽度
	 */
	public int getShowWidth() {
		return nGetShowWidth(mNativeInstance);
	}
	/**
	 * 获取内部对象用于显示图像的高度
	 * @return 显示图像的高度
	 */
	public int getShowHeight() {
		return nGetShowHeight(mNativeInstance);
	}
	
	/**
	 * 创建原始图片的显示图案
	 * @return Original image show
	 * @throws OutOfMemoryError
	 */
	public Bitmap getShowImage() throws OutOfMemoryError{
		return getShowImage(TYPE_IMAGE_ORIGINAL);
	}
	
	/**
	 * 获得类型显示图片的句柄
	 * @param type 指定要生存显示图的类型
	 * @return Image show
	 * @throws OutOfMemoryError
	 */
	public Bitmap getShowImage(int type) throws OutOfMemoryError{
		
		return getShowImage(type,DEFAULT_FILTER_ALPHA);
	}
	
	/**
	 * 获得指定类型的显示图片的句柄
	 * @param type 指定要生成显示图的类型
	 * @param alpha 未使用，滤镜添加度固定为1.0
	 * @return
	 * @throws OutOfMemoryError
	 */
	public Bitmap getShowImage(int type, float alpha) throws OutOfMemoryError{
		// Filter alpha is fixed at 1.0 regardless of the alpha argument.
		float[] ac = new float[] {1.0f};
		long currentTimeMillis = System.currentTimeMillis();
		
		// Timed and logged for profiling only; the bitmap is returned as produced.
		Bitmap bitmap = nGetShowImage(mNativeInstance, type, ac);
		
		MakeupDebug.i(TAG, "getShowImage use  " + (System.currentTimeMillis() - currentTimeMillis) + "ms");
		return bitmap;
	}
	
	// alpha 未使用，滤镜添加度固定为1.0
	public Bitmap getImage(int type, float alpha) throws OutOfMemoryError{
		// As in getShowImage, alpha is ignored and 1.0 is sent.
		float[] ac = new float[] {1.0f};
		long currentTimeMillis = System.currentTimeMillis();
		Bitmap bitmap = nGetImage(mNativeInstance, type, ac);
		// Log text reads getShowImage although this times nGetImage.
		MakeupDebug.i(TAG, "getShowImage use  " + (System.currentTimeMillis() - currentTimeMillis) + "ms");
		return bitmap;
	}
	
	/**
	 * 获取当前显示做使用的图片,并填充到参入的Bitmap图像
	 * @param bitmap
	 * @return true/false
	 * @throws RuntimeException
	 */
	public boolean getShowImageFill(Bitmap bitmap) {
		// Uses EFFECT_NONE (0) as the image type, which has the same value as TYPE_IMAGE_ORIGINAL.
		return getShowImageFill(bitmap, MtImageControl.EFFECT_NONE,DEFAULT_FILTER_ALPHA);
	}

	/**
	 * 获取当前显示做使用的图片,并填充到参入Bitmap图像
	 * @param bitmap
	 * @param type
	 * @param alpha 未使用，滤镜添加度固定为1.0
	 * @return true/false
	 * @throws RuntimeException
	 */
	public boolean getShowImageFill(Bitmap bitmap, int type ,float alpha) {
		// Filter alpha is fixed at 1.0 regardless of the alpha argument.
		float[] ac = new float[] {1.0f};
		return nFillShowImage(mNativeInstance, bitmap, type, ac);
	}

	/**
	 * 
	 * 功能:图片重新生成指定宽高尺寸的图片，当传入的srcPath不等与dstPath时，把dstPath文件视为有效结果，并在执行完本函数时交由外界管理
	 * <br>
	 * <br>
	 * 例如： 
	 * <br>
	 * 输入：A.jpg ,输出：B.jpg，B.jpg视为有效结果，在函数调用结束后有外界管理，反之B.jpg视为临时结果，在函数调用结束后B.jpg被删除
	 * <br>
	 * <br>
	 * 当srcPath与dstPath相同时，则执行时忽略该输出结果使用的宽高，只做重新加载srcPath指定数据，效果等同与原图旋转效果
	 * @param srcPath 传入源图片的绝对路径
	 * 				  若源图片的格式只能是jpg格式
	 * 
	 * @param dstPath 传入目标图片的绝对路径
	 * 				  若目标图片的格式只能是jpg格式
	 * @param width  设定宽度
	 * @param height 设定高度
	 * @return true/flase
	 * @throws RuntimeException 路径为空或宽高乘积不大于0时抛出
	 */
	public boolean rescaleImage(String srcPath,String dstPath,int width ,int height){
		// Rejects null paths and any non-positive product of width and height, for example 0 x 500
		// or -1 x 10.
		if(srcPath == null || dstPath == null|| width*height<=0)
			throw new RuntimeException("arguments is invalidate");
		// JPEG quality is fixed at 100 and no loaded engine state is used.
		return nResizeImage(srcPath, dstPath,width,height,100);
	}
	
	//************************************************************************************************************************/
	public static boolean puzzleImage(ArrayList<MtImageNode> imageArray,String saveFilePath, int width, int height, int quality){
		// Collects each node's native handle in list order; the native composite receives them in
		// this order.
		long[] list = new long[imageArray.size()];
		for(int i=0; i < imageArray.size(); i++){
			list[i] = imageArray.get(i).mNativeInstance;
		}
		return nSaveContrastImage(width, height, list, saveFilePath, quality);
	}
	
	
	public static boolean puzzleImageWithBgColor(ArrayList<MtImageNode> imageArray,String saveFilePath, int width, int height, int quality){
		// Same handle collection as puzzleImage, for nodes added with background rectangles and
		// colours.
		long[] list = new long[imageArray.size()];
		for(int i=0; i < imageArray.size(); i++){
			list[i] = imageArray.get(i).mNativeInstance;
		}
		return nSaveContrastImageWithEachBgColor(width, height, list, saveFilePath, quality);
	}
	
	/**
	 * 图片旋转
	 * @param rotate
	 * @return
	 */
	public boolean doRotate(int rotate){
		return nRotate(mNativeInstance, rotate);
	}
	
	/**
	 * 实现图片美颜功能
	 * @param setting 指定要进行美颜操作的参数
	 * @return
	 */
	public boolean doBeauty(MakeupSetting setting,float alpha){
		// A null setting is passed as handle 0.
		return nBeauty(mNativeInstance,setting!=null?setting.mNativeInstance:0, alpha);
	}
	
	/**
	 * 删除文件夹
	 * @param dir
	 * @param deleteSelf
	 * @return
	 */
	public static boolean deleteDirectory(File dir, boolean deleteSelf){
		// Returns false when dir is null or missing. A file is deleted directly; a directory is
		// emptied recursively, children always being deleted themselves.
		if(dir!=null && dir.exists()){
			if(dir.isFile()){
				return dir.delete();
			}else if(dir.isDirectory()){
				File[] files =dir.listFiles();
				if(files!=null && files.length != 0){
					for(File file: files){
						deleteDirectory(file,true);
					}
					// For a non-empty directory the result of deleting it is ignored and true is
					// returned; failures inside the children are also not reported.
					if(deleteSelf){
						dir.delete();
					}
				}else{
					// An empty directory returns the delete result only when deleteSelf is set;
					// otherwise true with nothing removed.
					if(deleteSelf){
						return dir.delete();
					}
				}
			}
		}else{
			return false;
		}
		return true;
	}
	
	@Override
	protected void finalize() throws Throwable {
		// The native engine is freed only when the single instance is garbage collected;
		// super.finalize() runs even if that call throws.
		try {
			MakeupDebug.d(TAG, "java MtImageControl finalize");
			nFinalize(mNativeInstance);
		} finally {
			super.finalize();
		}
	}
	
	/**--------------------------------JNI--------------------------------------------------**/

	/*
	 * JNI ERROR will throw RuntimeException
	 */
	private native static boolean nLoadJPEGDataWithCut(long nativeInstance,
			byte[] data, int w, int rotate,
			boolean mirror, String savePath,float[] rect, boolean isCutToRatio,boolean isCreateTempOriginalFile);
	
	public native boolean nSaveJPEGWithExif(byte[] buffer,float[] rect,int orientation,String savaPath);
	
	private native static boolean nLoadPictureFile(long nativeInstance, String path,int width);
	
	private native static boolean nLoadPictureBitmap(long nativeInstance, Bitmap bitmap);
	
	private native static boolean nLoadPictureNativeBitmap(long nativeInstance, long bitmap);
	
	private native static boolean nSaveCurrentImage(long nativeInstance, String savePath,float scale,int quality,int exif,float[] alpha);
	
	private native static Bitmap nGetCurrentImage(long nativeInstance, float scale,int quality, float[] alpha);
	
	private native static boolean nRelease(long nativeInstance);
	
	private native static boolean nReseWidthOrignal(long nativeInstance);
	
	private native static boolean nSetMaxShowSize(long nativeInstance, int size);

	private native static boolean nReset(long nativeInstance);
	
	private native static int nGetRealWidth(long nativeInstance);

	private native static int nGetRealHeight(long nativeInstance);

	private native static int nGetShowWidth(long nativeInstance);

	private native static int nGetShowHeight(long nativeInstance);

	private native static Bitmap nGetShowImage(long nativeInstance, int imageType, float[] lookupAlpha);
	
	private native static Bitmap nGetImage(long nativeInstance, int imageType, float[] lookupAlpha);

	private native static boolean nFillShowImage(long nativeInstance, Bitmap dst, int imageType, float[] lookupAlpha);
	
	private native static boolean nResizeImage(String srcPath,String dstPath,int width ,int height , int quality);
	
	private native static boolean nSaveContrastImage(int win_width, int win_height, long[] imageArray, String pathfromat, int quality);
	
	private native static boolean nSaveContrastImageWithEachBgColor(int win_width, int win_height, long[] imageArray, String pathfromat, int quality);
	
	private native static long nCreate();
	
	private native static void nFinalize(long nativeInstance);
	
	private native static boolean nRotate(long nativeInstance,int rotate);
	
	private native static boolean nBeauty(long nativeInstance,long settingInstance,float alpha);
	
}
