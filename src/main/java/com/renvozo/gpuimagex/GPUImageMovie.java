/*
 * Binds a movie source, created natively from a path or URL, to the inherited target handling. It
 * forwards start and cancel calls to native code and relays the native end-of-playback event to an
 * optional Java listener.
 */
package com.renvozo.gpuimagex;

import android.support.annotation.Keep;

public class GPUImageMovie extends GPUImageOutput {

    public interface MovieListener {
        void onCompletePlayingMovie(GPUImageMovie movie);
    }

    private GPUImageMovieWriter mAudioTarget = null;

    public MovieListener mListener = null;

    public GPUImageMovie(String url) {
        mOutputAddress = initWithPath(url);
    }

    private native long initWithPath(String url);

    public void setMovieListener(MovieListener listener) {
        mListener = listener;
    }

    protected native void setMovieWriter(long outputAddress, long nativeMovieWriterInput);

    protected native void startProcessing(long outputAddress);

    protected native void cancelProcessing(long outputAddress);

    public void startProcessing() {
        startProcessing(mOutputAddress);
    }

    public void cancelProcessing() {
        cancelProcessing(mOutputAddress);
    }

    @Keep
    private void onNativeCompletePlayingMovie() {
        if (mListener != null) {
            mListener.onCompletePlayingMovie(this);
        }
    }

    /**
     * Sends the writer's handle to setMovieWriter instead of the base setAudioTarget, and expects
     * a non-null writer.
     */
    @Override
    public void setAudioTarget(GPUImageMovieWriter movieWriter) {
        long writerInput = movieWriter.nativeInput();
        setMovieWriter(mOutputAddress, writerInput);
    }
}
