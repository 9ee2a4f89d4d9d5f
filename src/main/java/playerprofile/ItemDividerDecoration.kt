/*
 * Draws a 1dp colored line below each list row except the last, inset 24dp on both sides.
 * getItemOffsets reserves a gap under each such row, and onDrawOver paints into it. Both use the
 * adapter's item count to find the last row.
 */
package playerprofile

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.misatix.winter_orb.R

internal class ItemDividerDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val itemCount = parent.adapter?.itemCount ?: 0

        // Example: with 3 items, positions 0 and 1 get a gap and position 2 gets none. With no
        // adapter, itemCount is 0 and no row gets a gap.
        if (position < itemCount - 1) {
            val density = view.context.resources.displayMetrics.density
            // The pixel size is truncated, so at density 2.75 the 1dp gap becomes 2px.
            outRect.bottom = (1 * density).toInt()
        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val color = ContextCompat.getColor(parent.context,
            R.color.sel_item_background_color
        )

        val divider = ColorDrawable(color)
        val density = parent.context.resources.displayMetrics.density
        val dividerHeight = (1 * density).toInt()
        val horizontalPadding = (24 * density).toInt()

        // Dividers are drawn in the gaps left by getItemOffsets, inset 24dp on each side. The last
        // adapter item is skipped, matching the gaps from getItemOffsets.
        val itemCount = parent.adapter?.itemCount ?: 0
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            // getChildAdapterPosition gives -1 for a view with no adapter position, which passes
            // this test, so that view still gets a divider.
            if (parent.getChildAdapterPosition(child) >= itemCount - 1) continue
            val left = child.left + horizontalPadding
            val right = child.right - horizontalPadding
            val top = child.bottom
            val bottom = top + dividerHeight

            divider.setBounds(left, top, right, bottom)
            divider.draw(c)
        }
    }
}
