/*
 * Draws a 1080×728 title: the first string in white along the top edge, then the ic_video_title1
 * drawable scaled to full width and pinned to the bottom edge, painted after the text so it covers
 * any overlap.
 */
package com.velsazo.mixv.subtitle.videotitle

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import com.velsazo.mixv.subtitle.R

class VideoTitle2 : DrawableVideoTitle {

    override fun drawVideoTitle(context: Context, texts: List<String>): Bitmap {
        val bitmap = Bitmap.createBitmap(1080, 728, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = Color.WHITE
        paint.textAlign = Paint.Align.CENTER
        paint.textSize = 1080f * 19 / 79

        val text = if (texts.isEmpty()) "" else texts[0]
        val titleWidth = paint.measureText(text)
        if (titleWidth > 1080) {
            paint.textSize *= (1080f / titleWidth)
        }
        // A baseline of minus ascent makes the text's ascent line touch y 0.
        canvas.drawText(text, 1080 / 2f, -paint.fontMetrics.ascent, paint)

        val frameBitmap = BitmapFactory.decodeResource(context.resources, R.drawable.ic_video_title1)
        // Keeps the aspect ratio: a 540×200 frame gets ratio 2 and height 400, so it spans y 328
        // to 728.
        val frameRatio = 1080f / frameBitmap.width
        val frameHeight = frameBitmap.height * frameRatio
        canvas.drawBitmap(frameBitmap, null,
                RectF(0f, (728 - frameHeight), 1080f, 728f), null)
        return bitmap
    }
}
