/*
 * A full-screen, transparent dialog lets the user edit a piece of text, prefilled from the
 * TYPE_TITLE argument, and hands the result to a subclass when it is confirmed. onAttach stores
 * the input method service and the hosting EditorActivity. onCreateView styles the window and
 * wires the widgets, then onViewCreated copies the activity's controllers for subclasses to use.
 * Subclasses supply the hint, decide whether empty text may be confirmed, and perform their own
 * setup, confirm, cancel and dismiss actions.
 */
package com.velsazo.mixv.editor.fragments

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.app.FragmentManager
import android.support.v4.content.ContextCompat
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView

import com.velsazo.mixv.base.BaseDialogFragment
import com.velsazo.mixv.editor.EditorActivity
import com.velsazo.mixv.editor.R
import com.velsazo.mixv.editor.controller.EditPanelController
import com.velsazo.mixv.editor.controller.SubtitleTitleController

abstract class SubtitleTitleBaseDialogFragment : BaseDialogFragment(), TextWatcher, View.OnClickListener {
    companion object {
        const val TAG = "StickerTitleDialogFragment"
        /**
         * Argument key that getTitle reads the initial text from.
         */
        const val TYPE_TITLE = "TYPE_TITLE"
    }

    protected lateinit var mTextEt: EditText
    private lateinit var mTextNumTv: TextView
    private lateinit var mBackTv: TextView
    private lateinit var mConfirm: TextView
    private lateinit var imm: InputMethodManager

    protected var mSubtitleTitleController: SubtitleTitleController? = null
    protected var mEditPanelController: EditPanelController? = null

    private var mActivity: EditorActivity? = null

    /**
     * Records whether afterTextChanged has already switched the hint to the text color, so the
     * switch happens once until a rejected confirm clears it.
     */
    private var isChangeHintColor: Boolean = false

    abstract fun getHintTextId(): Int
    abstract fun cancelButtonClick()
    abstract fun confirmButtonClick(text: String)
    abstract fun init(view: View)
    /**
     * Returning true lets confirm pass an empty string to confirmButtonClick.
     */
    abstract fun textCanNull(): Boolean

    /**
     * Called after both confirm and cancel with the activity's supportFragmentManager.
     */
    abstract fun dismiss(manager: FragmentManager)

    // Initial text passed in through the fragment arguments
    private fun getTitle(): String {
        return arguments?.getString(TYPE_TITLE) ?: ""
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Set here because onHiddenChanged relies on imm.
        imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (context is EditorActivity) {
            mActivity = context
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val window = dialog.window
        // requestFeature has to run before the dialog's content is set, which is why it happens
        // while the view is still being created.
        window.requestFeature(Window.FEATURE_NO_TITLE)
        var rootView = inflater.inflate(R.layout.fragment_video_edit_sticker_title, container, false)
        window.apply {
            decorView.setPadding(0, 0, 0, 0)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Filling the screen with a transparent background and no padding lets the inflated
            // layout supply the whole look, and ADJUST_RESIZE shrinks the window when the keyboard
            // opens.
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
        initWidget(rootView)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the host is not an EditorActivity, both controllers stay null, so subclasses must
        // handle null.
        if (context is EditorActivity) {
            mEditPanelController = (context as EditorActivity).mEditPanelController
            mSubtitleTitleController = (context as EditorActivity).mSubtitleTitleController
        }
    }

    private fun initWidget(view: View) {

        mBackTv = view.findViewById(R.id.tv_video_edit_sticker_title_back_text)
        mConfirm = view.findViewById(R.id.tv_video_edit_sticker_title_confirm_text)
        mTextEt = view.findViewById(R.id.et_video_edit_sticker_title)
        mTextNumTv = view.findViewById(R.id.tv_video_edit_sticker_title_text_num)

        mConfirm.setOnClickListener(this)
        mBackTv.setOnClickListener(this)

        mTextEt.requestFocus()
        mTextEt.addTextChangedListener(this)

        mTextEt.setHint(getHintTextId())
        if (!TextUtils.isEmpty(getTitle())) {
            mTextEt.setText(getTitle())
            // Puts the cursor after the prefilled text.
            mTextEt.setSelection(mTextEt.text.length)
        }
        // init runs last so subclasses see wired widgets and prefilled text, but the controllers
        // are still null here because onViewCreated runs after onCreateView.
        init(view)
    }


    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_video_edit_sticker_title_confirm_text -> {
                // Rejected confirm: the dialog stays open, the hint is redrawn in the hint color
                // and the flag is cleared, so the next typed character switches the color again.
                if (mTextEt.text.isEmpty() && !textCanNull()) {
                    mTextEt.setHintTextColor(ContextCompat.getColor(context!!, R.color.color_video_edit_sticker_title_et_hint))
                    mTextEt.setHint(getHintTextId())
                    isChangeHintColor = false
                } else {
                    confirmButtonClick(mTextEt.text.toString())
                    // activity!! throws if the fragment is no longer attached.
                    dismiss(activity!!.supportFragmentManager)
                }
            }
            R.id.tv_video_edit_sticker_title_back_text -> {
                cancelButtonClick()
                dismiss(activity!!.supportFragmentManager)
            }
        }
    }


    /**
     * 当界面隐藏时的回调
     *
     * @param hidden 是否被隐藏
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            // Closes the keyboard using the field's window token.
            imm.hideSoftInputFromWindow(mTextEt.windowToken, 0)
        } else {
            // When shown again, the field regains focus and the keyboard is requested for it.
            mTextEt.setHintTextColor(ContextCompat.getColor(context!!, R.color.color_video_edit_sticker_title_text))
            mTextEt.requestFocus()
            imm.showSoftInput(mTextEt, 0)
        }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        // For example, typing the first character gives length 1 with the flag false, so the hint
        // color changes and the flag becomes true, and later characters skip this branch.
        if (!isChangeHintColor && (s?.length ?: 0) > 0) {
            mTextEt.setHintTextColor(ContextCompat.getColor(context!!, R.color.color_video_edit_sticker_title_text))
            isChangeHintColor = true
        }
    }
}
