/*
 * Renders only the first string of the list as white, anti-aliased text centered in a new
 * transparent 1080×396 bitmap, shrinking the font when the line is wider than the bitmap; an empty
 * list yields a blank bitmap.
 */
package com.velsazo.mixv.subtitle.videotitle

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint

class Subtitle : DrawableVideoTitle {

    override fun drawVideoTitle(context: Context, texts: List<String>): Bitmap {
        val bitmap = Bitmap.createBitmap(1080, 396, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = Color.WHITE
        paint.textAlign = Paint.Align.CENTER
        paint.textSize = 259f

        val text = if (texts.isNotEmpty()) texts[0] else ""
        val titleWidth = paint.measureText(text)
        if (titleWidth > 1080) {
            // Scales the size by the overflow ratio, e.g. a line measuring 2160 at size 259 is
            // redrawn at 129.5.
            paint.textSize = paint.textSize * (1080f / titleWidth)
        }
        val fm = paint.fontMetrics
        canvas.drawText(text, 1080 / 2f,
                396 / 2f - (fm.top + fm.bottom) / 2, paint)
        return bitmap
    }
}
