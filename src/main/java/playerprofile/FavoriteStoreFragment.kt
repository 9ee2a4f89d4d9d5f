/*
 * Shows the favorite stores as a list, or an empty-state prompt when there are none, with page
 * controls below. onViewCreated observes the store-list LiveData of FavoriteStoreRepository and
 * passes each emission to showStoreList. It also sets up a Compose footer that reads the
 * repository's state flow for the page numbers. Choosing a page records the index and asks the
 * repository to query that page. Tapping a store opens its details, and the empty-state button
 * leads to the locator. List, paging and loading state all live in the shared repository object,
 * not in this fragment.
 */
package playerprofile

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.auth.AuthModel
import app.databinding.FavoriteStoreFragmentBinding
import app.resources2.ResultListener
import app.storelocator.LoadingSpinnerFragment
import app.storelocator.MapState
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.common.dagger.DaggerBaseApplication
import com.misatix.winter_orb.features.common.navigation.NavigationDrawerActivity
import com.misatix.winter_orb.features.common.services.SwarmIntelligenceService.SwarmSession
import com.misatix.winter_orb.features.homescreen.fragments.playerprofile.FavoriteStore
import com.misatix.winter_orb.features.homescreen.fragments.playerprofile.FavoriteStoreObject
import com.misatix.winter_orb.features.loading.home.HomeViewActivity
import javax.inject.Inject

class FavoriteStoreFragment: Fragment() {

    /**
     * Set in onCreateView; reading it earlier throws, so only code that runs after view creation
     * uses it.
     */
    lateinit var viewBinding: FavoriteStoreFragmentBinding

    @Inject
    lateinit var tracker: AuthModel

    /**
     * Injection has to come first because tracker is used in queries, logging and navigation.
     */
    public override fun onAttach(context: Context) {
        (activity?.applicationContext as DaggerBaseApplication).daggerComponent.inject(this)

        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        viewBinding = FavoriteStoreFragmentBinding.inflate(inflater)
        return viewBinding.root
    }

    /**
     * Null and empty both count as no stores and show the unlock prompt. Otherwise the list is
     * shown and the spinner is hidden, which ends the spinner that onPageSelected turned on.
     */
    private fun showStoreList(storeList: List<FavoriteStore>?) {
        if(!storeList.isNullOrEmpty()){
            showStores(storeList)
            viewBinding.favoriteStoresNotEmpty.loadingSpinner.visibility = View.GONE
        }else{
            showUnlockPrompt()
        }

    }

    /**
     * Reading value inside a composition makes the footer recompose whenever the flow emits.
     */
    private fun getCurrentPage(state: State<FavoriteStoreObject>): FavoriteStoreObject {
        return state.value
    }

    /**
     * Records the chosen page in the repository. When the fragment has a context, it also shows
     * the spinner and queries that page; the spinner is hidden again by showStoreList once a
     * non-empty list arrives. Without a context, only the index is set.
     */
    private fun onPageSelected(pageNumberSelected: Int) {
        val viewModel = FavoriteStoreRepository
        viewModel.setPageIndex(pageNumberSelected)

        val context = context
        if (context != null) {
            viewBinding.favoriteStoresNotEmpty.loadingSpinner.visibility = View.VISIBLE
            viewModel.queryStores(tracker, context, pageNumberSelected)
        }
    }

    @Composable
    private fun renderPagination() {
        val viewModel = FavoriteStoreRepository
        val loading = viewModel.getStateFlow().collectAsStateWithLifecycle()

        // The footer is drawn only when there is more than one page.
        if (getCurrentPage(loading).totalPages > 1) {
            // start and end are 1-based item numbers for the current page. Example: pageIndex 2
            // with 10 per page and 23 items gives start 11 and end min(20, 23) = 20; on page 3,
            // end is min(30, 23) = 23.
            val start: Int = ( getCurrentPage(loading).pageIndex - 1 ) * getCurrentPage(loading).numberOfItemsPerPage + 1
            val end: Int = minOf(
                getCurrentPage(loading).pageIndex * getCurrentPage(loading).numberOfItemsPerPage,
                getCurrentPage(loading).totalNumberOfItems
            )

            BottomFooter(
                totalPages = getCurrentPage(loading).totalPages,
                currentPage = getCurrentPage(loading).pageIndex,
                onPageSelected = {
                    onPageSelected(it)
                },
                text = getString(
                    R.string.profile_pagination_text_stores, start.toString(), end.toString(),
                    getCurrentPage(loading).totalNumberOfItems.toString()
                )
            )
        }

    }

    /**
     * Disposal is tied to the view tree's lifecycle, so the composition ends with the fragment's
     * view and a new one is built when the view is recreated.
     */
    fun setUpComposable() {
        val composeView = viewBinding.favoriteStoresNotEmpty.paginationComposeView
        composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        composeView.setContent {
            renderPagination()
        }
    }

    /**
     * Hides the list container and shows the empty state, whose button leads on to the store
     * locator.
     */
    fun showUnlockPrompt() {
        viewBinding.favoriteStoresNotEmpty.favoriteStoresContainer.visibility = View.GONE

        val favoriteStoresEmpty = viewBinding.favoriteStoresEmpty
        favoriteStoresEmpty.emptyStateContainer.visibility = View.VISIBLE
        favoriteStoresEmpty.howToUnlockText.text = getString(R.string.how_to_unlock_favorite_stores)

        favoriteStoresEmpty.openStoreLocatorButton.setOnClickListener { view ->
            openStoresFromButton(view)
        }
    }

    /**
     * Marks the repository as loaded and sets its loading LiveData to true. It then logs the
     * event, sets the session selection to 3 and asks a HomeViewActivity host to handle back
     * navigation; with any other host, the navigation step is skipped.
     */
    private fun openStoresFromButton(view: View) {
        val storeRepository = FavoriteStoreRepository
        val analyticsLogger = AnalyticsEventLogger()

        storeRepository.setLoaded(true)
        storeRepository.getLoading().setValue(true)

        analyticsLogger.logOpenLocatorEmptyState(
            searchType = AnalyticsEventLogger.SearchType.STORES,
            authModel = tracker,
            context = context
        )
        SwarmSession.getInstance().setSelection(3)

        val activity = activity as? HomeViewActivity
        if (activity != null) {
            activity.handleBackNavigation()

        }
    }

    /**
     * Called from the adapter's listener. It swaps in the loading spinner, logs the details view
     * with PROFILE as the location and opens the store, passing the activity even when it is null.
     */
    public fun openStoreDetails(store: FavoriteStore) {
        var activity = activity
        activity?.let { openHomeScreen(it) }
        val storeEventNavigator = StoreEventNavigator()
        val storeId = store.storeId
        val analtylicsEventLogger = AnalyticsEventLogger()

        analtylicsEventLogger.logStoreDetailsExpanded(organizationID = storeId, location = AnalyticsEventLogger.ScreenLocation.PROFILE,
            authModel = tracker, context = context)
        storeEventNavigator.openStore(tracker, storeId, activity, AnalyticsEventLogger.ScreenLocation.PROFILE, null)
    }

    /**
     * Raises the loading flag in MapState and puts LoadingSpinnerFragment into
     * fragmentContainerHomeScreen, the same steps as FavoriteStoreBottomSheet.openHomeScreen.
     */
    private fun openHomeScreen(activity: FragmentActivity) {
        val mapState = MapState
        mapState.loadingLiveData.value = true
        // The spinner takes the profile's place, so the toolbar and drawer the profile hid come back.
        (activity as? NavigationDrawerActivity)?.setDrawerEnabled(true)

        val fragmentManager = activity.supportFragmentManager
        fragmentManager.beginTransaction()
            .replace(R.id.fragmentContainerHomeScreen, LoadingSpinnerFragment())
            .commit()
    }

    public fun showStores(stores : List<FavoriteStore>) {
        viewBinding.favoriteStoresNotEmpty.favoriteStoresContainer.visibility = View.VISIBLE
        viewBinding.favoriteStoresEmpty.emptyStateContainer.visibility = View.GONE

        // A blank entry goes ahead of the stores
        val list = ArrayList<FavoriteStore>()
        list.add(FavoriteStore("", "", "", false,0.0, 0.0,0.0,false))
        list.addAll(stores)

        // The adapter receives the padded list, so each store sits one position later than in
        // stores. A null store in onSuccess is ignored, and failures do nothing.
        viewBinding.favoriteStoresNotEmpty.favoriteStoresList.adapter = FavoriteStoreAdapter(list, childFragmentManager, object : ResultListener<FavoriteStore?> {
            override fun onSuccess(store: FavoriteStore?) {
                if (store == null) return
                openStoreDetails(store)
            }

            override fun onFailure() {}
        })
        viewBinding.favoriteStoresNotEmpty.favoriteStoresList.layoutManager = LinearLayoutManager(context)
    }
    companion object {
        fun create(): FavoriteStoreFragment {
            return FavoriteStoreFragment()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewModel = FavoriteStoreRepository
        // Observing with viewLifecycleOwner stops updates when the view is destroyed and delivers
        // the latest list to a newly created view.
        viewModel.getStoreList().observe(viewLifecycleOwner) { storeList ->
            this.showStoreList(storeList)
        }


        setUpComposable()
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
