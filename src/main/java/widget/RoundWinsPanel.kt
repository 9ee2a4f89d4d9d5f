package widget

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.resources2.ResultListener
import com.misatix.winter_orb.R

/**
 * Round wins of one player in the custom format, shown under the life total: a title, and the
 * trophy with the number of rounds won between a minus and a plus button. A tap on either button
 * changes the count (never below 0) and reports the new count to the wins change listener.
 */
class RoundWinsPanel(context: Context) : LinearLayout(context) {

    val titleLabel: TextView
    val trophyIcon: ImageView
    private val winsText: TextView
    private var currentWins = 0
    private var winsChangeListener: ResultListener<Int?>? = null

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER

        titleLabel = TextView(context).apply {
            setText(R.string.round_wins)
            setTextColor(Color.WHITE)
            gravity = Gravity.CENTER
        }
        addView(titleLabel, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))

        val row = LinearLayout(context).apply {
            orientation = HORIZONTAL
            gravity = Gravity.CENTER
        }
        row.addView(stepButton("\u2212", -1))
        trophyIcon = ImageView(context).apply {
            setImageResource(R.drawable.ic_trophy)
            adjustViewBounds = true
            scaleType = ImageView.ScaleType.FIT_CENTER
        }
        row.addView(trophyIcon, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        winsText = TextView(context).apply {
            setTextColor(Color.WHITE)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
            gravity = Gravity.CENTER
        }
        row.addView(winsText)
        row.addView(stepButton("+", 1))
        addView(row, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))

        showWins()
    }

    /**
     * Shows count without reporting it.
     */
    fun setCurrentWins(count: Int) {
        currentWins = count
        showWins()
    }

    fun setWinsChangeListener(listener: ResultListener<Int?>) {
        winsChangeListener = listener
    }

    private fun stepButton(label: String, step: Int) = TextView(context).apply {
        text = label
        setTextColor(Color.WHITE)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 24f)
        gravity = Gravity.CENTER
        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, resources.displayMetrics).toInt()
        setPadding(padding, 0, padding, 0)
        setOnClickListener { changeWins(step) }
    }

    private fun changeWins(step: Int) {
        val wins = (currentWins + step).coerceAtLeast(0)
        if (wins != currentWins) {
            currentWins = wins
            showWins()
            winsChangeListener?.onSuccess(wins)
        }
    }

    private fun showWins() {
        winsText.text = currentWins.toString()
    }
}
