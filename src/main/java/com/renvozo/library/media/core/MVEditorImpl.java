/*
 * Runs a video editing session: it takes settings from an MVEditor.Builder, creates a native core
 * application and an MVPlayer tied to an Activity or support Fragment, and builds timeline editors
 * that the player and the editor components share. An apply builds a new timeline either on the UI
 * thread or on a background executor, then hands it to PrepareOnMainRunnable. That runnable
 * releases the old timeline, rebuilds the time converter, attaches the components and prepares the
 * player on the UI thread. A rebuild first shows the current frame as a cover, then reloads the
 * builder settings and applies again. Pause and destroy cancel pending work and release the
 * player, the components and the held references.
 */
package com.renvozo.library.media.core;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.annotation.MainThread;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import com.renvozo.library.editor.core.AbsFilterRegisterFactory;
import com.renvozo.library.editor.core.MVEditorGlobalConfig;
import com.renvozo.library.media.core.editor.AbsEditorComponent;
import com.renvozo.library.media.core.editor.EditorComponentEventDispatcher;
import com.renvozo.library.media.core.editor.TimeConverter;
import com.renvozo.library.media.core.impl.DefaultTimeLineFactory;
import com.renvozo.library.media.model.BgMusicInfo;
import com.renvozo.library.media.model.FilterInfo;
import com.renvozo.library.media.model.FilterInputSourceInfo;
import com.renvozo.library.media.model.MVSaveInfo;
import com.renvozo.library.media.model.PlayViewInfo;
import com.renvozo.library.media.model.WaterMarkInfo;
import com.renvozo.library.media.model.edit.TimeLineEditInfo;
import com.renvozo.library.media.model.mv.BaseMVInfo;
import com.renvozo.library.media.model.mv.VideoMetadata;
import com.renvozo.library.media.model.startegy.PlayerStrategyInfo;
import com.renvozo.library.media.player.MVPlayer;
import com.renvozo.library.media.player.PlayerEventDispatcher;
import com.renvozo.library.media.player.PlayerViewController;
import com.renvozo.library.media.player.component.AbsBasePlayerComponent;
import com.renvozo.library.media.player.listener.OnGetFrameListener;
import com.renvozo.library.media.util.MVCreateTimeLineThreadExecutor;
import com.renvozo.library.media.util.MVELogUtils;
import com.renvozo.library.media.util.MVInfoUtil;
import com.renvozo.library.media.util.UIThreadUtil;
import com.renvozo.media.mtmvcore.MTMVConfig;
import com.renvozo.mtmvcore.application.MTMVCoreApplication;
import com.renvozo.mtmvcore.backend.android.AndroidApplication;
import com.renvozo.mtmvcore.backend.android.AndroidApplicationConfiguration;
import com.renvozo.mtmvcore.backend.android.AndroidFragmentApplication;
import com.renvozo.mtmvcore.backend.android.ApplicationLifecycleAdapter;
import com.renvozo.opengl.GLShaderParam;
import com.renvozo.opengl.Graphics;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.FutureTask;

/**
 * Concrete MVEditor that keeps the current timeline editor in mMVTimeLineEditor and one player in
 * mMVPlayer; CreateTimeLineRunnable is the only code here that runs on the executor thread.
 */
public class MVEditorImpl extends MVEditor {

    private static final String TAG = "MVEditorImpl";

    /**
     * Latest background creation task, replaced on each async apply; a later apply, pause or
     * destroy flags it as canceled together with mPrepareFutureTask.
     */
    private CreateTimeLineRunnable mCreateTimeRunnable;
    /**
     * cancel(false) only prevents a task that has not started yet, so the runnable's own canceled
     * flag is also set to stop one that is already running.
     */
    private FutureTask<Boolean> mPrepareFutureTask;
    /**
     * Volatile because initAndPrepareOnUIThread assigns it from the executor thread when the apply
     * is async, while the UI thread reads it in doApply, onPause and onDestroy.
     */
    private volatile PrepareOnMainRunnable mPrepareOnMainRunnable;

    // 保持当前的生命周期的持续，即跳转其他Activity时，不需要拷贝编辑状态
    private boolean mIsCurrLifecycleNeedKeep;

    protected Context mContext;
    private AbsFilterRegisterFactory mAbsFilterRegisterFactory;
    private AbsTimeLineFactory mAbsTimeLineFactory;
    protected MVPlayer mMVPlayer;

    /**
     * Null until the first PrepareOnMainRunnable switches a timeline in, and null again after
     * destroy; components are detached before it is released and replaced.
     */
    private BaseTimeLineEditor mMVTimeLineEditor;

    private MTMVCoreApplication mMTMVCoreApplication;
    /**
     * Final and reused across rebuilds; initConfig clears its listeners first, so a rebuild
     * replaces listeners instead of adding duplicates.
     */
    private final PlayerEventDispatcher mPlayerEventDispatcher = new PlayerEventDispatcher();
    private final List<AbsBasePlayerComponent> mPlayerComponent = new ArrayList<>();
    private PlayViewInfo mPlayViewInfo;
    private PlayerStrategyInfo mPlayerStrategyInfo;
    private TimeLineEditInfo mTimeLineEditInfo;
    private List<FilterInfo> mFilterInfos;
    private MVSaveInfo mMVSaveInfo;
    /**
     * Created once per editor and shared with the player; initTimeConverter fills it again from
     * the video metadata each time a timeline is switched in.
     */
    private TimeConverter mTimeConverter;
    private final List<AbsEditorComponent> mEditorComponents = new LinkedList<>();
    private final EditorComponentEventDispatcher mEditorComponentEventDispatcher = new EditorComponentEventDispatcher();
    private PlayerViewController mPlayerViewController;

    /**
     * Holds the flags for native framework initialized, apply wanted after init, and rebuild in
     * progress, which doApply, doRebuild and the runnables read.
     */
    private final MVEditorState mMVEditorState = new MVEditorState();
    // 重建前展示当前帧封面的延时(ms)
    private final long CURRENT_FRAME_SHOW_DELAY = 64;

    /**
     * Both constructors only copy the builder settings; the native application, player and view
     * controller are created later by initEditor.
     */
    protected <T extends Activity & ApplicationLifecycleAdapter> MVEditorImpl(MVEditor.Builder mBuilderData, T activity) {
        construct(mBuilderData);
    }

    protected <T extends Fragment & ApplicationLifecycleAdapter> MVEditorImpl(MVEditor.Builder mBuilderData, T fragment) {
        construct(mBuilderData);
    }

    private void construct(MVEditor.Builder mBuilderData) {
        mContext = mBuilderData.mContext;
        mTimeConverter = new TimeConverter();
        initConfig(mBuilderData);
    }

    /**
     * Runs at construction and again from doRebuildInternal. The builder must carry a non-null
     * TimeLineEditInfo, because getMVInfo below dereferences it when no save info was given.
     */
    private void initConfig(MVEditor.Builder mBuilderData) {
        MVELogUtils.d(TAG, "initConfig");
        mPlayViewInfo = mBuilderData.mPlayViewInfo;
        mPlayerStrategyInfo = mBuilderData.mPlayerStrategyInfo;
        mTimeLineEditInfo = mBuilderData.mTimeLineEditInfo;
        mFilterInfos = mBuilderData.mFilterInfos;
        mMVSaveInfo = mBuilderData.mMVSaveInfo;
        // Without save info, the output size falls back to the MV output size, for example an MV
        // of 720x1280 gives a save size of 720x1280.
        if (mMVSaveInfo == null) {
            MVELogUtils.e(TAG, "please use save info");
            mMVSaveInfo = new MVSaveInfo();
            mMVSaveInfo.setOutputWidth(getMVInfo().getMVOutputWidth());
            mMVSaveInfo.setOutputHeight(getMVInfo().getMVOutputHeight());
        }
        // Sizes of zero or less are only logged here; checkSaveInfo later changes odd values but
        // leaves these as they are.
        if (mMVSaveInfo.getOutputWidth() <= 0 || mMVSaveInfo.getOutputHeight() <= 0) {
            MVELogUtils.e(TAG, "the save info output size must be greater than 0, width:" + mMVSaveInfo.getOutputWidth() + " height:" + mMVSaveInfo.getOutputHeight());
        }

        // Records whether the builder asked for an apply once the native framework is ready;
        // onApplicationCreated reads this flag.
        mMVEditorState.setIsInitNeedApplyAsync(mBuilderData.mIsInitNeedApply);

        mPlayerEventDispatcher.clearListener();
        mPlayerEventDispatcher.addOnSaveListeners(mBuilderData.mOnSaveListeners);
        mPlayerEventDispatcher.addOnPlayListeners(mBuilderData.mOnPlayListeners);
        mPlayerEventDispatcher.addOnPlayerViewChangedListeners(mBuilderData.mOnPlayerViewChangedListeners);
        mPlayerEventDispatcher.addOnSeekCompleteListeners(mBuilderData.mOnSeekCompleteListeners);
        mPlayerEventDispatcher.addNativeApplicationListeners(mBuilderData.mNativeApplicationListeners);
        // Player components are replaced by the builder's list, so after a rebuild only the new
        // ones are attached.
        mPlayerComponent.clear();
        mPlayerComponent.addAll(mBuilderData.mPlayerComponent);
        // Editor components replace the previous list, like player components.
        mEditorComponents.clear();
        mEditorComponents.addAll(mBuilderData.mEditorComponents);
        // The dispatcher gets the same component list, so onPause notifications reach exactly the
        // components held in mEditorComponents.
        mEditorComponentEventDispatcher.clearEditorComponent();
        mEditorComponentEventDispatcher.addEditorComponent(mEditorComponents);

        mAbsTimeLineFactory = mBuilderData.mAbsTimeLineFactory;
        if (mAbsTimeLineFactory == null) {
            // 若未指定创建方式，则使用默认的创建方式
            mAbsTimeLineFactory = new DefaultTimeLineFactory();
        }

        // May be null; initTimeLineInfo then skips shader factory registration and
        // getFilterEditorPtr keeps its previous value.
        mAbsFilterRegisterFactory = mBuilderData.mAbsFilterRegisterFactory;
    }

    @Override
    public void onResume() {
        MVELogUtils.d(TAG, "onResume");
    }



    /**
     * 保持当前的生命周期的持续，即跳转其他Activity时，不需要拷贝编辑状态<br/>
     * 注意：<br/>
     * 在 Activity.startActivity、Fragment.startActivity 跳转之前，或者 Activity.startActivityForResult 跳转之前，调用此方法<br/>
     * 此处执行onPause后，在跳转内部能获取到完整的timeline<br/>
     * 返回到当前的Activity或Fragment时，调用 {@link BaseTimeLineEditor#applyEditInfo()} 生效<br/>
     */
    @Override
    public void currLifecycleKeep() {
        MVELogUtils.d(TAG, "setCurrLifecycleKeep");
        mIsCurrLifecycleNeedKeep = true;
    }


    @Override
    public void onPause(Object componentObj) {
        // The host must be an Activity or a support Fragment; any other object throws before any
        // state changes.
        MVELogUtils.d(TAG, "onPause");

        boolean isActivity;

        if (componentObj instanceof Activity) {
            isActivity = true;
        } else if (componentObj instanceof Fragment) {
            isActivity = false;
        } else {
            throw new IllegalArgumentException("Component is not one of Activity and android.support.v4.app.Fragment.");
        }

        MVELogUtils.d(TAG, "onPause");
        // Copied to a local because the field is reset before the notification, so components
        // still receive true for a kept lifecycle.
        boolean isCurrLifecycleNeedKeep = mIsCurrLifecycleNeedKeep;
        // In keep mode only components are told; the timeline, pending tasks and player view stay
        // as they are, so the next screen can still use the full timeline.
        if (isCurrLifecycleNeedKeep) {
            mIsCurrLifecycleNeedKeep = false;
            mEditorComponentEventDispatcher.notifyOnPauseBeforeSuper(isCurrLifecycleNeedKeep);
        } else {
            // Outside keep mode, pending creation is canceled through both the future and the
            // runnable flag, for the same reason as in doApply.
            if (mPrepareFutureTask != null) {
                mPrepareFutureTask.cancel(false);
                mCreateTimeRunnable.setCanceled(true);
            }
            // A finished prepare runnable is no longer queued, so only one still pending needs its
            // flag set and removal from the UI queue; if it still runs, the flag makes it release
            // its timeline instead of switching to it.
            if (mPrepareOnMainRunnable != null && !mPrepareOnMainRunnable.isFinished()) {
                mPrepareOnMainRunnable.setCanceled(true);
                MVELogUtils.d(TAG, "remove PrepareOnMainRunnable from MessageQueue");
                UIThreadUtil.removeCallbacks(mPrepareOnMainRunnable);
            }
            mMVEditorState.setRebuilding(false);
            mEditorComponentEventDispatcher.notifyOnPauseBeforeSuper(isCurrLifecycleNeedKeep);
            // Timeline and components become read-only until a later apply switches a timeline in
            // and makes them editable again.
            notifyEditorComponentEditable(mMVTimeLineEditor, false);
            // Dereferenced without a null check, so initEditor must have run before a pause
            // outside keep mode.
            mPlayerViewController.release();
        }
        // Teardown follows the host: a finishing Activity, or a Fragment that is being removed or
        // whose Activity is finishing, triggers onDestroy.
        if (isActivity) {
            if (((Activity) componentObj).isFinishing()) {
                onDestroy();
            }
        } else {
            Fragment fragment = (Fragment) componentObj;
            if (fragment.isRemoving() || fragment.getActivity().isFinishing()) {
                onDestroy();
            }
        }
    }

    /**
     * Repeats the cancellation because a kept pause skipped it, releases components, timeline and
     * player, then drops references and clears the shared subtitle list and play view container.
     */
    private void onDestroy() {
        MVELogUtils.d(TAG, "onDestroy");
        if (mPrepareFutureTask != null) {
            mPrepareFutureTask.cancel(false);
            mCreateTimeRunnable.setCanceled(true);
        }
        if (mPrepareOnMainRunnable != null && !mPrepareOnMainRunnable.isFinished()) {
            mPrepareOnMainRunnable.setCanceled(true);
            MVELogUtils.d(TAG, "remove PrepareOnMainRunnable from MessageQueue");
            UIThreadUtil.removeCallbacks(mPrepareOnMainRunnable);
        }
        if (mPlayerViewController != null) {
            mPlayerViewController.release();
        }
        // Components and the timeline editor are released before the player; the timeline field is
        // only nulled afterwards, so notifyEditorComponentRelease still sees it.
        notifyEditorComponentRelease();
        releasePlayer();
        mContext = null;
        mMTMVCoreApplication = null;
        mMVTimeLineEditor = null;
        mAbsTimeLineFactory = null;
        mAbsFilterRegisterFactory = null;
        mPlayerComponent.clear();
        mEditorComponents.clear();
        mEditorComponentEventDispatcher.clearEditorComponent();
        mTimeLineEditInfo.getSubtitleList().clear();
        mPlayerEventDispatcher.clearListener();
        mPlayViewInfo.setPlayViewContainer(null);
    }

    @Override
    public BaseTimeLineEditor getTimeLineEditor() {
        return mMVTimeLineEditor;
    }

    @Override
    public MVPlayer getMVPlayer() {
        return mMVPlayer;
    }

    @Override
    public BaseMVInfo getMVInfo() {
        return mTimeLineEditInfo.getMVInfo();
    }

    @Override
    public MVSaveInfo getSaveInfo() {
        return mMVSaveInfo;
    }

    @Override
    public PlayViewInfo getPlayViewInfo() {
        return mPlayViewInfo;
    }

    @Override
    public PlayerViewController getPlayerViewController() {
        return mPlayerViewController;
    }

    /**
     * Only stores the MV info in the edit info; it takes effect when the next apply or rebuild
     * builds a timeline from mTimeLineEditInfo.
     */
    @Override
    public MVEditor setMVInfo(BaseMVInfo mvInfo) {
        MVELogUtils.d(TAG, "setMVInfo");
        mTimeLineEditInfo.setMVInfo(mvInfo);
        return this;
    }

    @Override
    public void setTimeLineFactory(@Nullable AbsTimeLineFactory factory) {
        MVELogUtils.d(TAG, "setTimeLineFactory");
        mAbsTimeLineFactory = factory;
    }

    @Override
    public void setFilterRegisterFactory(AbsFilterRegisterFactory absFilterRegisterFactory) {
        MVELogUtils.d(TAG, "setFilterRegisterFactory");
        mAbsFilterRegisterFactory = absFilterRegisterFactory;
    }

    @Override
    @Nullable
    public WaterMarkInfo getWaterMark() {
        return mTimeLineEditInfo.getWaterMark();
    }

    /**
     * Only stores the watermark for the next timeline, while updateWaterMark also pushes it to the
     * current one.
     */
    @Override
    public void setWaterMark(WaterMarkInfo waterMark) {
        MVELogUtils.d(TAG, "setWaterMark");
        mTimeLineEditInfo.setWaterMark(waterMark);
    }

    /**
     * Stays -1 until initTimeLineInfo registers a filter factory; after that it holds the native
     * pointer from the most recent registration.
     */
    private long mFilterRegisterFactoryPtr = -1;
    @Override
    public long getFilterEditorPtr() {
        return mFilterRegisterFactoryPtr;
    }

    /**
     * Stores the watermark for later timelines and also applies it to the current timeline editor
     * when one exists.
     */
    @Override
    public void updateWaterMark(WaterMarkInfo waterMarkInfo) {
        mTimeLineEditInfo.setWaterMark(waterMarkInfo);
        if (mMVTimeLineEditor != null) {
            mMVTimeLineEditor.updateWaterMark(waterMarkInfo);
        }
    }

    @Override
    public void setBgMusic(BgMusicInfo musicPath) {
        // Stored for the next timeline build; the current timeline is not changed.
        mTimeLineEditInfo.setBgMusicInfo(musicPath);
    }

    @Override
    public void setSpeed(float speed) {
        MVELogUtils.d(TAG, "setSpeed=" + speed);
        // Stored only; initTimeConverter reads it as the master speed when the next timeline is
        // switched in.
        mTimeLineEditInfo.setSpeed(speed);
    }

    @Override
    public float getSpeed() {
        MVELogUtils.d(TAG, "getSpeed");
        return mTimeLineEditInfo.getSpeed();
    }

    /**
     * Synchronous only in that the timeline is built on the UI thread; the prepare step is still
     * posted through initAndPrepareOnUIThread.
     */
    @Override
    public void apply() {
        MVELogUtils.d(TAG, "apply");
        doApply(true, false);
    }

    @Override
    public void applyAsync() {
        MVELogUtils.d(TAG, "applyAsync");
        doApply(false, false);
    }

    /**
     * All work is posted to the UI thread. Before the native framework reports creation, the
     * request is only recorded, and onApplicationCreated then replays it as applyAsync, so a
     * deferred request always runs async and never as a rebuild. Otherwise the newest apply takes
     * over: earlier pending creation or preparation is canceled, editing is locked, and a new
     * timeline is built on the UI thread or on the executor.
     */
    private void doApply(final boolean isSync, final boolean isRebuild) {

        MVELogUtils.d(TAG, "doApply isSync:" + isSync + " isRebuild:" + isRebuild + " threadName:" + Thread.currentThread().getName());
        UIThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MVELogUtils.d(TAG, "doApply in ui thread");
                if (!mMVEditorState.isNativeFrameworkInitialized()) {
                    MVELogUtils.d(TAG, "native framework initialization was not completed!");
                    mMVEditorState.setIsInitNeedApplyAsync(true);
                    return;
                }
                if (mPrepareFutureTask != null) {
                    MVELogUtils.d(TAG, " mPrepareFutureTask cancel");
                    mPrepareFutureTask.cancel(false);
                    mCreateTimeRunnable.setCanceled(true);
                }
                // Only flagged, not removed from the queue; when it runs it releases the timeline
                // it carried. On a runnable that already finished the flag has no effect.
                if (mPrepareOnMainRunnable != null) {
                    mPrepareOnMainRunnable.setCanceled(true);
                }
                // A plain apply ends any rebuild whose work it supersedes.
                if (!isRebuild) {
                    mMVEditorState.setRebuilding(false);
                }
                notifyEditorComponentEditable(mMVTimeLineEditor, false);

                // The player is stopped before the new timeline is built in the same UI task.
                if (isSync) {
                    MVPlayer player = getMVPlayer();
                    if (player != null) {
                        player.stop();
                    }
                    BaseTimeLineEditor timelineEditor = createTimeLine();
                    initAndPrepareOnUIThread(timelineEditor, isRebuild);
                } else {
                    // The future wraps the runnable with a null result; the runnable posts the
                    // prepare step itself when creation succeeds.
                    mCreateTimeRunnable = new CreateTimeLineRunnable(isRebuild);
                    mPrepareFutureTask = new FutureTask<>(mCreateTimeRunnable, null);
                    MVCreateTimeLineThreadExecutor.getInstance().submit(mPrepareFutureTask);

                }
            }
        });
    }


    /**
     * The runnable is stored before it is posted, so doApply, onPause and onDestroy can find it
     * and cancel it.
     */
    private void initAndPrepareOnUIThread(final BaseTimeLineEditor timelineEditor, boolean isRebuild) {
        MVELogUtils.d(TAG, "initAndPrepareOnUIThread");
        mPrepareOnMainRunnable = new PrepareOnMainRunnable(timelineEditor, isRebuild);
        UIThreadUtil.runOnUiThread(mPrepareOnMainRunnable);
    }

    @Override
    public boolean rebuild(final Builder builder) {
        MVELogUtils.d(TAG, "rebuild");
        return doRebuild(builder, true);
    }

    @Override
    public boolean rebuildAsync(final Builder builder) {
        MVELogUtils.d(TAG, "rebuildAsync");
        return doRebuild(builder, false);
    }

    /**
     * Returns true only when a rebuild was scheduled, not when it has finished. It pauses
     * playback, locks editing and requests the current frame. The frame, if non-null, is shown as
     * a cover, and doRebuildInternal is posted CURRENT_FRAME_SHOW_DELAY (64) ms later. isSync is
     * passed on and only decides where doApply builds the timeline.
     */
    private boolean doRebuild(final Builder builder, final boolean isSync) {
        MVELogUtils.d(TAG, "doRebuild threadName:" + Thread.currentThread().getName());
        // Only one rebuild at a time, and only once a player exists. The flag is cleared at the
        // end of PrepareOnMainRunnable.run, or when a pause or a plain apply abandons the rebuild.
        if (!mMVEditorState.isRebuilding() && mMVPlayer != null) {
            mMVEditorState.setRebuilding(true);
            mMVPlayer.pause();
            notifyEditorComponentEditable(mMVTimeLineEditor, false);
            mMVPlayer.getCurrentFrame(new OnGetFrameListener() {
                @Override
                public void onGetFrame(Bitmap bitmap) {
                    MVELogUtils.d(TAG, "onGetFrame return in doRebuild with bitmap=" + bitmap);
                    if (mPlayerViewController != null && bitmap != null) {
                        mPlayerViewController.showCoverView(bitmap);
                    }
                    UIThreadUtil.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            doRebuildInternal(builder, isSync);
                        }
                    }, CURRENT_FRAME_SHOW_DELAY);
                }
            });
            return true;
        }
        MVELogUtils.d(TAG, "doRebuild return false");
        return false;
    }

    /**
     * Reloads all settings from the new builder, attaches the builder's player and editor
     * components, and applies with isRebuild true, so the rebuilding flag stays set until
     * PrepareOnMainRunnable finishes.
     */
    private void doRebuildInternal(Builder builder, final boolean isSync) {
        MVELogUtils.d(TAG, "doRebuildInternal");
        initConfig(builder);
        initExtendPlayerComponent();
        notifyEditorComponentAttach();
        doApply(isSync, true);
    }

    /**
     * addedLifecycle must be an AndroidFragmentApplication or an AndroidApplication; any other
     * type only logs an error and leaves the view null. The player and the listener are set up
     * here, but no timeline exists until onApplicationCreated triggers an apply or the caller
     * applies.
     */
    protected <T> void initEditor(T addedLifecycle) {
        MVELogUtils.d(TAG, "initEditor");

        // The output size is rounded to even and handed to the native config before the core
        // application is created.
        checkSaveInfo(mMVSaveInfo);
        // For example, a save size of 721x1280 reaches MTMVConfig as 722x1280.
        MTMVConfig.setMVSize(mMVSaveInfo.getOutputWidth(), mMVSaveInfo.getOutputHeight());

        mMTMVCoreApplication = new MTMVCoreApplication();
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        // Requests 8 bits for each of the red, green, blue and alpha channels.
        config.r = 8;
        config.g = 8;
        config.b = 8;
        config.a = 8;
        View view = null;
        if (addedLifecycle instanceof AndroidFragmentApplication) {
            view = ((AndroidFragmentApplication) addedLifecycle).initializeForView(mMTMVCoreApplication, config);
        } else if (addedLifecycle instanceof AndroidApplication) {
            view = ((AndroidApplication) addedLifecycle).initializeForView(mMTMVCoreApplication, config);
        } else {
            MVELogUtils.e(TAG, "application type unknown!");
        }

        checkSaveInfo(mMVSaveInfo);

        boolean isEnableNativeTouch = mPlayViewInfo.isEnableNativeTouch();
        MVELogUtils.d(TAG, "isEnableNativeTouch: " + isEnableNativeTouch + " OutputWidth: " + mMVSaveInfo.getOutputWidth() + " OutputHeight: " + mMVSaveInfo.getOutputHeight());
        mMTMVCoreApplication.setIsEnableNativeTouch(isEnableNativeTouch);

        int playViewBgColor = mPlayViewInfo.getBackgroundColor();
        MVELogUtils.d(TAG, "set playViewBgColor:" + playViewBgColor);
        // Only the red, green and blue channels of the background color are passed; its alpha is
        // not used.
        mMTMVCoreApplication.setBackgroundColor(Color.red(playViewBgColor), Color.green(playViewBgColor), Color.blue(playViewBgColor));

        final Context applicationContext = mContext.getApplicationContext();

        MTMVConfig.setLogLevel(MVEditorGlobalConfig.getInstance().getNativeLogLevel());

        mPlayerViewController = new PlayerViewController(applicationContext, mPlayViewInfo, mMTMVCoreApplication, view);

        // The player wraps the core application's player and shares the event dispatcher, strategy
        // and save info held by this editor.
        mMVPlayer = new MVPlayer(mMTMVCoreApplication.getPlayer(), mPlayerEventDispatcher, mPlayerStrategyInfo, mMVSaveInfo);
        mMVPlayer.setAndroidApplication(addedLifecycle);
        mMVPlayer.setPlayerViewController(mPlayerViewController);
        mMVPlayer.setTimeConverter(mTimeConverter);

        mMTMVCoreApplication.setListener(new MTMVCoreApplication.MTMVCoreApplicationListener() {
            @Override
            public void onApplicationCreated(final MTMVCoreApplication application) {
                MVELogUtils.d(TAG, "onApplicationCreated threadName:" + Thread.currentThread().getName());
                // Follow-up work is posted to the UI thread, where doApply also reads the
                // initialized flag.
                UIThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Set before applyAsync below, so that the posted doApply passes its
                        // readiness check.
                        mMVEditorState.setIsNativeFrameworkInitialized(true);
                        long currTime = System.currentTimeMillis();
                        // Filters from the builder, plus any added earlier through
                        // registerFilterInfo, are registered before the first timeline is built.
                        boolean isRegisterSuccess = doRegisterFilterInfo(mFilterInfos);
                        MVELogUtils.d(TAG, "isRegisterSuccess:" + isRegisterSuccess + " cost time:" + (System.currentTimeMillis() - currTime));
                        boolean isInitNeedApplyAsync = mMVEditorState.isInitNeedApplyAsync();
                        MVELogUtils.d(TAG, "isInitNeedApply:" + isInitNeedApplyAsync);
                        if (isInitNeedApplyAsync) {
                            applyAsync();
                        }
                        mPlayerEventDispatcher.notifyOnNativeApplicationCreated();
                    }
                });
            }

            @Override
            public void onApplicationDestroyed(MTMVCoreApplication application) {
                MVELogUtils.d(TAG, "onApplicationDestroyed");
                // After this the player is null, so doRebuild returns false and
                // PrepareOnMainRunnable has no player to prepare.
                releasePlayer();
                mPlayerEventDispatcher.notifyOnNativeApplicationDestroyed();
            }
        });

        // Player and editor components attach to this editor now; they receive a timeline later,
        // in switchTimeLine.
        initExtendPlayerComponent();
        notifyEditorComponentAttach();
    }

    /**
     * Changes the save info in place by raising each odd dimension by one, for example 1079
     * becomes 1080, and leaves even values alone. Values of zero or less are not corrected: 0
     * stays 0, and -1 becomes 0 because its low bit is set.
     */
    private void checkSaveInfo(MVSaveInfo mvSaveInfo) {
        MVELogUtils.d(TAG, "checkSaveInfo");
        if (mvSaveInfo == null) {
            MVELogUtils.e(TAG, "mvSaveInfo is null");
            return;
        }
        int outputWidth = mvSaveInfo.getOutputWidth();
        // 奇数尺寸向上取偶
        if ((outputWidth & 1) != 0) {
            MVELogUtils.d(TAG, "mvSaveInfo outputWidth must be not odd number:" + outputWidth);
            outputWidth++;
            mvSaveInfo.setOutputWidth(outputWidth);
        }
        int outputHeight = mvSaveInfo.getOutputHeight();
        if ((outputHeight & 1) != 0) {
            MVELogUtils.d(TAG, "mvSaveInfo outputHeight must be not odd number:" + outputHeight);
            outputHeight++;
            mvSaveInfo.setOutputHeight(outputHeight);
        }
        MVELogUtils.d(TAG, "mvSaveInfo outputWidth:" + mvSaveInfo.getOutputWidth() + " outputHeight:" + mvSaveInfo.getOutputHeight());
    }

    /**
     * Called on the UI thread for apply and on the executor thread for applyAsync; the factory
     * receives this editor along with the context.
     */
    private BaseTimeLineEditor createTimeLine() {
        MVELogUtils.d(TAG, "createTimeLine:" + Thread.currentThread());
        long currTime = System.currentTimeMillis();
        BaseTimeLineEditor timeLineEditor = mAbsTimeLineFactory.create(mContext, this);
        MVELogUtils.d(TAG, "createTimeLine cost time:" + (System.currentTimeMillis() - currTime));
        return timeLineEditor;
    }

    /**
     * Runs on the UI thread during a switch. When a filter factory is set, it creates a native
     * factory for each new timeline and records its pointer. It then hands over the edit info,
     * attaches components, and makes everything editable as the last step.
     */
    private void initTimeLineInfo(BaseTimeLineEditor timeLineEditor) {
        MVELogUtils.d(TAG, "initTimeLineInfo");
        // 注册FilterRegisterFactory
        if (mAbsFilterRegisterFactory != null) {
            MVELogUtils.d(TAG, "register filter factory");
            long ptr = mAbsFilterRegisterFactory.createNativeFilterRegisterFactory();
            timeLineEditor.getMVTimeLine().setShaderFactory(ptr);
            mFilterRegisterFactoryPtr = ptr;
        }
        timeLineEditor.setEditInfo(mTimeLineEditInfo);
        notifyEditorAttachTimeLine(timeLineEditor);
        notifyEditorComponentEditable(timeLineEditor, true);
    }

    /**
     * A null list returns false and changes nothing. Otherwise the list is appended to
     * mFilterInfos, so onApplicationCreated registers it as well, and only the new entries are
     * registered now.
     */
    @Override
    public boolean registerFilterInfo(List<FilterInfo> filterInfoList) {
        if (filterInfoList != null) {
            if (mFilterInfos == null) {
                mFilterInfos = new LinkedList<>();
            }
            mFilterInfos.addAll(filterInfoList);
            return doRegisterFilterInfo(filterInfoList);
        }
        return false;
    }

    /**
     * Builds one GLShaderParam per FilterInfo, with its id, shader type and indexed input sources,
     * then registers the whole list in one Graphics call and returns that result. A null or empty
     * list registers nothing and returns true.
     */
    private boolean doRegisterFilterInfo(List<FilterInfo> filterInfoList) {
        MVELogUtils.d(TAG, "doRegisterFilterInfo");
        if (filterInfoList != null && filterInfoList.size() > 0) {
            MVELogUtils.d(TAG, "filter info size: " + filterInfoList.size());
            List<GLShaderParam> shaderParamList = new LinkedList<>();
            for (FilterInfo filterInfo : filterInfoList) {
                GLShaderParam glShaderParam = new GLShaderParam(filterInfo.getFilterId(), filterInfo.getShaderType());

                List<FilterInputSourceInfo> filterInputSource = filterInfo.getFilterInputSource();
                if (filterInputSource != null) {
                    for (FilterInputSourceInfo inputSourceInfo : filterInputSource) {
                        glShaderParam.setInputSourceAtIndex(inputSourceInfo.getSource(),
                                inputSourceInfo.getIndex(), inputSourceInfo.isEncrypt());
                    }
                }
                shaderParamList.add(glShaderParam);
            }
            return Graphics.registerShaderParam(shaderParamList);
        } else {
            MVELogUtils.d(TAG, "filter info is empty");
        }
        return true;
    }

    /**
     * Nulls the field after release, so calls from onDestroy and onApplicationDestroyed can follow
     * each other without a second release.
     */
    private void releasePlayer() {
        MVELogUtils.d(TAG, "releasePlayer");
        if (mMVPlayer != null) {
            mMVPlayer.release();
            mMVPlayer = null;
        }
    }

    @Override
    public boolean isEnableSeparateVideoSpeed() {
        return mTimeLineEditInfo.isEnableSeparateVideoSpeed();
    }

    /**
     * Builds parallel lists of speed and duration for each video. For example, two clips of 3000
     * and 5000 with master speed 2.0 and no separate speeds give speeds [2.0, 2.0] and durations
     * [3000, 5000], passed with a last argument of 0. With no video the converter keeps its
     * previous state.
     */
    private void initTimeConverter() {
        List<VideoMetadata> videoMetadata = MVInfoUtil.getVideoMetadata(getMVInfo());
        if (videoMetadata.isEmpty()) {
            MVELogUtils.d(TAG, "initTimeConverter:no video found");
            return;
        }
        float masterSpeed = mTimeLineEditInfo.getSpeed();
        List<Float> videoSpeeds = new LinkedList<>();
        List<Long> videoDuration = new LinkedList<>();
        for (VideoMetadata metadata : videoMetadata) {
            if (mTimeLineEditInfo.isEnableSeparateVideoSpeed()) {
                // 由独立速度
                videoSpeeds.add(metadata.getSpeed());
            } else {
                // 无独立速度，则使用master速度
                videoSpeeds.add(masterSpeed);
            }
            videoDuration.add(metadata.getDuration());
        }
        mTimeConverter.initTimer(videoSpeeds, videoDuration, 0);
    }

    @Override
    public TimeConverter getTimeConverter() {
        return mTimeConverter;
    }

    /**
     * Runs at init and on each rebuild with whatever mPlayerComponent holds at that moment.
     */
    private void initExtendPlayerComponent() {
        MVELogUtils.d(TAG, "initExtendPlayerComponent");
        for (AbsBasePlayerComponent playerComponent : mPlayerComponent) {
            playerComponent.attachEditor(this);
        }
    }

    /**
     * Components are released first, then the current timeline editor if there is one.
     */
    @MainThread
    private void notifyEditorComponentRelease() {
        MVELogUtils.d(TAG, "notifyEditorComponentRelease");
        for (AbsEditorComponent editorComponent : mEditorComponents) {
            editorComponent.release();
        }
        if (mMVTimeLineEditor != null) {
            mMVTimeLineEditor.release();
        }
    }

    @MainThread
    private void notifyEditorComponentAttach() {
        for (AbsEditorComponent editorComponent : mEditorComponents) {
            editorComponent.attachEditor(this);
        }
    }

    /**
     * The timeline editor applies its edit info before the components do.
     */
    @MainThread
    private void notifyEditorComponentApplyEditInfo() {
        if (mMVTimeLineEditor != null) {
            mMVTimeLineEditor.applyEditInfo();
        }
        for (AbsEditorComponent editorComponent : mEditorComponents) {
            editorComponent.applyEditInfo();
        }
    }

    /**
     * Components receive the native MV timeline of the new editor, not the editor itself.
     */
    @MainThread
    private void notifyEditorAttachTimeLine(BaseTimeLineEditor newTimeLine) {
        MVELogUtils.d(TAG, "notifyEditorAttachTimeLine:");
        for (AbsEditorComponent editorComponent : mEditorComponents) {
            editorComponent.attachTimeLine(newTimeLine.getMVTimeLine());
        }
    }

    /**
     * A null timeline is allowed, for example before the first apply, but components are updated
     * in every case.
     */
    @MainThread
    private void notifyEditorComponentEditable(BaseTimeLineEditor newTimeLine, boolean editable) {
        MVELogUtils.d(TAG, "notifyEditorComponentEditable:" + editable);
        if (newTimeLine != null) {
            newTimeLine.setEditable(editable);
        }
        for (AbsEditorComponent editorComponent : mEditorComponents) {
            editorComponent.setEditable(editable);
        }
    }

    /**
     * Called before the old timeline is released, so no component still refers to it at that
     * point.
     */
    @MainThread
    private void notifyEditorComponentInvalidTimeLine() {
        MVELogUtils.d(TAG, "notifyEditorComponentInvalidTimeLine:");
        for (AbsEditorComponent editorComponent : mEditorComponents) {
            editorComponent.detachTimeLineForReCreate();
        }
    }

    /**
     * Runs on the executor. It checks for cancel before and after the slow timeline creation, and
     * releases a timeline built after a cancel instead of handing it over.
     */
    private class CreateTimeLineRunnable implements Runnable {
        /**
         * Volatile because the UI thread sets it while this task may be running on the executor.
         */
        private volatile boolean mIsCanceled;
        private boolean mIsRebuild;

        public CreateTimeLineRunnable(boolean isRebuild) {
            mIsRebuild = isRebuild;
        }

        @Override
        public void run() {
            MVELogUtils.d(TAG, "CreateTimeLineRunnable run");
            if (mIsCanceled) {
                MVELogUtils.d(TAG, "CreateTimeLineRunnable is canceled");
                return;
            }

            // stop the player if needed
            MVPlayer player = getMVPlayer();
            if (player != null) {
                player.stop();
            }

            BaseTimeLineEditor timelineEditor = createTimeLine();
            if (mIsCanceled) {
                MVELogUtils.d(TAG, "CreateTimeLineRunnable is canceled");
                timelineEditor.release();
                MVELogUtils.d(TAG, "timelineEditor release");
                return;
            }

            // Hands the new timeline to the UI thread; from here PrepareOnMainRunnable is
            // responsible for releasing or using it.
            initAndPrepareOnUIThread(timelineEditor, mIsRebuild);
        }

        public void setCanceled(boolean value) {
            mIsCanceled = value;
        }
    }

    /**
     * Owns mNewTimeLineEditor until it is switched in, and releases it if canceled. Otherwise it
     * switches timelines, applies the edit info, binds the player to the new native timeline,
     * prepares the player, marks itself finished and clears the rebuilding flag. mMVPlayer must be
     * non-null when it runs.
     */
    private class PrepareOnMainRunnable implements Runnable {
        private volatile boolean mIsCanceled;
        private BaseTimeLineEditor mNewTimeLineEditor;
        /**
         * Written and read only on the UI thread, in run and in onPause or onDestroy, unlike the
         * volatile cancel flag.
         */
        private boolean mIsFinished;
        private boolean mIsRebuild;

        PrepareOnMainRunnable(BaseTimeLineEditor mNewTimeLineEditor, boolean mIsRebuild) {
            this.mNewTimeLineEditor = mNewTimeLineEditor;
            this.mIsRebuild = mIsRebuild;
        }

        @Override
        public void run() {
            MVELogUtils.d(TAG, "PrepareOnMainRunnable run");
            if (isCanceled()) {
                MVELogUtils.d(TAG, "PrepareOnMainRunnable is mIsCanceled");
                mNewTimeLineEditor.release();
                return;
            }
            MVELogUtils.d(TAG, "initAndPrepareOnUIThread run");
            switchTimeLine(mNewTimeLineEditor);
            notifyEditorComponentApplyEditInfo();
            // The player is bound only after the components have applied their edit info to the
            // new timeline.
            mMVPlayer.setMVTimeLine(mMVTimeLineEditor.getMVTimeLine());
            mMVPlayer.prepare(false);
            mIsFinished = true;
            MVELogUtils.d(TAG, "PrepareOnMainRunnable run is finish");
            // Cleared for plain applies as well as rebuilds, which lets the next doRebuild
            // proceed.
            mMVEditorState.setRebuilding(false);
        }

        @MainThread
        private void switchTimeLine(BaseTimeLineEditor mNewTimeLineEditor) {
            MVELogUtils.d(TAG, "switchTimeLine");
            if (mMVTimeLineEditor != null) {
                MVELogUtils.d(TAG, "release old timeline editor");
                // 释放旧的 TimeLineEditor 前，先让各组件脱离旧的 timeline
                notifyEditorComponentInvalidTimeLine();
                mMVTimeLineEditor.release();
                mMVTimeLineEditor = null;
            }
            initTimeConverter();
            initTimeLineInfo(mNewTimeLineEditor);
            mMVTimeLineEditor = mNewTimeLineEditor;
        }

        public boolean isCanceled() {
            return mIsCanceled;
        }

        public void setCanceled(boolean mIsCanceled) {
            MVELogUtils.d(TAG, "setCanceled:" + mIsCanceled);
            this.mIsCanceled = mIsCanceled;
        }

        public boolean isFinished() {
            return mIsFinished;
        }

        public void setFinished(boolean mIsFinished) {
            this.mIsFinished = mIsFinished;
        }
    }

}
