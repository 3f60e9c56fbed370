/*
 * Describes a filter setting as a filter id, its alpha and one of the three type constants, and
 * makes it Parcelable so it can be passed between Android components.
 */
package com.velsazo.mixv.data.vo

import android.arch.persistence.room.ColumnInfo
import android.os.Parcel
import android.os.Parcelable

const val FILTER_TYPE_NORMAL = 1
const val FILTER_TYPE_EFFECTS = 2
const val FILTER_TYPE_THEME = 3

/**
 * filter的实体类。
 * filter的type:
 * 1.普通（FILTER_TYPE_NORMAL）
 * 2.特效（FILTER_TYPE_EFFECTS）
 * 3.主题（FILTER_TYPE_THEME）
 */
data class Filter(
        val filter: Int = 0,
        @ColumnInfo(name = "filter_alpha") val filterAlpha: Float = 1f,
        val type: Int = FILTER_TYPE_NORMAL
) : Parcelable {
    /**
     * Reads the fields in the same order that writeToParcel writes them: Int, Float, Int. If one
     * side is reordered and not the other, the values come back scrambled.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readFloat(),
            parcel.readInt())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(filter)
        parcel.writeFloat(filterAlpha)
        parcel.writeInt(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Filter> {
        override fun createFromParcel(parcel: Parcel): Filter {
            return Filter(parcel)
        }

        override fun newArray(size: Int): Array<Filter?> {
            return arrayOfNulls(size)
        }
    }
}

/**
 * This is the shared default filter: id 0, alpha 1f and FILTER_TYPE_NORMAL. Because Filter is a
 * data class, any Filter() built with defaults is equal to it.
 */
val noneFilter = Filter()

/**
 * Level ERROR turns any remaining use into a compile error, and ReplaceWith lets the IDE swap in
 * noneFilter.
 */
@Deprecated("FILTER_NOME 已经废弃!", ReplaceWith("noneFilter", "com.velsazo.mixv.data.vo.noneFilter"), level = DeprecationLevel.ERROR)
val FILTER_NOME = Filter()
