/*
 * Holds a timeline's adjustment, audio, metadata, sticker, item list and theme as one immutable
 * Parcelable value. Parcel reads are positional, so writeToParcel and createFromParcel must keep
 * the same field order. MetaData is nested inside with its own constructor-based read. The
 * top-level vals give default instances with every field at its default.
 */
package com.velsazo.mixv.data.vo

import android.os.Parcel
import android.os.Parcelable

data class Timeline(
    val adjustment: Adjustment = Adjustment(),
    val audio: Audio = Audio(),
    val metadata: MetaData = MetaData(),
    val sticker: Sticker = noneSticker,
    val items: List<Parcelable> = emptyList(),
    val theme: Theme = Theme()
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(adjustment, flags)
        parcel.writeParcelable(audio, flags)
        parcel.writeParcelable(metadata, flags)
        parcel.writeParcelable(sticker, flags)
        // writeList records each element's type alongside it, so the mixed list can be rebuilt
        // element by element.
        parcel.writeList(items)
        parcel.writeParcelable(theme, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Timeline> {
        override fun createFromParcel(parcel: Parcel): Timeline {
            // Reads mirror writeToParcel's order exactly; each !! relies on a non-null value
            // having been written there.
            val adjustment = parcel.readParcelable<Adjustment>(Adjustment::class.java.classLoader)!!
            val audio = parcel.readParcelable<Audio>(Audio::class.java.classLoader)!!
            val metadata = parcel.readParcelable<MetaData>(MetaData::class.java.classLoader)!!
            val sticker = parcel.readParcelable<Sticker>(Sticker::class.java.classLoader)!!
            // Elements are resolved through Clip's class loader; the list is copied to a read-only
            // list and cast to List<Parcelable>.
            val items = parcel.readArrayList(Clip::class.java.classLoader)!!.toList() as List<Parcelable>
            val theme = parcel.readParcelable<Theme>(Theme::class.java.classLoader)!!
            return Timeline(adjustment, audio, metadata, sticker, items, theme)
        }

        override fun newArray(size: Int): Array<Timeline?> = arrayOfNulls(size)
    }

    data class MetaData(
        val frame: VideoFrame = VideoFrame.PORTRAIT,
        val sectionCount: Int = 0,
        val limitDuration: Long = 0,
        val aspectRatio: Float = 0f
    ) : Parcelable {
        /**
         * Reads frame, sectionCount, limitDuration, aspectRatio in the same order writeToParcel
         * writes them.
         */
        constructor(parcel: Parcel) : this(
            parcel.readParcelable(VideoFrame::class.java.classLoader)!!,
            parcel.readInt(),
            parcel.readLong(),
            parcel.readFloat()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(frame, flags)
            parcel.writeInt(sectionCount)
            parcel.writeLong(limitDuration)
            parcel.writeFloat(aspectRatio)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<MetaData> {
            override fun createFromParcel(parcel: Parcel): MetaData = MetaData(parcel)

            override fun newArray(size: Int): Array<MetaData?> = arrayOfNulls(size)
        }
    }

}

/**
 * Default timeline built from each field's default, including noneSticker and an empty item list.
 */
val noneTimeline = Timeline()

val noneMetaData = Timeline.MetaData()
