/*
 * Tracks the selected item in a flat list of segments and transitions, keeping the flat position
 * and the video index in step.
 */
package com.velsazo.mixv.editor.viewmodels

import android.arch.lifecycle.ViewModel

import com.velsazo.mixv.editor.entities.TransitionEntity
import com.velsazo.mixv.editor.entities.VideoSegmentEntity

import javax.inject.Inject

class VideoSegmentsViewModel @Inject constructor(
) : ViewModel() {

    var mCurrentSelectedVideoSeg: VideoSegmentEntity? = null
    var mCurrentSelectedTransition: TransitionEntity? = null
    var mCurrentSelectedPosition = 0
    var mCurrentSelectedVideoPosition = 0


    fun setSelectedPos(pos: Int) {
        mCurrentSelectedPosition = pos
        // Integer division maps flat positions 2k and 2k+1 to video k; for example, 5 maps to 2.
        mCurrentSelectedVideoPosition = mCurrentSelectedPosition / 2
    }

    fun setSelectedVideoPos(pos: Int) {
        mCurrentSelectedVideoPosition = pos
        // Video k maps back to 2k+1, so video 2 gives 5. A flat position of 4 maps to video 2 but
        // does not map back to 4.
        mCurrentSelectedPosition = 2 * pos + 1
    }
}
