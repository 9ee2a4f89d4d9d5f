package app.cards

/**
 * The sort of a card search: the field to sort by and the direction.
 */
class MagicCardSortInput(private val sortBy: SortField, private val orderBy: SortDirectionEnum) {
    fun getSortBy(): SortField = sortBy

    fun getOrderBy(): SortDirectionEnum = orderBy
}
