/*
 * Collects the settings for one media-editing job and hands them to MTMVVideoEditor when it cuts,
 * reverses, concatenates or strips media. The settings are input and output files, output size,
 * clip region, fill colour, reverse range, bitrate, frame rate, rotation, watermarks, the concat
 * list and the strip type. Setters only store values and log. Most fields are package-private, so
 * the editor reads them directly, while a few have getters. The two output-file setters that
 * validate depend on the current mode: the width/height variant refuses AV_SCALE_MAX and the
 * minimum-edge variant requires it, so setMode should be called first.
 */
package com.renvozo.media.tools.editor;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.renvozo.media.tools.utils.debug.Logger;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class MTMVMediaParam {
    private final String TAG = "VideoSetParm";

    /**
     * Holds one watermark as given to addWatermark: position and size as passed in, the show start
     * and duration, and the bitmap.
     */
    static class OriginWatermarkData {
        float x, y, w, h;
        double rangeStart, rangeDuration;
        Bitmap bitmap;
    }

    private String infileName;
    String outFileName;
    /**
     * Edge length written by the AV_SCALE_MAX variant of setOutputfile or by setMinEage.
     */
    private int minEage;
    int red, green, blue;
    float reverseStart, reverseEnd;
    /**
     * Written only by the width/height variant of setOutputfile; stays 0 until then.
     */
    int     outputSizeWidth = 0;
    int     outputSizeHeight = 0;
    int     reverseMode;
    /**
     * video crop region
     */
    int		mClipWidth = 0;
    int		mClipHeight = 0;
    int		mClipX = 0;
    int      mClipY = 0;
    /**
     * Time range of the clip; start 0 and end Double.MAX_VALUE stay in place until setClipRegion
     * replaces them.
     */
    double          mClipStart = 0;
    double 	mClipEnd = Double.MAX_VALUE;

    /**
     * Mode values count up from 0: AV_NORMAL 0, AV_SCALE_REGULAR 1, AV_SCALE_MAX 2, AV_SCALE_MIN
     * 3. They are instance constants, so reading them needs an object.
     */
    public final int AV_NORMAL 	        = 0;
    public final int AV_SCALE_REGULAR 	= AV_NORMAL + 1;
    public final int AV_SCALE_MAX 	    = AV_SCALE_REGULAR + 1;
    public final int AV_SCALE_MIN 	    = AV_SCALE_MAX + 1;

    /**
     * Strip types for setMediaStrip: MT_STRIP_AUDIO is 0 and MT_STRIP_VIDEO is 1, and stripType
     * starts at audio.
     */
    public final int MT_STRIP_AUDIO 	    = 0;
    public final int MT_STRIP_VIDEO         = MT_STRIP_AUDIO + 1;
    private float outFrameRate = 0.0f;
    private int outVideoRotate = 0;
    /**
     * MTMVVideoEditor.cutVideo copies this into the editor only when it is above 0, so the default
     * 0 keeps the editor's own bitrate.
     */
    long videoOutputBitrate;

    ArrayList<OriginWatermarkData> originWatermarks = new ArrayList<OriginWatermarkData>(2);
    ArrayList<String>   concatVideo = new ArrayList<String>(2);
    public int stripType  = MT_STRIP_AUDIO;

	/**
	 * 当前视频的处理模式，支持4种 \n
	 * 1.AV_NORMAL \n
	 * 2.AV_SCALE_REGULAR \n
	 * 3.AV_SCALE_MAX \n
	 */
	
	public int mode = AV_SCALE_REGULAR;

	/**
	 * 设置输出文件和对应长宽设置
	 * @param fileName 输出文件名
	 * @param width	输出文件宽
	 * @param height 输出文件高
	 */
	public void setOutputfile(String fileName,int width,int height)
	{
	    // A null name is logged and ignored before the mode check, so the call returns quietly
	    // even in AV_SCALE_MAX.
	    if (fileName == null) {
			Logger.e(TAG, "Out file name is null");
			return;
	    }

		// Only AV_SCALE_MAX is refused. The mode is read at call time, so setMode must run before
		// this for the check to see the intended mode; for example AV_SCALE_MIN (3) passes.
		if(this.mode == AV_SCALE_MAX){
			throw new IllegalStateException("Please Check your crop type! This api only work normal in " +
					"AV_NORMAL and AV_SCALE_REGULAR");
		}

	    outFileName 		= fileName;
	    outputSizeHeight 	= height;
	    outputSizeWidth 	= width;
	    Log.v(TAG, "Set out file ["+width + " \u00d7 "+height);
	}
	//****************************reverse video************************
	public void setReverseInterval(float s , float e) {
		// Start and end are stored as given, with no check on their order.
		reverseStart = s;
		reverseEnd = e;
	}

	public String getInfileName() {
		return infileName;
	}

	public void setMediaStrip(String fileName,String outPath,int type){

		// Sets the three fields that MTMVVideoEditor.remuxStripMedia reads. outFileName is shared
		// with setOutputfile, so a later call to either replaces the other's output path.
		infileName = fileName;
		outFileName = outPath;
		stripType = type;
		Log.v(TAG, "Strip type infile "+ infileName + " outfile "+ outPath);
	}

	/**
	 *
	 * @param image 水印位图
	 * @param x	水印在视频中的x轴坐标，[0-1]比例坐标
	 * @param y	水印在视频中的y轴坐标，[0-1]比例坐标
	 * @param w	水印的宽
	 * @param h	水印的高
	 * @param rangeStart  水印的起始显示的时间
	 * @param rangeDuration 水印显示的区间
	 */
    public void addWatermark(InputStream image,float x,float y,float w,float h,double rangeStart,double rangeDuration) {

	    // The record is filled before the null check, so a null stream simply discards it.
	    OriginWatermarkData  data = new OriginWatermarkData();
	    data.x 	                  = x;
	    data.y 	                  = y;
	    data.w 	                  = w;
	    data.h 	                  = h;
	    data.rangeDuration 	          = rangeDuration;
	    data.rangeStart               = rangeStart;

	    if (image == null) {
			Logger.e(TAG, "watermark inputstram not exit");
			return;
	    }

	    // Mark and reset need a stream that supports marking, so any other stream is wrapped in a
	    // BufferedInputStream.
	    if (!image.markSupported()) {
			image = new BufferedInputStream(image);
	    }
	    // A read limit of Integer.MAX_VALUE keeps the mark valid however many bytes the bounds
	    // pass reads.
	    image.mark(Integer.MAX_VALUE);
	    BitmapFactory.Options options = new BitmapFactory.Options();
	    // With inJustDecodeBounds set, decodeStream fills only outWidth and outHeight and builds
	    // no bitmap.
	    options.inJustDecodeBounds = true;
	    BitmapFactory.decodeStream(image, null, options);
	    // A width or height of 0 or less means the header could not be read; the watermark is then
	    // logged and not added.
	    if(options.outWidth <=0 || options.outHeight <= 0){
	    	Logger.e(TAG, "watermark inputstram error "+options.outWidth +" : "+options.outHeight);
	    	return ;
	    }
	    // Cleared so that the second decode, which reuses the same options, builds the actual
	    // bitmap.
	    options.inJustDecodeBounds = false;
	    // The bounds pass consumed the stream, so it must be rewound before the full decode. If
	    // the stream cannot reset, the error is printed and the watermark is dropped.
	    try {
			image.reset();
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}
		data.bitmap = BitmapFactory.decodeStream(image, null, options);
	    originWatermarks.add(data);
	    Log.v(TAG, "Set watermark pos ["+x +" "+ y+"]"+" start: "+rangeStart+" duration " +rangeDuration);
	}

	/**
	 *
	 * @param image 水印位图
	 * @param x	水印在视频中的x轴坐标，[0-1]比例坐标
	 * @param y	水印在视频中的y轴坐标，[0-1]比例坐标
	 * @param w	水印的宽
	 * @param h	水印的高
	 * @param rangeStart  水印的起始显示的时间
	 * @param rangeDuration 水印显示的区间
	 */
	public void  addWatermark(Bitmap image,float x,float y,float w,float h,double rangeStart,double rangeDuration){

	    // Unlike the stream variant, this one makes no null or size check and stores the bitmap
	    // reference as given.
	    OriginWatermarkData  data = new OriginWatermarkData();
	    data.x 	                  = x;
	    data.y 	                  = y;
	    data.w 	                  = w;
	    data.h 	                  = h;
	    data.rangeDuration 	          = rangeDuration;
	    data.rangeStart               = rangeStart;
	    data.bitmap                   = image;
		originWatermarks.add(data);
		Log.v(TAG, "Set watermark pos ["+x +" "+ y+"]"+" start: "+rangeStart+" duration " +rangeDuration);
	}

	public void addConcatVideo(String videoPath) {

		if (videoPath == null) {
			Log.e(TAG, "watermark inputstram not exit");
		}

		// The null check only logs; the path is appended in either case, so the list keeps call
		// order.
		concatVideo.add(videoPath);
	}

	/**
	 * 输出的视频角度
	 * @param rotate
	 */
	public void setVideooutputRotate(int rotate)
	{
	    outVideoRotate = rotate;
	}

	public int getVideoOutputRotate(){
	    return outVideoRotate;
	}
	/**
	 * 设置输出文件
	 * @param fileName 输出文件名
	 */
	public void setOutputfile(String fileName)
	{
	    // Sets only the name, with no null or mode check, and leaves the output size and minEage
	    // as they were.
	    outFileName = fileName;
	}

	/**
	 * 设置video crop 的区域和时间区间
	 * @param x
	 * @param y
	 * @param width
	 * @param height
	 * @param start
	 * @param end
	 */
	public void setClipRegion(int x,int y,int width,int height,double start,double end){
        mClipX 	    = x;
        mClipY      = y;
        mClipWidth  = width;
        mClipHeight = height;
        mClipStart  = start;
        mClipEnd    = end;

        Log.v(TAG, "Set clip region ["+x +"  "+ y+"]"+"width "+width+"Height "+height+
				"Start "+start+"end "+end);
	}

	/**
	 * 输出视频如果有空白区域，此函数可以设置讨厌区域实际的填充色
	 * @param r
	 * @param g
	 * @param b
	 */
	public void setFillColor(int r,int g , int b)
	{
	    red = r;
	    green = g;
	    blue = b;
	    Log.v(TAG, "Set fill rgb: "+red + green + blue);
	}

	public void setVideoOutputBitrate(long mBitrate) {

        this.videoOutputBitrate = mBitrate;
	}

	public void setVideoOutputFrameRate(float frameRate) {

		this.outFrameRate = frameRate;
	}

	public float getVideoOutputFrameRate() {

		return outFrameRate;
	}
    /**
	 * 设置当前视频的处理模式，支持4种 \n
	 * 1.AV_NORMAL \n
	 * 2.AV_SCALE_REGULAR \n
	 * 3.AV_SCALE_MAX \n
	 */
	public void setMode(int m)
	{
	    // Stored without a range check; MTMVVideoEditor.cutVideo copies it into the editor's own
	    // mode.
	    mode = m;
	}

	/**
	 * get video editor mode
	 */

	public int getMode(){
		return mode;
	}

	public void setOutputfile(String fileName, int min)
	{
	    if (fileName == null) {
	    	Logger.e(TAG, "Out file name is null");
			return;
	    }

		// Counterpart of the width/height variant: here only AV_SCALE_MAX is accepted, so mode
		// AV_SCALE_REGULAR (1) throws.
		if(this.mode != AV_SCALE_MAX){
			throw new IllegalStateException("Please Check your crop type! This api only work normal in " +
					"AV_SCALE_MAX");
		}

	    outFileName = fileName;
	    // The min value goes into the same field that setMinEage writes.
	    minEage = min;
	}

	public void setMinEage(int length){
		this.minEage = length;
	}

	public int getMinEage(){

		return minEage;
	}

	/**
	 * Stores the value as given; nothing here checks it against a range.
	 */
	public void setReverseMode(int aVRERVERSE_NONE) {
		reverseMode = aVRERVERSE_NONE;
		
	}

	
}
