/*
 * Plays a bundled video full-screen and then opens the camera screen in this app, either when the
 * user taps close, when they tap the record button (which also passes an effect id), or, in
 * auto-close mode, when a countdown matching the video's length runs out. getInstance packs the
 * options into the arguments, onCreate reads them back, and onCreateView builds the views and
 * starts the video. The prepared callback sizes the video, sets looping and, in auto-close mode,
 * starts the countdown. The lifecycle methods pause, resume and stop playback and cancel the
 * countdown so it cannot navigate after the view is gone.
 */
package com.velsazo.mixv.operation.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.VideoView

import com.velsazo.mixv.base.BaseFragment
import com.velsazo.mixv.base.utils.CountDownTimer
import com.velsazo.mixv.operation.R

import timber.log.Timber

class NativePlayerFragment : BaseFragment() {
    private lateinit var operationType: String
    private lateinit var operationUrl: String
    private lateinit var operationEffectId: String
    private var mIsAutoClose = false
    private lateinit var mRootView: View
    private lateinit var mLlClose: LinearLayout
    private lateinit var mTvClose: TextView
    private lateinit var mBtnGotoRecord: Button
    private lateinit var mVideoViewContent: VideoView
    private lateinit var mFlVideoViewContainer: FrameLayout
    /**
     * Fallback countdown length in milliseconds, kept when the player reports a duration of zero
     * or less.
     */
    private var mCloseDuration: Long = 3000
    /**
     * Null until the video is prepared in auto-close mode, so every use goes through a safe call.
     */
    private var mCloseCountDownTimer: SplashCountDownTimer? = null
    /**
     * Set on the first onStart, so a later onStart can tell that the user is returning to this
     * screen.
     */
    private var isShowed: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments become an empty string or false, so the lateinit fields are always set
        // before the views use them.
        operationType = arguments?.getString(PARAMETER_OPERATION_TYPE)?:""
        operationUrl = arguments?.getString(PARAMETER_OPERATION_URL)?:""
        operationEffectId = arguments?.getString(PARAMETER_OPERATION_EFFECT_ID)?:""
        mIsAutoClose = arguments?.getBoolean(PARAMETER_OPERATION_IS_AUTO_CLOSE)?:false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mRootView = inflater.inflate(R.layout.fragment_home_campaign_content,
                container, false)
        initView()
        initVideoView()


        return mRootView

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancel before tearing down, so the timer cannot fire onFinish against a view that no
        // longer exists.
        mCloseCountDownTimer?.cancel()
        mVideoViewContent.setOnPreparedListener(null)
        mVideoViewContent.stopPlayback()
        // Takes out the VideoView that initVideoView added to the container.
        mFlVideoViewContainer.removeView(mVideoViewContent)
    }

    override fun onStop() {
        super.onStop()
        mVideoViewContent.stopPlayback()
        mCloseCountDownTimer?.cancel()
    }

    override fun onStart() {
        super.onStart()
        if (mIsAutoClose) {
            // onStop cancels the countdown, so when an auto-close screen comes back to the front
            // it goes straight on to the camera screen instead of waiting on a timer that will not
            // run.
            if (isShowed) {
                gotoRecord()
            } else {
                isShowed = true
            }
        }
    }

    private fun initView() {
        mLlClose = mRootView.findViewById(R.id.ll_close)
        mTvClose = mRootView.findViewById(R.id.tv_close)
        mBtnGotoRecord = mRootView.findViewById(R.id.btn_goto_record)
        mFlVideoViewContainer = mRootView.findViewById(R.id.fl_video_view_container)
        mLlClose.setOnClickListener { gotoRecord() }
        mBtnGotoRecord.setOnClickListener { gotoRecordWithEffect() }
    }

    private fun initVideoView() {
        Timber.d("init video view")
        // The VideoView is created in code and added at index 0, which puts it beneath the
        // container's other children.
        mVideoViewContent = VideoView(activity)
        val params = FrameLayout
                .LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        params.gravity = Gravity.CENTER
        mVideoViewContent.layoutParams = params

        mFlVideoViewContainer.addView(mVideoViewContent, 0)
        mVideoViewContent.setVideoPath("android.resource://${activity?.packageName}/raw/$MP4_IN_RAW_FILE_NAME")

        mVideoViewContent.setOnPreparedListener { mp ->
            if (mIsAutoClose) {
                if (mp.duration > 0) {
                    // For example, a 4500 ms clip gives a 4500 ms countdown, while a duration of 0
                    // keeps the 3000 ms default.
                    mCloseDuration = mp.duration.toLong()

                }
                mCloseCountDownTimer = SplashCountDownTimer(mCloseDuration, MILLISECOND)
                mCloseCountDownTimer?.start()
            }
            val videoWidth = mp.videoWidth.toFloat()
            val videoHeight = mp.videoHeight.toFloat()
            val viewWidth = mFlVideoViewContainer.width.toFloat()
            val viewHeight = mFlVideoViewContainer.height.toFloat()
            val lp = mVideoViewContent.layoutParams as FrameLayout.LayoutParams
            val videoProportion = videoWidth / videoHeight
            val screenProportion = viewWidth / viewHeight
            // Fit the video to the container, keeping its aspect ratio
            if (Math.abs(videoProportion - screenProportion) <= 0.001) {
                lp.height = viewHeight.toInt()
                lp.width = viewWidth.toInt()
            } else if (videoProportion - screenProportion > 0.001) {
                lp.height = viewHeight.toInt()
                lp.width = (videoProportion * viewHeight).toInt()
            } else if (videoProportion - screenProportion < -0.001) {
                lp.height = (videoHeight / videoWidth * viewWidth).toInt()
                lp.width = viewWidth.toInt()
            }
            lp.gravity = Gravity.CENTER
            mVideoViewContent.layoutParams = lp
            // Loops only when there is no auto-close, because in auto-close mode the screen moves
            // on after a single play.
            mp.isLooping = !mIsAutoClose
        }
        mVideoViewContent.start()
    }

    /**
     * Also called from onStart, so the countdown is cancelled here to stop it from sending a
     * second intent.
     */
    private fun gotoRecord() {
        mCloseCountDownTimer?.cancel()
        val intent = Intent()
        intent.data = Uri.parse("https://app.example/camera")
        intent.setPackage(context?.packageName)
        startActivity(intent)
        activity?.finish()
        activity?.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }

    private fun gotoRecordWithEffect() {
        mCloseCountDownTimer?.cancel()
        val intent = Intent()
        intent.data = Uri.parse("https://app.example/camera")
        intent.setPackage(context?.packageName)

        // Unlike gotoRecord, this passes the effect id along with a fixed source value.
        intent.putExtra("tag_attr_operation_effect_id", operationEffectId)
        intent.putExtra("tag_attr_operation_effect_source", "splash")

        startActivity(intent)
        activity?.finish()
        activity?.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }

    override fun onResume() {
        super.onResume()
        mVideoViewContent.start()
    }

    override fun onPause() {
        super.onPause()
        mVideoViewContent.pause()
    }

    /**
     * onTick is given the remaining milliseconds and updates the close label, and onFinish does
     * the same navigation as gotoRecord. Both do nothing once the fragment is detached.
     */
    inner class SplashCountDownTimer(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {
        override fun onTick(millisUntilFinished: Long) {
            if (!isDetached) {
                // Rounds up to whole seconds: 2400 ms remaining shows 3, and 1000 ms shows 1.
                val time = millisUntilFinished.toDouble().div(MILLISECOND).let { Math.ceil(it) }.toInt()
                mTvClose.text = resources.getString(R.string.operation_close_with_time,time.toString())
            }
        }

        override fun onFinish() {
            if (!isDetached) {
                val intent = Intent()
                intent.data = Uri.parse("https://app.example/camera")
                intent.setPackage(context?.packageName)
                startActivity(intent)
                activity?.finish()
                activity?.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
            }
        }
    }
    companion object {
        const val MP4_IN_RAW_FILE_NAME = "current_version_effects"
        const val MILLISECOND = 1000L
        const val TAG = "NativePlayerFragment.Fragment"
        private const val PARAMETER_OPERATION_TYPE = "tag_attr_operation_type"
        private const val PARAMETER_OPERATION_URL = "tag_attr_operation_url"
        private const val PARAMETER_OPERATION_EFFECT_ID = "tag_attr_operation_effect_id"
        private const val PARAMETER_OPERATION_IS_AUTO_CLOSE = "tag_attr_operation_is_auto_close"

        /**
         * Stores each argument under its own key, and onCreate reads them back under the same
         * keys.
         */
        fun getInstance(operationType: String, url:String, effectId:String, isAutoClose:Boolean): NativePlayerFragment {
            val fragment = NativePlayerFragment()
            val arg = Bundle()
            arg.putString(PARAMETER_OPERATION_TYPE, operationType)
            arg.putString(PARAMETER_OPERATION_URL, url)
            arg.putString(PARAMETER_OPERATION_EFFECT_ID, effectId)
            arg.putBoolean(PARAMETER_OPERATION_IS_AUTO_CLOSE, isAutoClose)
            fragment.arguments = arg
            return fragment
        }
    }

}
