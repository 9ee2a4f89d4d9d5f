/*
 * Holds one counter's analytics key and its current amount.
 */
package app.minerel

data class SelectedCounters(
    val counter: String,
    val count: Int,
)
