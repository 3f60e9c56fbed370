package com.velsazo.mixv.base.listener

import android.view.View

/**
 * Click on the item at a position of a list; the answer tells the adapter whether the click was
 * taken (for example whether the item may be selected).
 */
interface OnItemClickListener {
    /**
     * Return false to refuse the click, for example to keep an item unselected.
     */
    fun onOnItemClick(view: View, position: Int): Boolean
}
