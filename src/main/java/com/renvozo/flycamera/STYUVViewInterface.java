package com.renvozo.flycamera;

public class STYUVViewInterface extends STPlayViewInterface{
    /**
     * frame data passed to FrameDataCallback
     */
    public static class FrameData{
        /**
         * This array is reused for the next frame, so copy it if the data is needed after onData
         * returns.
         */
        public byte[] yuvData; //yuv data, yuvWidth * yuvHeight the same size as the yuv preview
        public int yuvWidth;
        public int yuvHeight;

        public byte[] rgbaData; //rgba data
        public int rgbaWidth;
        public int rgbaHeight;

        public int orientation;   //texture orientation
    }

    /**
     * used to receive the detect data
     */
    public interface FrameDataCallback{
         /**
          * Runs on the detection thread. The returned value must not be null, because its
          * orientation is set right after the call.
          */
         FlyDetectData onData(FrameData data);
    }

    /**
     * use for segment detection
     */
    public interface SegmentDetectCallback{
        /**
         * Called on the render thread. originFrame holds the YUV frame that the current detection
         * result was computed from.
         */
        void onSegmentDetect(TextureRenderer renderer,
                             byte[] originFrame, int yuvWidth, int yuvHeight, int textureOrientation,
                             int textureId, int segmentMaskId, int textureWidth, int textureHeight, int maskWidth, int maskHeight);
    }

    public interface FirstFrameRenderCallback{
        void onFirstFrameRendered();
    }

    public static final int TEXTURE_MODE_OES=0;
    public static final int TEXTURE_MODE_YUV=1;
    static final int TEXTURE_MODE_AUTO=2;
}
