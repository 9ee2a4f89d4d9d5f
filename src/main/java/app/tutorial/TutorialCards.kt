/*
 * Builds the fixed list of four tutorial-completion cards from string and drawable resources, and
 * supplies the underline extension that TutorialCardAdapter applies to each card's action label.
 * The order of the list matters, because TutorialFragment.onCardSelected maps positions 0 to 3 to
 * fixed destinations. Reordering cards here changes where each tap leads.
 */
package app.tutorial

import android.content.Context
import android.graphics.Paint
import android.widget.TextView
import com.misatix.winter_orb.R

/**
 * Strings are resolved through the given Context on each call, so they follow that context's
 * configuration. The third card reuses its title resource as its action label.
 */
fun getTutorialCards(context: Context): List<TutorialCompletedCardData> {
    val mtgArenaTitle = context.getString(R.string.mtg_arena_title)
    val mtgArenaDescription = context.getString(R.string.mtg_arena_description)
    val playForFreeUnderlinedAction = context.getString(R.string.play_for_free)
    val tabletopPlayTitle = context.getString(R.string.tabletop_play_title)
    val tabletopPlayDescription = context.getString(R.string.tabletop_play_description)
    val findEventsUnderlinedAction = context.getString(R.string.find_events)
    val spellTableTitle = context.getString(R.string.try_spelltable_title)
    val spellTableDescription = context.getString(R.string.try_spelltable_description)
    val spellTableUnderlinedAction = context.getString(R.string.try_spelltable_title)
    val viewLatestProductTitle = context.getString(R.string.view_latest_products_title)
    val viewLatestProductDescription = context.getString(R.string.view_latest_products_description)
    val viewProducts = context.getString(R.string.view_products)

    return listOf(
        TutorialCompletedCardData(
            R.drawable.learn_to_play_completed_one,
            mtgArenaTitle,
            mtgArenaDescription,
            playForFreeUnderlinedAction,
        ),
        TutorialCompletedCardData(
            R.drawable.learn_to_play_completed_two,
            tabletopPlayTitle,
            tabletopPlayDescription,
            findEventsUnderlinedAction,
        ),
        TutorialCompletedCardData(
            R.drawable.learn_to_play_completed_three,
            spellTableTitle,
            spellTableDescription,
            spellTableUnderlinedAction,
        ),
        TutorialCompletedCardData(
            R.drawable.learn_to_play_completed_four,
            viewLatestProductTitle,
            viewLatestProductDescription,
            viewProducts,
        ),
    )
}

/**
 * ORs in the underline bit so that any paint flags already set on the view are kept.
 */
fun TextView.underline() {
    paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
}
