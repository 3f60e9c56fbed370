/*
 * Shows a sharing tip dialog in one of two variants, chosen by the int type stored in its
 * arguments. The session variant hides the help icon. The other variant shows the help icon, which
 * opens ShareHelpInfoDialogFragment as a child dialog. The link-share and start buttons forward
 * that same type to the parent fragment, which becomes the listener in onCreate only if it
 * implements the matching interface; otherwise those taps do nothing. The help dialog's
 * onToWeChatTimeLineTVClick callback is routed to the same right-button listener. Showing and
 * dismissing go through the companion by FRAGMENT_TAG, which replaces any dialog already shown
 * under that tag.
 */
package com.velsazo.mixv.editor.fragments

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.app.FragmentManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import com.velsazo.mixv.base.BaseDialogFragment
import com.velsazo.mixv.editor.R
import com.velsazo.mixv.editor.fragments.share_help.ShareHelpInfoDialogFragment

class WeChatShareTipDialogFragment : BaseDialogFragment(), View.OnClickListener, ShareHelpInfoDialogFragment.OnToWeChatTimeLineTVClickListener {

    /**
     * Receives getType() when the link-share text is tapped.
     */
    interface OnLeftBtnClickListener {

        fun onLeftBtnClick(type: Int)
    }

    interface OnRightBtnClickListener {

        fun onRightBtnClick(type: Int)
    }

    private var onLeftBtnClickListener: OnLeftBtnClickListener? = null

    private var onRightBtnClickListener: OnRightBtnClickListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only the parent fragment is checked, so a dialog shown from an activity's manager gets
        // no listeners.
        parentFragment?.let {
            if (it is OnLeftBtnClickListener){
                onLeftBtnClickListener = it
            }
            if (it is OnRightBtnClickListener){
                onRightBtnClickListener = it
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawable(ColorDrawable(0))
        val tempView = inflater.inflate(R.layout.editor_dialog_fragment_we_chat_share_tip, container, true)
        initView(tempView)
        return tempView
    }

    private fun initView(view: View) {
        val ivTitle = view.findViewById<ImageView>(R.id.iv_title)
        val tvTip = view.findViewById<TextView>(R.id.tv_we_chat_share_tip)
        val ivHelp = view.findViewById<ImageView>(R.id.iv_help)
        ivHelp.setOnClickListener(this)
        // Anything other than an explicit session type shows the timeline variant
        if (arguments?.getInt(ARG_TYPE) == TYPE_WE_CHAT_SESSION) {
            ivTitle.setImageResource(R.drawable.ic_we_chat)
            ivHelp.visibility = View.GONE
            tvTip.setText(R.string.editor_share_to_we_chat_session_tip)
        } else {
            ivTitle.setImageResource(R.drawable.ic_over_time)
            ivTitle.visibility = View.VISIBLE
            ivHelp.visibility = View.VISIBLE
            tvTip.setText(R.string.editor_share_to_time_line_tip)
        }
        view.findViewById<ImageView>(R.id.iv_close)
                .setOnClickListener(this)
        view.findViewById<TextView>(R.id.tv_link_share)
                .setOnClickListener(this)
        view.findViewById<TextView>(R.id.tv_start_we_chat)
                .setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_close -> fragmentManager?.let { dismiss(it) }
            // Because the child manager is used, this dialog is the help dialog's parent fragment.
            R.id.iv_help -> ShareHelpInfoDialogFragment.show(childFragmentManager)
            // Both buttons report the same type value; listeners tell the actions apart only by
            // which callback fires.
            R.id.tv_link_share -> onLeftBtnClickListener?.onLeftBtnClick(getType())
            R.id.tv_start_we_chat -> onRightBtnClickListener?.onRightBtnClick(getType())
        }
    }

    private fun getType(): Int {
        // For example, show(manager, TYPE_WE_CHAT_TIMELINE) stores 1 and this returns 1.
        // TYPE_SHARE_LINK (0) is used only when arguments are null, and getInt itself yields 0 if
        // the key is absent.
        return arguments?.getInt(ARG_TYPE) ?: TYPE_SHARE_LINK
    }

    /**
     * Called from the help dialog and handled exactly like tapping the start-WeChat button.
     */
    override fun onToWeChatTimeLineTVClick() {
        onRightBtnClickListener?.onRightBtnClick(getType())
    }

    companion object {

        const val FRAGMENT_TAG = "WeChatShareTipDialogFragment"

        const val ARG_TYPE = "arg_type"

        /**
         * Value 0 selects the session layout in initView; any other value gets the timeline
         * layout.
         */
        const val TYPE_WE_CHAT_SESSION = 0

        const val TYPE_WE_CHAT_TIMELINE = 1

        /**
         * These share numeric values with the session and timeline types, so an int alone cannot
         * tell the two pairs apart.
         */
        const val TYPE_SHARE_LINK = 0

        const val TYPE_SHARE_FILE = 1

        /**
         * Kept private so callers go through show, which also clears any previous instance.
         */
        private fun newInstance(type: Int): WeChatShareTipDialogFragment {
            val args = Bundle().apply {
                putInt(ARG_TYPE, type)
            }
            return WeChatShareTipDialogFragment().apply { arguments = args }
        }

        fun show(manager: FragmentManager, type: Int) {
            dismiss(manager)
            newInstance(type).show(manager, FRAGMENT_TAG)
        }

        fun dismiss(manager: FragmentManager) {
            (manager.findFragmentByTag(FRAGMENT_TAG) as? WeChatShareTipDialogFragment)?.let {
                // The isAdded check skips detached instances, and dismissAllowingStateLoss avoids
                // an exception when called after state has been saved.
                if (it.isAdded) it.dismissAllowingStateLoss()
            }
        }

    }

}
