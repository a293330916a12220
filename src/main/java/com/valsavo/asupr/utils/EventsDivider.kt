/*
 * Draws a light grey line under every row the list currently shows. getItemOffsets reserves the
 * line's height below each row, and onDraw paints into that gap, so both must use the same height.
 */
package com.valsavo.asupr.utils

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A thin grey line under every row of an events list.
 */
class EventsDivider : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply { color = Color.LTGRAY }
    private val height = 1.dp

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(0, 0, 0, height)
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            // Adding translationY keeps the line under a row while the row is animated.
            val top = child.bottom + child.translationY
            canvas.drawRect(parent.paddingLeft.toFloat(), top, (parent.width - parent.paddingRight).toFloat(), top + height, paint)
        }
    }
}
