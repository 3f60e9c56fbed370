/*
 * A guide overlay that inflates its own layout, plays a looping clip from the app's raw resources
 * and forwards taps on its start button to a listener. start() shows the overlay and loads the
 * clip, pause() holds playback, and stop() hides the overlay and ends playback. rotation() turns
 * the content and the video by the same angle.
 */
package com.velsazo.mixv.effects.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.VideoView

import com.velsazo.mixv.effects.R

/**
 * 特效相机Guide页面
 */
class EffectGuideView @JvmOverloads constructor(
        context: Context,
        attributeSet: AttributeSet? = null,
        defStyleAttr: Int = 0)
    : FrameLayout(context, attributeSet, defStyleAttr), View.OnClickListener {

    companion object {
        /**
         * Raw resource name without an extension, resolved through the android.resource URI built
         * in start().
         */
        private const val FILE_NAME_MP4_EFFECT_GUIDE = "current_version_effects"
        private const val DEFAULT_TITLE_WIDTH = 137.5f
        private const val DEFAULT_TITLE_HEIGHT = 34.5f
        private const val DEFAULT_TITLE_MARGIN_TOP = 21f
        private const val DEFAULT_TITLE_MARGIN_BOTTOM = 30.5f
        private const val DEFAULT_INTRO_MARGIN_LEFT = 11.5f
        private const val DEFAULT_VIDEO_VIEW_WIDTH = 150f
        private const val DEFAULT_VIDEO_VIEW_HEIGHT = 220f
        private const val NUM_ZERO = 0
        private const val ROUND_RECT_RADIUS = 5f
    }

    /**
     * Null until a listener is set, and clicks are ignored until then.
     */
    private var mListener: OnGuideStartClickListener? = null

    private val mMainLayout: RelativeLayout
    private val mVideoView: VideoView
    private val mTitleIv: ImageView
    private val mIntroTv: TextView
    private val mStartBtn: Button

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated with attachToRoot false so the parent's layout params apply, then added
        // explicitly below.
        mMainLayout = inflater.inflate(R.layout.layout_view_effect_guide, this, false) as RelativeLayout
        mTitleIv = mMainLayout.findViewById(R.id.iv_effects_guide_title)
        mVideoView = mMainLayout.findViewById(R.id.vv_effects_guide_video)
        mIntroTv = mMainLayout.findViewById(R.id.tv_effects_guide_intro)
        mStartBtn = mMainLayout.findViewById(R.id.btn_effects_guide_start)
        // Puts the video surface above the window so it is drawn over the rest of the view instead
        // of behind it.
        mVideoView.setZOrderOnTop(true)
        addView(mMainLayout)

        // Playback starts once the clip is prepared and loops until stop() is called.
        mVideoView.setOnPreparedListener {
            it.start()
            it.isLooping = true
        }

        mStartBtn.setOnClickListener(this)
    }

    fun start() {
        visibility = VISIBLE
        mVideoView.visibility = View.VISIBLE
        mVideoView.setVideoPath("android.resource://${context.packageName}/raw/$FILE_NAME_MP4_EFFECT_GUIDE")
        mVideoView.start()
    }

    fun pause() {
        mVideoView.pause()
    }

    fun stop() {
        visibility = GONE
        mVideoView.visibility = View.GONE
        mVideoView.stopPlayback()
    }

    fun rotation(rotation: Float) {
        mMainLayout.rotation = rotation
        mVideoView.rotation = rotation
    }

    fun setOnGuideStartClickListener(listener: OnGuideStartClickListener) {
        mListener = listener
    }

    override fun onClick(v: View?) {
        // Only the start button dispatches; clicks from any other view are ignored.
        if (v != null && v.id == R.id.btn_effects_guide_start) {
            mListener?.onStart()
        }
    }

    interface OnGuideStartClickListener {
        fun onStart()
    }
}
