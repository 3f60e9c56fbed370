/*
 * Adds horizontal gaps between the items of a RecyclerView list. The first item gets a left header
 * gap, the last item gets a right footer gap, and every other item gets a right gap of the normal
 * width. All three widths are read once from dimension resources when the object is built.
 */
package com.velsazo.mixv.editor.adapters.itemdecoration

import android.content.Context
import android.graphics.Rect
import android.support.annotation.DimenRes
import android.support.v7.widget.RecyclerView
import android.view.View

class ItemDecorationHorDivider constructor(context: Context,
                                          @DimenRes headerLeftDividerWidth: Int = 0,
                                          @DimenRes normalDividerWidth: Int = 0,
                                          @DimenRes footerRightDividerWidth: Int = 0) : RecyclerView.ItemDecoration() {
    private val mHeaderLeftDividerWidth: Int
    private val mFooterRightDividerWidth: Int
    private val mNormalDividerWidth: Int

    /**
     * A resource id of 0 means no gap, so the lookup is skipped and the width stays 0 pixels.
     */
    init {
        mHeaderLeftDividerWidth = if (headerLeftDividerWidth != 0) context.resources.getDimensionPixelOffset(headerLeftDividerWidth) else 0
        mFooterRightDividerWidth = if (footerRightDividerWidth != 0) context.resources.getDimensionPixelOffset(footerRightDividerWidth) else 0
        mNormalDividerWidth = if (normalDividerWidth != 0) context.resources.getDimensionPixelOffset(normalDividerWidth) else 0
    }

    override fun getItemOffsets(outRect: Rect?, view: View?, parent: RecyclerView?, state: RecyclerView.State?) {
        val position: Int? = parent?.getChildAdapterPosition(view)
        // Position 0 is checked first, so in a single-item list that item gets the header left gap
        // and the normal right gap, never the footer gap.
        if (position != null && position == 0) {
            outRect?.set(mHeaderLeftDividerWidth, 0, mNormalDividerWidth, 0)
        } else {
            // adapter holds the item count, or 0 when there is no parent or no adapter.
            val adapter = if (parent != null && parent.adapter != null) parent.adapter.itemCount else 0
            // A null position or any middle position takes the normal right gap; with 5 items,
            // only position 4 takes the footer width.
            if (position == null || position != adapter - 1) {
                outRect?.set(0, 0, mNormalDividerWidth, 0)
            } else {
                outRect?.set(0, 0, mFooterRightDividerWidth, 0)
            }
        }
    }
}
