/*
 * A still-image source that loads a picture natively from a path and feeds it to targets through
 * the inherited output handle. Native code reports completion either through a stored Runnable or
 * through a listener that receives a Bitmap.
 */
package com.renvozo.gpuimagex;

import android.graphics.Bitmap;
import android.support.annotation.Keep;

import com.renvozo.cplusplusbase.Size;
import com.renvozo.gpuimagex.filters.GPUImageFilter;

public class GPUImagePicture extends GPUImageOutput {

    private Runnable mCompleteBlock;

    public GPUImagePicture(String path) {
        mOutputAddress = nativeInitWithPath(path);
    }

    public void processPicture() {
        nativeProcessImage(mOutputAddress);
    }

    private native long nativeInitWithPath(String path);

    private native void nativeProcessImage(long imageAddress);

    public Size outputPictureSize() {
        return nativeOutputImageSize(mOutputAddress);
    }

    private native Size nativeOutputImageSize(long pictureAddress);

    public boolean processPictureWithCompletionHandler(Runnable completionHandler) {
        // The handler is stored before the native call, so onProcessImageWithCompletion finds it
        // even if completion is signalled during that call.
        mCompleteBlock = completionHandler;
        return nativeProcessImageWithCompletionHandler(mOutputAddress);
    }

    private native boolean nativeProcessImageWithCompletionHandler(long imageAddress);

    @Keep
    private void onProcessImageWithCompletion() {
        mCompleteBlock.run();
    }

    public void processImageUpToFilter(GPUImageFilter filter, PictureProcessCompleteListener callback) {
        // The callback reaches native code as a plain Object. @Keep on the interface keeps
        // completeHandler's name so native code can find it by name.
        nativeProcessImageUpToFilter(mOutputAddress, filter.nativeInput(), callback);
    }

    private native void nativeProcessImageUpToFilter(long imageAddress, long filterAddress,
                                                     Object onlyreturn);

    @Keep
    public interface PictureProcessCompleteListener {
        void completeHandler(Bitmap bitmap);
    }
}
