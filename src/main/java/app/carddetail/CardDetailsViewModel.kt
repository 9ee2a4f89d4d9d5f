/*
 * Sets up the card detail screen and pages further search results into it. bind styles the
 * toolbar, header and buttons, disables the navigation drawer and builds the horizontal pager from
 * the current results. When the user settles on the last page, loadNextPage asks CardSearch for
 * the next page. CardSearchCallback then stores the returned Data in CardSearchState and appends
 * its items. The fragment's LiveData observer feeds the new list back through updateCards.
 * pageRequestInFlight allows only one page request at a time.
 */
package app.carddetail

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import app.auth.AuthModel
import app.cards.CardSearch
import app.cards.SearchCallback
import app.cardsearch.CardSearchState
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.common.navigation.NavigationDrawerActivity
import com.misatix.winter_orb.features.homescreen.cardsearch.cardservice.returnobjects.Data
import com.misatix.winter_orb.features.homescreen.cardsearch.cardservice.returnobjects.Item
import com.misatix.winter_orb.features.loading.home.HomeViewActivity
import imaging.ImageBinder
import logging.Logger
import app.resources.DrawableLoader

class CardDetailsViewModel : ViewModel() {

    /**
     * Saved by bind so that setupRecycler can scroll to it.
     */
    private var startPosition = 0
    private var presenter: AuthModel? = null
    @Volatile private var pageRequestInFlight = false

    fun bind(
        view: View,
        activity: FragmentActivity?,
        presenter: AuthModel?,
        startPosition: Int,
        fragment: CardDetailsFragment
    ) {
        this.startPosition = startPosition
        this.presenter = presenter

        val toolbar: Toolbar = view.findViewById(R.id.toolbar)
        toolbar.background = null

        val header = view.findViewById<TextView>(R.id.headerText)
        header.setText(R.string.card_details_header)

        val companionImg = view.findViewById<ImageView>(R.id.companionImg)
        companionImg.visibility = View.VISIBLE

        val closeWindow = view.findViewById<ImageView>(R.id.dismissAllFragments)

        if (activity != null) {
            val companionImgDrawable = DrawableLoader.getDrawable(
                activity.resources,
                R.drawable.ic_cards_selected,
                null
            )
            companionImg.setImageDrawable(companionImgDrawable)
        }

        val exitButton = view.findViewById<ImageView>(R.id.backToHomeFlowButton)
        val backgroundImage = view.findViewById<ImageView>(R.id.cardDetailsBackground)
        val drawable: Drawable? = if (activity != null) {
            DrawableLoader.getDrawable(
                activity.resources,
                R.drawable.card_database_background_image,
                null
            )
        } else { null }
        if (activity != null) {
            backgroundImage.setImageDrawable(drawable)
            ImageBinder.bindBackground(activity, backgroundImage)
        }
        exitButton.visibility = View.VISIBLE
        exitButton.setOnClickListener { openHomeView(activity, it) }
        closeWindow.visibility = View.VISIBLE
        closeWindow.setOnClickListener { openNavigationDrawer(activity, it) }
        // Uses the LiveData value current at bind time; when it is null, no adapter is built until
        // later.
        setupRecycler(view, CardSearchState.resultsLiveData.value, activity, fragment)

        // The drawer stays disabled while the details are shown.
        if(activity is NavigationDrawerActivity){
            activity.setDrawerEnabled(false)
        }
    }

    /**
     * Replaces the adapter's data with a freshly built list; when the recycler has no adapter yet,
     * nothing happens.
     */
    fun updateCards(view: View?, cards: List<Item?>?) {
        if (view != null) {
            val cardRecyclerView = view.findViewById<RecyclerView>(R.id.cardRecycler)
            (cardRecyclerView.adapter as CardDetailAdapter?)?.setCardData(buildDisplayList(cards))
        }
    }

    private fun setupRecycler(
        view: View?,
        cards: List<Item?>?,
        activity: FragmentActivity?,
        fragment: CardDetailsFragment
    ) {
        // setupRecycler builds the pager only when view, cards and activity are all present.
        val ready = view != null && cards != null && activity != null
        if (ready) {
            val showItems = buildDisplayList(cards)
            val cardRecyclerView = view?.findViewById<RecyclerView>(R.id.cardRecycler)
            val adapter = CardDetailAdapter(showItems, activity, fragment)
            cardRecyclerView?.setAdapter(adapter)
            // A horizontal layout combined with PagerSnapHelper snaps each card into place as a
            // full page.
            cardRecyclerView?.layoutManager = LinearLayoutManager(activity?.applicationContext, LinearLayoutManager.HORIZONTAL, false)
            cardRecyclerView?.let { PagerSnapHelper().attachToRecyclerView(it) }
            // Jumps straight to the tapped card before paging listeners are attached.
            cardRecyclerView?.scrollToPosition(startPosition)
            cardRecyclerView?.addOnScrollListener(object: RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)

                    // canScrollHorizontally(1) is false only at the right end, and checking for
                    // idle makes the load fire once the scroll settles rather than mid-fling.
                    if (!recyclerView.canScrollHorizontally(1)) {
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            Logger.log("Last item")
                            val data = CardSearchState.currentData
                            if (data != null && CardSearch.hasMorePages(data)) {
                                loadNextPage(activity)
                            }
                        }
                    }
                }
            })
        }
    }


    /**
     * With 20 cards and more pages available, the result has 21 entries and the last one is null.
     * With no more pages it has the same 20 entries, and a null input gives an empty list.
     */
    private fun buildDisplayList(cards: List<Item?>?): List<Item?> {
        return if (cards != null) {
            // Copies the input so that adding the trailing null never changes the caller's list.
            val showItems: MutableList<Item?> = ArrayList(cards)
            if (CardSearch.hasMorePages(CardSearchState.currentData)) {
                showItems.add(null)
            }
            showItems
        } else {
            ArrayList()
        }
    }

    private fun openNavigationDrawer(activity: FragmentActivity?, it: View?) {
        activity?.let {
            if (activity is NavigationDrawerActivity) {
                activity.dismissAllFragments()
            }
        }
    }

    private fun openHomeView(activity: FragmentActivity?, it: View?) {
        activity?.let {
            if (activity is HomeViewActivity) {
                activity.handleBackNavigation()
            }
        }
    }

    fun loadNextPage(activity: FragmentActivity?) {
        val data = CardSearchState.currentData

        // Any missing piece, the last page already loaded, or a request already running turns the
        // call into a no-op.
        if (data == null ||
            !CardSearch.hasMorePages(data) ||
            activity == null ||
            CardSearchState.resultsLiveData.value == null ||
            presenter == null ||
            pageRequestInFlight
        ) {
            return
        }
        pageRequestInFlight = true
        val pageCallback = CardSearchCallback(activity)

        // When pageIndex is 2 the request asks for page 3; a null pageIndex asks for page 1.
        val nextPage = data.pageIndex?.plus(1) ?: 1

        CardSearch.filterSearch(
            activity,
            presenter,
            CardSearchState.searchParameter,
            null,
            nextPage,
            CardSearchState.sortOrder,
            object : SearchCallback {
                override fun onError(e: Exception) {
                    pageCallback.onError(e)
                    // The flag is cleared only after the shared callback has run, so no second
                    // request can start before this page is handled.
                    activity.runOnUiThread { pageRequestInFlight = false }
                }

                override fun onSuccess(data: Data?) {
                    pageCallback.onSuccess(data)
                    activity.runOnUiThread { pageRequestInFlight = false }
                }
            }
        )
    }


    /**
     * Handles a page result: failures show a short error toast, and successes are saved into
     * CardSearchState.
     */
    class CardSearchCallback(
        private val activity: FragmentActivity
    ) : SearchCallback {
        private fun showErrorToast(activity: FragmentActivity) {
            Toast.makeText(activity, R.string.sorry_currently_experiencing_issues, Toast.LENGTH_SHORT).show()
        }

        private fun saveCard(data: Data?) {
            data?.let { CardSearchState.appendItems(it) }
        }

        override fun onError(e: Exception) {
            activity.runOnUiThread { showErrorToast(activity) }
        }

        override fun onSuccess(data: Data?) {
            // currentData is replaced on the calling thread at once, while the items are appended
            // later on the UI thread.
            CardSearchState.currentData = data
            val activity = activity
            activity.runOnUiThread {
                saveCard(data)
            }
        }
    }
}
