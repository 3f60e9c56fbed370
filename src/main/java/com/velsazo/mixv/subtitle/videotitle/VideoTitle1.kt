/*
 * Produces the same output as Subtitle: the first string in white, centered both ways in a
 * 1080×396 bitmap, at 259 px or smaller when wider than the bitmap.
 */
package com.velsazo.mixv.subtitle.videotitle

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint

/**
 * Create an instance of VideoTitle1.
 * VideoTitle1 is a drawable video title waiting to draw
 */
class VideoTitle1 : DrawableVideoTitle {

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
            paint.textSize = paint.textSize * (1080f / titleWidth)
        }
        val fm = paint.fontMetrics
        // A baseline of 198 minus half of top plus bottom (top is negative) puts the midpoint of
        // the font's full box on the bitmap's middle row.
        canvas.drawText(text, 1080 / 2f,
                396 / 2f - (fm.top + fm.bottom) / 2, paint)
        return bitmap
    }
}
