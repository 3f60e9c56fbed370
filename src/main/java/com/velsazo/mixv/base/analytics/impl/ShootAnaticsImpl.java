/*
 * Turns shooting-screen actions into analytics events. Many methods build a small map of string
 * keys, converting some inputs on the way: flags to text labels, millisecond lengths to duration
 * buckets, and practice levels to formatted event names. They pass that map with an event name to
 * the injected EventAnalytics.onEvent. importVideo also calls KeyIndicatorAnalytics, and
 * shootFinish calls it instead of sending an event. The only state beyond the two collaborators is
 * a SharedPreferences flag that shootSetting uses to report its event a single time.
 */
package com.velsazo.mixv.base.analytics.impl;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.velsazo.mixv.base.analytics.EventAnalytics;
import com.velsazo.mixv.base.analytics.KeyIndicatorAnalytics;
import com.velsazo.mixv.base.analytics.ShootAnatics;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import timber.log.Timber;

public class ShootAnaticsImpl implements ShootAnatics {

    /**
     * Event names sent through onEvent. The KEY_ constants further down name parameters inside the
     * maps, though a few KEY_ names such as KEY_SHOOT_EFFECT serve as event names themselves.
     */
    private static final String SHOOT_START_FRONT = "shoot_start_front";
    private static final String SHOOT_START_BACK = "shoot_start_back";
    private static final String SHOOT_START = "shoot_start";
    private static final String SHOOT_DELETE_LAST_VIDEO = "shoot_deletelastvideo";
    private static final String SHOOT_CANCEL_RECORD = "shoot_cancelrecord";
    private static final String SHOOT_FINISH_RECORD = "shoot_finishrecord";
    private static final String SHOOT_IMPORT_VIDEO = "shoot_importvideo";
    private static final String SHOOT_IMPORT_VIDEO_DURATION = "importvideo_duration";
    private static final String SHOOT_GOTO_SHOOT = "shoot_gotoshoot";
    private static final String SHOOT_QUIT = "shoot_quit";
    private static final String SHOOT_FINISH = "shoot_finish";
    private static final String SHOOT_START_RECORD = "shoot_startrecord";
    private static final String SHOOT_CAMERA_CHANGE = "shoot_camera_change";
    private static final String SHOOT_FILTER = "shoot_filter";
    private static final String SHOOT_FLASH_CHANGE = "shoot_flash_change";
    private static final String SHOOT_DURATION = "shoot_duration";
    private static final String SHOOT_DELETE_LAST_VIDEO_CONFIRM = "shoot_deletelastvideo_confirm";
    private static final String SHOOT_AR_RAIN_CONTROL = "shoot_rain_control";
    private static final String OUT_WITHOUT_ACTION  = "out_widthout_action";
    private static final String OUT_WITHOUT_ACTION_FEEDBACK  = "out_widthout_action_feedback";
    private static final String ALLOW_UPDATE  = "allow_update";
    private static final String SHOOT_SETTING = "shoot_setting";
    /**
     * SharedPreferences key of the flag that shootSetting uses to send its event only once.
     */
    private static final String TAG_SHARE_PREFERENCE_ANALYTICS_SHOOT_SETTING = "tag_share_preference_analytics_shoot_setting";
    private static final String SHOOT_IMPORT = "shoot_import";

    public static final String VALUE_AR_SOURCE_SPLASH = "splash";//启动页
    public static final String VALUE_AR_SOURCE_HOME = "home";
    public static final String VALUE_AR_SOURCE_SELECT_LIST = "select_list";

    private static final String KEY_OUT_WITHOUT_ACTION_FEEDBACK = "state";

    public static final String VALUE_TYPE_CAMERA_POSITION_FRONT = "front";
    public static final String VALUE_TYPE_CAMERA_POSITION_BACK = "back";

    /**
     * Frame labels callers may pass as ratio; the class stores ratio unchanged and does not check
     * it against this list.
     */
    public static final String VALUE_TYPE_FRAME_16_9_PORTRAIT = "16_9_portrait";
    public static final String VALUE_TYPE_FRAME_24_1_PORTRAIT = "24_1_portrait";
    public static final String VALUE_TYPE_FRAME_16_9_LANDSCAPE = "16_9_landscape";
    public static final String VALUE_TYPE_FRAME_24_1_LANDSCAPE = "24_1_landscape";
    public static final String VALUE_TYPE_FRAME_1_1 = "1_1";
    public static final String VALUE_TYPE_FRAME_FULLSCREEN_PORTRAIT = "fullscreen_portrait";
    public static final String VALUE_TYPE_FRAME_FULLSCREEN_LANDSCAPE = "fullscreen_landscape";
    public static final String VALUE_TYPE_FRAME_CIRCLE = "circle";

    public static final String VALUE_TYPE_FLASH_CHANGE_OFF = "off";
    public static final String VALUE_TYPE_FLASH_CHANGE_ON = "on";

    public static final String VALUE_TYPE_ANTI_SHAKE_OFF = "off";
    public static final String VALUE_TYPE_ANTI_SHAKE_ON = "on";

    /**
     * Labels that shootStartFront and shootStartBack write in place of their isBeauty and isFace
     * flags.
     */
    private static final String VALUE_TYPE_IS_BEAUTY_TRUE = "true";
    private static final String VALUE_TYPE_IS_BEAUTY_FALSE = "false";

    private static final String VALUE_TYPE_IS_FACE_TRUE = "open";
    private static final String VALUE_TYPE_IS_FACE_FALSE = "close";

    /**
     * Bucket labels chosen by shootVideoDurationPerSection; each covers the range above its lower
     * bound up to and including its upper bound, in seconds.
     */
    private static final String VALUE_VIDEO_DURATION_0_5 = "0s-5s";
    private static final String VALUE_VIDEO_DURATION_5_10 = "5s-10s";
    private static final String VALUE_VIDEO_DURATION_10_20 = "10s-20s";
    private static final String VALUE_VIDEO_DURATION_20_30 = "20s-30s";
    private static final String VALUE_VIDEO_DURATION_30_40 = "30s-40s";
    private static final String VALUE_VIDEO_DURATION_40_50 = "40s-50s";
    private static final String VALUE_VIDEO_DURATION_50_60= "50s-60s";
    private static final String VALUE_VIDEO_DURATION_60_120 = "60s-120s";
    private static final String VALUE_VIDEO_DURATION_120_180 = "120s-180s";

    private static final String KEY_IS_FACE = "face";
    private static final String KEY_IS_BEAUTY = "beauty";
    private static final String KEY_RATIO = "ratio";

    private static final String KEY_TOTAL_TIME = "totalTime";
    private static final String KEY_FILTER = "filter";
    private static final String KEY_EFFECT = "effect";
    private static final String KEY_ANTI_SHAKE = "anti_shake";
    private static final String KEY_UPSIDE_DOWN = "upside_down";
    private static final String KEY_RECORD_DELAY = "record_delay";
    private static final String KEY_VIDEO_DURATION = "duration";


    private static final String KEY_AR_SOURCE = "source";

    private static final String KEY_FLASH_CHANGE_STATE = "state";

    private static final String KEY_CAMERA_POSITION = "position";

    private static final String KEY_VIDEO_IMPORT_DURATION = "duration";

    private static final String KEY_SHOOT_FILTER_TYPE = "type";

    private static final String KEY_SHOOT_EFFECT = "shoot_effect";

    private static final String KEY_SHOOT_APPLY_EFFECT = "shoot_apply_effect";
    private static final String KEY_SHOOT_APPLY_EFFECT_PARAM_ID = "effectID";
    private static final String KEY_SHOOT_APPLY_EFFECT_PARAM_EFFECT = "effect";
    private static final String KEY_SHOOT_CAMPAGIN_ENTRY = "shoot_campagin_entry";

    private static final String KEY_SHOOT_CAMPAGIN_ENTRY_PARAM_TYPE = "type";
    private static final String KEY_SHOOT_CAMPAGIN_ENTRY_PARAM_URL = "url";

    private static final String KEY_EFFECT_ID = "effectID";
    private static final String KEY_FILTER_ID = "filterID";

    private static final String KEY_EFFECT_GUIDE_OPEN_MAGICAL_PRACTICE = "magical_practice";
    private static final String KEY_EFFECT_GUIDE_START_PRACTICE = "start_practice";
    /**
     * Format template for practiceLevel: two integers fill it, so levelIndex 2 and action 3 give
     * the event name "level2_3".
     */
    private static final String KEY_EFFECT_GUIDE_START_PRACTICE_LEVEL = "level%d_%d";

    private final EventAnalytics eventAnalytics;
    private final KeyIndicatorAnalytics mKeyIndicatorAnalytics;

    @Inject
    public ShootAnaticsImpl(EventAnalytics eventAnalytics, KeyIndicatorAnalytics keyIndicatorAnalytics) {
        this.eventAnalytics = eventAnalytics;
        this.mKeyIndicatorAnalytics = keyIndicatorAnalytics;
    }

    @Override
    public void shootStartRecord() {
        // Sends the bare event name with no parameters, like the other no-argument methods here.
        eventAnalytics.onEvent(SHOOT_START_RECORD);
    }

    @Override
    public void shootVideoDurationPerSection(long time) {
        // Starts empty and stays so when time is zero, negative or above 180000; in that case the
        // event is still sent with an empty duration value.
        String duration = "";
        // time is compared against multiples of 1000 and labelled in seconds, so it is read as
        // milliseconds. Upper bounds are inclusive, so 5000 gives "0s-5s", while 7500 fails the
        // first test and matches "5s-10s".
        if (time > 0 && time <= 5 * 1000) {
            duration = VALUE_VIDEO_DURATION_0_5;
        } else if (time > 5 * 1000 && time <= 10 * 1000) {
            duration = VALUE_VIDEO_DURATION_5_10;
        } else if (time > 10 * 1000 && time <= 20 * 1000) {
            duration = VALUE_VIDEO_DURATION_10_20;
        } else if (time > 20 * 1000 && time <= 30 * 1000) {
            duration = VALUE_VIDEO_DURATION_20_30;
        } else if (time > 30 * 1000 && time <= 40 * 1000) {
            duration = VALUE_VIDEO_DURATION_30_40;
        } else if (time > 40 * 1000 && time <= 50 * 1000) {
            duration = VALUE_VIDEO_DURATION_40_50;
        } else if (time > 50 * 1000 && time <= 60 * 1000) {
            duration = VALUE_VIDEO_DURATION_50_60;
        } else if (time > 60 * 1000 && time <= 120 * 1000) {
            duration = VALUE_VIDEO_DURATION_60_120;
        } else if (time > 120 * 1000 && time <= 180 * 1000) {
            duration = VALUE_VIDEO_DURATION_120_180;
        }
        // The map is built after the bucket is chosen, so exactly one "duration" entry is sent per
        // call.
        Map<String, String> map = new HashMap<>(1);
        map.put(KEY_VIDEO_DURATION, duration);
        eventAnalytics.onEvent(SHOOT_DURATION, map);
    }

    @Override
    public void shootDeleteLastVideo() {
        eventAnalytics.onEvent(SHOOT_DELETE_LAST_VIDEO);
    }

    @Override
    public void shootDeleteLastVideoConfirm() {
        eventAnalytics.onEvent(SHOOT_DELETE_LAST_VIDEO_CONFIRM);
    }

    @Override
    public void shootCancelRecord() {
        eventAnalytics.onEvent(SHOOT_CANCEL_RECORD);
    }

    @Override
    public void shootFinishRecord() {
        eventAnalytics.onEvent(SHOOT_FINISH_RECORD);
    }

    @Override
    public void importVideo() {
        eventAnalytics.onEvent(SHOOT_IMPORT_VIDEO);
        // After sending the event, also notifies KeyIndicatorAnalytics through recordStart.
        mKeyIndicatorAnalytics.recordStart();
    }

    @Override
    public void importVideoDuration(long missionDuration) {
        // The long duration is boxed unchanged, not bucketed as in shootVideoDurationPerSection;
        // it shares the "duration" key with that method but goes under a different event name.
        Map<String,Object> map = new HashMap<>(1);
        map.put(KEY_VIDEO_IMPORT_DURATION,missionDuration);
        eventAnalytics.onEvent(SHOOT_IMPORT_VIDEO_DURATION,map);
    }

    @Override
    public void shootGotoShoot() {
        eventAnalytics.onEvent(SHOOT_GOTO_SHOOT);
    }

    @Override
    public void shootCameraChange(String position) {
        // position is stored as given; callers can pass VALUE_TYPE_CAMERA_POSITION_FRONT or _BACK,
        // the same strings that shootWithRainControl derives from a boolean.
        Map<String, String> param = new HashMap<>(1);
        param.put(KEY_CAMERA_POSITION, position);
        eventAnalytics.onEvent(SHOOT_CAMERA_CHANGE, param);
    }

    @Override
    public void shootShootFilter(String filter) {
        Map<String, String> param = new HashMap<>(1);
        param.put(KEY_SHOOT_FILTER_TYPE, filter);
        eventAnalytics.onEvent(SHOOT_FILTER, param);
    }

    @Override
    public void shootFlashChange(String state) {
        Map<String, String> param = new HashMap<>(1);
        param.put(KEY_FLASH_CHANGE_STATE, state);
        eventAnalytics.onEvent(SHOOT_FLASH_CHANGE, param);
    }

    @Override
    public void shootStartFront(boolean isBeauty, boolean isFace, String ratio) {
        Map<String, String> param = new HashMap<>(3);
        // Booleans become text labels: beauty as "true"/"false" and face as "open"/"close", so
        // (true, false, "1_1") sends beauty=true, face=close, ratio=1_1.
        if (isBeauty) {
            param.put(KEY_IS_BEAUTY, VALUE_TYPE_IS_BEAUTY_TRUE);
        } else {
            param.put(KEY_IS_BEAUTY, VALUE_TYPE_IS_BEAUTY_FALSE);
        }
        if (isFace) {
            param.put(KEY_IS_FACE, VALUE_TYPE_IS_FACE_TRUE);
        } else {
            param.put(KEY_IS_FACE, VALUE_TYPE_IS_FACE_FALSE);
        }
        param.put(KEY_RATIO, ratio);
        eventAnalytics.onEvent(SHOOT_START_FRONT, param);
    }

    @Override
    public void shootStartBack(boolean isBeauty, boolean isFace, String ratio) {
        // Builds the same three entries as shootStartFront and differs only in the event name.
        Map<String, String> param = new HashMap<>(3);
        if (isBeauty) {
            param.put(KEY_IS_BEAUTY, VALUE_TYPE_IS_BEAUTY_TRUE);
        } else {
            param.put(KEY_IS_BEAUTY, VALUE_TYPE_IS_BEAUTY_FALSE);
        }
        if (isFace) {
            param.put(KEY_IS_FACE, VALUE_TYPE_IS_FACE_TRUE);
        } else {
            param.put(KEY_IS_FACE, VALUE_TYPE_IS_FACE_FALSE);
        }
        param.put(KEY_RATIO, ratio);
        eventAnalytics.onEvent(SHOOT_START_BACK, param);
    }

    @Override
    public void shootStart(long totalTime, String filterId, String filter, String effectId, String ratio, String effect, String antiShake, boolean upsideDown, long recordDelay) {
        // An Object map keeps totalTime and recordDelay as boxed longs and upsideDown as a
        // boolean, unlike shootStartFront, which turns its flags into text.
        Map<String, Object> param = new HashMap<>(6);
        param.put(KEY_TOTAL_TIME, totalTime);
        param.put(KEY_FILTER, filter);
        param.put(KEY_EFFECT, effect);
        param.put(KEY_ANTI_SHAKE, antiShake);
        param.put(KEY_UPSIDE_DOWN, upsideDown);
        param.put(KEY_RECORD_DELAY, recordDelay);
        eventAnalytics.onEvent(SHOOT_START, param);
    }

    @Override
    public void shootQuit() {
        eventAnalytics.onEvent(SHOOT_QUIT);
    }

    @Override
    public void shootFinish() {
        // Sends no event; the call is passed only to KeyIndicatorAnalytics.shootFinish.
        mKeyIndicatorAnalytics.shootFinish();
    }

    @Override
    public void shootWithRainControl(String source, boolean isFrontCamera) {
        Map<String, String> params = new HashMap<>(2);
        params.put(KEY_AR_SOURCE, source);
        // The boolean is turned into the same "front"/"back" labels and "position" key that
        // shootCameraChange uses, so both events can be read alike.
        params.put(KEY_CAMERA_POSITION, isFrontCamera ? VALUE_TYPE_CAMERA_POSITION_FRONT : VALUE_TYPE_CAMERA_POSITION_BACK);
        eventAnalytics.onEvent(SHOOT_AR_RAIN_CONTROL, params);
    }

    @Override
    public void outWithoutActionFeedback(boolean goodFeedback) {
        Map<String, Object> param = new HashMap<>(3);
        // The flag is stored as a boxed Boolean under "state", not as text.
        param.put(KEY_OUT_WITHOUT_ACTION_FEEDBACK, goodFeedback);
        eventAnalytics.onEvent(OUT_WITHOUT_ACTION_FEEDBACK, param);
    }

    @Override
    public void outWithoutAction() {
        eventAnalytics.onEvent(OUT_WITHOUT_ACTION);
    }

    @Override
    public void allowUpdate(boolean allow) {
        // String.valueOf turns the flag into "true" or "false", which is passed as the plain
        // string argument of onEvent rather than in a map.
        eventAnalytics.onEvent(ALLOW_UPDATE, String.valueOf(allow));
    }

    @Override
    public void shootSetting(Context context) {
        String tag = TAG_SHARE_PREFERENCE_ANALYTICS_SHOOT_SETTING;
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // The flag defaults to false, so the first call sends the event and then stores true;
        // later calls find true and send nothing until the preferences are cleared.
        boolean hasAnalytics = sharedPreferences.getBoolean(tag,false);
        if (!hasAnalytics) {
            eventAnalytics.onEvent(SHOOT_SETTING);
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, so an immediate second call already sees true.
            sharedPreferences.edit().putBoolean(tag, true).apply();
        }
    }

    @Override
    public void clickImportShoot() {
        eventAnalytics.onEvent(SHOOT_IMPORT);
    }

    @Override
    public void clickEffectIn() {
        // The KEY_-named constant is used here as the event name itself.
        eventAnalytics.onEvent(KEY_SHOOT_EFFECT);
    }

    @Override
    public void useEffect(String id, String effectName) {
        // Both strings are stored as given under "effectID" and "effect"; no lookup or check is
        // done.
        Map<String,String> map = new HashMap<>(2);
        map.put(KEY_SHOOT_APPLY_EFFECT_PARAM_ID,id);
        map.put(KEY_SHOOT_APPLY_EFFECT_PARAM_EFFECT,effectName);
        eventAnalytics.onEvent(KEY_SHOOT_APPLY_EFFECT,map);
    }

    @Override
    public void inCampaign(String type, String url) {
        // Same pattern as useEffect: type and url are recorded unchanged under their own keys for
        // the campaign-entry event.
        Map<String,String> map = new HashMap<>(2);
        map.put(KEY_SHOOT_CAMPAGIN_ENTRY_PARAM_TYPE, type);
        map.put(KEY_SHOOT_CAMPAGIN_ENTRY_PARAM_URL, url);
        eventAnalytics.onEvent(KEY_SHOOT_CAMPAGIN_ENTRY,map);
    }

    @Override
    public void magicalPractice() {
        eventAnalytics.onEvent(KEY_EFFECT_GUIDE_OPEN_MAGICAL_PRACTICE);
        // Also logs a debug line under a fixed Timber tag; whether it prints depends on which
        // Timber trees are planted.
        Timber.tag("DrStrangeGuideView").d("magicalPractice:");
    }

    @Override
    public void startPractice() {
        // Pairs with magicalPractice: one event plus one debug log line under the same tag.
        eventAnalytics.onEvent(KEY_EFFECT_GUIDE_START_PRACTICE);
        Timber.tag("DrStrangeGuideView").d("startPractice:");
    }

    @Override
    public void practiceLevel(int levelIndex,int action) {
        // The level numbers become part of the event name rather than a parameter, so each
        // levelIndex and action pair is reported as its own event; for example, (1, 0) gives
        // "level1_0".
        String level = String.format(KEY_EFFECT_GUIDE_START_PRACTICE_LEVEL,levelIndex,action);
        Timber.tag("DrStrangeGuideView").d("level:" + level);
        eventAnalytics.onEvent(level);
    }
}
