/*
 * Builds the guide view holder for a given effect id.
 */
package com.velsazo.mixv.effects.guideview

import android.content.Context

interface EffectsGuideViewFactory {

    fun getEffectsGuideViewHolder(context: Context?, effectsId: String?): EffectsGuideViewHolder?

}
