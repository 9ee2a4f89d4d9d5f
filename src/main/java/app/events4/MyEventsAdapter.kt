/*
 * Lists the player's active events in a RecyclerView and starts entering one when its row is
 * tapped. Binding picks a host or join icon by checking whether the creator string contains the
 * player's persona id, ignoring case, then fills the title and a formatted subtitle. A tap is
 * ignored while LoadingState.loading is true. Otherwise the tap sets loading to true on the UI
 * thread. When the activity is a HomeViewActivity, the tap shows the companion fragment and routes
 * to joinEvent or startEventJoin, storing the event id and short code in shared state first.
 */
package app.events4

import android.app.Activity
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.auth.AuthModel
import app.draft2.EventMyActive
import app.graphql.operations.MyActiveEventsQuery
import logging.Logger
import app.navigation.AppState
import app.shared.EventTextFormatter
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.common.services.SwarmIntelligenceService.SwarmSession
import com.misatix.winter_orb.features.loading.home.HomeViewActivity

/**
 * activeEvents may hold null entries, and such rows bind with an empty title and the join icon.
 */
class MyEventsAdapter(
    private val activeEvents: List<MyActiveEventsQuery.MyActiveEvent?>,
    private val activity: Activity?,
    private val authModel: AuthModel
) : RecyclerView.Adapter<MyEventsAdapter.ViewHolder>() {

    override fun getItemCount(): Int = activeEvents.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.my_events_recycler_layout, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val eventAdapter = this@MyEventsAdapter
        val activeEvents = eventAdapter.activeEvents
        val activeEvent = activeEvents[position]
        val eventMyActive = activeEvent?.eventMyActive
        val createdBy = eventMyActive?.createdBy
        // The match is a case-insensitive substring test, so createdBy "ABC123" with persona id
        // "abc" gives the host icon.
        if (createdBy != null && createdBy.contains(eventAdapter.authModel.player.getPersonaId(), true)) {
            holder.eventIcon.setImageDrawable(holder.hostIcon)
        } else {
            holder.eventIcon.setImageDrawable(holder.joinIcon)
        }
        val tw = eventMyActive?.title ?: ""
        holder.eventName.setText(tw)
        val twComments = EventTextFormatter.formatEventSubtitle(eventMyActive, holder.itemView.getContext())
        holder.eventDetails.setText(twComments)
        // The listener captures this row's createdBy and event, so a recycled holder acts on
        // whatever was bound last.
        holder.eventLayout.setOnClickListener { view ->
            onItemClick(createdBy, eventAdapter, eventMyActive, view)
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val eventIcon: ImageView = itemView.findViewById(R.id.eventIconIV)
        val eventName: TextView = itemView.findViewById(R.id.eventNameTV)
        val eventDetails: TextView = itemView.findViewById(R.id.eventDetailsTV)
        /**
         * Both icons are loaded once when the holder is created, so binding only swaps drawables.
         */
        val hostIcon: Drawable? = ContextCompat.getDrawable(itemView.context, R.drawable.ic_host_event)
        val joinIcon: Drawable? = ContextCompat.getDrawable(itemView.context, R.drawable.ic_join_event)
        val eventLayout: ConstraintLayout = itemView.findViewById(R.id.myEventCL)
    }

    companion object {
        private fun onItemClick(
            createdBy: String?,
            adapter: MyEventsAdapter,
            event: EventMyActive?,
            view: View
        ) {
            // Repeats the ownership test from binding, so the tap's route matches the icon shown.
            val isOwnEvent = createdBy != null && createdBy.contains(adapter.authModel.player.getPersonaId(), true)
            // A null value counts as not loading, and only true blocks the tap.
            val isLoading = LoadingState.loading.getValue()
            if (isLoading == true) {
                Logger.log("My Event Search Attempt allready in progress")
                return
            }
            Logger.log("My Event Search Attempt")
            val homeActivity = adapter.activity
            if (homeActivity != null) {
                // Clicks arrive on the UI thread, where runOnUiThread runs the update immediately,
                // so loading is true before routing and repeat taps are rejected.
                homeActivity.runOnUiThread(Runnable { markSearchStarted() })
            }
            // For any other activity, only the loading flag is set and nothing is routed.
            if (homeActivity is HomeViewActivity) {
                homeActivity.showCompanionFragment()
                // Events created by others set the join event id and go through joinEvent. Own
                // events mark the swarm session initialized, set the event id and go through
                // startEventJoin.
                if (!isOwnEvent) {
                    if (event != null) {
                        AppState.joinEventId.value = event.id
                        val shortCode = event.shortCode
                        if (shortCode != null) {
                            SwarmSession.getInstance().lastEvent = shortCode
                        }
                        homeActivity.joinEvent(event.id)
                        return
                    }
                    // With a null event nothing is routed, although the companion fragment is
                    // shown and loading stays true.
                    return
                }
                // Set even when event is null, because it comes before the null check.
                SwarmSession.getInstance().isInitialized = true
                if (event != null) {
                    AppState.eventId.value = event.id
                    val shortCode = event.shortCode
                    if (shortCode != null) {
                        SwarmSession.getInstance().lastEvent = shortCode
                    }
                    homeActivity.startEventJoin(event.id)
                }
            }
        }

        /**
         * Later taps read this flag and return early while it is true, and EventSpinnerFragment
         * removes itself only once it turns false.
         */
        private fun markSearchStarted() {
            val loading = LoadingState.loading
            loading.value = true
        }
    }
}
