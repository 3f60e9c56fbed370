/*
 * Declares the contract for an editing panel that can be shown or hidden and that carries a title,
 * a left text view and a right text view. Callers can relabel each of these views, give it a click
 * listener or hide it. The panel also hosts custom content, set either from a layout resource or
 * from a ready View, and it reports visibility changes through the nested listener.
 */
package com.velsazo.mixv.editor.wiget

import android.support.annotation.LayoutRes
import android.support.annotation.StringRes
import android.view.View
import android.widget.TextView

interface IEditPanel {

    @Visibility val isVisible: Boolean

    interface OnVisibilityChangedListener {

        fun onChanged(@Visibility visibility: Int)
    }

    fun show()

    fun hide()

    fun setHideOnClickOutSide(hideOnClickOutSide: Boolean)

    fun setLeftTv(@StringRes resId: Int)

    fun setLeftTv(text: String)

    fun setLeftTvOnClickListener(leftTvOnClickListener: View.OnClickListener)

    val leftTv: TextView

    fun setLeftTvVisibility(visibility: Int)

    fun setOnVisibilityChangedListener(onVisibilityChangedListener: OnVisibilityChangedListener)

    fun setRightTv(@StringRes resId: Int)

    fun setRightTv(text: String)

    fun setRightTvOnClickListener(rightTvOnClickListener: View.OnClickListener)

    val rightTv: TextView

    fun setRightTvVisibility(visibility: Int)

    fun setTitleTv(@StringRes resId: Int)

    fun setTitleTv(text: String)

    fun setTitleTvOnClickListener(titleTvOnClickListener: View.OnClickListener)

    val titleTv: TextView

    fun setTitleTvVisibility(visibility: Int)

    fun setViewToContainer(@LayoutRes viewLayout: Int)

    fun setViewToContainer(panelView: View)
}
