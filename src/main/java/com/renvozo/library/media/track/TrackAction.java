package com.renvozo.library.media.track;

/**
 * Action组件接口
 */
public interface TrackAction {
}
