/*
 * Wraps one native face-detection engine in a process-wide singleton. The static block loads the
 * native libraries, and faceDetect_init creates the native handle kept in nativeDetector. Each
 * detection overload passes that handle, an image (byte buffer, Bitmap or NativeBitmap) and a new
 * FaceData for the native side to fill, and faceDetect_release frees the handle. Every method that
 * reads or writes nativeDetector is synchronized on the single instance, so init, detection and
 * release never overlap. Variants that take face rectangles flatten them into four floats per
 * face, and the manual variants first build those rectangles from eye and mouth points with
 * createFaceRectFromPoints.
 */
package com.renvozo.core.facedetect;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.Rect;
import android.support.annotation.Keep;

import com.getkeepsafe.relinker.ReLinker;
import com.renvozo.core.MteApplication;
import com.renvozo.core.types.FaceData;
import com.renvozo.core.types.NDebug;
import com.renvozo.core.types.NativeBitmap;

import java.util.ArrayList;

@Keep
public class FaceDetector {
    /**
     * Opaque native engine handle returned by nativeInit. It is 0 before the first successful init
     * and after release, and it is the first argument of every native call.
     */
    private long nativeDetector;

    static {
        // With an application Context, ReLinker loads the libraries; without one, plain
        // System.loadLibrary is used. Both paths load mttypes, then MTLabFace, then mtfacedetect.
        if (MteApplication.getInstance().getContext() != null) {
            ReLinker.loadLibrary(MteApplication.getInstance().getContext(), "mttypes");
            // Any Throwable from loading MTLabFace is swallowed so class initialization continues.
            // A failure on mttypes or mtfacedetect propagates and the class fails to initialize.
            try {
                ReLinker.loadLibrary(MteApplication.getInstance().getContext(), "MTLabFace");
            } catch (Throwable e) {
            }
            ReLinker.loadLibrary(MteApplication.getInstance().getContext(), "mtfacedetect");
        } else {
            System.loadLibrary("mttypes");
            try {
                System.loadLibrary("MTLabFace");
            } catch (Throwable e) {
            }
            System.loadLibrary("mtfacedetect");
        }
    }

    /**
     * Private, so the only instance is the one created by ApplicationConfigureHolder.
     */
    private FaceDetector() {
    }

    /**
     * Pixel-format codes for raw buffers. The value 1 that faceDetect_Data and
     * faceDetect_Data_withFace pass as the native aColorFormat equals PIXEL_FORMAT_RGBA.
     */
    public final static int PIXEL_FORMAT_GRAY = 0;
    public final static int PIXEL_FORMAT_RGBA = 1;
    public final static int PIXEL_FORMAT_NV12 = 2;
    public final static int PIXEL_FORMAT_NV21 = 3;
    public final static int PIXEL_FORMAT_I420 = 4;

    /**
     * The holder class is initialized on the first call, which the JVM does once and
     * thread-safely, so the instance is created lazily and never duplicated.
     */
    public static FaceDetector instance() {
        return ApplicationConfigureHolder.sharedApplicationConfigure;
    }

    private static class ApplicationConfigureHolder {
        final static FaceDetector sharedApplicationConfigure = new FaceDetector();
    }

    /**
     * 初始化人脸识别引擎
     *
     * @param context 上下文
     */
    public boolean faceDetect_init(Context context) {
        /**
         * 这里默认开启了FD，FA
         */
        return faceDetect_init(context, MTFaceConstant.KMTFaceDetector_FD_FA);
    }

    /**
     * 注销人脸识别引擎，与faceDetect_init（）方法配合使用
     */
    public synchronized void faceDetect_release() {
        // Synchronized like init and detect, so a release cannot run while a detect call is
        // using the handle. The handle is zeroed so a later init starts from 0.
        nativeRelease(nativeDetector);
        nativeDetector = 0;
    }

    /**
     * 初始化人脸识别引擎
     *
     * @param context 上下文
     * @param aOption 开启引擎的选项，如选择开启哪些引擎,目前可以开启的引擎有
     *                KMTFaceDetector_FD,
     *                KMTFaceDetector_FA,
     *                KMTFaceDetector_Age,
     *                KMTFaceDetector_Gender,
     *                KMTFaceDetector_Race,
     *                KMTFaceDetector_FR
     */
    public synchronized boolean faceDetect_init(Context context, int aOption) {
        // A null context returns false and leaves nativeDetector unchanged; nothing is thrown on
        // that path.
        if (context != null) {
            // The current handle (0 on the first call or after release) is passed to nativeInit,
            // and the field is overwritten with the handle it returns.
            nativeDetector = nativeInit(nativeDetector, context, aOption);
            // A zero result counts as failure and is thrown as a RuntimeException, with
            // nativeDetector already set to 0.
            if (0 == nativeDetector) {
                throw new RuntimeException("ERROR: face detector init failed.");
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * 设定最大跟踪的人数
     *
     * @param aMaxFaceCount 最大人数
     */
    public synchronized void faceDetect_setMaxFaceCount(int aMaxFaceCount) {
        // Forwards the count unchanged to the engine behind the current handle; before init that
        // handle is 0.
        nativeSetMaxFaceCount(nativeDetector, aMaxFaceCount);
    }

    /**
     * 获取人脸识别引擎的最大跟踪人数
     */
    public synchronized int faceDetect_GetMaxFaceCount() {
        return nativeGetMaxFaceCount(nativeDetector);
    }

    /**
     * 检测人脸
     *
     * @param aBuffer  对应类型的Buffer数组
     * @param aWidth   对应图片的宽
     * @param aHeight  对应图片的高
     * @param aType    对应数组中图片的数据格式
     * @param aOrgDeg  原始图片的选择角度
     * @param aResDeg  想要得到的人像朝向
     */
    public synchronized FaceData faceDetect_Data(int aType, byte[] aBuffer, int aWidth, int aHeight, int aOrgDeg, int aResDeg) {
        // Only the buffer is null-checked here, and a null buffer returns null before any native
        // call. Width, height and degrees go to native unchecked.
        if (aBuffer != null) {
            // Each call allocates a new FaceData whose native instance the engine fills; this
            // class keeps no reference to it.
            FaceData sFaceData = new FaceData();
            // Argument order follows the native signature, not this method's: aOrgDeg comes before
            // aWidth and aHeight, and the trailing 1 fills aColorFormat. The native int result is
            // not checked, so the caller gets the FaceData whatever that result was.
            nativeDetectData(nativeDetector, aType, sFaceData.nativeInstance(), aBuffer, aOrgDeg, aWidth, aHeight,
                    aResDeg, 1);
            return sFaceData;
        } else {
            return null;
        }
    }

    /**
     * 检测人脸(Bitmap)
     *
     * @param aBitmap Bitmap
     * @return 检测后的人脸数据
     */
    public synchronized FaceData faceDetect_Bitmap(Bitmap aBitmap) {
        // Delegates with aType KMTFaceDetector_FD_FA (1|2 = 3). The monitor is reentrant, so the
        // nested synchronized call does not block.
        return faceDetect_Bitmap(MTFaceConstant.KMTFaceDetector_FD_FA, aBitmap);
    }

    /**
     * 检测人脸(Bitmap)
     *
     * @param aBitmap Bitmap
     * @return 检测后的人脸数据
     */
    public synchronized FaceData faceDetect_Bitmap(int aType, Bitmap aBitmap) {
        if (aBitmap != null) {
            FaceData sFaceData = new FaceData();
            // The Android Bitmap object itself goes to native, whereas the NativeBitmap variants
            // pass a native pointer from nativeInstance().
            nativeDetectBitmap(nativeDetector, aType, aBitmap, sFaceData.nativeInstance());
            return sFaceData;
        }

        return null;
    }

    /**
     * 检测人脸（nativeBitmap）
     *
     * @param aBitmap nativeBitmap
     * @return 检测后的人脸数据
     */
    public synchronized FaceData faceDetect_NativeBitmap(NativeBitmap aBitmap) {
        if (aBitmap != null) {
            FaceData sFaceData = new FaceData();
            // Same call as faceDetect_NativeBitmap(int, NativeBitmap), with aType fixed to
            // KMTFaceDetector_FD_FA.
            nativeDetect(nativeDetector, MTFaceConstant.KMTFaceDetector_FD_FA,
                    aBitmap.nativeInstance(), sFaceData.nativeInstance());
            return sFaceData;
        }

        return null;
    }

    /**
     * 检测人脸（nativeBitmap）
     *
     * @param aBitmap nativeBitmap
     * @return 检测后的人脸数据
     */
    public synchronized FaceData faceDetect_NativeBitmap(int aType, NativeBitmap aBitmap) {
        if (aBitmap != null) {
            FaceData sFaceData = new FaceData();
            nativeDetect(nativeDetector, aType,
                    aBitmap.nativeInstance(), sFaceData.nativeInstance());
            return sFaceData;
        }

        return null;
    }

    /**
     * 检测人脸（Buffer）
     *
     * @param aBuffer     对应类型的Buffer数组
     * @param aType       对应数组中图片的数据格式
     * @param aOrgDeg     原始图片的选择角度
     * @param aResDeg     想要得到的人像朝向
     * @param aWidth      对应图片的宽
     * @param aHeight     对应图片的高
     * @param aRect       ArrayList<Rect>
     * @return 检测后的人脸数据
     */
    public synchronized FaceData faceDetect_Data_withFace(
            int aType,
            byte[] aBuffer,
            int aWidth,
            int aHeight,
            int aOrgDeg,
            int aResDeg,
            ArrayList<Rect> aRect) {

        // Only aBuffer is null-checked. aRect and each of its elements must be non-null, or size()
        // or the loop throws NullPointerException.
        if (aBuffer != null) {
            FaceData sFaceData = new FaceData();
            // Four floats per rectangle in the order left, top, right, bottom. For example, two
            // rects give length 8, with the second at indices 4 to 7. An empty list gives a
            // zero-length array that is still passed to native.
            float[] sFaceRect = new float[aRect.size() * 4];
            int index = 0;
            for (Rect rect : aRect) {
                sFaceRect[index * 4 + 0] = rect.left;
                sFaceRect[index * 4 + 1] = rect.top;
                sFaceRect[index * 4 + 2] = rect.right;
                sFaceRect[index * 4 + 3] = rect.bottom;
                index++;
            }
            // As in faceDetect_Data, aOrgDeg precedes the size in native order and 1 fills
            // aColorFormat; the flattened rectangles come last.
            nativeDetectDataOutFace(nativeDetector, aType, sFaceData.nativeInstance()
                    , aBuffer, aOrgDeg, aWidth, aHeight, aResDeg, 1, sFaceRect);
            return sFaceData;
        } else {
            return null;
        }
    }

    /**
     * 检测人脸 Bitmap (传入人脸区域接口)
     *
     * @param aBitmap Bitmap
     * @param aRectList 人脸区域列表，每个矩形按 left, top, right, bottom 传入
     * @return 检测后的人脸数据
     */
    public synchronized FaceData faceDetect_Bitmap_withFace(Bitmap aBitmap, ArrayList<Rect> aRectList){
        // Delegates with KMTFaceDetector_FD_FA to the overload that passes -1 as the confidence.
        return faceDetect_Bitmap_withFace(MTFaceConstant.KMTFaceDetector_FD_FA, aBitmap, aRectList);
    }

    /**
     * 检测人脸 Bitmap (传入人脸区域接口)
     *
     * @param aBitmap Bitmap
     * @param aRectList 人脸区域列表，每个矩形按 left, top, right, bottom 传入
     * @return 检测后的人脸数据
     */
    public synchronized FaceData faceDetect_Bitmap_withFace(Bitmap aBitmap,
                                                            ArrayList<Rect> aRectList,
                                                            float aConfidence){
        // Delegates with KMTFaceDetector_FD_FA and keeps the caller's confidence.
        return faceDetect_Bitmap_withFace(MTFaceConstant.KMTFaceDetector_FD_FA, aBitmap, aRectList,aConfidence);
    }

    /**
     * 检测人脸 Bitmap (传入人脸区域接口)
     *
     * @param aType     type
     * @param aBitmap Bitmap
     * @param aRectList 人脸区域列表，每个矩形按 left, top, right, bottom 传入
     * @return 检测后的人脸数据
     */
    public synchronized FaceData faceDetect_Bitmap_withFace(int aType, Bitmap aBitmap, ArrayList<Rect> aRectList) {
        // The bitmap is the only null check; a null aRectList throws NullPointerException at
        // size().
        if (aBitmap != null) {
            FaceData sFaceData = new FaceData();
            // Flattened exactly as in faceDetect_Data_withFace: index*4 plus 0 to 3 for left, top,
            // right, bottom.
            float[] sFaceRect = new float[aRectList.size() * 4];
            int index = 0;
            for (Rect rect : aRectList) {
                sFaceRect[index * 4 + 0] = rect.left;
                sFaceRect[index * 4 + 1] = rect.top;
                sFaceRect[index * 4 + 2] = rect.right;
                sFaceRect[index * 4 + 3] = rect.bottom;
                index++;
            }
            // -1 fills the native confidence argument when the caller gives none; the next
            // overload passes aConfidence in that position instead.
            nativeDetectBitmapWithOutFace(nativeDetector, aType, aBitmap, sFaceData.nativeInstance(), sFaceRect,-1);
            return sFaceData;
        }

        return null;
    }

    /**
     * 检测人脸 Bitmap (传入人脸区域接口 ，传入检测的最低可信度)
     *
     * @param aType     type
     * @param aBitmap Bitmap
     * @param aRectList 人脸区域列表，每个矩形按 left, top, right, bottom 传入
     * @param aConfidence 可信度
     * @return 检测后的人脸数据
     */
    public synchronized FaceData faceDetect_Bitmap_withFace(int aType, Bitmap aBitmap, ArrayList<Rect> aRectList, float aConfidence) {
        if (aBitmap != null) {
            FaceData sFaceData = new FaceData();
            float[] sFaceRect = new float[aRectList.size() * 4];
            int index = 0;
            for (Rect rect : aRectList) {
                sFaceRect[index * 4 + 0] = rect.left;
                sFaceRect[index * 4 + 1] = rect.top;
                sFaceRect[index * 4 + 2] = rect.right;
                sFaceRect[index * 4 + 3] = rect.bottom;
                index++;
            }
            // aConfidence reaches native unchanged, with no range enforced on the Java side.
            nativeDetectBitmapWithOutFace(nativeDetector, aType, aBitmap, sFaceData.nativeInstance(), sFaceRect, aConfidence);
            return sFaceData;
        }

        return null;
    }


    /**
     * 检测人脸（nativeBitmap 传入人脸区域接口）
     *
     * @param aBitmap nativeBitmap
     * @param aRectList 人脸区域列表，每个矩形按 left, top, right, bottom 传入
     * @return 检测后的人脸数据
     */
    public synchronized FaceData faceDetect_NativeBitmap_withFace(NativeBitmap aBitmap, ArrayList<Rect> aRectList) {
        return faceDetect_NativeBitmap_withFace(MTFaceConstant.KMTFaceDetector_FD_FA, aBitmap, aRectList);
    }

    /**
     * 检测人脸（nativeBitmap 传入人脸区域接口）
     *
     * @param aBitmap nativeBitmap
     * @param aRectList 人脸区域列表，每个矩形按 left, top, right, bottom 传入
     * @return 检测后的人脸数据
     */
    public synchronized FaceData faceDetect_NativeBitmap_withFace(NativeBitmap aBitmap, ArrayList<Rect> aRectList, float aConfidence) {
        return faceDetect_NativeBitmap_withFace(MTFaceConstant.KMTFaceDetector_FD_FA, aBitmap, aRectList, aConfidence);
    }

    /**
     * 检测人脸（nativeBitmap 传入人脸区域接口）
     *
     * @param aType     type
     * @param aBitmap nativeBitmap
     * @param aRectList 人脸区域列表，每个矩形按 left, top, right, bottom 传入
     * @return 检测后的人脸数据
     */
    public synchronized FaceData faceDetect_NativeBitmap_withFace(int aType, NativeBitmap aBitmap, ArrayList<Rect> aRectList) {
        // Mirrors the Bitmap overload but hands native the NativeBitmap's native pointer; a null
        // aRectList still throws at size().
        if (aBitmap != null) {
            FaceData sFaceData = new FaceData();
            float[] sFaceRect = new float[aRectList.size() * 4];
            int index = 0;
            for (Rect rect : aRectList) {
                sFaceRect[index * 4 + 0] = rect.left;
                sFaceRect[index * 4 + 1] = rect.top;
                sFaceRect[index * 4 + 2] = rect.right;
                sFaceRect[index * 4 + 3] = rect.bottom;
                index++;
            }
            // Passes -1 in the confidence position, as the Bitmap variant without confidence does.
            nativeDetectWithOutFace(nativeDetector, aType,
                    aBitmap.nativeInstance(), sFaceData.nativeInstance(), sFaceRect,-1);
            return sFaceData;
        }

        return null;
    }

    /**
     * 检测人脸（nativeBitmap 传入人脸区域接口 ，传入检测的最低可信度）
     *
     * @param aType     type
     * @param aBitmap nativeBitmap
     * @param aRectList 人脸区域列表，每个矩形按 left, top, right, bottom 传入
     * @return 检测后的人脸数据
     */
    public synchronized FaceData faceDetect_NativeBitmap_withFace(int aType, NativeBitmap aBitmap, ArrayList<Rect> aRectList, float aConfidence) {
        if (aBitmap != null) {
            FaceData sFaceData = new FaceData();
            float[] sFaceRect = new float[aRectList.size() * 4];
            int index = 0;
            for (Rect rect : aRectList) {
                sFaceRect[index * 4 + 0] = rect.left;
                sFaceRect[index * 4 + 1] = rect.top;
                sFaceRect[index * 4 + 2] = rect.right;
                sFaceRect[index * 4 + 3] = rect.bottom;
                index++;
            }
            nativeDetectWithOutFace(nativeDetector, aType,
                    aBitmap.nativeInstance(), sFaceData.nativeInstance(), sFaceRect, aConfidence);
            return sFaceData;
        }

        return null;
    }

    /**
     * create faceRectFrom (leftEye，rightEye，mouth) Points
     * @param aLeftEye 左眼坐标
     * @param aRightEye 右眼坐标
     * @param aMouth 嘴巴坐标
     * @param width 图片宽
     * @param height 图片高
     * @return faceRect
     */
    public float[] createFaceRectFromPoints(ArrayList<PointF> aLeftEye,
                                     ArrayList<PointF> aRightEye,
                                     ArrayList<PointF> aMouth,
                                     int width, int height){
        // The result stays null when any list is null or the three sizes differ. The manual
        // detection methods pass that null on to native unchanged.
        float[] sFaceRect = null;
        if (null == aLeftEye || null == aRightEye || null == aMouth
                || aLeftEye.size()!=aRightEye.size()
                || aLeftEye.size()!=aMouth.size()) {
            return sFaceRect;
        }

        // One rectangle per index. Three empty lists give a zero-length array, not null.
        final int faceNum = aLeftEye.size();
        sFaceRect = new float[faceNum*4];
        for(int faceIdx=0;faceIdx<faceNum;++faceIdx){

            // Coordinates are multiplied by the image size, so they are expected to be normalized
            // to 0 to 1. For example, (0.4, 0.4) on a 400x400 image becomes (160, 160).
            PointF sLeftEye = new PointF(aLeftEye.get(faceIdx).x*width, aLeftEye.get(faceIdx).y*height);
            PointF sRightEye = new PointF(aRightEye.get(faceIdx).x*width, aRightEye.get(faceIdx).y*height);
            PointF sMouth = new PointF(aMouth.get(faceIdx).x*width, aMouth.get(faceIdx).y*height);

            // The midpoint of the two eyes comes first; the face center is then halfway between
            // that midpoint and the mouth.
            PointF sLeftMiddlePoint = new PointF((sLeftEye.x+sRightEye.x)*0.5f
                    , (sLeftEye.y+sRightEye.y)*0.5f);
            PointF sFaceCenter = new PointF((sLeftMiddlePoint.x + sMouth.x)*0.5f
                    , (sLeftMiddlePoint.y + sMouth.y)*0.5f);

            // The eye distance is the half-size, so the square spans sWidth on each side of the
            // center. Example: eyes at (160,160) and (240,160) with the mouth at (200,240) give
            // center (200,200), sWidth 80 and box 120,120,280,280.
            float sWidth = (float)Math.sqrt((double)(sLeftEye.x-sRightEye.x)*(sLeftEye.x-sRightEye.x)
                    +(sLeftEye.y-sRightEye.y)*(sLeftEye.y-sRightEye.y));

            float sLeft = sFaceCenter.x - sWidth;
            float sTop = sFaceCenter.y - sWidth;
            float sRight = sFaceCenter.x + sWidth;
            float sBottom = sFaceCenter.y + sWidth;

            // A box that is empty or under 20 pixels wide (eye distance under 10) falls back to
            // the middle half of the image by integer division. For example, width 400 gives 100
            // to 300 and width 401 also gives 100 to 300.
            if( sRight <= sLeft || sRight-sLeft < 20) {
                sLeft   = width/4;
                sRight  = width*3/4;
            }
            // The vertical span is also 2*sWidth, so this test agrees with the horizontal one up
            // to float rounding.
            if(sBottom <= sTop || sBottom-sTop < 20) {
                sTop = height/4;
                sBottom = height*3/4;
            }
            // The int cast truncates toward zero before clamping to [0, width] or [0, height], so
            // -5.7 becomes 0 and 279.9 becomes 279. Edges may equal width or height itself.
            sLeft = Math.min(width, Math.max(0, (int)sLeft));
            sTop = Math.min(height, Math.max(0, (int)sTop));
            sRight = Math.min(width, Math.max(0, (int)sRight));
            sBottom = Math.min(height, Math.max(0, (int)sBottom));

            final int offset = faceIdx * 4;
            sFaceRect[offset + 0] = sLeft;
            sFaceRect[offset + 1] = sTop;
            sFaceRect[offset + 2] = sRight;
            sFaceRect[offset + 3] = sBottom;

            // Logs each computed rectangle at info level through NDebug.
            NDebug.i("lier","faceDetectByManual faceIndex : "+faceIdx
                    +" FaceRect["+sFaceRect[offset]+","+sFaceRect[offset + 1]+","+sFaceRect[offset + 2]+","+sFaceRect[offset + 3]+"]");
        }

        return sFaceRect;
    }

    /**
     * 人脸特征点信息 检测接口 (传入人脸 leftEye，rightEye，mouth 特征点接口)
     *
     * @param aBitmap           Bitmap
     * @param aLeftEyeList 左眼坐标，按图片宽高归一化
     * @param aRightEyeList 右眼坐标
     * @param aMouthList 嘴巴坐标
     * @return 检测后的人脸数据
     */
    public synchronized FaceData faceDetectByManual_bitmap(Bitmap aBitmap, ArrayList<PointF> aLeftEyeList
                                                ,ArrayList<PointF> aRightEyeList,ArrayList<PointF> aMouthList){
        return faceDetectByManual_bitmap(MTFaceConstant.KMTFaceDetector_FD_FA,
                aBitmap, aLeftEyeList, aRightEyeList, aMouthList);
    }

    /**
     * 人脸特征点信息 检测接口 (传入人脸 leftEye，rightEye，mouth 特征点接口)
     *
     * @param aBitmap           Bitmap
     * @param aType             参数
     * @param aLeftEyeList 左眼坐标，按图片宽高归一化
     * @param aRightEyeList 右眼坐标
     * @param aMouthList 嘴巴坐标
     * @return 检测后的人脸数据
     */
    public synchronized FaceData faceDetectByManual_bitmap(int aType, Bitmap aBitmap, ArrayList<PointF> aLeftEyeList
                                        ,ArrayList<PointF> aRightEyeList,ArrayList<PointF> aMouthList){
        // A null bitmap returns null. Null or mismatched point lists do not stop detection; they
        // only make sFaceRect null.
        if (aBitmap == null) {
            return null;
        }
        else
        {
            FaceData sFaceData = new FaceData();
            //create faceRect from eye and mouth points
            float[] sFaceRect = createFaceRectFromPoints(aLeftEyeList
                    , aRightEyeList, aMouthList
                    , aBitmap.getWidth(), aBitmap.getHeight());

            // Same native call as faceDetect_Bitmap_withFace with -1 confidence, using rectangles
            // computed in the bitmap's pixel dimensions.
            nativeDetectBitmapWithOutFace(nativeDetector, aType, aBitmap, sFaceData.nativeInstance(), sFaceRect,-1);

            return sFaceData;
        }
    }


    /**
     * 人脸特征点信息 检测接口 (传入人脸 leftEye，rightEye，mouth 特征点接口)
     *
     * @param aBitmap           NativeBitmap
     * @param aLeftEyeList 左眼坐标，按图片宽高归一化
     * @param aRightEyeList 右眼坐标
     * @param aMouthList 嘴巴坐标
     * @return 检测后的人脸数据
     */
    public synchronized FaceData faceDetectByManual_NativeBitmap(NativeBitmap aBitmap, ArrayList<PointF> aLeftEyeList
            ,ArrayList<PointF> aRightEyeList,ArrayList<PointF> aMouthList){
        return faceDetectByManual_NativeBitmap(MTFaceConstant.KMTFaceDetector_FD_FA,
                aBitmap, aLeftEyeList, aRightEyeList, aMouthList);
    }

    /**
     * 人脸特征点信息 检测接口 (传入人脸 leftEye，rightEye，mouth 特征点接口)
     *
     * @param aBitmap           NativeBitmap
     * @param aType             参数
     * @param aLeftEyeList 左眼坐标，按图片宽高归一化
     * @param aRightEyeList 右眼坐标
     * @param aMouthList 嘴巴坐标
     * @return 检测后的人脸数据
     */
    public synchronized FaceData faceDetectByManual_NativeBitmap(int aType, NativeBitmap aBitmap, ArrayList<PointF> aLeftEyeList
            ,ArrayList<PointF> aRightEyeList,ArrayList<PointF> aMouthList){
        // A recycled NativeBitmap also returns null, before its width and height are read.
        if (aBitmap == null || aBitmap.isRecycled()) {
            return null;
        }
        else
        {
            FaceData sFaceData = new FaceData();
            //create faceRect from eye and mouth points
            float[] sFaceRect = createFaceRectFromPoints(aLeftEyeList
                    , aRightEyeList, aMouthList
                    , aBitmap.getWidth(), aBitmap.getHeight());

            nativeDetectWithOutFace(nativeDetector, aType, aBitmap.nativeInstance()
                    , sFaceData.nativeInstance(), sFaceRect,-1);
            return sFaceData;
        }
    }

    /**
     * Takes the previous handle and returns the new one; faceDetect_init treats 0 as failure.
     */
    private static native long nativeInit(long aNativeDetector, Context aContext, int aType);

    private static native void nativeRelease(long aNativeDetector);

    private static native void nativeSetMaxFaceCount(long aNativeDetector, int aMaxFaceCount);

    private static native int nativeGetMaxFaceCount(long aNativeDetector);

    /**
     * Native order puts orientation before size and ends with the color format, so Java callers
     * reorder their arguments to match.
     */
    private static native int nativeDetectData(long aNativeDetector, int aType, long aFaceData, byte[] aBuffer,
                                               int aOrg, int aWidth, int aHeight,
                                               int aRes, int aColorFormat);
    private static native int nativeDetectDataOutFace(long aNativeDetector, int aType, long aFaceData,
                                                      byte[] aBuffer, int aOrg,
                                                      int aWidth, int aHeight,
                                                      int aRes, int aColorFormat,
                                                      float[] aFaceRect);

    private static native int nativeDetect(long aNativeDetector, int aType,
                                           long aNativeBitmap, long aFaceData);
    /**
     * aRectArray holds four floats per face as flattened above; aConfidecnce is -1 or the caller's
     * value.
     */
    private static native int nativeDetectWithOutFace(long aNativeDetector, int aType,
                                           long aNativeBitmap, long aFaceData, float[] aRectArray, float aConfidecnce);

    private static native int nativeDetectBitmap(long aNativeDetector, int aType,
                                                 Bitmap aBitmap, long aFaceData);
    private static native int nativeDetectBitmapWithOutFace(long aNativeDetector, int aType,
                                                 Bitmap aBitmap, long aFaceData, float[] aRectArray, float aConfidecnce);
}
