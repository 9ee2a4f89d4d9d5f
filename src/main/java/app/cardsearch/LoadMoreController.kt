package app.cardsearch

import android.view.View
import android.widget.Button
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import app.auth.AuthModel
import app.cards.CardSearch
import app.cards.SearchCallback
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.homescreen.cardsearch.cardservice.returnobjects.Data
import de.mustafagercek.materialloadingbutton.LoadingButton

class LoadMoreController {

    /**
     * Binds the load more button: when it is clicked and not loading, shows the loading state
     * and fetches the next page.
     * Also consumes clicks on the prevent-back-click layout.
     */
    fun bindLoadMoreButton(
        view: View,
        activity: FragmentActivity?,
        authModel: AuthModel
    ) {
        val loadMoreButton =
            view.findViewById<LoadingButton>(R.id.loadMoreButton)
        // The LoadingButton's first child holds the Button. A null transformationMethod shows the
        // label text unchanged.
        val btn = loadMoreButton.getChildAt(0).findViewById<View>(R.id.btn)
        (btn as Button).transformationMethod = null
        loadMoreButton.setButtonOnClickListener {
            // Clicks while the button is loading are ignored, so repeated clicks during a load
            // start no further request.
            if (!isButtonLoading(view)) {
                setLoadingState(view, true)
                fetchNextPage(view, activity, authModel)
            }
        }
        view.findViewById<ConstraintLayout>(R.id.preventBackClickLayout).setOnClickListener {
            // Consumes clicks so they do not reach the views behind
        }
    }

    fun setLoadingState(view: View, load: Boolean) {
        val loadMoreButton =
            view.findViewById<LoadingButton>(R.id.loadMoreButton)
        if (load) {
            loadMoreButton.onStartLoading()
        } else {
            loadMoreButton.onStopLoading()
        }
    }

    //--------------------------Private Section----------------------------------------------------

    private fun isButtonLoading(root: View): Boolean {
        val loadMoreButton =
            root.findViewById<LoadingButton>(R.id.loadMoreButton)

        loadMoreButton.isInProgress()
        return loadMoreButton.isInProgress()
    }

    /**
     * If there are more pages based on the current pagination data
     * Then fetch next page
     */
    private fun fetchNextPage(
        root: View,
        fragmentActivity: FragmentActivity?,
        authModel: AuthModel
    ) {
        // There is nothing to page through until a first search has stored its data.
        val currentData = CardSearchState.currentData ?: return setLoadingState(root, false)

        if (!CardSearch.hasMorePages(currentData)) return setLoadingState(root, false)

        val activity = fragmentActivity ?: return setLoadingState(root, false)
        // A missing pageIndex counts as page 0, so page 1 is requested.
        val currentPage = currentData.pageIndex ?: 0

        // Reuses the stored search parameter and sort order so the next page continues the same
        // query.
        CardSearch.filterSearch(
            activity,
            authModel,
            CardSearchState.searchParameter,
            20,
            currentPage + 1,
            CardSearchState.sortOrder,
            LoadMoreCallback(activity, this, root)
        )
    }

    /**
     * Callback for the load more: stops the loading state on error, or after appending the
     * loaded page to the results
     */
    class LoadMoreCallback(
        private val activity: FragmentActivity,
        private val loadMoreController: LoadMoreController,
        private val root: View
    ) : SearchCallback {

        override fun onSuccess(searchList: Data?) {
            // Stored before the UI post so the next page index comes from this response. A null
            // result clears it, and later loads then return early.
            CardSearchState.currentData = searchList
            activity.runOnUiThread {
                // Results are appended and the loading state is cleared on the UI thread.
                searchList?.let { CardSearchState.appendItems(it) }
                loadMoreController.setLoadingState(root, false)
            }
        }

        override fun onError(e: Exception) {
            activity.runOnUiThread {
                activity.runOnUiThread {
                    loadMoreController.setLoadingState(root, false)
                    Toast.makeText(activity, R.string.sorry_currently_experiencing_issues, Toast.LENGTH_SHORT)
                        .show()
                }
            }
        }
    }
}
