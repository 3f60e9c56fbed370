/*
 * Base class for camera feature components, which receive lifecycle, camera-state, preview,
 * picture, focus, gesture and layout callbacks. Most of these callbacks are empty hooks for
 * subclasses to override. Package-private setters inject the owning camera, the host Context, the
 * full component list and a pinch flag. The callbacks marked CallSuper cache the container, the
 * layout, the orientation angles and the opened camera info, which the getters later return, so an
 * override that skips super leaves those getters stale. The gesture hooks return false by default,
 * meaning the event is not handled. Each instance lazily creates its own single-worker executor
 * for background work submitted through runOnComponentThread.
 */
package com.renvozo.library.camera;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.annotation.AnyThread;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;
import android.view.MotionEvent;

import com.renvozo.library.camera.base.CameraState;

import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * {@link MTCamera} 的功能组件基类。如果希望通过使用{@link MTCamera}提供的功能需要继承此类。
 * 如果需要实现一个定制化的{@link MTCamera}功能则也需要继承此类。
 *
 */

public abstract class MTCameraComponent {

    /**
     * 自定义相机的所有组件运行的线程的前缀名字
     */
    private static final String COMPONENT_THREAD_PREFIX_NAME = "MTCameraComponentThread";

    /**
     * 线程闲置后存活的时间，毫秒为单位
     */
    private static final long KEEP_COMPONENT_THREAD_ALIVE_TIME_MS = 10000;

    /**
     * This is an instance field, so each component gets its own pool, created on first use by
     * getExecutor. It is volatile because of the double-checked locking in getExecutor: without
     * volatile, another thread could see the reference before the pool is fully built.
     */
    private volatile ThreadPoolExecutor sInstance;

    /**
     * 锁对象
     */
    private final Object mLock = new Object();
    /**
     * {@link MTCamera}的控制器
     */
    private MTCamera mCamera;

    /**
     * {@link MTCamera}所在的容器
     */
    private MTCameraContainer mCameraContainer;

    /**
     * 包含了此组件的第三方应用的Context
     */
    private Context mContext;

    /**
     * 包含了所有组件的集合。
     */
    private List<MTCameraComponent> mCameraComponents;

    /**
     * {@link MTCamera}已经成功打开的摄像头信息。
     */
    private MTCamera.CameraInfo mOpenedCameraInfo;

    /**
     * 当前设备朝向角
     */
    private int mOrientation;

    /**
     * 当前设备朝向格式化角度
     */
    private int mFormatOrientation;
    /**
     * {@link MTCamera}的显示界面。
     */
    private MTCameraLayout mCameraLayout;

    /**
     * 是否消费了双指缩放动作的标志
     */
    private boolean mConsumePinch;

    /**
     * The check outside the lock skips locking once the pool exists. The second check inside the
     * lock keeps two threads that race on the first call from building two pools.
     */
    private ThreadPoolExecutor getExecutor() {
        if (sInstance == null) {
            synchronized (mLock) {
                if (sInstance == null) {
                    // The pool has a core size of 0, a maximum of 1 and an unbounded queue. It
                    // starts one worker when a task arrives and none is running, and queued tasks
                    // run one at a time in submission order. The worker exits after 10000 ms idle
                    // and the next execute starts a new one. Because the queue never fills, no
                    // second thread is created and no task is rejected for capacity.
                    sInstance = new ThreadPoolExecutor(0, 1, KEEP_COMPONENT_THREAD_ALIVE_TIME_MS, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
                        @Override
                        public Thread newThread(@NonNull Runnable r) {
                            // Every worker gets the same fixed name, so component work can be
                            // picked out in thread dumps.
                            return new Thread(r, COMPONENT_THREAD_PREFIX_NAME);
                        }
                    });
                }
            }
        }
        return sInstance;
    }

    /**
     * 内部方法，设置此{@link MTCameraComponent}所属的{@link MTCamera}。
     * @param camera {@link MTCamera}
     */
    void setCamera(MTCamera camera) {
        // getCamera, dispatchFirstFrameCallback and setInternalFirstFrameCallbackEnabled read this
        // value. The last two do nothing while it is still null.
        mCamera = camera;
    }

    /**
     * 内部方法，设置包含了此组件的第三方应用的Context。
     * @param context 第三方应用的Context
     */
    void setContext(Context context) {
        mContext = context;
    }

    /**
     * 内部方法，设置包含了所有功能组件的集合。
     * @param components 组件集合
     */
    void setCameraComponents(List<MTCameraComponent> components) {
        // The list is kept by reference, so getCameraComponent searches whatever the list holds at
        // the time of the call.
        mCameraComponents = components;
    }

    /**
     * 内部方法，设置是否消费了双指缩放动作。
     * @param consumePinch 是否消费
     */
    void setConsumePinch(boolean consumePinch) {
        // The flag is only stored here and read back through isConsumePinch; nothing else in this
        // class acts on it.
        mConsumePinch = consumePinch;
    }


    /**
     * {@link MTCamera}的容器创建时回调。
     *
     * @param container {@link MTCamera}的容器。
     * @param savedInstanceState 保存的状态信息
     */
    @CallSuper
    protected void onCreate(@NonNull MTCameraContainer container,
                            @Nullable Bundle savedInstanceState) {
        // The container is cached for getContainer; an override that skips super leaves
        // getContainer returning null.
        mCameraContainer = container;
    }

    /**
     * {@link MTCamera}的界面创建后回调。此时可以在布局中设置自定义的View。
     * @param container {@link MTCamera}的容器
     * @param bundle 自定义数据
     * @param cameraLayout Camera的布局
     */
    @CallSuper
    protected void onViewCreated(@NonNull MTCameraContainer container,
                                 @NonNull MTCameraLayout cameraLayout, Bundle bundle) {
        // The layout is cached for getCameraLayout, which therefore returns null until this
        // callback runs, including during onCreate.
        mCameraLayout = cameraLayout;
    }

    /**
     * 保存状态信息
     */
    protected void onSaveInstanceState(@NonNull MTCameraContainer container, @NonNull Bundle outState) {
    }

    /**
     * 调用时机同{@link android.app.Activity#onStart()},
     * {@link android.support.v4.app.Fragment#onStart()} or
     * {@link android.app.Fragment#onStart()}
     * @param container 相机容器
     */
    protected void onStart(@NonNull MTCameraContainer container) {
    }

    /**
     * 调用时机同{@link android.app.Activity#onResume()},
     * {@link android.support.v4.app.Fragment#onResume()} or
     * {@link android.app.Fragment#onResume()}
     *
     * @param container 相机容器
     */
    protected void onResume(@NonNull MTCameraContainer container) {
    }

    /**
     * 调用时机同{@link android.app.Activity#onPause()},
     * {@link android.support.v4.app.Fragment#onPause()} or
     * {@link android.app.Fragment#onPause()}
     *
     * @param container 相机容器
     */
    protected void onPause(@NonNull MTCameraContainer container) {
    }

    /**
     * 调用时机同{@link android.app.Activity#onStop()},
     * {@link android.support.v4.app.Fragment#onStop()} or
     * {@link android.app.Fragment#onStop()}
     *
     * @param container 相机容器
     */
    protected void onStop(@NonNull MTCameraContainer container) {
    }

    /**
     * 调用时机同{@link android.app.Activity#onDestroy()},
     * {@link android.support.v4.app.Fragment#onDestroy()} or
     * {@link android.app.Fragment#onDestroy()}
     *
     * @param container 相机容器
     */
    protected void onDestroy(@NonNull @SuppressWarnings("NullableProblems") MTCameraContainer container) {
    }

    /**
     * 当设备方向改变时回调
     */
    @CallSuper
    protected void onDeviceOrientationChanged(int orientation) {
        // The raw angle is cached for getDeviceOrientation; overrides must call super to keep it
        // current.
        mOrientation = orientation;
    }

    /**
     * 当设备格式化方向改变时回调
     */
    @CallSuper
    protected void onDeviceFormatOrientationChanged(int orientation) {
        // The formatted angle is cached for getFormatDeviceOrientation; it is tracked separately
        // from the raw angle and only this callback updates it.
        mFormatOrientation = orientation;
    }

    /**
     * 当{@link MTCamera}权限由于安全软件拒绝时。
     *
     * @link Camera.open()
     */
    protected void onCameraPermissionDeniedBySecurityPrograms(@NonNull List<MTCamera.SecurityProgram> programs) {
    }

    /**
     * 当{@link MTCamera}权限因为安全软件未知原因拒绝时。
     *
     * @link Camera.open()
     */
    protected void onCameraPermissionDeniedByUnknownSecurityPrograms() {
    }

    /**
     * 当{@link Camera#open()}成功后回调
     */
    @CallSuper
    protected void onCameraOpenSuccess(@NonNull MTCamera camera, @NonNull MTCamera.CameraInfo info) {
        // The info is stored before analysis, so getOpenedCameraInfo already returns the new
        // camera from inside onAnalyzeCameraInfo.
        mOpenedCameraInfo = info;
        // onAnalyzeCameraInfo runs only when the info also implements CameraState and exposes
        // non-null Parameters. Otherwise it is skipped with no other notice.
        if (info instanceof CameraState) {
            Camera.Parameters parameters = ((CameraState) info).getParameters();
            if (parameters != null) {
                onAnalyzeCameraInfo(info.getCameraId(), info.getFacing(), parameters);
            }
        }
    }

    /**
     * Empty hook reached only from onCameraOpenSuccess, with the id, facing and Parameters of the
     * camera just opened; a subclass inspects camera capabilities here.
     */
    protected void onAnalyzeCameraInfo(@NonNull String cameraId, @NonNull MTCamera.Facing facing, @NonNull Camera.Parameters parameters) {
    }

    /**
     * 当打开摄像头失败时回调。
     *
     * @link Camera.open()
     */
    protected void onCameraOpenFailed(@NonNull MTCamera camera, @NonNull MTCamera.CameraError error) {
    }

    /**
     * Empty hook. Nothing in this class clears getOpenedCameraInfo when the camera closes.
     */
    protected void onCameraClosed(@NonNull MTCamera camera) {
    }

    protected void onCameraError(@NonNull MTCamera camera, @NonNull MTCamera.CameraError error) {
    }

    /**
     * 在{@link MTCamera}开始预览前回调，{@link MTCamera}还未从底层得到预览数据。
     *
     * @link Camera.startPreview()
     */
    protected void beforeCameraStartPreview(@NonNull MTCamera camera) {
    }

    /**
     * 在{@link MTCamera}开始预览后回调，底层的摄像头引擎（Android系统中叫{@link Camera}）已经开始源源不断的得到预览数据了。
     */
    protected void afterCameraStartPreview(@NonNull MTCamera camera) {
    }

    /**
     * 在{@link MTCamera}停止预览前回调，底层的摄像头引擎（Android系统中叫{@link Camera}）还在源源不断的得到预览数据。
     *
     * @link Camera.stopPreview()
     */
    protected void beforeCameraStopPreview(@NonNull MTCamera camera) {
    }

    /**
     * 在{@link MTCamera}停止预览后回调，底层的摄像头引擎（Android系统中叫{@link Camera}）已经停止接收预览数据了。
     */
    protected void afterCameraStopPreview(@NonNull MTCamera camera) {
    }

    /**
     * 在{@link MTCamera}快门前回调。
     */
    protected void beforeTakePicture(@NonNull MTCamera camera) {
    }

    /**
     * JPEG图片返回时回调
     */
    protected void onJpegPictureTaken(@NonNull MTCamera camera, MTCamera.PictureInfo info) {
    }

    /**
     * 快门后。
     */
    protected void afterTakePicture(@NonNull MTCamera camera) {
    }

    /**
     * 快门失败时回调
     */
    protected void onTakePictureFailed(@NonNull MTCamera camera) {
    }

    /**
     * The four autofocus hooks (start, success, failure, cancel) are empty, so a subclass
     * overrides only the outcomes it cares about.
     */
    protected void onAutoFocusStart(@NonNull MTCamera camera) {
    }

    protected void onAutoFocusSuccess(@NonNull MTCamera camera) {
    }

    protected void onAutoFocusFailed(@NonNull MTCamera camera) {
    }

    protected void onAutoFocusCanceled(@NonNull MTCamera camera) {
    }

    protected void onShowPress(MotionEvent event) {
    }

    /**
     * 转换摄像头前时回调。
     */
    protected void beforeSwitchCamera(@NonNull MTCamera camera) {
    }

    /**
     * 转换摄像头后。
     */
    protected void afterSwitchCamera(@NonNull MTCamera camera) {
    }

    /**
     * 预览形状改变前回调。
     */
    protected void beforeAspectRatioChanged(@NonNull MTCamera.AspectRatio aspectRatio) {
    }

    /**
     * 预览形状改变后回调。
     */
    protected void afterAspectRatioChanged(@NonNull MTCamera.AspectRatio aspectRatio) {
    }

    /**
     * 摄像头选择的预览大小改变时回调。
     */
    protected void onPreviewSizeChanged(@NonNull MTCamera.PreviewSize previewSize) {
    }

    /**
     * 摄像头选择的拍照大小改变时回调。
     */
    protected void onPictureSizeChanged(@NonNull MTCamera.PictureSize pictureSize) {
    }

    /**
     * 权限请求结果回调。
     */
    protected void onRequestPermissionResult(int requestCode,
                                             @NonNull String[] permissions,
                                             @NonNull int[] grantResults) {
    }

    /**
     * 当摄像头有了第一帧图像数据后回调。
     */
    protected void onFirstFrameAvailable() {
    }

    /**
     * 程序通知组件，第一帧回调可以进行操作。
     */
    @CallSuper
    protected void dispatchFirstFrameCallback() {
        // Forwards the request to the owning camera. Before setCamera has run, the call is dropped
        // silently.
        if (mCamera != null) {
            mCamera.dispatchFirstFrameCallback();
        }
    }

    /**
     * 当前是否需要第一帧回调
     */
    @CallSuper
    protected void setInternalFirstFrameCallbackEnabled(boolean needFirstFrameCallback) {
        // This has the same null guard as dispatchFirstFrameCallback, so a value set before the
        // camera is attached is lost rather than remembered.
        if (mCamera != null) {
            mCamera.setInternalFirstFrameCallbackEnabled(needFirstFrameCallback);
        }
    }

    /**
     * 当摄像头有了任意帧图像数据后回调。
     *
     * @link Camera.setPreviewCallbackWithBuffer(Camera.PreviewCallback)
     */
    @WorkerThread
    protected void onPreviewFrame(byte[] data) {
    }

    /**
     * 获取点击屏幕的坐标位置
     *
     * @param event 触摸事件
     */
    protected boolean onDown(MotionEvent event) {
        // Returning false reports the event as unhandled; a subclass returns true to claim it.
        return false;
    }

    /**
     * 获取长按屏幕的坐标位置
     *
     * @param event 触摸事件
     */
    protected boolean onLongPress(MotionEvent event) {
        // Long press is declined by default, the same as onDown.
        return false;
    }

    /**
     * 获取长按抬起屏幕的坐标位置
     *
     * @param event 触摸事件
     */
    protected boolean onLongPressUp(MotionEvent event) {
        return false;
    }

    /**
     * 获取取消时的坐标位置
     *
     * @param displayPos 点击的坐标位置
     * @param event      此次点击事件的motionevent
     */
    protected void onCancel(PointF displayPos, MotionEvent event) {
    }

    protected void onHideDisplayCover() {
    }

    protected void onShowDisplayCover() {
    }

    /**
     * 对用户触屏事件中单指轻点操作的回调。
     */
    protected void onSingleTap(MotionEvent firstDown, MotionEvent secondUp, boolean up) {
    }

    /**
     * 对用户触屏事件中主手指按下的回调。
     *
     * @return 是否处理了该事件, true:处理, false:让下一个事件监听器处理。
     */
    protected boolean onMajorFingerDown(MotionEvent event) {
        return false;
    }

    /**
     * 对用户触屏事件中主手指抬起的回调。
     *
     * @return 是否处理了该事件, true:处理, false:让下一个事件监听器处理。
     */
    protected boolean onMajorFingerUp(MotionEvent event) {
        return false;
    }


    /**
     * 双指缩放事件开始的回调
     */
    protected boolean onPinchBegin() {
        // The default false declines the pinch gesture.
        return false;
    }

    /**
     * 双指缩放事件中缩放的回调。
     */
    protected void onPinch(float scale) {
    }

    /**
     * 双指缩放事件结束的回调。
     */
    protected void onPinchEnd() {
    }

    /**
     * 对Tap事件的回调。
     *
     * @return 是否处理了该事件
     */
    protected boolean onTap(MotionEvent event, MotionEvent event1) {
        return false;
    }

    /**
     * 对用户触屏事件中Scroll事件的回调。
     *
     * @return 是否处理了该事件, true:处理, false:让下一个事件监听器处理。
     */
    protected boolean onScroll(MotionEvent firstDown, MotionEvent motionEvent, float distanceX, float distanceY) {
        return false;
    }

    /**
     * This has the same parameters as onScroll and is kept as a separate hook; like every gesture
     * hook here, it declines by default.
     */
    protected boolean onMajorScroll(MotionEvent firstDown, MotionEvent motionEvent, float distanceX, float distanceY) {
        return false;
    }

    protected boolean onDoubleTap(MotionEvent primaryDown, MotionEvent secondUp, MotionEvent secondDown) {
        return false;
    }

    protected boolean onMinorFingerDown(MotionEvent event) {
        return false;
    }

    protected boolean onMinorFingerUp(MotionEvent event) {
        return false;
    }

    /**
     * The generic fling hook and the four direction-specific fling hooks below all return false
     * unless overridden.
     */
    protected boolean onFling(MotionEvent event, MotionEvent event1, float v, float v1) {
        return false;
    }

    protected boolean onFlingFromLeftToRight(MotionEvent event, MotionEvent event1, float v, float v1) {
        return false;
    }

    protected boolean onFlingFromRightToLeft(MotionEvent event, MotionEvent event1, float v, float v1) {
        return false;
    }

    protected boolean onFlingFromTopToBottom(MotionEvent event, MotionEvent event1, float v, float v1) {
        return false;
    }

    protected boolean onFlingFromBottomToTop(MotionEvent event, MotionEvent event1, float v, float v1) {
        return false;
    }

    /**
     * Raw touch hook, also false by default, so a component that does not override it never
     * consumes touches.
     */
    protected boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    /**
     * 对于显示区域大小变化的回调。
     *
     * @param oldRect 原显示区域大小
     * @param newRect 新的显示区域大小
     */
    protected void onSurfaceViewRectChanged(@NonNull final Rect oldRect,
                                            @NonNull final Rect newRect) {
    }

    /**
     * 对于显示区域大小变化的回调。
     *
     * @param oldRect 原显示区域大小
     * @param newRect 新的显示区域大小
     */
    protected void onDisplayRectChanged(@NonNull final Rect oldRect,
                                        @NonNull final Rect newRect) {
    }

    /**
     * 对于预览区域大小变化的回调。
     *
     * @param oldRect 原显示区域大小
     * @param newRect 新的显示区域大小
     */
    protected void onCameraLayoutRectChanged(@NonNull final Rect oldRect,
                                             @NonNull final Rect newRect) {
    }

    /**
     * 在此线程运行东西，如果没有此线程则创建，闲置10秒后自动销毁。
     * 用来减少线程频繁创建和销毁的系统资源开销。
     *
     * @param runnable 将运行的代码块
     */
    @AnyThread
    protected void runOnComponentThread(@NonNull Runnable runnable) {
        // Tasks from one component run serially on its single worker, in submission order. They
        // therefore need no locking among themselves, but a task that never returns stops every
        // later task for the same component.
        getExecutor().execute(runnable);
    }

    /**
     * 获取设备方向就对于自然方向。
     *
     * @return 设备方向
     */
    protected int getDeviceOrientation() {
        // Returns the last angle passed to onDeviceOrientationChanged, or 0 before the first call.
        return mOrientation;
    }

    /**
     * 获取设备方向就对于自然方向被格式化后的角度。
     *
     * @return 设备方向
     */
    protected int getFormatDeviceOrientation() {
        // Returns the last value passed to onDeviceFormatOrientationChanged, or 0 before the first
        // call.
        return mFormatOrientation;
    }

    /**
     * 第三方应用的容器，目前只支持{@link android.app.Activity}, {@link android.app.Fragment} or {@link android.support.v4.app.Fragment}
     *
     * @return {@link MTCameraContainer}
     */
    protected MTCameraContainer getContainer() {
        return mCameraContainer;
    }

    /**
     * 第三方应用提供的Context。
     *
     * @return Context
     */
    protected Context getContext() {
        return mContext;
    }

    /**
     * 第三方应用的{@link MTCamera}代理。
     *
     * @return 此{@link MTCameraComponent}所属的{@link MTCamera}。
     */
    @NonNull
    protected MTCamera getCamera() {
        return mCamera;
    }

    /**
     * 获取{@link MTCamera}{@link MTCameraComponent}集合中的某个{@link MTCameraComponent}。
     *
     * @param clazz 尝试获取的{@link MTCameraComponent}类型。
     * @return 如果包含返回{@link MTCameraComponent}，否则返回null。
     */
    @Nullable
    @SuppressWarnings("unchecked")
    protected <T extends MTCameraComponent> T getCameraComponent(Class<T> clazz) {
        // Searches in list order and returns the first element that is an instance of clazz, which
        // can be a subclass or this component itself. It returns null when the list was never set
        // or holds no match.
        if (mCameraComponents != null) {
            for (MTCameraComponent component : mCameraComponents) {
                if (clazz.isInstance(component)) {
                    // Example: with the list [A, B], where B extends A, asking for A.class returns
                    // the A instance, because it comes first.
                    return clazz.cast(component);
                }
            }
        }
        return null;
    }

    /**
     * 获取{@link MTCamera}界面
     * 注意：不能在{@link #onCreate(MTCameraContainer, Bundle)}中调用，在{@link #onViewCreated(MTCameraContainer, MTCameraLayout, Bundle)} 中调用
     *
     * @return {@link MTCameraLayout}
     */
    @Nullable
    protected MTCameraLayout getCameraLayout() {
        // Null until onViewCreated has run on this component.
        return mCameraLayout;
    }

    /**
     * 获取当前已经打开的摄像头信息。
     *
     * @return 当前已经打开的摄像头
     */
    @Nullable
    protected MTCamera.CameraInfo getOpenedCameraInfo() {
        // Null until the first successful open. This class does not reset it on close or on a
        // failed open, so it can describe a camera that is no longer open.
        return mOpenedCameraInfo;
    }

    /**
     * 是否消费了双指缩放操作。
     *
     * @return 是否消费了双指缩放
     */
    boolean isConsumePinch() {
        // Package-private counterpart of setConsumePinch.
        return mConsumePinch;
    }
}
