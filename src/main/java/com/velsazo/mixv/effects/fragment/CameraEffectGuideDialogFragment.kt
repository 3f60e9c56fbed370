/*
 * Shows a fixed-size dialog that cannot be cancelled and plays an effect guide. The host activity
 * becomes the listener if it implements OnGuideDialogClickListener. The guide runs while the
 * dialog is resumed, and its start button calls onConfirm before the dialog is dismissed through
 * the FRAGMENT_TAG lookup.
 */
package com.velsazo.mixv.effects.fragment

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.support.v4.app.FragmentManager
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.velsazo.mixv.base.BaseDialogFragment
import com.velsazo.mixv.effects.R
import com.velsazo.mixv.effects.widget.EffectGuideView

class CameraEffectGuideDialogFragment : BaseDialogFragment() {

    /**
     * Stays null unless the host context implements the interface or a caller sets it, so the
     * confirm callback is then skipped.
     */
    var mOnClickListener: OnGuideDialogClickListener? = null
    private var mGuideView: EffectGuideView? = null

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        if (context is OnGuideDialogClickListener) {
            mOnClickListener = context
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.apply {
            val displayMetrics = DisplayMetrics()
            activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
            window!!.run {
                // Sized against the full display, for example 1080 by 1920 pixels gives a window
                // of 896 by 1344.
                setLayout((displayMetrics.widthPixels * 0.83).toInt(), (displayMetrics.heightPixels * 0.7).toInt())
            }
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Android requires window features to be requested before any content is added, so this
        // comes before the inflate.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return inflater.inflate(R.layout.view_dr_strange_demonstration, container, false).also {
            initView(it)
        }
    }

    private fun initView(view: View) {
        mGuideView = view.findViewById(R.id.egv_dr_strange_demonstration)
        mGuideView?.setOnGuideStartClickListener(object : EffectGuideView.OnGuideStartClickListener {
            // Confirms first, then dismisses through the companion's tag lookup rather than this
            // instance directly.
            override fun onStart() {
                mOnClickListener?.onConfirm()
                fragmentManager?.let { dismiss(it) }
            }
        })
    }

    override fun onResume() {
        super.onResume()
        mGuideView?.start()
    }

    override fun onPause() {
        super.onPause()
        mGuideView?.stop()
    }

    interface OnGuideDialogClickListener {
        fun onConfirm()
    }

    companion object {
        const val FRAGMENT_TAG = "CameraEffectGuideDialogFragment"

        /**
         * Any instance already added under the tag is dismissed before the new one is shown.
         */
        fun show(manager: FragmentManager) {
            dismiss(manager)
            val dialog = CameraEffectGuideDialogFragment()
            dialog.show(manager, FRAGMENT_TAG)
        }

        fun dismiss(manager: FragmentManager) {
            // The isAdded check skips a fragment found by tag that is not attached.
            val fragment = manager.findFragmentByTag(FRAGMENT_TAG) as CameraEffectGuideDialogFragment?
            if (fragment != null && fragment.isAdded) {
                fragment.dismissAllowingStateLoss()
            }
        }
    }
}
