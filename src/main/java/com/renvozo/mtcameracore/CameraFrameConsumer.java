/*
 * Declares a sink for MTCameraCore frames and a face-detection query.
 */
package com.renvozo.mtcameracore;

public interface CameraFrameConsumer {

    void setFrameData(MTCameraCore.MTCameraCoreFrame frame);
    boolean isNeedFaceDetect();
}
