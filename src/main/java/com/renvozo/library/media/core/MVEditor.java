/*
 * Defines the editor's public contract and the fluent Builder that gathers its setup. Most Builder
 * methods write into one shared TimeLineEditInfo or a plain field and return the same Builder for
 * chaining, so call order only matters where calls touch the same value, as with the filter list
 * or the player strategy. build() picks a concrete editor by the runtime type of the component
 * passed to the constructor, and that editor reads the Builder's package-visible fields, such as
 * the context, directly. The abstract methods cover applying data, swapping factories, watermark
 * and speed control, and the pause, resume and release lifecycle.
 */
package com.renvozo.library.media.core;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Pair;

import com.renvozo.library.editor.core.AbsFilterRegisterFactory;
import com.renvozo.library.media.core.editor.AbsEditorComponent;
import com.renvozo.library.media.core.editor.TimeConverter;
import com.renvozo.library.media.model.BgMusicInfo;
import com.renvozo.library.media.model.FilterInfo;
import com.renvozo.library.media.model.GlobalShaderInfo;
import com.renvozo.library.media.model.MVSaveInfo;
import com.renvozo.library.media.model.PlayViewInfo;
import com.renvozo.library.media.model.SubtitleInfo;
import com.renvozo.library.media.model.VideoMaskInfo;
import com.renvozo.library.media.model.WaterMarkInfo;
import com.renvozo.library.media.model.edit.TimeLineEditInfo;
import com.renvozo.library.media.model.mv.BaseMVInfo;
import com.renvozo.library.media.model.startegy.PlayerStrategyInfo;
import com.renvozo.library.media.player.MVPlayer;
import com.renvozo.library.media.player.PlayerViewController;
import com.renvozo.library.media.player.component.AbsBasePlayerComponent;
import com.renvozo.library.media.player.listener.NativeApplicationListener;
import com.renvozo.library.media.player.listener.OnPlayListener;
import com.renvozo.library.media.player.listener.OnPlayerSaveListener;
import com.renvozo.library.media.player.listener.OnPlayerViewChangedListener;
import com.renvozo.library.media.player.listener.OnSeekCompletedListener;
import com.renvozo.library.media.util.MVELogUtils;
import com.renvozo.media.mtmvcore.MTSubtitle;

import java.util.LinkedList;
import java.util.List;

/**
 * MV编辑器
 */
public abstract class MVEditor {

    /**
     * 播放器&NDK&文件保存属性配置Builder
     */
    public static class Builder {
        /**
         * Tag for the log lines written when a null argument is rejected.
         */
        private static final String TAG = "Builder";
        //原时间线信息
        final TimeLineEditInfo mTimeLineEditInfo = new TimeLineEditInfo();
        //-------------------------------------------filter start-----------------------------------
        List<FilterInfo> mFilterInfos;
        //-------------------------------------------filter finish----------------------------------

        //-------------------------------------------init start-------------------------------------

        MVSaveInfo mMVSaveInfo;
        //-------------------------------------------init finish-------------------------------------

        //------------------------------------------component start-----------------------------------
        /**
         * NDK数据保存监听
         */
        final List<OnPlayerSaveListener> mOnSaveListeners = new LinkedList<>();
        /**
         * NDK初始化完成将会回调
         */
        final List<OnPlayListener> mOnPlayListeners = new LinkedList<>();
        /**
         * seek的监听包含Player的
         */
        final List<OnSeekCompletedListener> mOnSeekCompleteListeners = new LinkedList<>();
        /**
         * 与ndk 应用层交互的监听包含Player的
         */
        final List<NativeApplicationListener> mNativeApplicationListeners = new LinkedList<>();
        /**
         * 播放视图显示监听
         */
        final List<OnPlayerViewChangedListener> mOnPlayerViewChangedListeners = new LinkedList<>();
        //------------------------------------------component finish----------------------------------

        //--------------------------------------------component start---------------------------------
        /**
         * 初始化Player的Component
         */
        final List<AbsBasePlayerComponent> mPlayerComponent = new LinkedList<>();
        /**
         * 初始化Editor的Component
         */
        final List<AbsEditorComponent> mEditorComponents = new LinkedList<>();
        //--------------------------------------------component finish---------------------------------

        // player strategy
        PlayerStrategyInfo mPlayerStrategyInfo = new PlayerStrategyInfo();
        //默认Builder build创建都会直接初始化
        boolean mIsInitNeedApply = true;

        //初始化编辑器上下文
        Context mContext;

        //初始化编辑器的窗口容器
        private Object mComponent;

        //时间线工厂
        AbsTimeLineFactory mAbsTimeLineFactory;

        //滤镜注册器工厂
        AbsFilterRegisterFactory mAbsFilterRegisterFactory;

        /**
         * Stays null until configPlayViewInfo is called; no default view info is built.
         */
        PlayViewInfo mPlayViewInfo;

        /**
         * Only stores the arguments, with no null checks; the component is kept as Object so
         * build() can choose the Fragment or Activity editor at run time.
         */
        public Builder(Context context, Object component) {
            mContext = context;
            mComponent = component;
        }

        /**
         * 传入MV信息
         * 可调用applyAsync在子线程加载资源数据
         * 或者调用apply 子线程需要手动处理
         *
         * @param mvInfo 传入MV信息
         * @return this
         */
        public Builder configMVInfo(@NonNull BaseMVInfo mvInfo) {
            // The MV info goes into the shared timeline info, not a Builder field, so it is kept
            // together with music, watermark, masks and subtitles.
            mTimeLineEditInfo.setMVInfo(mvInfo);
            return this;
        }

        /**
         * 配置保存信息
         * 布局的指定
         * 位置信息
         * 缩略图保存信息
         *
         * @param mvSaveInfo 参数类
         * @return this
         */
        public Builder configSaveInfo(@NonNull MVSaveInfo mvSaveInfo) {
            // Only the reference is kept; without this call mMVSaveInfo stays null when build()
            // runs.
            mMVSaveInfo = mvSaveInfo;
            return this;
        }

        /**
         * 配置背景音乐
         * 可调用applyAsync在子线程加载资源数据
         *
         * @param bgMusicInfo 音乐信息实体
         * @return Builder this
         */
        public Builder configBgMusic(BgMusicInfo bgMusicInfo) {
            // Music volume is a separate setting, made through setBgMusicVolume; this call does
            // not check for null.
            mTimeLineEditInfo.setBgMusicInfo(bgMusicInfo);
            return this;
        }

        /**
         * 播放时显示的View
         * @param playViewInfo
         * @return
         */
        public Builder configPlayViewInfo(@NonNull PlayViewInfo playViewInfo) {
            // The view info is required by its annotation, but nothing here checks it at run time.
            mPlayViewInfo = playViewInfo;
            return this;
        }

        /**
         * 设置播放器使用的策略
         *
         * @param strategyInfo 策略类
         * @return Builder this
         */
        public Builder configPlayerStrategyInfo(PlayerStrategyInfo strategyInfo) {
            // A null strategy is refused with an error-level log, and the current strategy is
            // kept; that is the default one unless it was replaced.
            if (null == strategyInfo) {
                MVELogUtils.e(TAG, "configPlayStrategyInfo is null");
                return this;
            }
            // Replacing the object drops anything set on the previous one, so a looping flag from
            // an earlier setPlayLooping call is lost unless the new strategy carries it.
            mPlayerStrategyInfo = strategyInfo;
            return this;
        }

        /**
         * 传入滤镜信息
         * 可调用applyAsync在子线程加载资源数据
         *
         * @param filterInfos 滤镜信息列表
         * @return Builder this
         */
        @Deprecated
        public Builder configFilter(List<FilterInfo> filterInfos) {
            // Shares mFilterInfos with configInitFilters, so whichever is called last wins; the
            // list reference is stored, not copied, so later changes the caller makes to that list
            // are seen here.
            mFilterInfos = filterInfos;
            return this;
        }

        /**
         * IO耗时,子线程操作
         * 推荐使用，{@link #configFilter(List) deprecated 替代}
         *
         * @param filterInfos 滤镜信息列表
         * @return Builder this
         */
        public Builder configInitFilters(List<FilterInfo> filterInfos) {
            // Same assignment as configFilter; a null list is accepted and clears any earlier one.
            mFilterInfos = filterInfos;
            return this;
        }

        /**
         * 配置片头片尾水印
         *
         * @param info 参数
         * @return this
         */
        public Builder configWaterMark(WaterMarkInfo info) {
            // Stores the watermark in the timeline info at setup time; once built, the editor
            // exposes setWaterMark and updateWaterMark for changes.
            mTimeLineEditInfo.setWaterMark(info);
            return this;
        }

        /**
         * 视频蒙版
         * @param info
         * @return
         */
        public Builder addVideoMask(VideoMaskInfo info) {
            // Unlike the config setters, this forwards to an add method on the timeline info; each
            // call passes one mask.
            mTimeLineEditInfo.addVideoMaskInfo(info);
            return this;
        }

        /**
         * 字幕
         *
         * @param subtitleInfos 字幕信息附加
         * @return Builder this
         */
        public Builder configSubtitle(List<SubtitleInfo> subtitleInfos) {
            // Entries are appended to the subtitle list already held by the timeline info, so
            // calling this twice keeps both sets. Each entry is paired with a null MTSubtitle.
            List<Pair<SubtitleInfo, MTSubtitle>> subtitleList = mTimeLineEditInfo.getSubtitleList();
            // A null list throws NullPointerException from this loop; an empty list leaves the
            // subtitle list unchanged.
            for (SubtitleInfo subtitleInfo : subtitleInfos) {
                subtitleList.add(new Pair(subtitleInfo, null));
            }
            return this;
        }

        /**
         * 配置全局滤镜
         * @param isEnable
         * @return
         */
        public Builder configEnableGlobalShader(boolean isEnable) {
            // Only the on or off switch is stored here; the shader settings themselves come from
            // configGlobalShaderInfo.
            mTimeLineEditInfo.setEnableGlobalShader(isEnable);
            return this;
        }

        /**
         * Stores the global shader settings in the timeline info with no null check; enabling them
         * is the separate configEnableGlobalShader call.
         */
        public Builder configGlobalShaderInfo(GlobalShaderInfo info) {
            mTimeLineEditInfo.setGlobalShaderInfo(info);
            return this;
        }

        /**
         * 配置是否独立调速
         * @param isEnable
         * @return
         */
        public Builder configEnableSeparateVideoSpeed(boolean isEnable) {
            // Counterpart of the built editor's isEnableSeparateVideoSpeed query; the flag is
            // stored in the timeline info unchecked.
            mTimeLineEditInfo.setEnableSeparateVideoSpeed(isEnable);
            return this;
        }

        /**
         * 设置原音声音
         * @param volume
         * @return
         */
        public Builder setVolume(float volume) {
            // Volume of the original audio, passed through without range checks; the background
            // music has its own setBgMusicVolume.
            mTimeLineEditInfo.setVolume(volume);
            return this;
        }

        /**
         * 设置美肤美型参数
         *
         * @param enableBeauty true 有效 | false 无效
         * @param level        美颜程度_0-10
         * @return
         */
        public Builder setEnableBeauty(boolean enableBeauty, int level) {
            // Both values go to the same inner effect object; the level is written even when
            // beauty is disabled, and the documented 0 to 10 range is not enforced here.
            mTimeLineEditInfo.getInnerEffectInfo().setEnableBeauty(enableBeauty);
            mTimeLineEditInfo.getInnerEffectInfo().setBeautyLevel(level);
            return this;
        }

        /**
         * 设置外层bgMusic信息
         * @param bgMusicVolume
         * @return
         */
        public Builder setBgMusicVolume(float bgMusicVolume) {
            // Kept apart from the original audio volume set by setVolume; no range check happens
            // in the Builder.
            mTimeLineEditInfo.setBgMusicVolume(bgMusicVolume);
            return this;
        }

        /**
         * 设置音轨结束淡出
         *
         * @param audioFadeOut 参数
         * @return 当前参数
         */
        public Builder setAudioFadeOut(int audioFadeOut) {
            // The fade-out value is passed through unchanged, with no validation in the Builder.
            mTimeLineEditInfo.setAudioFadeOut(audioFadeOut);
            return this;
        }

        /**
         * 设置音轨开始淡入
         *
         * @param audioFadeIn 参数
         * @return 当前参数
         */
        public Builder setAudioFadeIn(int audioFadeIn) {
            // Mirror of setAudioFadeOut for the start of the track; also unchecked here.
            mTimeLineEditInfo.setAudioFadeIn(audioFadeIn);
            return this;
        }

        /**
         * 设置播放循环
         *
         * @param looping true | false
         * @return Builder,this
         */
        @Deprecated
        public Builder setPlayLooping(boolean looping) {
            // Writes into whichever strategy object is held at call time, so call it after
            // configPlayerStrategyInfo or the setting is replaced along with that object.
            mPlayerStrategyInfo.setLooping(looping);
            return this;
        }

        /**
         * 初始化时候应用数据
         *
         * @param initNeedApply true | false
         * @return Builder,this
         */
        public Builder setInitNeedApply(boolean initNeedApply) {
            // Overrides the true default of mIsInitNeedApply; the Builder only records the flag,
            // and the built editor decides how to act on it.
            mIsInitNeedApply = initNeedApply;
            return this;
        }

        /**
         * 设置视频初速率
         *
         * @param speed 0.2f - 5.0f
         * @return Builder,this
         */
        public Builder configSpeed(float speed) {
            // The documented 0.2 to 5.0 range is not clamped here; a value such as 10.0f is stored
            // as given.
            mTimeLineEditInfo.setSpeed(speed);
            return this;
        }

        /**
         * 自定义对时间线处理的抽象类
         *
         * @param timeConverter 对时间转换器的抽象约束类
         * @return Builder,this
         */
        public Builder configTimeLineFactory(AbsTimeLineFactory timeConverter) {
            // Null is accepted and clears a factory set earlier; MVEditor.setTimeLineFactory can
            // change it after build.
            mAbsTimeLineFactory = timeConverter;
            return this;
        }

        /**
         * 配置滤镜注册器工厂
         *
         * @param factory 工厂实现类
         * @return Builder,this
         */
        public Builder configFilterRegisterFactory(AbsFilterRegisterFactory factory) {
            // Same null rule as configTimeLineFactory; setFilterRegisterFactory on the built
            // editor replaces it later.
            mAbsFilterRegisterFactory = factory;
            return this;
        }

        /**
         * 对OnSave进行监听
         */
        public Builder addOnSaveListener(OnPlayerSaveListener onSaveListener) {
            // A null listener is dropped with a debug log and the chain continues; adding the same
            // listener twice stores it twice, since the list has no duplicate check.
            if (null == onSaveListener) {
                MVELogUtils.d(TAG, "addOnSaveListener is null");
                return this;
            }
            mOnSaveListeners.add(onSaveListener);
            return this;
        }

        /**
         * 添加播放监听
         */
        public Builder addOnPlayerPlayListener(OnPlayListener onPlayListeners) {
            // Listeners are appended to a LinkedList, so they are held in the order they were
            // added.
            if (null == onPlayListeners) {
                MVELogUtils.d(TAG, "addOnPlayerPlayListener is null");
                return this;
            }
            mOnPlayListeners.add(onPlayListeners);
            return this;
        }

        /**
         * 对seek的监听
         * 监听播放器seek完成的监听
         */
        public Builder addOnSeekCompleteListener(OnSeekCompletedListener onSeekCompletedListener) {
            if (null == onSeekCompletedListener) {
                MVELogUtils.d(TAG, "addOnSeekCompleteListeners is null");
            } else {
                mOnSeekCompleteListeners.add(onSeekCompletedListener);
            }
            return this;
        }

        /**
         * 添加native交互监听器
         *
         * @param nativeApplicationListener 参数
         * @return this
         */
        public Builder addNativeApplicationListener(NativeApplicationListener nativeApplicationListener) {
            // Native interaction listeners follow the same rules: null is skipped with a debug log
            // and duplicates are kept.
            if (null == nativeApplicationListener) {
                MVELogUtils.d(TAG, "addNativeApplicationListener is null");
            } else {
                mNativeApplicationListeners.add(nativeApplicationListener);
            }
            return this;
        }

        /**
         * 添加PlayerView变化时候的监听
         *
         * @param onPlayerViewChangedListener this
         * @return this
         */
        public Builder addOnPlayerViewChangedListener(OnPlayerViewChangedListener onPlayerViewChangedListener) {
            // View-change listeners are stored the same way; nothing in the Builder removes them
            // once added.
            if (null == onPlayerViewChangedListener) {
                MVELogUtils.d(TAG, "addOnPlayerViewChangedListener is null");
            } else {
                mOnPlayerViewChangedListeners.add(onPlayerViewChangedListener);
            }
            return this;
        }

        /**
         * 添加播放器的Component
         *
         * @param component 播放器组件
         * @return Builder自身
         */
        public Builder addPlayerComponent(AbsBasePlayerComponent component) {
            // Player components are collected apart from editor components; both lists start
            // empty, so with no add calls both stay empty.
            if (null == component) {
                MVELogUtils.d(TAG, "addPlayerComponent is null");
            } else {
                mPlayerComponent.add(component);
            }
            return this;
        }

        /**
         * 添加编辑器的Component
         *
         * @param component 编辑器组件
         * @return Builder自身
         */
        public Builder addEditorComponent(AbsEditorComponent component) {
            // Null is skipped here as well; components are kept in insertion order.
            if (null == component) {
                MVELogUtils.d(TAG, "addEditorComponent is null");
            } else {
                mEditorComponents.add(component);
            }
            return this;
        }

        /**
         * 配置作者相关的配置信息
         *
         * @return Builder
         */
        private Builder configAuthor() {
            return this;
        }

        /**
         * Builder创建方法
         */
        public MVEditor build() {
            // Starts as null and stays null when the component is neither kind handled below,
            // including a null component, so callers get null back rather than an exception.
            MVEditor mvEditor = null;
            if (this.mComponent instanceof Fragment) {
                // The raw FragmentMVEditorImpl constructor is used, and that editor attaches the
                // fragment and calls its onAttach with mContext.
                mvEditor = new FragmentMVEditorImpl(this, (Fragment) this.mComponent);
            } else if (this.mComponent instanceof Activity) {
                // An Activity component goes to ActivityMVEditorImpl with the same Builder.
                mvEditor = new ActivityMVEditorImpl(this, (Activity) this.mComponent);
            }
            return mvEditor;
        }
    }

    /**
     * 回调OnUIApplyListener && 初始化baseNDKFramework.submitEditor()
     */
    public abstract void apply();


    //-------------------------------------------------MV数据操作功能--------------------------------

    /**
     * 设置滤镜注册器工厂 在任何时间可调用，会重置编辑器
     *
     * @param filterRegisterFactory 滤镜注册器的实现类
     */
    public abstract void setFilterRegisterFactory(@Nullable AbsFilterRegisterFactory filterRegisterFactory);


    /**
     * 设置时间线预处理工厂 在任何时间可调用，会重置编辑器
     * @param timeLineFactory   时间线预处理工厂
     */
    public abstract void setTimeLineFactory(@Nullable AbsTimeLineFactory timeLineFactory);

    /**
     * 可以调用apply更新UI数据
     *
     * @return this
     */
    public abstract MVEditor setMVInfo(BaseMVInfo info);

    /**
     * 配置背景音乐
     *
     * @param bgMusicInfo 浅拷贝
     */
    public abstract void setBgMusic(BgMusicInfo bgMusicInfo);


    /**
     * 该方法为异步方法，内部完成apply()方法
     */
    public abstract void applyAsync();

    /**
     * 传入滤镜信息，会自动改变到注册滤镜器的信息
     *
     * @param filterInfos 浅拷贝，
     * @return true 设置成功
     */
    public abstract boolean registerFilterInfo(List<FilterInfo> filterInfos);

    /**
     * 获取播放器控件
     *
     * @return PlayerViewController
     */
    public abstract PlayerViewController getPlayerViewController();

    /**
     * 将处理完毕的编辑器映射过来
     *
     * @return 返回滤镜编辑器
     */
    public abstract long getFilterEditorPtr();

    /**
     * 获取时间转换器
     *
     * @return TimeConverter
     */
    public abstract TimeConverter getTimeConverter();

    /**
     * 获取保存信息
     *
     * @return MVSaveInfo
     */
    public abstract MVSaveInfo getSaveInfo();

    /**
     * 获取原始的配置信息
     *
     * @return 浅拷贝
     */
    public abstract BaseMVInfo getMVInfo();

    /**
     * 获取播放器
     *
     * @return MVPlayer
     */
    public abstract MVPlayer getMVPlayer();

    /**
     * 获取水印
     * @return mWaterMark
     */
    @Nullable
    public abstract WaterMarkInfo getWaterMark();

    /**
     * 设置水印
     * 会触发apply
     * @param waterMarkInfo 需要添加的水印
     */
    public abstract void setWaterMark(@Nullable WaterMarkInfo waterMarkInfo);

    /**
     * 更新水印内容
     *
     * @param waterMarkInfo 水印内容
     */
    public abstract void updateWaterMark(WaterMarkInfo waterMarkInfo);

    /**
     * 获取播放视图信息
     * @return  PlayViewInfo
     */
    public abstract PlayViewInfo getPlayViewInfo();


    /**
     * 恢复视频播放
     *
     * 在onResume调用
     */
    public abstract void onResume();

    /**
     * 暂停编辑器，停止播放器
     * <p>
     */
    public abstract void onPause(Object component);

    /**
     * 释放编辑器，需要在{@link MVEditor#onPause(Object)} 调用后调用
     * <p>
     * 需要与{@link MVEditor#onPause(Object)} 成对使用
     */
    public abstract void currLifecycleKeep();

    /**
     * Gives access to the timeline editor of the built instance; the concrete editor returned by
     * build() supplies it.
     */
    public abstract BaseTimeLineEditor getTimeLineEditor();

    /**
     * 时间线可见 最小0.2 最大5.0
     *
     * @param ratio 播放速度
     */
    public abstract void setSpeed(float ratio);

    /**
     * Read side of setSpeed, whose documented range is 0.2 to 5.0.
     */
    public abstract float getSpeed();

    /**
     * Query paired with the Builder's configEnableSeparateVideoSpeed option.
     */
    public abstract  boolean isEnableSeparateVideoSpeed();

    /**
     * 重建资源管理数据,原时间线的数据不会发生任何变化
     *
     * @param builder 配置文件
     * @return 重建结果
     */
    @Deprecated
    public abstract boolean rebuild(@NonNull Builder builder);

    /**
     * Asynchronous counterpart of rebuild, deprecated along with it and likewise requiring a
     * non-null Builder.
     */
    @Deprecated
    public abstract boolean rebuildAsync(@NonNull Builder builder);

}
