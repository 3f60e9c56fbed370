/*
 * Base class for sources, holding the native output handle that subclasses assign and a Java
 * mirror of the native target list. Target edits reject a zero handle with an Exception. They call
 * native code first and only then update mTargets, so a native failure leaves the Java list
 * unchanged. dispose frees the handle, zeroes it and sets the list to null, after which target
 * edits throw.
 */
package com.renvozo.gpuimagex;

import java.util.ArrayList;
import java.util.List;

public class GPUImageOutput {
    protected long mOutputAddress = 0;
    /**
     * Holds Java references to the attached inputs; duplicates are allowed, and removeTarget drops
     * only the first equal entry.
     */
    protected List<GPUImageInput> mTargets = new ArrayList<>();

    public static native void runSynchronouslyOnGPUImageXProcessingQueue(Runnable node);

    public static native void runAsynchronouslyOnGPUImageXProcessingQueue(Runnable node);

    protected native void nativeAddTarget(long outputAddress, long inputAddress);

    protected native void nativeAddTarget1(long outputAddress, long inputAddress, int textureLocation);

    protected native void nativeRemoveTarget(long outputAddress, long inputAddress);

    protected native void nativeRemoveAllTargets(long outputAddress);

    protected native void dispose(long outputAddress);

    protected native long framebufferForOutput(long outputAddress);

    protected native void useNextFrameForImageCapture(long outputAddress);

    protected native void setAudioTarget(long outputAddress, long movieWriterAddress);

    public void addTarget(GPUImageInput input) throws Exception {
        // The check runs before mTargets is used, so after dispose, when the list is null, this
        // throws the Exception rather than failing on the list.
        if (mOutputAddress == 0) throw new Exception("nativeOutput == 0");

        long inputAddress = input.nativeInput();
        nativeAddTarget(mOutputAddress, inputAddress);

        mTargets.add(input);
    }

    public void addTarget(GPUImageInput input, int textureLocation) throws Exception {
        if (mOutputAddress == 0) throw new Exception("nativeOutput == 0");

        long inputAddress = input.nativeInput();
        nativeAddTarget1(mOutputAddress, inputAddress, textureLocation);

        mTargets.add(input);
    }

    public void removeTarget(GPUImageInput input) throws Exception {
        if (mOutputAddress == 0) throw new Exception("nativeOutput == 0");

        long inputAddress = input.nativeInput();
        nativeRemoveTarget(mOutputAddress, inputAddress);

        mTargets.remove(input);
    }

    public void removeAllTargets() throws Exception {
        if (mOutputAddress == 0) throw new Exception("nativeOutput == 0");

        nativeRemoveAllTargets(mOutputAddress);

        mTargets = new ArrayList<>();
    }

    public void dispose() {
        if (mOutputAddress != 0) {
            dispose(mOutputAddress);
            mOutputAddress = 0;
        }

        mTargets = null;
    }

    public long nativeHandle() {
        return mOutputAddress;
    }

    public void useNextFrameForImageCapture() {
        useNextFrameForImageCapture(mOutputAddress);
    }

    public GPUImageFramebuffer framebufferForOutput() {
        // Each call wraps the returned native handle in a new GPUImageFramebuffer object.
        long framebuffer = framebufferForOutput(mOutputAddress);
        GPUImageFramebuffer framebufferObject = new GPUImageFramebuffer(framebuffer);
        return framebufferObject;
    }

    public void setAudioTarget(GPUImageMovieWriter movieWriter) {
        // A null writer is passed to native code as handle 0.
        long movieWriteAddress = 0;
        if (movieWriter != null) {
            movieWriteAddress = movieWriter.nativeInput();
        }
        setAudioTarget(mOutputAddress, movieWriteAddress);
    }
}
