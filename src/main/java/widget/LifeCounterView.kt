/*
 * Builds the icon and amount views in code and pins them with a ConstraintSet. The icon is a fixed
 * square on the start edge, centred vertically, and the amount sits after it, centred on the
 * icon's height.
 */
package widget

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.misatix.winter_orb.R

/**
 * One entry of CounterLayout: the counter's icon (id counter) with its amount (counterCount)
 * beside it. CounterLayout sets the icon, the amount and whether the amount shows.
 */
class LifeCounterView(context: Context) : ConstraintLayout(context) {

    init {
        val icon = ImageView(context).apply {
            id = R.id.counter
            adjustViewBounds = true
            scaleType = ImageView.ScaleType.FIT_CENTER
        }
        // The 20 dp is converted to pixels once and reused for both sides of the icon and, below,
        // for the gap before the amount.
        val size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, resources.displayMetrics).toInt()
        addView(icon, LayoutParams(size, size))

        val count = TextView(context).apply {
            id = R.id.counterCount
            setTextColor(Color.WHITE)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            gravity = Gravity.CENTER_VERTICAL
        }
        addView(count, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))

        ConstraintSet().apply {
            // Clone must come after both views are added, since it copies constraints only for
            // children already in the layout.
            clone(this@LifeCounterView)
            connect(R.id.counter, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            connect(R.id.counter, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            connect(R.id.counter, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            connect(R.id.counterCount, ConstraintSet.TOP, R.id.counter, ConstraintSet.TOP)
            connect(R.id.counterCount, ConstraintSet.BOTTOM, R.id.counter, ConstraintSet.BOTTOM)
            // The gap is a quarter of the icon size, 5 dp; at density 3 the icon is 60 px and the
            // gap 15 px.
            connect(R.id.counterCount, ConstraintSet.START, R.id.counter, ConstraintSet.END, size / 4)
            applyTo(this@LifeCounterView)
        }
    }
}
