package app.cards

/**
 * The direction of a card search sort. CardSearch.toSortOrderName sends each as its own name.
 */
enum class SortDirectionEnum {
    Ascending,
    Descending
}
