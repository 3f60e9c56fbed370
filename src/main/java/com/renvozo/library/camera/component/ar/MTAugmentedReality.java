/*
 * Connects the camera preview pipeline to a real-time makeup renderer. It registers with the
 * preview manager for GL, capture and texture events, and feeds the renderer face, segmentation,
 * hand-gesture, SLAM, touch and rotation-sensor input; the inner Render then draws each frame
 * through it. Effects, color filters, backgrounds and grouped effects are staged in an Editor and
 * applied by load or loadGroup. If GL is ready, these queue work on the shared GL context thread;
 * if not, they only record the loaded sets, and reload pushes them after GL init. Renderer
 * settings are mirrored into a Bundle, so updateArParams can replay them after GL init and across
 * saved instance state.
 */
package com.renvozo.library.camera.component.ar;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.FloatRange;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseArray;
import android.view.MotionEvent;

import com.renvozo.core.facedetect.MTFaceUtils;
import com.renvozo.core.types.FaceData;
import com.renvozo.flycamera.STPlayViewInterface;
import com.renvozo.library.camera.MTCamera;
import com.renvozo.library.camera.MTCameraComponent;
import com.renvozo.library.camera.MTCameraContainer;
import com.renvozo.library.camera.MTCameraLayout;
import com.renvozo.library.camera.component.fdmanager.MTFaceDetectionManager;
import com.renvozo.library.camera.component.handgesturedetector.MTHandGestureDetecor;
import com.renvozo.library.camera.component.previewmanager.MTCameraPreviewManager;
import com.renvozo.library.camera.component.slamdetector.MTSlamDetector;
import com.renvozo.library.component.segmentdetector.MTSegmentDetector;
import com.renvozo.makeup.render.MakeupRealTimeRenderer;
import com.renvozo.makeup.render.RealtimeRendererCallBack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * MTCamera 增强现实组件
 */
public final class MTAugmentedReality extends MTCameraComponent implements MTCameraPreviewManager.GLCallback, RealtimeRendererCallBack.ListenerArReadyCallBack
        , MTCameraPreviewManager.CaptureCallback, MTCameraPreviewManager.TextureCallback {

    private static final String TAG = "MTAugmentedReality";

    /**
     * Keys for mSaveInfo, the Bundle that keeps the last value of each recorded setting. The whole
     * Bundle is stored under SAVED_BUNDLE in onSaveInstanceState and read back in onCreate.
     */
    private static final String SAVED_BUNDLE = TAG;
    private static final String SAVED_ENABLE = SAVED_BUNDLE + "-ENABLE";
    private static final String SAVED_TOUCH_ENABLE = SAVED_BUNDLE + "-TOUCH_ENABLE";
    private static final String SAVED_STROKE_EFFECT_VISIBLE = SAVED_BUNDLE + "-STROKE_EFFECT_VISIBLE";
    private static final String SAVED_TRACK_POINTS_VISIBLE = SAVED_BUNDLE + "-TRACK_POINTS_VISIBLE";
    private static final String SAVED_SCENE_EFFECT_VISIBLE = SAVED_BUNDLE + "-SCENE_EFFECT_VISIBLE";
    private static final String SAVED_STATIC_ALPHA = SAVED_BUNDLE + "-STATIC-ALPHA";
    private static final String SAVED_BACKGROUND_MUSIC_STATE = SAVED_BUNDLE + "-BACKGROUND_MUSIC_STATE";
    private static final String SAVED_BEAUTIFY_ALPHA = SAVED_BUNDLE + "-BEAUTIFY_ALPHA";
    private static final String SAVED_SOUND_VOLUME = SAVED_BUNDLE + "-SOUND_VOLUME";
    private static final String SAVED_SOUND_ENABLE = SAVED_BUNDLE + "-SOUND_ENABLE";
    /**
     * Unlike the other keys, this one is put directly into the outer saved state as a Parcelable,
     * not into mSaveInfo.
     */
    private static final String SAVED_FACE_LIFT_PARAM = SAVED_BUNDLE + "-FACE_LIFT_PARAM";
    private static final String SAVED_FILTER_DISABLED = SAVED_BUNDLE + "-FILTER_DISABLED";
    private static final String SAVED_PRE_STATIC_MAKEUP_ALPHA = SAVED_BUNDLE + "-MAKEUP_ALPHA";

    /**
     * Trigger names that GL init, camera switch and aspect-ratio change pass to reload.
     */
    private static final String RELOAD_FROM_GL_INIT = "GL_INIT";
    private static final String RELOAD_FROM_SWITCH_CAMERA = "SWITCH_CAMERA";
    private static final String RELOAD_FROM_CHANGE_RATIO = "CHANGE_RATIO";

    private Context mContext;

    /**
     * Facing and ratio that convert passes to each MakeupData to pick its variant. Both are set
     * when the camera opens, and the ratio is also set on a ratio change.
     */
    private MTCamera.AspectRatio mAspectRatio;
    private MTCamera.Facing mFacing;
    private MTCameraPreviewManager mCameraPreviewManager;

    /**
     * Single Render instance handed out by getRenderer; it draws through mMakeupRenderer.
     */
    private Render mRenderer = new Render();

    private Sensor mGyroscopeSensor;
    private SensorManager mSensorManager;


    /**
     * Recomputed after each load, loadGroup and reload as true when the loaded effect, color or
     * background set is non-empty. The sensor listener drops samples while it is false.
     */
    private final AtomicBoolean mHasMakeupData = new AtomicBoolean();

    /**
     * Gates the face, segment and hand-gesture requirement checks and is reported by
     * Render.isEnabled.
     */
    private boolean mEnabled = true;
    /**
     * When false, onTouchEvent returns false without passing anything to the renderer.
     */
    private boolean mTouchEnabled = true;

    /**
     * Read only in onCreate through importFace, so it must be set before the component is created
     * for face input to be wired. The same holds for the three flags below.
     */
    private boolean mFaceEnabled = false;

    private boolean mHumanGestureEnabled = false;

    private boolean mSlamEnabled = false;

    private boolean mSegmentEnabled = false;
    /**
     * Marker entry. A list containing it makes updateLoadedSet leave the matching loaded set
     * empty.
     */
    private final MakeupData mVoidData = MakeupData.VOID;
    /**
     * What the renderer was last asked to show, kept so reload can push it again on a new GL
     * context or after a camera or ratio change. Queued loads write these on the GL thread, while
     * hasEffect and similar checks read them from callers.
     */
    private final CopyOnWriteArrayList<MakeupData> mLoadedEffects = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<MakeupData> mLoadedColors = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<MakeupData> mLoadedBackgrounds = new CopyOnWriteArrayList<>();

    /**
     * Wrappers keyed by material path. The three-argument Editor.addEffect looks here before
     * parsing, and onDestroy clears the map.
     */
    private final ConcurrentHashMap<String, MakeupDataWrapper> mCacheMakeupData = new ConcurrentHashMap<>();

    //组合特效的一组图片
    private final ArrayList<Map<Integer, MakeupData>> mGroupEffectDataList = new ArrayList<>();
    /**
     * Grouped effects last sent to the renderer. A plain effect load clears them, and reload
     * replays them slot by slot.
     */
    private final CopyOnWriteArrayList<Map<Integer, MakeupData>> mLoadedGroupEffects = new CopyOnWriteArrayList<>();


    /**
     * Last applied face count, -1 until an apply sets it. reload passes it to the face detection
     * manager again.
     */
    private int mFaceMaxCount = -1;

    /**
     * Mirror of recorded settings, replayed by updateArParams after each GL init.
     */
    private final Bundle mSaveInfo = new Bundle();
    private final FaceLiftParams mFaceLiftParams = new FaceLiftParams();
    private OnEffectLoadedListener mOnEffectLoadedListener;
    /**
     * Latest valid rotation quaternion in x, y, z, w order, or null after a sample that failed the
     * renderer check.
     */
    private final AtomicReference<float[]> mGyroscopeQuaternion = new AtomicReference<>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set when apply ran before GL was ready. The next reload then passes mUninitTag with a false
     * reload flag and clears both fields.
     */
    private boolean mIsUninitReload = false;
    private Object mUninitTag;
    /**
     * Whether the renderer's GL resources exist. It also serves as the lock that load, loadGroup
     * and reload share for the deferred path.
     */
    private final AtomicBoolean mGlResourcesInitialized = new AtomicBoolean();

    /**
     * Replaces the set's contents with the new list unless the list contains the VOID marker, in
     * which case the set ends up empty. For example, [A, B] gives {A, B}, while [VOID] or [A,
     * VOID] gives an empty set; hasEffect then answers false, and reload skips that category.
     */
    private void updateLoadedSet(final List<MakeupData> loadedEffects, List<MakeupData> newEffectDataList) {
        loadedEffects.clear();
        if (!newEffectDataList.contains(mVoidData)) {
            loadedEffects.addAll(newEffectDataList);
        }
    }

    /**
     * No VOID filtering here: slots that removeGroupEffect set to VOID stay in the list and are
     * replayed into their index.
     */
    private void updateLoadedGroupSet(List<Map<Integer, MakeupData>> loadedGroupEffects,
                                      List<Map<Integer, MakeupData>> newEffectDataList) {
        loadedGroupEffects.clear();
        loadedGroupEffects.addAll(newEffectDataList);
    }

    /**
     * Listens to the rotation-vector sensor registered in onStart and converts each sample into
     * the quaternion that onTextureCallback hands to the renderer.
     */
    private SensorEventListener mGyroscopeListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            float[] eventValues = event.values;
            // While nothing is loaded, samples are ignored and the previous quaternion stays as it
            // was.
            if (eventValues == null || !mHasMakeupData.get()) {
                return;
            }

            final float[] quaternion = new float[4];
            // A failing conversion leaves the previous quaternion in place rather than clearing
            // it.
            try {
                SensorManager.getQuaternionFromVector(quaternion, eventValues);
            } catch (Exception e) {
                return;
            }
            //注意：SensorManager.getQuaternionFromVector导出的四元组w在第一位：Q*(w,x,y,z)
            float w = quaternion[0];
            // Rotates the order from (w, x, y, z) to (x, y, z, w). For example, the identity (1,
            // 0, 0, 0) becomes (0, 0, 0, 1).
            quaternion[0] = quaternion[1];
            quaternion[1] = quaternion[2];
            quaternion[2] = quaternion[3];
            quaternion[3] = w;
            // A rejected quaternion is stored as null, so onTextureCallback stops sending
            // gyroscope info until a valid sample arrives.
            if (MakeupRealTimeRenderer.isQuaternionCorrect(quaternion)) {
                mGyroscopeQuaternion.set(quaternion);
            } else {
                mGyroscopeQuaternion.set(null);
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int i) {

        }
    };

    private final MakeupRealTimeRenderer mMakeupRenderer = new MakeupRealTimeRenderer();

    /**
     * Also drives the hand-gesture requirement check and, in arRendererReadyCallback, whether the
     * preview manager converts frames to RGBA.
     */
    public boolean isNeedHumanActionDetector() {
        return mMakeupRenderer.isNeedHumanActionDetector();
    }

    public void isUndoEnabled() {
        mMakeupRenderer.isUndoEnabled();
    }

    public void undoDraw() {
        mMakeupRenderer.undoDraw();
    }

    public boolean isNeedFaceDetector() {
        return mMakeupRenderer.isNeedRtFaceDetector();
    }

    public boolean isNeedBodySegmentDetector() {
        return mMakeupRenderer.isNeedRtBodySegemntDetector();
    }

    public boolean isNeedHairSegmentDetector() {
        return mMakeupRenderer.isNeedRtHairSegemntDetector();
    }

    public boolean isNeedRtGenderDetector() {
        return mMakeupRenderer.isNeedRtGenderDetector();
    }

    /**
     * True only when Build.BRAND followed directly by Build.MODEL equals the literal string.
     * onTextureCallback uses it to turn off the front-camera flip.
     */
    private boolean isXiaoLaJiao() {
        final String brand = Build.BRAND;
        final String model = Build.MODEL;
        return (brand + model).equals("xiaolajiao4A");
    }

    /**
     * Requires MTCameraPreviewManager and registers this component as its GL, capture and texture
     * callback. It then wires the optional detectors and restores saved state; the stored settings
     * take effect only once updateArParams runs after GL init.
     */
    @Override
    protected void onCreate(@NonNull MTCameraContainer container, @Nullable Bundle savedInstanceState) {
        super.onCreate(container, savedInstanceState);
        mContext = container.getContext();
        mSensorManager = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);
        // The rotation-vector sensor may be absent, in which case onStart and onStop skip
        // registration.
        mGyroscopeSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);

        mCameraPreviewManager = getCameraComponent(MTCameraPreviewManager.class);
        if (mCameraPreviewManager == null) {
            throw new RuntimeException("You must add MTCameraPreviewManager component to camera.");
        }
        mCameraPreviewManager.addGLCallback(this);
        mCameraPreviewManager.addCaptureCallback(this);
        mCameraPreviewManager.addTextureCallback(this);
        // Each import attaches a listener only when its flag was set earlier and the matching
        // component exists; otherwise the detector field stays null.
        importFace();
        importSegment();
        importHandGesture();
        importSlam();
        if (savedInstanceState != null) {
            // Merges the saved Bundle into mSaveInfo. Nothing is applied to the renderer here,
            // because it has no GL resources yet.
            final Bundle saveInfo = savedInstanceState.getBundle(SAVED_BUNDLE);
            if (saveInfo != null) {
                mSaveInfo.putAll(saveInfo);
            }

            final FaceLiftParams params = savedInstanceState.getParcelable(SAVED_FACE_LIFT_PARAM);
            if (params != null) {
                // Adopts the restored SparseArray instance itself, which updateArParams later
                // iterates.
                mFaceLiftParams.params = params.params;
            }
        }
    }

    /**
     * Wires face detection. Each detected face set is cropped to the displayed area and passed to
     * the renderer along with the frame bytes, size, orientation and facing.
     */
    private void importFace() {
        if (mFaceEnabled) {
            mFaceDetectionManager = getCameraComponent(MTFaceDetectionManager.class);
            if (mFaceDetectionManager == null) {
                return;
            }
            mFaceDetectionManager.addOnFaceDetectListener(new MTFaceDetectionManager.OnFaceDetectListener() {
                @Override
                public boolean isFaceDetectionRequired() {
                    // Detection is requested only while AR is enabled and the current effect needs
                    // faces.
                    return mEnabled && mMakeupRenderer.isNeedRtFaceDetector();
                }

                @Override
                public void onFaceDetected(@Nullable FaceData faceData, @Nullable List<Rect> faces, byte[] data
                        , int width, int height, int faceOrientation, MTCamera.Facing facing) {
                    final boolean isBackFacing = facing == MTCamera.Facing.BACK;
                    // A null faceData leaves the renderer's face state untouched for that frame.
                    if (faceData != null) {
                        cutFaceData(faceData);
                        mMakeupRenderer.updateFaceData(data, faceData, width, height, faceOrientation, isBackFacing);
                    }
                }

            });
        }
    }

    private MTSegmentDetector mSegmentDetector;

    /**
     * Wires segmentation. The detector asks whether body or hair masks are needed and delivers
     * mask textures straight to the renderer.
     */
    private void importSegment() {
        if (mSegmentEnabled) {
            mSegmentDetector = getCameraComponent(MTSegmentDetector.class);
            if (mSegmentDetector == null) {
                return;
            }
            mSegmentDetector.addOnSegmentDetectListeners(new MTSegmentDetector.OnSegmentDetectListener() {

                @Override
                public boolean isSegmentForBodyRequired() {
                    return mEnabled && mMakeupRenderer.isNeedRtBodySegemntDetector();
                }

                @Override
                public boolean isSegmentForHairRequired() {
                    return mEnabled && mMakeupRenderer.isNeedRtHairSegemntDetector();
                }

                @Override
                public void onUpdateBodyMaskTexture(int textureId, int frameWidth, int frameHeight) {
                    mMakeupRenderer.setBodyMaskTexture(textureId, frameWidth, frameHeight);
                }

                @Override
                public void onUpdateHairMaskTexture(int textureId, int frameWidth, int frameHeight) {
                    mMakeupRenderer.setHairMaskTexture(textureId, frameWidth, frameHeight);

                }

                @Override
                public void setStrokeEffectVisible(boolean visible) {
                    // Goes through the outer method so that the visibility is also recorded in
                    // mSaveInfo.
                    MTAugmentedReality.this.setStrokeEffectVisible(visible);
                }

            });
        }
    }

    private MTHandGestureDetecor mHandGestureDetector;

    /**
     * Wires the hand-gesture detector. Detected hand types are turned into renderer flags before
     * being passed on with the hand rectangles and centers.
     */
    private void importHandGesture() {
        if (mHumanGestureEnabled) {
            mHandGestureDetector = getCameraComponent(MTHandGestureDetecor.class);
            if (mHandGestureDetector == null) {
                return;
            }
            mHandGestureDetector.setHandGestureDetectorListener(new MTHandGestureDetecor.OnHandGestureListener() {
                @Override
                public boolean isHandGestureDetectorRequired() {
                    return mEnabled && isNeedHumanActionDetector();
                }

                @Override
                public void onHandGestureDetected(int handCount, RectF[] handRects, PointF[] handCenterPts,
                                                  int[] handType, float[] score) {
                    // When handType is null, both arrays stay null and are passed that way.
                    // Otherwise each type is converted and each score is set to 1.0.
                    long[] meituHandEnums = null;
                    float[] scores = null;
                    if (handType != null) {
                        meituHandEnums = new long[handType.length];
                        scores = new float[handType.length];
                        for (int i = 0; i < handType.length; i++) {
                            meituHandEnums[i] = convertHandAction(handType[i]);
                            scores[i] = 1.f;
                        }
                    }
                    mMakeupRenderer.setGestureConfigure(handCount, handRects, handCenterPts,
                            meituHandEnums, scores);
                }

                // 将手势类型转换为渲染器使用的手势标志位，未识别的返回-1
                private long convertHandAction(int action) {
                    // Ten HandActionEnum values map to flags; Fist, 666, Prayer, ILoveU, Shoot,
                    // Unidentified and any other int fall through to -1.
                    if (action == HandActionEnum.HandAction_Palm) {
                        return 4096L;
                    } else if (action == HandActionEnum.HandAction_Good) {
                        return 2048L;
                    } else if (action == HandActionEnum.HandAction_Congratulate) {
                        return 131072L;
                    } else if (action == HandActionEnum.HandAction_Holdup) {
                        return 32768L;
                    } else if (action == HandActionEnum.HandAction_Love) {
                        return 16384L;
                    } else if (action == HandActionEnum.HandAction_FingerHeart) {
                        return 262144L;
                    } else if (action == HandActionEnum.HandAction_OK) {
                        return 512L;
                    } else if (action == HandActionEnum.HandAction_Scissor) {
                        return 1024L;
                    } else if (action == HandActionEnum.HandAction_Pistol) {
                        return 8192L;
                    } else if (action == HandActionEnum.HandAction_FingerIndex) {
                        return 1048576L;
                    } else {
                        return -1;
                    }
                }
            });
        }
    }

    private MTSlamDetector mSlamDetector;

    /**
     * Wires SLAM. The detector asks the renderer whether SLAM and a reset are needed, and passes
     * projection and view matrices into it; these calls do not check mEnabled.
     */
    private void importSlam() {
        if (mSlamEnabled) {
            mSlamDetector = getCameraComponent(MTSlamDetector.class);
            if (mSlamDetector == null) {
                return;
            }
            mSlamDetector.setOnSlamDetectListener(new MTSlamDetector.OnSlamDetectListener() {
                @Override
                public void setSlamProjMatrix(float[] matrix) {
                    mMakeupRenderer.setSlamProjMatrix(matrix);

                }

                @Override
                public void setSlamCameraViewMatrix(float[] matrix) {
                    mMakeupRenderer.setSlamCameraViewMatrix(matrix);

                }

                @Override
                public boolean isNeedSlamDetector() {
                    return mMakeupRenderer.isNeedSlamDetector();

                }

                @Override
                public boolean isNeedSlamReset() {
                    return mMakeupRenderer.isNeedSlamReset();

                }

                @Override
                public void resetSlamEngine() {
                    mMakeupRenderer.resetSlamEngine();
                }
            });
        }
    }

    /**
     * Runs per preview texture. It passes device orientation, the latest quaternion and a flip
     * decision for the current camera to the renderer, and does nothing while no camera is open.
     */
    @Override
    public void onTextureCallback(STPlayViewInterface.TextureInfo info) {
        final MTCamera.CameraInfo opendCameraInfo = getOpenedCameraInfo();
        if (opendCameraInfo == null) {
            return;
        }

        boolean isBackCamera = opendCameraInfo.getFacing() == MTCamera.Facing.BACK;
        mMakeupRenderer.setDeviceOrientation(info.orientation, isBackCamera);
        // If the quaternion is null (no sensor, nothing loaded, or a rejected sample), the
        // renderer keeps whatever gyroscope info it had.
        final float[] quaternion = mGyroscopeQuaternion.get();
        if (quaternion != null) {
            mMakeupRenderer.setGyroscopeInfo(quaternion);
        }

        // For example, a back camera with sensor orientation 270 flips, and a front camera with
        // orientation 90 flips unless isXiaoLaJiao is true; any other combination does not flip.
        boolean flip = false;
        final MTCamera.CameraInfo openedCameraInfo = getOpenedCameraInfo();
        if (openedCameraInfo != null) {
            if (isBackCamera) {
                flip = openedCameraInfo.getOrientation() == 270;
            } else {
                flip = openedCameraInfo.getOrientation() == 90;
                if (isXiaoLaJiao()) {
                    flip = false;
                }
            }
        }

        mMakeupRenderer.setTextureOrientation(info.orientation, isBackCamera, flip);


    }

    /**
     * Creates the renderer and attaches a callback object that routes ready events to
     * arRendererReadyCallback. It then marks GL ready and posts reload and updateArParams to the
     * main thread. Because the flag is set before posting, any apply from then on queues on the GL
     * thread instead of being deferred.
     */
    @Override
    public void onInitGLResource() {
        RealtimeRendererCallBack realtimeRendererCallBack = new RealtimeRendererCallBack();
        realtimeRendererCallBack.setListenerRendererCallBack(this);
        mMakeupRenderer.init();
        mMakeupRenderer.setRendererCallBackObj(realtimeRendererCallBack);
        mGlResourcesInitialized.set(true);
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                reload(RELOAD_FROM_GL_INIT);
                // Runs after reload has been queued, so saved settings are replayed alongside the
                // restored effects.
                updateArParams();
            }
        });

    }

    /**
     * Clears the flag first, so any later apply only records the loaded sets; the next
     * onInitGLResource then reloads them.
     */
    @Override
    public void onReleaseGLResource() {
        mGlResourcesInitialized.set(false);
        mMakeupRenderer.clearRendererCallBackObj();
        mMakeupRenderer.clearRendererCallBackTag();
        mMakeupRenderer.release();
    }

    @Override
    public void beforeCaptureFrame() {
        // Paired with afterCaptureFrame, so exactly the captured frame is rendered in capture
        // mode.
        mMakeupRenderer.setRenderFrameIsForImageCapture(true);
    }

    @Override
    public void afterCaptureFrame() {
        mMakeupRenderer.setRenderFrameIsForImageCapture(false);
    }

    @Override
    protected void onDestroy(@NonNull MTCameraContainer container) {
        super.onDestroy(container);
        // Drops the wrappers kept by path for the three-argument addEffect.
        mCacheMakeupData.clear();
    }

    /**
     * 获取渲染器
     */
    public Render getRenderer() {
        return mRenderer;
    }

    /**
     * Registers the rotation listener at SENSOR_DELAY_GAME. onStop removes it, so samples arrive
     * only between start and stop.
     */
    @Override
    protected void onStart(@NonNull MTCameraContainer container) {
        super.onStart(container);
        if (mGyroscopeSensor != null) {
            mSensorManager.registerListener(mGyroscopeListener, mGyroscopeSensor, SensorManager.SENSOR_DELAY_GAME);
        }

    }

    /**
     * Replays face-lift values and each recorded setting onto the renderer, for example after a
     * new GL context or a restored instance.
     */
    private void updateArParams() {
        final MakeupRealTimeRenderer renderer = mMakeupRenderer;
        if (!mFaceLiftParams.isEmpty()) {
            final SparseArray<Float> params = mFaceLiftParams.params;
            final MakeupRealTimeRenderer.FaceLiftType[] faceLiftTypes = MakeupRealTimeRenderer.FaceLiftType.values();
            // Key k selects FaceLiftType.values()[k], so keys must be valid ordinals. For example,
            // key 2 sets the third type, and null values are skipped.
            for (int i = 0; i < params.size(); i++) {
                final Float value = params.valueAt(i);
                final int key = params.keyAt(i);
                if (value != null) {
                    renderer.setFaceLiftParam(faceLiftTypes[key], value);
                }
            }
        }
        if (!mSaveInfo.isEmpty()) {
            final Set<String> keySet = mSaveInfo.keySet();

            // Only keys that were ever recorded are replayed. setEnabled and setTouchEnabled write
            // the same value back into mSaveInfo.
            if (keySet.contains(SAVED_ENABLE)) {
                setEnabled(mSaveInfo.getBoolean(SAVED_ENABLE, true));
            }

            if (keySet.contains(SAVED_TOUCH_ENABLE)) {
                setTouchEnabled(mSaveInfo.getBoolean(SAVED_TOUCH_ENABLE, true));
            }

            if (keySet.contains(SAVED_BACKGROUND_MUSIC_STATE)) {
                // A missing value is treated as playing: true resumes the background music and
                // false pauses it.
                if (mSaveInfo.getBoolean(SAVED_BACKGROUND_MUSIC_STATE, true)) {
                    renderer.resumeBGM();
                } else {
                    renderer.pauseBGM();
                }
            }
            if (keySet.contains(SAVED_STROKE_EFFECT_VISIBLE)) {
                renderer.setStrokeEffectVisible(mSaveInfo.getBoolean(SAVED_STROKE_EFFECT_VISIBLE, true));
            }

            if (keySet.contains(SAVED_SCENE_EFFECT_VISIBLE)) {
                renderer.setSceneEffectVisible(mSaveInfo.getBoolean(SAVED_SCENE_EFFECT_VISIBLE, true));
            }
            if (keySet.contains(SAVED_BEAUTIFY_ALPHA)) {
                renderer.setBeautifyAlpha(mSaveInfo.getFloat(SAVED_BEAUTIFY_ALPHA));
            }

            if (keySet.contains(SAVED_SOUND_VOLUME)) {
                renderer.setSoundVolume(mSaveInfo.getFloat(SAVED_SOUND_VOLUME));
            }

            if (keySet.contains(SAVED_SOUND_ENABLE)) {
                renderer.setSoundEnable(mSaveInfo.getBoolean(SAVED_SOUND_ENABLE, true));
            }

            if (keySet.contains(SAVED_TRACK_POINTS_VISIBLE)) {
                renderer.setTrackPointsVisible(mSaveInfo.getBoolean(SAVED_TRACK_POINTS_VISIBLE, true));
            }
            if (keySet.contains(SAVED_STATIC_ALPHA)) {
                float value = mSaveInfo.getFloat(SAVED_STATIC_ALPHA);
                renderer.setStaticMakeupAlpha(value);
            }
            if (keySet.contains(SAVED_FILTER_DISABLED)) {
                boolean value = mSaveInfo.getBoolean(SAVED_FILTER_DISABLED);
                renderer.SetHaveOutFilter(value);
            }

            // Replayed after the static alpha, so both alpha settings reach the renderer in this
            // order.
            if (keySet.contains(SAVED_PRE_STATIC_MAKEUP_ALPHA)) {
                float value = mSaveInfo.getFloat(SAVED_PRE_STATIC_MAKEUP_ALPHA);
                renderer.preSetStaticMakeupAlpha(value);
            }
        }
    }

    @Override
    protected void onCameraOpenSuccess(@NonNull MTCamera camera, @NonNull MTCamera.CameraInfo info) {
        super.onCameraOpenSuccess(camera, info);
        // Captured here for convert, which chooses each material's variant by facing and ratio.
        mAspectRatio = camera.getPreviewParams().aspectRatio;
        mFacing = info.getFacing();
    }

    @Override
    protected void onSaveInstanceState(@NonNull MTCameraContainer container, @NonNull Bundle outState) {
        super.onSaveInstanceState(container, outState);
        // mSaveInfo and mFaceLiftParams are saved under separate keys and restored separately in
        // onCreate.
        outState.putBundle(SAVED_BUNDLE, mSaveInfo);
        outState.putParcelable(SAVED_FACE_LIFT_PARAM, mFaceLiftParams);
    }

    @Override
    protected void onStop(@NonNull MTCameraContainer container) {
        // Unregisters before the superclass stops, mirroring onStart.
        if (mGyroscopeSensor != null) {
            mSensorManager.unregisterListener(mGyroscopeListener, mGyroscopeSensor);
        }
        super.onStop(container);
    }

    private Rect mDisplayRect;
    private Rect mSurfaceViewRect;

    @Override
    protected void onSurfaceViewRectChanged(@NonNull Rect srcRect, @NonNull Rect dest) {
        super.onSurfaceViewRectChanged(srcRect, dest);
        // Keeps the source rect; updateValidRect needs both it and the display rect.
        mSurfaceViewRect = srcRect;
        updateValidRect();
    }

    @Override
    protected void onPreviewSizeChanged(@NonNull MTCamera.PreviewSize previewSize) {
        super.onPreviewSizeChanged(previewSize);
        // The stored rects do not change here, but the valid rect is sent again.
        updateValidRect();
    }

    @Override
    protected void onDisplayRectChanged(@NonNull Rect rect, @NonNull Rect dest) {
        super.onDisplayRectChanged(rect, dest);
        mDisplayRect = rect;
        updateValidRect();
    }

    private MTFaceDetectionManager mFaceDetectionManager;

    /**
     * Crops detected faces to the part of the frame that is on screen. The display rect on the
     * surface is treated as fractions of the detection size, and x and y are swapped when the
     * device is at 90 or 270 degrees.
     */
    private void cutFaceData(FaceData faceData) {
        final MTCameraLayout cameraLayout = getCameraLayout();
        if (cameraLayout == null) {
            return;
        }
        final int deviceOrientation = getFormatDeviceOrientation();
        final RectF rectF = cameraLayout.getDisplayRectOnSurface();
        RectF realRectF;
        // For example, take rect (0.1, 0.2, 0.9, 0.8) with a 640x480 detection size. At 0 degrees
        // this gives left 64, top 96, right 576, bottom 384. At 90 degrees the swap gives (0.2,
        // 0.1, 0.8, 0.9), so left 128, top 48, right 512, bottom 432.
        if (deviceOrientation == 0 || deviceOrientation == 180) {
            realRectF = new RectF(rectF.left, rectF.top, rectF.right, rectF.bottom);
        } else {
            realRectF = new RectF(rectF.top, rectF.left, rectF.bottom, rectF.right);
        }
        if (faceData != null) {
            int left = (int) (faceData.getDetectWidth() * realRectF.left);
            int right = (int) (faceData.getDetectWidth() * realRectF.right);
            int top = (int) (faceData.getDetectHeight() * realRectF.top);
            int bottom = (int) (faceData.getDetectHeight() * realRectF.bottom);
            Rect displayRectOnSurface = new Rect(left, top, right, bottom);
            MTFaceUtils.cutFaceData(faceData, displayRectOnSurface);
        }
    }

    @Override
    protected void onDeviceFormatOrientationChanged(int orientation) {
        super.onDeviceFormatOrientationChanged(orientation);
    }

    /**
     * Tells the renderer the surface size and where the displayed area sits inside it; it does
     * nothing until both rects are known.
     */
    private void updateValidRect() {
        final Rect surfaceViewRect = mSurfaceViewRect;
        final Rect displayRect = mDisplayRect;
        if (surfaceViewRect != null && displayRect != null) {
            // For example, surface (0, 0, 1080, 1920) and display (0, 240, 1080, 1680) send 1080,
            // 1920, offset 0 and 240, and size 1080 by 1440.
            mMakeupRenderer.setValidRect(surfaceViewRect.width(), surfaceViewRect.height()
                    , displayRect.left - surfaceViewRect.left, displayRect.top - surfaceViewRect.top
                    , displayRect.width(), displayRect.height());
        }
    }

    @Override
    protected void afterSwitchCamera(@NonNull MTCamera camera) {
        super.afterSwitchCamera(camera);
        // Pushes the loaded sets again so that convert picks variants for the current facing.
        reload(RELOAD_FROM_SWITCH_CAMERA);
    }

    @Override
    protected void afterAspectRatioChanged(@NonNull MTCamera.AspectRatio aspectRatio) {
        // The ratio is updated before reload, so the reloaded materials use the new ratio's
        // variant.
        mAspectRatio = aspectRatio;
        reload(RELOAD_FROM_CHANGE_RATIO);
    }

    /**
     * Reached when the renderer finishes loading. It resumes segmentation, which
     * beforeChangeEffect paused, and sets RGBA conversion to match the new effect's needs. It then
     * posts the listener call to the main thread.
     */
    @Override
    public void arRendererReadyCallback(Object arCallBackTag, final boolean isReload) {
        afterChangeEffect();
        mCameraPreviewManager.setRgbaConvertEnabled(mMakeupRenderer.isNeedHumanActionDetector());
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The listener is read when the posted task runs, so one cleared in the meantime
                // is not called.
                if (mOnEffectLoadedListener != null) {
                    mOnEffectLoadedListener.onEffectLoaded(arCallBackTag, isReload);
                }
            }
        });
    }

    /**
     * 取得编辑器，用来设置特效、滤镜、背景等信息，
     * 写完add操作之后，必须调用apply操作，否则无效
     *
     * @return 新的编辑器
     */
    public Editor editor() {
        // Each call returns a fresh Editor with empty effect, color and background lists and face
        // count -1. The grouped-effect list, however, is the one shared on this instance.
        return new Editor();
    }

    /**
     * 设置美妆特效笔触是否可见
     *
     * @param visible true 显示美妆效果，false不显示美妆效果.
     */
    public void setStrokeEffectVisible(boolean visible) {
        // Applied to the renderer immediately and recorded so updateArParams can restore it on a
        // new GL context. The other setters that write mSaveInfo follow the same pattern.
        mMakeupRenderer.setStrokeEffectVisible(visible);
        mSaveInfo.putBoolean(SAVED_STROKE_EFFECT_VISIBLE, visible);
    }

    /**
     * 对动态人脸贴纸（动态粒子眼影、面部追踪贴图、3D道具）的可见性进行管理
     *
     * @param visible true 显示贴纸，false不显示贴纸效果.
     */
    public void setTrackPointsVisible(boolean visible) {
        mMakeupRenderer.setTrackPointsVisible(visible);
        mSaveInfo.putBoolean(SAVED_TRACK_POINTS_VISIBLE, visible);
    }

    /**
     * 设置声音是否有效.
     *
     * @param enable 是否开启声音：true 有效，false 无效 .
     */
    public void setSoundEnable(boolean enable) {
        mMakeupRenderer.setSoundEnable(enable);
        mSaveInfo.putBoolean(SAVED_SOUND_ENABLE, enable);
    }

    /**
     * 动态道具声音
     *
     * @param volume 声音大小.
     */
    public void setSoundVolume(float volume) {
        mMakeupRenderer.setSoundVolume(volume);
        mSaveInfo.putFloat(SAVED_SOUND_VOLUME, volume);
    }

    /**
     * 设置美颜强度
     *
     * @param alpha 美颜强度
     */
    @Deprecated
    public void setBeautifyAlpha(float alpha) {
        mMakeupRenderer.setBeautifyAlpha(alpha);
        mSaveInfo.putFloat(SAVED_BEAUTIFY_ALPHA, alpha);
    }


    /**
     * Saved under its own key and replayed last in updateArParams, after the static alpha.
     */
    public void preSetStaticMakeupAlpha(float alpha) {
        mMakeupRenderer.preSetStaticMakeupAlpha(alpha);
        mSaveInfo.putFloat(SAVED_PRE_STATIC_MAKEUP_ALPHA, alpha);
    }

    /**
     * 设置瘦脸参数
     *
     * @param faceLiftType 瘦脸类型
     * @param value        当前瘦脸参数值.
     */
    public void setFaceLiftParam(@NonNull MakeupRealTimeRenderer.FaceLiftType faceLiftType, float value) {
        mMakeupRenderer.setFaceLiftParam(faceLiftType, value);
        // Face-lift values go to mFaceLiftParams rather than mSaveInfo and are saved as a
        // Parcelable.
        mFaceLiftParams.setFaceLiftParam(faceLiftType, value);
    }

    /**
     * 设置场景特效是否可见
     *
     * @param visible 是否显示场景特效
     */
    public void setSceneEffectVisible(boolean visible) {
        mMakeupRenderer.setSceneEffectVisible(visible);
        mSaveInfo.putBoolean(SAVED_SCENE_EFFECT_VISIBLE, visible);
    }

    /**
     * 设置静态特效的透明度
     *
     * @param alpha 特效透明度
     */
    public void setStaticEffectAlpha(@FloatRange(from = 0.f, to = 1.f) float alpha) {
        mMakeupRenderer.setStaticMakeupAlpha(alpha);
        mSaveInfo.putFloat(SAVED_STATIC_ALPHA, alpha);
    }

    /**
     * 设置是否不带滤镜
     *
     * @param isNeed true 不带滤镜
     */
    public void setFilterDisabled(boolean isNeed) {
        // True means no filter; the value goes to the renderer's SetHaveOutFilter and is replayed
        // from the same key.
        mMakeupRenderer.SetHaveOutFilter(isNeed);
        mSaveInfo.putBoolean(SAVED_FILTER_DISABLED, isNeed);
    }

    /**
     * 重置trigger
     */
    public void resetTrigger() {
        // Not recorded in mSaveInfo, so a new GL context does not repeat it; the same applies to
        // the renderer calls that follow without a mSaveInfo write.
        mMakeupRenderer.resetTrigger();
    }

    /**
     * 按顺序切换每张人脸的特效
     */
    public void switchFaceEffectsOrdered() {
        mMakeupRenderer.changeEachFaceEffectByOrder();
    }

    /**
     * 获取当前美妆特效包的数量
     */
    public int getCurrentEffectSuitCount() {
        return mMakeupRenderer.getCurrenMakeupSuitCount();
    }

    /**
     * 暂停背景音乐
     */
    public void pauseBackgroundMusic() {
        mMakeupRenderer.pauseBGM();
        mSaveInfo.putBoolean(SAVED_BACKGROUND_MUSIC_STATE, false);
    }

    /**
     * 恢复背景音乐
     */
    public void resumeBackgroundMusic() {
        mMakeupRenderer.resumeBGM();
        mSaveInfo.putBoolean(SAVED_BACKGROUND_MUSIC_STATE, true);
    }

    /**
     * 设置是否开启body-mask处理
     *
     * @param enabled 开启：true 关闭：false
     */
    public void setBodyMaskProcessEnabled(boolean enabled) {
        mMakeupRenderer.setBodyMaskProcessEnabled(enabled);
    }


    public boolean isRequireTouchEvent() {
        return mMakeupRenderer.isNeedTouchListener();
    }

    /**
     * 开始录制，用于录制动态AR内容
     */
    public void onStartRecording() {
        mMakeupRenderer.startRecord();
    }

    /**
     * 停止录制
     */
    public void onStopRecording() {
        mMakeupRenderer.stopRecord();
    }

    /**
     * 设置可切换道具的播放控制
     *
     * @param start 开始播放：true;暂停：false.
     */
    public void toggleSwitchableEffects(boolean start) {
        // Inverted for the renderer: start true unpauses and false pauses.
        mMakeupRenderer.setPause(!start);
    }

    /**
     * 设置额外的渲染参数
     *
     * @param key   key.
     * @param value value.
     */
    public void setExtraParamater(@NonNull String key, @Nullable String value) {
        mMakeupRenderer.setParam(key, value);
    }

    /**
     * 对当前美妆特效进行微调
     *
     * @param type  补偿类型
     * @param value 补偿幅度
     */
    public void setFaceBeautityGatherParam(int type, float value) {
        mMakeupRenderer.setFaceBeautityGatherParam(type, value);
    }

    /**
     * 是否需要开启Ar（美妆、美颜等）特效，默认开启
     *
     * @param enabled true if enabled.
     */
    public void setEnabled(boolean enabled) {
        // The preview manager is told only when the value actually changes and the manager exists;
        // before onCreate, the flag is stored silently. For example, with mEnabled true,
        // setEnabled(false) notifies, and a second setEnabled(false) does not.
        if (mCameraPreviewManager != null) {
            if (mEnabled != enabled) {
                mCameraPreviewManager.rendererEnableChanged();
            }
        }
        mEnabled = enabled;
        mSaveInfo.putBoolean(SAVED_ENABLE, enabled);
    }

    /**
     * 是否需要开启Ar触摸监听
     */
    public void setTouchEnabled(boolean touchEnabled) {
        mTouchEnabled = touchEnabled;
        mSaveInfo.putBoolean(SAVED_TOUCH_ENABLE, touchEnabled);
    }

    /**
     * 设置人脸是否开启
     */
    public void setFaceEnabled(boolean faceEnabled) {
        // Effective only before onCreate, where importFace reads it; the same holds for the three
        // setters below.
        mFaceEnabled = faceEnabled;
    }

    /**
     * 设置手势检测是否开启
     */
    public void setHumanGestureEnabled(boolean humanGestureEnabled) {
        mHumanGestureEnabled = humanGestureEnabled;
    }

    /**
     * 设置SLAM检测是否开启
     */
    public void setSlamEnabled(boolean slamEnabled) {
        mSlamEnabled = slamEnabled;
    }

    /**
     * 设置分割是否开启
     */
    public void setSegmentEnabled(boolean segmentEnabled) {
        mSegmentEnabled = segmentEnabled;
    }

    /**
     * 检测当前效果里面是否包含指定数据
     *
     * @param data 需要携带特效id、素材路径等相关信息。
     * @return 是否包含指定数据
     */
    public boolean hasEffect(MakeupData data) {
        // Checks the set from the last apply. A deferred apply updates it at once, while a queued
        // load updates it when it runs on the GL thread; a VOID apply leaves it empty.
        return mLoadedEffects.contains(data);
    }

    public boolean hasEffect(long id) {
        // Material id 0 never matches. For example, with loaded ids [0, 42], hasEffect(42) is true
        // and hasEffect(0) is false.
        CopyOnWriteArrayList<MakeupData> effects = mLoadedEffects;
        for (int i = 0; i < effects.size(); i++) {
            long effectId = effects.get(i).getMakeupID();
            if (effectId != 0 && effectId == id) {
                return true;
            }
        }
        return false;
    }

    /**
     * 检测当前效果里面是否包含指定的颜色滤镜
     *
     * @param data 正常美妆的滤镜（颜色）素材信息
     * @return 是否包含给定的颜色滤镜
     */
    public boolean hasColorFilter(MakeupData data) {
        return mLoadedColors.contains(data);
    }

    /**
     * 设置特效是否已经加载完成回调接口
     *
     * @param listener 回调，主线程调用，可为空
     */
    public void setOnEffectLoadedListener(@Nullable OnEffectLoadedListener listener) {
        mOnEffectLoadedListener = listener;
    }

    /**
     * 判断美妆背景是否已经加载
     *
     * @param data 正常美妆的背景特效信息
     * @return 是否已经加载
     */
    public boolean hasBackground(MakeupData data) {
        return mLoadedBackgrounds.contains(data);
    }

    /**
     * 该方法为内部方法，暂时不要外部调用
     */
    public final MakeupRealTimeRenderer getMakeupRenderer() {
        return mMakeupRenderer;
    }

    @Override
    protected boolean onTouchEvent(MotionEvent event) {
        // Returning false lets other handlers take the event; once touch is enabled, every action
        // returns true.
        if (!mTouchEnabled) {
            return false;
        }
        boolean needOffset = false;
        int offsetX = 0;
        int offsetY = 0;
        // Coordinates are shifted so that the renderer receives positions relative to the top-left
        // of the displayed area.
        final Rect displayRect = mDisplayRect;
        if (displayRect != null) {
            offsetX = displayRect.left;
            offsetY = displayRect.top;
        }
        final int pointerCount = event.getPointerCount();
        final int action = event.getActionMasked();
        if (offsetX != 0 || offsetY != 0) {
            needOffset = true;
            // For example, with display rect top 240, a raw touch at (100.4, 500.6) becomes
            // (100.4, 260.6) and is sent as (100, 261).
            event.offsetLocation(-offsetX, -offsetY);
        }
        switch (action) {
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_DOWN: {
                // For down and up events, only the pointer named by the action index is reported,
                // with the coordinates of that same pointer.
                final int id = event.getPointerId(event.getActionIndex());
                // Adding 0.5 before the int cast rounds non-negative coordinates to the nearest
                // pixel.
                final int x = (int) (event.getX(event.getActionIndex()) + 0.5f);
                final int y = (int) (event.getY(event.getActionIndex()) + 0.5f);
                mMakeupRenderer.onTouchBegin(x, y, id);
            }
            break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                final int id = event.getPointerId(event.getActionIndex());
                final int x = (int) (event.getX(event.getActionIndex()) + 0.5f);
                final int y = (int) (event.getY(event.getActionIndex()) + 0.5f);
                mMakeupRenderer.onTouchEnd(x, y, id);
            }
            break;
            case MotionEvent.ACTION_MOVE:
                // Move events carry positions for all active pointers, so each one is reported
                // with its own id.
                for (int i = 0; i < pointerCount; ++i) {
                    final int id = event.getPointerId(i);
                    final int x = (int) (event.getX(i) + 0.5f);
                    final int y = (int) (event.getY(i) + 0.5f);
                    mMakeupRenderer.onTouchMove(x, y, id);
                }
                break;
        }
        if (needOffset) {
            // Restores the original coordinates, because the same MotionEvent object goes back to
            // the caller.
            event.offsetLocation(offsetX, offsetY);
        }
        return true;
    }


    /**
     * 编辑器，用来设置特效、滤镜、背景等信息，
     * 写完add操作之后，必须调用apply操作，否则无效
     */
    public final class Editor {
        /**
         * Staged lists owned by this editor; apply hands them to load or loadGroup.
         */
        private final ArrayList<MakeupData> mEffectDataList = new ArrayList<>();
        private final ArrayList<MakeupData> mColorDataList = new ArrayList<>();
        private final ArrayList<MakeupData> mBackgroundDataList = new ArrayList<>();

        /**
         * Copied into the outer mFaceMaxCount when the load runs, and passed to the face detection
         * manager.
         */
        private int mFaceMaxCount = -1;

        private Editor() {

        }

        /**
         * 设置当前特效支持的人脸数量，默认为-1
         *
         * @param count 特效支持人脸数量
         */
        public void setFaceMaxCount(int count) {
            mFaceMaxCount = count;
        }

        /**
         * 在编辑器中添加一个美妆特效，并清空组合特效
         *
         * @param materialPath       美妆素材zip/pfd路径
         * @param materialConfigPath 美妆素材配置文件
         * @param resourcePath       美妆资源根路径
         * @param strength           扭曲程度
         * @param styleStrength      样式强度
         * @param materialId         素材id
         * @return 添加完成的特效数据，可以存储起来，
         * 用于{@link #addEffect(MakeupData)}或者{@link #addEffect(List)}
         */
        public MakeupDataWrapper addEffect(String materialPath, String materialConfigPath, String resourcePath
                , int strength, int styleStrength, long materialId) {
            // Parses a new wrapper on each call. It also clears the shared grouped-effect list, so
            // plain effects and grouped effects do not go out in the same apply.
            final MakeupDataWrapper data = MakeupData.parse(materialPath, materialConfigPath, resourcePath
                    , strength, styleStrength, materialId);
            mEffectDataList.add(data);
            clearGroupEffect();
            return data;
        }

        /**
         * 在编辑器中添加一个美妆特效，优先使用缓存中相同素材路径的数据
         *
         * <pre>
         *     参见{@link #addEffect(String, String, String, int, int, long)}
         * </pre>
         */
        public MakeupDataWrapper addEffect(String materialPath, String materialConfigPath, String resourcePath) {
            // Reuses a wrapper stored under the same material path when one exists; otherwise it
            // parses from the three paths.
            MakeupDataWrapper data = mCacheMakeupData.get(materialPath);
            if (data == null) {
                data = MakeupData.parse(materialPath, materialConfigPath, resourcePath);
            }
            mEffectDataList.add(data);
            clearGroupEffect();
            return data;
        }

        /**
         * 在编辑器中添加一个特效，并清空组合特效
         *
         * @param data 使用
         *             {@link #addEffect(String, String, String, int, int, long)}等方法添加之后，
         *             返回的美妆数据
         */
        public void addEffect(@NonNull MakeupData data) {
            mEffectDataList.add(data);
            clearGroupEffect();
        }

        /**
         * 在编辑器中添加特效，并清空组合特效
         */
        public void addEffect(@NonNull List<? extends MakeupData> data) {
            mEffectDataList.addAll(data);
            clearGroupEffect();
        }

        /**
         * 在编辑器中清空特效，这会清空由addEffect操作之后添加的特效
         */
        public void clearEffect() {
            // Leaves the grouped-effect list untouched.
            mEffectDataList.clear();
        }

        /**
         * 在编辑器中设置无效特效，即不显示任何特效，但是不会取消滤镜、背景的显示，
         * 如果既想取消显示特效，又想取消显示滤镜、背景，可使用
         * {@link #voidAllEffect()}
         */
        public void voidEffect() {
            // After apply, the renderer receives VOID through convert, and updateLoadedSet leaves
            // mLoadedEffects empty.
            clearEffect();
            mEffectDataList.add(mVoidData);
        }

        /**
         * 在编辑器中把特效、背景、滤镜全部设置为无效数据
         */
        public void voidAllEffect() {
            // Marks all three categories VOID, so one apply clears effects, backgrounds and color
            // filters in the renderer and in the loaded sets.
            clearEffect();
            clearBackground();
            clearColorFilter();
            mEffectDataList.add(mVoidData);
            mBackgroundDataList.add(mVoidData);
            mColorDataList.add(mVoidData);
        }

        /**
         * 添加/替换组合特效中指定位置的素材，并清空普通美妆特效
         *
         * @param materialPath       美妆素材zip/pfd路径
         * @param materialConfigPath 美妆素材配置文件
         * @param resourcePath       美妆资源根路径
         * @param index              添加/替换到第几个位置
         */
        public void setGroupEffect(String materialPath, String materialConfigPath, String resourcePath, int index) {
            // Replaces the slot in the map that already holds this index, or appends a new
            // single-entry map. For example, with [{0: A}], setting index 1 finds no match at the
            // last position and appends {1: B}. The loop then reaches the new map, puts B again
            // and stops, leaving [{0: A}, {1: B}].
            final MakeupDataWrapper data = MakeupData.parse(materialPath, materialConfigPath, resourcePath);
            if (mGroupEffectDataList.size() > 0) {
                for (int i = 0; i < mGroupEffectDataList.size(); i++) {
                    Map<Integer, MakeupData> effect = mGroupEffectDataList.get(i);
                    if (effect.containsKey(index)) {
                        effect.put(index, data);
                        break;
                    } else if (i == mGroupEffectDataList.size() - 1) {
                        // The list grows during the loop, so the next pass visits this new map and
                        // ends through the match branch.
                        Map<Integer, MakeupData> newMaps = new HashMap<>();
                        newMaps.put(index, data);
                        mGroupEffectDataList.add(newMaps);
                    }
                }
            } else {
                Map<Integer, MakeupData> maps = new HashMap<>();
                maps.put(index, data);
                mGroupEffectDataList.add(maps);
            }

            // Clearing plain effects makes apply take the loadGroup path.
            clearEffect();
        }

        /**
         * Same slot logic as the path-based overload, using prebuilt data.
         */
        public void setGroupEffect(@NonNull MakeupData data, int index) {
            if (mGroupEffectDataList.size() > 0) {
                for (int i = 0; i < mGroupEffectDataList.size(); i++) {
                    Map<Integer, MakeupData> effect = mGroupEffectDataList.get(i);
                    if (effect.containsKey(index)) {
                        effect.put(index, data);
                        break;
                    } else if (i == mGroupEffectDataList.size() - 1) {
                        Map<Integer, MakeupData> newMaps = new HashMap<>();
                        newMaps.put(index, data);
                        mGroupEffectDataList.add(newMaps);
                    }
                }
            } else {
                Map<Integer, MakeupData> maps = new HashMap<>();
                maps.put(index, data);
                mGroupEffectDataList.add(maps);
            }

            clearEffect();
        }

        public void removeGroupEffect(int index) {
            for (int i = 0; i < mGroupEffectDataList.size(); i++) {
                Map<Integer, MakeupData> effect = mGroupEffectDataList.get(i);
                if (effect.containsKey(index)) {
                    // The slot is kept but set to VOID, so the next apply or reload sends VOID to
                    // that index. An index that is not present changes nothing, but plain effects
                    // are still cleared.
                    effect.put(index, MakeupData.VOID);
                }
            }

            clearEffect();
        }

        public void clearGroupEffect() {
            // Clears the list shared by every Editor on this component.
            mGroupEffectDataList.clear();
        }

        /**
         * 在编辑器中添加颜色滤镜，这会覆盖已经存在的其他颜色滤镜
         *
         * <pre>
         *     参见{@link #addEffect(String, String, String, int, int, long)}
         * </pre>
         *
         * @return 添加完成的颜色滤镜数据，可以存储起来，
         * 用于{@link #addColorFilter(MakeupData)}或者{@link #addColorFilter(List)}
         */
        public MakeupDataWrapper addColorFilter(String materialPath, String materialConfigPath, String resourcePath) {
            final MakeupDataWrapper data = MakeupData.parse(materialPath, materialConfigPath, resourcePath);
            // Appended to the list; on apply, the whole list goes to the renderer in one call.
            mColorDataList.add(data);
            return data;
        }

        /**
         * 在编辑器中添加颜色滤镜，这会覆盖已经存在的其他颜色滤镜
         *
         * @param data 使用{@link #addColorFilter(String, String, String)}
         *             等进行添加后，保存起来的颜色滤镜数据
         */
        public void addColorFilter(@NonNull MakeupData data) {
            mColorDataList.add(data);
        }

        /**
         * 在编辑器中添加颜色滤镜，这会覆盖已经存在的其他颜色滤镜
         *
         * @param data 使用{@link #addColorFilter(String, String, String)}
         *             等进行添加后，保存起来的颜色滤镜数据
         */
        public void addColorFilter(@NonNull List<? extends MakeupData> data) {
            mColorDataList.addAll(data);
        }

        /**
         * 在编辑器中清空颜色滤镜
         */
        public void clearColorFilter() {
            mColorDataList.clear();
        }

        /**
         * 在编辑器中设置无效的颜色滤镜，通常用于不想显示颜色滤镜的时候进行使用
         */
        public void voidColorFilter() {
            // After apply, updateLoadedSet leaves mLoadedColors empty; the same holds for
            // voidBackground.
            clearColorFilter();
            mColorDataList.add(mVoidData);
        }

        /**
         * 在编辑器中添加一个背景，这会覆盖已经存在的其他背景
         *
         * <pre>
         *     参见{@link #addEffect(String, String, String, int, int, long)}
         * </pre>
         *
         * @return 添加完成的背景数据，可以存储起来，
         * 用于{@link #addBackground(MakeupData)}或者{@link #addBackground(List)}
         */
        public MakeupDataWrapper addBackground(String materialPath, String configPath, String resourcePath) {
            final MakeupDataWrapper data = MakeupData.parse(materialPath, configPath, resourcePath);
            mBackgroundDataList.add(data);
            return data;
        }

        /**
         * 在编辑器中添加一个背景，这会覆盖已经存在的其他背景
         *
         * @param data 使用{@link #addBackground(String, String, String)}
         *             等进行添加后，保存起来的背景数据
         */
        public void addBackground(@NonNull MakeupData data) {
            mBackgroundDataList.add(data);
        }

        /**
         * 在编辑器中添加背景，这会覆盖已经存在的所有背景
         *
         * @param data 使用{@link #addBackground(String, String, String)}
         *             等进行添加后，保存起来的背景数据
         */
        public void addBackground(@NonNull List<? extends MakeupData> data) {
            mBackgroundDataList.addAll(data);
        }

        /**
         * 在编辑器中添加无效背景，通常用于不想显示背景的时候进行使用
         */
        public void voidBackground() {
            clearBackground();
            mBackgroundDataList.add(mVoidData);
        }

        /**
         * 在编辑器中清除背景
         */
        public void clearBackground() {
            mBackgroundDataList.clear();
        }

        /**
         * 清空所有的美妆相关数据
         */
        public void clearAll() {
            // Also empties the shared grouped-effect list; reset additionally restores the face
            // count to -1.
            clearEffect();
            clearGroupEffect();
            clearColorFilter();
            clearBackground();
        }

        /**
         * 重置参数到初始化状态
         */
        public void reset() {
            clearAll();
            mFaceMaxCount = -1;
        }

        /**
         * 如果Effect、ColorFilter、Background以及组合特效全部为空，那么此方法返回true
         *
         * @return 是否没有添加的数据
         */
        public boolean isEmpty() {
            // Counts the shared grouped-effect list, so an editor with nothing of its own can
            // still apply another editor's grouped effects.
            return mEffectDataList.isEmpty() && mColorDataList.isEmpty()
                    && mBackgroundDataList.isEmpty() && mGroupEffectDataList.isEmpty();
        }

        /**
         * 把美妆各个信息提交给引擎，以使新的美妆信息生效
         */
        public void apply(@Nullable Object callBackTag) {
            // Nothing is sent when all lists are empty. With plain effects, load runs; otherwise
            // loadGroup runs. For example, an editor holding only a color filter goes through
            // loadGroup with an empty group list, which loads just the colors.
            if (!isEmpty()) {
                // These are read-only views, not copies, so the queued load reads whatever the
                // lists hold when it runs on the GL thread.
                final List<MakeupData> effects = Collections.unmodifiableList(mEffectDataList);
                final List<MakeupData> colors = Collections.unmodifiableList(mColorDataList);
                final List<MakeupData> backgrounds = Collections.unmodifiableList(mBackgroundDataList);
                final List<Map<Integer, MakeupData>> mGroupEffects = Collections.unmodifiableList(mGroupEffectDataList);

                if (!effects.isEmpty()) {
                    load(effects, colors, backgrounds, mFaceMaxCount, callBackTag);
                } else {
                    loadGroup(mGroupEffects, colors, backgrounds, mFaceMaxCount, callBackTag);
                }
            }
        }

        /**
         * 把美妆各个信息提交给引擎，以使新的美妆信息生效
         */
        public void apply() {
            apply(null);
        }

    }

    /**
     * Sends the staged plain effects, colors and backgrounds to the renderer and updates the
     * loaded sets. Empty lists leave that category as it was.
     */
    private void load(final List<MakeupData> newEffects, final List<MakeupData> newColors
            , final List<MakeupData> newBackgrounds, final int faceMaxCount, final Object callBackTag) {
        final Runnable update = new Runnable() {
            @Override
            public void run() {
                // Segmentation stays paused until arRendererReadyCallback resumes it after the
                // renderer finishes.
                beforeChangeEffect();
                if (!newEffects.isEmpty()) {
                    mMakeupRenderer.loadMakeupEffect(convert(newEffects));
                    updateLoadedSet(mLoadedEffects, newEffects);
                    // Loading plain effects drops the grouped ones, so reload does not restore
                    // both.
                    mLoadedGroupEffects.clear();
                }

                if (!newColors.isEmpty()) {
                    mMakeupRenderer.loadMakeupColorFilter(convert(newColors));
                    updateLoadedSet(mLoadedColors, newColors);
                }

                if (!newBackgrounds.isEmpty()) {
                    mMakeupRenderer.loadBackGroundFigure(convert(newBackgrounds));
                    updateLoadedSet(mLoadedBackgrounds, newBackgrounds);
                }

                // Passes the caller's tag with a false reload flag.
                mMakeupRenderer.setRendererCallBackTag(callBackTag, false);
                mHasMakeupData.set(!mLoadedEffects.isEmpty() || !mLoadedColors.isEmpty() || !mLoadedBackgrounds.isEmpty());
                mFaceMaxCount = faceMaxCount;
                if (mFaceDetectionManager != null) {
                    mFaceDetectionManager.setMaxFaceDetectionCount(faceMaxCount);
                }
            }
        };

        // When GL is ready, all renderer work is queued on the shared context thread. Otherwise
        // only the loaded sets and the face count are recorded, and the tag waits for reload after
        // GL init.
        if (mGlResourcesInitialized.get()) {
            mCameraPreviewManager.queueInSharedContextThread(update);
        } else {
            // Same lock as reload, so a deferred record and a reload check do not interleave.
            synchronized (mGlResourcesInitialized) {
                mIsUninitReload = true;
                mUninitTag = callBackTag;

                if (!newEffects.isEmpty()) {
                    updateLoadedSet(mLoadedEffects, newEffects);
                    mLoadedGroupEffects.clear();
                }

                if (!newColors.isEmpty()) {
                    updateLoadedSet(mLoadedColors, newColors);
                }

                if (!newBackgrounds.isEmpty()) {
                    updateLoadedSet(mLoadedBackgrounds, newBackgrounds);
                }

                mHasMakeupData.set(!mLoadedEffects.isEmpty() || !mLoadedColors.isEmpty() || !mLoadedBackgrounds.isEmpty());
                mFaceMaxCount = faceMaxCount;
            }
        }
    }

    /**
     * Like load, but each grouped entry is loaded into its own slot index, one at a time.
     */
    private void loadGroup(final List<Map<Integer, MakeupData>> newEffects, final List<MakeupData> newColors
            , final List<MakeupData> newBackgrounds, final int faceMaxCount, final Object callBackTag) {
        final Runnable update = new Runnable() {
            @Override
            public void run() {
                beforeChangeEffect();
                if (!newEffects.isEmpty()) {
                    for (int i = 0; i < newEffects.size(); i++) {
                        Map<Integer, MakeupData> newEffect = newEffects.get(i);
                        for (Map.Entry<Integer, MakeupData> dataEntry : newEffect.entrySet()) {
                            int index = dataEntry.getKey();
                            MakeupData data = dataEntry.getValue();
                            List<MakeupData> datas = new ArrayList<>();
                            datas.add(data);
                            // convert on a one-element list returns at least VOID, so get(0) has
                            // an element even when the material is missing.
                            mMakeupRenderer.loadMakeupEffect(convert(datas).get(0), index);
                        }
                    }
                    // Grouped effects do not count toward mHasMakeupData.
                    updateLoadedGroupSet(mLoadedGroupEffects, newEffects);
                }

                if (!newColors.isEmpty()) {
                    mMakeupRenderer.loadMakeupColorFilter(convert(newColors));
                    updateLoadedSet(mLoadedColors, newColors);
                }

                if (!newBackgrounds.isEmpty()) {
                    mMakeupRenderer.loadBackGroundFigure(convert(newBackgrounds));
                    updateLoadedSet(mLoadedBackgrounds, newBackgrounds);
                }

                mMakeupRenderer.setRendererCallBackTag(callBackTag, false);
                mHasMakeupData.set(!mLoadedEffects.isEmpty() || !mLoadedColors.isEmpty() || !mLoadedBackgrounds.isEmpty());
                mFaceMaxCount = faceMaxCount;
                if (mFaceDetectionManager != null) {
                    mFaceDetectionManager.setMaxFaceDetectionCount(faceMaxCount);
                }
            }
        };

        if (mGlResourcesInitialized.get()) {
            mCameraPreviewManager.queueInSharedContextThread(update);
        } else {
            synchronized (mGlResourcesInitialized) {
                mIsUninitReload = true;
                mUninitTag = callBackTag;

                if (!newEffects.isEmpty()) {
                    updateLoadedGroupSet(mLoadedGroupEffects, newEffects);
                }

                if (!newColors.isEmpty()) {
                    updateLoadedSet(mLoadedColors, newColors);
                }

                if (!newBackgrounds.isEmpty()) {
                    updateLoadedSet(mLoadedBackgrounds, newBackgrounds);
                }

                mHasMakeupData.set(!mLoadedEffects.isEmpty() || !mLoadedColors.isEmpty() || !mLoadedBackgrounds.isEmpty());
                mFaceMaxCount = faceMaxCount;
            }
        }
    }

    /**
     * Paired with beforeChangeEffect: segmentation pauses while materials load and resumes once
     * the renderer reports ready.
     */
    private void afterChangeEffect() {
        if (mSegmentDetector != null) {
            mSegmentDetector.resumeSegment();
        }
    }

    private void beforeChangeEffect() {
        if (mSegmentDetector != null) {
            mSegmentDetector.pauseSegment();
        }
    }

    /**
     * Pushes every loaded set back into the renderer on the GL thread. It is used after GL init, a
     * camera switch or a ratio change, and does nothing while GL is down or all sets are empty.
     */
    private void reload(String from) {
        synchronized (mGlResourcesInitialized) {
            // For example, after voidAllEffect, all sets are empty and nothing is queued.
            if (mGlResourcesInitialized.get() && !(
                    mLoadedEffects.isEmpty()
                            && mLoadedColors.isEmpty()
                            && mLoadedBackgrounds.isEmpty()
                            && mLoadedGroupEffects.isEmpty())) {
                mCameraPreviewManager.queueInSharedContextThread(new Runnable() {
                    @Override
                    public void run() {
                        beforeChangeEffect();
                        if (!mLoadedEffects.isEmpty()) {
                            mMakeupRenderer.loadMakeupEffect(convert(mLoadedEffects));
                        }

                        if (!mLoadedGroupEffects.isEmpty()) {
                            for (int i = 0; i < mLoadedGroupEffects.size(); i++) {
                                Map<Integer, MakeupData> effect = mLoadedGroupEffects.get(i);
                                for (Map.Entry<Integer, MakeupData> dataEntry : effect.entrySet()) {
                                    int index = dataEntry.getKey();
                                    MakeupData data = dataEntry.getValue();
                                    List<MakeupData> newEffects = new ArrayList<>();
                                    newEffects.add(data);
                                    mMakeupRenderer.loadMakeupEffect(convert(newEffects).get(0), index);
                                }
                            }
                        }

                        if (!mLoadedColors.isEmpty()) {
                            mMakeupRenderer.loadMakeupColorFilter(convert(mLoadedColors));
                        }

                        if (!mLoadedBackgrounds.isEmpty()) {
                            mMakeupRenderer.loadBackGroundFigure(convert(mLoadedBackgrounds));
                        }

                        // After a deferred apply, mIsUninitReload is true, so the flag is false
                        // and the caller's tag is passed. After a camera switch, the flag is true
                        // and the tag is null.
                        mMakeupRenderer.setRendererCallBackTag(mUninitTag, !mIsUninitReload);
                        mHasMakeupData.set(!mLoadedEffects.isEmpty() || !mLoadedColors.isEmpty() || !mLoadedBackgrounds.isEmpty());
                        if (mFaceDetectionManager != null) {
                            mFaceDetectionManager.setMaxFaceDetectionCount(mFaceMaxCount);
                        }
                        // Reset inside the queued task, so only the first reload after a deferred
                        // apply carries its tag.
                        mIsUninitReload = false;
                        mUninitTag = null;
                    }
                });
            }
        }
    }

    /**
     * Maps each entry to the renderer's data for the current facing and ratio, skipping null
     * entries and those whose material is missing. For example, [A, missing B] gives [A'], and
     * [missing B] gives [VOID]. Null or empty input returns null, but every caller checks for
     * non-empty first.
     */
    private List<com.renvozo.makeup.parse.MakeupData> convert(List<MakeupData> newEffectDataList) {
        if (newEffectDataList != null && !newEffectDataList.isEmpty()) {
            final int count = newEffectDataList.size();
            final List<com.renvozo.makeup.parse.MakeupData> list = new ArrayList<>(count);
            for (int i = 0; i < count; i++) {
                final MakeupData data = newEffectDataList.get(i);
                if (data != null && data.getMaterialExits()) {
                    list.add(data.get(mFacing, mAspectRatio));
                }
            }
            // Ensures the renderer receives at least one entry, so filtered-out materials clear
            // that category instead of sending an empty list.
            if (list.isEmpty()) {
                list.add(MakeupDataWrapper.VOID.get());
            }
            return list;
        }
        return null;
    }

    /**
     * Preview-manager renderer that draws each frame through mMakeupRenderer while AR is enabled.
     */
    public class Render implements MTCameraPreviewManager.Renderer {

        private Render() {
        }

        @Override
        public int render(int srcTexture, int srcTextureType, int dstWidth, int dstHeight
                , int timestamp, int format) {
            // The arguments are reordered for the renderer; the source texture and its type go
            // last.
            return mMakeupRenderer.onDrawFrame(dstWidth, dstHeight, timestamp, format, srcTexture, srcTextureType);
        }

        @Override
        public boolean isEnabled() {
            // Reflects the flag changed by setEnabled, which also notifies the preview manager on
            // each change.
            return mEnabled;
        }

        @Override
        public String toString() {
            return "MTArRenderer";
        }
    }

    /**
     * Hand types reported by the gesture detector, compared in convertHandAction.
     */
    public static class HandActionEnum {
        public static final int HandAction_Unidentified = -1;// 未识别

        public static final int HandAction_Palm = 1;// 手掌

        public static final int HandAction_Good = 2;// 点赞

        public static final int HandAction_Congratulate = 3;// 作揖

        public static final int HandAction_Holdup = 4;// 托手

        public static final int HandAction_Love = 5;// 单手比爱心

        public static final int HandAction_FingerHeart = 6;// 双手比心

        public static final int HandAction_OK = 7;// OK手势

        public static final int HandAction_Scissor = 8;// 剪刀手

        public static final int HandAction_Pistol = 9;// 手枪

        public static final int HandAction_FingerIndex = 10;// 伸出食指

        public static final int HandAction_Fist = 11;// 拳头

        public static final int HandAction_666 = 12;// 666

        public static final int HandAction_Prayer = 13;// 祈祷

        public static final int HandAction_ILoveU = 14;// 我爱你

        public static final int HandAction_Shoot = 15;// 射击
    }

    /**
     * 特效加载完成回调接口
     */
    public interface OnEffectLoadedListener {

        /**
         * 该方法会在主线程调用，美妆相关资源已经加载完成
         *
         * @param arCallBackTag 加载特效时设置的回调tag，可能为null
         * @param isReload      是否是重新加载
         */
        @MainThread
        void onEffectLoaded(@Nullable Object arCallBackTag, boolean isReload);
    }
}
