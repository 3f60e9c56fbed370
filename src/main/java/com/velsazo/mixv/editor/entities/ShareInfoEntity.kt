/*
 * Describes one share target: an int type code from the constants below, an icon and a display
 * name; as a data class, equality compares all three.
 */
package com.velsazo.mixv.editor.entities

import android.support.annotation.DrawableRes

data class ShareInfoEntity(val mShareType: Int,
                           @DrawableRes val iconRes: Int,
                           val shareName: String) {

    companion object {
        const val WECHAT_SESSION = 0
        const val QQ_ZONE = 1
        const val WECHAT_TIMELINE = 2
        const val SINA_WEIBO = 3
        const val FACEBOOK = 4
        const val TWITTER = 5
        const val INSTAGRAM = 6
        const val WHATAPP = 7
        const val OTHER = 8
        const val MEIPAI = 9
        const val GIF_MAKER = 10
    }
}
