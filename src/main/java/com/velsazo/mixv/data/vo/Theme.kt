/*
 * Wraps a theme id string in a Parcelable value, so it can be written to a Parcel and rebuilt from
 * one.
 */
package com.velsazo.mixv.data.vo

import android.os.Parcel
import android.os.Parcelable

data class Theme(val id: String = "") : Parcelable {
    /**
     * Reads back the one string writeToParcel wrote; id is non-null, so the !! holds for parcels
     * this class produced.
     */
    constructor(parcel: Parcel) : this(parcel.readString()!!)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Theme> {
        override fun createFromParcel(parcel: Parcel): Theme = Theme(parcel)
        override fun newArray(size: Int): Array<Theme?> = arrayOfNulls(size)
    }

}

/**
 * Shared default with an empty id.
 */
val noneTheme = Theme()
