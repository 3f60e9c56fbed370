/*
 * Trims a time range out of a video by decoding it with MediaCodec onto a GL surface, redrawing
 * each frame with a crop/scale matrix and watermarks, and feeding the result to VideoEncoderCore
 * while compressed audio samples are copied across unchanged. doOpen probes the file's metadata
 * first; doCutVideo then stores the cut settings and calls runTest, which runs extractMpegFrames
 * and doExtract on a worker thread and waits for it. extractMpegFrames sizes the output and fills
 * mMVPMatrix through computeFinalSaveSize, seeks to a key frame, and builds the encoder, surface
 * and decoder. If the hardware path throws, the wrapper repeats the cut with VideoFilterEdit,
 * using the static mediaParam, and relays that editor's progress to this editor's listener. The
 * abort_request and any_working flags are shared between the calling thread, the worker and a
 * watcher thread.
 */
package com.renvozo.media.tools.editor;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.opengl.Matrix;
import android.os.Environment;
import android.util.Log;

import com.renvozo.media.tools.editor.source.AndroidSampleExtractor;
import com.renvozo.media.tools.editor.source.DefaultSampleSource;
import com.renvozo.media.tools.utils.KeyFremePtsExtractor;
import com.renvozo.media.tools.utils.debug.Logger;
import com.renvozo.utils.system.SystemUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;

/**
 * Level 16 covers the MediaCodec buffer and Surface calls used below. Each new instance overwrites
 * the static Context, which the software path later reuses.
 */
@TargetApi(16)
class VideoEditorHardware extends MTMVVideoEditor {

    /**
     * Static, so it holds the Context of the most recently constructed editor. The wrapper reads
     * it when it builds the software editor.
     */
    private static Context mContext = null;
    private static final String TAG = "VideoEditorHardware";
    private static final boolean VERBOSE = false; // lots of logging
    private static final boolean DEBUG_FRAME = false; // save to file and loging
    /**
     * VIDEO_FLAG and AUDIO_FLAG are OR-ed into endFlag for each track found and into stopContral
     * when that track ends. For a file with both tracks, endFlag is 0x03, and input stops once
     * stopContral also reaches 0x03.
     */
    private final int VIDEO_FLAG = 0x02;
    private final int AUDIO_FLAG = 0x01;

    /**
     * Crop rectangle in display (rotated) coordinates, set by doCutVideo. A width and height of
     * zero there means the whole output size.
     */
    private int mClipWidth;
    private int mClipHeight;
    private int mClipX;
    private int mClipY;

    private static final File FILES_DIR = Environment.getExternalStorageDirectory();
    private static final int TRACK_INDEX_VIDEO = 0;
    private static final int TRACK_INDEX_AUDIO = 1;
    /**
     * Default output bitrate, applied in the constructor until a caller sets another.
     */
    private static final int BIT_RATE = 4000000; // 4Mbps
    /**
     * Capacity of each audio SampleHolder buffer in doExtract, 2048 bytes per compressed sample.
     */
    private static final int AUDIO_BUFFER_SIZE = 1024 * 2;

    private String savePath;
    /**
     * Taken from the param when both of its output dimensions are positive; otherwise this is the
     * display size after rotation.
     */
    private int outputSizeWidth;
    private int outputSizeHeight;
    /**
     * Filled by doOpen from the probing editor and returned by the getters below.
     */
    private long videoBitrate = 0L;
    private float averFrameRate = 0.0f;
    private String mInputFileName;
    private int mVideoWidth;
    private int mVideoHeight;
    /**
     * Degrees reported by the probe. The show-size getters swap width and height for 90 and 270.
     */
    private int mVideoRotation = 0;
    /**
     * Same unit as param.mClipEnd, which it clamps in doCutVideo. doExtract treats that end value
     * as seconds.
     */
    private double mVideoDuration;
    /**
     * Both stream durations are compared in doExtract against presentation times in microseconds,
     * to apply the 10% and 90% end-of-stream rules.
     */
    private long mVideoStreamDuration;
    private long mAudioStreamDuration;
    /**
     * abort_request is set by doAbort only while any_working is true. It is read by the extraction
     * loop and by the watcher thread, which run on other threads than the caller.
     */
    private boolean abort_request = false;
    private boolean any_working = false;
    /**
     * Column-major 4x4 matrix, written once per cut by calculateOutputSTMatrix and passed to
     * drawImage for every frame.
     */
    private float[] mMVPMatrix = new float[16];
    /**
     * Static. It becomes true once the software path has run cutVideo, and false after a hardware
     * success. doCutVideo then leaves end and cancel callbacks to the software editor, whose
     * events the wrapper already forwards.
     */
    private static boolean switchSoftTranscode = false;

    /**
     * Runs one hardware cut on its own thread and, on failure, acts as the listener of the
     * software VideoFilterEdit. Each event is re-sent to the hardware editor's listener with the
     * hardware editor as the source.
     */
    private static class VideoEditorHardwareWrapper implements Runnable, MTMVVideoEditorListener {
        private String output_file;
        private double start;
        private double end;
        /**
         * Set only when neither the hardware nor the software path produced output. runTest
         * rethrows it on the caller's thread.
         */
        private Throwable mThrowable;
        private VideoEditorHardware videoEditorHardware;
        /**
         * Created only on the fallback path, then released when it reports end or cancel.
         */
        VideoFilterEdit videoEditer = null;

        private VideoEditorHardwareWrapper(VideoEditorHardware videoEditorHardware) {
            this.videoEditorHardware = videoEditorHardware;
        }

        @Override
        public void run() {
            boolean success = false;
            try {
                // When the inherited hardwareExceptionFlag is set, this throw sends control
                // straight into the software path below, skipping the hardware attempt.
                if (videoEditorHardware.hardwareExceptionFlag) {
                    throw new Throwable("TEST: Hardware to software");
                }
                videoEditorHardware.extractMpegFrames(output_file, start, end);
                // Finishing the stream with an end-of-stream drain happens only for a normal
                // finish. An aborted cut releases the encoder without the final drain.
                if (!videoEditorHardware.abort_request) {
                    videoEditorHardware.videoEncoderCore.drainEncoder(true);
                }
                // Clearing the field keeps the catch block from touching a released encoder. The
                // false flag tells doCutVideo to send its own end or cancel callback.
                videoEditorHardware.videoEncoderCore.release();
                videoEditorHardware.videoEncoderCore = null;
                switchSoftTranscode = false;

            } catch (Throwable e) {
                e.printStackTrace();
                Log.e(TAG, "Hardware encoder fail! Try to encode with FFmpeg!");
                // Errors from this release are only printed, so the software attempt still runs.
                if (videoEditorHardware.videoEncoderCore != null) {
                    try {
                        videoEditorHardware.videoEncoderCore.release();
                    } catch (Throwable releaseError) {
                        releaseError.printStackTrace();
                    }
                    videoEditorHardware.videoEncoderCore = null;
                }
                // An abort skips the software attempt entirely. Success then stays false, so the
                // output file is removed below.
                if (!videoEditorHardware.abort_request) {
                    // mediaParam is the static copy of the param last given to doCutVideo, so the
                    // software editor repeats the cut with the same settings.
                    videoEditer = new VideoFilterEdit(mContext);
                    videoEditer.setListener(this);
                    boolean open = videoEditer.open(videoEditorHardware.mInputFileName);
                    // A one-element array, so that the anonymous thread sees the change made to it
                    // later on this thread.
                    boolean[] breakWhile = {true};
                    // Forwards an abort request to the software editor while it is running
                    Thread exc = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // Polls every 30 ms until an abort is requested, the thread is
                            // interrupted, or breakWhile is cleared.
                            while (!videoEditorHardware.abort_request
                                    && !Thread.interrupted()
                                    && breakWhile[0]) {
                                try {
                                    Thread.sleep(30);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                            // Forwards only a real abort request. An exit caused by breakWhile or
                            // an interrupt leaves the software editor alone.
                            if (videoEditorHardware.abort_request) {
                                try {
                                    videoEditer.abort();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });

                    // The watcher starts only for an opened editor. cutVideo then blocks this
                    // worker thread until the software cut ends.
                    if (open) {
                        exc.start();
                        success = videoEditer.cutVideo(mediaParam);
                        if (!success) Logger.e("VideoEditorAny cut fail! Please check media file format!");
                        // Set whether or not cutVideo succeeded, so doCutVideo does not send a
                        // second end or cancel event.
                        switchSoftTranscode = true;
                    }

                    // breakWhile is cleared before the interrupt because Thread.sleep clears the
                    // interrupt status when it throws. The cleared flag is what ends the watcher's
                    // loop reliably.
                    breakWhile[0] = false;
                    exc.interrupt();
                    if (open)
                        videoEditer.close();
                }
                // Without a successful software cut, a partial output file is deleted and the
                // original hardware error is kept for runTest.
                if (!success) {
                    File file = new File(output_file);
                    if (file.exists()) file.delete();
                    mThrowable = e;
                }
            }
        }

        /**
         * Starts the worker on a thread named "codec test" and joins it, so the caller blocks for
         * the whole cut. A stored failure is rethrown here.
         */
        public static void runTest(VideoEditorHardware videoEditorHardware, String output_file, double start, double end) throws Throwable {
            VideoEditorHardwareWrapper videoEditorHardwareWrapper = new VideoEditorHardwareWrapper(videoEditorHardware);
            videoEditorHardwareWrapper.output_file = output_file;
            videoEditorHardwareWrapper.start = start;
            videoEditorHardwareWrapper.end = end;
            Thread th = new Thread(videoEditorHardwareWrapper, "codec test");
            th.start();
            th.join();
            if (videoEditorHardwareWrapper.mThrowable != null) {
                throw videoEditorHardwareWrapper.mThrowable;
            }
        }

        @Override
        public void videoEditorProgressBegan(MTMVVideoEditor fe) {
            if (videoEditorHardware.getListener() != null) {
                videoEditorHardware.getListener().videoEditorProgressBegan(videoEditorHardware);
            }
        }

        @Override
        public void videoEditorProgressChanged(MTMVVideoEditor fe, double timeMs, double totalTimeMs) {
            if (videoEditorHardware.getListener() != null) {
                // Clamps overshoot, so a report of 10500 of 10000 ms is passed on as 10000 of
                // 10000.
                double t = timeMs > totalTimeMs ? totalTimeMs : timeMs;
                videoEditorHardware.getListener().videoEditorProgressChanged(videoEditorHardware, t, totalTimeMs);
            }
        }

        @Override
        public void videoEditorProgressEnded(MTMVVideoEditor fe) {
            if (videoEditorHardware.getListener() != null) {
                videoEditorHardware.getListener().videoEditorProgressEnded(videoEditorHardware);
            }
            // The software editor is released once it reports the end, because nothing else
            // releases it.
            if(videoEditer !=null){
                videoEditer.release();
            }
        }

        @Override
        public void videoEditorProgressCanceled(MTMVVideoEditor fe) {
            if (videoEditorHardware.getListener() != null) {
                videoEditorHardware.getListener().videoEditorProgressCanceled(videoEditorHardware);
            }
            if(videoEditer !=null){
                videoEditer.release();
            }
        }
    }


    int model;
    int red;
    int green;
    int blue;
    /**
     * Target length of the clip's shorter edge in mode 2, copied from the param in doCutVideo.
     * When the clip's width and height are equal, it is applied to the width.
     */
    private int minEage;
    /**
     * Rebuilt for each cut in doCutVideo. doExtract copies it into an array and releases each
     * watermark after the loop.
     */
    ArrayList<Watermark> watermarks = new ArrayList(2);
    /**
     * Static copy of the last cut param, read by the wrapper's software fallback.
     */
    private static MTMVMediaParam mediaParam = null;

    /**
     * Stores the Context in the static field and sets the 4 Mbps default output bitrate.
     */
    VideoEditorHardware(Context context) {
        mContext = context;
        setVideoOutputBitrate(BIT_RATE);
    }

    @Override
    protected long _getVideoBitrate() {
        return videoBitrate;
    }

    @Override
    protected boolean doOpen(String files) {
        VideoFilterEdit videoFilterEdit = new VideoFilterEdit(mContext);
        boolean open = videoFilterEdit.open(files);
        if (!open) {
            Logger.e("Open file error!");
            return false;
        }
        mVideoRotation = videoFilterEdit.getVideoRotation();
        mVideoWidth = videoFilterEdit.getVideoWidth();
        mVideoHeight = videoFilterEdit.getVideoHeight();
        mVideoDuration = videoFilterEdit.getVideoDuration();
        mVideoStreamDuration = videoFilterEdit.getVideoStreamDuration();
        mAudioStreamDuration = videoFilterEdit.getAudioStreamDuration();
        videoBitrate = videoFilterEdit.getVideoBitrate();
        averFrameRate = videoFilterEdit.getAverFrameRate();
        videoFilterEdit.close();
        videoFilterEdit.release();
        Logger.d("Message : " + mVideoHeight + " : " + mVideoWidth + " : " + mVideoDuration + " " + mVideoRotation);

        if (mVideoHeight == 0 || mVideoWidth == 0 || mVideoDuration == 0) {
            return false;
        }
        mInputFileName = files;
        return true;
    }

    @Override
    protected void doClose() {

    }

    @Override
    protected long doGetVideoStreamDuration() {
        return mVideoStreamDuration;
    }

    @Override
    protected long doGetAudioStreamDuration() {
        return mAudioStreamDuration;
    }

    @Override
    protected int doGetVideoWidth() {
        return mVideoWidth;
    }

    @Override
    protected int doGetVideoHeight() {
        return mVideoHeight;
    }

    @Override
    protected double doGetVideoDuration() {
        return mVideoDuration;
    }

    @Override
    protected int doGetVideoRotation() {
        return mVideoRotation;
    }

    @Override
    protected int doGetShowWidth() {
        // For example, a 1920x1080 stream tagged 90 degrees shows as 1080 wide and 1920 high.
        if (mVideoRotation == 90 || mVideoRotation == 270) {
            return mVideoHeight;
        }
        return mVideoWidth;
    }

    @Override
    protected int doGetShowHeight() {
        if (mVideoRotation == 90 || mVideoRotation == 270) {
            return mVideoWidth;
        }
        return mVideoHeight;
    }

    @Override
    protected String doGetCodecName(int type) {
        return null;
    }

    @Override
    protected void doAbort() {
        if (any_working) {
            abort_request = true;
        }
    }

    @Override
    protected boolean doIsAborted() {
        return !any_working;
    }

    @Override
    protected boolean doCutVideo(MTMVMediaParam param) throws Exception {
        if (null == param) return false;
        mediaParam = param;

        watermarks.clear();
        boolean success = false;
        try {
            // Both output dimensions must be positive to be used. Otherwise the display size is
            // used, for example 1080x1920 for a rotated 1920x1080 stream.
            if (param.outputSizeHeight > 0 && param.outputSizeWidth > 0) {
                this.outputSizeWidth = param.outputSizeWidth;
                this.outputSizeHeight = param.outputSizeHeight;
            } else {
                this.outputSizeWidth = getShowWidth();
                this.outputSizeHeight = getShowHeight();
            }

            // When no clip is given, the clip size is taken from the size chosen just above.
            if (param.mClipWidth == 0 && param.mClipHeight == 0) {
                mClipWidth = this.outputSizeWidth;
                mClipHeight = this.outputSizeHeight;
            } else {
                mClipWidth = param.mClipWidth;
                mClipHeight = param.mClipHeight;
            }

            // The clip origin is copied as given, with no bounds check against the display size.
            mClipX = param.mClipX;
            mClipY = param.mClipY;
            this.savePath = param.outFileName;
            // The began event is sent before any work. The matching end or cancel comes from
            // below, or from the software editor through the wrapper.
            if (getListener() != null) {
                getListener().videoEditorProgressBegan(this);
            }
            // Reset for each cut, so a stale abort from an earlier cut cannot stop this one.
            any_working = true;
            abort_request = false;

            Logger.d("ready to add watermark");

            for (MTMVMediaParam.OriginWatermarkData data : param.originWatermarks) {
                Logger.e("originWatermarks x " + data.x + "y" + data.y);
                Watermark mark = Watermark.CreateWatermark(data.bitmap, data.x, data.y, data.w, data.h, data.rangeStart, data.rangeDuration);
                // videoBegin and videoEnd are static on Watermark, so every watermark shares the
                // clip's range. Each pass of the loop assigns the same values.
                Watermark.videoBegin = param.mClipStart;
                Watermark.videoEnd = param.mClipEnd;

                watermarks.add(mark);
            }

            double end_;
            // An end of zero or one past the file's duration means the file's end. With a duration
            // of 12.0, an end of 0 or 15 gives 12.0, and an end of 8 gives 8.
            if (param.mClipEnd > mVideoDuration || param.mClipEnd == 0) {
                end_ = mVideoDuration;
            } else {
                end_ = param.mClipEnd;
            }

            // The mode selects the sizing rule in computeFinalSaveSize and the scaling in
            // calculateOutputSTMatrix: 1 fits the output, 2 applies minEage, and any other value
            // keeps the output size.
            mode = param.getMode();
            red = param.red;
            green = param.green;
            blue = param.blue;
            minEage = param.getMinEage();

            // Only rates above 1 fps are applied. mHlfFrameDelta is half a frame interval in
            // microseconds: at 15 fps, 1000000 / 15 / 2 gives 33333.
            if (param.getVideoOutputFrameRate() > 1.0f) {
                mOutFrameRate = param.getVideoOutputFrameRate();
                mHlfFrameDelta = (long) (1000000 / mOutFrameRate / 2);
            }

            // Only a positive rotation is applied. computeFinalSaveSize uses it to swap the output
            // aspect for 90 and 270.
            if (param.getVideoOutputRotate() > 0) {
                mOutVideoRotate = param.getVideoOutputRotate();
            }

            // Blocks until the worker finishes. It throws only when both the hardware and software
            // paths failed, including the aborted case.
            VideoEditorHardwareWrapper.runTest(this, this.savePath, param.mClipStart, end_);
            File savefile = new File(savePath);
            success = savefile.exists();

            // Skipped after a software run, because the wrapper has already forwarded that
            // editor's end or cancel event.
            if (!switchSoftTranscode && getListener() != null) {
                if (this.abort_request) {
                    getListener().videoEditorProgressCanceled(this);
                } else {
                    getListener().videoEditorProgressEnded(this);
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            success = false;
        } finally {
            // A failure that was not aborted becomes an exception. An aborted failure falls
            // through to return false.
            if (!success && !abort_request) {
                throw new Exception("Do cut video fail!");
            }
            any_working = false;
        }
        return success;
    }

    @Override
    protected int doReverseVideo(String params, int i) {
        throw new RuntimeException("Hardware video reverse has not been done yet! Try software FFmpeg reverse version");
    }

    @Override
    protected int doReverseVideo(MTMVMediaParam param) {
        throw new RuntimeException("Hardware video reverse has not been done yet! Try software FFmpeg reverse version");
    }

    @Override
    protected int addConcatVideo(String param) {
        throw new RuntimeException("Hardware video Concat not support, Try software FFmpeg concat version");
    }

    @Override
    protected int doconcatVideo(MTMVMediaParam param) {
        throw new RuntimeException("Hardware video Concat not support, Try software FFmpeg concat version");
    }

    @Override
    protected int doGenerateThumb(String videoPath, String imgDirPath, double[] contents, int type) {
        ThumbNail thumbNail = new ThumbNail();
        try {
            thumbNail.videoDecode(videoPath, contents);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    protected int doremuxStripMedia(String inVideo, String outVideo, int streamType) {
        throw new RuntimeException("Hardware video strip not support, Try software FFmpeg Strip version");
    }

    @Override
    protected Bitmap doGetVideoFrame(float timeMs) {
        throw new RuntimeException("Hardware video get video frame not support, Try software FFmpeg get video frame version");
    }

    @Override
    protected float[] doGetConcatSegmentDuration() {
        // Concat is not supported here, so there are no segment durations to report.
        return null;
    }

    @Override
    protected float doGetAverFramerate() {
        return averFrameRate;
    }

    @Override
    protected int doGetStreamNum() {
        // -1 is returned in every case rather than a track count.
        return -1;
    }

    /**
     * Created in extractMpegFrames, drained per frame in doExtract, and finished and released by
     * the wrapper's run.
     */
    VideoEncoderCore videoEncoderCore;

    /**
     * sTime and cTime are in seconds. The method requires doCutVideo to have set the output size,
     * clip and mode first, and it rethrows any setup or decode failure as IllegalStateException.
     */
    private void extractMpegFrames(String savepath, double sTime, double cTime) throws IOException {
        // Index 0 is the video track and index 1 the audio track. -1 means none of that type was
        // found.
        int trackIndexs[] = {-1, -1};
        // Both masks are cleared so that the track bits of a previous cut do not carry over.
        stopContral = 0;
        endFlag = 0;
        // Receives the aligned width, height and viewport value from computeFinalSaveSize.
        int[] saveSize = new int[3];
        SampleHolder sampleHolder = new SampleHolder(0);
        MediaFormatHolder mediaFormatHolder = new MediaFormatHolder();
        // Also writes mMVPMatrix, so the matrix exists before any frame is drawn.
        computeFinalSaveSize(saveSize);

        // Start reading from the key frame at or before the requested start time
        int deseek = 0;
        // With key frames at 0, 2000000 and 4000000 µs, a start of 3.0 s (3000000) falls in
        // [2000000, 4000000) and reads from 2000000. A start of 5.0 s reads from 4000000. A start
        // before the first key frame keeps its own time.
        long[] timeAsUs = KeyFremePtsExtractor.getKeyFremePtsTimeList(mInputFileName);
        long onlyTime = (long) (sTime * 1000000);
        if (timeAsUs != null) {
            if (timeAsUs.length == 1) {// one frame
                deseek = 0;
                onlyTime = timeAsUs[deseek];
            } else if (onlyTime < timeAsUs[timeAsUs.length - 1]) {
                for (int i = 1; i < timeAsUs.length; i++) {
                    if (onlyTime >= timeAsUs[i - 1] && onlyTime < timeAsUs[i]) {
                        onlyTime = timeAsUs[i - 1];
                        break;
                    }
                }

            } else {
                deseek = (timeAsUs.length - 1);
                onlyTime = timeAsUs[deseek];
            }
        }

        // Rejects only the case where both dimensions are zero.
        if (saveSize[0] == 0 && saveSize[1] == 0) {
            throw new IllegalStateException("Output video size is zero.! please check input !!");
        }

        int saveWidth = saveSize[0];
        int saveHeight = saveSize[1];
        int outViewport = saveSize[2];

        DefaultSampleSource mVideoSampleSource = null;
        CodecOutputSurface outputSurfaces = null;
        MediaCodec videoDecoder = null;
        try {
            File inputFile = new File(mInputFileName);
            if (!inputFile.canRead()) {
                throw new FileNotFoundException("Unable to read " + inputFile);
            }

            mVideoSampleSource = new DefaultSampleSource(new AndroidSampleExtractor(mInputFileName, null), 2);
            boolean result = mVideoSampleSource.prepare();
            if (!result) {
                throw new IllegalStateException("Input file sample source prepare fail!");
            }
            int trackCount = mVideoSampleSource.getTrackCount();
            // number of tracks (one video, one audio) still to be found
            int allTrack_flag = 2;
            // Each video or audio track found is enabled at the key-frame time and its bit is
            // added to endFlag. The loop stops once two tracks have been counted.
            for (int i = 0; i < trackCount && allTrack_flag != 0; i++) {
                TrackInfo trackInfo = mVideoSampleSource.getTrackInfo(i);
                if (trackInfo.mimeType.startsWith("video/")) {
                    mVideoSampleSource.enable(i, onlyTime);
                    trackIndexs[0] = i;
                    endFlag |= VIDEO_FLAG;
                    --allTrack_flag;
                } else if (trackInfo.mimeType.startsWith("audio/")) {
                    mVideoSampleSource.enable(i, onlyTime);
                    trackIndexs[1] = i;
                    --allTrack_flag;
                    endFlag |= AUDIO_FLAG;
                    // These audio types throw here. The IllegalStateException sends the wrapper to
                    // the software path.
                    if (trackInfo.mimeType.compareToIgnoreCase("audio/mpeg") == 0
                            || trackInfo.mimeType.compareToIgnoreCase("audio/3gpp") == 0
                            || trackInfo.mimeType.compareToIgnoreCase("audio/amr-wb") == 0) {
                        throw new IllegalStateException("Unknown mime type 'audio/mpeg, 3gpp ,amr-wb Software encode replace Mediacodec!");
                    }
                }
            }

            MediaFormat mediaInputFormat = null;
            MediaFormat audiomediaFormat = null;
            // Reads from the video track until a result fills mediaFormatHolder (the -4 branch) or
            // the read returns -1, which leaves the format null.
            if (trackIndexs[0] >= 0) {
                long timeout = 0;
                while (timeout == 0) {
                    int readResult = mVideoSampleSource.readData(trackIndexs[0], onlyTime, mediaFormatHolder,
                            sampleHolder, false);
                    if (-4 == readResult) {
                        mediaInputFormat = mediaFormatHolder.format;
                    } else if (-1 == readResult) {
                        Log.d(TAG, "video track cannot found");
                        break;
                    }
                    if (mediaInputFormat != null) {
                        timeout = 1;
                    }
                }
            }

            // Same search for the audio format. It stays null when the file has no audio, and the
            // encoder then gets no audio track.
            if (trackIndexs[1] >= 0) {
                long timeout = 0;
                while (timeout == 0) {
                    int readResult = mVideoSampleSource.readData(trackIndexs[1], onlyTime, mediaFormatHolder,
                            sampleHolder, false);
                    if (-4 == readResult) {
                        audiomediaFormat = mediaFormatHolder.format;
                    } else if (-1 == readResult) {
                        Log.d(TAG, "Audio track cannot found");
                        break;
                    }
                    if (audiomediaFormat != null) {
                        timeout = 1;
                    }
                }
            }
            File outputFile = new File(savepath);
            // Any previous output file is removed before the encoder opens a new one at the same
            // path.
            if (outputFile.exists()) outputFile.delete();

            // The requested output rate wins; otherwise the source average is used. The int cast
            // truncates, so 29.97 becomes 29.
            float frameRate = mOutFrameRate > 0 ? mOutFrameRate : averFrameRate;
            videoEncoderCore = new VideoEncoderCore(mContext, saveWidth, saveHeight, (int) getVideoOutputBitrate(), outputFile, outViewport, (int) frameRate, audiomediaFormat);
            Log.e(TAG, "saveWidth " + saveWidth + " saveHeight " + saveHeight + " outbitrate " + getVideoOutputBitrate() + " audioFormat " + audiomediaFormat);

            if (audiomediaFormat != null) {
                videoEncoderCore.addAudioTrack(audiomediaFormat.getFrameworkMediaFormatV16());
            }
            // The decoder renders into this surface's Surface, and doExtract draws from it into
            // the encoder.
            outputSurfaces = new CodecOutputSurface(saveWidth, saveHeight, this);

            // Created from the video format found above, with the output surface as the decoder's
            // render target.
            videoDecoder = MediaCodec.createDecoderByType(mediaInputFormat.mimeType);
            videoDecoder.configure(mediaInputFormat.getFrameworkMediaFormatV16(), outputSurfaces.getSurface(), null, 0);
            videoDecoder.start();
            doExtract(mVideoSampleSource, trackIndexs, videoDecoder,
                    outputSurfaces, sTime, cTime);

        } catch (Exception e) {
            // Any setup or decode error is rethrown as a single IllegalStateException, which the
            // wrapper catches to start the software path.
            e.printStackTrace();
            throw new IllegalStateException("ffCodec start fail!");
        } finally {
            // release decoder, surface and sample source
            if (videoDecoder != null) {
                videoDecoder.stop();
                videoDecoder.release();
            }
            if (outputSurfaces != null) {
                outputSurfaces.release();
            }
            if (mVideoSampleSource != null) {
                // the source is prepared for two consumers and needs one release per consumer
                mVideoSampleSource.release();
                mVideoSampleSource.release();
            }

        }
    }

    /**
    * Rotates matrix around the Z axis for angle degrees.
    *
    * @param matrix
    *            Matrix for rotation.
    * @param angle
    *            Angle in degrees around Z axis.
    * @throws NullPointerException
    *             if <code>matrix</code> is null.
    */
    private void rotateOutPutSTMatrix(final float[] matrix, final int angle) {
        // Rotates about the Z axis (0, 0, 1), turning the frame within its own plane.
        Matrix.rotateM(matrix, 0, angle, 0, 0, 1);
    }

    // mode 1: fit into the output size, mode 2: shorter edge scaled to minEage
    private void calculateOutputSTMatrix(int w, int h, float[] matrix, int videoRotation) {
        // The whole-frame case covers a clip at (0, 0) the size of the display. In mode 1 without
        // rotation, with a save size of 1280x720 and an output of 1280x720, both scale factors are
        // 1 and the matrix stays identity.
        if (mClipY == 0 && mClipX == 0 && mClipWidth == getShowWidth() && mClipHeight == getShowHeight()) {
            int realRotation = videoRotation;
            if (matrix != null) {
                Matrix.setIdentityM(matrix, 0);
                if(mode == 1){
                    // From Lollipop on the rotation counts as 0 here, so no rotation is applied to
                    // the matrix.
                    realRotation = SystemUtils.SDK_VERSION_LOLLIPOP_OR_LATER?0:videoRotation;
                    if (realRotation == 90 || realRotation == 270) {
                        rotateOutPutSTMatrix(matrix, -realRotation);
                        Matrix.scaleM(matrix, 0, h * 1.0f / outputSizeHeight, w * 1.0f / outputSizeWidth, 1);
                    } else {
                        Matrix.scaleM(matrix, 0, w * 1.0f / outputSizeWidth, h * 1.0f / outputSizeHeight, 1);
                    }
                }else if(mode == 2){
                    realRotation = SystemUtils.SDK_VERSION_LOLLIPOP_OR_LATER?0:videoRotation;

                    if (realRotation == 90 || realRotation == 270) {
                        rotateOutPutSTMatrix(matrix, -realRotation);
                        // In mode 2, a side equal to minEage scales by exactly 1, for example 720
                        // / 720.
                        if (h == minEage) {
                            Matrix.scaleM(matrix, 0, h * 1.0f / minEage, h * 1.0f / minEage, 1);
                        } else {
                            Matrix.scaleM(matrix, 0, w * 1.0f / minEage, w * 1.0f / minEage, 1);
                        }
                    } else {
                        if (h == minEage) {
                            Matrix.scaleM(matrix, 0, h * 1.0f / minEage, h * 1.0f / minEage, 1);
                        } else {
                            Matrix.scaleM(matrix, 0, w * 1.0f / minEage, w * 1.0f / minEage, 1);
                        }
                    }
                }

            }

            // Applies the source rotation after the scaling, but only when the rotation counted in
            // this branch is 90 or 270.
            if (realRotation == 90 || realRotation == 270) {
                Matrix.rotateM(matrix, 0, videoRotation, 0, 0, 1);
            }
            return;
        }

        // The crop case requires a non-zero size and a matrix. The blocks below map the clip
        // rectangle into the decoded frame's orientation and then into normalized coordinates.
        if (w != 0 && h != 0 && matrix != null) {
            float vr;
            float bg;
            if (w * 1.0f / h > mClipWidth * 1.0f / mClipHeight) {
                int temp = mClipWidth * h / mClipHeight;
                vr = h / (float) mClipHeight;
                bg = vr;
            } else {
                int temp = mClipHeight * w / mClipWidth;
                // getShowWidth() / mClipWidth and getShowHeight() / mClipHeight are integer
                // divisions, so 1920 / 1000 gives 1.
                bg = w / (float) mClipWidth * (getShowWidth() / mClipWidth);
                vr = temp / (float) mClipHeight * (getShowHeight() / mClipHeight);
            }

            int videoRotate = videoRotation;

            // tx1/ty1: clip origin, tx2/ty2: clip size, in the orientation of the decoded frame
            float tx1 = 0.0f;
            float tx2 = 0.0f;
            float ty1 = 0.0f;
            float ty2 = 0.0f;
            float myViewWidth = 0.0f;
            float myViewHeight = 0.0f;

            // From Lollipop on, the display-space clip is used as it is. On older versions the
            // clip is rotated into the stored frame's axes for 90, 180 and 270.
            if (SystemUtils.SDK_VERSION_LOLLIPOP_OR_LATER) {
                tx1 = mClipX;
                ty1 = mClipY;
                tx2 = mClipWidth;
                ty2 = mClipHeight;

                myViewWidth = getShowWidth();
                myViewHeight = getShowHeight();
            } else if (videoRotate == 90) {
                // For 90 degrees with a 1080x1920 show size, a clip at (100, 200) of size 500x600
                // maps to origin (200, 1080 - 500 - 100 = 480) and size 600x500, inside a
                // 1920x1080 view.
                tx2 = mClipHeight;
                ty2 = mClipWidth;

                tx1 = mClipY;
                ty1 = getShowWidth() - mClipWidth - mClipX;

                myViewWidth = getShowHeight();
                myViewHeight = getShowWidth();
            } else if (videoRotate == 180) {
                tx2 = mClipWidth;
                ty2 = mClipHeight;

                tx1 = getShowWidth() - mClipX - mClipWidth;
                ty1 = getShowHeight() - mClipY - mClipHeight;

                myViewWidth = getShowWidth();
                myViewHeight = getShowHeight();

            } else if (videoRotate == 270) {
                tx2 = mClipHeight;
                ty2 = mClipWidth;

                tx1 = getShowHeight() - mClipHeight - mClipY;
                ty1 = mClipX;

                myViewWidth = getShowHeight();
                myViewHeight = getShowWidth();
            } else {
                tx1 = mClipX;
                ty1 = mClipY;
                tx2 = mClipWidth;
                ty2 = mClipHeight;

                myViewWidth = getShowWidth();
                myViewHeight = getShowHeight();
            }
            int realVideoRotate = SystemUtils.SDK_VERSION_LOLLIPOP_OR_LATER?0:videoRotation;
            if(mode == 1){
                if (realVideoRotate == 90 || realVideoRotate == 270) {
                    Matrix.scaleM(matrix, 0, vr / outputSizeHeight, bg / outputSizeWidth, 1);
                } else {
                    Matrix.scaleM(matrix, 0, bg / outputSizeWidth, vr / outputSizeHeight, 1);
                }
            }else if(mode == 2){
                if (realVideoRotate == 90 || realVideoRotate == 270) {
                    if (h == minEage) {
                        Matrix.scaleM(matrix, 0, vr / minEage, vr / minEage, 1);
                    } else {
                        Matrix.scaleM(matrix, 0, bg / minEage, bg / minEage, 1);
                    }
                } else {
                    if (h == minEage) {
                        Matrix.scaleM(matrix, 0, bg / minEage, bg / minEage, 1);
                    } else {
                        Matrix.scaleM(matrix, 0, vr / minEage, vr / minEage, 1);
                    }
                }

            }else{
                Log.i(TAG,"normal model");
            }

            float left, right, top, bottom;
            // Converts pixels to the -1..1 range, with y flipped. In a 1920x1080 view, a clip from
            // x 480 to 1440 and y 0 to 540 gives left -0.5, right 0.5, top 1 and bottom 0.
            left = tx1 / myViewWidth * 2.0f - 1.0f;
            right = (tx1 + tx2) / myViewWidth * 2.0f - 1.0f;
            top = -(ty1 / myViewHeight * 2.0f - 1.0f);
            bottom = -((ty1 + ty2) / myViewHeight * 2.0f - 1.0f);

            // With those edges, scaleX is 0.5, scaleY is 0.5, transX is 0 and transY is -0.5.
            float scaleX = (right - left) / 2.0f;
            float scaleY = (top - bottom) / 2.0f;
            float transX = -((left + right) / 2.0f);
            float transY = -((top + bottom) / 2.0f);

            // The matrix is reset before the crop transform is built, so only the crop transform
            // is left in it.
            Matrix.setIdentityM(matrix, 0);

            float[] mTmpOutMtx1 = new float[16];
            float[] mTmpOutMtx2 = new float[16];

            Matrix.setIdentityM(mTmpOutMtx1, 0);
            Matrix.setIdentityM(mTmpOutMtx2, 0);
            Matrix.translateM(mTmpOutMtx1, 0, transX, transY, 0);
            Matrix.scaleM(mTmpOutMtx2, 0, 1.0f / scaleX, 1.0f / scaleY, 1);
            // The result is scale(1/scaleX, 1/scaleY) times translate(transX, transY), which moves
            // the clip's center to the origin and stretches the clip to fill -1..1. The corner
            // (0.5, 0) becomes (0.5, -0.5) and then (1, -1).
            Matrix.multiplyMM(matrix, 0, mTmpOutMtx2, 0, mTmpOutMtx1, 0);
        } else {
            // A zero size leaves an identity matrix, so frames are drawn uncropped.
            if (matrix != null) {
                Matrix.setIdentityM(matrix, 0);
            }
        }
    }

    /**
     * Computes the encode size into wh and fills mMVPMatrix along the way. It reads the output
     * size, clip size, mode and minEage set by doCutVideo.
     */
    private void computeFinalSaveSize(int[] wh) {
        // The output aspect is taken with width and height swapped when the output rotation is 90
        // or 270.
        float videoRatio = mOutVideoRotate == 90 || mOutVideoRotate == 270 ? (outputSizeHeight * 1.0f / outputSizeWidth) : (outputSizeWidth * 1.0f / outputSizeHeight);
        float ratio2 = mClipWidth * 1.0f / mClipHeight;
        int saveWidth, saveHeight;
        if(mode == 1){
            // In mode 1, an output of 1280x720 (ratio 1.78) with a 720x720 clip (ratio 1) makes
            // the height limit the size, giving 720x720.
            if (videoRatio > ratio2) {
                saveHeight = outputSizeHeight;
                saveWidth = (int) (saveHeight * ratio2 + 0.5f);
            } else {
                saveWidth = outputSizeWidth;
                saveHeight = (int) (saveWidth / ratio2 + 0.5f);
            }
        }else if(mode == 2){ //the speical size
            // In mode 2, a 1920x1080 clip with minEage 720 gives a height of 720 and a width of
            // 720 / 1080 * 1920 + 0.5, which truncates to 1280.
            if(mClipWidth>mClipHeight){
                saveHeight = minEage;
                saveWidth = (int) (saveHeight*1f/mClipHeight*mClipWidth +0.5f);
            }else{
                saveWidth = minEage;
                saveHeight = (int) (saveWidth*1f/mClipWidth*mClipHeight +0.5f);
            }
        }else{// normal
            saveWidth = outputSizeWidth;
            saveHeight = outputSizeHeight;
        }


        Log.i(TAG, "mVideoRotation " + mVideoRotation);
        // The matrix is computed from the size before alignment, and in mode 1 before the size is
        // reset to the full output.
        calculateOutputSTMatrix(saveWidth, saveHeight, mMVPMatrix, mVideoRotation);

        // Mode 1 encodes at the full output size. The matrix computed above places the clip within
        // that size.
        if(1==this.mode) {
            saveWidth = outputSizeWidth;
            saveHeight = outputSizeHeight;
        }
        // align both dimensions up to a multiple of 16
        int alignValue = (saveWidth + 15) / 16;
        int alignValue2 = (saveHeight + 15) / 16;

        // For example, 1080 becomes (1080 + 15) / 16 * 16 = 1088, and 720 stays 720.
        wh[0] = alignValue * 16;
        wh[1] = alignValue2 * 16;
        // The viewport value is always 0, and it is passed on to VideoEncoderCore unchanged.
        wh[2] = 0;
    }

    /**
     * Bit mask of tracks that reached end of stream. It is compared with endFlag, which holds the
     * bits of the tracks found. Both fields are reset at the start of each extraction.
     */
    private int stopContral = 0;
    private int endFlag = 0;

    void doExtract(DefaultSampleSource extractor, int[] mTrackIndex, MediaCodec decoder,
                   CodecOutputSurface outputSurface,
                   final double sTime, final double cTime) throws IOException {
        final int TIMEOUT_USEC = 0;
        ByteBuffer[] decoderInputBuffers = decoder.getInputBuffers();
        MediaCodec.BufferInfo videoinfo = new MediaCodec.BufferInfo();
        MediaCodec.BufferInfo audioinfo = new MediaCodec.BufferInfo();
        // Holds audio samples read before the encoder reports started. They are written first once
        // it does.
        ArrayList<SampleHolder> cacheDatas = new ArrayList(10);
        boolean isWriteAudio = false;
        // The start time in microseconds, passed as the position for every readData call in the
        // loop.
        long prevoutputPTSUsVideo = (long) (sTime * 1000000);
        boolean outputDone = false;
        boolean inputDone = false;

        Watermark[] marks = new Watermark[watermarks.size()];
        watermarks.toArray(marks);

        SampleHolder holder = new SampleHolder(2);
        holder.replaceBuffer(AUDIO_BUFFER_SIZE);
        SampleHolder sampleHolder = new SampleHolder(0);

        double frameTime = 0.0d;
        double audioTime = 0.0d;
        // Starting the last output time at the start time gives the frame-rate reduction below its
        // first grid point.
        mLastVideoPts = prevoutputPTSUsVideo;
        long decodeTime = 0;
        int inputChunk = -1;
        long presentationTimeUs = 0;
        int videoFrameCount = 0;

        while (!outputDone && !abort_request) {
            int sampleStatus = extractor.readData(mTrackIndex[1], prevoutputPTSUsVideo, null, holder, false);
            // audioTime is only used in the log message before the illegal-file exception.
            if (-3 == sampleStatus) {// audio sample read
                double audioSeconds = holder.timeUs / 1000000.0;
                audioTime = audioSeconds / cTime;
                // Only samples inside the cut range are written. Samples outside it are cleared
                // and dropped.
                if ((audioSeconds >= sTime && audioSeconds <= cTime)) {
                    if (videoEncoderCore.isStarted()) {

                        // Cached samples are written first so that the audio stays in time order.
                        for (SampleHolder holderTemp : cacheDatas) {
                            audioinfo.offset = 0;
                            audioinfo.size = holderTemp.size;
                            audioinfo.flags = holderTemp.flags;
                            audioinfo.presentationTimeUs = holderTemp.timeUs;
                            videoEncoderCore.writeAudio(holderTemp.data, audioinfo);
                        }

                        if (cacheDatas.size() > 0)
                            cacheDatas.clear();

                        audioinfo.offset = 0;
                        audioinfo.size = holder.size;
                        audioinfo.flags = holder.flags;
                        audioinfo.presentationTimeUs = holder.timeUs;
                        videoEncoderCore.writeAudio(holder.data, audioinfo);
                        // The holder is reused for the next read, so its buffer is cleared after
                        // the write.
                        holder.data.clear();
                        isWriteAudio = true;
                    } else {
                        // keep audio until the encoder has started
                        cacheDatas.add(holder);
                        // The cached holder is kept by reference, so reading continues into a
                        // fresh one.
                        holder = new SampleHolder(2);
                        holder.replaceBuffer(AUDIO_BUFFER_SIZE);
                    }
                } else {
                    holder.data.clear();
                }
            } else if (-1 == sampleStatus) {// audio END_OF_STREAM finished read
                stopContral |= AUDIO_FLAG;// 0x01
                Log.e(TAG, "Read Audio end");
                if (stopContral == endFlag) {
                    // If every track has ended while the last written audio time is below 10% of
                    // the audio stream duration, the file counts as illegal. With a 10000000 µs
                    // duration, that limit is 1000000.
                    if (mAudioStreamDuration * 0.1 > audioinfo.presentationTimeUs) {
                        Log.e(TAG, "audio  IllegalStateException, progress v: " + frameTime + " a:" + audioTime);
                        throw new IllegalStateException("Illegal file!");
                    }
                    // Input stops only when all tracks found have ended.
                    inputDone = true;
                }
            }

            // Feed more data to the decoder.
            if (inputChunk < 0 && !inputDone) {
                // The dequeued index is held across passes until a video sample fills it, so a
                // buffer is never lost.
                inputChunk = decoder.dequeueInputBuffer(TIMEOUT_USEC);
                if (inputChunk >= 0) {
                    sampleHolder.data = decoderInputBuffers[inputChunk];
                    sampleHolder.data.clear();
                }
            }

            if (inputChunk >= 0) {

                sampleStatus = extractor.readData(mTrackIndex[0], prevoutputPTSUsVideo, null, sampleHolder, false);
                if (-3 == sampleStatus && !inputDone) {
                    // The read leaves the buffer's position at the end of the sample, so the
                    // position gives the sample size.
                    int chunkSize = sampleHolder.data.position();
                    presentationTimeUs = sampleHolder.timeUs;
                    frameTime = (presentationTimeUs / (cTime * 1000000));

                    decoder.queueInputBuffer(inputChunk, 0, chunkSize, presentationTimeUs, 0 /*flags*/);
                    // Clearing the index makes the next pass dequeue a fresh input buffer.
                    inputChunk = -1;
                } else if (-1 == sampleStatus) {// end_of_stream
                    stopContral |= VIDEO_FLAG;// 0x02
                    // Video end counts as final when all tracks have ended, or when both the last
                    // video and the last audio times are past 90% of their stream durations. For a
                    // 10000000 µs video stream, the video limit is 9000000.
                    if (stopContral == endFlag || ((presentationTimeUs > mVideoStreamDuration * 0.9) &&
                            (audioinfo.presentationTimeUs > mAudioStreamDuration * 0.9))) {
                        Log.e(TAG, "video  stopContral " + (stopContral == endFlag));

                        // The held input buffer is reused to carry the end-of-stream flag, so the
                        // decoder can flush its remaining frames.
                        decoder.queueInputBuffer(inputChunk, 0, 0, 0L, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                        inputDone = true;
                        inputChunk = -1;
                    }
                }
            }


            // Check for output from the decoder.  We want to do this on every loop to avoid
            // the possibility of stalling the pipeline.
            //
            // If we're decoding to a Surface, we'll get notified here as usual but the
            // ByteBuffer references will be null.  The data is sent to Surface instead.
            if (!outputDone) {
                int decoderStatus = decoder.dequeueOutputBuffer(videoinfo /*out*/, TIMEOUT_USEC);

                if (decoderStatus == MediaCodec.INFO_TRY_AGAIN_LATER) {
                    // no output available yet
                } else if (decoderStatus == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                    // not important for us, since we're using Surface

                } else if (decoderStatus == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    // The new format is read and not used, since frames go to the Surface.
                    decoder.getOutputFormat();
                } else if (decoderStatus < 0) {
                    // fail only logs, so the loop keeps running.
                    fail("unexpected result from decoder.dequeueOutputBuffer: " +
                            decoderStatus);
                } else {
                    if ((videoinfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        outputDone = true;
                        // continue goes back to the loop test, which now ends the loop.
                        continue;
                    }
                    int flag = videoinfo.flags;
                    boolean doRender = (videoinfo.size != 0);
                    // Together with the line above, any buffer with a non-negative timestamp is
                    // rendered, even an empty one.
                    if(!doRender && videoinfo.size == 0 && videoinfo.presentationTimeUs >= 0) {
                        doRender = true;
                    }

                    long before_pts = System.nanoTime();

                    // Releasing with render true sends the frame to the output surface, and
                    // awaitNewImage then waits for it to arrive.
                    decoder.releaseOutputBuffer(decoderStatus, doRender);

                    if (doRender) {
                        // This waits for the image and renders it after it arrives.

                        outputSurface.awaitNewImage();

                        double videoTime = videoinfo.presentationTimeUs / 1000000.0;
                        if (videoTime >= sTime && videoTime <= cTime) {
                            // Frame dropping applies only when the target rate is below the source
                            // average. At 30 fps to 15 fps, the step is 66666 µs. From a start of
                            // 0, a frame at 33333 is kept and stamped 66666. A frame at 66666 is
                            // dropped. A frame at 100000 is kept and stamped 133332.
                            if (mOutFrameRate > 0 && mOutFrameRate < averFrameRate) {
                                if (videoinfo.presentationTimeUs <= mLastVideoPts) {
                                    Log.i(TAG, "Drop frame");
                                    videoEncoderCore.drainEncoder(false);
                                    // A dropped frame still drains the encoder, and it skips the
                                    // progress callback.
                                    continue;
                                } else {
                                    mLastVideoPts += mHlfFrameDelta * 2;
                                    videoinfo.presentationTimeUs = mLastVideoPts;
                                }

                            }
                            // The frame is drawn with the crop matrix and the watermarks at its
                            // presentation time. The flag tells drawImage whether the encoder
                            // reports an inverted output.
                            outputSurface.drawImage(videoEncoderCore.getInvert() == 1, videoinfo.presentationTimeUs, mMVPMatrix, marks);
                            // Draining without end of stream after each frame keeps encoded output
                            // flowing, so the encoder never stalls.
                            videoEncoderCore.drainEncoder(false);
                            long after_pts =System.nanoTime();
                            // Accumulates nanoseconds spent on release, render and drain, for each
                            // kept frame.
                            decodeTime += after_pts - before_pts;
                            ++videoFrameCount;
                            if (this.getListener() != null) {
                                // Progress is relative to the range. With sTime 2 and cTime 12, a
                                // frame at 7 s reports 5 of 10.
                                this.getListener().videoEditorProgressChanged(this, videoTime - sTime, cTime - sTime);
                            }

                        } else if (videoTime > cTime) {
                            // The first frame past the end stops the whole loop, including the
                            // audio copying.
                            outputDone = true;
                        }
                    }
                }
            }
        }

        // no audio sample was written: write one placeholder sample
        if (false == isWriteAudio && mTrackIndex[1] >= 0) {
            // The placeholder sample is 325 bytes from the holder's buffer, flagged as a sync
            // sample and stamped at the start time.
            audioinfo.offset = 0;
            audioinfo.size = 325;
            audioinfo.flags = MediaExtractor.SAMPLE_FLAG_SYNC;

            holder.size = 325;
            holder.flags = MediaExtractor.SAMPLE_FLAG_SYNC;
            audioinfo.presentationTimeUs = prevoutputPTSUsVideo;
            videoEncoderCore.writeAudio(holder.data, audioinfo);
            holder.data.clear();

        }

        // Watermarks are released once per extraction, after drawing finishes.
        for (Watermark mark : marks) {
            if (mark != null)
                mark.release();
        }

        // Logs the average per kept frame in microseconds: the nanosecond total divided by the
        // frame count, then by 1000.
        if (videoFrameCount > 0) {
            Log.e(TAG, "Saving " + videoFrameCount + " frames took " +
                    (decodeTime / videoFrameCount / 1000) + " us per frame");
        }

    }

    @Override
    public void release() {
    }

    /**
     * Only logs at debug level and returns, so callers carry on.
     */
    private static void fail(String msg) {
        Log.d(TAG, msg);
    }

    private void assertEquals(String msg, String expected, String actual) {
        if (expected.equals(actual)) {
            Log.e(TAG, msg);
        }
    }

    /**
     * Logs the message only when the two values differ.
     */
    private void assertEquals(String msg, int expected, int actual) {
        if (expected != actual) {
            Log.e(TAG, msg);
        }
    }

    private void assertEquals(String msg, long expected, long actual) {
    }

    private void assertTrue(boolean value) {
    }

}
