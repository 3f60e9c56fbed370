/*
 * Shows a non-cancelable dialog with a `DonutProgress` ring and an optional text taken from a
 * string resource. `newInstance` stores that resource id in the arguments, using
 * `INVALID_TEXT_RES` when there is none. Progress is kept in a field, so `updateProgress` calls
 * made before the view exists are applied when `initView` binds the ring. `show` adds the dialog
 * only when it is not already added, and resets the progress to 0 first.
 */
package com.velsazo.mixv.base.widget

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.annotation.StringRes
import android.support.v4.app.FragmentManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import com.velsazo.mixv.R
import com.velsazo.mixv.base.BaseDialogFragment

class ProgressLoadingDialogFragment : BaseDialogFragment() {

    lateinit var donutProgress: DonutProgress
    /**
     * This holds the last progress value, so it can be pushed to the ring once the view is
     * created.
     */
    var progress = 0f
    lateinit var descriptionTv: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val view = inflater.inflate(R.layout.base_dialog_loading_progress, container, true)
        initView(view)
        return view
    }

    private fun initView(rootView: View) {
        donutProgress = rootView.findViewById(R.id.dp_progress)
        donutProgress.setProgress(progress)
        descriptionTv = rootView.findViewById(R.id.tv_description)
        // `textRes` is null only when the fragment has no arguments. When it is null or the -1
        // sentinel, the text view is hidden.
        val textRes = arguments?.getInt(ARG_TEXT)
        if (textRes != null && textRes != INVALID_TEXT_RES) {
            descriptionTv.setText(textRes)
        } else {
            descriptionTv.visibility = View.GONE
        }
    }

    /**
     * The `isInitialized` check lets this run before `onCreateView`; the stored value is then
     * applied in `initView`.
     */
    fun updateProgress(progress: Float) {
        this.progress = progress
        if (this::donutProgress.isInitialized) {
            donutProgress.setProgress(progress)
        }
    }

    /**
     * Because of the reset, progress set before `show` is lost. For example, `updateProgress(40f)`
     * followed by `show` leaves the ring at 0.
     */
    fun show(manager: FragmentManager) {
        if (!isAdded) {
            updateProgress(0f)
            show(manager, FRAGMENT_TAG)
        }
    }

    companion object {
        /**
         * This is the sentinel for "no text", and it hides the description view.
         */
        const val INVALID_TEXT_RES = -1
        const val ARG_TEXT = "arg_text"
        const val EXTRA_PROGRESS = "extra_progress"
        const val FRAGMENT_TAG = "DialogFragment"

        fun newInstance(@StringRes textRes: Int = INVALID_TEXT_RES): ProgressLoadingDialogFragment {
            val fragment = ProgressLoadingDialogFragment()
            fragment.isCancelable = false
            val args = Bundle()
            args.putInt(ARG_TEXT, textRes)
            fragment.arguments = args
            return fragment
        }
    }
}
