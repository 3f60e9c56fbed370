/*
 * Shows one step of the timeline share help as a text line and an image. The step index comes in
 * through the ARG_STEP argument set by newInstance. After recreation it is restored from
 * EXTRA_STEP, which onSaveInstanceState writes. initView maps the step to a string and a drawable
 * through the two lookup methods.
 */
package com.velsazo.mixv.editor.fragments.share_help

import android.os.Bundle
import android.support.annotation.DrawableRes
import android.support.annotation.StringRes
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.velsazo.mixv.base.BaseFragment
import com.velsazo.mixv.editor.R

class ShareHelpInfoFragment : BaseFragment() {

    companion object {
        const val FRAGMENT_TAG = "ShareHelpInfoFragment"

        /**
         * These values equal pager positions, because the adapter passes its position straight to
         * newInstance.
         */
        const val STEP_ONE = 0
        const val STEP_TWO = 1
        const val STEP_THREE = 2
        const val DEFAULT_STEP = STEP_ONE

        const val ARG_STEP = "arg_step"
        const val EXTRA_STEP = "extra_step"

        fun newInstance(step: Int): ShareHelpInfoFragment {
            val bundle = Bundle()
            bundle.putInt(ARG_STEP, step)
            val fragment = ShareHelpInfoFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    private var step: Int = DEFAULT_STEP

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state takes priority over the arguments, so a recreated fragment keeps its step,
        // and DEFAULT_STEP applies only when both bundles are null. Bundle.getInt returns 0 for a
        // missing key, so a bundle without the key gives STEP_ONE instead of falling through.
        step = savedInstanceState?.getInt(EXTRA_STEP)
                ?: arguments?.getInt(ARG_STEP)
                        ?: DEFAULT_STEP
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_share_help_info, container, false)
        initView(view)
        return view
    }

    /**
     * 初始化View
     */
    private fun initView(view: View) {
        val tvStep = view.findViewById<TextView>(R.id.tv_share_help_step)
        val ivHelpInfo = view.findViewById<ImageView>(R.id.iv_help_info)
        // step is already set here because onCreate runs before onCreateView.
        tvStep.setText(getHelpStepText(step))
        ivHelpInfo.setImageResource(getHelpStepImg(step))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(EXTRA_STEP, step)
    }

    /**
     * 获取帮助的step文字
     */
    @StringRes
    private fun getHelpStepText(step: Int): Int {
        // Any value outside 0 to 2 falls back to the first-step text.
        return when (step) {
            STEP_ONE -> R.string.editor_share_timeline_first_step
            STEP_TWO -> R.string.editor_share_timeline_second_step
            STEP_THREE -> R.string.editor_share_timeline_third_step
            else -> R.string.editor_share_timeline_first_step
        }
    }

    /**
     * 获取帮助的step对应img
     */
    @DrawableRes
    private fun getHelpStepImg(step: Int): Int {
        return when (step) {
            STEP_ONE -> R.drawable.ic_share_we_chat_time_line_first_step
            STEP_TWO -> R.drawable.ic_share_we_chat_time_line_second_step
            STEP_THREE -> R.drawable.ic_share_we_chat_time_line_third_step
            else -> R.string.editor_share_timeline_first_step
        }
    }
}
