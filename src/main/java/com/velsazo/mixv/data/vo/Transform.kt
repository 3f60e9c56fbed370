/*
 * Holds one clip's crop edges, rotation, scale and flip flags as an immutable value that Room maps
 * to columns and that can travel in a Parcel. To change a value, call builder() to copy it into a
 * mutable Builder, edit that, and call build() to get a new Transform. writeToParcel and the
 * Parcel constructor must list the fields in the same order.
 */
package com.velsazo.mixv.data.vo

import android.arch.persistence.room.ColumnInfo
import android.os.Parcel
import android.os.Parcelable
import android.support.annotation.IntRange
import kotlin.DeprecationLevel
import kotlin.ReplaceWith

/**
 * 类说明：变化
 */
data class Transform(
        @ColumnInfo(name = "crop_left")
        val cropLeft: Int = -1,
        @ColumnInfo(name = "crop_top")
        val cropTop: Int = -1,
        @ColumnInfo(name = "crop_right")
        val cropRight: Int = -1,
        @ColumnInfo(name = "crop_bottom")
        val cropBottom: Int = -1,
        /**
         * 针对单个Clip旋转+裁剪变换
         */
        @ColumnInfo(name = "rotate")
        @IntRange(from = 0, to = 360)
        val rotate: Int = 0,
        val useARCore: Boolean = false,
        @ColumnInfo(name = "scale")
        /**
         * 缩放
         */
        val scale: Float = 1f,
        @ColumnInfo(name = "flip_horizontal")
        val horizontal: Boolean = false,
        @ColumnInfo(name = "flip_vertical")
        val vertical: Boolean = false
) : Parcelable {


    /**
     * Mutable copy of the nine Transform fields; its defaults match Transform's, so
     * Builder().build() equals noneTransform.
     */
    class Builder(
            var cropLeft: Int = -1,
            val cropTop: Int = -1,
            var cropRight: Int = -1,
            var cropBottom: Int = -1,
            /**
             * 针对单个Clip旋转+裁剪变换
             */
            @IntRange(from = 0, to = 360)
            var rotate: Int = 0,
            var userARCore: Boolean = false,
            /**
             * 缩放
             */
            var scale: Float = 1f,
            var horizontal: Boolean = false,
            var vertical: Boolean = false
    ) {
        constructor(transform: Transform) : this(
                transform.cropLeft, transform.cropTop, transform.cropRight, transform.cropBottom,
                transform.rotate, transform.useARCore, transform.scale, transform.horizontal,
                transform.vertical)

        fun build(): Transform {
            return Transform(
                    cropLeft, cropTop, cropRight, cropBottom, rotate,
                    userARCore, scale, horizontal, vertical)
        }

    }

    fun builder(): Builder {
        return Builder(this)
    }

    /**
     * Reads in writeToParcel's order: four crop ints, rotate, useARCore byte, scale float, then
     * the two flip bytes; any non-zero byte reads as true.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readByte() != 0.toByte(),
            parcel.readFloat(),
            parcel.readByte() != 0.toByte(),
            parcel.readByte() != 0.toByte()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(cropLeft)
        parcel.writeInt(cropTop)
        parcel.writeInt(cropRight)
        parcel.writeInt(cropBottom)
        parcel.writeInt(rotate)
        // Each Boolean is written as one byte, 1 or 0, which the Parcel constructor decodes by
        // comparing it with zero.
        parcel.writeByte(if (useARCore) 1 else 0)
        parcel.writeFloat(scale)
        parcel.writeByte(if (horizontal) 1 else 0)
        parcel.writeByte(if (vertical) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion object CREATOR exposes it as the static CREATOR field that Parcelable
     * unmarshalling looks up.
     */
    companion object CREATOR : Parcelable.Creator<Transform> {
        override fun createFromParcel(parcel: Parcel): Transform {
            return Transform(parcel)
        }

        override fun newArray(size: Int): Array<Transform?> {
            return arrayOfNulls(size)
        }
    }

}

/**
 * Default value: crop edges -1, rotate 0, scale 1, no flips; data-class equality lets callers
 * compare against it.
 */
val noneTransform = Transform()

/**
 * Any use fails compilation, and the IDE offers to replace it with noneTransform, which compares
 * equal.
 */
@Deprecated(message = "TRANSFORM_NONE 已经废弃!", replaceWith = ReplaceWith("noneTransform", "com.velsazo.mixv.data.vo.noneTransform"),
        level = DeprecationLevel.ERROR)
val TRANSFORM_NONE = Transform()
