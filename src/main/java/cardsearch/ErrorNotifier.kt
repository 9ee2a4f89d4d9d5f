package cardsearch

import android.view.View
import app.events4.LoadingState

/**
 * The state of the running card search screen. A search that starts shows it (select(View.VISIBLE)
 * from the simple search, setBusy(true) from the advanced search); the results, an error or the
 * cancel button hide it again. While it shows, another search cannot start, and only while it
 * shows does a failed search report its error. Hiding it ends the search: the loading state that
 * the search screen raised is lowered, so its spinner goes, and the search screen leaves if it is
 * still showing.
 */
object ErrorNotifier {
    @Volatile
    private var visibility: Int = View.GONE

    fun setVisibility(visibility: Int) {
        this.visibility = visibility
        if (visibility != View.VISIBLE) LoadingState.loading.postValue(false)
    }

    fun isVisible(): Boolean = visibility == View.VISIBLE

    /**
     * Takes a View visibility value, as setVisibility does.
     */
    fun select(visibility: Int) {
        setVisibility(visibility)
    }

    fun isBusy(): Boolean = isVisible()

    fun setBusy(busy: Boolean) {
        setVisibility(if (busy) View.VISIBLE else View.GONE)
    }

    fun isBlocked(): Boolean = isBusy()

    /**
     * The user left the running search: its error, if one still comes, is no longer shown.
     */
    fun notifyError() {
        setVisibility(View.GONE)
    }
}
