/*
 * Performs one clip cut or transcode. Builder collects the input path, a time range in
 * milliseconds, output path, size, bitrate, listener and editor choice. build() picks an editor
 * through VideoEditorFactory, opens the input, fills unset values from the source and packs them
 * into an MTMVMediaParam. process() then runs cutVideo once and closes and releases the editor,
 * clearing the field, so a processor is meant for a single run.
 */
package com.renvozo.media.tools.editor;

import android.content.Context;
import android.util.Log;

public class VideoEditorProcessor {

    private static final String TAG = "VideoEditorProcessor";

    private MTMVVideoEditor mMTMVVideoEditor;
    private MTMVMediaParam mMediaParam;

    /**
     * Unset numeric fields stay 0, which build() treats as "use the source value" for end time,
     * size and bitrate; a negative start is clamped to 0 and the output path is never defaulted.
     */
    public static class Builder {
        private String mInputPath;
        private long mInputStartTimeMs;
        private long mInputEndTimeMs;

        private String mOutputPath;
        private MTMVVideoEditor.MTMVVideoEditorListener mMTMVVideoEditorListener;
        private int mOutputShowWidth;
        private int mOutputShowHeight;
        private boolean mIsHardWareSave;
        private MTMVVideoEditor mMTMVVideoEditor;
        private long mOutputBitrate;
        private Context mContext;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder withInputPath(String inputPath) {
            this.mInputPath = inputPath;
            return this;
        }

        public Builder withStartTime(long startTimeMs) {
            this.mInputStartTimeMs = startTimeMs;
            return this;
        }

        public Builder withEndTime(long endTimeMs) {
            this.mInputEndTimeMs = endTimeMs;
            return this;
        }

        public Builder withIsHardWareSave(boolean isHardWareSave) {
            this.mIsHardWareSave = isHardWareSave;
            return this;
        }

        public Builder withListener(MTMVVideoEditor.MTMVVideoEditorListener mMTMVVideoEditorListener) {
            this.mMTMVVideoEditorListener = mMTMVVideoEditorListener;
            return this;
        }

        public Builder withOutputPath(String outputPath) {
            this.mOutputPath = outputPath;
            return this;
        }

        public Builder withOutputBitrate(long outputBitrate) {
            this.mOutputBitrate = outputBitrate;
            return this;
        }

        public Builder withShowWidth(int outputShowWidth) {
            this.mOutputShowWidth = outputShowWidth;
            return this;
        }

        public Builder withShowHeight(int outputShowHeight) {
            this.mOutputShowHeight = outputShowHeight;
            return this;
        }

        /**
         * Returns null when the input cannot be opened. The size and bitrate defaults are written
         * back into this Builder, so a second build() reuses them and creates another editor.
         */
        public VideoEditorProcessor build() {
            if (mIsHardWareSave) {
                mMTMVVideoEditor = VideoEditorFactory.obtainVideoEditor(mContext);
            }else {
                mMTMVVideoEditor = VideoEditorFactory.obtainFFmpegVideoEditor(mContext);
            }

            Log.d(TAG,  "inputPath:" + mInputPath);
            // The editor must be open before getVideoDuration, getShowWidth, getShowHeight and
            // getVideoOutputBitrate are queried below.
            boolean bOpen = mMTMVVideoEditor.open(mInputPath);
            if (!bOpen) {
                return null;
            }

            MTMVMediaParam mediaParam = new MTMVMediaParam();
            Log.d(TAG,  "mInputStartTimeMs:" + mInputStartTimeMs);
            Log.d(TAG,  "mInputEndTimeMs:" + mInputEndTimeMs);
            Log.d(TAG,  "mOutputShowWidth:" + mOutputShowWidth);
            Log.d(TAG,  "mOutputShowHeight:" + mOutputShowHeight);


            // Milliseconds become seconds through a float division, so 2500 ms becomes 2.5 s.
            double inputStartTimeSec = mInputStartTimeMs / 1000.0F;
            double inputEndTimeSec = mInputEndTimeMs / 1000.0F;
            if(inputStartTimeSec < 0){
                Log.d(TAG,  "mInputStartTimeMs  is less than zero, set to zero");
                inputStartTimeSec = 0;
            }
            // An end of 0 or less, including the unset default, means the clip runs to the end of
            // the source (editor duration in seconds); start is not checked against end.
            if (inputEndTimeSec <= 0) {
                inputEndTimeSec = mMTMVVideoEditor.getVideoDuration();
                Log.d(TAG,  "inputEndTimeSec  is less than zero, set to video value:" + inputEndTimeSec);
            }

            // The clip region is set before the size defaults below are resolved, so unset sizes
            // reach setClipRegion as 0 while the output file gets the source sizes; reordering
            // would change what the clip region receives.
            mediaParam.setClipRegion(0, 0,
                    mOutputShowWidth,
                    mOutputShowHeight,
                    inputStartTimeSec, inputEndTimeSec);

            mMTMVVideoEditor.setListener(mMTMVVideoEditorListener);

            Log.d(TAG,  "outputPath:" + mOutputPath);
            Log.d(TAG,  "outputShowWidth:" + mOutputShowWidth);
            Log.d(TAG,  "outputShowHeight:" + mOutputShowHeight);
            Log.d(TAG,  "outputBitrate:" + mOutputBitrate);

            // For example, an unset width of 0 becomes the source's show width.
            if (mOutputShowWidth <= 0) {
                mOutputShowWidth = mMTMVVideoEditor.getShowWidth();
                Log.d(TAG,  "outputShowWidth  is less than zero, set to " +
                        "the source video value:" + mOutputShowWidth);
            }

            if (mOutputShowHeight <= 0) {
                mOutputShowHeight = mMTMVVideoEditor.getShowHeight();
                Log.d(TAG,  "outputShowHeight is less than zero, set to " +
                        "the source video value:" + mOutputShowHeight);
            }

            // The default comes from getVideoOutputBitrate, not the getVideoBitrate value that
            // MVEditorTool reports.
            if (mOutputBitrate <= 0) {
                mOutputBitrate = mMTMVVideoEditor.getVideoOutputBitrate();
                Log.d(TAG,  "outputBitrate is the default value, set to " +
                        "the source video value:" + mOutputBitrate);
            }

            mediaParam.setOutputfile(mOutputPath, mOutputShowWidth, mOutputShowHeight);
            mediaParam.setVideoOutputBitrate(mOutputBitrate);
            return new VideoEditorProcessor(mMTMVVideoEditor, mediaParam);
        }
    }

    /**
     * The processor takes over the editor, and process() closes and releases it.
     */
    public VideoEditorProcessor(MTMVVideoEditor MVVideoEditor, MTMVMediaParam mediaParam) {
        this.mMTMVVideoEditor = MVVideoEditor;
        this.mMediaParam = mediaParam;
    }

    public MTMVVideoEditor getMTMVVideoEditor() {
        return mMTMVVideoEditor;
    }

    /**
     * Returns cutVideo's result, or false when it throws. The editor is closed and released either
     * way, and the field is cleared only if both calls succeed.
     */
    public boolean process() {
        boolean isCutSuccess = false;
        try {
            isCutSuccess = mMTMVVideoEditor.cutVideo(mMediaParam);
        }catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }finally {
            if (mMTMVVideoEditor != null) {
                try{
                    mMTMVVideoEditor.close();
                    mMTMVVideoEditor.release();
                    mMTMVVideoEditor = null;
                }catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                }
            }
        }
        Log.d(TAG,  "isCutSuccess:" + isCutSuccess);
        return isCutSuccess;
    }
}
