/*
 * Configures and drives a native H.264 movie recorder. The constructor probes the device's
 * MediaCodec encoders for a bitrate mode and a YUV 420 color format, then passes both to native
 * init together with the output settings. Every later call forwards the handle that init returns.
 * Native code reports progress, completion and failure through the private @Keep callbacks, which
 * reach the optional listener. dispose frees the handle once and zeroes it.
 */
package com.renvozo.gpuimagex;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.os.Build;
import android.support.annotation.Keep;
import android.support.annotation.WorkerThread;

public class GPUImageMovieWriter implements GPUImageInput {

    /********************MovieWriter事件回调*************************/
    public interface MovieWriterListener {

        /**
         * 录制进度
         *
         * @param atTime 录制进度（已录制时间）
         */
        @WorkerThread
        void onMovieWriterRecordingAtTime(GPUImageMovieWriter movieWriter, double atTime);

        /**
         * 录制完成
         */
        void onMovieWriterRecodingCompleted(GPUImageMovieWriter movieWriter);

        /**
         * 录制失败
         */
        void onMovieWriterRecodingFailed(GPUImageMovieWriter movieWriter, int error);
    }

    /**
     * Optional; while it is null, every native callback is dropped.
     */
    private MovieWriterListener mListener = null;
    /**
     * Native writer handle from init; it is 0 after dispose, and nativeInput then returns 0 as
     * well.
     */
    private long mMovieWriterAddress = 0;

    public GPUImageMovieWriter(String path, int videoWidth, int videoHeight, long duration, int bitrate) {
        // 0 means no YUV 420 planar or semi-planar format was found; it is also what gets sent on
        // SDK 19 or lower, where no probing runs.
        int colorFormatCompatibility = 0;
        // Stays -1 when bitrate modes are not probed (SDK 21 or lower) or when the encoder
        // supports none of CQ, CBR and VBR.
        int bitrateModeCompatibility = -1;

        // 高于4.4的机器以支持Colorfomat为优先级，<=4.4的机器默认支持Colorfomat
        if (Build.VERSION.SDK_INT > 19) {
            // 寻找（默认）合适的编码器
            int numCodecs = MediaCodecList.getCodecCount();
            MediaCodecInfo codecInfo = null;
            // Picks the first encoder in list order that supports video/avc. The codecInfo == null
            // test ends the outer loop, because the inner break only leaves the loop over types.
            for (int i = 0; i < numCodecs && codecInfo == null; i++) {
                MediaCodecInfo info = MediaCodecList.getCodecInfoAt(i);
                if (!info.isEncoder()) {
                    continue;
                }

                String[] type = info.getSupportedTypes();
                for (int i2 = 0; i2 < type.length; i2++) {
                    if (type[i2].equals(MediaFormat.MIMETYPE_VIDEO_AVC)) {
                        codecInfo = info;
                        break;
                    }
                }
            }

            MediaCodecInfo.CodecCapabilities capabilities = codecInfo.getCapabilitiesForType(MediaFormat.MIMETYPE_VIDEO_AVC);


            // Bitrate modes are queried only on API 22 and up. The checks run CQ, then CBR, then
            // VBR, so CQ wins whenever it is supported, even if CBR is too.
            if (Build.VERSION.SDK_INT > 21) {
                // 传给底层的码率模式编号：0 = CQ，1 = CBR，2 = VBR
                MediaCodecInfo.EncoderCapabilities encoderCaps = capabilities.getEncoderCapabilities();
                if (encoderCaps.isBitrateModeSupported(MediaCodecInfo.EncoderCapabilities.BITRATE_MODE_CQ)) {
                    bitrateModeCompatibility = 0;
                } else if (encoderCaps.isBitrateModeSupported(MediaCodecInfo.EncoderCapabilities.BITRATE_MODE_CBR)) {
                    bitrateModeCompatibility = 1;
                } else if (encoderCaps.isBitrateModeSupported(MediaCodecInfo.EncoderCapabilities.BITRATE_MODE_VBR)) {
                    bitrateModeCompatibility = 2;
                }
            }

            // Takes the first planar or semi-planar YUV 420 entry in the codec's own order; for
            // example, formats [Surface, SemiPlanar, Planar] give SemiPlanar.
            for (int i = 0; i < capabilities.colorFormats.length; ++i) {
                /**
                 *  用MediaCodecInfo.CodecCapabilities instance检测color format，
                 *  通过MediaCodecInfo.CodecCapabilities列出所支持的Color format，目前GPUImage发现
                 *  部分机器虽然Color format是COLOR_FormatSurface =0x7F000789，但是
                 *  MediaCodec.start()的时候却抛出了异常。所以这里采取
                 *  MediaCodecInfo.CodecCapabilities的colorFormats检测来编译COLOR_FormatYUV420Planar
                 *  和COLOR_FormatYUV420SemiPlanar。
                 */
                if (capabilities.colorFormats[i] == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar ||
                        capabilities.colorFormats[i] == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar) {
                    colorFormatCompatibility = capabilities.colorFormats[i];
                    break;
                }
            }
        }

        // The handle returned here is the one that every other method passes to native code.
        mMovieWriterAddress = init(path, videoWidth, videoHeight, duration, bitrate,
                colorFormatCompatibility, bitrateModeCompatibility);
    }

    private native long init(String path, int videoWidth, int videoHeight,
                             long duration, int bitrate, int colorFormatCompatibility, int bitrateModeCompatibility);

    private native void setEncodingLiveVideo(long writerAddress, boolean isLiveVideo);

    private native void nativeStartRecoding(long writerAddress);

    private native void nativeFinishRecoding(long writerAddress);

    private native void dispose(long writerAddress);

    private native void cancelRecording(long writerAddress);

    public void setListener(MovieWriterListener listener) {
        mListener = listener;
    }

    public void setEncodingLiveVideo(boolean isLiveVideo) {
        setEncodingLiveVideo(mMovieWriterAddress, isLiveVideo);
    }

    public void startRecoding() {
        nativeStartRecoding(mMovieWriterAddress);
    }

    public void finishRecoding() {
        nativeFinishRecoding(mMovieWriterAddress);
    }

    public void cancelRecording() {
        cancelRecording(mMovieWriterAddress);
    }

    @Override
    public long nativeInput() {
        return mMovieWriterAddress;
    }

    @Override
    public void dispose() {
        // The zero check makes a second call a no-op, so the native writer is released at most
        // once.
        if (mMovieWriterAddress != 0) {
            dispose(mMovieWriterAddress);
            mMovieWriterAddress = 0;
        }
    }


    /**
     * 录制进度回调
     *
     * @param timestamp 录制进度 （已录制时间）
     */
    @Keep
    private void onNativeMovieWriterRecordingAtTime(double timestamp) {
        // Native code calls this with the recorded time; the listener method is marked
        // @WorkerThread, so handlers should not assume they run on the main thread.
        if (mListener != null) {
            mListener.onMovieWriterRecordingAtTime(this, timestamp);
        }
    }

    /**
     * 录制完成回调
     */
    @Keep
    private void onNativeMovieWriterRecodingCompleted() {
        if (mListener != null) {
            mListener.onMovieWriterRecodingCompleted(this);
        }
    }

    /**
     * 录制失败回调
     */
    @Keep
    private void onNativeMovieWriterRecodingFailed(int error) {
        if (mListener != null) {
            mListener.onMovieWriterRecodingFailed(this, error);
        }
    }
}
