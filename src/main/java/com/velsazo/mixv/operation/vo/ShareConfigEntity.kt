/*
 * Room entity for the share_config table that stores each effect's share texts, and Parcelable so
 * rows can be written to and read from an Android Parcel.
 */
package com.velsazo.mixv.operation.vo

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity
import android.arch.persistence.room.Ignore
import android.arch.persistence.room.PrimaryKey
import android.os.Parcel
import android.os.Parcelable

/**
 * id defaults to 0, which Room's autoGenerate treats as unset on insert, so rows built without an
 * id get a generated key.
 */
@Entity(tableName = "share_config")
data class ShareConfigEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    var id: Int = 0,

    @ColumnInfo(name = "effect_id")
    var effectId: String = "",

    @ColumnInfo(name = "text_meipai")
    var meipai: String = "",

    @ColumnInfo(name = "text_weibo")
    var weibo: String = ""
) : Parcelable {

    @Ignore
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * Write order must match the Parcel constructor's read order of one int and then three
     * strings; changing one side without the other puts values into the wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(effectId)
        parcel.writeString(meipai)
        parcel.writeString(weibo)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ShareConfigEntity> {
        override fun createFromParcel(parcel: Parcel): ShareConfigEntity {
            return ShareConfigEntity(parcel)
        }

        override fun newArray(size: Int): Array<ShareConfigEntity?> {
            return arrayOfNulls(size)
        }
    }
}
