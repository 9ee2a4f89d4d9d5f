/*
 * Bottom-sheet dialog that lists actions for one event: add to calendar, view details, and remove
 * from saved events. newInstance serializes the event to JSON and stores it with the display flags
 * in the fragment arguments. onViewCreated parses the event back and builds the option rows, and
 * OptionsAdapter binds them. Each click logs analytics where both ids are present, runs its action
 * and dismisses the sheet. Injection in onAttach must happen before any click, because the
 * handlers read session.
 */
package playerprofile

import analytics.AdjustEventReporter
import analytics.AnalyticsEvent
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.provider.CalendarContract
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.auth.AuthModel
import app.databinding.FavoriteStoreItemListDialogBinding
import app.databinding.FavoriteStoreItemListDialogItemBinding
import app.storelocator.LoadingSpinnerFragment
import app.storelocator.MapState
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.common.dagger.DaggerBaseApplication
import com.misatix.winter_orb.features.homescreen.fragments.playerprofile.EventListItem
import com.misatix.winter_orb.features.homescreen.fragments.playerprofile.SavedEventOptionItem
import javax.inject.Inject

class EventOptionsSheet : BottomSheetDialogFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; every later access uses ?. so it does
     * nothing once the view is gone.
     */
    private var binding: FavoriteStoreItemListDialogBinding? = null
    /**
     * Filled by the Dagger injection in onAttach; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var session: AuthModel

    companion object Factory {
        /**
         * The location is stored by enum name so the click handler can restore it with valueOf.
         * For example, newInstance(e, loc, true) shows all three options, because showEventDetails
         * defaults to true.
         */
        fun newInstance(
            event: EventListItem,
            location: AnalyticsEventLogger.ScreenLocation,
            showRemoveOption: Boolean,
            showEventDetails: Boolean = true
        ) = EventOptionsSheet().apply {
            arguments = Bundle().apply {
                putString("event", Gson().toJson(event))
                putString("location", location.name)
                putBoolean("show_remove_option", showRemoveOption)
                putBoolean("show_event_details", showEventDetails)
            }
        }
    }

    private fun addToCalendar(event: EventListItem) {
        val startMillis = DateFormatter().parseToMillis(event.startDateTime)

        val storeName = event.store?.name ?: ""
        val storeAddress = event.store?.address ?: ""
        // For example, name "Arena" with address "Main St" gives "Arena, Main St"; a name alone
        // gives "Arena"; neither gives an empty string.
        val location = when {
            storeName.isNotEmpty() && storeAddress.isNotEmpty() -> "$storeName, $storeAddress"
            storeName.isNotEmpty() -> storeName
            else -> storeAddress
        }

        val intent = Intent(Intent.ACTION_INSERT)
            .setData(CalendarContract.Events.CONTENT_URI)
            .putExtra(CalendarContract.Events.TITLE, event.name ?: "")
            .putExtra(CalendarContract.Events.EVENT_LOCATION, location)

        // Long.MAX_VALUE means there is no usable start time
        if (startMillis != Long.MAX_VALUE) {
            intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, startMillis)
        }

        event.description?.let {
            intent.putExtra(CalendarContract.Events.DESCRIPTION, it)
        }

        // resolveActivity returns null when no installed app handles the insert intent, so the
        // analytics event is only reported when the calendar screen can actually open.
        if (intent.resolveActivity(requireContext().packageManager) != null) {
            AdjustEventReporter.reportEvent(AnalyticsEvent.LOCATOR_ADD_TO_CALENDAR_CLICKED)
            startActivity(intent)

        } else {
            Toast.makeText(context, R.string.unable_add_to_calendar, Toast.LENGTH_SHORT).show()
        }
    }

    private class OptionViewHolder(binding: FavoriteStoreItemListDialogItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val titleView: TextView = binding.text
        val iconView: ImageView = binding.icon
        val container: ConstraintLayout = binding.container
    }

    /**
     * Declared inner so it can reach the fragment's arguments, resources, session and dismiss().
     */
    private inner class OptionsAdapter constructor(
        private val options: List<SavedEventOptionItem>,
        private val event: EventListItem
    ) : RecyclerView.Adapter<OptionViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
            return OptionViewHolder(FavoriteStoreItemListDialogItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false)
            )
        }

        override fun getItemCount(): Int {
            return options.size
        }

        override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
            val item = options[position]
            holder.iconView.setImageResource(item.imageRes)
            holder.titleView.text = item.title
            // Only the remove row gets the distinct text color; the other rows keep the layout's
            // color.
            if (item.action == EventMenuAction.REMOVE_SAVED_EVENT) {
                holder.titleView.setTextColor(resources.getColor(R.color.report_text_color, null))
            }

            holder.container.setOnClickListener {
                // The location is read at click time; a missing argument falls back to PROFILE,
                // and an unknown name makes valueOf throw IllegalArgumentException.
                val location = arguments?.getString("location")?.let { name ->
                    AnalyticsEventLogger.ScreenLocation.valueOf(name)
                } ?: AnalyticsEventLogger.ScreenLocation.PROFILE

                when (item.action) {
                    // The confirm dialog is shown only when the fragment is attached and both ids
                    // are set, but the sheet dismisses in every case.
                    EventMenuAction.REMOVE_SAVED_EVENT -> {
                        val hostActivity = activity
                        if (hostActivity != null) {
                            val eventId = event.eventId
                            val orgId = event.organizationId
                            if (eventId != null && orgId != null) {
                                val bottomSheet = RemoveSavedEventDialog.create(
                                    eventId,
                                    orgId,
                                    AnalyticsEventLogger.ActionSource.OPTION_SHEET,
                                    location,
                                    updateSilently = true
                                )
                                bottomSheet.show(
                                    hostActivity.supportFragmentManager,
                                    "EventModal"
                                )

                            }
                        }
                        dismiss()
                    }
                    // Analytics needs both ids, but the calendar intent is launched even when
                    // either id is null.
                    EventMenuAction.ADD_TO_CALENDAR -> {
                        val eventId = event.eventId
                        val orgId = event.organizationId
                        if (eventId != null && orgId != null) {
                            val analyticsEventLogger = AnalyticsEventLogger()
                            analyticsEventLogger.logAddSavedEventToCalendar(
                                eventId,
                                orgId,
                                session,
                                location,
                                holder.itemView.context
                            )
                        }
                        addToCalendar(event)
                        dismiss()
                    }
                    // All three steps are skipped unless both ids are set. The spinner also needs
                    // an attached activity, while openStore is still called with activity even if
                    // it is null.
                    EventMenuAction.VIEW_EVENT_DETAILS -> {
                        val orgId = event.organizationId
                        val eventId = event.eventId
                        if (orgId != null && eventId != null) {
                            val hostActivity = activity
                            if (hostActivity != null) {
                                showEventDetailsFragment(hostActivity)
                            }

                            val analyticsEventLogger = AnalyticsEventLogger()
                            analyticsEventLogger.logEventDetailsExpanded(
                                eventId,
                                orgId,
                                session,
                                location,
                                context
                            )

                            val storeEventNavigator = StoreEventNavigator()
                            storeEventNavigator.openStore(
                                session,
                                orgId,
                                activity,
                                location,
                                eventId
                            )
                        }
                        dismiss()
                    }
                }
            }
        }
    }

    private class OptionDividerDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // For example, with 3 items positions 0 and 1 get a bottom gap. At density 2.75 that
            // gap is (2.75).toInt() = 2 px.
            val position = parent.getChildAdapterPosition(view)
            // Reserves space under every item except the last. This matches onDrawOver, which also
            // skips the last item.
            if (position < (parent.adapter?.itemCount ?: 0) - 1) {
                val density = view.context.resources.displayMetrics.density
                outRect.bottom = (1 * density).toInt() // 1dp
            }
        }

        override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            // A ColorDrawable serves as the brush; it is created on every draw pass and its bounds
            // are reset per child.
            val paint = ColorDrawable(
                ContextCompat.getColor(parent.context, R.color.sel_item_background_color)
            )

            val density = parent.context.resources.displayMetrics.density
            val dividerHeight = (1 * density).toInt() // 1dp
            // For example, at density 3 the divider is 3 px tall and is inset 72 px from each side
            // of the row.
            val horizontalMargin = (24 * density).toInt() // 24dp

            // Iterates attached children, not adapter items, so only visible rows get a divider.
            // The last adapter item is skipped, matching the gaps from getItemOffsets.
            val itemCount = parent.adapter?.itemCount ?: 0
            for (i in 0 until parent.childCount) {
                val child = parent.getChildAt(i)
                if (parent.getChildAdapterPosition(child) >= itemCount - 1) continue
                paint.setBounds(
                    child.left + horizontalMargin,
                    child.bottom,
                    child.right - horizontalMargin,
                    child.bottom + dividerHeight
                )
                paint.draw(c)
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Styling is deferred to the show listener because the sheet container view is looked up
        // inside the shown dialog.
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            setOnShowListener { styleBottomSheet(it) }
        }
    }

    private fun styleBottomSheet(dialogInterface: DialogInterface) {
        val bottomSheetDialog = dialogInterface as BottomSheetDialog
        // design_bottom_sheet is the Material container id; if it is not found, the background and
        // dim are left unchanged.
        val bottomSheet = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)

        if (bottomSheet != null) {
            bottomSheet.setBackgroundColor(Color.TRANSPARENT)
            // A dim of 0.25 lightens the default backdrop behind the sheet.
            bottomSheetDialog.window?.setDimAmount(0.25f)
        }
    }

    private fun showEventDetailsFragment(activity: FragmentActivity) {
        // Raises the shared loading flag before the spinner is added; nothing in this class clears
        // it.
        MapState.loadingLiveData.value = true

        val loadingFragment = LoadingSpinnerFragment()

        // add rather than replace, with no back-stack entry, so the spinner sits on top of the
        // current home-screen fragment.
        activity.supportFragmentManager
            .beginTransaction()
            .add(R.id.fragmentContainerHomeScreen, loadingFragment)
            .commit()
    }

    /**
     * Injection runs before super.onAttach so session is ready before any later callback. The
     * application must be a DaggerBaseApplication, or the cast throws.
     */
    override fun onAttach(context: Context) {
        (activity?.applicationContext as DaggerBaseApplication)
            .daggerComponent.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FavoriteStoreItemListDialogBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The layout manager and divider are always set, but the adapter is attached only when an
        // event can be parsed, so a missing argument leaves an empty list.
        binding?.list?.layoutManager = LinearLayoutManager(context)
        binding?.list?.addItemDecoration(OptionDividerDecoration())
        val eventJson = arguments?.getString("event")
        val event = eventJson?.let { parseEventItem(it) }
        if (event != null) {
            binding?.list?.adapter = OptionsAdapter(buildOptions(), event)
        }
    }

    private fun parseEventItem(eventJson: String): EventListItem {
        // Gson throws JsonSyntaxException on malformed JSON; it is not caught here.
        return Gson().fromJson(eventJson, EventListItem::class.java)
    }

    /**
     * The row order is fixed: Add to calendar is always first, then Details, then Remove. With
     * both flags false the sheet shows a single row.
     */
    private fun buildOptions(): List<SavedEventOptionItem> {
        val options = mutableListOf<SavedEventOptionItem>()
        // Bundle.getBoolean returns false for an absent key, so the ?: fallbacks only apply when
        // arguments itself is null.
        val showRemoveOption = arguments?.getBoolean("show_remove_option") ?: false
        val showEventDetails = arguments?.getBoolean("show_event_details") ?: true

        options.add(
            SavedEventOptionItem(
                imageRes = R.drawable.ic_add_to_calendar_outline,
                title = getString(R.string.add_to_calendar),
                action = EventMenuAction.ADD_TO_CALENDAR
            )
        )
        if (showEventDetails) {
            options.add(
                SavedEventOptionItem(
                    imageRes = R.drawable.crossed_swords_thick_lines,
                    title = getString(R.string.event_details),
                    action = EventMenuAction.VIEW_EVENT_DETAILS
                )
            )
        }
        if (showRemoveOption) {
            options.add(
                SavedEventOptionItem(
                    imageRes = R.drawable.remove_saved_event_icon,
                    title = getString(R.string.removed_from_saved_events),
                    action = EventMenuAction.REMOVE_SAVED_EVENT
                )
            )
        }

        return options
    }
}
