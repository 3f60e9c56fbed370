/*
 * Returns a cached or new guide view holder for an effect id, and re-initialises it on every
 * request. Only the single id listed in the when builds a holder. Any other id gives null.
 */
package com.velsazo.mixv.effects.guideview

import android.arch.lifecycle.ViewModelProvider
import android.content.Context
import com.velsazo.mixv.effects.guideview.drstrange.DrStrangeGuideViewHolder
import java.util.WeakHashMap
import javax.inject.Inject

class EffectsGuideViewFactoryImpl @Inject constructor(private val viewModelFactory: ViewModelProvider.Factory) : EffectsGuideViewFactory {

    /**
     * A WeakHashMap can drop an entry once its key string is no longer referenced elsewhere, so a
     * later call may build a fresh holder.
     */
    private val mEffectsGuideViewMap by lazy {
        WeakHashMap<String, EffectsGuideViewHolder?>()
    }

    override fun getEffectsGuideViewHolder(context: Context?, effectsId: String?): EffectsGuideViewHolder? {
        if (context == null || effectsId == null) {
            return null
        }
        // On a cache hit, the holder keeps the context it was first built with.
        var result = mEffectsGuideViewMap[effectsId]
        if (result == null) {
            when (effectsId) {
                "80021" -> {
                    result = DrStrangeGuideViewHolder(context, viewModelFactory)
                }
            }
        }
        // Unknown ids are stored with a null value.
        mEffectsGuideViewMap[effectsId] = result
        // Runs on every call, so a reused holder is reset each time it is handed out.
        result?.reInit()
        return result
    }
}
