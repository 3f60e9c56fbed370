/*
 * Shows a slider panel for colour adjustments of the video being edited and keeps the slider and
 * the editor's shared timeline state in step. A child pager lists the adjustment kinds, and
 * tapping one makes it the current type and moves the slider to that type's stored value. Dragging
 * the slider sends a value in -1..1 for the current type to the activity-scoped EditorViewModel.
 * Timeline changes observed from that view model move the slider again, so the observer needs the
 * view model that onAttach sets.
 */
package com.velsazo.mixv.editor.fragments

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProvider
import android.content.Context
import android.os.Bundle
import android.support.annotation.FloatRange
import android.support.v7.app.AppCompatActivity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.velsazo.mixv.base.BaseFragment
import com.velsazo.mixv.base.inject.Injectable
import com.velsazo.mixv.base.widget.BubbleSeekBar
import com.velsazo.mixv.data.vo.Adjustment
import com.velsazo.mixv.data.vo.Timeline
import com.velsazo.mixv.editor.R
import com.velsazo.mixv.editor.adapters.OnItemClickListener
import com.velsazo.mixv.editor.controller.FragmentController
import com.velsazo.mixv.editor.entities.AdjustEntity
import com.velsazo.mixv.editor.entities.EffectEntity
import com.velsazo.mixv.editor.viewmodels.EditorViewModel

import javax.inject.Inject

class AdjustFragment : BaseFragment(), OnItemClickListener<EffectEntity>, Injectable {

    @Inject
    lateinit var mViewModelFactory: ViewModelProvider.Factory
    private lateinit var mEditorViewModel: EditorViewModel

    private lateinit var mEffectPagerFragment: EffectViewPagerFragment
    /**
     * Built lazily on first use, which is in onViewCreated, because getString needs the fragment
     * to be attached to a context.
     */
    private val mAdjustEntities: List<AdjustEntity> by lazy { getAdjustEntity() }
    private var mCurrentAdjustmentEntity: AdjustEntity? = null
    /**
     * Selected adjustment type; slider changes are sent to the view model under this type, and
     * timeline updates read the matching field.
     */
    private var mCurrentType = 0
    /**
     * Last adjustment seen from the timeline, used both to skip repeated timeline values and to
     * look up the value for a newly chosen type.
     */
    private var mCurrentAdjustment = Adjustment()
    private var mSeekBar: BubbleSeekBar? = null
    /**
     * Last value passed to the float setProgress, kept so a recreated view can restore the slider
     * position.
     */
    private var mProgress = 0f

    private val mFragmentController by lazy { FragmentController(childFragmentManager) }

    companion object {
        const val TAG: String = "AdjustFragment"
        fun newInstance(): AdjustFragment {
            return AdjustFragment()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (isActivity(context)) {
            mEditorViewModel = getViewModelOfActivity(context as AppCompatActivity, mViewModelFactory, EditorViewModel::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A retained instance keeps the selection, mProgress and mCurrentAdjustment across
        // configuration changes, so only the view is rebuilt.
        retainInstance = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_video_edit_adjust, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mEffectPagerFragment = mFragmentController.getFragment("EffectViewPagerFragment", EffectViewPagerFragment::class.java)
        mEffectPagerFragment.setEffectData(mAdjustEntities)
        mEffectPagerFragment.setOnItemClickListener(this)
        mFragmentController.showFragment("EffectViewPagerFragment", EffectViewPagerFragment::class.java, R.id.fl_effect_pager_container)

        // Only on the first view creation is the first entity (type 0) selected; with the retained
        // instance, a later view keeps the earlier selection.
        if (mCurrentAdjustmentEntity == null) {
            mCurrentAdjustmentEntity = mAdjustEntities[0]
            mCurrentAdjustmentEntity?.isSelected = true
            mCurrentType = 0
        }


        mSeekBar = view.findViewById(R.id.sb_video_edit_panel_enhance) as BubbleSeekBar?
        mSeekBar?.onProgressChangedListener = AdjustSeekBarChangeListener(mEditorViewModel)
        // Puts the slider back at the remembered value, since a new view starts at its default
        // position.
        setProgress(mProgress)

        mEditorViewModel.mTimeLineLiveData.observe(viewLifecycleOwner, Observer<Timeline> { timeline ->
            timeline?.run {
                // Only a changed adjustment moves the slider, so repeated emissions of an equal
                // value leave the user's slider alone.
                if (mCurrentAdjustment != timeline.adjustment) {
                    mCurrentAdjustment = timeline.adjustment
                    updateAdjustment(mCurrentAdjustment)
                }
            }
        })
    }

    /**
     * Moves the slider to whichever field of the given adjustment matches the current type; an
     * unknown type leaves the slider as it is.
     */
    private fun updateAdjustment(adjustment: Adjustment) {
        when (mCurrentType) {
            0 ->
                setProgress(adjustment.brightness)
            1 ->
                setProgress(adjustment.contrast)
            2 ->
                setProgress(adjustment.saturation)
            3 ->
                setProgress(adjustment.temperature)
            4 ->
                setProgress(adjustment.vignette)
            5 ->
                setProgress(adjustment.sharpen)
            6 ->
                setProgress(adjustment.shadow)
            7 ->
                setProgress(adjustment.highLight)
            else -> {
            }
        }
    }

    /**
     * Same type-to-field mapping as updateAdjustment, but reads the stored adjustment and gives 0
     * for an unknown type.
     */
    private fun getAdjustmentValue(@AdjustEntity.TYPE type: Int): Float {
        return when (type) {
            0 -> mCurrentAdjustment.brightness
            1 -> mCurrentAdjustment.contrast
            2 -> mCurrentAdjustment.saturation
            3 -> mCurrentAdjustment.temperature
            4 -> mCurrentAdjustment.vignette
            5 -> mCurrentAdjustment.sharpen
            6 -> mCurrentAdjustment.shadow
            7 -> mCurrentAdjustment.highLight
            else -> 0f
        }
    }

    private fun setProgress(progress: Int) {
        mSeekBar?.setProgress(progress)
    }

    /**
     * Maps -1..1 onto 0..max; for example, with max 100 a value of 0.5 gives (0.5+1)/2 = 0.75, so
     * position 75.
     */
    private fun setProgress(@FloatRange(from = -1.0, to = 1.0) progress: Float) {
        mProgress = progress
        val realProgress = (progress + 1) / 2f
        mSeekBar?.run {
            setProgress((max * realProgress).toInt())
        }
    }

    /**
     * The value is looked up by the tapped entity's type, and the selection flags are swapped
     * before the pager is told to redraw; only then does the current type change, so later slider
     * moves apply to the new type.
     */
    override fun onItemClick(position: Int, entity: EffectEntity) {
        val adjustEntity = entity as AdjustEntity

        // update current adjust
        val progress = getAdjustmentValue(adjustEntity.type)
        setProgress(progress)

        mCurrentAdjustmentEntity?.isSelected = false
        adjustEntity.isSelected = true
        mEffectPagerFragment.notifyDataSetChanged()

        mCurrentAdjustmentEntity = adjustEntity
        mCurrentType = adjustEntity.type
    }

    /**
     * Type numbers here match the cases in updateAdjustment and getAdjustmentValue; each entity
     * starts at 0f with its own label and icon.
     */
    private fun getAdjustEntity(): List<AdjustEntity> {
        val list = ArrayList<AdjustEntity>()
        list.add(AdjustEntity(0, 0f, getString(R.string.video_edit_panel_adjust_bright), R.drawable.ic_bright_white_24dp))
        list.add(AdjustEntity(1, 0f, getString(R.string.video_edit_panel_adjust_contrast), R.drawable.ic_contrast_white_24dp))
        list.add(AdjustEntity(2, 0f, getString(R.string.video_edit_panel_adjust_saturate), R.drawable.ic_saturate_white_24dp))
        list.add(AdjustEntity(3, 0f, getString(R.string.video_edit_panel_adjust_temper), R.drawable.ic_temper_white_24dp))
        list.add(AdjustEntity(4, 0f, getString(R.string.video_edit_panel_adjust_dark), R.drawable.ic_dark_white_24dp))
        list.add(AdjustEntity(5, 0f, getString(R.string.video_edit_panel_adjust_sharpen), R.drawable.ic_sharpen_white_24dp))
        return list
    }

    /**
     * Inner class, so it reads the fragment's mCurrentType at the moment each change arrives.
     */
    inner class AdjustSeekBarChangeListener constructor(private val mEditorViewModel: EditorViewModel) : BubbleSeekBar.OnProgressChangedListener {

        override fun onValueChanged(bubbleSeekBar: BubbleSeekBar, progress: Int, fromUser: Boolean) {
            // Only user drags are forwarded, so progress set from code is not sent back to the
            // view model.
            if (fromUser) {
                // Inverse of the float setProgress; for example, with max 100 the radius is 50,
                // and position 75 gives (75-50)/50 = 0.5.
                val radius = bubbleSeekBar.max / 2f
                mEditorViewModel.updateAdjustment(mCurrentType, (progress - radius) / radius)
            }
        }
    }
}
