package app.leaderboard2

import androidx.recyclerview.widget.RecyclerView

/**
 * Keeps two side-by-side lists at the same scroll position: scrolling either one scrolls the other
 * by the same amount.
 */
class RecyclerScrollSync(first: RecyclerView, second: RecyclerView) {
    private var syncing = false

    init {
        first.addOnScrollListener(follower(second))
        second.addOnScrollListener(follower(first))
    }

    private fun follower(other: RecyclerView) = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // The other list's own scroll callback comes back here while syncing and is skipped.
            if (!syncing) {
                syncing = true
                other.scrollBy(dx, dy)
                syncing = false
            }
        }
    }
}
