/*
 * Describes one music track mixed with a video: source id and uri, title, artist, duration, start
 * and end positions, music and video volumes and a type code. Values are immutable, so edits go
 * through Builder, which copies every field and rebuilds. It moves between Android components as a
 * Parcelable.
 */
package com.velsazo.mixv.data.vo

import android.arch.persistence.room.Ignore
import android.os.Parcel
import android.os.Parcelable
import android.support.annotation.FloatRange

/**
 * FloatRange is only a lint hint, and neither this class nor Builder rejects a volume outside 0 to
 * 1.
 */
data class Audio(
  val musicId: Long = 0,
  val musicUri: String = "",

  val musicTitle: String = "",
  val musicArtist: String = "",
  val musicDuration: Long = 0,

  val musicStart: Long = 0,
  val musicEnd: Long = -1,
  @FloatRange(from = 0.0, to = 1.0) val musicVolume: Float = 0.5f,
  @FloatRange(from = 0.0, to = 1.0) val videoVolume: Float = 0.5f,
  val musicType: Int = -1
) : Parcelable {


  @Ignore
  constructor(parcel: Parcel) : this(
    parcel.readLong(),
    parcel.readString(),
    parcel.readString(),
    parcel.readString(),
    parcel.readLong(),
    parcel.readLong(),
    parcel.readLong(),
    parcel.readFloat(),
    parcel.readFloat(),
    parcel.readInt()
  )

  /**
   * Returns a Builder seeded with this instance, so audio.builder().apply { musicVolume = 0.8f
   * }.build() yields an edited copy and leaves audio unchanged.
   */
  fun builder() = Builder(this)

  class Builder(
    var musicId: Long = 0,
    var musicUri: String = "",

    var musicTitle: String = "",
    var musicArtist: String = "",
    var musicDuration: Long = 0,

    var musicStart: Long = 0,
    var musicEnd: Long = -1,
    @FloatRange(from = 0.0, to = 1.0) var musicVolume: Float = 0.5f,
    @FloatRange(from = 0.0, to = 1.0) var videoVolume: Float = 0.5f,
    var musicType: Int = -1) {

    constructor(audio: Audio) : this(
      audio.musicId,
      audio.musicUri,
      audio.musicTitle,
      audio.musicArtist,
      audio.musicDuration,
      audio.musicStart,
      audio.musicEnd,
      audio.musicVolume,
      audio.videoVolume,
      audio.musicType
    )

    fun build() = Audio(
      musicId,
      musicUri,

      musicTitle,
      musicArtist,
      musicDuration,

      musicStart,
      musicEnd,
      musicVolume,
      videoVolume,
      musicType)

  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeLong(musicId)
    parcel.writeString(musicUri)
    parcel.writeString(musicTitle)
    parcel.writeString(musicArtist)
    parcel.writeLong(musicDuration)
    parcel.writeLong(musicStart)
    parcel.writeLong(musicEnd)
    parcel.writeFloat(musicVolume)
    parcel.writeFloat(videoVolume)
    parcel.writeInt(musicType)
  }

  override fun describeContents(): Int {
    return 0
  }

  /**
   * Named CREATOR so the Android framework finds it as the static creator when unparcelling.
   */
  companion object CREATOR : Parcelable.Creator<Audio> {
    override fun createFromParcel(parcel: Parcel): Audio {
      return Audio(parcel)
    }

    override fun newArray(size: Int): Array<Audio?> {
      return arrayOfNulls(size)
    }
  }
}
