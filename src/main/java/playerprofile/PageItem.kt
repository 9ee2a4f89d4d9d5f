package playerprofile

/**
 * One entry of the pagination bar: a page button, or a gap between page buttons.
 */
sealed class PageItem {
    data class PageNumber(val value: Int) : PageItem()

    object Ellipsis : PageItem()
}
