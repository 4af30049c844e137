/*
 * Insets grid cells so each column loses the same width and every row after the first gets a top
 * gap.
 */
package com.rennotec.weighing.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 网格列表的间距：列之间 horizontalSpacing，行之间 verticalSpacing（像素）
 */
class GridSpacingDecoration(private val spanCount: Int, private val horizontalSpacing: Int, private val verticalSpacing: Int) :
    RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val column = position % spanCount
        outRect.left = column * horizontalSpacing / spanCount
        // With 3 columns and spacing 30, column 0 gets 0 left and 20 right, column 1 gets 10 and
        // 10, column 2 gets 20 and 0, so every cell loses 20.
        outRect.right = horizontalSpacing - (column + 1) * horizontalSpacing / spanCount
        if (position >= spanCount) {
            outRect.top = verticalSpacing
        }
    }
}
