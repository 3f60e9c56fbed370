/*
 * Sets spacing around each cell of a RecyclerView that uses a GridLayoutManager, using the two
 * constructor margins as right and bottom gaps. With any other layout manager or no adapter, the
 * offsets are left untouched.
 */
package com.velsazo.mixv.editor.adapters.itemdecoration

import android.graphics.Rect
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

class GridItemDecoration(private val mColumnMargin: Int, private val mRowMargin: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View?, parent: RecyclerView, state: RecyclerView.State?) {
        if (parent.layoutManager is GridLayoutManager && parent.adapter != null) {
            val position = parent.getChildAdapterPosition(view)
            val itemCount = parent.adapter!!.itemCount
            val manager = parent.layoutManager as GridLayoutManager
            // With spanCount 3 and 7 items, position 5 is in column 2 and row 1. It gets no right
            // gap, but it does get a bottom gap, because the last row is (7-1)/3 = 2.
            val spanCount = manager.spanCount
            // The last column gets no right margin, the last row no bottom margin
            outRect.set(0, 0, if (position % spanCount == spanCount - 1) 0 else mColumnMargin, if ((itemCount - 1) / spanCount == position / spanCount) 0 else mRowMargin)
        }
    }
}
