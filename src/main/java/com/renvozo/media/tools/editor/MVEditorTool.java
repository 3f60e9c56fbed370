/*
 * Static helpers that read frames, scaled thumbnails, durations and stream properties from a video
 * file. The frame, property and duration reads each get an MTMVVideoEditor from
 * VideoEditorFactory, open it on the path, query it, then close and release it in a finally block.
 * Exceptions are logged and become a null or -1 result. Thumbnails use MediaMetadataRetriever
 * under one static lock instead, and pass the decoded frame to getBitmapFittingSize, which uses
 * getScaleValue to pick a fit or fill scale and recycles the source frame.
 */
package com.renvozo.media.tools.editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;

public class MVEditorTool {

    private static final String TAG = "MVEditorTool";

    /**
     * Only getFrameThumbAtPos locks on this object, so at most one retriever exists at a time
     * across all threads using that method.
     */
    private static final Object sGetFrameThumbLockObject = new Object();

    /**
     * False for a null or empty path, or one that does not exist on disk; only the thumbnail path
     * runs this check, while the editor-based methods pass the path straight to open.
     */
    private static boolean checkVideoPathValid(String videoPath) {
        Log.d(TAG, "checkVideoPathValid:" + videoPath);
        return !TextUtils.isEmpty(videoPath) && new File(videoPath).exists();
    }

    public static Bitmap getFirstFrame(Context context , String videoPath) {
        Log.d(TAG, "getFirstFrame:");
        // Seek position 0 goes to getFrameAtPos, so this returns null under the same conditions
        // that method does.
        return getFrameAtPos( context , videoPath , 0f);
    }

    /**
     * Returns null when open reports false or any step throws; the editor is closed and released
     * in the finally block whether or not open succeeded.
     */
    public static Bitmap getFrameAtPos(Context context , String videoPath , float seekPos) {
        Log.d(TAG, "getFirstFrame:" + videoPath + " seekPos:" + seekPos);
        MTMVVideoEditor mtmvVideoEditor = null;
        Bitmap frame = null;
        try {
            // The FFmpeg-backed editor is used here regardless of SDK level, unlike
            // getVideoDuration.
            mtmvVideoEditor = VideoEditorFactory.obtainFFmpegVideoEditor(context);
            boolean state = mtmvVideoEditor.open(videoPath);
            Log.d(TAG, "state:" + state);
            if (state) {
                frame = mtmvVideoEditor.getVideoBitmap(seekPos);
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        } finally {
            // Close runs before release, and a throw from either is only logged, so the caller
            // still gets the frame or null.
            if (mtmvVideoEditor != null) {
                try {
                    mtmvVideoEditor.close();
                    mtmvVideoEditor.release();
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                }
            }
        }
        Log.d(TAG, "frame:" + frame);
        return frame;
    }

    /**
     *
     * 获取视频缩略帧
     * 使用单例锁，同一时间只有一个调用方使用MediaMetadataRetriever
     */
    public static Bitmap getFrameThumbAtPos(String videoPath, long timeAt, float dstWidth , float dstHeight , boolean enableFill) {
        Log.d(TAG, "getFrameThumbAtPos:" + videoPath + " timeAt:" + timeAt + " dstWidth:" + dstWidth + " dstHeight:" + dstHeight );
        // An invalid path returns null before the lock is taken, so such calls never wait behind
        // other threads.
        if (!checkVideoPathValid(videoPath)) {
            Log.e(TAG, "getBitmapFrameAtTimeFromVideo videoPath is null or file not exist!");
            return null;
        }
        //ms to us
        timeAt = timeAt * 1000;
        Bitmap result = null;
        synchronized (sGetFrameThumbLockObject) {
            Log.d(TAG, "getFrameThumbAtPos Get sGetFrameThumbLockObject lock");
            MediaMetadataRetriever metadataRetriever = new MediaMetadataRetriever();
            try {
                metadataRetriever.setDataSource(videoPath);
                // getFrameAtTime takes microseconds (1500 ms became 1,500,000 above);
                // OPTION_CLOSEST_SYNC returns the nearest sync frame, so the image may come from
                // near, not exactly at, the requested time, and temp is null when no frame can be
                // produced.
                Bitmap temp = metadataRetriever.getFrameAtTime(timeAt, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                Log.d(TAG, "getFrameThumbAtPos temp:" + temp);
                // needRecycle is true, so temp is recycled once the resized copy exists; result
                // stays null for a null temp or an out-of-memory failure.
                result = getBitmapFittingSize(temp, dstWidth, dstHeight, enableFill, true);
            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
            } finally {
                // release() declares IOException on newer SDKs
                try {
                    // Release happens inside the synchronized block, so the next waiting caller
                    // starts only after this retriever has been released.
                    metadataRetriever.release();
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                }
            }
        }
        Log.d(TAG, "getFrameThumbAtPos result bitmap:" + result);
        return result;
    }

    /**
     * Returns null when open reports false or an exception is thrown before the holder is created.
     */
    public static VideoPropertyInfo extractVideoPropertyInfo(Context context ,String videoPath) {
        Log.d(TAG, "extractVideoPropertyInfo:" + videoPath);
        MTMVVideoEditor mtmvVideoEditor = null;
        VideoPropertyInfo videoPropertyInfo = null;
        try {
            mtmvVideoEditor = VideoEditorFactory.obtainFFmpegVideoEditor(context);
            boolean isOpen = mtmvVideoEditor.open(videoPath);
            Log.d(TAG, "extractVideoPropertyInfo isOpen:" + isOpen);
            if (isOpen) {
                videoPropertyInfo = new VideoPropertyInfo();
                videoPropertyInfo.setFrameRate(mtmvVideoEditor.getAverFrameRate());
                videoPropertyInfo.setDuration((float) mtmvVideoEditor.getVideoDuration());
                videoPropertyInfo.setAudioStreamDuration(mtmvVideoEditor.getAudioStreamDuration());
                videoPropertyInfo.setVideoStreamDuration(mtmvVideoEditor.getVideoStreamDuration());
                videoPropertyInfo.setShowWidth(mtmvVideoEditor.getShowWidth());
                videoPropertyInfo.setShowHeight(mtmvVideoEditor.getShowHeight());
                videoPropertyInfo.setVideoRotation(mtmvVideoEditor.getVideoRotation());
                videoPropertyInfo.setVideoBitrate(mtmvVideoEditor.getVideoBitrate());
                videoPropertyInfo.setHeight(mtmvVideoEditor.getVideoHeight());
                videoPropertyInfo.setWidth(mtmvVideoEditor.getVideoWidth());
            }
            // The finally block still runs after this return, so the editor is closed and released
            // before the caller gets the info; if a getter throws after the holder was created,
            // the partly filled holder is returned below.
            return videoPropertyInfo;
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }finally {
            if (mtmvVideoEditor != null) {
                try {
                    mtmvVideoEditor.close();
                    mtmvVideoEditor.release();
                }catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                }
            }
        }
        return videoPropertyInfo;
    }

    /**
     * 获取视频时长
     *
     * @param videoPath 视频路径
     * @return 视频时长，毫秒为单位
     */
    public static long getVideoDuration(Context context ,String videoPath) {
        Log.d(TAG, "getVideoDuration path:" + videoPath);
        // -1 is returned when open fails or anything throws.
        long duration = -1;
        MTMVVideoEditor editor = null;
        try {
            // This uses obtainVideoEditor, which gives the hardware editor on SDK 16 and up, and
            // passes the application context rather than the caller's.
            editor = VideoEditorFactory.obtainVideoEditor(context.getApplicationContext());
            if (editor.open(videoPath)) {
                // The editor reports seconds, so 12.5 s becomes 12500 ms; the cast truncates any
                // fraction of a millisecond.
                duration = (long) (editor.getVideoDuration() * 1000f);
                Log.d(TAG, "duration:" + duration);
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        } finally {
            if (editor != null) {
                try {
                    editor.close();
                    editor.release();
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                }
            }
        }
        return duration;
    }

    /**
     * Returns null for a null or recycled input, or when allocation hits OutOfMemoryError. Example
     * (1920x1080 into 480x480): fit gives scale 0.25 and a 480x270 bitmap. Fill gives scale
     * 480/1080, about 0.444, so the width becomes ceil(853.3) = 854 and overflows the 480 box.
     */
    public static Bitmap getBitmapFittingSize(final Bitmap in, final float dstWidth, final float dstHeight, final boolean enableFill, boolean needRecycle) {
        Bitmap result = null;
        if (in != null && !in.isRecycled()) {
            float width = in.getWidth();
            float height = in.getHeight();
            float scale = getScaleValue(dstWidth, dstHeight, width, height, enableFill);
            try {
                // At exactly 1 the result is a mutable ARGB_8888 copy; other scales round each
                // side up with Math.ceil and use bilinear filtering.
                if (scale == 1f) {
                    result = in.copy(Bitmap.Config.ARGB_8888, true);
                } else {
                    result = Bitmap.createScaledBitmap(in, (int) Math.ceil(width * scale), (int) Math.ceil(height * scale), true);
                }
            } catch (OutOfMemoryError e) {
                Log.e(TAG, e.getMessage());
            }
            // The input is recycled even when scaling failed with OutOfMemoryError, so the caller
            // must not use it after asking for recycling.
            if (needRecycle && !in.isRecycled()) {
                in.recycle();
            }
        }
        return result;
    }

    /**
     * 缩放。enableFill的时候，有可能会裁剪图片
     */
    public static float getScaleValue(float dstWidth, float dstHeight, float width, float height, boolean enableFill) {
        // Cross-multiplication compares aspect ratios without division; true means the source is
        // wider than the target. Fit mode then scales by width so the whole image fits, and fill
        // mode does the opposite so the image covers the box. Equal ratios give the same value
        // either way, and a zero source side gives an infinite or NaN scale.
        boolean fillAvaliableRatio = enableFill ? !(width * dstHeight > height * dstWidth) : width * dstHeight > height * dstWidth;
        return fillAvaliableRatio ? dstWidth / width : dstHeight / height;
    }

    /**
     * Mutable holder filled by extractVideoPropertyInfo; every field stays 0 until set, and the
     * values keep the units of the editor getters they were copied from.
     */
    public static class VideoPropertyInfo {
        private int mHeight;
        private int mWidth;
        private int mShowHeight;
        private float mFrameRate;
        private float mDuration;
        private float mAudioStreamDuration;
        private float mVideoStreamDuration;
        private int mShowWidth;
        private int mVideoRotation;
        private long mVideoBitrate;

        public int getHeight() {
            return mHeight;
        }

        public void setHeight(int height) {
            this.mHeight = height;
        }

        public int getWidth() {
            return mWidth;
        }

        public void setWidth(int width) {
            this.mWidth = width;
        }

        public int getShowHeight() {
            return mShowHeight;
        }

        public void setShowHeight(int showHeight) {
            this.mShowHeight = showHeight;
        }


        public float getFrameRate() {
            return mFrameRate;
        }

        public void setFrameRate(float frameRate) {
            this.mFrameRate = frameRate;
        }

        public float getDuration() {
            return mDuration;
        }

        public void setDuration(float duration) {
            this.mDuration = duration;
        }

        public float getAudioStreamDuration() {
            return mAudioStreamDuration;
        }

        public void setAudioStreamDuration(float audioStreamDuration) {
            this.mAudioStreamDuration = audioStreamDuration;
        }

        public float getVideoStreamDuration() {
            return mVideoStreamDuration;
        }

        public void setVideoStreamDuration(float videoStreamDuration) {
            this.mVideoStreamDuration = videoStreamDuration;
        }

        public int getShowWidth() {
            return mShowWidth;
        }

        public void setShowWidth(int showWidth) {
            this.mShowWidth = showWidth;
        }

        public int getVideoRotation() {
            return mVideoRotation;
        }

        public void setVideoRotation(int videoRotation) {
            this.mVideoRotation = videoRotation;
        }

        public long getVideoBitrate() {
            return mVideoBitrate;
        }

        public void setVideoBitrate(long videoBitrate) {
            this.mVideoBitrate = videoBitrate;
        }
    }
}
