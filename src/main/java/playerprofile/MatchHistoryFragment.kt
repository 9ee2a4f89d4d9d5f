/*
 * Shows a player's match history as either a summary-plus-list view or an empty-state prompt that
 * sends the player to find an event. Observers registered in onViewCreated pass LiveData from
 * MatchHistoryController, EventRepository and EventModalController to handlers that switch between
 * the two layouts, swap the adapter's rows in place, or redraw the list. A Compose view draws a
 * pagination footer from MatchHistoryController.historyState, and choosing a page shows the
 * progress indicator and asks the controller to load that page. Row callbacks open event details
 * behind a loading spinner, or show dialogs and sheets. The injected sourceTag is set in onAttach,
 * before the analytics, loading and navigation calls that pass it.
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
import app.databinding.ProfileOverviewFragmentBinding
import app.resources2.ResultListener
import app.storelocator.LoadingSpinnerFragment
import app.storelocator.MapState
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.common.dagger.DaggerBaseApplication
import com.misatix.winter_orb.features.common.navigation.NavigationDrawerActivity
import com.misatix.winter_orb.features.common.services.SwarmIntelligenceService.SwarmSession
import com.misatix.winter_orb.features.homescreen.fragments.playerprofile.EventListItem
import com.misatix.winter_orb.features.homescreen.fragments.playerprofile.MatchHistoryItem
import com.misatix.winter_orb.features.homescreen.fragments.playerprofile.MatchHistoryUIState
import com.misatix.winter_orb.features.homescreen.fragments.playerprofile.PlayerProfileEventsData
import com.misatix.winter_orb.features.loading.home.HomeViewActivity
import logging.Logger
import playerprofile.AnalyticsEventLogger.ActionSource
import playerprofile.AnalyticsEventLogger.SavedListType
import playerprofile.AnalyticsEventLogger.ScreenLocation
import playerprofile.AnalyticsEventLogger.SearchType
import javax.inject.Inject

class MatchHistoryFragment : Fragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so it is non-null only while the fragment
     * has a view.
     */
    private var binding: ProfileOverviewFragmentBinding? = null
    /**
     * Injected in onAttach. It is passed to the adapter, every analytics logger call, page loads
     * and store navigation.
     */
    @Inject
    lateinit var sourceTag : AuthModel
    companion object {
        fun newInstance() = MatchHistoryFragment()
    }

    /**
     * The list is shown only when summary, matchHistory and at least one item are all present. For
     * example, a summary with an empty item list still gets the unlock prompt.
     */
    private fun handleEventsData(data: PlayerProfileEventsData?) {

        if (data?.summary != null && data.matchHistory != null && !data.matchHistory.items.isNullOrEmpty()){

            Logger.log("playerProfileEventData: Non Empty State")
            showMatchHistory(data)
        } else {

            Logger.log("playerProfileEventData: Empty state")
            showUnlockPrompt()
        }
    }
    private fun handleEventsRefresh(data: PlayerProfileEventsData?){
        updateMatchHistory(data)
    }
    /**
     * Only true triggers work. The flag is reset to false first, which fires this observer again
     * with false, and that call is ignored, so one signal causes one redraw.
     */
    private fun handleSavedChanged(isChanged: Boolean?){
        if (isChanged == true){
            EventRepository.eventsHelper.value = false
            refreshAdapter()
        }
    }

    /**
     * Same one-shot pattern as handleSavedChanged: reset the flag to false, then redraw the list.
     */
    private fun handleSecondarySheetChanged(secondarySheetVisible: Boolean?) {
        if (secondarySheetVisible == true){
            EventModalController.secondarySheetVisible.value = false
            refreshAdapter()
        }
    }
    private fun getMatchHistoryState(matchHistoryUIState: State<MatchHistoryUIState>): MatchHistoryUIState {
        return matchHistoryUIState.value
    }

    @Composable
    private fun renderPagination(){
        // Reading the state here makes the footer recompose whenever historyState changes, while
        // the view lifecycle is at least started.
        val historyState = MatchHistoryController.historyState.collectAsStateWithLifecycle()
        val state = getMatchHistoryState(historyState)

        val pageIndex = state.pageIndex
        val totalPages = state.totalPages

        // A single page or none shows no footer at all.
        if (totalPages > 1){
            // pageIndex is treated as 1-based. With 10 items per page, page 3 and 23 items in
            // total: showingFrom = 21, endSlice = 30, and showingTo is clamped to 23.
            val showingFrom = (pageIndex - 1) * state.itemsPerPage + 1

            val endSlice = pageIndex * state.itemsPerPage
            val showingTo = when {
                endSlice > state.totalItems -> state.totalItems
                else -> endSlice
            }
            val callBackFun = ::onPageSelected
            val text = getString(
                R.string.profile_pagination_text,
                showingFrom.toString(),
                showingTo.toString(),
                state.totalItems.toString()
            )
            BottomFooter(
                totalPages = totalPages,
                currentPage = state.pageIndex,
                onPageSelected = { page -> callBackFun(page)},
                text = text
            )
        }
    }

    /**
     * The page index is stored even without a context, but the progress indicator and the load
     * happen only when a context is present.
     */
    private fun onPageSelected(page : Int){

        MatchHistoryController.setPageIndex(page)
        context?.let {
            binding?.overviewHeader?.progressIndicator?.visibility = View.VISIBLE
            MatchHistoryController.load(it, sourceTag, page)
        }

    }
    /**
     * Resets the favorite-store loading flags and logs the empty-state action before changing the
     * swarm selection. Back navigation runs only when the host is HomeViewActivity.
     */
    private fun onUnlockClick(it: View){

        FavoriteStoreRepository.setLoaded(false)
        FavoriteStoreRepository.getLoading().value = true
        AnalyticsEventLogger().logOpenLocatorEmptyState(
            SearchType.EVENTS,
            sourceTag,
            context
        )
        SwarmSession.getInstance().setSelection(3)
        val parentActivity = activity
        if (parentActivity is HomeViewActivity) {
            parentActivity.handleBackNavigation()
        }
    }


    /**
     * Builds a new adapter on every call, so the previous rows and adapter are dropped. A null
     * item list returns early and leaves whatever adapter was already bound.
     */
    private fun bindMatchHistory(
        totalEvents: String,
        totalWins: String,
        mostPlayedFormat: String,
        items: List<MatchHistoryItem>?
    ) {
        if (items == null) return
        // The first two rows carry the summary values; the match items follow.
        val listItems = ArrayList<MatchHistoryItem>().apply {
            add(
                MatchHistoryItem(
                    totalEvents, totalWins, mostPlayedFormat, null, null, 0, null, 0, 0,
                    null, null, null, null, null, null, null, null, null, null, null
                )
            )
            add(
                MatchHistoryItem(
                    totalEvents, totalWins, mostPlayedFormat, null, null, 0, null, 0, 0,
                    null, null, null, null, null, null, null, null, null, null, null
                )
            )
            addAll(items)
        }
        // A tapped row opens its event only when the event's store has an organizationId. Failures
        // are ignored.
        binding?.overviewHeader?.recyclerView?.adapter = MatchHistoryAdapter(
            sourceTag,
            activity?.supportFragmentManager,
            listItems,
            object : ResultListener<MatchHistoryItem?> {
                override fun onFailure() = Unit
                override fun onSuccess(t: MatchHistoryItem?) {
                    val orgId = t?.event?.store?.organizationId ?: return
                    openEvent(orgId, t.event?.eventId?.toString())
                }
            },
            object : EventListItemCallbacks {
                // Nothing happens unless the item has both ids and the activity's fragment manager
                // is available.
                override fun onItemClick(item: EventListItem, position: Int) {
                    val eventId = item.eventId ?: return
                    val orgId = item.organizationId ?: return
                    val fm = activity?.supportFragmentManager ?: return
                    context?.let{ RemoveSavedEventDialog.Factory
                        .create(
                            eventId = eventId,
                            organizationId = orgId,
                            source = ActionSource.LIST_BUTTON,
                            location = ScreenLocation.PROFILE,
                            updateSilently = true,
                            removeItemFromList = position
                        )
                        .show(fm, "EventModal")
                    }

                }

                // Logs the see-all action, then replaces the home screen container with the full
                // saved-events list, sliding it in.
                override fun onClearClick() {
                    context?.let {
                        AnalyticsEventLogger().logSavedSeeAllClicked(
                            authModel = sourceTag,
                            location = ScreenLocation.PROFILE,
                            listType = SavedListType.EVENTS,
                            context = it
                        )
                    }
                    activity?.supportFragmentManager
                        ?.beginTransaction()
                        ?.setCustomAnimations(R.anim.slide_in_end, R.anim.slide_out_end)
                        ?.replace(R.id.fragmentContainerHomeScreen, SavedEventsViewAllFragment.create())
                        ?.commit()
                }

                // Requires an organizationId. openEvent then also requires the eventId.
                override fun onRemoveClick(item: EventListItem) {
                    openEvent(item.organizationId ?: return, item.eventId)
                }

                // A null eventId is checked as an empty string. The saved result decides whether
                // the sheet offers the remove option.
                override fun onFavoriteClick(item: EventListItem) {
                    val isFavorite = EventRepository.isEventSaved(item.eventId.orEmpty())
                    activity?.supportFragmentManager?.let { fm ->
                        EventOptionsSheet.Factory
                            .newInstance(
                                event = item,
                                location = ScreenLocation.PROFILE,
                                showRemoveOption = isFavorite
                            )
                            .show(fm, "SavedEventOptionsBottomSheet")
                    }
                }
            }
        )

            // The layout manager is set again after each rebind, using the current context.
            binding?.overviewHeader?.recyclerView?.layoutManager =
                LinearLayoutManager(context)

    }


    /**
     * Sets the map loading flag, re-enables the drawer, and swaps the spinner into the same
     * container the profile occupies.
     */
    private fun showLoadingScreen(parentActivity: FragmentActivity) {
        MapState.loadingLiveData.value = true
        // The spinner takes the profile's place, so the toolbar and drawer the profile hid come back.
        (parentActivity as? NavigationDrawerActivity)?.setDrawerEnabled(true)

        parentActivity.supportFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainerHomeScreen, LoadingSpinnerFragment())
            .commit()
    }

    /**
     * If either id is null, nothing happens: no spinner, no log, no navigation. Otherwise the
     * spinner is shown before logging and opening the store.
     */
    fun openEvent(organizationId: String?, eventId: String?) {
        val id = organizationId ?: return
        val storeEventId = eventId ?: return
        activity?.let { showLoadingScreen(it) }

        val screenLocation = ScreenLocation.PROFILE
        AnalyticsEventLogger().logEventDetailsExpanded(
            eventID = storeEventId,
            organizationID = id,
            authModel = sourceTag,
            location = screenLocation,
            context = context
        )
        val navigator = StoreEventNavigator()
        navigator.openStore(sourceTag, id, activity, screenLocation, storeEventId)
    }

    /**
     * Composition is disposed with the view tree's lifecycle, so each new view from onViewCreated
     * gets a fresh composition.
     */
    fun setUpComposable(){
        binding?.overviewHeader?.composeView?.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        binding?.overviewHeader?.composeView?.setContent {
            renderPagination()
        }


    }

    /**
     * Hides the match-history layout and shows the empty-content layout, whose button leads to
     * onUnlockClick.
     */
    private fun showUnlockPrompt(){
        binding?.overviewHeader?.rootLayout?.visibility = View.GONE
        binding?.overviewContent?.rootLayout?.visibility = View.VISIBLE
        binding?.overviewContent?.emptyDescription?.text = getString(R.string.how_to_unlock_stats)
        binding?.overviewContent?.findEventButton?.setOnClickListener(::onUnlockClick)
    }

    /**
     * A count of zero or null is shown as "-" (0 becomes "-", 12 becomes "12"). totalWins is empty
     * only when there is no summary, which handleEventsData already rules out.
     */
    fun showMatchHistory(data : PlayerProfileEventsData){
        binding?.overviewHeader?.progressIndicator?.visibility = View.GONE
        binding?.overviewHeader?.rootLayout?.visibility = View.VISIBLE
        binding?.overviewContent?.rootLayout?.visibility = View.GONE
        val summary = data.summary
        val totalEvents = summary?.totalEvents?.takeIf { it != 0 }?.toString() ?: "-"
        val totalWins = if (summary != null) summary.totalWins?.takeIf { it != 0 }?.toString() ?: "-" else ""

        val mostPlayedFormat = summary?.mostPlayedFormat ?: ""
        data.matchHistory?.let { bindMatchHistory(totalEvents, totalWins, mostPlayedFormat, it.items) }
    }
    /**
     * Updates the already-bound adapter instead of rebuilding it. Null data is ignored without
     * clearing. Missing summary, history or items only clears historyEvents and leaves the rows
     * unchanged.
     */
    fun updateMatchHistory(data: PlayerProfileEventsData?){
        if (data == null){
            return
        }
        val summary = data.summary
        val matchHistory = data.matchHistory
        val items = matchHistory?.items
        if (summary == null || matchHistory == null || items.isNullOrEmpty()){
            MatchHistoryController.historyEvents.value = null
            return
        }
        // If no MatchHistoryAdapter is bound yet, for example before the first summary arrives,
        // the update is silently skipped.
        val adapter = binding?.overviewHeader?.recyclerView?.adapter as? MatchHistoryAdapter
        val totalEvents = summary.totalEvents?.takeIf { it != 0 }?.toString() ?: "-"
        val totalWins = summary.totalWins?.takeIf { it != 0 }?.toString() ?: "-"

        val mostPlayedFormat = summary.mostPlayedFormat ?: ""
        adapter?.updateItems(items, totalEvents, totalWins, mostPlayedFormat)
        // Clearing the value fires the historyEvents observer again with null, which returns at
        // the first check, so each refresh is applied only once.
        MatchHistoryController.historyEvents.value = null
    }

    /**
     * Redraws every row without changing the data. Used after saved-state or sheet changes.
     */
    fun refreshAdapter(){
        binding?.overviewHeader?.recyclerView?.let { recyclerView ->
            (recyclerView.adapter as? MatchHistoryAdapter)?.notifyDataSetChanged()
        }
    }

    /**
     * Injection happens before super.onAttach, so sourceTag is ready before any view or observer
     * uses it.
     */
    override fun onAttach(context: Context) {
        (activity?.applicationContext as DaggerBaseApplication)
            .daggerComponent.inject(this)
        super.onAttach(context)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ProfileOverviewFragmentBinding.inflate(inflater)
        return binding?.root
    }

    override fun onDestroyView() {
        // The binding is released in onDestroyView. Every access goes through a safe call, so callbacks
        // arriving after the view is gone do nothing.
        binding = null
        super.onDestroyView()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observers are tied to viewLifecycleOwner, so they stop at onDestroyView and are
        // registered again for each new view. summaryEvents triggers a full rebind, and
        // historyEvents triggers an in-place update.
        MatchHistoryController.summaryEvents.observe(viewLifecycleOwner){ it ->
            handleEventsData(it)
        }
        MatchHistoryController.historyEvents.observe(viewLifecycleOwner){
            handleEventsRefresh(it)
        }
        EventRepository.eventsHelper.observe(viewLifecycleOwner){
            handleSavedChanged(it)

        }

        EventModalController.secondarySheetVisible.observe(viewLifecycleOwner){
            handleSecondarySheetChanged(it)

        }

        // Called after the binding exists, since the compose view comes from it.
        setUpComposable()


    }
}
