/*
 * Describes one sticker by its type, id, Timing placement and free-form extras, and makes it
 * Parcelable. writeToParcel and CREATOR.createFromParcel must mirror each other: two Ints, then
 * the Timing as a nested Parcelable, then the map.
 */
package com.velsazo.mixv.data.vo

import android.os.Parcel
import android.os.Parcelable

data class Sticker(
        val type: Int = -1, // 具体的表情类型

        val id: Int = 0, // 具体的表情的ID

        val timing: Timing = Timing.BEGIN,

        val extras: Map<String, Any> = emptyMap()
) : Parcelable {

    constructor(type: Int, id: Int) : this(type, id, Timing.BEGIN, emptyMap())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type)
        parcel.writeInt(id)
        // writeParcelable writes the Timing class name and then calls Timing.writeToParcel, which
        // stores only the ordinal.
        parcel.writeParcelable(timing, flags)
        // writeMap can only write value types that Parcel supports, so any other value type in
        // extras makes writing fail at runtime.
        parcel.writeMap(extras)
    }

    override fun describeContents(): Int {
        return 0
    }

    enum class Timing : Parcelable {
        BEGIN,
        END,
        CENTER,
        SPREAD;

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Only the ordinal is stored, so reordering or inserting constants changes what
            // already-written parcels decode to.
            parcel.writeInt(ordinal)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Timing> {
            override fun createFromParcel(parcel: Parcel): Timing {
                return parcel.readInt().toTiming()
            }

            override fun newArray(size: Int): Array<Timing?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<Sticker> {
        override fun createFromParcel(parcel: Parcel): Sticker {
            return Sticker(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readParcelable(Timing::class.java.classLoader),
                    HashMap<String, Any>().also { parcel.readMap(it, Sticker::class.java.classLoader) })
        }

        override fun newArray(size: Int): Array<Sticker?> {
            return arrayOfNulls(size)
        }
    }
}
