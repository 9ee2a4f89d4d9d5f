package app.cards

/**
 * The card fields a search can be sorted by. CardSearch.toSortFieldName sends each as its own name.
 */
enum class SortField {
    ArtistName,
    CardColor,
    CardName,
    CollectorNumber,
    ConvertedManaCost,
    Power,
    Rarity,
    Toughness
}
