/*
 * Shows a help dialog with a paged set of step screens and a button that leads to the timeline
 * share. The companion's show first dismisses any instance registered under FRAGMENT_TAG and then
 * adds a new one, and the close icon goes through the same tag lookup to dismiss. If the parent
 * fragment implements OnToWeChatTimeLineTVClickListener, onAttach captures it and the timeline
 * button forwards its click there.
 */
package com.velsazo.mixv.editor.fragments.share_help

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.app.FragmentManager
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView

import com.velsazo.mixv.base.BaseDialogFragment
import com.velsazo.mixv.base.listener.SimpleViewPagerChangeListener
import com.velsazo.mixv.base.widget.ViewPagerIndicator
import com.velsazo.mixv.editor.R

class ShareHelpInfoDialogFragment : BaseDialogFragment(), View.OnClickListener {

    //去朋友圈监听器
    private var onToWeChatTimeLineTVClickListener: OnToWeChatTimeLineTVClickListener? = null

    /**
     * 去朋友圈监听器
     */
    interface OnToWeChatTimeLineTVClickListener {

        fun onToWeChatTimeLineTVClick()
    }

    companion object {
        const val FRAGMENT_TAG = "ShareHelpInfoDialogFragment"

        fun newInstance(): ShareHelpInfoDialogFragment {
            return ShareHelpInfoDialogFragment()
        }

        /**
         * 显示[ShareHelpInfoDialogFragment]
         */
        fun show(manager: FragmentManager) {
            dismiss(manager)
            newInstance().show(manager, FRAGMENT_TAG)
        }

        /**
         * 移除[ShareHelpInfoDialogFragment]
         */
        fun dismiss(manager: FragmentManager) {
            // The nullable cast turns a missing tag into null, and the isAdded check skips a
            // fragment that is not currently added; dismissAllowingStateLoss lets this run even
            // after the activity state has been saved.
            val fragment = manager.findFragmentByTag(FRAGMENT_TAG) as ShareHelpInfoDialogFragment?
            if (fragment != null && fragment.isAdded) {
                fragment.dismissAllowingStateLoss()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only the parent fragment is checked, so a dialog shown through an activity's fragment
        // manager has no parent and gets no listener.
        parentFragment?.let {
            if (it is OnToWeChatTimeLineTVClickListener) {
                onToWeChatTimeLineTVClickListener = it
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_fragment_video_edit_we_chat_share_help, container, true)
        // Removes the title bar and clears the window background, so only the inflated layout is
        // visible.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        initView(view)
        return view
    }

    /**
     * 初始化View
     */
    private fun initView(view: View) {
        view.findViewById<ImageView>(R.id.iv_close).setOnClickListener(this)
        view.findViewById<TextView>(R.id.tv_to_we_chat_time_line).setOnClickListener(this)
        val viewPager = view.findViewById<ViewPager>(R.id.vp_help_info)
        val vpIndicator = view.findViewById<ViewPagerIndicator>(R.id.vpi_share_we_chat_help_info)
        viewPager.addOnPageChangeListener(SimpleViewPagerChangeListener(vpIndicator))
        // The indicator takes its count from the adapter's PAGE_COUNT, so it shows as many
        // positions as the pager has pages.
        vpIndicator.setCount(ShareHelpViewPagerAdapter.PAGE_COUNT)
        // childFragmentManager makes the page fragments children of this dialog.
        val adapter = ShareHelpViewPagerAdapter(childFragmentManager)
        viewPager.adapter = adapter
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_close -> {
                // fragmentManager is null once the fragment is detached, and in that case the
                // close click does nothing.
                fragmentManager?.let {
                    dismiss(it)
                }
            }
            R.id.tv_to_we_chat_time_line -> {
                onToWeChatTimeLineTVClickListener?.onToWeChatTimeLineTVClick()
            }
        }
    }
}
