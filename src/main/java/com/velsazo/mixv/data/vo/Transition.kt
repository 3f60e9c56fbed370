/*
 * Pairs an Int transition kind with a Long duration and parcels them as that int followed by that
 * long. Also holds shared defaults: noneTransition, with both fields zero, and an empty list.
 */
package com.velsazo.mixv.data.vo

import android.os.Parcel
import android.os.Parcelable
import kotlin.DeprecationLevel
import kotlin.ReplaceWith

data class Transition(
        val transition: Int = 0,
        val duration: Long = 0L
) : Parcelable {
    /**
     * Must read the int before the long, as writeToParcel writes them, or the values come back
     * misread.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readLong()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(transition)
        parcel.writeLong(duration)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Transition> {
        override fun createFromParcel(parcel: Parcel): Transition {
            return Transition(parcel)
        }

        override fun newArray(size: Int): Array<Transition?> {
            return arrayOfNulls(size)
        }
    }

}

val noneTransition = Transition()

val emptyTransitions = emptyList<Transition>()

@Deprecated(message = "TRANSITION_NONE 已经废弃!", replaceWith = ReplaceWith("noneTransition", "com.velsazo.mixv.data.vo.noneTransition"),
        level = DeprecationLevel.ERROR)
val TRANSITION_NONE = Transition()
