/*
 * App-wide Glide module whose registerComponents only calls the base implementation, so it adds no
 * loaders or decoders of its own.
 */
package com.velsazo.mixv.base.glide

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.module.AppGlideModule

/**
 * Glide 全局配置
 */
class MixvGlideModule : AppGlideModule() {

    override fun registerComponents(context: Context?, glide: Glide?, registry: Registry?) {
        super.registerComponents(context, glide, registry)
    }

}
