/*
 * Holds the current filter choice (id, random id, config path, material path, alpha) and applies
 * it to an MTEffectRender on the GL thread. setFilter runs on the main thread: it strips "assets/"
 * from the paths, records the values, checks that the config file exists in assets or on disk, and
 * queues updateFilter once the renderer exists. Before that, onInitGLResource creates the renderer
 * and applies whatever was recorded. Camera callbacks for aspect ratio, orientation, faces and
 * body mask are forwarded to the renderer when it exists, and errors reach the listener through a
 * main-thread handler. The inner Renderer is what the preview manager calls each frame.
 */
package com.renvozo.library.camera.component.effectrenderer;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.AnyThread;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RestrictTo;
import android.support.annotation.WorkerThread;
import android.text.TextUtils;

import com.renvozo.core.MTFilterType;
import com.renvozo.core.types.FaceData;
import com.renvozo.library.camera.MTCamera;
import com.renvozo.library.camera.MTCameraContainer;
import com.renvozo.library.camera.MTCameraLayout;
import com.renvozo.library.camera.component.previewmanager.MTCameraPreviewManager;
import com.renvozo.library.camera.util.Logger;
import com.renvozo.parse.FilterData;
import com.renvozo.parse.FilterDataHelper;
import com.renvozo.render.MTEffectRender;

import java.io.File;
import java.util.List;

/**
 * 滤镜渲染器，负责渲染滤镜。
 */
public class MTFilterRendererProxy extends AbsRendererProxy {

    private static final String TAG = "MTFilterRendererProxy";

    /**
     * A negative alpha means none was given: updateFilter skips setEffectAlpha, so the renderer
     * keeps whatever alpha it already had.
     */
    private static final int DEFAULT_FILTER_ALPHA = -1;
    private static final RotationModeEnum DEFAULT_ROTATION_MODE = RotationModeEnum.AUTO;

    /**
     * Bound to the main looper, so listener callbacks run on the main thread whichever thread
     * reported the error.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * One instance is returned by every getRenderer call; it reads mFilterRenderer on each frame
     * rather than holding its own reference.
     */
    private final Renderer mRenderer = new Renderer();

    /**
     * Null until onInitGLResource; every callback that touches it checks for null, except
     * Renderer.render.
     */
    private MTEffectRender mFilterRenderer;
    /**
     * Looked up once in onCreate and may stay null, which is why updateFilter guards each use.
     */
    private MTDarkCornerRendererProxy mMTDarkCornerRendererProxy;

    private RotationModeEnum mRotationModeEnum = DEFAULT_ROTATION_MODE;

    /**
     * Filter id 0 means no filter; updateFilter clears the renderer in that case.
     */
    private int mFilterId;
    private int mRandomId;
    private String mConfigPath;
    private String mMaterialPath;
    private int mAlpha = DEFAULT_FILTER_ALPHA;
    private OnFilterErrorListener mOnFilterErrorListener;

    /**
     * Only Builder can construct this; it copies the listener and rotation mode, and hands the
     * three flags to the base class.
     */
    private MTFilterRendererProxy(@NonNull Builder builder) {
        super(builder.mEnabled, builder.mFaceDetectionRequired, builder.mSegmentDetectionRequired);
        mOnFilterErrorListener = builder.mOnFilterErrorListener;
        mRotationModeEnum = builder.mRotationModeEnum;
    }

    @Override
    protected void onCreate(@NonNull final MTCameraContainer container, @Nullable Bundle savedInstanceState) {
        super.onCreate(container, savedInstanceState);
        mMTDarkCornerRendererProxy = getCameraComponent(MTDarkCornerRendererProxy.class);
    }

    @Override
    public void onInitGLResource() {
        super.onInitGLResource();
        // A fresh renderer is made on each GL init, so every setting below must be applied to it
        // again.
        mFilterRenderer = new MTEffectRender();

        // 配置旋转角度
        int rotation;
        // FIXED stores -1, which is not an angle, so the current device orientation is used
        // instead; AUTO passes its stored 0.
        if (mRotationModeEnum == RotationModeEnum.FIXED) {
            rotation = getFormatDeviceOrientation();
        } else {
            rotation = mRotationModeEnum.value();
        }
        mFilterRenderer.setOrientation(rotation);

        // 设置滤镜监听，主要用于监听错误
        mFilterRenderer.setFilterListener(new MTEffectRender.FilterListener() {
            // The listener is checked twice: once here and again when the posted runnable calls
            // it. The id and material path sent are whatever mFilterId and mMaterialPath hold when
            // the runnable runs, which can differ from the filter that failed.
            @Override
            public void onError(List<String> errorMessages) {
                if (mOnFilterErrorListener != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            onFilterMaterialError(mFilterId, mMaterialPath);
                        }
                    });
                }
            }
        });

        // The display rect and scale type are set before the filter data, matching the order the
        // camera callbacks use later.
        updateFilterDisplayRect();

        MTCamera.CameraInfo cameraInfo = getOpenedCameraInfo();
        if (cameraInfo != null) {
            updateFilterScaleType(cameraInfo.getCurrentAspectRatio());
        }

        // Applies the state recorded by setFilter; a filter chosen before GL init takes effect
        // here.
        updateFilter(mFilterId, mRandomId, mConfigPath, mMaterialPath, mAlpha);
    }

    /**
     * 更新滤镜
     */
    @WorkerThread
    private void updateFilter(int filterId, int randomId, String configPath, String materialPath, int alpha) {
        // 判断滤镜id，更新滤镜元数据或者清除滤镜
        if (filterId != 0) {
            // Parses the filter metadata from the recorded paths; only nonzero ids reach this
            // call.
            FilterData filterData = FilterDataHelper.parserFilterData(materialPath, configPath, filterId, randomId);
            // Face detection and body segmentation are then switched on or off to match what this
            // filter's metadata asks for.
            mFilterRenderer.setFilterData(filterData);
            // 根据滤镜元数据判断是否需要开启人脸识别
            setFaceDetectionEnabled(filterData.isNeedFaceData());
            // 根据滤镜元数据判断是否需要开启人像分割
            setSegmentForBodyEnabled(filterData.isNeedBodyMask());

            // The dark-corner component takes its style from the filter metadata.
            if (mMTDarkCornerRendererProxy != null) {
                mMTDarkCornerRendererProxy.setDarkCornerType(filterData.getDarkStyle());
            }
        } else {
            // Id 0 removes the filter data and turns off face detection and segmentation, since no
            // filter needs them.
            mFilterRenderer.setFilterData(null);
            setFaceDetectionEnabled(false);
            setSegmentForBodyEnabled(false);

            if (mMTDarkCornerRendererProxy != null) {
                // A null style goes to the dark-corner component when the filter is cleared.
                mMTDarkCornerRendererProxy.setDarkCornerType(null);
            }
        }

        //若没有设定当前滤镜透明度，或者当前滤镜透明度无效，则不设置
        if (alpha >= 0) {
            // 设置滤镜透明度
            mFilterRenderer.setEffectAlpha(alpha / 100f);
        }
    }

    @Override
    public void onUpdateBodyMaskTexture(int bodyMaskTexId, int texWidth, int texHeight) {
        super.onUpdateBodyMaskTexture(bodyMaskTexId, texWidth, texHeight);
        // A mask texture that arrives before the renderer exists is not kept and is never passed
        // on later.
        if (mFilterRenderer != null) {
            mFilterRenderer.setBodyTexture(bodyMaskTexId);
        }
    }

    /**
     * 清除滤镜
     */
    @MainThread
    public void clearFilter() {
        // The duplicate check in setFilter needs non-null stored paths, so a repeated clear is not
        // skipped and queues another clearing update.
        setFilter(0, 0, null, null);
    }

    /**
     * 内部类使用的设置滤镜错误监听回调。
     *
     * @param listener 滤镜错误回调
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public void setOnFilterErrorListener(@Nullable OnFilterErrorListener listener) {
        // The field can be replaced or set to null at any time; each posted callback reads it only
        // when it runs.
        mOnFilterErrorListener = listener;
    }

    @AnyThread
    private void onFilterMaterialError(final int faildFilterId, final String materialFolderPath) {
        // The listener is read inside the runnable, so one removed before the post runs receives
        // nothing.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mOnFilterErrorListener != null) {
                    mOnFilterErrorListener.onFilterMaterialError(faildFilterId, materialFolderPath);
                }
            }
        });
    }

    @AnyThread
    private void onFilterConfigError(final int faildFilterId, final String filterConfigPath) {
        // Even on the main thread the call is posted, so the listener runs after setFilter has
        // returned.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mOnFilterErrorListener != null) {
                    mOnFilterErrorListener.onFilterConfigError(faildFilterId, filterConfigPath);
                }
            }
        });
    }

    @Override
    protected void onDeviceFormatOrientationChanged(int formatDeviceOrientation) {
        super.onDeviceFormatOrientationChanged(formatDeviceOrientation);
        // Only FIXED follows orientation changes; under AUTO the renderer keeps the 0 set at init.
        if (mFilterRenderer != null && mRotationModeEnum == RotationModeEnum.FIXED) {
            mFilterRenderer.setOrientation(formatDeviceOrientation);
        }
    }

    @Override
    protected void onCameraOpenSuccess(@NonNull MTCamera camera, @NonNull MTCamera.CameraInfo cameraInfo) {
        super.onCameraOpenSuccess(camera, cameraInfo);
        // The scale type is refreshed on each camera open, because the aspect ratio may differ
        // from the previous camera.
        updateFilterScaleType(cameraInfo.getCurrentAspectRatio());
    }

    private void updateFilterScaleType(MTCamera.AspectRatio aspectRatio) {
        // 16:9 is the fallback for a null ratio and for any ratio the switch does not name.
        MTFilterType.MTFilterScaleType filterScaleType = MTFilterType.MTFilterScaleType.Filter_Scale_16_9;
        if (aspectRatio != null) {
            switch (aspectRatio) {
                case RATIO_1_1:
                    filterScaleType = MTFilterType.MTFilterScaleType.Filter_Scale_1_1;
                    break;
                case RATIO_4_3:
                    filterScaleType = MTFilterType.MTFilterScaleType.Filter_Scale_4_3;
                    break;
                case FULL_SCREEN:
                    filterScaleType = MTFilterType.MTFilterScaleType.Filter_Scale_16_9;
                    break;
            }
        }
        // Without a renderer the computed type is dropped; onInitGLResource computes it again from
        // the opened camera.
        if (mFilterRenderer != null) {
            Logger.d(TAG, "Update filter scale type: " + filterScaleType);
            mFilterRenderer.setFilterScaleType(filterScaleType);
        }
    }

    private void updateFilterDisplayRect() {
        MTCameraLayout cameraLayout = getCameraLayout();
        if (mFilterRenderer != null && cameraLayout != null) {
            // The rect is the preview's display area on the render surface, taken from the camera
            // layout.
            RectF rect = cameraLayout.getDisplayRectOnSurface();
            Logger.d(TAG, "Update filter display rect: " + rect);
            mFilterRenderer.setDisPlayView(rect);
        }
    }

    @Override
    protected void afterAspectRatioChanged(@NonNull MTCamera.AspectRatio aspectRatio) {
        super.afterAspectRatioChanged(aspectRatio);
        // The display rect is updated before the scale type, in the same order onInitGLResource
        // uses.
        updateFilterDisplayRect();
        updateFilterScaleType(aspectRatio);
    }

    @Override
    public void onFaceDetected(@Nullable FaceData mFaceData, @Nullable List<Rect> originalMTFaces, byte[] yuvData, int dataWidth, int dataHeight, int orientation, MTCamera.Facing facing) {
        super.onFaceDetected(mFaceData, originalMTFaces, yuvData, dataWidth, dataHeight, orientation, facing);
        // The face data is passed on as received, null included, on each detection callback.
        if (mFilterRenderer != null) {
            mFilterRenderer.setFaceData(mFaceData);
        }
    }

    /**
     * 设置滤镜，可以在主线程中调用，主要作用是检查滤镜的素材是否存在。内部会先切换到渲染线程中更新滤镜。
     * <p>
     * 注意：如果将相同配置内容的滤镜设置多次到滤镜渲染器中，该方法不会生效，首次设置滤镜会自动记录。
     *
     * @param filterId       滤镜id
     * @param randomId       随机id
     * @param filterConfigJsonFilePath   滤镜配置文件json文件相对assets路径或者在SD卡的绝对路径
     * @param filterMaterialFolderPathOrDefault 设置指定滤镜素材存放目录的相对assets路径或者在SD卡的绝对路径
     */
    @MainThread
    public void setFilter(final int filterId, final int randomId, String filterConfigJsonFilePath, String filterMaterialFolderPathOrDefault) {
        setFilter(filterId, randomId, filterConfigJsonFilePath, filterMaterialFolderPathOrDefault, DEFAULT_FILTER_ALPHA);
    }

    /**
     * 设置滤镜，可以在主线程中调用，主要作用是检查滤镜的素材是否存在。内部会先切换到渲染线程中更新滤镜，{goto: #setFilter(int, int, String, String)}。
     * <p>
     * 注意：如果将相同配置内容的滤镜设置多次到滤镜渲染器中，该方法不会生效，首次设置滤镜会自动记录。
     *
     * @param filterId       滤镜id
     * @param randomId       随机id
     * @param filterConfigJsonFilePath   滤镜配置文件json文件相对assets路径或者在SD卡的绝对路径
     * @param filterMaterialFolderPathOrDefault 设置指定滤镜素材存放目录的相对assets路径或者在SD卡的绝对路径
     * @param alpha          滤镜的透明度，范围是0-100。
     */
    @MainThread
    public void setFilter(final int filterId, final int randomId, String filterConfigJsonFilePath, String filterMaterialFolderPathOrDefault, final int alpha) {
        //滤镜已经设置到渲染器中
        if (mFilterId == filterId &&
                mRandomId == randomId &&
                mConfigPath != null && mConfigPath.equals(filterConfigJsonFilePath) &&
                mMaterialPath != null && mMaterialPath.equals(filterMaterialFolderPathOrDefault)) {
            // Alpha is not compared, so setFilter(5, 1, "a.json", "dir", 50) followed by
            // setFilter(5, 1, "a.json", "dir", 80) returns here and alpha stays 50. The stored
            // paths have already had "assets/" removed, so input that still has that prefix never
            // matches them.
            return;
        }

        if (!TextUtils.isEmpty(filterConfigJsonFilePath)) {
            // replaceAll removes every "assets/", for example "assets/filters/a.json" becomes
            // "filters/a.json", and "/sdcard/assets/a.json" becomes "/sdcard/a.json".
            mConfigPath = filterConfigJsonFilePath.replaceAll("assets/", "");
        } else {
            // A null or empty path is stored unchanged.
            mConfigPath = filterConfigJsonFilePath;
        }

        if (!TextUtils.isEmpty(filterMaterialFolderPathOrDefault)) {
            mMaterialPath = filterMaterialFolderPathOrDefault.replaceAll("assets/", "");
        } else {
            mMaterialPath = filterMaterialFolderPathOrDefault;
        }
        // The new values are recorded before the existence check, so they stay recorded even when
        // that check returns early, and onInitGLResource would later apply them.
        mFilterId = filterId;
        mRandomId = randomId;
        mAlpha = alpha;

        // The check runs only for a nonzero id with a config path, and is skipped entirely when
        // there is no context.
        if (!TextUtils.isEmpty(mConfigPath) && mFilterId != 0) {
            Context context = getContext();
            if (context != null) {
                boolean isExistConfigJsonInAssets = false;
                boolean isExistConfigJsonInSdcard = false;

                try {
                    // AssetManager.open throws when the asset is missing; the catch leaves the
                    // flag false.
                    isExistConfigJsonInAssets = context.getAssets().open(mConfigPath) != null;
                } catch (Exception e) {
                    // 配置文件不在assets中
                }

                // The same path is also tried as a file, so a relative asset path here resolves
                // against the process working directory.
                File mMaterialPathFile = new File(mConfigPath);
                if (mMaterialPathFile.exists() && mMaterialPathFile.canRead()) {
                    isExistConfigJsonInSdcard = true;
                }

                if (!isExistConfigJsonInAssets && !isExistConfigJsonInSdcard) {
                    //滤镜配置文件不存在
                    Logger.e(TAG, "Failed to apply filter due to config file missing.");
                    // The error carries the path with "assets/" removed, not the caller's original
                    // string.
                    onFilterConfigError(mFilterId, mConfigPath);
                    return;
                }
            }
        }

        // Before the GL resources exist no update is queued; the recorded id, paths and alpha are
        // applied later by onInitGLResource.
        if (mFilterRenderer != null) {
            // The runnable runs on the GL thread; it reads the id and paths from the fields when
            // it runs, but uses the alpha captured by this call.
            queueEvent(new Runnable() {
                @Override
                public void run() {
                    updateFilter(mFilterId, mRandomId, mConfigPath, mMaterialPath, alpha);
                }
            });
        }
    }

    @Override
    public MTCameraPreviewManager.Renderer getRenderer() {
        return mRenderer;
    }

    /**
     * 使用滤镜渲染器将输入纹理渲染到目标纹理中
     */
    public class Renderer implements MTCameraPreviewManager.Renderer {

        @Override
        public int render(int textureId, int framebufferTargetTextureId, int textureWidth, int textureHeight, int rotation, int renderFrameIndex) {
            // Uses mFilterRenderer without a null check, so this relies on onInitGLResource having
            // run before the first frame.
            return mFilterRenderer.renderToTexture(textureId, textureWidth, framebufferTargetTextureId, textureHeight, rotation, renderFrameIndex);
        }

        @Override
        public boolean isEnabled() {
            // Whether the preview manager applies this renderer follows the outer component's
            // enabled state.
            return MTFilterRendererProxy.this.isEnabled();
        }
    }

    /**
     * {@link com.renvozo.library.camera.component.effectrenderer.MTFilterRendererProxy} 的构造器。
     */
    public static class Builder {

        /**
         * By default the component is enabled, needs neither face detection nor segmentation, and
         * uses AUTO rotation.
         */
        private boolean mEnabled = true;
        private boolean mFaceDetectionRequired = false;
        private boolean mSegmentDetectionRequired = false;
        private OnFilterErrorListener mOnFilterErrorListener;
        private RotationModeEnum mRotationModeEnum = DEFAULT_ROTATION_MODE;

        /**
         * Each call builds a new proxy from the builder's current values.
         */
        public MTFilterRendererProxy build() {
            return new MTFilterRendererProxy(this);
        }

        /**
         * 设置是否需要检测人脸
         *
         * @param isNeed 是：true，否：false
         * @return 构造器
         */
        public Builder setFaceDetectionRequired(boolean isNeed) {
            mFaceDetectionRequired = isNeed;
            return this;
        }

        /**
         * 设置是否需要做人像分割
         *
         * @param isNeed 是：true，否：false
         * @return 构造器
         */
        public Builder setSegmentDetectionRequired(boolean isNeed) {
            mSegmentDetectionRequired = isNeed;
            return this;
        }

        /**
         * 滤镜人脸旋转模式
         *
         * @param mode {@link RotationModeEnum} 构造器
         * @return 构造器
         */
        public Builder setRotationMode(RotationModeEnum mode) {
            mRotationModeEnum = mode;
            return this;
        }

        /**
         * 设置组件是否可用，默认是 true。
         *
         * @param isEnabled true 表示可用
         *
         * @return 构造器
         */
        public Builder setEnabled(boolean isEnabled) {
            mEnabled = isEnabled;
            return this;
        }

        /**
         * 设置滤镜错误监听，用于初始化滤镜失败的监听。
         *
         * @param listener 滤镜错误监听，用于滤镜失败的监听
         * @return 构造器
         */
        public Builder setOnFilterErrorListener(OnFilterErrorListener listener) {
            mOnFilterErrorListener = listener;
            return this;
        }
    }

    /**
     * 滤镜错误监听：
     * <p>
     * onFilterConfigError 和 onFilterMaterialError
     */
    @MainThread
    public interface OnFilterErrorListener {

        /**
         * 滤镜配置文件解析出错
         *
         * @param filterId   滤镜id
         * @param configPath 滤镜配置文件
         */
        void onFilterConfigError(int filterId, String configPath);

        /**
         * 滤镜素材文件解析出错
         *
         * @param filterId        滤镜id
         * @param materialDirPath 滤镜素材文件
         */
        void onFilterMaterialError(int filterId, String materialDirPath);
    }

    /**
     * The stored value is used directly as the rotation only for AUTO; FIXED's -1 marks that the
     * device orientation is used instead.
     */
    public enum RotationModeEnum {

        /**
         * 滤镜跟随摄像头输出的Data（DeviceOrientation）而动
         */
        AUTO(0),

        /**
         * 滤镜始终与屏幕方向保持一致
         */
        FIXED(-1);

        private int mValue;

        RotationModeEnum(int value) {
            mValue = value;
        }

        public int value() {
            return mValue;
        }
    }
}
