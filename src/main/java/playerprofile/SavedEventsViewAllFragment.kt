/*
 * Shows the full list of saved events inside a view-binding layout whose Compose area collects
 * EventRepository.savedEventsFlow and draws one row per event. onCreateView inflates the layout
 * and onViewCreated wires the back button and sets the Compose content. Each row gets a summary
 * line built from date, time, format and price, plus three callbacks: remove, options sheet, and
 * open event. The binding is shared by the view callbacks and the composables and is null outside
 * the view lifecycle, so every access goes through safe calls. Dagger injects the analytics
 * dependency in onAttach, before any of this runs.
 */
package playerprofile

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.auth.AuthModel
import app.databinding.SavedEventsViewAllBinding
import app.storelocator.LoadingSpinnerFragment
import app.storelocator.MapState
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.common.dagger.DaggerBaseApplication
import com.misatix.winter_orb.features.common.navigation.NavigationDrawerActivity
import com.misatix.winter_orb.features.homescreen.fragments.playerprofile.EventListItem
import com.misatix.winter_orb.features.homescreen.fragments.playerprofile.SavedEventObject
import java.util.Currency
import javax.inject.Inject

class SavedEventsViewAllFragment : Fragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so Compose code and click handlers reach
     * the views only through safe calls and do nothing once the view is gone.
     */
    private var binding: SavedEventsViewAllBinding? = null

    /**
     * Filled by the Dagger component in onAttach; as a lateinit, reading it before then throws.
     * openEvent passes it to the analytics logger and the store navigator.
     */
    @Inject
    lateinit var analytics: AuthModel

    companion object {
        /**
         * Used as the list's vertical content padding in dp, so 8 gives 8.dp above the first row
         * and below the last.
         */
        private const val MAX_PADDING = 8
        fun create(): SavedEventsViewAllFragment {
            return SavedEventsViewAllFragment()
        }
    }

    /**
     * Shows the drawer navigation again when the host is a NavigationDrawerActivity, then removes
     * this fragment with the slide-out animation; commitAllowingStateLoss lets the removal go
     * through even after the activity has saved its state.
     */
    private fun navigateBack(fragment: SavedEventsViewAllFragment, view: View) {
        if (fragment.activity is NavigationDrawerActivity) {
            (fragment.activity as NavigationDrawerActivity).setNavigationVisible(true)
        }

        fragment.activity?.supportFragmentManager?.beginTransaction()?.setCustomAnimations(
            R.anim.slide_in_end, R.anim.slide_out_end
        )?.remove(fragment)?.commitAllowingStateLoss()
    }

    /**
     * Recomposes on each emission of the saved-events flow; collectAsStateWithLifecycle pauses
     * collection while the lifecycle is below STARTED. It also writes the toolbar header during
     * composition, and the count shown there comes from totalNumberOfItems rather than from the
     * number of rows.
     */
    @Composable
    private fun ScreenContent(fragment: SavedEventsViewAllFragment) {
        val savedEvents = fragment.binding
        val savedEventFlow = EventRepository.savedEventsFlow.collectAsStateWithLifecycle()
        val savedEventObject: SavedEventObject = unwrapState(savedEventFlow)
        val savedEventList: List<EventListItem>? = savedEventObject.events
        // A null events list renders as an empty list instead of failing.
        val showSavedEventList: List<EventListItem> = savedEventList?.toList() ?: mutableListOf()
        savedEvents?.companionToolbar?.headerText?.text =
            fragment.getString(R.string.saved_events, savedEventObject.totalNumberOfItems.toString())

        MaterialTheme {
            EventListContent(showSavedEventList, fragment)
        }
    }

    @Composable
    private fun EventListContent(
        list: List<EventListItem>,
        fragment: SavedEventsViewAllFragment
    ) {
        LazyColumn(
            Modifier
                .fillMaxSize()
                .background(Color.Black),
            contentPadding = PaddingValues(
                horizontal = 0.dp,
                vertical = MAX_PADDING.dp
            )
        ) {
            itemsIndexed(list) { index, event ->
                val address = StringBuilder()

                // Each missing part is skipped, and the bullet separator is added only when text
                // already precedes it, so there is never a leading or doubled bullet; for example
                // a date, no time and a format give "<date>  •  <format>".
                val startDate: String? = DateFormatter().formatUsDate(event.startDateTime)
                if (startDate != null) {
                    address.append(startDate)
                }

                val startTime: String? = DateFormatter().formatTime(event.startDateTime)
                if (startTime != null) {
                    if (address.isNotEmpty()) {
                        address.append("  •  ")
                    }
                    address.append(startTime)
                }

                val format = event.formatName
                if (format != null) {
                    if (address.isNotEmpty()) {
                        address.append("  •  ")
                    }
                    address.append(format)
                }

                // A null cost counts as 0, and a price is shown only for a positive cost with a
                // non-null currency code.
                val cost: Double = event.cost ?: 0.0
                val ccy: String? = event.currency

                if (ccy != null && cost > 0.0) {
                    // The cost is divided by 100 before display, so a cost of 1500 in "USD" is
                    // written as the currency symbol followed by "15.00". Currency.getInstance
                    // throws IllegalArgumentException for a code that is not a known ISO 4217
                    // code.
                    val dollarAmount: Double = cost / 100.0
                    val localCurrency: Currency = Currency.getInstance(ccy)
                    if (address.isNotEmpty()) {
                        address.append("  •  ")
                    }
                    address.append(localCurrency.symbol)
                    // String.format uses the default locale, so the decimal separator follows the
                    // device settings.
                    address.append(String.format("%.2f", dollarAmount))
                }

                val addressString: String = if (address.isNotEmpty()) address.toString() else ""

                FavoritedEventItemCompose(
                    event,
                    addressString,
                    {
                        val eventId = event.eventId
                        val organizationId = event.organizationId
                        // The remove dialog opens only when both ids are present; otherwise the
                        // tap does nothing.
                        if (eventId != null && organizationId != null) {
                            fragment.activity?.supportFragmentManager?.let {
                                RemoveSavedEventDialog.Factory.create(
                                    eventId,
                                    organizationId,
                                    AnalyticsEventLogger.ActionSource.LIST_BUTTON,
                                    AnalyticsEventLogger.ScreenLocation.PROFILE,
                                    updateSilently = true,
                                ).show(
                                    it,
                                    "EventModal",
                                )
                            }
                        }
                    },
                    {
                        // A null eventId is looked up as an empty id when deciding the sheet's
                        // saved state.
                        val isFavorite = EventRepository.isEventSaved(event.eventId ?: "")
                        fragment.activity?.supportFragmentManager?.let {
                            EventOptionsSheet.Factory.newInstance(
                                event,
                                AnalyticsEventLogger.ScreenLocation.PROFILE,
                                isFavorite,
                            ).show(it, "SavedEventOptionsBottomSheet")
                        }
                    },
                    {
                        // openEvent returns early when either id is null.
                        fragment.openEvent(event.organizationId, event.eventId)
                    },
                )
                // Dividers go only between rows, so three events draw two dividers.
                if (index < list.size - 1) {
                    HorizontalDivider(thickness = 1.dp, color = Color(0x80FFFFFF))
                }
            }
        }
    }

    // Function to unwrap the value from State in Compose
    private fun unwrapState(state: State<SavedEventObject>): SavedEventObject {
        return state.value
    }

    /**
     * Sets the shared loading flag and puts a spinner fragment in the home-screen container, so
     * something is on screen while the store view loads.
     */
    private fun showHomeScreen(activity: FragmentActivity) {
        val fragmentContainer = R.id.fragmentContainerHomeScreen

        MapState.loadingLiveData.value = true
        activity.supportFragmentManager.beginTransaction()
            .add(fragmentContainer, LoadingSpinnerFragment()).commit()
    }

    /**
     * The steps run in order: show the spinner, log the details-expanded event, then open the
     * store with the event id.
     */
    fun openEvent(orgId: String?, eventId: String?) {
        if (orgId == null || eventId == null) {
            return
        }
        activity?.let { showHomeScreen(it) }
        val logger = AnalyticsEventLogger()
        logger.logEventDetailsExpanded(
            eventId,
            orgId,
            analytics,
            AnalyticsEventLogger.ScreenLocation.PROFILE,
            context,
        )
        val navigator =
            StoreEventNavigator()
        navigator.openStore(analytics, orgId, activity, AnalyticsEventLogger.ScreenLocation.PROFILE, eventId)
    }

    override fun onAttach(context: Context) {
        ((activity?.applicationContext) as DaggerBaseApplication).daggerComponent.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflated without the container, so the root gets no layout params from the parent.
        binding = SavedEventsViewAllBinding.inflate(inflater)
        binding?.companionToolbar?.headerText?.setAllCaps(true)
        binding?.companionToolbar?.cardPreviewIcon?.visibility = View.GONE
        return binding?.root
    }

    override fun onDestroyView() {
        binding = null // Release the binding reference
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val resize = resources
        val drawable = ResourcesCompat.getDrawable(resize, R.drawable.profile_background, null)
        if (activity != null) {
            binding?.profileBackground?.setImageDrawable(drawable)
        }
        binding?.companionToolbar?.backToHomeButton?.setOnClickListener { view -> navigateBack(this, view) }
        binding?.companionToolbar?.toolbar?.setBackgroundColor(-0x1000000)

        // Disposes the composition when the view tree's lifecycle owner is destroyed, so the
        // composables stop running together with the fragment's view, the same point at which the
        // binding is cleared.
        binding?.savedEventsCompose?.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        binding?.savedEventsCompose?.setContent {
            ScreenContent(fragment = this)
        }
    }
}
