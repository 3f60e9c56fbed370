/*
 * Adds only a public no-argument constructor to BaseMVInfo.
 */
package com.renvozo.library.media.model.mv;

/**
 * mv 信息：按顺序排列的素材（视频、图片）列表
 */
public class MVInfo extends BaseMVInfo {

    public MVInfo() {
    }
}
