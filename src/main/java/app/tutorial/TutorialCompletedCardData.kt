/*
 * Holds one card's drawable resource, title, body text and action label.
 */
package app.tutorial

import androidx.annotation.DrawableRes

data class TutorialCompletedCardData(
    @DrawableRes val image: Int,
    val title: String,
    val text: String,
    var underlinedAction: String,
)
