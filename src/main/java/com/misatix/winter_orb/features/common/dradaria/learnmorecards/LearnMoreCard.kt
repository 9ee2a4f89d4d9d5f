/*
 * Builds a clickable card view from XML attributes. It inflates its layout, then reads the title,
 * body, accent text and icon from the LearnMoreCard styleable, and renders the body and accent
 * strings as HTML. A click on the inner layout calls onCardClicked, which asks
 * LearnSelectionEvents to navigate with 1 and sets the value held by DradaRiaManager.isStarted()
 * to true.
 */
package com.misatix.winter_orb.features.common.dradaria.learnmorecards

import android.content.Context
import android.os.Build
import android.text.Html
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import app.learn.LearnSelectionEvents
import app.learn.DradaRiaManager
import com.misatix.winter_orb.R
import logging.Logger

class LearnMoreCard @JvmOverloads constructor(context: Context, attributeSet: AttributeSet) :
    ConstraintLayout(context, attributeSet) {

    init {
        inflate(context, R.layout.learn_more_card, this)
        val attributes = context.obtainStyledAttributes(attributeSet, R.styleable.LearnMoreCard, 0, 0)
        // These lookups sit outside the try, so a missing view id makes !! throw out of the
        // constructor rather than being logged.
        val cardTextView: TextView = findViewById<TextView>(R.id.tvCardText)!!
        val cardImageView: ImageView = findViewById<ImageView>(R.id.ivCardIcon)!!
        val cardTextViewAccent: TextView = findViewById<TextView>(R.id.tvCardTextAccent)!!
        val cardTitleText: TextView = findViewById<TextView>(R.id.tvCardTitle)!!
        val cardClickLayout: ConstraintLayout = findViewById<ConstraintLayout>(R.id.clLearnMore)!!
        // Any exception below is only logged, and every later step is skipped, so the card can end
        // up without an icon or click listener.
        try {
            var cardText = attributes.getString(3)
            val accentText = attributes.getString(1)
            // API 24 and up use HtmlCompat in legacy mode, and older versions use the
            // single-argument framework Html.fromHtml. Both branches apply the same hair-space
            // insertion.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                if (cardText != null) {
                    // insert hair spaces before the closing italic tag
                    val italicsEndingIndex = cardText.indexOf("</i>")
                    if (italicsEndingIndex != -1) {
                        // Only the first closing italic tag gets the spaces. For example,
                        // "<i>Hi</i> there" becomes "<i>Hi&hairsp;&hairsp;</i> there".
                        val italicsStringBuilder = StringBuilder(cardText)
                            .insert(italicsEndingIndex, "&hairsp;&hairsp;")
                        cardText = italicsStringBuilder.toString()
                    }
                    // A missing body attribute leaves the view's text from the layout untouched.
                    cardTextView.text = HtmlCompat.fromHtml(cardText, HtmlCompat.FROM_HTML_MODE_LEGACY)
                }
                if (accentText != null) {
                    cardTextViewAccent.text = HtmlCompat.fromHtml(accentText, HtmlCompat.FROM_HTML_MODE_LEGACY)
                }
            } else {
                if (cardText != null) {
                    // insert hair spaces before the closing italic tag
                    val italicsEndingIndex = cardText.indexOf("</i>")
                    if (italicsEndingIndex != -1) {
                        val italicsStringBuilder = StringBuilder(cardText)
                            .insert(italicsEndingIndex, "&hairsp;&hairsp;")
                        cardText = italicsStringBuilder.toString()
                    }
                    cardTextView.text = Html.fromHtml(cardText)
                }

                if (accentText != null) {
                    cardTextViewAccent.text = Html.fromHtml(accentText)
                }
            }

            // Unlike the body and accent texts, the title is assigned even when the attribute is
            // absent, which sets it to null.
            cardTitleText.text = attributes.getString(0)

            // The legacy_rat_card drawable is used when no icon attribute is given.
            cardImageView.setImageResource(
                attributes.getResourceId(2,
                    R.drawable.legacy_rat_card))

            cardClickLayout.setOnClickListener {
                onCardClicked(it)
            }
        } catch (e: Exception) {
            Logger.logError(e)
        } finally {
            // Recycling happens only after every attribute read, whether or not an exception
            // occurred.
            attributes.recycle()
        }
    }

    private fun onCardClicked(it: View) {
        LearnSelectionEvents.navigateTo(1)
        DradaRiaManager.isStarted().value = true
    }
}
