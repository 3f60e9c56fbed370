/*
 * Callbacks a ViewHolder implements for being selected and later cleared.
 */
package com.velsazo.mixv.editor.adapters.viewholders

interface OnItemTouchHelperViewHolder {
    fun onItemSelected()
    fun onItemClear()
}
