package app.cardsearch

import com.misatix.winter_orb.R

/**
 * The entries of the two spinners of the card results screen, as resource ids. The sort spinner
 * (cardSet*) has two entries per sort field, ascending then descending, in the order
 * CardResultsPresenter.createSortOption maps them: name, artist, mana value, collector number,
 * colour, power, toughness. The display spinner (sort*) has the four result layouts in spinner
 * order: small cards (display choice 2), full cards (1), text cards (3), text list (4).
 */
object SpinnerOptions {
    fun cardSetLabelIds(): List<Int> = listOf(
        R.string.sort_card_name_ascending,
        R.string.sort_card_name_descending,
        R.string.sort_artist_ascending,
        R.string.sort_artist_descending,
        R.string.sort_mana_value_ascending,
        R.string.sort_mana_value_descending,
        R.string.sort_collector_number_ascending,
        R.string.sort_collector_number_descending,
        R.string.sort_color_ascending,
        R.string.sort_color_descending,
        R.string.sort_power_ascending,
        R.string.sort_power_descending,
        R.string.sort_toughness_ascending,
        R.string.sort_toughness_descending
    )

    /**
     * The direction icon of each sort entry; CardResultsPresenter.sortOrderFromIcon reads the
     * direction back from it.
     */
    fun cardSetIconIds(): IntArray = IntArray(cardSetLabelIds().size) { index ->
        if (index % 2 == 0) R.drawable.ic_sort_ascending else R.drawable.ic_sort_descending
    }

    fun sortLabelIds(): List<Int> = listOf(
        R.string.display_small_cards,
        R.string.display_full_cards,
        R.string.display_text_cards,
        R.string.display_text_list
    )

    fun sortIconIds(): IntArray = intArrayOf(
        R.drawable.ic_display_small_cards,
        R.drawable.ic_display_full_cards,
        R.drawable.ic_display_text_cards,
        R.drawable.ic_display_text_list
    )
}
