/*
 * Shows and edits the timing and the location or title row of the sticker held by
 * StickerViewModel. The view model comes from the host EditorActivity in onAttach, and
 * onViewCreated observes its sticker, POI and video-title LiveData. Each sticker change recolours
 * the three timing labels, toggles the location row and then, on a later main-loop pass, hands the
 * sticker to MvEditorController.setPlayDuration. Clicking a timing label writes a 0/1/2 timing
 * code back to the view model. Clicking the locating text opens the location or title editor
 * through EditPanelController. mViewCreated keeps setTextColor from touching views outside the
 * view's lifetime.
 */
package com.velsazo.mixv.editor.fragments

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProvider
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.velsazo.mixv.base.BaseFragment
import com.velsazo.mixv.base.inject.Injectable
import com.velsazo.mixv.editor.EditorActivity
import com.velsazo.mixv.editor.R
import com.velsazo.mixv.editor.controller.EditPanelController
import com.velsazo.mixv.editor.controller.MvEditorController
import com.velsazo.mixv.editor.entities.NormalStickerEntity
import com.velsazo.mixv.editor.entities.StickerEntity
import com.velsazo.mixv.editor.entities.VideoTitleStickerEntity
import com.velsazo.mixv.editor.repository.location.Poi
import com.velsazo.mixv.editor.viewmodels.StickerViewModel
import com.velsazo.mixv.sticker.entities.LocateType

import javax.inject.Inject

/**
 * @Description:贴纸编辑
 */
class StickerEditFragment : BaseFragment(), View.OnClickListener, Injectable {

    /**
     * Set in onAttach only when the host is an EditorActivity; otherwise it stays uninitialised
     * and the first access in onViewCreated or onClick throws.
     */
    private lateinit var mStickerViewModel: StickerViewModel
    private lateinit var mStickerStartTv: TextView
    private lateinit var mStickerTailTv: TextView
    private lateinit var mStickerAlwaysTv: TextView
    private lateinit var mStickerLocationIv: ImageView
    private lateinit var mStickerLocationTv: TextView
    private lateinit var mStickerLocatingTv: TextView
    /**
     * True from the end of onViewCreated until onDestroyView; setTextColor does nothing while it
     * is false.
     */
    private var mViewCreated = false

    private var mEditPanelController: EditPanelController? = null
    internal var mMvEditorController: MvEditorController? = null

    @Inject
    lateinit var mViewModelFactory: ViewModelProvider.Factory

    companion object {
        const val TAG = "StickerEditFragment"

        fun newInstance(): StickerEditFragment {
            return StickerEditFragment()
        }
    }

    override fun onClick(v: View) {
        // Timing code sent to the view model: 0 start, 1 tail, 2 always. These are the same values
        // setTextColor reads from mShowTime to pick the highlighted label.
        var showTime = 0
        when (v.id) {
            R.id.tv_sticker_show_start -> showTime = 0
            R.id.tv_sticker_show_tail -> showTime = 1
            R.id.tv_sticker_show_always -> showTime = 2
            // The locating text does not change timing. It opens an editor chosen by the sticker's
            // class and returns before updateStickerTiming; for any other sticker class the click
            // does nothing.
            R.id.tv_sticker_locating -> {
                if (mStickerViewModel.getSticker().value is NormalStickerEntity) {
                    mEditPanelController?.showLocationFragment(mStickerViewModel.getSticker().value as NormalStickerEntity)
                } else if (mStickerViewModel.getSticker().value is VideoTitleStickerEntity) {
                    // The title editor receives the text now shown as its starting value.
                    mEditPanelController?.showStickerTitleFragment(mStickerLocatingTv.text.toString())
                }
                return
            }
        }
        mStickerViewModel.updateStickerTiming(showTime)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is EditorActivity) {
            // Needs mViewModelFactory to be injected already, because it is read here.
            mStickerViewModel = getViewModelOfActivity(context, mViewModelFactory, StickerViewModel::class.java)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_video_edit_sticker_edit, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws if the fragment is detached, and the cast below requires the host to be an
        // EditorActivity.
        val activity = context ?: throw TypeCastException("null cannot be cast to non-null type com.velsazo.mixv.editor.EditorActivity")
        mMvEditorController = (activity as EditorActivity).mMvEditorController
        mEditPanelController = activity.mEditPanelController
        initWidget(view)
        // Non-title stickers start with the placeholder text; title stickers get their text later
        // from showLocationView or the title LiveData.
        if (mStickerViewModel.getSticker().value !is VideoTitleStickerEntity) mStickerLocatingTv.text = getString(R.string.video_edit_sticker_locating)
        mStickerViewModel.getSticker().observe(this, object : Observer<StickerEntity> {
            override fun onChanged(baseSticker: StickerEntity?) {
                if (baseSticker != null) {
                    // Becomes true as soon as any textConfig entry of a NormalStickerEntity is
                    // POI-located; every other sticker class keeps it false.
                    var hasPoi = false
                    if (baseSticker is NormalStickerEntity) {
                        for (textCon in baseSticker.stickerMaterialEntity.textConfig) {
                            if (textCon.locateType == LocateType.POI) {
                                hasPoi = true
                                break
                            }
                        }
                    }
                    showLocationView(hasPoi, baseSticker.type)
                    setTextColor(baseSticker.mShowTime)
                    // The Handler is created on the observer's thread and defers setPlayDuration
                    // until after this callback and the view updates above have finished.
                    Handler().post {
                        mMvEditorController?.setPlayDuration(baseSticker)
                    }
                }
            }
        })
        mStickerViewModel.curPoiLiveData.observe(this, object : Observer<Poi> {
            override fun onChanged(poi: Poi?) {
                // A null POI is ignored, so the previous text stays.
                if (poi != null) mStickerLocatingTv.text = poi.address
            }
        })
        // This observer writes the same TextView as the POI observer, so whichever emits last
        // decides the shown text.
        mStickerViewModel.getVideoTitleText().observe(this, object : Observer<String> {
            override fun onChanged(t: String?) {
                if (t != null) {
                    mStickerLocatingTv.text = t
                }
            }
        })
        mViewCreated = true
    }

    /**
     * 设置文本颜色
     */
    internal fun setTextColor(selectPosition: Int) {
        // Skipped before onViewCreated finishes or after onDestroyView, when the lateinit views
        // may be missing or stale.
        if (mViewCreated) {
            val defaultColor = ContextCompat.getColor(context!!, R.color.color_video_editor_panel_sticker_edit_text_unselect)
            val selectedColor = ContextCompat.getColor(context!!, R.color.color_video_editor_panel_sticker_select)
            mStickerStartTv.setTextColor(defaultColor)
            mStickerTailTv.setTextColor(defaultColor)
            mStickerAlwaysTv.setTextColor(defaultColor)
            // All three labels are first reset to the unselected colour. For example, 1 highlights
            // tail, 2 highlights always, and 0 or any other value highlights start.
            when (selectPosition) {
                1 -> mStickerTailTv.setTextColor(selectedColor)
                2 -> mStickerAlwaysTv.setTextColor(selectedColor)
                else -> mStickerStartTv.setTextColor(selectedColor)
            }
        }
    }

    private fun initWidget(rootView: View) {
        mStickerStartTv = rootView.findViewById(R.id.tv_sticker_show_start)
        mStickerStartTv.setOnClickListener(this)
        mStickerTailTv = rootView.findViewById(R.id.tv_sticker_show_tail)
        mStickerTailTv.setOnClickListener(this)
        mStickerAlwaysTv = rootView.findViewById(R.id.tv_sticker_show_always)
        mStickerAlwaysTv.setOnClickListener(this)
        mStickerLocatingTv = rootView.findViewById(R.id.tv_sticker_locating)
        mStickerLocatingTv.setOnClickListener(this)
        mStickerLocationTv = rootView.findViewById(R.id.tv_sticker_location)
        mStickerLocationIv = rootView.findViewById(R.id.iv_sticker_location)
    }

    internal fun showLocationView(hasPoi: Boolean, type: Int) {
        // type 4: video title sticker
        if (type == 4) {
            // Title sticker: the icon is hidden, while the label and text are always shown. The
            // text is the current title value, and a null value clears it.
            mStickerLocationIv.visibility = View.GONE
            mStickerLocationTv.visibility = View.VISIBLE
            mStickerLocationTv.setText(R.string.editor_sticker_video_title)
            mStickerLocatingTv.visibility = View.VISIBLE
            mStickerLocatingTv.text = mStickerViewModel.getVideoTitleText().value
        } else {
            // Other types show the icon, label and locating text only when the sticker has a POI
            // text entry.
            val visibility = if (hasPoi) View.VISIBLE else View.GONE
            mStickerLocationIv.visibility = visibility
            mStickerLocationTv.setText(R.string.video_edit_sticker_location)
            mStickerLocatingTv.visibility = visibility
            mStickerLocationTv.visibility = visibility
            val location = mStickerViewModel.curPoiLiveData.value
            // With no current POI the text keeps its previous value, such as the placeholder set
            // in onViewCreated.
            if (location != null) {
                mStickerLocatingTv.text = location.address
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        mViewCreated = false
    }
}
