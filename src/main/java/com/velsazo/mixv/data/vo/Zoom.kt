/*
 * Stores a zoom effect as an Int type and a Long duration, mapped to the zoom_type and
 * zoom_duration columns and parcelled as the int then the long. noneZoom holds the all-zero
 * default.
 */
package com.velsazo.mixv.data.vo

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Ignore
import android.os.Parcel
import android.os.Parcelable
import kotlin.DeprecationLevel
import kotlin.ReplaceWith

data class Zoom(
        @ColumnInfo(name = "zoom_type")
        val type: Int = 0,
        @ColumnInfo(name = "zoom_duration")
        val duration: Long = 0L
) : Parcelable {


    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readLong()) {
    }

    @Ignore
    constructor() : this(0, 0L)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type)
        parcel.writeLong(duration)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Zoom> {
        override fun createFromParcel(parcel: Parcel): Zoom {
            return Zoom(parcel)
        }

        override fun newArray(size: Int): Array<Zoom?> {
            return arrayOfNulls(size)
        }
    }
}

val noneZoom = Zoom()


/**
 * Any use fails compilation, and the IDE can rewrite it to noneZoom.
 */
@Deprecated(message = "ZOOM_NONE 已经废弃!", replaceWith = ReplaceWith("noneZoom", "com.velsazo.mixv.data.vo.noneZoom"),
        level = DeprecationLevel.ERROR)
val ZOOM_NONE = Zoom()
