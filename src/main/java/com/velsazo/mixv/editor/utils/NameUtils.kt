/*
 * Turns integer codes for music categories, clip operations, share targets and WeChat share modes
 * into Chinese display labels; each companion function is a stateless when lookup with an else
 * fallback.
 */
package com.velsazo.mixv.editor.utils

import com.velsazo.mixv.editor.entities.ClipEntity

class NameUtils {
    companion object {
        /**
         * Codes 1 to 4 line up with MusicViewModel.getLocalMusics; 0 and any other code get the
         * local-music label.
         */
        fun getMusicTypeName(type: Int) = when (type) {
            1 -> "舒缓"
            2 -> "欢快"
            3 -> "电影感"
            4 -> "动感"
            else -> "本地音乐"
        }

        fun getClipName(type: Int) = when (type) {
            ClipEntity.REMAKE -> "重拍"
            ClipEntity.REVERSE -> "倒放"
            ClipEntity.MUTE -> "静音"
            ClipEntity.FILTER -> "滤镜"
            ClipEntity.DELETE -> "删除"
            ClipEntity.SUBTITLE -> "字幕"
            else -> "剪裁"
        }


        /**
         * Code 8 has no branch, so it falls to the generic label.
         */
        fun getShareName(type: Int): String {
            return when (type) {
                0 -> "微信"
                1 -> "QQ空间"
                2 -> "朋友圈"
                3 -> "新浪微博"
                4 -> "Facebook"
                5 -> "Twitter"
                6 -> "Instagram"
                7 -> "WhatsApp"
                9 -> "MeiPai"
                10 -> "快手"
                else -> "其他"
            }
        }

        fun getShareToWeChatTypeName(type: Int): String {
            return when (type) {
                0 -> "链接分享"
                1 -> "文件分享"
                else -> ""
            }
        }

    }
}
