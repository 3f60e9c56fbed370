/*
 * Groups how the player view is shown: its host container, background colour, touch handling and
 * system UI flags.
 */
package com.renvozo.library.media.model;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

/**
 * 播放视图的配置：承载播放器的容器及其显示方式
 */
public class PlayViewInfo {

    private ViewGroup mPlayViewContainer;

    /**
     * The default background is opaque black.
     */
    private int mBackgroundColor = Color.BLACK;

    /**
     * Native touch handling is off by default, and so is immersive mode.
     */
    private boolean mIsEnableNativeTouch;

    private boolean mIsUseImmersiveMode;

    private boolean mHideNavigationBar;

    public ViewGroup getPlayViewContainer() {
        return mPlayViewContainer;
    }

    public void setPlayViewContainer(ViewGroup playViewContainer) {
        mPlayViewContainer = playViewContainer;
    }

    public int getBackgroundColor() {
        return mBackgroundColor;
    }

    public boolean isEnableNativeTouch() {
        return mIsEnableNativeTouch;
    }

    public boolean isUseImmersiveMode() {
        return mIsUseImmersiveMode;
    }

    public boolean getHideNavigationBar() {
        return mHideNavigationBar;
    }

    public void setHideNavigationBar(boolean hideNavigationBar) {
        mHideNavigationBar = hideNavigationBar;
    }

    /**
     * 播放视图的 system ui 标志；-1 表示不修改视图自身的标志
     */
    public int getSystemUiVisibility() {
        // Hiding the navigation bar is paired with sticky immersive mode, so the bar comes back
        // only as a temporary overlay after a swipe.
        if (mHideNavigationBar) {
            return View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }
        // Callers must treat -1 as "leave the flags alone" and not apply it as a bitmask, because
        // -1 has every bit set.
        return -1;
    }
}
