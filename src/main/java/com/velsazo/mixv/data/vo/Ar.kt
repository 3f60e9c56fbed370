/*
 * Pairs an id with a flag for using the default filter, and can travel through an Android Parcel.
 * noneAr is the default-constructed instance.
 */
package com.velsazo.mixv.data.vo

import android.os.Parcel
import android.os.Parcelable

data class Ar(
        val id: String = "",
        val useDefaultFilter: Boolean = false
) : Parcelable {
    /**
     * Reads the string and then a byte, the same order writeToParcel uses. A non-zero byte becomes
     * true, so the written 1 maps back to true and 0 to false.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readByte() != 0.toByte()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeByte(if (useDefaultFilter) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Ar> {
        override fun createFromParcel(parcel: Parcel): Ar {
            return Ar(parcel)
        }

        override fun newArray(size: Int): Array<Ar?> {
            return arrayOfNulls(size)
        }
    }
}

/**
 * Holds the default id and has useDefaultFilter set to false.
 */
val noneAr = Ar()
