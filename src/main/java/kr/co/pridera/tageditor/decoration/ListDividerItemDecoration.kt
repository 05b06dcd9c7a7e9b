/*
 * Draws thin dividers between RecyclerView children. The constructor loads the divider drawable,
 * validates the orientation and converts 0.5 dp to pixels. getItemOffsets then reserves that many
 * pixels after each child, and onDraw paints the drawable into exactly that gap. Orientation value
 * 1 puts a divider below each child across the padded width, and value 0 puts one to the right of
 * each child across the padded height.
 */
package kr.co.pridera.tageditor.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView
import kr.co.pridera.tageditor.R
import kr.co.pridera.tageditor.util.DensityUtil

class ListDividerItemDecoration(context: Context, orientation: Int) : RecyclerView.ItemDecoration() {
    private val divider: Drawable
    /**
     * Holds only 0 or 1 once setOrientation has run, so the else branches below handle value 0.
     */
    private var orientation = 0

    private var dividerSize = 0

    init {
        divider = context.resources.getDrawable(R.color.list_divider)
        // Validation runs before dividerSize is set, so an orientation other than 0 or 1 makes the
        // constructor throw IllegalArgumentException.
        setOrientation(orientation)
        // toInt() truncates, so a converted size below one pixel leaves dividerSize at 0, and then
        // no gap is reserved or drawn.
        dividerSize = DensityUtil.instance.dpToPixels(0.5f, context).toInt()
    }

    override fun getItemOffsets(outRect: Rect, itemPosition: Int, parent: RecyclerView) {
        if (orientation == HORIZONTAL) {
            // Reserves the bottom strip that drawHorizontal paints into.
            outRect.set(0, 0, 0, dividerSize)
        } else {
            outRect.set(0, 0, dividerSize, 0)
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView) {
        if (orientation == HORIZONTAL) {
            drawHorizontal(canvas, parent)
        } else {
            drawVertical(canvas, parent)
        }
    }

    // Draws a divider to the right of each child.
    fun drawVertical(canvas: Canvas?, parent: RecyclerView?) {
        val top = parent!!.paddingTop
        val bottom = parent.height - parent.paddingBottom

        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            // The divider starts just past the child's right margin, which is the strip reserved
            // by getItemOffsets.
            val left = child.right + params.rightMargin
            val right = left + dividerSize
            divider.setBounds(left, top, right, bottom)
            divider.draw(canvas!!)
        }
    }

    // Draws a divider below each child.
    fun drawHorizontal(canvas: Canvas?, parent: RecyclerView?) {
        val left = parent!!.paddingLeft
        val right = parent.width - parent.paddingRight
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            // The divider starts just past the child's bottom margin, inside the strip reserved by
            // getItemOffsets.
            val top = child.bottom + params.bottomMargin
            val bottom = top + dividerSize
            divider.setBounds(left, top, right, bottom)
            divider.draw(canvas!!)
        }
    }

    fun setOrientation(orientation: Int) {
        require(!(orientation != VERTICAL && orientation != HORIZONTAL)) { "invalid orientation" }
        this.orientation = orientation
    }

    companion object {
        private const val VERTICAL = 0
        private const val HORIZONTAL = 1
        private val ATTRS = intArrayOf(R.color.notice_divider_color)
    }
}
