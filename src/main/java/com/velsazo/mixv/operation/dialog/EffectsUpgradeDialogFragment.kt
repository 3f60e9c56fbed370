/*
 * Shows a dialog that asks the user to upgrade effects. Close, cancel, upgrade and back each
 * report the choice through allowUpdate, and upgrade also starts an update check. Every exit then
 * calls close, which opens the in-app camera screen and finishes the host activity. Listeners are
 * set in onViewCreated, and the width is set in onStart.
 */
package com.velsazo.mixv.operation.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager

import com.velsazo.mixv.base.BaseDialogFragment
import com.velsazo.mixv.base.analytics.ShootAnatics
import com.velsazo.mixv.base.inject.Injectable
import com.velsazo.mixv.base.vendor.UpdatePlugin
import com.velsazo.mixv.operation.R

import javax.inject.Inject

class EffectsUpgradeDialogFragment : BaseDialogFragment(), View.OnClickListener, Injectable {

    /**
     * Set by injection, so reading it before injection throws.
     */
    @Inject
    internal lateinit var mShootAnatics: ShootAnatics
    @Inject
    internal lateinit var updatePlugin: UpdatePlugin

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Outside taps never dismiss, so the user must pick close, cancel, upgrade or back, each
        // of which records a choice.
        dialog.setCanceledOnTouchOutside(false)
        // The title must be removed before content is set, which happens later in the dialog
        // lifecycle.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_effects_upgrade, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.iv_effects_upgrade_close).setOnClickListener(this)
        view.findViewById<View>(R.id.tv_effects_upgrade_cancel).setOnClickListener(this)
        view.findViewById<View>(R.id.tv_effects_upgrade_upgrade).setOnClickListener(this)
    }

    override fun onStart() {
        super.onStart()
        val dm = DisplayMetrics()
        activity!!.windowManager!!.defaultDisplay!!.getMetrics(dm)
        // Uses 75% of the screen width, for example 1080 px becomes 810, and wraps the height.
        dialog!!.window.setLayout((dm.widthPixels * 0.75).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_effects_upgrade_close,
            R.id.tv_effects_upgrade_cancel -> {
                mShootAnatics.allowUpdate(false)
                // Still dismisses after the activity state has been saved, where plain dismiss
                // would throw.
                dismissAllowingStateLoss()
                close()
            }
            R.id.tv_effects_upgrade_upgrade -> {
                mShootAnatics.allowUpdate(true)
                updatePlugin.checkUpgrade()
                dismissAllowingStateLoss()
                close()
            }
        }
    }

    // The back key declines the update as cancel does.
    override fun onCancel(dialog: DialogInterface?) {
        mShootAnatics.allowUpdate(false)
        close()
    }

    // Returns to the camera screen inside this app.
    private fun close() {
        val i = Intent()
        i.data = Uri.parse("https://app.example/camera")
        // Limiting the intent to this package keeps the URI from opening in a browser.
        i.setPackage(context?.packageName)
        // An existing camera activity comes to the front, and the activities above it close.
        i.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(i)
        activity?.finish()
        // Runs after finish to make the exit slide out to the bottom.
        activity?.overridePendingTransition(R.anim.empty, R.anim.slide_out_bottom)
    }

    companion object {
        const val TAG = "EffectsUpgradeDialogFragment.Fragment"
    }
}
