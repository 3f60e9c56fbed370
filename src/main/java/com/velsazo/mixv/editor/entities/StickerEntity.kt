/*
 * Base for entities that carry sticker data; with every default taken, it has id -1, type START,
 * no duration and an empty plist.
 */
package com.velsazo.mixv.editor.entities

/**
 * 具有贴纸功能的 entity 继承于此
 */
open class StickerEntity(val id: Int = -1,
                         val type: Int = StickerEntity.START,
                         var mShowTime: Int = StickerEntity.START,
                         val duration: Long = 0L,
                         val plist: String = "") {

    companion object {

        /**
         * START, TAIL and ALWAYS are the values used for type and mShowTime.
         */
        const val START: Int = 0
        const val TAIL: Int = 1
        const val ALWAYS: Int = 2
    }
}
