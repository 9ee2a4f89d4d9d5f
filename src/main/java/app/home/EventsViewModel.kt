/*
 * Shows the signed-in player's list of active events in a view. It copies the possibly null event
 * list and drops events with no creator or created by the current player. It then shows or hides
 * the heading depending on whether any events remain, and installs a new adapter on the recycler.
 * It finishes by posting false to AlertManager.isRefreshing, which stops the swipe-refresh spinner
 * driven by that flag.
 */
package app.home

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.auth.AuthModel
import app.events4.AlertManager
import app.events4.MyEventsAdapter
import app.graphql.operations.MyActiveEventsQuery.MyActiveEvent
import com.misatix.winter_orb.R

class EventsViewModel : ViewModel() {
    fun showEvents(
        activity: FragmentActivity,
        view: View,
        authModel: AuthModel,
        events: MutableList<MyActiveEvent?>?
    ) {
        val eventRecycler =
            view.findViewById<View?>(R.id.eventRecycler) as RecyclerView
        val headingTextView = view.findViewById<TextView>(R.id.eventsTitleText)
        // Copying into a new list turns a null input into an empty one, so the heading is hidden
        // and the adapter gets no rows.
        val allEvents = ArrayList<MyActiveEvent?>()

        if (events != null) {
            allEvents.addAll(events)
        }
        val rowEventsData = filterOtherUsersEvents(allEvents, authModel)
        if (!rowEventsData.isEmpty()) {
            headingTextView.setVisibility(View.VISIBLE)
        } else {
            headingTextView.setVisibility(View.GONE)
        }

        eventRecycler.setLayoutManager(LinearLayoutManager(activity))
        eventRecycler.setAdapter(MyEventsAdapter(rowEventsData, activity, authModel))
        // postValue delivers asynchronously, so observers of isRefreshing see false only after
        // this frame, once the new adapter is already set.
        AlertManager.isRefreshing.postValue(false)
    }

    private fun filterOtherUsersEvents(
        events: ArrayList<MyActiveEvent?>,
        authModel: AuthModel
    ): ArrayList<MyActiveEvent?> {
        val filteredEvents = ArrayList<MyActiveEvent?>()
        for (event in events) {
            // A null event or a null createdBy skips the event entirely, so such events are never
            // shown.
            val createdById = event?.eventMyActive?.createdBy ?: continue
            val playerId: String? = authModel.player.getPersonaId()

            // The comparison ignores case, so creator "ABC" and persona "abc" match and the event
            // is dropped. If the persona id is null, equals returns false and every event with a
            // creator is kept.
            if (!createdById.equals(playerId, true)) {
                filteredEvents.add(event)
            }
        }
        return ArrayList<MyActiveEvent?>(filteredEvents)
    }
}
