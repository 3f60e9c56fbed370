/*
 * Models a media clip as an immutable value: its data string, duration, start/end window, frame
 * rate, reverse and mute flags, effect objects, size and source code. To edit a clip, call
 * builder() to copy it into a Builder, reassign fields, then call build() to get a new Clip.
 * writeToParcel and the Parcel constructor must keep the same field order. A new property has to
 * be added to the constructor, Builder, parcel code, equals and hashCode together.
 */
package com.velsazo.mixv.data.vo

import android.os.Parcel
import android.os.Parcelable

data class Clip constructor(
    val data: String = "",
    val duration: Long = 0,
    val start: Long = 0,
    val end: Long = -1,
    val fps: Int = 30,
    val reverse: Boolean = false,
    val reverseData: String = "",
    val mute: Boolean = false,
    val transform: Transform = noneTransform,
    val filter: Filter = noneFilter,
    val subtitle: Subtitle = noneSubtitle,
    val zoom: Zoom = noneZoom,
    val width: Int = 0,
    val height: Int = 0,
    @ClipSource
    val source: Int = CLIP_SOURCE_IMPORT,
    val ar: Ar = noneAr,
) : Parcelable {

    /**
     * Only the var fields can be reassigned; reverseData, width, height, source and ar are val, so
     * build() passes them through exactly as the Builder received them.
     */
    class Builder(
        var data: String = "",
        var duration: Long,
        var start: Long = 0,
        var end: Long = -1,
        var fps: Int = 30,
        var reverse: Boolean = false,
        val reverseData: String = "",
        var mute: Boolean = false,
        var transform: Transform = noneTransform,
        var filter: Filter = noneFilter,
        var subtitle: Subtitle = noneSubtitle,
        var zoom: Zoom = noneZoom,
        val width: Int = 0,
        val height: Int = 0,
        @ClipSource
        val source: Int = CLIP_SOURCE_IMPORT,
        val ar: Ar = noneAr,
    ) {
        /**
         * Copies noneClip, so every property takes Clip's default, including duration 0, which the
         * primary Builder constructor leaves without a default.
         */
        constructor() : this(noneClip)

        constructor(clip: Clip) : this(
            clip.data,
            clip.duration,
            clip.start,
            clip.end,
            clip.fps,
            clip.reverse,
            clip.reverseData,
            clip.mute,
            clip.transform,
            clip.filter,
            clip.subtitle,
            clip.zoom,
            clip.width,
            clip.height,
            clip.source,
            clip.ar,
        )

        fun build() = Clip(
            data,
            duration,
            start,
            end,
            fps,
            reverse,
            reverseData,
            mute,
            transform,
            filter,
            subtitle,
            zoom,
            width,
            height,
            source,
            ar,
        )
    }

    /**
     * For example, clip.builder().apply { mute = true }.build() yields a copy differing only in
     * mute.
     */
    fun builder() = Builder(this)

    /**
     * Reads values in exactly the order writeToParcel writes them, since any mismatch shifts every
     * later read; !! turns a null string or nested object into a NullPointerException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readInt(),
        parcel.readByte() != 0.toByte(),
        parcel.readString()!!,
        parcel.readByte() != 0.toByte(),
        parcel.readParcelable<Transform>(Transform::class.java.classLoader)!!,
        parcel.readParcelable<Filter>(Filter::class.java.classLoader)!!,
        parcel.readParcelable<Subtitle>(Subtitle::class.java.classLoader)!!,
        parcel.readParcelable<Zoom>(Zoom::class.java.classLoader)!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readParcelable<Ar>(Ar::class.java.classLoader)!!,
    )

    // Only instances of exactly the same class compare equal
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Also rejects null, because null?.javaClass is null and never matches.
        if (javaClass != other?.javaClass) return false

        other as Clip

        if (data != other.data) return false
        if (duration != other.duration) return false
        if (start != other.start) return false
        if (end != other.end) return false
        if (fps != other.fps) return false
        if (reverse != other.reverse) return false
        if (reverseData != other.reverseData) return false
        if (mute != other.mute) return false
        if (transform != other.transform) return false
        if (filter != other.filter) return false
        if (subtitle != other.subtitle) return false
        if (zoom != other.zoom) return false
        if (width != other.width) return false
        if (height != other.height) return false
        if (source != other.source) return false
        if (ar != other.ar) return false

        return true
    }

    /**
     * Combines the same 16 properties equals compares, multiplying by 31 at each step, so equal
     * clips hash equally; Int fields are added as they are.
     */
    override fun hashCode(): Int {
        var result = data.hashCode()
        result = 31 * result + duration.hashCode()
        result = 31 * result + start.hashCode()
        result = 31 * result + end.hashCode()
        result = 31 * result + fps
        result = 31 * result + reverse.hashCode()
        result = 31 * result + reverseData.hashCode()
        result = 31 * result + mute.hashCode()
        result = 31 * result + transform.hashCode()
        result = 31 * result + filter.hashCode()
        result = 31 * result + subtitle.hashCode()
        result = 31 * result + zoom.hashCode()
        result = 31 * result + width
        result = 31 * result + height
        result = 31 * result + source
        result = 31 * result + ar.hashCode()
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(data)
        parcel.writeLong(duration)
        parcel.writeLong(start)
        parcel.writeLong(end)
        parcel.writeInt(fps)
        // Booleans travel as bytes 1 or 0; the reader treats any nonzero byte as true.
        parcel.writeByte(if (reverse) 1 else 0)
        parcel.writeString(reverseData)
        parcel.writeByte(if (mute) 1 else 0)
        parcel.writeParcelable(transform, flags)
        parcel.writeParcelable(filter, flags)
        parcel.writeParcelable(subtitle, flags)
        parcel.writeParcelable(zoom, flags)
        parcel.writeInt(width)
        parcel.writeInt(height)
        parcel.writeInt(source)
        parcel.writeParcelable(ar, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the companion becomes the static CREATOR field that Parcel uses to rebuild
     * a Clip.
     */
    companion object CREATOR : Parcelable.Creator<Clip> {
        override fun createFromParcel(parcel: Parcel): Clip {
            return Clip(parcel)
        }

        override fun newArray(size: Int): Array<Clip?> {
            return arrayOfNulls(size)
        }
    }
}
