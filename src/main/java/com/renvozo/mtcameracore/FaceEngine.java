/*
 * Declares the face-detection contract that MTCameraCore drives. start and stop bracket an
 * engine's use, and commit hands over a FaceEngineConfig as a whole. detectPreviewFrame turns one
 * raw frame into FaceData, which holds face rectangles, a face count and landmark points looked up
 * by face index and LandmarkType.
 */
package com.renvozo.mtcameracore;

import android.graphics.PointF;
import android.graphics.Rect;

import java.util.List;

public interface FaceEngine {
    /**
     * 人脸关键点
     */
    enum LandmarkType {
        p39,
        p83,
        p2D,
        p3D,
    };

    /**
     * 图像格式
     */
    enum FrameFormat {
        /**
         * MTCameraCore always passes NV21, for plain camera frames and ARCore frames alike.
         */
        NV21,
        RGBA
    }

    /**
     * 人脸识别数据
     */
    interface FaceData {
        /**
         * 获取人脸矩形
         * @return 返回区域Rect列表
         */
        List<Rect> faceRectList();

        /**
         * 获取人脸关键点列表
         * @return 返回关键点列表
         */
        List<PointF> getFaceLandmarkWithParams(int idx, LandmarkType armarkType, int base_width, int base_height);

        /**
         * 检测到的人脸个数
         * @return 人脸个数
         */
        int faceCount();
    }

    /**
     * 人脸数据设置
     */
    class FaceEngineConfig {
        public int maxTrackFaces = 1;                   //最大检测的人脸数目
        public int opticalFlowSize = 0;                 //光流信息矩阵的大小
        public boolean runOpticalFlow = false;          //是否运行光流
        public int faceDetectGapFramesNoFace = 5;
        public boolean genderEnable = false;
    }

    /**
     * 开启
     */
    void start();

    /**
     * 停止
     */
    void stop();

    /**
     * Receives the whole config object; the interface leaves it to the implementation how each
     * field is applied.
     */
    void commit(FaceEngineConfig config);

    /**
     * 检测图像数据，并封装成FaceData
     */
    FaceData detectPreviewFrame(
            FrameFormat format,
            int base_width,
            int base_height,
            int rotation,
            byte[] data);

}
