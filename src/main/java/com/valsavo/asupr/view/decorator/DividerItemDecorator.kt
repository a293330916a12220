/*
 * Draws the theme's list divider between rows, or a light grey fill when the theme has none. Space
 * is reserved under every row, including the last. onDraw skips whichever child is laid out last,
 * so that row keeps an empty gap.
 */
package com.valsavo.asupr.view.decorator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A line under every row but the last, starting [leftInset] pixels from the list's left edge.
 */
class DividerItemDecorator(context: Context, private val leftInset: Int = 0) : RecyclerView.ItemDecoration() {

    /**
     * Reads android:listDivider from the context's theme and recycles the TypedArray before
     * returning the drawable, which may be null.
     */
    private val divider: Drawable = context.obtainStyledAttributes(intArrayOf(android.R.attr.listDivider)).let {
        val drawable = it.getDrawable(0)
        it.recycle()
        drawable
    } ?: ColorDrawable(Color.LTGRAY)

    /**
     * A ColorDrawable reports an intrinsic height of -1, so the grey fallback is drawn 1 pixel
     * high.
     */
    private val dividerHeight: Int
        get() = divider.intrinsicHeight.takeIf { it > 0 } ?: 1

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(0, 0, 0, dividerHeight)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft + leftInset
        val right = parent.width - parent.paddingRight
        for (i in 0 until parent.childCount - 1) {
            val child = parent.getChildAt(i)
            // Adding bottomMargin places the line below the row's margin, inside the gap reserved
            // by getItemOffsets.
            val top = child.bottom + (child.layoutParams as RecyclerView.LayoutParams).bottomMargin
            divider.setBounds(left, top, right, top + dividerHeight)
            divider.draw(c)
        }
    }
}
