/*
 * Composes a 1080×886 title card on a transparent bitmap: a white border, the ic_video_title2
 * image centered at the top, the first string large in the middle, the second between two rules at
 * y 668.96, and the third between two ic_video_title3 icons. One Paint is reused throughout, so
 * each section resets its style, size or stroke width first, and a missing string leaves its slot
 * empty.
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

/**
 * Create an instance of VideoTitle3.
 * VideoTitle3 is a drawable video title waiting to draw
 */
class VideoTitle3 : DrawableVideoTitle {

    override fun drawVideoTitle(context: Context, texts: List<String>): Bitmap {
        val bitmap = Bitmap.createBitmap(CANVAS_WIDTH.toInt(), 886.5672f.toInt(), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = Color.WHITE
        paint.textAlign = Paint.Align.CENTER

        // Image 1
        paint.strokeWidth = 16.119404f
        paint.style = Paint.Style.STROKE
        canvas.drawRect(RectF(0f, 0f, CANVAS_WIDTH, 886.5672f), paint)

        // Image 2
        paint.style = Paint.Style.FILL
        var frameBitmap = BitmapFactory.decodeResource(context.resources, R.drawable.ic_video_title2)
        // Scales the image to 443.28 wide: a 100×50 source gives a ratio of about 0.226 and a
        // height of about 221.6.
        val imgRatio = frameBitmap.width / 443.2836f
        val frameHeight = frameBitmap.height / imgRatio
        // The top sits at half the stroke width, and the bottom adds a full stroke beyond the
        // scaled height, so the image is stretched 16.1 px taller.
        canvas.drawBitmap(frameBitmap, null, RectF(CANVAS_WIDTH / 2 - 443.2836f / 2,
                16.119404f / 2,
                443.2836f / 2 + CANVAS_WIDTH / 2,
                16.119404f / 2 + 16.119404f + frameHeight), null)

        // Text
        val text = if (texts.isEmpty()) "" else texts[0]
        paint.textSize = 169.25374f
        val titleWidth = paint.measureText(text)
        if (titleWidth > CANVAS_WIDTH) {
            paint.textSize = CANVAS_WIDTH / titleWidth * 169.25374f
        }

        var fm = paint.fontMetrics
        // The baseline is y 334.5 (half of 668.96) plus half the ascent-to-descent height.
        canvas.drawText(text, CANVAS_WIDTH / 2,
                668.95526f / 2f - (fm.ascent - fm.descent) / 2, paint)

        paint.textSize = 68.50747f
        fm = paint.fontMetrics
        // Centers the 68.5 px line's top-to-bottom box on y 668.96, the row where the two rules
        // are drawn.
        var textTopHalfHeightHeight = 668.95526f - (fm.top + fm.bottom) / 2f
        if (texts.isNotEmpty() && texts.size > 1) {
            canvas.drawText(texts[1], CANVAS_WIDTH / 2, textTopHalfHeightHeight, paint)
        }

        // Image 3
        paint.strokeWidth = 16.119404f / 2
        // (894.63 − 80.60 − 32.24) / 2 ≈ 390.9, so the rules span x 8.1–390.9 and 681.0–1071.9,
        // leaving about 290 px between them.
        val lineEnd = (894.62683f - 2 * 40.298508f - 16.119404f * 2) / 2
        canvas.drawLine(
                16.119404f / 2, 668.95526f,
                lineEnd,
                668.95526f, paint)
        canvas.drawLine(CANVAS_WIDTH - lineEnd - 16.119404f / 2,
                668.95526f, CANVAS_WIDTH - 16.119404f / 2,
                668.95526f, paint)

        frameBitmap = BitmapFactory.decodeResource(context.resources, R.drawable.ic_video_title3)

        canvas.drawBitmap(frameBitmap, null, RectF(314.32837f, 781.7911f,
                354.6269f, 822.0896f), paint)

        canvas.drawBitmap(frameBitmap, null, RectF(725.3731f, 781.7911f,
                765.67163f, 822.0896f), paint)

        paint.textSize = 88.65672f
        fm = paint.fontMetrics
        // Centers the third line on y 801.94, the icons' vertical midpoint.
        textTopHalfHeightHeight = 822.0896f - 40.298508f / 2 - (fm.top + fm.bottom) / 2f
        if (texts.isNotEmpty() && texts.size > 2) {
            canvas.drawText(texts[2], CANVAS_WIDTH / 2, textTopHalfHeightHeight, paint)
        }

        return bitmap
    }
}
