/*
 * Maps a numeric style id to a new title renderer: -1 gives Subtitle, and 1 to 3 give VideoTitle1
 * to VideoTitle3.
 */
package com.velsazo.mixv.subtitle.videotitle

class VideoTitleFactory {
    companion object {
        fun createVideoTitle(id: Int): DrawableVideoTitle? {
            return when (id) {
                -1 -> {
                    Subtitle()
                }
                1 -> {
                    VideoTitle1()
                }
                2 -> {
                    VideoTitle2()
                }
                3 -> {
                    VideoTitle3()
                }
                else -> {
                    // Any other id yields null, which callers must check.
                    null
                }
            }
        }
    }
}
