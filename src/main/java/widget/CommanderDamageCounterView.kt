package widget

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.github.rongi.rotate_layout.layout.RotateLayout
import com.misatix.winter_orb.R

/**
 * One entry of CommanderDamageLayout: the seat image of the player who dealt the damage (id
 * counter) with the main and partner commander damage stacked over it (mainCount, dividerView,
 * partnerCount) inside a RotateLayout (counterRotator), so the numbers can be turned upright for
 * the seat. CommanderDamageLayout fills in the values.
 */
class CommanderDamageCounterView(context: Context) : ConstraintLayout(context) {

    init {
        val image = ImageView(context).apply {
            id = R.id.counter
            adjustViewBounds = true
            scaleType = ImageView.ScaleType.FIT_CENTER
        }
        addView(image, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))

        val counts = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
        }
        counts.addView(countText(R.id.mainCount))
        counts.addView(View(context).apply {
            id = R.id.dividerView
            setBackgroundColor(Color.WHITE)
        }, LinearLayout.LayoutParams(dp(12f), dp(1f)).apply { gravity = Gravity.CENTER_HORIZONTAL })
        counts.addView(countText(R.id.partnerCount))

        val rotator = RotateLayout(context).apply { id = R.id.counterRotator }
        rotator.addView(counts, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(rotator, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))

        // The counts sit in the middle of the seat image.
        ConstraintSet().apply {
            clone(this@CommanderDamageCounterView)
            connect(R.id.counter, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            connect(R.id.counter, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            connect(R.id.counter, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            connect(R.id.counterRotator, ConstraintSet.TOP, R.id.counter, ConstraintSet.TOP)
            connect(R.id.counterRotator, ConstraintSet.BOTTOM, R.id.counter, ConstraintSet.BOTTOM)
            connect(R.id.counterRotator, ConstraintSet.START, R.id.counter, ConstraintSet.START)
            connect(R.id.counterRotator, ConstraintSet.END, R.id.counter, ConstraintSet.END)
            applyTo(this@CommanderDamageCounterView)
        }
    }

    private fun countText(viewId: Int) = TextView(context).apply {
        id = viewId
        setTextColor(Color.WHITE)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        gravity = Gravity.CENTER
    }

    private fun dp(value: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics).toInt()
}
