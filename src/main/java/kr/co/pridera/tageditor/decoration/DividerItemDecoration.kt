/*
 * Draws a thin line after each attached child of a RecyclerView. The constructor loads the divider
 * drawable, checks the orientation and turns 0.5dp into dividerSize pixels. getItemOffsets
 * reserves that many pixels below each item in a vertical list, or to its right in a horizontal
 * one. onDraw then paints the drawable into exactly that gap, and it runs before the items
 * themselves are drawn.
 */
package kr.co.pridera.tageditor.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView
import kr.co.pridera.tageditor.R
import kr.co.pridera.tageditor.util.DensityUtil

/**
 * [RecyclerView.ItemDecoration] implementation to add divider between items
 */
class DividerItemDecoration constructor(context: Context, orientation: Int) : RecyclerView.ItemDecoration() {
    private val divider: Drawable
    private var orientation: Int = 0
    private var dividerSize: Int = 0

    init {
        divider = context.resources.getDrawable(R.color.list_divider)
        setOrientation(orientation)
        // toInt drops any fraction, so the line is as many whole pixels as 0.5dp converts to, and
        // zero pixels if that is under one.
        dividerSize = DensityUtil.instance.dpToPixels(0.5f, context).toInt()
    }

    override fun getItemOffsets(outRect: Rect, position: Int, parent: RecyclerView) {
        if (orientation == VERTICAL) {
            // Only the bottom edge grows in a vertical list, so every item, the last one included,
            // gets a gap of dividerSize under it.
            outRect.set(0, 0, 0, dividerSize)
        } else {
            outRect.set(0, 0, dividerSize, 0)
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView) {
        if (orientation == VERTICAL) {
            // A vertical list is split by horizontal lines, which is why the method names are
            // crossed over here.
            drawHorizontal(c, parent)
        } else {
            drawVertical(c, parent)
        }
    }

    fun drawVertical(c: Canvas?, parent: RecyclerView?) {
        val top = parent!!.paddingTop
        val bottom = parent.height - parent.paddingBottom

        val childCount = parent.childCount
        for (i in 0..childCount - 1) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            val left = child.right + params.rightMargin
            val right = left + dividerSize
            divider.setBounds(left, top, right, bottom)
            divider.draw(c!!)
        }
    }

    fun drawHorizontal(c: Canvas?, parent: RecyclerView?) {
        val left = parent!!.paddingLeft
        val right = parent.width - parent.paddingRight

        val childCount = parent.childCount
        for (i in 0..childCount - 1) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            // For a child whose bottom is 200, with a bottom margin of 4 and a dividerSize of 1,
            // the line covers 204 to 205, which is the gap getItemOffsets made.
            val top = child.bottom + params.bottomMargin
            val bottom = top + dividerSize
            divider.setBounds(left, top, right, bottom)
            divider.draw(c!!)
        }
    }

    fun setOrientation(orientation: Int) {
        // Only 0 and 1 are accepted, the same values as LinearLayoutManager.HORIZONTAL and
        // VERTICAL; anything else throws.
        if (orientation != HORIZONTAL && orientation != VERTICAL) {
            throw IllegalArgumentException("invalid orientation")
        }
        this.orientation = orientation
    }

    companion object {

        private val HORIZONTAL = 0
        private val VERTICAL = 1
    }
}
