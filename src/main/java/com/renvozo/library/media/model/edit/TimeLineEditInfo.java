/*
 * Collects timeline-wide edit settings: video and background music volume, speed, watermark,
 * background music, MV info, video masks, inner effects, a global shader and audio fade durations,
 * plus a list of subtitle pairs. The setters for speed, watermark and MV info also raise the flag
 * that marks the timeline for a rebuild; the flag starts true and stays set until a caller passes
 * false. writeToParcel and the Parcel constructor handle the same fields in the same order, so a
 * field added to one must go in the same position in the other.
 */
package com.renvozo.library.media.model.edit;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Pair;

import com.renvozo.library.media.model.BgMusicInfo;
import com.renvozo.library.media.model.GlobalShaderInfo;
import com.renvozo.library.media.model.InnerEffectInfo;
import com.renvozo.library.media.model.SubtitleInfo;
import com.renvozo.library.media.model.VideoMaskInfo;
import com.renvozo.library.media.model.WaterMarkInfo;
import com.renvozo.library.media.model.mv.BaseMVInfo;
import com.renvozo.library.media.util.MVELogUtils;
import com.renvozo.media.mtmvcore.MTSubtitle;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TimeLineEditInfo implements Parcelable {

    /*sdk tag*/
    private static final String TAG = "TimeLineEditInfo";

    /**
     * 视频音量
     * 默认为1.0f
     */
    private float mVolume = 1f;

    /**
     * 背景音乐音量
     * 默认为1.0f
     */
    private float mBgMusicVolume = 1f;

    /**
     * 视频播放速度
     * 默认为1.0f
     */
    private float mSpeed = 1f;

    /*字幕列表*/
    private transient List<Pair<SubtitleInfo, MTSubtitle>> mSubtitleMap = new CopyOnWriteArrayList<>();

    /**
     * 标记是否需要重新构建TimeLine 背景音乐改变不需要 一般改变timeline如mv换变化较大需要重新构建
     */
    private transient boolean mIsNeedReCreateTimeLine = true;

    /**
     * 水印信息
     */
    private WaterMarkInfo mWatermark;

    /**
     * 背景音乐信息
     */
    private BgMusicInfo mBgMusicInfo;

    /**
     * MV 信息
     */
    private BaseMVInfo mBaseMVInfo;

    /**
     * 是否单独分离视频速度
     */
    private boolean mEnableSeparateVideoSpeed = false;

    /**
     * 画面遮罩列表
     */
    private List<VideoMaskInfo> mVideoMaskInfoList;

    /**
     * 内置特效信息
     */
    private InnerEffectInfo mInnerEffectInfo;

    /**
     * Parcelled as one byte, 1 for true, right after the three floats and before the shader info.
     */
    private boolean mEnableGlobalShader;

    private GlobalShaderInfo mGlobalShaderInfo;

    /**
     * 音轨的渐出时间
     */
    private int mAudioFadeOutDuration;

    /**
     * 音轨的渐入时间
     */
    private int mAudioFadeInDuration;

    /**
     * Creates an empty inner effect info and an empty mask list, so getInnerEffectInfo and
     * addVideoMaskInfo work without a null check; the subtitle list and the rebuild flag come from
     * their field initialisers.
     */
    public TimeLineEditInfo() {
        mInnerEffectInfo = new InnerEffectInfo();
        mVideoMaskInfoList = new LinkedList<>();
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. The subtitle pairs and both
     * fade durations are not in the parcel, so a restored instance has an empty subtitle list,
     * zero fades and the rebuild flag set to true.
     */
    protected TimeLineEditInfo(final Parcel in) {
        mVolume = in.readFloat();
        mBgMusicVolume = in.readFloat();
        mSpeed = in.readFloat();
        // Any byte other than 0 means true, matching the 1 or 0 that writeToParcel writes.
        mEnableGlobalShader = in.readByte() != 0;
        mGlobalShaderInfo = in.readParcelable(GlobalShaderInfo.class.getClassLoader());
        mWatermark = in.readParcelable(WaterMarkInfo.class.getClassLoader());
        mBgMusicInfo = in.readParcelable(BgMusicInfo.class.getClassLoader());
        mBaseMVInfo = in.readParcelable(BaseMVInfo.class.getClassLoader());
        // This only works because writeToParcel writes the list with writeTypedList; the result is
        // a new ArrayList, not the LinkedList the default constructor makes.
        mVideoMaskInfoList = in.createTypedArrayList(VideoMaskInfo.CREATOR);
        mEnableSeparateVideoSpeed = in.readByte() != 0;
        mInnerEffectInfo = in.readParcelable(InnerEffectInfo.class.getClassLoader());
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeFloat(mVolume);
        dest.writeFloat(mBgMusicVolume);
        dest.writeFloat(mSpeed);
        dest.writeByte((byte) (mEnableGlobalShader ? 1 : 0));
        dest.writeParcelable(mGlobalShaderInfo, flags);
        dest.writeParcelable(mWatermark, flags);
        dest.writeParcelable(mBgMusicInfo, flags);
        dest.writeParcelable(mBaseMVInfo, flags);
        // The masks are written without class names, so each one is read back through
        // VideoMaskInfo.CREATOR.
        dest.writeTypedList(mVideoMaskInfoList);
        dest.writeByte((byte) (mEnableSeparateVideoSpeed ? 1 : 0));
        dest.writeParcelable(mInnerEffectInfo, flags);
    }

    @Override
    public int describeContents() {
        // 0 means the contents hold no file descriptors.
        return 0;
    }

    public static final Creator<TimeLineEditInfo> CREATOR = new Creator<TimeLineEditInfo>() {
        @Override
        public TimeLineEditInfo createFromParcel(final Parcel in) {
            return new TimeLineEditInfo(in);
        }

        @Override
        public TimeLineEditInfo[] newArray(final int size) {
            return new TimeLineEditInfo[size];
        }
    };

    public float getVolume() {
        return mVolume;
    }

    public void setVolume(final float volume) {
        mVolume = volume;
    }

    public float getBgMusicVolume() {
        return mBgMusicVolume;
    }

    public void setBgMusicVolume(final float musicVolume) {
        mBgMusicVolume = musicVolume;
    }

    public float getSpeed() {
        return mSpeed;
    }

    public void setSpeed(final float speed) {
        // A speed change marks the timeline for a rebuild; the volume setters do not.
        setIsNeedReCreateTimeLine(true);
        mSpeed = speed;
    }

    public boolean isEnableGlobalShader() {
        return mEnableGlobalShader;
    }

    public void setEnableGlobalShader(final boolean enableGlobalShader) {
        mEnableGlobalShader = enableGlobalShader;
    }

    public GlobalShaderInfo getGlobalShaderInfo() {
        return mGlobalShaderInfo;
    }

    public void setGlobalShaderInfo(final GlobalShaderInfo globalShaderInfo) {
        mGlobalShaderInfo = globalShaderInfo;
    }

    public WaterMarkInfo getWaterMark() {
        return mWatermark;
    }

    public void setWaterMark(final WaterMarkInfo info) {
        setIsNeedReCreateTimeLine(true);
        mWatermark = info;
    }

    public BgMusicInfo getBgMusicInfo() {
        return mBgMusicInfo;
    }

    public void setBgMusicInfo(BgMusicInfo bgMusicInfo) {
        // Unlike the watermark and MV setters, changing the background music leaves the rebuild
        // flag as it is.
        mBgMusicInfo = bgMusicInfo;
    }

    public BaseMVInfo getMVInfo() {
        return mBaseMVInfo;
    }

    public void setMVInfo(final BaseMVInfo baseMVInfo) {
        MVELogUtils.d(TAG, "setMVInfo");
        setIsNeedReCreateTimeLine(true);
        mBaseMVInfo = baseMVInfo;
    }

    public boolean isNeedReCreateTimeLine() {
        return mIsNeedReCreateTimeLine;
    }

    /**
     * Every change is logged with its new value, which helps show which setter raised the flag.
     */
    public void setIsNeedReCreateTimeLine(boolean isNeedReCreateTimeLine) {
        MVELogUtils.d(TAG, "setIsNeedReCreateTimeLine:" + isNeedReCreateTimeLine);
        mIsNeedReCreateTimeLine = isNeedReCreateTimeLine;
    }

    /**
     * Returns the live CopyOnWriteArrayList, so callers add and remove pairs on it directly.
     * Iterating it reads a snapshot and does not throw if another thread changes the list at the
     * same time.
     */
    public List<Pair<SubtitleInfo, MTSubtitle>> getSubtitleList() {
        return mSubtitleMap;
    }

    public void addVideoMaskInfo(VideoMaskInfo info) {
        // Appends to the list made by the constructor or read from the parcel; that list is never
        // swapped for another.
        mVideoMaskInfoList.add(info);
    }

    public List<VideoMaskInfo> getVideoMaskInfoList() {
        return mVideoMaskInfoList;
    }

    public boolean isEnableSeparateVideoSpeed() {
        return mEnableSeparateVideoSpeed;
    }

    public void setEnableSeparateVideoSpeed(boolean enableSeparateVideoSpeed) {
        mEnableSeparateVideoSpeed = enableSeparateVideoSpeed;
    }

    /**
     * There is no setter, so callers change inner effects through the returned object.
     */
    public InnerEffectInfo getInnerEffectInfo() {
        return mInnerEffectInfo;
    }

    /**
     * The fade durations are plain ints, with no unit conversion or range check, and they are 0
     * until set.
     */
    public int getAudioFadeOut() {
        return mAudioFadeOutDuration;
    }

    public void setAudioFadeOut(final int outDuration) {
        mAudioFadeOutDuration = outDuration;
    }

    public void setAudioFadeIn(final int inDuration) {
        mAudioFadeInDuration = inDuration;
    }

    public int getAudioFadeIn() {
        return mAudioFadeInDuration;
    }
}
