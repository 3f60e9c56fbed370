/*
 * Shows a borderless, untitled dialog with a close button and an invitation description in which
 * one span is wrapped in an HTML font tag to give it a color. The companion's show first dismisses
 * any dialog already registered under FRAGMENT_TAG and then adds a new one. The close button goes
 * back through that same tag-based dismiss rather than dismissing this instance directly.
 */
package com.velsazo.mixv.editor.fragments

import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.support.v4.app.FragmentManager
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import com.velsazo.mixv.base.BaseDialogFragment
import com.velsazo.mixv.editor.R

class VIPTipFragment : BaseDialogFragment(), View.OnClickListener {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // ColorDrawable(0) is fully transparent, so only the inflated layout's own background
        // shows around the content.
        dialog.window?.apply { setBackgroundDrawable(ColorDrawable(0))  }
        val view = inflater.inflate(R.layout.dialog_fragment_vip_user_tip, container, true)
        view.findViewById<ImageView>(R.id.iv_close)
                .apply { setOnClickListener(this@VIPTipFragment) }
        view.findViewById<TextView>(R.id.tv_invite_description)
                .apply {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // The string resource is formatted with FONT_FORMAT_START and
                        // FONT_FORMAT_END as its two arguments, so the text between them renders
                        // in the font color. The flag-taking fromHtml exists only from API 24 (N),
                        // so older devices use the single-argument form.
                        text = Html.fromHtml(String.format(getString(R.string.editor_vip_invite_description),
                                FONT_FORMAT_START, FONT_FORMAT_END),
                                Html.FROM_HTML_MODE_COMPACT or Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST_ITEM)
                    } else {
                        text = Html.fromHtml(String.format(getString(R.string.editor_vip_invite_description),
                                FONT_FORMAT_START, FONT_FORMAT_END))
                    }
                }
        return view
    }

    override fun onClick(v: View) {
        when(v.id) {
            R.id.iv_close -> fragmentManager?.let { dismiss(it) }
        }
    }

    companion object {

        const val FRAGMENT_TAG = "VIPTipFragment"

        /**
         * Opening tag that is substituted into the description; it must stay paired with
         * FONT_FORMAT_END or the colored span runs on.
         */
        const val FONT_FORMAT_START = "<font color='#ff464b'>"

        const val FONT_FORMAT_END = "</font>"

        fun show(manager: FragmentManager) {
            // Removing an existing tagged instance first keeps repeated calls from stacking
            // several copies of the dialog.
            dismiss(manager)
            VIPTipFragment().show(manager, FRAGMENT_TAG)
        }

        fun dismiss(manager: FragmentManager) {
            (manager.findFragmentByTag(FRAGMENT_TAG) as? VIPTipFragment)?.let {
                // The isAdded check skips instances that are not attached.
                // dismissAllowingStateLoss does not throw if the host's state has already been
                // saved.
                if (it.isAdded) it.dismissAllowingStateLoss()
            }
        }
    }

}
