/*
 * Subtitle settings stored as Room columns and passed between components as a Parcelable. Fields
 * are written to a Parcel in declaration order and read back by the Parcel constructor in the same
 * order, so the two must change together. Position writes its ordinal and reads it back through
 * toPosition.
 */
package com.velsazo.mixv.data.vo

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Ignore
import android.os.Parcel
import android.os.Parcelable

data class Subtitle(
    @ColumnInfo(name = "subtitle_text")
    val text: String = "",
    @ColumnInfo(name = "subtitle_font_id")
    val fontId: Int = 0,
    @ColumnInfo(name = "subtitle_font")
    val font: String = "",
    @ColumnInfo(name = "subtitle_position")
    val position: Position = Position.CENTER_HORIZONTAL_BOTTOM,
    @ColumnInfo(name = "subtitle_file_path")
    val srcFile: String = ""
) : Parcelable {

    @Ignore
    constructor() : this("")

    enum class Position : Parcelable {
        CENTER_HORIZONTAL_BOTTOM, START_BOTTOM, CENTER;

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Stored by ordinal, so reordering constants changes what earlier parcels decode to;
            // an unknown int decodes to CENTER_HORIZONTAL_BOTTOM.
            parcel.writeInt(ordinal)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Position> {
            override fun createFromParcel(parcel: Parcel): Position {
                return parcel.readInt().toPosition()
            }

            override fun newArray(size: Int): Array<Position?> {
                return arrayOfNulls(size)
            }
        }
    }

    @Ignore
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readParcelable<Position>(Position::class.java.classLoader),
            parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        parcel.writeInt(fontId)
        parcel.writeString(font)
        // writeParcelable records the Position class name before its ordinal, which readParcelable
        // needs to find the CREATOR.
        parcel.writeParcelable(position, flags)
        parcel.writeString(srcFile)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Subtitle> {
        override fun createFromParcel(parcel: Parcel): Subtitle {
            return Subtitle(parcel)
        }

        override fun newArray(size: Int): Array<Subtitle?> {
            return arrayOfNulls(size)
        }
    }

}
