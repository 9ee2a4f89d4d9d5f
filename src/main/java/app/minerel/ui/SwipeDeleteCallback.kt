/*
 * Draws a swipe-to-delete effect for RecyclerView rows through ItemTouchHelper. While a row is
 * swiped left, a colored strip with a delete icon is painted in the space the row uncovers.
 * Subclasses supply the swipe handling and may override drawBackground, which clears the area
 * after a cancelled swipe. The icon and its size are loaded once at construction and reused for
 * every frame.
 */
package app.minerel.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.misatix.winter_orb.R
import app.shared.ContextColorUtils

abstract class SwipeDeleteCallback(private val context: Context) : ItemTouchHelper.Callback() {
    private val backgroundPaint: Paint
    private val background: ColorDrawable
    private val backgroundColor: Int
    private val deleteIcon: Drawable?
    private var deleteIconWidth: Int = 0
    private var deleteIconHeight: Int = 0

    init {
        this.backgroundPaint = Paint()
        this.background = ColorDrawable()
        this.backgroundColor = Color.parseColor("#b80f0a")
        // Used to wipe the area behind a cancelled swipe
        this.backgroundPaint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.CLEAR))
        this.deleteIcon = ContextColorUtils.getDrawable(context, R.drawable.ic_delete_icon)
        if (this.deleteIcon != null) {
            this.deleteIconWidth = this.deleteIcon.getIntrinsicWidth()
            this.deleteIconHeight = this.deleteIcon.getIntrinsicHeight()
        }
    }

    /**
     * The paint uses a CLEAR transfer mode, so the rectangle is erased to transparent rather than
     * filled.
     */
    open fun drawBackground(canvas: Canvas, left: Float, top: Float, right: Float, bottom: Float) {
        canvas.drawRect(left, top, right, bottom, this.backgroundPaint)
    }

    // The selected profile row cannot be swiped; other rows swipe left (4)
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        return if ((viewHolder !is ProfileManagerAdapter.SelectedProfileViewHolder)) ItemTouchHelper.Callback.makeMovementFlags(
            0,
            4
        ) else ItemTouchHelper.Callback.makeMovementFlags(0, 0)
    }

    /**
     * A row must be dragged 70% of its width before the swipe counts.
     */
    override fun getSwipeThreshold(viewHolder: RecyclerView.ViewHolder): Float {
        return 0.7f
    }

    /**
     * Rows cannot be reordered, so every move is refused.
     */
    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        return false
    }

    override fun onChildDraw(
        canvas: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {

        val itemView: View = viewHolder.itemView
        val itemHeight: Int = itemView.height
        // A row released back at rest counts as cancelled, and only then is the area cleared
        // instead of painted.
        val isCancelled: Boolean = (dX == 0f && !isCurrentlyActive)

        if (isCancelled) {
            drawBackground(
                canvas, itemView.right + dX, itemView.top.toFloat(),
                itemView.right.toFloat(), itemView.bottom.toFloat()
            )
            super.onChildDraw(
                canvas,
                recyclerView,
                viewHolder,
                dX,
                dY,
                actionState,
                isCurrentlyActive
            )
            return
        }

        // dX is negative for a left swipe, so the strip runs from the uncovered edge to the right
        // edge; for example, a right edge of 1080 and a dX of -200 give 880 to 1080.
        background.color = backgroundColor
        background.setBounds(
            itemView.right + dX.toInt(), itemView.top, itemView.right,
            itemView.bottom
        )
        background.draw(canvas)

        // Centres the icon vertically and keeps it as far from the right edge as from the top. For
        // example, a row height of 120 and an icon height of 48 give a margin of 36, which puts
        // the icon's left edge at right minus 84 when the icon is 48 wide.
        val deleteIconTop: Int? = (itemView.top + (itemHeight - deleteIconHeight) / 2)
        val deleteIconMargin: Int? = (itemHeight - deleteIconHeight) / 2
        val deleteIconLeft: Int? = itemView.right - deleteIconMargin!! - deleteIconWidth
        val deleteIconRight: Int? = itemView.right - deleteIconMargin!!
        val deleteIconBottom: Int? = deleteIconTop!! + deleteIconHeight

        deleteIcon?.setBounds(
            deleteIconLeft!!, deleteIconTop!!, deleteIconRight!!,
            deleteIconBottom!!
        )

        deleteIcon?.draw(canvas)

        // The default drawing shifts the row by dX, so the strip painted above shows in the gap
        // the row leaves.
        super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
    }
}
