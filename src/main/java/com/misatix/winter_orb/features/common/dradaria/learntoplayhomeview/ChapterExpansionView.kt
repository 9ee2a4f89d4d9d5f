/*
 * Shows a question with a collapsible explanation below it, and both texts come from XML
 * attributes. Tapping either the question or the expand icon switches the explanation between GONE
 * and VISIBLE, then sets the icon to match the new state. The icon is set from the visibility
 * after the toggle, so the two calls must stay in that order.
 */
package com.misatix.winter_orb.features.common.dradaria.learntoplayhomeview

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.misatix.winter_orb.R
import logging.Logger

class ChapterExpansionView(context: Context, attrs: AttributeSet): ConstraintLayout(context, attrs){

    init{
        inflate(context,R.layout.chapter_expansion_view, this)
        // Styleable indexes are positional. Here 0 is the explanation and 1 is the question, so
        // their order must match the styleable declaration.
        val array: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.ChapterExpansionView, 0, 0)
        val questionText = findViewById<TextView>(R.id.questionText)!!
        val expandIcon = findViewById<ImageView>(R.id.expandIcon)!!
        val explanation = findViewById<TextView>(R.id.explanation)!!

        // A failure while reading attributes is logged rather than thrown, and recycle in finally
        // frees the TypedArray in both cases.
        try{
            questionText.text = array.getString(1)
            explanation.text = array.getString(0)
        }catch (e: Exception){
            Logger.instance.error(e)
        } finally {
            array.recycle()
        }

        questionText.setOnClickListener { onQuestionClicked(this, explanation, expandIcon, it) }
        expandIcon.setOnClickListener { onExpandIconClicked(this, explanation, expandIcon, it) }
    }

    private fun onExpandIconClicked(playView: ChapterExpansionView, explanation: TextView, expandIcon: ImageView, view: View){
        playView.toggleExplanationVisibility(explanation)
        playView.updateExpandIcon(expandIcon, explanation.visibility)
    }

    private fun onQuestionClicked(playView: ChapterExpansionView, explanation: TextView, expandIcon: ImageView, view: View){
        playView.toggleExplanationVisibility(explanation)
        playView.updateExpandIcon(expandIcon, explanation.visibility)
    }

    private fun updateExpandIcon(expandIcon: ImageView, visibility: Int) {
        // GONE means collapsed, so the drop-down arrow is shown; VISIBLE and INVISIBLE both get
        // the up arrow.
        if(visibility == GONE){
            expandIcon.setImageResource(R.drawable.ic_white_drop_down_learn_to_play)
        }else{
            expandIcon.setImageResource(R.drawable.ic_white_up_arrow_learn_to_play)
        }
    }

    private fun toggleExplanationVisibility(textView: TextView) {
        // Any state other than GONE, including INVISIBLE, collapses to GONE.
        if(textView.visibility == GONE){
            textView.visibility = VISIBLE
        }else{
            textView.visibility = GONE
        }
    }
}
