/*
 * Glide bitmap transformation that crops a decoded video frame to a Transform's rectangle and
 * rotates it by the Transform's angle. The parent CenterCrop then fits the result to the target
 * size. The cache identity is a string built from the Transform's string form, and it drives the
 * disk cache key, equals and hashCode, so instances whose Transform strings match share cached
 * results.
 */
package com.velsazo.mixv.base.glide

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Rect
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.velsazo.mixv.data.vo.Transform
import java.security.MessageDigest

class VideoFrameTransformation(private val transform: Transform) : CenterCrop() {

    private val id = "com.velsazo.mixv.base.glide.VideoFrameTransformation$transform"
    private val idBytes = id.toByteArray(Key.CHARSET)
    /**
     * Built once per instance from transform.rotate and reused for every bitmap this instance
     * transforms.
     */
    private val matrix: Matrix = Matrix().apply {
        setRotate(transform.rotate.toFloat())
    }

    constructor(rotate: Int) : this(Transform(rotate = rotate))

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val oldWidth = toTransform.width
        val oldHeight = toTransform.height
        // Non-positive crop values fall back to the full bitmap edge, e.g. cropRight 0 on a
        // 1920-wide frame gives right 1920. Right and bottom are absolute coordinates, not widths.
        val newRect = Rect(
                if (transform.cropLeft > 0) transform.cropLeft else 0,
                if (transform.cropTop > 0) transform.cropTop else 0,
                if (transform.cropRight > 0) transform.cropRight else oldWidth,
                if (transform.cropBottom > 0) transform.cropBottom else oldHeight)
        val transformed = Bitmap.createBitmap(
                toTransform,
                newRect.left,
                newRect.top,
                newRect.width(),
                newRect.height(), matrix, true)
        // The cropped and rotated bitmap is then center-cropped by CenterCrop to outWidth by
        // outHeight.
        return super.transform(pool, transformed, outWidth, outHeight)
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(idBytes)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is VideoFrameTransformation) {
            return false
        }
        return this.id == other.id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }
}
