/*
 * Wraps a media backend behind a fixed set of public operations. Each operation checks the shared
 * isOpened flag, forwards to an abstract do method that a subclass supplies, and turns exceptions
 * or error codes into a boolean or a zero value. open sets isOpened from doOpen and close clears
 * it after doClose, so a file must be open before queries, cutting, reversing or aborting;
 * concatVideo, remuxStripMedia and generateThumb do not check the flag. Jobs take their settings
 * from an MTMVMediaParam. Stream durations and the average frame rate are cached in fields, so the
 * getters return the last value read once the file is closed.
 */
package com.renvozo.media.tools.editor;

import android.graphics.Bitmap;

import com.renvozo.media.tools.editor.uitls.Assertions;
import com.renvozo.media.tools.utils.debug.Logger;

import java.io.File;
import java.util.ArrayList;

public abstract class MTMVVideoEditor{
	
	private static final String TAG = MTMVVideoEditor.class.getSimpleName();
	/**
	 * Progress callbacks for an editing job; this class stores and returns the listener but never
	 * calls it.
	 */
	public interface MTMVVideoEditorListener{
		void videoEditorProgressBegan(MTMVVideoEditor editor);
		void videoEditorProgressChanged(MTMVVideoEditor editor,double duration,double progress);
		void videoEditorProgressEnded(MTMVVideoEditor editor);
		void videoEditorProgressCanceled(MTMVVideoEditor editor);
	}

	/**
	 * Reverse modes passed to the deprecated reverseVideo(String, int).
	 */
	public static final int REVERSE_NONE = 0;
	public static final int REVERSE_AUDIO_ONLY = 1;
	public static final int REVERSE_VIDEO_ONLY = 2;
	public static final int REVERSE_MEDIA = 3;

	/**
	 * Set by both reverseVideo methods, and true only when the backend returns exactly 0.
	 */
	public boolean isWorkNormal = false;//reverse 播放状态
	public boolean hardwareExceptionFlag = false;

	private float mRealframeRate;
	private float mAverframeRate;

	/**
	 * Last stream durations read while the file was open; the getters return them unchanged when
	 * the file is closed, or 0 if they were never read.
	 */
	private long mVideoStreamDuration,mAudioStreamDuration ;
	static final int VIDEO_EDITER_PROGRESS_BEGAN = 1;
	static final int VIDEO_EDITER_PROGRESS_CHANGED = 2;
	static final int VIDEO_EDITER_PROGRESS_ENDED = 3;
	static final int VIDEO_EDITER_PROGRESS_CANCELED = 4;
	public final int AV_NORMAL 	        = 0;
    public final int AV_SCALE_REGULAR 	= AV_NORMAL + 1;
    public final int AV_SCALE_MAX 	    = AV_SCALE_REGULAR + 1;
    //fps
    protected long mFramePerSecond = 0;        //1秒钟的毫秒本质帧
    protected long mHlfFrameDelta = 0;         //半帧时。
    protected long mLastVideoPts = -1;
    protected float mOutFrameRate = 0;         //最终缩放帧率
	private MTMVVideoEditorListener  listener;
	/**
	 * Shared open state, set from doOpen's result in open and cleared in close; most public
	 * methods check it first.
	 */
	boolean isOpened = false;
	/**
	 * Output bitrate; cutVideo overwrites it from the param only when the param's value is above
	 * 0.
	 */
	private long videoOutputBitrate;
	protected int  mOutVideoRotate = 0;
	public int mode = 0;
	/**
	 * 视频水印支持
	 */
	ArrayList<Watermark> watermarks = new ArrayList<Watermark>(2);

	public MTMVVideoEditor(){
		
	}

	public int getMode() {
		return mode;
	}

	public void setMode(int m) {
		mode = m;
	}

	protected abstract void doClose();

	protected abstract void doAbort();

	public void release() {

	}

	public long getVideoOutputBitrate() {
		return videoOutputBitrate;
	}
	public void setVideoOutputBitrate(int videoOutputBitrate) {
		this.videoOutputBitrate = videoOutputBitrate;
	}
	
	/**
	 * A null name returns before anything changes, but an open file is closed before the existence
	 * check, so opening a missing path still leaves the editor closed.
	 */
	public boolean open(String fileName){
		if(fileName == null){
			return false;
		}
		if(isOpened){
			close();
		}
		if(!new File(fileName).exists()){
			return false;
		}
		// Any Throwable from the backend, not only an exception, counts as a failed open.
		try {
			isOpened = doOpen(fileName);
		} catch (Throwable e) {
			e.printStackTrace();
			isOpened = false;
		}
		
		return isOpened;
	}


	public Bitmap getVideoBitmap(float time){

		// The check only logs; the frame request still goes to the backend when the file is
		// closed.
		if(!isOpened){
			Logger.e(TAG,"Please open file first");
		}

		return doGetVideoFrame(time);
	}
	
	/**
	 * Throws instead of returning a value when the file is closed, unlike the query methods.
	 */
	public void abort() throws Exception {
		if(!isOpened){
			throw new IllegalStateException("Please open file first, then abort");
		} 

		doAbort();
	}
	
	@Deprecated
	public void setGlobalWatermark(Bitmap input,float x,float y,float width,float height){

		// The show range runs from 0 to the duration read now, so the file must be open first; a
		// closed file would give a range of 0 to 0.
		Assertions.checkArgument(isOpened,"Set global watermark must be set after video open success~!");

		Watermark w = Watermark.CreateWatermark(input, x, y, width, height);
		w.setShowRange(0,this.getVideoDuration());
		watermarks.add(w);
	}




	public boolean isAvailable() {

		// The && chain stops at the first false, so a closed editor asks the backend for no size
		// or duration.
		return isOpened && getVideoWidth() >0 && getVideoHeight() > 0 && getVideoDuration() > 0;
	}

	
	protected abstract boolean doIsAborted();
	
	public boolean isAborted(){
		return doIsAborted();
	}
	
	public void close(){
		
		// close throws when nothing is open; open calls it only after checking isOpened, so
		// reopening never reaches this throw.
		if(!isOpened){
			throw new IllegalStateException("Please open file first, then close");
		} 
		
		doClose();
		// If doClose throws, this line is skipped and the editor stays marked open.
		isOpened = false;
	}
	
	public MTMVVideoEditorListener getListener() {
		return listener;
	}

	public void setListener(MTMVVideoEditorListener listener) {
		this.listener = listener;
	}
	
	protected abstract boolean doOpen(String fileName);
	
		
	public int getVideoWidth(){
		
		if(isOpened){
			return doGetVideoWidth();
		}else{
			Logger.e(TAG, "video not opened [getVideoWidth()]");
			return 0;
		}
	}
	
	protected abstract int doGetVideoWidth();
	
	public int getVideoHeight(){
		
		if(isOpened){
			return doGetVideoHeight();
		}else{
			Logger.e(TAG, "video not opened(getVideoHeight)");
			return 0;
		}
	}

	public long getVideoStreamDuration(){
		if (isOpened){
			mVideoStreamDuration = doGetVideoStreamDuration();
		}else {
			Logger.e(TAG, "video not opened(getVideoHeight)");

		}
		return mVideoStreamDuration ;
	}

	protected abstract int doGetVideoHeight();

	protected abstract long doGetVideoStreamDuration();
	protected abstract long doGetAudioStreamDuration();
	protected abstract float doGetAverFramerate();


	public long getAudioStreamDuration(){
		if (isOpened){
			mAudioStreamDuration = doGetAudioStreamDuration();
		}else {
			Logger.e(TAG, "video not opened(getVideoHeight)");

		}
		return mAudioStreamDuration ;
	}


	public float getAverFrameRate(){
		if (isOpened){
			// Same caching as the stream durations: a closed editor returns the last rate read, or
			// 0.0 if none was read.
			mAverframeRate = doGetAverFramerate();

		}else {
			Logger.e(TAG, "video not opened(getVideoHeight)");
		}
		return mAverframeRate;

	}

	public boolean cutVideo(MTMVMediaParam param) {
		if(!isOpened){
			Logger.e(TAG, "video not opened(cutVideo)");
			return false;
		}
		// Bitrate and mode are copied into the editor before the file-name check, so a call that
		// returns false for a null output name has already changed both.
		if(param.videoOutputBitrate>0){
			this.videoOutputBitrate = param.videoOutputBitrate;
		}
		this.setMode(param.getMode());
		if(param.outFileName == null){
		    return false;
		}
		boolean result = false;
		// Backend failures, including any Throwable, become false.
		try {
			result = doCutVideo(param);
		} catch (Throwable e) {
			e.printStackTrace();
			result = false;
		}

		return result;
	}
	
	public double getVideoDuration(){
		
		if(!isOpened){
			Logger.e(TAG, "video not opened");
			return 0;
		}
		
		// Stays 0 if the backend throws, so callers see 0 both for a closed file and for a failed
		// read.
		double duration = 0;
		try {
			duration = doGetVideoDuration();
		} catch (Throwable e) {

			e.printStackTrace();
		}
		
		Logger.d(TAG,"duration "+duration);
		return duration;
	}
	
	public int getVideoRotation(){
		
		if(!isOpened){
			Logger.e(TAG, "video not opened(getVideoRotation)");
			return 0;
		}

		// Falls back to 0 on any backend error, as getVideoDuration does.
		int rotation = 0;
		
		try {
			rotation = doGetVideoRotation();
		} catch (Throwable e) {


			e.printStackTrace();
		}
		return rotation;
	}
	 
	public int getShowWidth(){
		if(isOpened){
			return doGetShowWidth();
		}else{
			Logger.e(TAG,"video not opened(getShowWidth())");
			return 0;
		}
	}

	/**
	 * reverse video 
	 * @param outputFile
	 * @param reverseMode REVERSE_AUDIO_ONLY or REVERSE_VIDEO_ONLY or REVERSE_MEDIA
	 */
	@Deprecated
	public  boolean reverseVideo(String outputFile,int reverseMode){
		if(!isOpened){

			Logger.e(TAG,	"video not opened[reverseVideo]");
			return false;
		}

		 // -1 is kept when the backend throws, so the call returns false and isWorkNormal keeps
		 // its previous value.
		 int result = -1;

		 try {
			Logger.e(TAG,outputFile+"  doReverseVideo "+reverseMode);
			result = doReverseVideo(outputFile,reverseMode);
			// isWorkNormal needs exactly 0, while the return value accepts any result of 0 or
			// more; a result of 2 returns true but sets isWorkNormal to false.
			if (result == 0) {
                isWorkNormal = true;
            } else {
                isWorkNormal = false;
            }
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return  result >= 0 ? true : false;
	}

	public boolean reverseVideo(MTMVMediaParam  param) {
		if(!isOpened){
			Logger.e(TAG,	"video not opened[reverseVideo]");
			return false;
		}

		int result = -1;

		try {
			// Same result handling as the deprecated variant, with the settings taken from the
			// param.
			result = doReverseVideo(param);
			if (result == 0) {
				isWorkNormal = true;
			} else {
				isWorkNormal = false;
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return  result >= 0 ? true : false;
	}

	public int getShowHeight(){
		if(isOpened){
			return doGetShowHeight();
		}else{
			Logger.e(TAG,"video not opened[getShowHeight]");
			return 0;
		}
	}
	
	public int getStreamNums(){
		if(isOpened){
			return doGetStreamNum();
		}else{
			Logger.e(TAG,"Get stream number ,but video not opened");
			return 0;
		}
	}
	
	public String getCodeName(int streamId){
		// null is returned both when the file is closed and when the backend returns null.
		String codeName = null;
		if(isOpened){
			codeName = doGetCodecName(streamId);
		}else{
			Logger.e(TAG,"Get codec name ,but video not opened");
			return codeName;
		}
		return codeName;
	}

	public long getVideoBitrate(){

		// Returns 0 when the file is closed and, unlike the other getters, writes no log.
		if(isOpened){
			return _getVideoBitrate();
		}else{
			return 0 ;
		}
	}
	
	protected abstract boolean doCutVideo(MTMVMediaParam param) throws Exception;
	protected abstract int doGetVideoRotation();
	protected abstract double doGetVideoDuration();
	protected abstract Bitmap doGetVideoFrame(float time);
	protected abstract int doGetShowHeight();
	protected abstract int doGetShowWidth();
	protected abstract int doReverseVideo(String outputPath, int reverseMode);
	protected abstract int doReverseVideo(MTMVMediaParam  param);
	protected abstract int doGetStreamNum();
	protected abstract String doGetCodecName(int streamID);
	protected abstract long  _getVideoBitrate();
	protected abstract float[] doGetConcatSegmentDuration();
	protected abstract int doconcatVideo(MTMVMediaParam param);
	/**
	 * Forwarded to the backend without an open check.
	 */
	public float[] getConcatSegmentDuration(){
		return doGetConcatSegmentDuration();
	}
	/**
	 * No isOpened check here: the param goes straight to the backend, and any result of 0 or more
	 * counts as success.
	 */
	public boolean concatVideo(MTMVMediaParam param) {
		int result = -1;

		try {
			result = doconcatVideo(param);
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return  result >= 0 ? true : false;
	}
	protected abstract int addConcatVideo(String path);

	protected abstract int doremuxStripMedia(String inFile, String outFile,
                                             int type);

	public boolean remuxStripMedia(MTMVMediaParam param){

        int result = -1;
        try {
            // Reads the input, output and strip type that MTMVMediaParam.setMediaStrip sets.
            result = doremuxStripMedia(param.getInfileName(),param.outFileName,param.stripType);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Only exactly 0 counts as success here, stricter than the 0-or-more rule of reverse and
        // concat; a thrown error leaves -1 and returns false.
        return  result == 0 ? true : false;
    }

	protected abstract int doGenerateThumb(String inFile, String outFile,
                                           double[] times, int expectNums);

	public boolean generateThumb(String inFile,String outFile,double [] offset,int expectedNum){
		// Runs with no open check and no try/catch, so backend exceptions reach the caller; any
		// result of 0 or more returns true.
		int result = doGenerateThumb(inFile,outFile,offset,expectedNum);
		return result >= 0?true :false;
	}


}
