/*
 * A dialog for entering a video-title sticker's text, built on SubtitleTitleBaseDialogFragment
 * through these overrides: hint text, confirm and cancel handlers, and the text-may-be-null flag.
 * The companion show() first dismisses any dialog already registered under TAG, so repeated calls
 * replace it. The starting title travels in the arguments under "TYPE_TITLE". On confirm, the
 * trimmed text goes to mSubtitleTitleController.setVideoTitle.
 */
package com.velsazo.mixv.editor.fragments

import android.os.Bundle
import android.support.v4.app.FragmentManager
import android.view.View

import com.velsazo.mixv.editor.R

class StickerTitleDialogFragment : SubtitleTitleBaseDialogFragment() {

    companion object {
        const val TAG = "StickerTitleDialogFragment"
        fun newInstance(title: String): StickerTitleDialogFragment {
            val bundle = Bundle()
            bundle.putString("TYPE_TITLE", title)
            val fragment = StickerTitleDialogFragment()
            fragment.arguments = bundle
            return fragment
        }

        /**
         * The default empty title opens the dialog with no starting text.
         */
        public fun show(manager: FragmentManager, title: String = "") {
            this.dismiss(manager)
            newInstance(title).show(manager, TAG)
        }

        public fun dismiss(manager: FragmentManager) {
            val fragment = manager.findFragmentByTag(TAG) as StickerTitleDialogFragment?
            if (fragment != null && fragment.isAdded) {
                // Allowing state loss keeps the dismissal from throwing after the manager has
                // saved its state.
                fragment.dismissAllowingStateLoss()
            }
        }
    }

    override fun getHintTextId(): Int {
        return R.string.editor_sticker_video_title_et_hint
    }

    override fun confirmButtonClick(text: String) {
        mSubtitleTitleController?.setVideoTitle(text.trim())
    }

    override fun init(view: View) {

    }

    override fun textCanNull(): Boolean {
        return false
    }

    override fun cancelButtonClick() {

    }

    /**
     * Delegates to the companion, which looks up the dialog by TAG rather than dismissing this
     * instance directly.
     */
    override fun dismiss(manager: FragmentManager) {
        StickerTitleDialogFragment.dismiss(manager)
    }
}
