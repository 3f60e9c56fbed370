/*
 * Shows a non-cancelable loading dialog with no title bar and a transparent window background,
 * managed through the companion `show` and `dismiss` under the shared `TAG`. `show` first removes
 * any added instance found under that tag, then adds a fresh one. Optional description text is
 * stored in the arguments by `setArgument` and read in `onStart`. `onCreateView` must run before
 * `onStart` so that `mTvDescription` is bound.
 */
package com.velsazo.mixv.base.widget

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.app.FragmentManager
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import com.velsazo.mixv.R
import com.velsazo.mixv.base.BaseDialogFragment
import timber.log.Timber

class LoadingDialogFragment : BaseDialogFragment() {

    private lateinit var mRootView: View
    private lateinit var mTvDescription: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
         mRootView = inflater.inflate(R.layout.fragment_dialog_loading,
                container, true)

        // Window styling is applied here so that only the layout's own drawing shows, with no
        // title bar and no default dialog frame colour.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        setView()
        return mRootView
    }

    override fun onStart() {
        super.onStart()

        // `TextUtils.isEmpty` treats a missing argument, null or "" alike, so in those cases the
        // description keeps the layout's own visibility.
        if (!TextUtils.isEmpty(arguments?.getString(TAG_ATTR_DESCRIPTION))) {
            mTvDescription.visibility = View.VISIBLE
            mTvDescription.text = arguments?.getString(TAG_ATTR_DESCRIPTION)

        }


    }

    private fun setView() {
        mTvDescription = mRootView.findViewById(R.id.tv_description)

    }

    /**
     * This replaces any earlier arguments. The text only appears if this is called before the
     * dialog starts, since it is read once in `onStart`.
     */
    fun setArgument(description: String) {
        val bundle = Bundle()
        bundle.putString(TAG_ATTR_DESCRIPTION, description)
        arguments = bundle
    }

    companion object {
        val TAG = "LoadingDialogFragment"
        private val TAG_ATTR_DESCRIPTION = "tag_attr_description"

        fun newInstance(): LoadingDialogFragment {
            return LoadingDialogFragment()
        }

        /**
         * Instances created here never get `setArgument`, so no description text is set on them.
         */
        fun show(manager: FragmentManager) {
            dismiss(manager)

            newInstance().apply {
                isCancelable = false
                show(manager, TAG)
            }
            Timber.d("show loading")
        }

        /**
         * The nullable cast yields null when no fragment has the tag. The state-loss dismiss lets
         * this run even after the host has saved its state.
         */
        fun dismiss(manager: FragmentManager) {
            (manager.findFragmentByTag(TAG) as LoadingDialogFragment?)?.apply {
                if (isAdded) {
                    dismissAllowingStateLoss()
                }
            }
        }
    }
}
