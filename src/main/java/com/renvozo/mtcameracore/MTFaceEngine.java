/*
 * Adapts the MTFaceTracker singleton to the FaceEngine interface. Commit copies settings into the
 * tracker's config and flushes them, start initializes detection with the stored context, and stop
 * ends tracking. Each detectPreviewFrame call fills one reused FaceData object and wraps it,
 * together with the face count, in an MTFaceData.
 */
package com.renvozo.mtcameracore;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;

import com.renvozo.core.facedetect.MTFaceTracker;

import java.util.List;

public class MTFaceEngine implements FaceEngine{

    /**
     * Stores the face count by value but shares the engine's recycled FaceData, so rectangles and
     * landmarks read from it reflect whatever the latest detection wrote.
     */
    public class MTFaceData implements FaceData{

        private int mFaceCount = 0;
        private  com.renvozo.core.types.FaceData mFaceData = null;

        MTFaceData(int faceCount,com.renvozo.core.types.FaceData faceData){
            mFaceData  = faceData;
            mFaceCount = faceCount;
        }

        @Override
        public int faceCount() {
            return mFaceCount;
        }

        @Override
        public List<Rect> faceRectList() {
            return mFaceData.getFaceRectList();
        }

        @Override
        public List<PointF> getFaceLandmarkWithParams(int faceIndex, LandmarkType type, int imageWidth, int imageHeight) {
            // Maps p83, p2D and p3D to 1, 2 and 3 for the tracker; any other type passes 0.
            int milType = 0;
            switch (type){
                case p83:
                   milType = 1;
                    break;
                case p2D:
                    milType = 2;
                    break;
                case  p3D:
                    milType  = 3;
                    break;
                default:
                    break;
            }
            return mFaceData.getFaceLandmark(faceIndex, milType, imageWidth, imageHeight);
        }

        public com.renvozo.core.types.FaceData faceData(){
            return  mFaceData;
        }
    };

    private final MTFaceTracker         mFaceTracker    = MTFaceTracker.instance();
    private Context                     mContext        = null;
    /**
     * Created once in the constructor and passed to every detection, so no FaceData is allocated
     * per frame.
     */
    private com.renvozo.core.types.FaceData  mRecycledFaceData = null;//重用 减少内存GC

    public MTFaceEngine(Context context){
        super();
        mContext = context;
        mRecycledFaceData = new com.renvozo.core.types.FaceData();
    }

    @Override
    public void commit(FaceEngineConfig config) {

        MTFaceTracker.Config settings = mFaceTracker.getConfig();
        settings.fd_gap_frames_no_face = config.faceDetectGapFramesNoFace;
        settings.max_track_faces       = config.maxTrackFaces;
        settings.gender_enable         = config.genderEnable;
        settings.optical_flow_wsize    = config.opticalFlowSize;
        settings.run_opticalFlow       = config.runOpticalFlow;
        // Assignments to the config object above take effect only through this flush.
        mFaceTracker.flushConfig();

    }

    @Override
    public void start() {
        mFaceTracker.faceDetect_init(mContext);

    }

    @Override
    public void stop() {
        mFaceTracker.faceDetect_StopTracking();

    }

    @Override
    public FaceData detectPreviewFrame(FrameFormat format, int width, int height, int stride, byte[] frameData) {
        int faceCount = 0;
        // Only RGBA and NV21 run the tracker, each with its own format code; any other format
        // skips detection and returns a count of 0 wrapped around the recycled data.
        switch (format){
            case RGBA:{
                faceCount = mFaceTracker.faceDetect_detect(frameData, width, height, 1, width, stride, mRecycledFaceData);
            }break;
            case NV21:{
                faceCount = mFaceTracker.faceDetect_detect(frameData, width, height, 3, width, stride, mRecycledFaceData);
            }break;
        }
        return faceDetectDataToLocalData(mRecycledFaceData,faceCount);
    }

    private FaceData faceDetectDataToLocalData(com.renvozo.core.types.FaceData faceData,int faceCount){
        return new MTFaceData(faceCount, faceData);
    }
}
