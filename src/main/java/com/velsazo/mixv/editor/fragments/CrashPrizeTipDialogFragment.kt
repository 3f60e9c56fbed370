/*
 * Shows a borderless prompt dialog whose text has two colored spans, and lets the user launch a
 * fixed activity in another app or close the dialog. Callers go through the companion's show and
 * dismiss, which find the instance by FRAGMENT_TAG. A host Activity that implements
 * OnDismissListener is captured in onAttach. It is told when a launch is attempted and whenever
 * the dialog goes away. Pressing confirm checks that the package is installed, starts it in a new
 * task or shows a toast, and then dismisses the dialog.
 */
package com.velsazo.mixv.editor.fragments

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.support.v4.app.FragmentManager
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.velsazo.mixv.base.BaseDialogFragment
import com.velsazo.mixv.common.compat.ToastCompat
import com.velsazo.mixv.editor.R

class CrashPrizeTipDialogFragment : BaseDialogFragment(), View.OnClickListener {

    private var dismissListener: OnDismissListener? = null

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // Only a host that implements the interface gets callbacks; otherwise the listener stays
        // null and every notification is skipped.
        if (context is OnDismissListener) {
            dismissListener = context
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // A ColorDrawable of 0 is fully transparent, so only the inflated layout's own background
        // is visible.
        dialog.window?.setBackgroundDrawable(ColorDrawable(0))
        val rootView = inflater.inflate(R.layout.dialog_fragment_crash_prize_tip, container, true)
        (rootView.findViewById(R.id.btn_confirm) as Button).setOnClickListener(this)
        (rootView.findViewById(R.id.iv_close) as ImageView).setOnClickListener(this)
        (rootView.findViewById(R.id.tv_invite_description) as TextView).apply {
            // The two-argument fromHtml exists from API 24; older devices use the one-argument
            // form. Both format the string resource with the same four tags, which wrap two spans
            // in font-color markup.
            if (Build.VERSION.SDK_INT >= 24) {
                val str = String.format(getString(R.string.editor_dr_strange_pop_text), FONT_FORMAT_START, FONT_FORMAT_END, FONT_FORMAT_START, FONT_FORMAT_END)
                text = Html.fromHtml(str, Html.FROM_HTML_MODE_COMPACT)
            } else {
                val str = String.format(getString(R.string.editor_dr_strange_pop_text), FONT_FORMAT_START, FONT_FORMAT_END, FONT_FORMAT_START, FONT_FORMAT_END)
                text = Html.fromHtml(str)
            }
        }
        return rootView
    }

    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)
        val listener = dismissListener
        // Runs on every dismissal path, whether from the close button, confirm, or the companion's
        // dismiss.
        listener?.onCrashPrizeDialogDismiss()
    }

    override fun onClick(v: View) {
        when {
            // Any other view id is ignored.
            v.id == R.id.btn_confirm -> openThirdApp(PACKAGE_TRILL, CLASS_TRILL)
            v.id == R.id.iv_close -> dismissDialog()
        }
    }

    // Launches the given activity if its app is installed, otherwise tells the user it is missing
    private fun openThirdApp(appPackage: String, appName: String) {
        // A null activity skips the launch entirely.
        activity?.let {
            if (isPackageInstalled(it, appPackage)) {
                openTrill(it, appPackage, appName)
            } else {
                ToastCompat.makeText(activity, R.string.editor_dr_strange_pop_open_btn_no_app, Toast.LENGTH_SHORT).show()
            }
        }
        // Reached in every case, so confirm always closes the dialog.
        dismiss()
    }

    private fun openTrill(activity: Activity, packageName: String, className: String = "") {
        try {
            val intent = Intent()
            // NEW_TASK starts the target activity in its own task, not on top of this app's back
            // stack.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.component = ComponentName(packageName, className)
            startActivity(intent)
        } catch (e: Exception) {
            ToastCompat.makeText(activity, R.string.editor_dr_strange_pop_open_third_error, Toast.LENGTH_SHORT).show()
        }
        val listener = dismissListener
        // This follows the try/catch, so it runs whether or not the launch threw.
        listener?.onOpenThirdAppSuccess()
    }

    private fun dismissDialog() {
        fragmentManager?.let {
            // Goes through the tag lookup, so it only acts on the instance registered under
            // FRAGMENT_TAG.
            Companion.dismiss(it)
        }
    }

    private fun isPackageInstalled(context: Context, packageName: String): Boolean {
        var packageInfo: PackageInfo? = null
        try {
            // Flag 0 asks for no extra package details. A missing package throws
            // NameNotFoundException, which leaves packageInfo null.
            packageInfo = context.packageManager.getPackageInfo(packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
        }
        return packageInfo != null
    }

    companion object {
        private const val FRAGMENT_TAG = "CrashPrizeTipDialogFragment"
        private const val PACKAGE_TRILL = "com.ss.android.ugc.aweme"
        private const val CLASS_TRILL = "com.ss.android.ugc.aweme.main.MainActivity"
        private const val FONT_FORMAT_START = "<font color='#ff464b'>"
        private const val FONT_FORMAT_END = "</font>"

        fun show(manager: FragmentManager) {
            // Any existing tagged instance is dismissed before a new one is shown.
            dismiss(manager)
            CrashPrizeTipDialogFragment().show(manager, FRAGMENT_TAG)
        }

        fun dismiss(manager: FragmentManager) {
            val fragment = manager.findFragmentByTag(FRAGMENT_TAG) as CrashPrizeTipDialogFragment?
            fragment?.apply {
                if (isAdded) {
                    // The state-loss variant avoids an IllegalStateException when dismissing after
                    // the host has saved its state.
                    dismissAllowingStateLoss()
                }
            }
        }
    }

    interface OnDismissListener {
        fun onOpenThirdAppSuccess()
        fun onCrashPrizeDialogDismiss()
    }

}
