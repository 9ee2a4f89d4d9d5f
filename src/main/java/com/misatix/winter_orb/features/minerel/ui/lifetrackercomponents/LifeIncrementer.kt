package com.misatix.winter_orb.features.minerel.ui.lifetrackercomponents

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.resources2.ResultListener
import com.misatix.winter_orb.R
import logging.Logger

// Buttons that raise and lower the player's life total, with small popup counters
// showing how many clicks were made recently.
class LifeIncrementer(ctx : Context, attrs: AttributeSet) : ConstraintLayout(ctx, attrs) {

    // Notified with the new total when the buttons or currentTotal change it.
    var healthChangeListener: ResultListener<Int>? = null

    // Backing value; assigning it directly leaves the display and the listener untouched.
    private var lifeTotal = 0

    /**
     * Unlike lifeTotal and setNewLifeTotal, this setter refreshes the display and notifies the
     * listener.
     */
    var currentTotal: Int
        get() = lifeTotal
        set(v) {
            lifeTotal = v
            updateTotalDisplay()
        }

    init {
        inflate(ctx, R.layout.number_incrementer_layout, this)
        val a = ctx.obtainStyledAttributes(attrs, R.styleable.LifeIncrementer, 0, 0)

        val currentTotalView: TextView = findViewById(R.id.currentTotal)
        val decreaseBtn: ImageView = findViewById(R.id.decreaseBtn)
        val increaseBtn: ImageView = findViewById(R.id.increaseBtn)

        val incrementCounter: TextView = findViewById(R.id.incrementCounter)
        val incrementCounterSign: TextView = findViewById(R.id.incrementCounterPlus)
        val decrementCounter: TextView = findViewById(R.id.decrementCounter)
        val decrementCounterSign: TextView = findViewById(R.id.decrementCounterMinus)
        val mirrorText: TextView = findViewById(R.id.currentTotalinvisible)

        try {
            // Read the starting total and the text size from the XML attributes.
            val rootString = a.getString(0)
            currentTotalView.text = rootString
            mirrorText.text = rootString
            // No attribute gives 20. A non-numeric string throws here, so lifeTotal stays 0 and
            // neither text size is read.
            lifeTotal = rootString?.toInt() ?: 20
            // Both views take the same size from attribute 1, keeping mirrorText matched to the
            // visible total.
            mirrorText.setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimension(1, mirrorText.textSize))
            currentTotalView.setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimension(1, currentTotalView.textSize))

        } catch (e: Exception) {
            Logger.e(e)
        } finally {
            a.recycle()
        }

        // The total changes before updateTotalDisplay, so the listener receives the new value.
        decreaseBtn.setOnClickListener {
            lifeTotal -= 1
            bumpCounter(decrementCounter, decrementCounterSign)
            updateTotalDisplay()
        }

        increaseBtn.setOnClickListener {
            lifeTotal += 1
            bumpCounter(incrementCounter, incrementCounterSign)
            updateTotalDisplay()
        }
    }

    private fun updateTotalDisplay() {
        findViewById<TextView>(R.id.currentTotal).text = currentTotal.toString()
        healthChangeListener?.onResult(currentTotal)
    }

    // Reset the counter to zero when no fade-out is running.
    private fun resetIfIdle(view: TextView) {
        // A null animation means the last fade finished, so counting restarts from 0. Clicks
        // during a fade add to the shown count.
        if (view.animation == null) {
            view.text = "0"
        }
    }

    // Animation to make the counter little popup circles become less visible over 2 seconds.
    private fun get2SecondFadeOut (view: TextView): Animation {
        val anim: Animation = AlphaAnimation(1f, 0f)

        anim.interpolator = DecelerateInterpolator()
        anim.duration = 2000 // 2 seconds

        // Keeps the view transparent after the last frame until the listener sets alpha to 0.
        anim.fillAfter = true

        // Hide the view once its animation is finished
        anim.setAnimationListener(FadeOutListener(view))

        return anim
    }

    // Run an animation that makes the control gradually become less visible from the click.
    private fun revAnimations(v: TextView, vsign: TextView) {
        v.animation = get2SecondFadeOut(v)
        vsign.animation = get2SecondFadeOut(vsign)
    }

    // Raise the popup counter by one and restart its fade-out.
    private fun bumpCounter(counterCircle: TextView, theSign: TextView) {
        resetIfIdle(counterCircle)

        // Expects integer text, which holds because the counter only ever gets "0" or a number
        // written below.
        val start = Integer.parseInt(counterCircle.text.toString())
        counterCircle.text = (start + 1).toString()

        // Restores visibility after FadeOutListener set alpha to 0.
        counterCircle.alpha = 1f
        theSign.alpha = 1f
        revAnimations(counterCircle, theSign)
    }

    // Sets the life total and its display without notifying the listener.
    fun setNewLifeTotal(newTotal: Int) {
        lifeTotal = newTotal
        findViewById<TextView>(R.id.currentTotal).text = currentTotal.toString()
    }

    private class FadeOutListener (private val view: TextView) : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) {}

        override fun onAnimationEnd(animation: Animation) {
            // Clearing the animation lets resetIfIdle see null on the next click.
            view.alpha = 0f
            view.clearAnimation()
        }

        override fun onAnimationRepeat(animation: Animation) {}
    }
}
