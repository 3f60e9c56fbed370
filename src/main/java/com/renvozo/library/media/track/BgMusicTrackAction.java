package com.renvozo.library.media.track;

/**
 * 添加背景音乐track的Action
 */
public class BgMusicTrackAction implements TrackAction {
}
