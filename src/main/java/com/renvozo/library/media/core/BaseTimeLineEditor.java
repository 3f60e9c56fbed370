/*
 * Keeps an edit model (TimeLineEditInfo) and an MTMVTimeLine in step. Most setters record the
 * value in the model first and push it to the timeline only while the editor is editable.
 * setWaterMark and setBgMusic check editability before touching the model. applyEditInfo replays
 * the whole model in a fixed order: inner effects, video masks, watermark, speed, background
 * music, subtitles, global shader, then volumes and fades. Raw times for watermark, masks and
 * subtitles pass through the editor's TimeConverter to become speed-adjusted positions.
 * setMVTimeLine and setEditInfo must come before most other calls, because those calls dereference
 * both fields without null checks, and release frees the owned tracks and nulls the timeline.
 */
package com.renvozo.library.media.core;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RestrictTo;
import android.util.Pair;

import com.renvozo.core.mvtexttemplate.MTTextTemplateEffect;
import com.renvozo.core.mvtexttemplate.NativeBaseClass;
import com.renvozo.library.media.core.editor.TimeConverter;
import com.renvozo.library.media.model.BgMusicInfo;
import com.renvozo.library.media.model.GlobalShaderInfo;
import com.renvozo.library.media.model.InnerEffectInfo;
import com.renvozo.library.media.model.SubtitleInfo;
import com.renvozo.library.media.model.VideoMaskInfo;
import com.renvozo.library.media.model.WaterMarkInfo;
import com.renvozo.library.media.model.edit.TimeLineEditInfo;
import com.renvozo.library.media.util.MVELogUtils;
import com.renvozo.library.media.util.SubtitleInfoHelper;
import com.renvozo.media.mtmvcore.MTMVGroup;
import com.renvozo.media.mtmvcore.MTMVTimeLine;
import com.renvozo.media.mtmvcore.MTMVTrack;
import com.renvozo.media.mtmvcore.MTSubtitle;
import com.renvozo.media.mtmvcore.MTWatermark;

import java.util.ArrayList;
import java.util.List;

/**
 * 时间轴基类，包括时间变换
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public class BaseTimeLineEditor {
    private static final String TAG = "BaseTimeLineEditor";
    /*
     * 已经添加到时间轴上的MVGroup
     */
    private final List<MTMVGroup> mMTMVGroups = new ArrayList<>();
    // Created by setBgMusic and handed to the timeline with setBgm; release frees it and sets the
    // field to null.
    private MTMVTrack mBgMusicTrack;
    private final MVEditor mMVEditor;
    // Written by setEditable and read by isEditable; volatile, so a change made on one thread is
    // visible to readers on others. It starts true, so values reach the timeline until
    // setEditable(false) is called.
    private volatile boolean mIsEditable = true;
    private MTMVTimeLine mMTMVTimeLine;
    // Holds every edit value and is replayed by onApplyEditInfo. Most methods dereference it
    // unchecked, so setEditInfo must run first; getSubtitleMap and release are the readers here
    // that check it for null.
    protected TimeLineEditInfo mTimeLineEditInfo;
    // Fetched once from the editor in the constructor. It maps raw start times and durations to
    // speed-adjusted positions for the watermark, video masks and subtitles.
    private TimeConverter mTimeConverter;
    // The one watermark track held by this class. setWaterMark replaces it, updateWaterMark
    // changes it in place, and setWaterMark(null) or release frees it; video-mask tracks are not
    // stored here.
    private MTWatermark mNativeWaterMarkTrack;

    // The editor must already own a TimeConverter, since it is read here; the timeline and edit
    // model are supplied later through their setters.
    public BaseTimeLineEditor(MVEditor editor) {
        mMVEditor = editor;
        mTimeConverter = mMVEditor.getTimeConverter();
    }

    /**
     * 判断可编辑状态
     *
     * @return 是否可编辑
     */
    protected boolean isEditable() {
        // A log line is written on each false result, so every call skipped for that reason leaves
        // a trace.
        if (!mIsEditable) {
            MVELogUtils.d(TAG, "isEditable: false");
        }
        return mIsEditable;
    }

    /**
     * 编辑器可编辑，调用后，编辑器可以对各类元素对象设置信息；调用前，相应元素信息将不会生效或者不会创建
     *
     * @param editable 是否可编辑
     */
    public void setEditable(boolean editable) {
        MVELogUtils.d(TAG, "setEditable :" + editable);
        // Only flips the flag. Values recorded in the model while it was false reach the timeline
        // only if a later replay, such as onApplyEditInfo, runs while it is true.
        mIsEditable = editable;
    }

    public MVEditor getMVEditor() {
        return mMVEditor;
    }

    public MTMVTimeLine getMVTimeLine() {
        return mMTMVTimeLine;
    }

    /**
     * 获取字幕列表
     *
     * @return 对应的字幕对象列表
     */
    public List<Pair<SubtitleInfo, MTSubtitle>> getSubtitleMap() {
        // Returns null, not an empty list, when no model has been set yet.
        return mTimeLineEditInfo != null ? mTimeLineEditInfo.getSubtitleList() : null;
    }

    public void setMVTimeLine(MTMVTimeLine timeLine) {
        mMTMVTimeLine = timeLine;
    }

    @Deprecated
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public void addMVGroup(MTMVGroup group) {
        if (!isEditable()) {
            return;
        }
        MVELogUtils.d(TAG, "addMVGroup");
        // Keeping the group here is what lets setSpeed lay it out again, setVolumeAtVideo address
        // it by index and release free it; pushBackGroup appends it after any groups already on
        // the timeline.
        mMTMVGroups.add(group);
        mMTMVTimeLine.pushBackGroup(group);
    }

    private BaseTimeLineEditor addMVGroupInFirst() {
        return this;
    }

    // Has no editable check: it writes the speed into the model and then lays the groups out end
    // to end in the order they were added.
    void setSpeed(float speed) {
        MVELogUtils.d(TAG, "setSpeed=" + speed);
        mTimeLineEditInfo.setSpeed(speed);
        long speedStartPos = 0;
        // getDuration is read after setSpeed, so each start is the sum of the earlier groups'
        // speed-adjusted lengths. For example, groups reporting 4000 and 6000 after the change
        // start at 0 and 4000.
        for (MTMVGroup group : mMTMVGroups) {
            group.setSpeed(speed);
            group.setStartPos(speedStartPos);
            MVELogUtils.d(TAG, "MTMVGroup setStartPos=" + speedStartPos);
            speedStartPos += group.getDuration();
        }
    }

    /**
     * 设置背景原声音量
     *
     * @param volume 音量大小
     */
    public BaseTimeLineEditor setVolume(float volume) {
        MVELogUtils.d(TAG, "setVolume:" + volume);
        // The model is updated before the editable check, so the value survives for a later
        // replay. The second argument is 0 here and 1 in setBgMusicVolume; that argument is what
        // keeps the original-sound and background-music volumes apart.
        mTimeLineEditInfo.setVolume(volume);
        if (!isEditable()) {
            return this;
        }

        mMTMVTimeLine.setVolume(volume, 0);
        return this;
    }

    /**
     * 设置背景音乐音量
     *
     * @param volume 音量大小
     */
    public BaseTimeLineEditor setBgMusicVolume(float volume) {
        MVELogUtils.d(TAG, "setBgMusicVolume:" + volume);
        mTimeLineEditInfo.setBgMusicVolume(volume);
        if (!isEditable()) {
            return this;
        }

        mMTMVTimeLine.setVolume(volume, 1);

        return this;
    }


    public void setVolumeAtVideo(int index, float volume) {
        // An out-of-range index is ignored without a log line. Indexes follow the order in which
        // addMVGroup added groups, and neither the model nor the editable flag is involved.
        if (index >= 0 && index < mMTMVGroups.size()) {
            mMTMVGroups.get(index).setVolume(volume);
        }
    }


    /**
     * 设置是否开启美颜
     *
     * @param enable true：使用美颜。false：不使用美颜。
     */
    public void setEnableBeauty(boolean enable, int beautyLevel) {
        MVELogUtils.d(TAG, "setEnableBeauty enable:" + enable + " level:" + beautyLevel);
        // Both values go into the model before the editable check; the timeline receives them only
        // when editable.
        mTimeLineEditInfo.getInnerEffectInfo().setEnableBeauty(enable);
        mTimeLineEditInfo.getInnerEffectInfo().setBeautyLevel(beautyLevel);
        if (!isEditable()) {
            return;
        }
        mMTMVTimeLine.setEnableBeauty(enable, beautyLevel);
    }

    /**
     * 设置美颜面部脸型调整是否按亚洲人脸型开启
     *
     * @param asian true为亚洲类型，false为欧美类型。
     */
    public void setBeautyAreaIsAsian(boolean asian) {
        MVELogUtils.d(TAG, "setBeautyAreaIsAsian:" + asian);
        mTimeLineEditInfo.getInnerEffectInfo().setAreaAsian(asian);
        if (!isEditable()) {
            return;
        }
        mMTMVTimeLine.setBeautyArea(asian);
    }

    /**
     * 设置柔光蒙版文件路径
     *
     * @param maskPath 蒙版文件路径
     * @param isEnc    是否使用加密
     */
    public void setSoftFocusMaskFile(String maskPath, boolean isEnc) {
        MVELogUtils.d(TAG, "setSoftFocusMaskFile path:" + maskPath + " decrypt:" + isEnc);
        // Path and decrypt flag are stored together so that applyInnerEffectInfo can replay them
        // as one call.
        mTimeLineEditInfo.getInnerEffectInfo().setSoftFocusMaskFile(maskPath);
        mTimeLineEditInfo.getInnerEffectInfo().setSoftFocusFileDecrypt(isEnc);

        if (!isEditable()) {
            return;
        }

        mMTMVTimeLine.setSoftFocusMaskFile(maskPath, isEnc);
    }

    /**
     * 设置柔光蒙版的模糊度
     *
     * @param blur 模糊度大小
     */
    public void setSoftFocusBlur(float blur) {
        MVELogUtils.d(TAG, "setSoftFocusBlur:" + blur);
        mTimeLineEditInfo.getInnerEffectInfo().setSoftFocusBlur(blur);
        if (!isEditable()) {
            return;
        }
        mMTMVTimeLine.setSoftFocusBlur(blur);
    }

    /**
     * 是否开启柔光效果
     *
     * @param enable 是否支持柔光效果
     */
    public void setEnableSoftFocus(boolean enable) {
        MVELogUtils.d(TAG, "setEnableSoftFocus:" + enable);
        mTimeLineEditInfo.getInnerEffectInfo().setEnableSoftFocus(enable);
        if (!isEditable()) {
            return;
        }
        mMTMVTimeLine.setEnableSoftFocus(enable);
    }

    /**
     * 设置暗角蒙版文件路径
     *
     * @param darkCornerPath 蒙版文件路径
     * @param isEnc          是否使用加密
     */
    public void setDarkCornerFile(String darkCornerPath, boolean isEnc) {
        MVELogUtils.d(TAG, "setDarkCornerFile path:" + darkCornerPath + " decrypt:" + isEnc);
        mTimeLineEditInfo.getInnerEffectInfo().setDarkCornerFile(darkCornerPath);
        mTimeLineEditInfo.getInnerEffectInfo().setDarkCornerFileDecrypt(isEnc);

        if (!isEditable()) {
            return;
        }
        mMTMVTimeLine.setDarkCornerFile(darkCornerPath, isEnc);
    }

    /**
     * 设置暗角效果蒙版的透明度
     *
     * @param enable 是否支持暗角效果。false：不支持暗角效果。true：支持暗角效果。
     * @param alpha  暗角效果蒙版的透明度。
     */
    public void setEnableDarkCorner(boolean enable, float alpha) {
        MVELogUtils.d(TAG, "setEnableDarkCorner enable:" + enable + " alpha:" + alpha);
        mTimeLineEditInfo.getInnerEffectInfo().setEnableDarkCorner(enable);
        mTimeLineEditInfo.getInnerEffectInfo().setDarkCornerAlpha(alpha);
        if (!isEditable()) {
            return;
        }
        mMTMVTimeLine.setEnableDarkCorner(enable, alpha);
    }

    /**
     * 设置时间时间轴水印图片
     *
     * @param waterMarkInfo 水印数据模型
     */
    void setWaterMark(WaterMarkInfo waterMarkInfo) {
        MVELogUtils.d(TAG, "setWaterMark");
        // Unlike the volume and effect setters, the check comes before the model update, so a
        // watermark set while not editable is not recorded anywhere.
        if (!isEditable()) {
            return;
        }
        mTimeLineEditInfo.setWaterMark(waterMarkInfo);

        // Null clears the model's watermark and detaches and frees the current track, if there is
        // one.
        if (waterMarkInfo == null) {
            MVELogUtils.d(TAG, "watermark is null");
            if (mNativeWaterMarkTrack != null) {
                mMTMVTimeLine.removeWatermark(mNativeWaterMarkTrack);
                mNativeWaterMarkTrack.release();
                mNativeWaterMarkTrack = null;
            }
            return;
        }
        MVELogUtils.d(TAG, "configPath: " + waterMarkInfo.getConfigPath());
        TimeConverter timeConverter = mTimeConverter;
        // Any track already held in the field is detached from the timeline and released first.
        if (mNativeWaterMarkTrack != null) {
            mMTMVTimeLine.removeWatermark(mNativeWaterMarkTrack);
            mNativeWaterMarkTrack.release();
            mNativeWaterMarkTrack = null;
        }
        // The new track is added to the timeline only at the end, after its centre, alpha mode,
        // timing and visibility are set.
        mNativeWaterMarkTrack = MTWatermark.CreateWatermarkTrack(waterMarkInfo.getImagePath(),
                waterMarkInfo.getWidth(), waterMarkInfo.getHeight(), waterMarkInfo.getConfigPath());
        //只有当centerX和centerY都非默认值时（即用户有设置），才使用xy设置水印相对于画面中心点的位移坐标
        if (waterMarkInfo.getCenterX() < Float.MAX_VALUE && waterMarkInfo.getCenterY() < Float.MAX_VALUE) {
            mNativeWaterMarkTrack.setCenter(waterMarkInfo.getCenterX(), waterMarkInfo.getCenterY());
        }
        long rawStartPos = waterMarkInfo.getStartTime();
        // getSpeedDuration receives the raw start as well as the raw length, so the converted
        // length can depend on where the span begins.
        long speedStartPos = timeConverter.getSpeedTime(rawStartPos);
        long speedDuration = timeConverter.getSpeedDuration(rawStartPos, waterMarkInfo.getDuration());

        mNativeWaterMarkTrack.setAlphaPremultiplied(waterMarkInfo.getIsAlphaPremultiplied());
        mNativeWaterMarkTrack.setStartPos(speedStartPos);
        mNativeWaterMarkTrack.setVisible(waterMarkInfo.isVisible());
        MVELogUtils.d(TAG, "rawStartPos:" + rawStartPos + " speedStartPos:" + speedStartPos + " speedDuration:" + speedDuration);
        // A converted duration of zero leaves the track's own duration as it is.
        if (speedDuration != 0) {
            mNativeWaterMarkTrack.setDuration(speedDuration);
        }
        mMTMVTimeLine.addWatermark(mNativeWaterMarkTrack);
    }

    // Each mask becomes its own watermark track with the mask's size, centred at half its width
    // and height, always visible and timed like the watermark. The list must be non-null, and the
    // tracks are handed to the timeline without being stored in a field.
    private void addVideoMask(List<VideoMaskInfo> videoMaskInfos) {
        MVELogUtils.d(TAG, "addVideoMask ");
        TimeConverter timeConverter = mTimeConverter;

        for (VideoMaskInfo videoMaskInfo : videoMaskInfos) {
            MTWatermark watermark = MTWatermark.CreateWatermarkTrack(videoMaskInfo.getMaskPath());
            int width = videoMaskInfo.getWidth();
            int height = videoMaskInfo.getHeight();

            watermark.setWidthAndHeight(width, height);
            watermark.setCenter(width / 2f, height / 2f);
            watermark.setVisible(true);
            long rawStartPos = videoMaskInfo.getStartTime();
            long speedStartPos = timeConverter.getSpeedTime(rawStartPos);
            long speedDuration = timeConverter.getSpeedDuration(rawStartPos, videoMaskInfo.getDuration());
            watermark.setStartPos(speedStartPos);
            if (speedDuration != 0) {
                watermark.setDuration(speedDuration);
            }
            mMTMVTimeLine.addWatermark(watermark);
        }
    }

    /**
     * 更新时间时间轴水印信息
     *
     * @param waterMarkInfo 水印数据模型
     */
    void updateWaterMark(WaterMarkInfo waterMarkInfo) {
        // The info must be non-null, as this log line already reads it. There is no editable check
        // and no model update; only an existing track changes, and its start and duration stay as
        // they were.
        MVELogUtils.d(TAG, "updateWaterMark visible=" + waterMarkInfo.isVisible());
        if (mNativeWaterMarkTrack != null) {
            mNativeWaterMarkTrack.setVisible(waterMarkInfo.isVisible());
            mNativeWaterMarkTrack.updateTexture(waterMarkInfo.getImagePath());
            mNativeWaterMarkTrack.setWidthAndHeight(waterMarkInfo.getWidth(), waterMarkInfo.getHeight());

            //只有当centerX和centerY都非默认值时（即用户有设置），才使用xy设置水印相对于画面中心点的位移坐标
            if (waterMarkInfo.getCenterX() < Float.MAX_VALUE && waterMarkInfo.getCenterY() < Float.MAX_VALUE) {
                mNativeWaterMarkTrack.setCenter(waterMarkInfo.getCenterX(), waterMarkInfo.getCenterY());
            }
        }
    }

    /**
     * 设置背景音乐
     *
     * @param bgMusicInfo 背景音乐数据模型
     */
    BaseTimeLineEditor setBgMusic(BgMusicInfo bgMusicInfo) {
        MVELogUtils.d(TAG, "set bg music");

        // As in setWaterMark, the editable check comes first. A null info clears the model but
        // leaves mBgMusicTrack and the timeline's current music in place.
        if (!isEditable()) {
            return this;
        }
        mTimeLineEditInfo.setBgMusicInfo(bgMusicInfo);

        if (bgMusicInfo == null) {
            MVELogUtils.d(TAG, "bgMusicInfo is null");
            return this;
        }
        MVELogUtils.d(TAG, "setBgMusic path:" + bgMusicInfo.getMusicPath());
        // Start, duration and source start are passed as given, with no TimeConverter step, unlike
        // the watermark and subtitles.
        mBgMusicTrack = MTMVTrack.CreateMusicTrack(bgMusicInfo.getMusicPath(), bgMusicInfo.getStartTime(),
                bgMusicInfo.getDuration(), bgMusicInfo.getSourceStartTime());

        mBgMusicTrack.setRepeat(bgMusicInfo.isRepeat());
        mBgMusicTrack.setSpeed(bgMusicInfo.getSpeed());
        MVELogUtils.d(TAG, "bgMusicInfo isRepeat=" + bgMusicInfo.isRepeat());

        mMTMVTimeLine.setBgm(mBgMusicTrack);
        return this;
    }

    @Deprecated
    /**
     * 添加一个字幕动作
     *
     * @param subtitle 动作
     */
    public BaseTimeLineEditor addTrackAction(MTSubtitle subtitle) {
        // Adds straight to the timeline without a model entry. The subtitle is therefore not in
        // the pairs list, is not rebuilt by onApplyEditInfo and is not released by release.
        mMTMVTimeLine.addSubtitle(subtitle);
        return this;
    }

    /**
     * 添加或更新字幕至时间轴
     *
     * @param subtitleInfo 字幕数据模型
     */
    public void addOrUpdateSubtitle(SubtitleInfo subtitleInfo) {
        MVELogUtils.d(TAG, "addOrUpdateSubtitle");
        if (subtitleInfo == null) {
            MVELogUtils.d(TAG, "SubtitleInfo is null");
            return;
        }

        // Pairs are matched by identity (==), not equals, so an equal but distinct SubtitleInfo
        // counts as a new subtitle.
        List<Pair<SubtitleInfo, MTSubtitle>> subtitleList = mTimeLineEditInfo.getSubtitleList();

        MTSubtitle subtitle = null;
        for (Pair<SubtitleInfo, MTSubtitle> subtitleInfoMTSubtitlePair : subtitleList) {
            if (subtitleInfoMTSubtitlePair.first == subtitleInfo) {
                subtitle = subtitleInfoMTSubtitlePair.second;
                // A match with a subtitle object is updated in place, or left alone when not
                // editable, and the method returns without adding a pair. A match whose second
                // value is null does not end the search; control reaches the add path below and
                // appends another pair for the same info.
                if (subtitle != null) {
                    if (isEditable()) {
                        SubtitleInfoHelper.applySubtitleInfoToMTSubtitle(mTimeConverter, subtitleInfo, subtitle);
                        addAnimationForSubtitle(subtitleInfo, subtitle);
                        MVELogUtils.d(TAG, "subtitle exist ,just update");
                    }
                    return;
                }
            }

        }

        // When not editable, the pair is stored with a null subtitle; onApplyEditInfo later builds
        // a subtitle for every pair.
        if (isEditable()) {
            subtitle = SubtitleInfoHelper.createMTSubtitle(mTimeConverter, subtitleInfo);
            SubtitleInfoHelper.applySubtitleInfoToMTSubtitle(mTimeConverter, subtitleInfo, subtitle);
            addAnimationForSubtitle(subtitleInfo, subtitle);

            // Only a non-null subtitle is put on the timeline, but the pair is recorded either
            // way.
            if (subtitle != null) {
                mMTMVTimeLine.addSubtitle(subtitle);
            }

            MVELogUtils.d(TAG, "add subtitle to timeline");
        }
        subtitleList.add(new Pair<>(subtitleInfo, subtitle));
        MVELogUtils.d(TAG, "put subtitle to subtitle map");
    }

    private void addAnimationForSubtitle(SubtitleInfo subtitleInfo, MTSubtitle subtitle) {
        // Runs only when either animation type is above -1, so values of -1 or lower mean no
        // animation for that side. A null or empty material path then throws
        // IllegalArgumentException before any library call is made.
        if (subtitleInfo.getInAnimationType() > -1 || subtitleInfo.getOutAnimationType() > -1) {
            String textEffectMaterialPath = subtitleInfo.getTextEffectMaterialPath();
            if (textEffectMaterialPath == null || textEffectMaterialPath.equals("")) {
                throw new IllegalArgumentException("subtitle animation need material path! please set TextEffectMaterialPath");
            }
            // The effect library is loaded before addSubtitleAnimation attaches the in and out
            // animations in a single call.
            NativeBaseClass.loadMvEffectLibrary();
            MTTextTemplateEffect.addSubtitleAnimation(subtitle,
                    subtitleInfo.getInAnimationStartTime(),
                    subtitleInfo.getInAnimationDuration(),
                    subtitleInfo.getInAnimationType(),
                    subtitleInfo.getOutAnimationStartTime(),
                    subtitleInfo.getOutAnimationDuration(),
                    subtitleInfo.getOutAnimationType(),
                    subtitleInfo.getTextEffectMaterialPath());
        }
    }

    /**
     * 更新字幕可视状态
     *
     * @param subtitleInfo 字幕数据模型
     * @param visible      true：显示字幕。false：不显示字幕。
     */
    public void updateSubtitleVisibility(SubtitleInfo subtitleInfo, boolean visible) {
        MVELogUtils.d(TAG, "updateSubtitleVisibility visible=" + visible);
        if (subtitleInfo == null) {
            MVELogUtils.d(TAG, "SubtitleInfo is null");
            return;
        }

        // The info's own flag changes even when not editable, so a later rebuild picks up the new
        // visibility.
        subtitleInfo.setVisible(visible);

        if (!isEditable()) {
            MVELogUtils.d(TAG, "updateSubtitleVisibility return due to not editable");
            return;
        }

        List<Pair<SubtitleInfo, MTSubtitle>> subtitleList = mTimeLineEditInfo.getSubtitleList();

        // Every pair holding this info is updated, not just the first one found.
        for (int i = 0; i < subtitleList.size(); i++) {
            Pair<SubtitleInfo, MTSubtitle> subtitleInfoMTSubtitlePair = subtitleList.get(i);

            if (subtitleInfoMTSubtitlePair.first == subtitleInfo) {
                MTSubtitle subtitle = subtitleInfoMTSubtitlePair.second;

                if (subtitle != null) {
                    subtitle.setVisible(visible);
                    MVELogUtils.d(TAG, "update MTSubtitle visibility");
                }
            }

        }

    }

    /**
     * 删除字幕
     *
     * @param subtitleInfo 字幕数据模型
     */
    public void deleteSubtitle(SubtitleInfo subtitleInfo) {
        MVELogUtils.d(TAG, "deleteSubtitle");
        if (subtitleInfo == null) {
            MVELogUtils.d(TAG, "SubtitleInfo is null");
            return;
        }
        // The info is hidden even when not editable. When editable, each matching subtitle object
        // is hidden and recycled; the pair itself stays in the list.
        subtitleInfo.setVisible(false);
        List<Pair<SubtitleInfo, MTSubtitle>> subtitleInfos = mTimeLineEditInfo.getSubtitleList();
        for (Pair<SubtitleInfo, MTSubtitle> subtitleInfoMTSubtitlePair : subtitleInfos) {
            if (subtitleInfoMTSubtitlePair.first == subtitleInfo) {
                MTSubtitle subtitle = subtitleInfoMTSubtitlePair.second;

                MVELogUtils.d(TAG, "remove subtitle from map");
                if (subtitle != null && isEditable()) {

                    subtitle.setVisible(false);
                    subtitle.recycle();
                    MVELogUtils.d(TAG, "recycle MTSubtitle");
                }
            }
        }

    }

    /**
     * 设置是否开启全局滤镜
     *
     * @param enable true：使用滤镜。false：不使用滤镜。
     */
    public void setEnableGlobalShader(boolean enable) {
        // Unlike the other setters, this has no editable check: the timeline is updated
        // immediately, so it must already be set.
        mTimeLineEditInfo.setEnableGlobalShader(enable);
        mMTMVTimeLine.setEnableGlobalShader(enable);
        MVELogUtils.d(TAG, "setEnableGlobalShader= " + enable);
    }

    /**
     * 设置基础滤镜
     *
     * @param globalShaderInfo 滤镜属性数据模型
     */
    public void setGlobalShaderInfo(GlobalShaderInfo globalShaderInfo) {
        // globalShaderInfo must be non-null. The six values are passed in this order, and there is
        // no editable check.
        mTimeLineEditInfo.setGlobalShaderInfo(globalShaderInfo);
        mMTMVTimeLine.setGlobalShaderParam(globalShaderInfo.getBright(),
                globalShaderInfo.getContrast(),
                globalShaderInfo.getSaturate(),
                globalShaderInfo.getTemperStrength(),
                globalShaderInfo.getDarkStrength(),
                globalShaderInfo.getSharpenStrength());
        MVELogUtils.d(TAG, "setGlobalShaderInfo");
    }

    public void setAudioFadeOut(int durationMSec) {
        MVELogUtils.d(TAG, "setAudioFadeOut " + durationMSec);
        // The duration is stored in the model even when not editable; setAudioFadeIn follows the
        // same pattern.
        mTimeLineEditInfo.setAudioFadeOut(durationMSec);
        if (!isEditable()) {
            return;
        }
        mMTMVTimeLine.setAudioFadeOut(durationMSec);
    }

    public void setAudioFadeIn(int durationMSec) {
        MVELogUtils.d(TAG, "setAudioFadeIn " + durationMSec);
        mTimeLineEditInfo.setAudioFadeIn(durationMSec);
        if (!isEditable()) {
            return;
        }
        mMTMVTimeLine.setAudioFadeIn(durationMSec);
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public void setEditInfo(TimeLineEditInfo timeLineEditInfo) {
        MVELogUtils.d(TAG, "setEditInfo");
        // Only stores the model; nothing reaches the timeline until applyEditInfo runs.
        mTimeLineEditInfo = timeLineEditInfo;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public void applyEditInfo() {
        MVELogUtils.d(TAG, "applyEditInfo");
        // Public entry point; subclasses change the replay by overriding onApplyEditInfo.
        onApplyEditInfo();
    }

    protected void onApplyEditInfo() {
        MVELogUtils.d(TAG, "onApplyEditInfo");
        TimeLineEditInfo timeLineEditInfo = mTimeLineEditInfo;

        applyInnerEffectInfo(timeLineEditInfo.getInnerEffectInfo());

        // The model's video-mask list must be non-null here, since addVideoMask iterates it
        // directly.
        addVideoMask(mTimeLineEditInfo.getVideoMaskInfoList());
        setWaterMark(timeLineEditInfo.getWaterMark());


        // When the model allows separate video speed, the global speed is not applied, and the
        // groups keep whatever speeds they already have.
        if (!timeLineEditInfo.isEnableSeparateVideoSpeed()) {
            setSpeed(timeLineEditInfo.getSpeed());
        }
        setBgMusic(timeLineEditInfo.getBgMusicInfo());

        // Every pair gets a newly built subtitle, replacing its previous second value. This loop
        // has no editable check.
        List<Pair<SubtitleInfo, MTSubtitle>> subtitleMap = mTimeLineEditInfo.getSubtitleList();
        for (int i = 0; i < subtitleMap.size(); i++) {
            Pair<SubtitleInfo, MTSubtitle> subtitleInfoMTSubtitlePair = subtitleMap.get(i);
            SubtitleInfo subtitleInfo = subtitleInfoMTSubtitlePair.first;
            MTSubtitle subtitle = SubtitleInfoHelper.createMTSubtitle(mTimeConverter, subtitleInfo);
            SubtitleInfoHelper.applySubtitleInfoToMTSubtitle(mTimeConverter, subtitleInfo, subtitle);
            addAnimationForSubtitle(subtitleInfo, subtitle);
            mMTMVTimeLine.addSubtitle(subtitle);
            subtitleMap.set(i, new Pair<>(subtitleInfo, subtitle));
        }

        // The enable flag is always pushed, even when false; the shader parameters are pushed only
        // when the shader is enabled and an info is present.
        mMTMVTimeLine.setEnableGlobalShader(mTimeLineEditInfo.isEnableGlobalShader());
        if (mTimeLineEditInfo.isEnableGlobalShader() && mTimeLineEditInfo.getGlobalShaderInfo() != null) {
            setGlobalShaderInfo(mTimeLineEditInfo.getGlobalShaderInfo());
        }

        // These setters write the same values back into the model, then push them to the timeline
        // only if editable.
        setVolume(timeLineEditInfo.getVolume());
        setBgMusicVolume(timeLineEditInfo.getBgMusicVolume());
        setAudioFadeIn(timeLineEditInfo.getAudioFadeIn());
        setAudioFadeOut(timeLineEditInfo.getAudioFadeOut());

    }

    // The boxed getters return null for unset values, and a group of settings is replayed only
    // when its area or enable flag is non-null. Mask files are sent before blur, alpha and enable,
    // and a null file path skips only the file call.
    private void applyInnerEffectInfo(InnerEffectInfo innerEffectInfo) {
        if (innerEffectInfo == null) {
            return;
        }

        if (innerEffectInfo.getAreaAsian() != null) {
            setBeautyAreaIsAsian(innerEffectInfo.getAreaAsian());
        }

        if (innerEffectInfo.getEnableBeauty() != null) {
            setEnableBeauty(innerEffectInfo.getEnableBeauty(), innerEffectInfo.getBeautyLevel());
        }

        if (innerEffectInfo.getEnableSoftFocus() != null) {
            if (innerEffectInfo.getSoftFocusMaskFile() != null)
                setSoftFocusMaskFile(innerEffectInfo.getSoftFocusMaskFile(), innerEffectInfo.isSoftFocusFileDecrypt());
            setSoftFocusBlur(innerEffectInfo.getSoftFocusBlur());
            setEnableSoftFocus(innerEffectInfo.getEnableSoftFocus());
        }

        if (innerEffectInfo.getEnableDarkCorner() != null) {
            if (innerEffectInfo.getDarkCornerFile() != null) {
                setDarkCornerFile(innerEffectInfo.getDarkCornerFile(), innerEffectInfo.isDarkCornerFileDecrypt());
            }
            setEnableDarkCorner(innerEffectInfo.getEnableDarkCorner(), innerEffectInfo.getDarkCornerAlpha());
        }
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public TimeLineEditInfo getEditInfo() {
        return mTimeLineEditInfo;
    }

    private void stateRestored(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            MVELogUtils.d(TAG, "stateRestored, savedInstanceState is null");
            return;
        }
        onSaveInstanceState(savedInstanceState);
    }

    private final void saveInstanceState(Bundle outState) {
        // A null bundle is logged and skipped; otherwise the onSaveInstanceState hook fills it.
        if (outState == null) {
            MVELogUtils.d(TAG, "saveInstanceState, outState is null");
            return;
        }
        onSaveInstanceState(outState);
    }

    // Empty hook for subclasses; this class itself writes nothing into the bundle.
    protected void onSaveInstanceState(@NonNull Bundle outState) {

    }

    // Empty hook for subclasses; this class itself reads nothing from the bundle.
    protected void onStateRestored(@NonNull Bundle outState) {

    }

    /**
     * 释放背景音乐、MVGroup、字幕、水印及时间轴
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public final void release() {
        MVELogUtils.d(TAG, "release");
        // The subclass hook runs first, while the timeline and tracks are still live. Groups are
        // then released, but the list keeps its entries.
        onRelease();
        if (mBgMusicTrack != null) {
            mBgMusicTrack.release();
            mBgMusicTrack = null;
        }


        for (MTMVGroup group : mMTMVGroups) {
            group.release();
        }

        if (mTimeLineEditInfo != null) {
            for (Pair<SubtitleInfo, MTSubtitle> subtitleInfoMTSubtitlePair : mTimeLineEditInfo.getSubtitleList()) {
                // 不可编辑时添加的字幕没有对应的MTSubtitle
                if (subtitleInfoMTSubtitlePair.second != null) {
                    subtitleInfoMTSubtitlePair.second.release();
                }
            }
        }

        if(mNativeWaterMarkTrack != null){
            mNativeWaterMarkTrack.release();
            mNativeWaterMarkTrack = null;
        }

        // The timeline is released last and the field set to null. After that, any method that
        // touches the timeline, including a second release, throws NullPointerException.
        mMTMVTimeLine.release();
        mMTMVTimeLine = null;
    }

    // Hook for subclasses; it runs before anything owned by this class is released.
    protected void onRelease() {
        MVELogUtils.d(TAG, "onRelease");

    }
}
