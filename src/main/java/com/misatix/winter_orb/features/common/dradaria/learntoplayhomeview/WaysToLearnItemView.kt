/*
 * Shows an icon and HTML-formatted text read from XML attributes. On tap it passes a stored
 * sub-chapter number to LearnSelectionEvents.navigateTo. The number is read once in init and
 * captured by the click listener.
 */
package com.misatix.winter_orb.features.common.dradaria.learntoplayhomeview

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import app.learn.LearnSelectionEvents
import com.misatix.winter_orb.R
import logging.Logger

class WaysToLearnItemView(context: Context, attrs: AttributeSet): ConstraintLayout(context, attrs){
    init{
        inflate(context, R.layout.learn_to_play_ways_to_learn_item_layout, this)
        val array: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.WaysToLearnItemView, 0, 0)
        // Stays null if attribute reading throws before index 0 is read, and navigateTo then
        // receives null.
        var subChapterToNavigateTo: Int ? = null

        val waysToLearnText = findViewById<TextView>(R.id.waysToLearnText)!!
        val icon = findViewById<ImageView>(R.id.icon)!!

        try{
            val stringLink = array.getString(2)
            if (stringLink != null) {
                val spanned = HtmlCompat.fromHtml(stringLink, 0)
                waysToLearnText.text = spanned
            }
            // A missing attribute gives 0, not null, so only an exception leaves this unset.
            subChapterToNavigateTo =  array.getInt(0, 0)
            // Falls back to the energy symbol when no icon attribute is given.
            icon.setImageResource(array.getResourceId(1, R.drawable.ic_energy_symbol_white))
        }catch (e: Exception){
            Logger.instance.error(e)
        } finally {
            array.recycle()
        }

        val clickableSpace = findViewById<ConstraintLayout>(R.id.clickableSpace)!!
        clickableSpace.setOnClickListener { onItemClicked(subChapterToNavigateTo, it) }
    }

    private fun onItemClicked(subChapterToNavigateTo: Int?, view: View) {
        LearnSelectionEvents.navigateTo(subChapterToNavigateTo)
    }
}
