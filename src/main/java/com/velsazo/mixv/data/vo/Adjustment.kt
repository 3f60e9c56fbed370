/*
 * Holds eight image adjustment values, each annotated for the range -1 to 1 and defaulting to 0,
 * as an immutable value that can travel through an Android Parcel. Editing goes through Builder:
 * builder() copies the current values into mutable fields, and build() turns them into a new
 * Adjustment. The parcel constructor and writeToParcel must handle the fields in the same order,
 * because the floats are stored by position with no field names.
 */
package com.velsazo.mixv.data.vo

import android.os.Parcel
import android.os.Parcelable
import android.support.annotation.FloatRange

data class Adjustment(
        @FloatRange(from = -1.0, to = 1.0) val brightness: Float = 0f,
        @FloatRange(from = -1.0, to = 1.0) val contrast: Float = 0f,
        @FloatRange(from = -1.0, to = 1.0) val saturation: Float = 0f,
        @FloatRange(from = -1.0, to = 1.0) val temperature: Float = 0f,
        @FloatRange(from = -1.0, to = 1.0) val vignette: Float = 0f,
        @FloatRange(from = -1.0, to = 1.0) val sharpen: Float = 0f,
        @FloatRange(from = -1.0, to = 1.0) val shadow: Float = 0f,
        @FloatRange(from = -1.0, to = 1.0) val highLight: Float = 0f

) : Parcelable {
    /**
     * The returned Builder holds copies of the values, so changing it leaves this instance
     * unchanged until build() creates a new one.
     */
    fun builder(): Builder {
        return Builder(this)
    }

    /**
     * Reads the eight floats in the order writeToParcel writes them. If either side were
     * reordered, values would land in the wrong fields, for example brightness would be read into
     * contrast.
     */
    constructor(parcel: Parcel) : this(
            parcel.readFloat(),
            parcel.readFloat(),
            parcel.readFloat(),
            parcel.readFloat(),
            parcel.readFloat(),
            parcel.readFloat(),
            parcel.readFloat(),
            parcel.readFloat())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloat(brightness)
        parcel.writeFloat(contrast)
        parcel.writeFloat(saturation)
        parcel.writeFloat(temperature)
        parcel.writeFloat(vignette)
        parcel.writeFloat(sharpen)
        parcel.writeFloat(shadow)
        parcel.writeFloat(highLight)
    }


    /**
     * The parcel holds only floats and no file descriptors, so there are no special contents to
     * report.
     */
    override fun describeContents(): Int {
        return 0
    }


    /**
     * The fields are vars with the same defaults as Adjustment. The FloatRange annotations are
     * lint hints only, and nothing here clamps a value before build() passes it on.
     */
    class Builder(@FloatRange(from = -1.0, to = 1.0) var brightness: Float = 0f,
                  @FloatRange(from = -1.0, to = 1.0) var contrast: Float = 0f,
                  @FloatRange(from = -1.0, to = 1.0) var saturation: Float = 0f,
                  @FloatRange(from = -1.0, to = 1.0) var temperature: Float = 0f,
                  @FloatRange(from = -1.0, to = 1.0) var vignette: Float = 0f,
                  @FloatRange(from = -1.0, to = 1.0) var sharpen: Float = 0f,
                  @FloatRange(from = -1.0, to = 1.0) var shadow: Float = 0f,
                  @FloatRange(from = -1.0, to = 1.0) var highLight: Float = 0f) {

        constructor(adjustment: Adjustment) : this(
                adjustment.brightness,
                adjustment.contrast,
                adjustment.saturation,
                adjustment.temperature,
                adjustment.vignette,
                adjustment.sharpen,
                adjustment.shadow,
                adjustment.highLight
        )


        fun build(): Adjustment {
            return Adjustment(
                    brightness,
                    contrast,
                    saturation,
                    temperature,
                    vignette,
                    sharpen,
                    shadow,
                    highLight
            )
        }
    }

    /**
     * Android looks up this CREATOR to rebuild instances, and each call goes through the parcel
     * constructor.
     */
    companion object CREATOR : Parcelable.Creator<Adjustment> {
        override fun createFromParcel(parcel: Parcel): Adjustment {
            return Adjustment(parcel)
        }

        override fun newArray(size: Int): Array<Adjustment?> {
            return arrayOfNulls(size)
        }
    }

}

/**
 * With ERROR level, any use of this value fails to compile. Callers are pointed to noneAdjustment,
 * which is built from the same all-default constructor.
 */
@Deprecated(message = "ADJUSTMENT_NONE 已经废弃!", replaceWith = ReplaceWith("noneAdjustment", "com.velsazo.mixv.data.vo.noneAdjustment"), level = DeprecationLevel.ERROR)
val ADJUSTMENT_NONE = Adjustment()

/**
 * Has every value at 0, which is the default Adjustment.
 */
val noneAdjustment = Adjustment()
