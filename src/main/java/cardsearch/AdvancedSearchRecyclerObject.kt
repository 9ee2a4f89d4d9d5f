/*
 * Holds one advanced-search row's labels, choices, flags and editable current text.
 */
package cardsearch

data class AdvancedSearchRecyclerObject(
    val controller: Any,
    val title: String,
    val hint: String,
    val selection: List<String>,
    val multiLine: Boolean,
    val viewName: String,
    var currentText: String
)
