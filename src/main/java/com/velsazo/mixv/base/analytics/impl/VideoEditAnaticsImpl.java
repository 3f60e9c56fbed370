/*
 * Turns video-editing, music-selection and subtitle actions into named analytics events. Each
 * method packs its arguments under fixed string keys into a fresh map and passes the event name
 * and map to EventAnalytics.onEvent, or passes the name alone when there is nothing to attach. The
 * finished-video count is the exception and goes to KeyIndicatorAnalytics instead. No state is
 * kept between calls beyond the two injected collaborators, so the methods can be called in any
 * order. videoEditFinishDuration buckets its millisecond input into labelled ranges before
 * sending, while the other numeric values are sent as given.
 */
package com.velsazo.mixv.base.analytics.impl;

import com.velsazo.mixv.base.analytics.EventAnalytics;
import com.velsazo.mixv.base.analytics.KeyIndicatorAnalytics;
import com.velsazo.mixv.base.analytics.VideoEditAnatics;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class VideoEditAnaticsImpl implements VideoEditAnatics {

    /**
     * Parameter keys for the event maps. A key's text only has to be unique within one event's
     * map, so different constants here may share the same text.
     */
    private static final String KEY_FINISH_DURATION = "duration";
    private static final String KEY_FINISH_SAVETIME = "savetime";
    private static final String KEY_FINISH_EFFECT = "effect";
    private static final String KEY_FINISH_FILESIZE = "size";
    private static final String KEY_FINISH_VIDEO_TYPE_SHOOT = "shoot";
    private static final String KEY_FINISH_VIDEO_TYPE_IMPORT = "import";
    private static final String KEY_FINISH_FILTER = "duration";
    private static final String KEY_FINISH_TEXT_IS_NONE = "none";
    private static final String KEY_FINISH_TEXT_LOCATION = "location";
    private static final String KEY_FINISH_TEXT_DATE = "date";
    private static final String KEY_FINISH_TEXT_TITLE = "title";
    private static final String KEY_FINISH_MUSIC_TYPE = "type";
    private static final String KEY_FINISH_MUSIC_NAME = "name";
    private static final String KEY_MUSICSELECTOR_TYPE = "type";
    private static final String KEY_MUSIC_EDIT_FINISH_TIME = "time";
    private static final String KEY_MUSIC_EDIT_FINISH_MUSIC_VOLUME = "musicvolume";
    private static final String KEY_MUSIC_EDIT_FINISH_VIDEO_VOLUME = "videovolume";
    private static final String KEY_MUSIC_EDIT_MUSIC_SELECTOR_ADD_COUNT = "count";
    private static final String KEY_MUSIC_EDIT_MUSIC_SELECTOR_DURATION = "duration";
    private static final String KEY_MUSIC_EDIT_MUSIC_SELECTOR_CLIP_DURATION = "duration";
    private static final String KEY_EDIT_SUBTITLE_TYPE = "type";
    private static final String KEY_VIDEOEDIT_CLIP_BUTTON_STATE = "state";
    private static final String KEY_VIDEOEDIT_FINISH_SEG_CONFIG_USED_SUBTITLE = "subtitle";
    private static final String KEY_VIDEOEDIT_FINISH_SEG_CONFIG_USED_UPEND = "upend";
    private static final String KEY_VIDEOEDIT_FINISH_SEG_CONFIG_USED_MUTE = "isMute";
    private static final String KEY_VIDEOEDIT_FINISH_SEG_CONFIG_USED_FILTER = "filter";
    private static final String KEY_VIDEOEDIT_FINISH_SEG_CONFIG_USED_SPEED = "speed";
    private static final String KEY_VIDEOEDIT_FINISH_SEG_CONFIG_USED_RECUT = "recut";
    private static final String KEY_VIDEOEDIT_FINISH_SEG_CONFIG_USED_SPLIT = "split";
    private static final String KEY_VIDEOEDIT_FINISH_SEG_CONFIG_USED_DELETE = "delete";
    private static final String KEY_VIDEOEDIT_FINISH_SEG_CONFIG_USED_RE_SHOT = "reshot";


    /**
     * Event names, passed as the first argument to onEvent, one for each reported action.
     */
    private static final String VIDEOEDIT_FINISH_SHARE = "videoedit_finish_share";
    private static final String VIDEOEDIT_FINISH_SAVETIME = "videoedit_finish_savetime";
    private static final String VIDEOEDIT_FINISH_EFFECT = "videoedit_finish_effect";
    private static final String VIDEOEDIT_FINISH_VIDEO_TYPE = "videoedit_finish_videotype";
    private static final String VIDEOEDIT_FINISH_FILESIZE = "videoedit_finish_filesize";
    private static final String VIDEOEDIT_FINISH_DURATION = "videoedit_finish_duration";
    private static final String VIDEOEDIT_FINISH_FILTER = "videoedit_finish_filter";
    private static final String VIDEOEDIT_FINISH_TEXT = "video_edit_finish_text";
    private static final String VIDEOEDIT_FINISH_MUSIC = "videoedit_finish_music";
    private static final String MUSIC_EDIT_FINISH = "musicedit_finish";
    private static final String VIDEO_EDIT_FINISH_MUSIC_VOLUME = "videoedit_finish_music_volume";
    private static final String VIDEO_EDIT_FINISH_VIDEO_VOLUME = "videoedit_finish_video_volume";
    private static final String MUSICSELECTOR_BACK = "musicselector_back";
    private static final String MUSICSELECTOR_ADD = "musicselector_add";
    private static final String MUSICSELECTOR_DURATION = "musicselector_duration";
    private static final String MUSICSELECTOR_CLIP_DURATION = "musicselector_clip_duration";
    private static final String VIDEOEDIT_MOVE_MUSIC = "videoedit_move_video";
    private static final String VIDEO_EDIT_SELECT_VIDEO_WITHOUT_BUBBLE = "videoedit_select_video_without_bubble";
    private static final String VIDEO_EDIT_SELECT_TRANSITION_WITHOUT_BUBBLE = "videoedit_select_transition_without_bubble";
    private static final String VIDEOEDIT_CLIP_BUTTON = "videoedit_clip_button";
    private static final String EDIT_SUBTITLE_TYPE = "edit_subtitle_type";
    private static final String MUSICSELECTOR_TYPE = "musicselector_type";
    /**
     * Public values whose names pair them with the value argument of videtEditClipButton and the
     * type argument of editSubtitleType.
     */
    public static final String VALUE_TYPE_CLIP_BUTTON_STATE_CROP = "crop";
    public static final String VALUE_TYPE_CLIP_BUTTON_STATE_SUBTITLE = "subtitle";
    public static final String VALUE_TYPE_CLIP_BUTTON_STATE_REVERSE = "reverse";
    public static final String VALUE_TYPE_CLIP_BUTTON_STATE_MUTE = "mute";
    public static final String VALUE_TYPE_CLIP_BUTTON_STATE_SPEED = "speed";
    public static final String VALUE_TYPE_CLIP_BUTTON_STATE_DELETE = "delete";
    public static final String VALUE_TYPE_CLIP_BUTTON_STATE_RECORD_AGAIN = "record_again";
    public static final String VALUE_TYPE_EDIT_SUBTITLE_TYPE_EMOTICON = "emoticon";
    public static final String VALUE_TYPE_EDIT_SUBTITLE_TYPE_DATE = "date";
    public static final String VALUE_TYPE_EDIT_SUBTITLE_TYPE_LOCATION = "location";

    /**
     * Labels for the videoEditFinishDuration buckets. Each label covers a range in seconds that
     * excludes its lower bound and includes its upper bound.
     */
    private static final String VIDEO_DURATION_0_5 = "0s-5s";
    private static final String VIDEO_DURATION_5_10 = "5s-10s";
    private static final String VIDEO_DURATION_10_20 = "10s-20s";
    private static final String VIDEO_DURATION_20_30 = "20s-30s";
    private static final String VIDEO_DURATION_30_40 = "30s-40s";
    private static final String VIDEO_DURATION_40_50 = "40s-50s";
    private static final String VIDEO_DURATION_50_60 = "50s-60s";
    private static final String VIDEO_DURATION_60_120 = "60s-120s";
    private static final String VIDEO_DURATION_120_180 = "120s-180s";
    /**
     * Event name for the per-segment feature-usage summary sent by videoEditFinishSegConfig.
     */
    private static final String VIDEOEDIT_FINISH_SEG_CONFIG = "videoedit_finish_seg_config";

    /**
     * Receives every event this class sends except the finished-video count.
     */
    private final EventAnalytics eventAnalytics;
    /**
     * Receives only the count passed to videoEditFinishCount.
     */
    private final KeyIndicatorAnalytics mKeyIndicatorAnalytics;

    /**
     * Both collaborators are injected; VideoEditAnaticsImpl_Factory calls this constructor with
     * instances taken from its two providers.
     */
    @Inject
    public VideoEditAnaticsImpl(EventAnalytics eventAnalytics,
                                KeyIndicatorAnalytics mKeyIndicatorAnalytics) {
        this.eventAnalytics = eventAnalytics;
        this.mKeyIndicatorAnalytics = mKeyIndicatorAnalytics;
    }

    /**
     * Sends a bare event with no parameter map.
     */
    @Override
    public void videoEditFinishShare() {
        eventAnalytics.onEvent(VIDEOEDIT_FINISH_SHARE);
    }

    /**
     * Sends the save time as a raw long under savetime, with no conversion or bucketing, unlike
     * videoEditFinishDuration.
     */
    @Override
    public void videoEditFinishSaveTime(long duration) {
        Map<String, Long> map = new HashMap<>(1);
        map.put(KEY_FINISH_SAVETIME, duration);
        eventAnalytics.onEvent(VIDEOEDIT_FINISH_SAVETIME, map);
    }

    /**
     * The effect flag arrives as a String, so the caller decides its text form, and it is sent
     * unchanged.
     */
    @Override
    public void videoEditFinishSaveEffect(String isAddEffect) {
        Map<String, String> map = new HashMap<>(1);
        map.put(KEY_FINISH_EFFECT, isAddEffect);
        eventAnalytics.onEvent(VIDEOEDIT_FINISH_EFFECT, map);
    }

    /**
     * Routed to KeyIndicatorAnalytics rather than EventAnalytics, so no event map is built here.
     */
    @Override
    public void videoEditFinishCount(int videoCount) {
        mKeyIndicatorAnalytics.videoEditFinish(videoCount);
    }

    /**
     * Both counts go into a single event so the shoot and import totals of one finish stay
     * together. Zero counts are still put into the map.
     */
    @Override
    public void videoEditFinishVideoType(int shootVideoCount, int importVideoCount) {
        Map<String, Integer> map = new HashMap<>(2);
        map.put(KEY_FINISH_VIDEO_TYPE_SHOOT, shootVideoCount);
        map.put(KEY_FINISH_VIDEO_TYPE_IMPORT, importVideoCount);
        eventAnalytics.onEvent(VIDEOEDIT_FINISH_VIDEO_TYPE, map);
    }

    /**
     * Sends the file size in bytes, unscaled.
     */
    @Override
    public void videoEditFinishVideoFileSize(long byteSize) {
        Map<String, Long> map = new HashMap<>(1);
        map.put(KEY_FINISH_FILESIZE, byteSize);
        eventAnalytics.onEvent(VIDEOEDIT_FINISH_FILESIZE, map);
    }

    /**
     * Converts a duration in milliseconds into a range label, so events group by band rather than
     * by exact length.
     */
    @Override
    public void videoEditFinishDuration(long duration) {

        String keyValue;

        // Each branch tests lower < duration <= upper, so a boundary value falls into the lower
        // band. For example, 5000 gives 0s-5s and 5001 gives 5s-10s. A value of 7500 fails the
        // first test, passes 5000 < 7500 <= 10000, and gets 5s-10s.
        if (duration > 0 && duration <= 5 * 1000) {
            keyValue = VIDEO_DURATION_0_5;
        } else if (duration > 5 * 1000 && duration <= 10 * 1000) {
            keyValue = VIDEO_DURATION_5_10;
        } else if (duration > 10 * 1000 && duration <= 20 * 1000) {
            keyValue = VIDEO_DURATION_10_20;
        } else if (duration > 20 * 1000 && duration <= 30 * 1000) {
            keyValue = VIDEO_DURATION_20_30;
        } else if (duration > 30 * 1000 && duration <= 40 * 1000) {
            keyValue = VIDEO_DURATION_30_40;
        } else if (duration > 40 * 1000 && duration <= 50 * 1000) {
            keyValue = VIDEO_DURATION_40_50;
        } else if (duration > 50 * 1000 && duration <= 60 * 1000) {
            keyValue = VIDEO_DURATION_50_60;
        } else if (duration > 60 * 1000 && duration <= 2 * 60 * 1000) {
            // Above 60 s the bands widen to a full minute. For example, 95000 fails the first
            // seven tests and lands here as 60s-120s.
            keyValue = VIDEO_DURATION_60_120;
        } else if (duration > 2 * 60 * 1000 && duration <= 3 * 60 * 1000) {
            keyValue = VIDEO_DURATION_120_180;
        } else {
            // Zero or negative durations, and anything above 180000 ms, get an empty label, but
            // the event is still sent.
            keyValue = "";
        }

        Map<String, String> map = new HashMap<>(1);
        map.put(KEY_FINISH_DURATION, keyValue);
        eventAnalytics.onEvent(VIDEOEDIT_FINISH_DURATION, map);
    }

    /**
     * Sends the filter name exactly as given. A null is stored as well, since HashMap accepts null
     * values.
     */
    @Override
    public void videoEditFinishFilter(String filter) {
        Map<String, String> map = new HashMap<>(1);
        map.put(KEY_FINISH_FILTER, filter);
        eventAnalytics.onEvent(VIDEOEDIT_FINISH_FILTER, map);
    }

    /**
     * The map holds Object values because it carries either a Boolean flag or three Strings.
     */
    @Override
    public void videoEditFinishText(boolean isNoneText, String location, String date, String title) {
        Map<String, Object> map = new HashMap<>(3);
        // With no text, only the none key is sent, and its value is always true; location, date
        // and title are then dropped. Otherwise all three are put, even when null.
        if (isNoneText) {
            map.put(KEY_FINISH_TEXT_IS_NONE, isNoneText);
        } else {
            map.put(KEY_FINISH_TEXT_LOCATION, location);
            map.put(KEY_FINISH_TEXT_DATE, date);
            map.put(KEY_FINISH_TEXT_TITLE, title);
        }

        eventAnalytics.onEvent(VIDEOEDIT_FINISH_TEXT, map);
    }

    /**
     * Sends the music type and name together in one event, each unchanged.
     */
    @Override
    public void videoEditFinishMusic(String type, String name) {
        Map<String, String> map = new HashMap<>(2);
        map.put(KEY_FINISH_MUSIC_TYPE, type);
        map.put(KEY_FINISH_MUSIC_NAME, name);
        eventAnalytics.onEvent(VIDEOEDIT_FINISH_MUSIC, map);
    }

    /**
     * Three flags record which music-edit adjustments were made. All three keys are always
     * present, so an unchanged setting shows as false rather than being absent.
     */
    @Override
    public void musicEditFinish(boolean isMoveTime, boolean isChangeMusicVolume, boolean isChangeVideoVolume) {
        Map<String, Boolean> map = new HashMap<>(3);
        map.put(KEY_MUSIC_EDIT_FINISH_TIME, isMoveTime);
        map.put(KEY_MUSIC_EDIT_FINISH_MUSIC_VOLUME, isChangeMusicVolume);
        map.put(KEY_MUSIC_EDIT_FINISH_VIDEO_VOLUME, isChangeVideoVolume);
        eventAnalytics.onEvent(MUSIC_EDIT_FINISH, map);
    }

    /**
     * Sends the volume float unchanged, with no rounding or range check.
     */
    @Override
    public void videoEditFinishMusicVolume(float value) {
        Map<String, Float> map = new HashMap<>(1);
        map.put(KEY_MUSIC_EDIT_FINISH_VIDEO_VOLUME, value);
        eventAnalytics.onEvent(VIDEO_EDIT_FINISH_MUSIC_VOLUME, map);
    }

    /**
     * Sends the volume float unchanged, with no rounding or range check.
     */
    @Override
    public void videoEditFinishVideoVolume(float value) {
        Map<String, Float> map = new HashMap<>(1);
        map.put(KEY_MUSIC_EDIT_FINISH_VIDEO_VOLUME, value);
        eventAnalytics.onEvent(VIDEO_EDIT_FINISH_VIDEO_VOLUME, map);
    }

    /**
     * Sends a bare event with no parameter map.
     */
    @Override
    public void musicSelectorBack() {
        eventAnalytics.onEvent(MUSICSELECTOR_BACK);
    }

    /**
     * Sends the count as given; a zero or negative value is not filtered out.
     */
    @Override
    public void musicSelectorAdd(int count) {
        Map<String, Integer> map = new HashMap<>(1);
        map.put(KEY_MUSIC_EDIT_MUSIC_SELECTOR_ADD_COUNT, count);
        eventAnalytics.onEvent(MUSICSELECTOR_ADD, map);
    }

    /**
     * Sends the raw duration long with no bucketing, unlike videoEditFinishDuration.
     */
    @Override
    public void musicSelectorDuration(long duration) {
        Map<String, Long> map = new HashMap<>(1);
        map.put(KEY_MUSIC_EDIT_MUSIC_SELECTOR_DURATION, duration);
        eventAnalytics.onEvent(MUSICSELECTOR_DURATION, map);
    }

    /**
     * Sends the clip duration as a raw long under its own event name, separate from
     * musicSelectorDuration.
     */
    @Override
    public void musicSelectorClipDuration(long duration) {
        Map<String, Long> map = new HashMap<>(1);
        map.put(KEY_MUSIC_EDIT_MUSIC_SELECTOR_CLIP_DURATION, duration);
        eventAnalytics.onEvent(MUSICSELECTOR_CLIP_DURATION, map);
    }

    /**
     * Sends a bare event; the event name constant is used as it stands.
     */
    @Override
    public void videoEditMoveVideo() {
        eventAnalytics.onEvent(VIDEOEDIT_MOVE_MUSIC);
    }

    /**
     * Sends a bare event with no parameter map.
     */
    @Override
    public void videoEditSelectVideoWithoutBubble() {
        eventAnalytics.onEvent(VIDEO_EDIT_SELECT_VIDEO_WITHOUT_BUBBLE);
    }

    /**
     * Sends a bare event with no parameter map.
     */
    @Override
    public void videoEditSelectTransitionWithoutBubble() {
        eventAnalytics.onEvent(VIDEO_EDIT_SELECT_TRANSITION_WITHOUT_BUBBLE);
    }

    /**
     * The state string is sent unchecked. The VALUE_TYPE_CLIP_BUTTON_STATE constants above give
     * named values for it.
     */
    @Override
    public void videtEditClipButton(String value) {
        Map<String, String> map = new HashMap<>(1);
        map.put(KEY_VIDEOEDIT_CLIP_BUTTON_STATE, value);
        eventAnalytics.onEvent(VIDEOEDIT_CLIP_BUTTON, map);
    }

    /**
     * The type string is sent unchecked. The VALUE_TYPE_EDIT_SUBTITLE_TYPE constants above give
     * named values for it.
     */
    @Override
    public void editSubtitleType(String type) {
        Map<String, String> map = new HashMap<>(1);
        map.put(KEY_EDIT_SUBTITLE_TYPE, type);
        eventAnalytics.onEvent(EDIT_SUBTITLE_TYPE, map);
    }

    /**
     * Sends the selector type string as given under the type key.
     */
    @Override
    public void musicSelectorType(String type) {
        Map<String, String> map = new HashMap<>(1);
        map.put(KEY_MUSICSELECTOR_TYPE, type);
        eventAnalytics.onEvent(MUSICSELECTOR_TYPE, map);
    }

    /**
     * Nine per-segment feature flags go into one event. Every key is always put, so an unused
     * feature shows as false rather than being missing, and each event carries all nine entries.
     */
    @Override
    public void videoEditFinishSegConfig(boolean isUseSubtitle, boolean isUseUpend, boolean isUseMute,
                                         boolean isUseFilter, boolean isUseSpeed, boolean isUseRecut,
                                         boolean isUseSplit, boolean isUseDelete, boolean isUseReShoot) {
        Map<String, Boolean> map = new HashMap<>(9);
        map.put(KEY_VIDEOEDIT_FINISH_SEG_CONFIG_USED_SUBTITLE, isUseSubtitle);
        map.put(KEY_VIDEOEDIT_FINISH_SEG_CONFIG_USED_UPEND, isUseUpend);
        map.put(KEY_VIDEOEDIT_FINISH_SEG_CONFIG_USED_MUTE, isUseMute);
        map.put(KEY_VIDEOEDIT_FINISH_SEG_CONFIG_USED_FILTER, isUseFilter);
        map.put(KEY_VIDEOEDIT_FINISH_SEG_CONFIG_USED_SPEED, isUseSpeed);
        map.put(KEY_VIDEOEDIT_FINISH_SEG_CONFIG_USED_RECUT, isUseRecut);
        map.put(KEY_VIDEOEDIT_FINISH_SEG_CONFIG_USED_SPLIT, isUseSplit);
        map.put(KEY_VIDEOEDIT_FINISH_SEG_CONFIG_USED_DELETE, isUseDelete);
        map.put(KEY_VIDEOEDIT_FINISH_SEG_CONFIG_USED_RE_SHOT, isUseReShoot);
        eventAnalytics.onEvent(VIDEOEDIT_FINISH_SEG_CONFIG, map);
    }
}
