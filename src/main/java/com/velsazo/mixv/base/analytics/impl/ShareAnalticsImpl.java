/*
 * Turns share-screen and rating actions into analytics events. Each method builds a small map of
 * string keys and hands it, with an event name, to the injected EventAnalytics. Share start and
 * the "finish" button state also go to the injected KeyIndicatorAnalytics. The class holds no
 * state of its own beyond those two collaborators, and only shareButton("finish") triggers a reset
 * on the key-indicator side.
 */
package com.velsazo.mixv.base.analytics.impl;

import com.velsazo.mixv.base.analytics.EventAnalytics;
import com.velsazo.mixv.base.analytics.KeyIndicatorAnalytics;
import com.velsazo.mixv.base.analytics.ShareAnaltics;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class ShareAnalticsImpl implements ShareAnaltics {

    /**
     * Parameter key under which shareButton records the raw state; the three STATE_ values below
     * are the only strings its switch reacts to.
     */
    private static final String KEY_SHARE_BUTTON_STATE = "state";//点击分享按钮状态的key
    private static final String STATE_SHARE_BUTTON_SHARE = "share";
    private static final String STATE_SHARE_BUTTON_BACK = "back";
    private static final String STATE_SHARE_BUTTON_FINISH = "finish";

    public static final String VALUE_TYPE_SHARE_BUTTON_STATE_SHARE = "share";
    public static final String VALUE_TYPE_SHARE_BUTTON_STATE_BACK = "back";
    public static final String VALUE_TYPE_SHARE_BUTTON_STATE_FINISH = "finish";
    public static final String VALUE_SHARE_TYPE_LINKS = "links";
    public static final String VALUE_SHARE_TYPE_FILE = "file";

    private final String SHARE_BUTTON = "share_button"; //点击分享
    private final String SHARE_SUCCESS_PLATFORM = "share_success_platform";//分享成功平台

    private static final String KEY_SHARE_TO_WE_CHAT_SESSION_TYPE = "we_chat_session";
    private static final String KEY_SHARE_TO_WE_CHAT_TIME_LINE_STATE = "we_chat_time_line";

    /**
     * Holds the same "platform" text as KEY_SHARE_SUCCESS_PLATFORM, so success and failure events
     * carry an identical parameter key and differ only in event name.
     */
    private static final String KEY_SHARE_FAIL_PLATFORM = "platform";//分享失败平台的key
    private final String SHARE_FAIL_PLATFORM = "share_fail_platform";//分享失败平台

    public static final String KEY_SHARE_PLATFORM_MEIPAI = "meipai";
    public static final String KEY_SHARE_PLATFORM_QQ_ZONE = "qq zone";
    public static final String KEY_SHARE_PLATFORM_WECHAT  = "wechat";
    public static final String KEY_SHARE_PLATFORM_FACEBOOK = "facebook";
    public static final String KEY_SHARE_PLATFORM_INSTAGRAM = "instagram";
    public static final String KEY_SHARE_PLATFORM_YOUTUBE = "youtube";

    private static final String FAVORABLE_COMMENT = "favorable_comment";
    private static final String KEY_FAVORABLE_COMMENT_IS_SCORE = "key_favorable_comment_is_scored";
    private static final String KEY_FAVORABLE_COMMENT_SCORE = "key_favorable_comment_score";
    private static final String KEY_FAVORABLE_COMMENT_GOTO_COMMENT = "key_favorable_comment_goto_comment";
    private static final String KEY_FAVORABLE_COMMENT_GOTO_FEEDBACK = "key_favorable_comment_goto_feedback";

    private static final String KEY_SHARE_SUCCESS_PLATFORM = "platform";

    private static final String VIP = "vip";

    private final EventAnalytics eventAnalytics;
    private final KeyIndicatorAnalytics mKeyIndicatorAnalytics;

    @Inject
    public ShareAnalticsImpl(EventAnalytics eventAnalytics, KeyIndicatorAnalytics keyIndicatorAnalytics) {
        this.eventAnalytics = eventAnalytics;
        this.mKeyIndicatorAnalytics = keyIndicatorAnalytics;
    }

    @Override
    public void shareButton(String state) {
        Map<String, String> map = new HashMap<>(1);
        map.put(KEY_SHARE_BUTTON_STATE, state);
        eventAnalytics.onEvent(SHARE_BUTTON, map);
        // The event is sent before the switch, so every state is recorded. state must not be null,
        // because a switch on a null String throws NullPointerException, and that happens after
        // onEvent has already run. Of the matched values only "finish" has an effect, resetting
        // the key-indicator tracker; "back", "share" and unmatched strings fall through with no
        // further action.
        switch (state) {
            case STATE_SHARE_BUTTON_BACK:
                break;
            case STATE_SHARE_BUTTON_FINISH:
                mKeyIndicatorAnalytics.reset();
                break;
            case STATE_SHARE_BUTTON_SHARE:
                break;
        }
    }

    @Override
    public void shareTimes(String shareType, String sharePlatform, String shareLinks) {
        // Sends no event of its own; all three values go straight to
        // KeyIndicatorAnalytics.shareStart.
        mKeyIndicatorAnalytics.shareStart(shareType, sharePlatform, shareLinks);
    }

    @Override
    public void shareSuccessPlatform(String platform) {
        Map<String, String> map = new HashMap<>(1);
        map.put(KEY_SHARE_SUCCESS_PLATFORM, platform);
        eventAnalytics.onEvent(SHARE_SUCCESS_PLATFORM, map);
    }

    @Override
    public void shareFailPlatform(String platform) {
        Map<String, String> map = new HashMap<>(1);
        map.put(KEY_SHARE_FAIL_PLATFORM, platform);
        eventAnalytics.onEvent(SHARE_FAIL_PLATFORM, map);
    }

    @Override
    public void favorableComment(boolean isScore, int score, boolean isGoToComment, boolean isGoToFeedback) {
        // Values are boxed into an Object map, so the two flags stay booleans and the score stays
        // an int; for example, (true, 5, true, false) gives four entries under the
        // key_favorable_comment_ keys.
        Map<String, Object> map = new HashMap<>(4);
        map.put(KEY_FAVORABLE_COMMENT_IS_SCORE, isScore);
        map.put(KEY_FAVORABLE_COMMENT_SCORE, score);
        map.put(KEY_FAVORABLE_COMMENT_GOTO_COMMENT, isGoToComment);
        map.put(KEY_FAVORABLE_COMMENT_GOTO_FEEDBACK, isGoToFeedback);
        eventAnalytics.onEvent(FAVORABLE_COMMENT, map);
    }

    @Override
    public void vip() {
        // Uses the one-argument onEvent overload, so the event carries no parameters.
        eventAnalytics.onEvent(VIP);
    }
}
