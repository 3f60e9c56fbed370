/*
 * Implements the abstract editor operations of MTMVVideoEditor with native methods, so each open,
 * probe, cut, reverse, concat, remux and thumbnail call goes straight into native code. The static
 * block runs when the class is initialized, before any constructor or native method of this class
 * is used. The constructor only stores the context.
 */
package com.renvozo.media.tools.editor;

import android.content.Context;
import android.graphics.Bitmap;

import com.renvozo.flymedia.glx.utils.GlxNativesLoader;

/**
 * The FFmpeg video editor of the native engine: open, probe, cut, reverse, concat, remux and
 * thumbnails all run in native code.
 */
public class VideoFilterEdit extends MTMVVideoEditor {

    static {
        // Runs once, at class initialization, ahead of every native call declared below.
        GlxNativesLoader.load();
    }

    private final Context mContext;

    public VideoFilterEdit(Context context) {
        mContext = context;
    }

    @Override
    protected native void doClose();

    @Override
    protected native void doAbort();

    @Override
    protected native boolean doIsAborted();

    @Override
    protected native boolean doOpen(String fileName);

    @Override
    protected native int doGetVideoWidth();

    @Override
    protected native int doGetVideoHeight();

    @Override
    protected native long doGetVideoStreamDuration();

    @Override
    protected native long doGetAudioStreamDuration();

    @Override
    protected native float doGetAverFramerate();

    @Override
    protected native boolean doCutVideo(MTMVMediaParam param) throws Exception;

    @Override
    protected native int doGetVideoRotation();

    @Override
    protected native double doGetVideoDuration();

    @Override
    protected native Bitmap doGetVideoFrame(float time);

    @Override
    protected native int doGetShowHeight();

    @Override
    protected native int doGetShowWidth();

    /**
     * This overload takes an output path and a mode. The overload after it takes all its settings
     * in one MTMVMediaParam.
     */
    @Override
    protected native int doReverseVideo(String outputPath, int reverseMode);

    @Override
    protected native int doReverseVideo(MTMVMediaParam param);

    @Override
    protected native int doGetStreamNum();

    @Override
    protected native String doGetCodecName(int streamID);

    @Override
    protected native long _getVideoBitrate();

    @Override
    protected native float[] doGetConcatSegmentDuration();

    @Override
    protected native int doconcatVideo(MTMVMediaParam param);

    @Override
    protected native int addConcatVideo(String path);

    @Override
    protected native int doremuxStripMedia(String inFile, String outFile, int type);

    /**
     * The times array and expectNums are passed to native code as given, with no checks made here.
     */
    @Override
    protected native int doGenerateThumb(String inFile, String outFile, double[] times, int expectNums);
}
