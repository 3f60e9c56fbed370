/*
 * Lists the crop-frame shapes, each tied to a string resource. A shape is parcelled as its
 * ordinal, and toVideoFrame maps the ordinal back, falling back to PORTRAIT.
 */
package com.velsazo.mixv.data.vo

import android.os.Parcel
import android.os.Parcelable
import android.support.annotation.StringRes
import com.velsazo.mixv.data.R

/**
 * 视频裁剪框
 **/
enum class VideoFrame(
        @StringRes
        titleRes: Int
) : Parcelable {
    CINEMA(R.string.video_frame_cinema),
    CIRCLE_BLACK(R.string.video_frame_circle_black),
    CIRCLE_WHITE(R.string.video_frame_circle_white),
    HD(R.string.video_frame_hd),
    LANDSCAPE(R.string.video_frame_landscape),
    PORTRAIT(R.string.video_frame_portrait),
    SQUARE(R.string.video_frame_square);

    /**
     * Only the ordinal is written, so reordering or inserting entries changes which shape existing
     * parcelled data decodes to.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(this.ordinal)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VideoFrame> {
        override fun createFromParcel(parcel: Parcel): VideoFrame {
            return parcel.readInt().toVideoFrame()
        }

        override fun newArray(size: Int): Array<VideoFrame?> {
            return arrayOfNulls(size)
        }
    }

}

fun Int?.toVideoFrame(): VideoFrame {
    val values: Array<VideoFrame> = VideoFrame.values()
    // Elvis binds tighter than in, so null becomes -1 and fails the range test. With seven
    // entries, 3 gives HD, while 7 or -2 gives PORTRAIT.
    return if (this ?: -1 in 0 until values.size) {
        values[this!!]
    } else VideoFrame.PORTRAIT
}
