/*
 * Events for sharing: share counts and buttons, success or failure per platform, a vip event, and
 * the state of the rating prompt.
 */
package com.velsazo.mixv.base.analytics;

public interface ShareAnaltics {
    void shareTimes(String leap, String videoLength, String isTikTokMedia);
    void shareButton(String connectType);
    void shareFailPlatform(String platform);
    void shareSuccessPlatform(String platform);
    void vip();
    void favorableComment(boolean commentButtonShown, int shareTimes, boolean showCommentDialog, boolean requestReview);
}
