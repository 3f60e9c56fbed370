/*
 * Shows the current background music so the user can pick a segment and set the music and video
 * volumes. Both view models come from the host activity in onAttach, which must run before
 * onCreateView reads them. Each accepted music entity fills the time labels, both seek bars and
 * the CutView. Dragging the CutView writes the start and duration into the held entity, which is
 * sent back through setMusic only when the drag ends. Volume changes made by the user update the
 * entity and go to the view model at once.
 */
package com.velsazo.mixv.editor.fragments

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.os.Bundle
import android.support.annotation.FloatRange
import android.support.v7.app.AppCompatActivity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.velsazo.mixv.base.BaseFragment
import com.velsazo.mixv.base.inject.Injectable
import com.velsazo.mixv.base.utils.TimeTransformUtil
import com.velsazo.mixv.base.widget.BubbleSeekBar
import com.velsazo.mixv.base.widget.CutView
import com.velsazo.mixv.editor.R
import com.velsazo.mixv.editor.entities.MusicEntity
import com.velsazo.mixv.editor.viewmodels.EditorViewModel
import com.velsazo.mixv.editor.viewmodels.MusicViewModel

import javax.inject.Inject

/** 背景音乐编辑Fragment */
class MusicEditFragment : BaseFragment() , CutView.OnCutRectChangeListener,
    BubbleSeekBar.OnProgressChangedListener , Injectable {

    private var mViewCreated = false

    /**
     * Video duration in use when the last entity was applied; if the editor's duration has changed
     * since, the observer applies an entity again even when its music fields are unchanged.
     */
    private var mCurrentTotalDuration = 0L

    /**
     * 当前编辑的音频实例
     */
    private var mMusic: MusicEntity? = null

    /**
     * ViewModel
     */
    @Inject
    lateinit var mViewModelFactory: ViewModelProvider.Factory

    private lateinit var mEditorViewModel: EditorViewModel

    private lateinit var mMusicViewModel: MusicViewModel

    /**
     * 音频裁切控件
     */
    private lateinit var mCutView: CutView

    /** 背景音乐音量调节SeekBar */
    private lateinit var mBgVolumeSb: BubbleSeekBar

    /** 视频音量调节SeekBar */
    private lateinit var mVideoVolumeSb: BubbleSeekBar

    private lateinit var mBgVolumeIv: ImageView
    private lateinit var mVideoVolumeIv: ImageView

    /** 起始时间 */
    private lateinit var mStartTimeTv: TextView
    /** 总时长 */
    private lateinit var mTotalTimeTv: TextView

    companion object {
        /**
        * Fragment的标记
        * */
        @JvmField
        val TAG: String = "MusicEditFragment"

        /**
        * 创建Fragment
        **/
        fun newInstance(): MusicEditFragment {
            return MusicEditFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The instance is kept across configuration changes, so the held entity and duration
        // survive while the views are rebuilt.
        retainInstance = true
    }

    /**
     * Both view models are scoped to the activity, so they share state with other users of the
     * same activity and factory; any other host throws.
     */
    override fun onAttach(context: Context?) {
        super.onAttach(context)
        if (context is AppCompatActivity) {
            mEditorViewModel = ViewModelProviders.of(context, mViewModelFactory).get(
                EditorViewModel::class.java)
            mMusicViewModel = ViewModelProviders.of(context, mViewModelFactory).get(
                MusicViewModel::class.java)
        } else {
            throw IllegalStateException("context is not activity")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_video_edit_music_edit, container, false)
        initView(view)
        mCurrentTotalDuration = mEditorViewModel.mCurrentTotalDuration
        // The held entity points at the emitted object itself, so edits in onChanging change that
        // object in place before setMusic is called.
        mMusicViewModel.getCurrentMusic().observe(viewLifecycleOwner,
            Observer<MusicEntity> { t ->
                // 跳过尚未加载完成的实体，以及与当前数据相同的实体
                if (t?.mTotalTime != 0L
                    && (mMusic?.mMusicPath != t?.mMusicPath
                            || t?.mStartTime != mMusic?.mStartTime
                            || t?.mDuration != mMusic?.mDuration
                            || mCurrentTotalDuration != mEditorViewModel.mCurrentTotalDuration)) {
                    mCurrentTotalDuration = mEditorViewModel.mCurrentTotalDuration
                    mMusic = t

                    mStartTimeTv.text = TimeTransformUtil.stringForTime(mMusic?.mStartTime ?: 0L)
                    mTotalTimeTv.text = TimeTransformUtil.stringForTime(mMusic?.mTotalTime ?: 0L)

                    // Passing false restores the icons without sending the volume back to the view
                    // model; a missing volume falls back to 0.5.
                    setProgress(mBgVolumeSb, mMusic?.mMusicVolume ?: 0.5f)
                    setBGMVolume(mMusic?.mMusicVolume ?: 0.5f, false)
                    setProgress(mVideoVolumeSb, mMusic?.mVideoVolume ?: 0.5f)
                    setVideoVolume(mMusic?.mVideoVolume ?: 0.5f, false)

                    // Values here are in seconds; for example a start of 3000 ms, a video of 10000
                    // ms, a track of 30000 ms and a duration of 15000 ms give start 3, max 10,
                    // total 30 and end 3 + 10 = 13.
                    val start = (mMusic?.mStartTime ?: 0L) / 1000f
                    val duration = mEditorViewModel.mCurrentTotalDuration
                    val total = (mMusic?.mTotalTime ?: 0L) / 1000f
                    val max = Math.min(total, duration / 1000f)
                    val end = start + (mMusic?.mDuration ?: 0L).coerceAtMost(duration) / 1000f

                    mCutView.setMaxAcceptValue(max)
                    mCutView.setMaxValue(total)
                    mCutView.setMinAcceptValue(1f)

                    // Posted so the handles are moved later on the UI thread, after the limits
                    // above are set.
                    mCutView.post{
                        mCutView.rightTo(end, true, true)
                        mCutView.leftTo(start, true, true)
                    }
                }
            })

        mViewCreated = true
        return view
    }

    /**
     * Both seek bars use a 0 to 100 scale and report to this fragment.
     */
    private fun initView(view : View) {
        mCutView = view.findViewById(R.id.cv_video_edit_music_edit) as CutView
        mCutView.setPresitent(1)
        mCutView.addOnCutRectChangeListener(this)

        mBgVolumeIv = view.findViewById(R.id.iv_video_edit_music_edit_music_volume_down)
        mVideoVolumeIv = view.findViewById(R.id.iv_video_edit_music_edit_video_volume_down)

        mBgVolumeSb = view.findViewById(R.id.sb_video_edit_music_edit_music_volume)
        mBgVolumeSb.max = 100
        mBgVolumeSb.setOnProgressChangedListener(this)

        mVideoVolumeSb = view.findViewById(R.id.sb_video_edit_music_edit_video_volume)
        mVideoVolumeSb.max = 100
        mVideoVolumeSb.setOnProgressChangedListener(this)

        mStartTimeTv = view.findViewById( R.id.tv_video_edit_music_edit_start_time )
        mTotalTimeTv = view.findViewById( R.id.tv_video_edit_music_edit_total_time )
    }

    /**
     * Maps a 0 to 1 fraction onto the bar's integer scale with truncation, so 0.5 becomes 50 and
     * 0.999 becomes 99.
     */
    private fun setProgress(seekBar: BubbleSeekBar, @FloatRange(from = 0.0, to = 1.0) progress: Float) {
        seekBar.setProgress((seekBar.max * progress).toInt())
    }

    //region 接口实现 OnCutRectChangeListener OnProgressChangedListener

    override fun onChangeStart() {
        // do nothing
    }

    /**
     * The start and length are fractions of the track length rounded to whole seconds: 30499 ms
     * becomes 30000 and 30500 becomes 31000, so a start of 0.1 on a 30000 ms track gives 3000 ms.
     * Only the start label is refreshed.
     */
    override fun onChanging(start: Float, length: Float) {
        // 百分比乘整体时长
        val totalTime = (((mMusic?.mTotalTime ?: 0L) + 500) / 1000) * 1000f
        mMusic?.mStartTime = (start * totalTime).toLong()
        mMusic?.mDuration = (length * totalTime).toLong()

        mStartTimeTv.text = TimeTransformUtil.stringForTime( mMusic?.mStartTime ?: 0L )
    }

    /**
     * The view model gets the entity once per drag; the values in between exist only in the held
     * entity.
     */
    override fun onChangeEnd() {
        mMusicViewModel.setMusic(mMusic)
    }

    /**
     * The progress is a fraction from 0 to 1, and the icon shows muted only at exactly 0.
     */
    private fun setBGMVolume(progress: Float, isFromUser: Boolean = true) {
        mMusic?.mMusicVolume = progress
        mBgVolumeIv.setImageResource(
            if (progress == 0f) R.drawable.ic_jingyin_white_24dp
            else R.drawable.ic_volume_down_white_24dp)
        if (isFromUser) {
            mMusicViewModel.updateBGMVolume(progress)
        }
    }

    private fun setVideoVolume(progress: Float, isFromUser: Boolean = true) {
        mMusic?.mVideoVolume = progress
        mVideoVolumeIv.setImageResource(
            if (progress ==  0f) R.drawable.ic_jingyin_white_24dp
            else R.drawable.ic_volume_down_white_24dp)
        if (isFromUser) {
            mMusicViewModel.updateVideoVolume(progress)
        }
    }

    /**
     * Only user changes are handled and they are dispatched by view id, so setProgress calls from
     * the observer do not feed back here; 30 of 100 becomes 0.3.
     */
    override fun onValueChanged(seekBar: BubbleSeekBar?, progress: Int, fromUser: Boolean) {
        if (fromUser && seekBar != null && seekBar.id == R.id.sb_video_edit_music_edit_music_volume) {
            setBGMVolume(progress.toFloat() / seekBar.max)
        } else if (fromUser && seekBar != null && seekBar.id == R.id.sb_video_edit_music_edit_video_volume) {
            setVideoVolume(progress.toFloat() / seekBar.max)
        }
    }

    //endregion
}
