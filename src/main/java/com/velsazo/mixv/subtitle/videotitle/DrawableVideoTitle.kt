/*
 * Contract for turning a list of title strings into a Bitmap.
 */
package com.velsazo.mixv.subtitle.videotitle

import android.content.Context
import android.graphics.Bitmap

interface DrawableVideoTitle {
    fun drawVideoTitle(context: Context, texts: List<String>): Bitmap
}
