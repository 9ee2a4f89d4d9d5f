/*
 * Shows a player's profile screen: a header with name and email, an avatar banner, an inbox badge
 * and a two-tab pager for events and favorite stores. Dependencies are injected in onAttach, and
 * onCreate then starts loading match history, favorite stores, saved events and the player record.
 * onViewCreated observes the loaded data, the auth state and the avatar selection through LiveData
 * tied to the view lifecycle, and subscribes to Braze content card updates. Pull-to-refresh
 * repeats the loads at the current page indices, and onDestroyView drops the binding and the Braze
 * subscription.
 */
package playerprofile

import app.auth.AuthModel
import app.databinding.PlayerProfileBinding
import app.event.ui.EditProfileFragment
import logging.Logger
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.profile.PlayerProfileService
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.braze.Braze
import com.braze.events.ContentCardsUpdatedEvent
import com.braze.events.IEventSubscriber
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.common.dagger.DaggerBaseApplication
import com.misatix.winter_orb.features.common.navigation.NavigationDrawerActivity
import com.misatix.winter_orb.features.common.services.GameKeeper.PlayerDto
import com.misatix.winter_orb.features.homescreen.fragments.playerprofile.PlayerProfileEventsData
import javax.inject.Inject

/**
 * Profile page of the player, with an events tab and a favorite stores tab.
 */
class ProfileFragment : Fragment() {
    /**
     * Filled by the Dagger component in onAttach and null before then, so every use goes through a
     * null-safe call.
     */
    @JvmField
    @Inject
    var profileRepository: PlayerProfileService? = null

    @JvmField
    @Inject
    var playerStore: AuthModel? = null
    /**
     * Non-null only between onCreateView and onDestroyView; all view access goes through ?. so
     * calls made while no view exists do nothing.
     */
    private var binding: PlayerProfileBinding? = null
    /**
     * Kept so onDestroyView can remove the exact instance that was subscribed; a new one is
     * created on each onViewCreated.
     */
    private var contentCardsSubscriber: IEventSubscriber<ContentCardsUpdatedEvent>? = null

    /**
     * Injection runs before super.onAttach. It needs the activity's application to be a
     * DaggerBaseApplication, otherwise the cast throws.
     */
    override fun onAttach(context: Context) {
        (activity?.applicationContext as DaggerBaseApplication).daggerComponent.inject(this)

        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a context no loads start; their results arrive later through the LiveData that
        // onViewCreated observes.
        val ctx = context ?: return

        MatchHistoryController.load(
            context = ctx,
            authModel = playerStore,
        )

        FavoriteStoreRepository.queryStores(
            auth = playerStore,
            context = ctx
        )
        EventRepository.reloadSavedEvents(
            authModel = playerStore,
            context = ctx
        )
        fetchPlayerProfile()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = PlayerProfileBinding.inflate(inflater)
        // The shared tab header is adjusted for this screen: the profile title in capitals and the
        // companion image hidden.
        binding?.let { binding ->
            binding.tabContentBinding.headerText.setText(R.string.profile_nav_text)
            binding.tabContentBinding.headerText.isAllCaps = true
            binding.tabContentBinding.companionImage.visibility = View.GONE
        }
        return binding?.root
    }

    override fun onDestroyView() {
        // The binding is cleared first; the Braze removal that follows does not need the view.
        binding = null
        contentCardsSubscriber?.let { subscriber ->
            context?.let {
                Braze.getInstance(it).removeSingleSubscription(subscriber, ContentCardsUpdatedEvent::class.java)
            }
        }
        contentCardsSubscriber = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val drawable = ResourcesCompat.getDrawable(resources, R.drawable.profile_background, null)

        if (activity != null) {
            binding?.topScaleImage?.setImageDrawable(drawable)
        }

        binding?.tabContentBinding?.backToHomeButton?.setOnClickListener { v: View -> openNavigationDrawer(v) }

        binding?.let { binding ->
            binding.refreshLayout.setOnRefreshListener {
                onRefreshRequested()
            }
            // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed
            // and are added again when it is recreated.
            MatchHistoryController.summaryEvents.observe(
                viewLifecycleOwner,
                Observer {
                    onProfileEventsChanged(it)
                }
            )
            // Store list updates go to onMatchHistoryChanged, which only stops the refresh
            // spinner.
            FavoriteStoreRepository.getStoreList().observe(
                viewLifecycleOwner,
                Observer {
                    onMatchHistoryChanged(it)
                }
            )
            binding.tabContentBinding.topInboxLayout.setVisibility(View.VISIBLE)
            binding.tabContentBinding.topInboxLayout.setOnClickListener { v: View ->
                openMainFragment(
                    v
                )
            }
            binding.tabContentBinding.toolbar.setBackgroundColor(Color.BLACK)

            // The stored player is shown right away, and later auth state emissions rebind the
            // name and email.
            playerStore?.let { playerStore ->
                bindPlayerDetails(playerStore.player)
                playerStore.authState.observe(
                    viewLifecycleOwner,
                    Observer { onPlayerDtoChanged(it) }
                )
            }

            // Sets the badge from the current unviewed count at once; later changes come through
            // the subscriber registered below.
            updateContentCardBadge()
            context?.let { context ->
                val subscriber = IEventSubscriber<ContentCardsUpdatedEvent> { event ->
                    onContentCardsUpdated(event)
                }
                contentCardsSubscriber = subscriber
                Braze.getInstance(context).subscribeToContentCardsUpdates(subscriber)
            }

            AvatarSelection.selectedAvatarState.observe(viewLifecycleOwner, Observer { onAvatarChanged(it) })


            // BUTTONS
            binding.editProfileButton.setOnClickListener { openProfileView(it) }
            binding.topBannerImage.setOnClickListener { openFavoriteStores(it) }
            binding.playerProfileIcon.setOnClickListener { onNoOpClick(it) }
            // The tabs are built inside the binding block, so no tabs are created without a view.
            setupTabs()
        }

        // Logs event-history analytics for the tab that is shown first.
        showProfileTab()
    }

    /**
     * The data itself is not used; any emission just ends a pull-to-refresh.
     */
    private fun onProfileEventsChanged(data: PlayerProfileEventsData?) {
        binding?.refreshLayout?.isRefreshing = false
    }

    private fun onMatchHistoryChanged(data: List<*>?) {
        binding?.refreshLayout?.isRefreshing = false
    }


    /**
     * Builds the two-tab pager. Swiping is turned off, so pages change only through the tabs.
     */
    private fun setupTabs() {
        binding?.let { binding ->
            binding.viewPager.adapter = FavoriteStorePagerAdapter(this)
            binding.viewPager.isUserInputEnabled = false

            val tabTitles = intArrayOf(R.string.events_tab, R.string.my_stores)

            val layout = binding.tabLayout
            val pager = binding.viewPager
            if (layout != null && pager != null) {
                // The mediator calls selectTabTitle for each page position, so the adapter's page
                // count must not go beyond the two titles.
                TabLayoutMediator(layout, pager) { tab, position ->
                    selectTabTitle(tabTitles, tab, position)
                }.attach()
            }

            binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // Position 0 logs event-history analytics. Position 1 logs the empty-state
                    // event when the store list is null or empty, and the viewed event otherwise.
                    when (tab?.position) {
                        0 -> { // History tab
                            showProfileTab()
                        }

                        1 -> { // Favorite Stores
                            val favorites = FavoriteStoreRepository.getStoreList().value
                            if (favorites.isNullOrEmpty()) {
                                AnalyticsEventLogger().logFavoriteStoreListEmptyState(
                                    authModel = playerStore,
                                    context = context
                                )
                            } else {
                                AnalyticsEventLogger().logFavoriteStoreListViewed(
                                    authModel = playerStore,
                                    context = context
                                )
                            }
                        }
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {}
                override fun onTabReselected(tab: TabLayout.Tab?) {}
            })

            // Select the first tab initially
            binding.tabLayout.getTabAt(0)?.select()
        }
    }

    private fun showProfileTab() {
        // The viewed event needs both summary and matchHistory to be non-null; a missing value or
        // either field null logs the empty state.
        val summaryEvents = MatchHistoryController.summaryEvents.value

        if (summaryEvents == null) {
            AnalyticsEventLogger().logEventHistoryEmptyState(
                authModel = playerStore,
                context = context
            )
        } else if (summaryEvents.summary == null || summaryEvents.matchHistory == null) {
            AnalyticsEventLogger().logEventHistoryEmptyState(
                authModel = playerStore,
                context = context
            )
        } else {
            AnalyticsEventLogger().logEventHistoryViewed(
                authModel = playerStore,
                context = context
            )
        }
    }

    /**
     * Titles are indexed by position, so position 2 or higher would throw an
     * ArrayIndexOutOfBoundsException.
     */
    private fun selectTabTitle(titles: IntArray, tab: TabLayout.Tab, position: Int) {
        tab.setText(titles[position])
    }

    private fun bindPlayerDetails(playerDto: PlayerDto) {
        // For example, first name Ana and last name Lee give "Ana Lee", shown in levelText, while
        // the email address goes into nameText.
        val fullName = "${playerDto.getFirstName()} ${playerDto.getLastName()}"
        binding?.levelText?.text = fullName
        binding?.nameText?.text = playerDto.getEmailAddress()
    }

    /**
     * Updates the content card badge with the number of cards that have not yet been viewed.
     */
    fun updateContentCardBadge() {
        // The badge shows the raw count, for example "3", and is hidden when the count is 0.
        context?.let { context ->
            val count = Braze.getInstance(context).getContentCardUnviewedCount()
            binding?.tabContentBinding?.let { tabBinding ->
                tabBinding.toolBarUnreadIcon.text = "$count"
                if (count == 0) {
                    tabBinding.toolBarUnreadIcon.visibility = View.GONE
                } else {
                    tabBinding.toolBarUnreadIcon.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Loads the [PlayerDto] from the backend from the persona ID found in the [AuthModel].
     * The [PlayerDto.accountId] is applied to the fetched result.
     */
    fun fetchPlayerProfile() {
        // A request is sent only when the stored player has both a persona ID and an account ID;
        // otherwise nothing happens.
        val storedPlayer = playerStore?.player
        val personaId = storedPlayer?.getPersonaId()
        val accountId = storedPlayer?.accountId

        if (accountId != null && personaId != null) {
            profileRepository?.fetchPlayer(personaId)?.enqueue(
                PlayerFetchCallback(
                    accountId,
                    this
                )
            )
        }
    }

    private fun onPlayerDtoChanged(playerDto: PlayerDto?) {
        if (playerDto != null) {


            bindPlayerDetails(playerDto)
        }
    }

    /**
     * Holds the account ID captured at request time and the fragment, so the result can be written
     * back into the fragment's playerStore.
     */
    private class PlayerFetchCallback(
        private val accountId: String,
        private val fragment: ProfileFragment
    ) :
        Callback<PlayerDto> {
        /**
         * Failures are ignored and the stored player stays as it was.
         */
        override fun onFailure(call: Call<PlayerDto>, t: Throwable) {
            //unimplemented
        }

        override fun onResponse(call: Call<PlayerDto>, response: Response<PlayerDto>) {
            if (response.isSuccessful) {
                // The stored accountId is written onto the fetched body. Failures, unsuccessful
                // responses and a successful response with no body leave the stored player
                // unchanged.
                val body = response.body() ?: return
                body.accountId = accountId
                // The fetched player, now carrying the stored account ID, replaces the player held
                // in playerStore.
                fragment.playerStore?.player = body
            }
        }
    }

    private fun onContentCardsUpdated(event: ContentCardsUpdatedEvent) {
        // The badge touches views, so the update is posted to the UI thread; if the fragment has
        // no activity, it is dropped.
        activity?.runOnUiThread { refreshBadgeOnUi() }
    }

    /**
     * Refreshes the content card badge on the UI.
     */
    private fun refreshBadgeOnUi() {
        updateContentCardBadge()
    }

    private fun onAvatarChanged(index: Int?) {
        Logger.log("Current Avatar Changed: $index")
        binding.let { binding ->
            if (index != null && index < AvatarSelection.avatarResources.size && index > -1) {
                AvatarSelection.avatarResources[index].let {
                    binding?.topBannerImage?.setImageResource(it)
                }
            }
        }
    }

    /**
     * Handles the onclick event of toggling back to the Navigation Drawer;
     *
     */

    private fun openNavigationDrawer(view: View) {
        // Turns the drawer back on, then removes this fragment with the slide-out animation to
        // uncover what lies below.
        if (activity is NavigationDrawerActivity) {
            (activity as NavigationDrawerActivity).setDrawerEnabled(true)
        }

        activity?.supportFragmentManager?.beginTransaction()
            ?.setCustomAnimations(R.anim.slide_in_end, R.anim.slide_out_end)
            ?.remove(this)
            ?.commit()
    }


    private fun openFavoriteStores(view: View?) {
        activity?.let { activity ->
            if (!activity.supportFragmentManager.isStateSaved) {
                activity.supportFragmentManager.beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_end, R.anim.slide_out_end)
                    .add(
                        R.id.fragmentContainerHomeScreen,
                        AvatarPickerFragment.newInstance()
                    )
                    .commit();
            }
        }
    }

    /**
     * Clicks on the profile icon are handled but do nothing.
     */
    private fun onNoOpClick(view: View) {}

    private fun openProfileView(view: View) {
        val t = EditProfileFragment()
        activity?.let { activity ->
            if (!activity.supportFragmentManager.isStateSaved) {
                // Analytics are logged only when the edit screen is really about to be added. It
                // is added over this fragment with no animation.
                AnalyticsEventLogger().logOpenEditProfile(
                    location = AnalyticsEventLogger.EditEntryPoint.PROFILE_VIEW,
                    authModel = playerStore,
                    context = context
                )
                activity.supportFragmentManager.beginTransaction()
                    .add(R.id.fragmentContainerHomeScreen, t)
                    .commit()
            }

        }
    }

    /**
     * Opens the inbox over this screen from the toolbar's inbox area, using the same saved-state
     * check as the other navigation.
     */
    private fun openMainFragment(view: View?) {
        activity?.let { activity ->
            if (!activity.supportFragmentManager.isStateSaved) {
                activity.supportFragmentManager.beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_end, R.anim.slide_out_end)
                    .add(
                        R.id.fragmentContainerHomeScreen,
                        InboxFragment.newInstance()
                    )
                    .commit();
            }
        }
    }

    /**
     * Reloads at the current page indices, not the first page. The spinner stops when the match
     * history or store list observers next emit.
     */
    private fun onRefreshRequested() {
        context?.let { context ->
            MatchHistoryController.load(
                context = context,
                authModel = playerStore,
                pageIndex = MatchHistoryController.historyState.value.pageIndex
            )

            val pageIndex = FavoriteStoreRepository.getStateFlow().value.pageIndex
            FavoriteStoreRepository.queryStores(
                auth = playerStore,
                context = context,
                page = pageIndex
            )

            EventRepository.reloadSavedEvents(
                authModel = playerStore,
                context = context
            )
            fetchPlayerProfile()
        }

    }

    companion object {
        /**
         * Takes no arguments, so the fragment depends on no Bundle.
         */
        fun newInstance(): ProfileFragment {
            return ProfileFragment()
        }
    }
}
