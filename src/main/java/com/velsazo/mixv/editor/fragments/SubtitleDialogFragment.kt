/*
 * Lets the user type subtitle text, shown in at most two lines, and pick one of three screen
 * positions, then passes the trimmed text and chosen position to the controller on confirm. The
 * choice is held as a white icon resource id: init maps the Subtitle.Position from the arguments
 * to its white icon, and list picks arrive as gray icon ids that are mapped to white ones. Tapping
 * the shown icon toggles a list of the other two gray icons, and picking one updates the icon and
 * hides the list. The companion builds instances with their arguments and dismisses any dialog
 * under TAG before showing a new one.
 */
package com.velsazo.mixv.editor.fragments

import android.os.Bundle
import android.support.v4.app.FragmentManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import com.velsazo.mixv.data.vo.Subtitle
import com.velsazo.mixv.editor.R
import com.velsazo.mixv.editor.adapters.OnItemClickListener
import com.velsazo.mixv.editor.adapters.SubtitleChoiceAdapter
import com.velsazo.mixv.editor.entities.SubtitleEntity

class SubtitleDialogFragment : SubtitleTitleBaseDialogFragment(), OnItemClickListener<Int> {

    private lateinit var mShowSubtitleLocationIv: ImageView
    private lateinit var mSelectLocationRl: RelativeLayout
    private lateinit var mSelectLocationListRv: RecyclerView
    private lateinit var mSubtitleIconAdapter: SubtitleChoiceAdapter
    /**
     * Always holds a white icon id, never a gray one; init overwrites this default from the
     * arguments.
     */
    private var mCurrentSubtitleResId: Int = R.drawable.ic_subtitle_locate_bottom_center_white_24dp
    override fun init(view: View) {
        mShowSubtitleLocationIv =
            view.findViewById(R.id.iv_video_edit_subtitle_select_location)
        mSelectLocationRl =
            view.findViewById(R.id.rl_video_edit_subtitle_select_location)
        mSelectLocationListRv =
            view.findViewById(R.id.rv_video_edit_subtitle_select_location_list)
        mShowSubtitleLocationIv.visibility = View.VISIBLE
        mTextEt.maxLines = 2
        mSubtitleIconAdapter = SubtitleChoiceAdapter()
        mSubtitleIconAdapter.setOnItemClickListener(this)
        mSelectLocationListRv.adapter = mSubtitleIconAdapter
        mSelectLocationListRv.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // The first list holds all three gray icons; clickSubtitleIv narrows it each time the list
        // opens.
        mSubtitleIconAdapter.setData(mSubtitleIconMap.keys.toList())
        mShowSubtitleLocationIv.setOnClickListener(this)
        // Reads the arguments, so it needs newInstance to have set them; e.g. a START_BOTTOM
        // argument gives the start-bottom white icon, and a position with no icon gives the
        // bottom-center one.
        mCurrentSubtitleResId = getSubtitleIconByPosition(getPosition())
        mShowSubtitleLocationIv.setImageResource(mCurrentSubtitleResId)
    }


    override fun confirmButtonClick(text: String) {
        // The position comes from the current white icon, e.g. the center white icon gives
        // Subtitle.Position.CENTER.
        mSubtitleTitleController?.setSubtitle(
            text.trim(),
            location = getCurrentSubtitlePosition(mCurrentSubtitleResId)
        )
    }

    override fun cancelButtonClick() {
    }

    override fun textCanNull() = true

    override fun getHintTextId() = R.string.editor_sticker_video_subtitle_et_hint


    /**
     * 选中字幕位置图标后, 更新显示的图标并收起列表
     * */
    override fun onItemClick(position: Int, resId: Int) {
        // resId is a gray id from the adapter's data, and the lookup turns it into its white
        // partner; an id not in the map leaves the current icon unchanged.
        mCurrentSubtitleResId = mSubtitleIconMap[resId] ?: mCurrentSubtitleResId
        mShowSubtitleLocationIv.setImageResource(mCurrentSubtitleResId)
        mSelectLocationRl.visibility = View.GONE
    }

    override fun onClick(view: View) {
        // The base class handles its own views first; only the location icon is handled here.
        super.onClick(view)
        when (view.id) {
            R.id.iv_video_edit_subtitle_select_location -> {
                clickSubtitleIv()
            }
        }
    }

    /**
     * 点击字幕展示位置, 选择字幕位置
     * */
    private fun clickSubtitleIv() {
        // Each tap flips the list between shown and hidden.
        if (mSelectLocationRl.visibility == View.VISIBLE) {
            mSelectLocationRl.visibility = View.GONE
        } else {
            mSelectLocationRl.visibility = View.VISIBLE
            // Leaves out the gray icon whose white partner is already selected, e.g. with the
            // center white icon current, only the start-bottom and bottom-center gray icons are
            // listed.
            mSubtitleIconAdapter.setData(mSubtitleIconMap.keys.filter { mCurrentSubtitleResId != mSubtitleIconMap[it] })
        }
    }

    /**
     * 返回选中的字幕 显示的位置
     * */
    private fun getCurrentSubtitleLocation(): SubtitleEntity.SubtitleLocation {
        return when (mCurrentSubtitleResId) {
            R.drawable.ic_subtitle_locate_start_bottom_white_24dp -> {
                SubtitleEntity.SubtitleLocation.START_BOTTOM
            }
            R.drawable.ic_subtitle_locate_center_white_24dp -> {
                SubtitleEntity.SubtitleLocation.CENTER
            }
            R.drawable.ic_subtitle_locate_bottom_center_white_24dp -> {
                SubtitleEntity.SubtitleLocation.CENTER_HORIZONTAL_BOTTOM
            }
            else -> {
                SubtitleEntity.SubtitleLocation.CENTER_HORIZONTAL_BOTTOM
            }
        }
    }

    private fun getCurrentSubtitlePosition(resId: Int): Subtitle.Position {
        // Returns the position for resId when some entry holds that same value; an id not in the
        // map gives null, matches nothing, and falls back to CENTER_HORIZONTAL_BOTTOM.
        return mSubtitleIconToPosition
            .filter { it.value === mSubtitleIconToPosition[resId] }
            .map { it.value }
            .firstOrNull() ?: Subtitle.Position.CENTER_HORIZONTAL_BOTTOM
    }

    private fun getSubtitleIconByPosition(position: Subtitle.Position): Int {
        // Reverse lookup by identity; each enum constant appears once, so at most one key matches.
        return mSubtitleIconToPosition.filter { it.value === position }.map { it.key }
            .firstOrNull() ?: R.drawable.ic_subtitle_locate_bottom_center_white_24dp
    }

    private fun getPosition(): Subtitle.Position {
        // Missing arguments or a missing key both give the bottom-center default.
        return arguments?.getParcelable(TYPE_POSITION) ?: Subtitle.Position.CENTER_HORIZONTAL_BOTTOM
    }

    override fun dismiss(manager : FragmentManager) {
        // Both instance and companion dismissal go through the same TAG lookup.
        Companion.dismiss(manager)
    }

    companion object {
        const val TAG = "SubtitleDialogFragment"
        private const val TYPE_POSITION = "TYPE_POSITION"

        /**
         * Maps each gray list icon to the white icon shown after it is chosen; its values must
         * equal the keys of mSubtitleIconToPosition, or confirm falls back to the default
         * position.
         */
        private val mSubtitleIconMap = mutableMapOf(
            R.drawable.ic_subtitle_locate_start_bottom_gray_24dp to R.drawable.ic_subtitle_locate_start_bottom_white_24dp,
            R.drawable.ic_subtitle_locate_center_gray_24dp to R.drawable.ic_subtitle_locate_center_white_24dp,
            R.drawable.ic_subtitle_locate_bottom_center_gray_24dp to R.drawable.ic_subtitle_locate_bottom_center_white_24dp
        )

        /**
         * Links each white icon to the position sent on confirm and read back in init.
         */
        private val mSubtitleIconToPosition = mapOf(
            R.drawable.ic_subtitle_locate_start_bottom_white_24dp to Subtitle.Position.START_BOTTOM,
            R.drawable.ic_subtitle_locate_center_white_24dp to Subtitle.Position.CENTER,
            R.drawable.ic_subtitle_locate_bottom_center_white_24dp to Subtitle.Position.CENTER_HORIZONTAL_BOTTOM
        )

        fun newInstance(
            title: String,
            pos: Subtitle.Position = Subtitle.Position.CENTER_HORIZONTAL_BOTTOM
        ): SubtitleDialogFragment {
            val bundle = Bundle()
            bundle.putString(TYPE_TITLE, title)
            // Stored so getPosition can restore the starting icon in init.
            bundle.putParcelable(TYPE_POSITION, pos)
            return SubtitleDialogFragment().apply {
                arguments = bundle
            }
        }


        fun show(
            manager: FragmentManager,
            title: String = "",
            pos: Subtitle.Position = Subtitle.Position.CENTER_HORIZONTAL_BOTTOM
        ) {
            // Clears any dialog already under TAG, so repeated calls leave only one shown.
            dismiss(manager)
            newInstance(title, pos).show(manager, TAG)
        }

        fun dismiss(manager: FragmentManager) {
            val fragment =
                manager.findFragmentByTag(TAG) as SubtitleDialogFragment?
            if (fragment != null && fragment.isAdded) {
                fragment.dismissAllowingStateLoss()
            }
        }


    }
}
