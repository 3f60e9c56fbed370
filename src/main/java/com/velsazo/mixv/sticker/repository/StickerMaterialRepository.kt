package com.velsazo.mixv.sticker.repository

import android.arch.lifecycle.LiveData
import com.velsazo.mixv.sticker.entities.StickerMaterialEntity

/**
 * 贴纸素材仓库，负责离线读取贴纸素材资源，并解析
 */
interface StickerMaterialRepository {
    /**
     * 获取位置信息贴纸的素材
     */
    fun getLocationStickerMaterial(): LiveData<List<StickerMaterialEntity>>

    /**
     * 获取时间信息贴纸的素材
     */
    fun getTimeStickerMaterial(): LiveData<List<StickerMaterialEntity>>
}
