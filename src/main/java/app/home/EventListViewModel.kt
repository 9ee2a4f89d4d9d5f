/*
 * Keeps only the active events whose creator matches the signed-in player's persona id, then binds
 * them in reversed order to the event RecyclerView. The events title is shown only when at least
 * one event remains. The shared refreshing flag is cleared once the list is bound, which ends the
 * pull-to-refresh spinner.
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

class EventListViewModel : ViewModel() {
    fun showEvents(
        activity: FragmentActivity,
        view: View,
        authModel: AuthModel,
        events: List<MyActiveEvent?>?
    ) {
        val recyclerView: RecyclerView = view.findViewById(R.id.eventRecycler)

        var events = events
        val title: TextView = view.findViewById(R.id.eventsTitleText)
        // A null list becomes an empty copy, so the reverse below works on a mutable list of our
        // own and never on the caller's list.
        events = filterByCreator(events?.let { ArrayList(it) } ?: ArrayList(), authModel)
        if (events.size != 0) {
            events.reverse()
            title.visibility = View.VISIBLE
        } else {
            title.visibility = View.GONE
        }

        recyclerView.setLayoutManager(LinearLayoutManager(activity))
        recyclerView.setAdapter(MyEventsAdapter(events, activity, authModel))

        //stop refreshing event list
        AlertManager.isRefreshing.value = false
    }

    /**
     * The creator match ignores case, so a creator "ab12" keeps the event for persona "AB12"; null
     * events and events with no creator are dropped.
     */
    private fun filterByCreator(
        events: List<MyActiveEvent?>,
        authModel: AuthModel
    ): ArrayList<MyActiveEvent?> {
        val eventss: ArrayList<MyActiveEvent?> = ArrayList()
        for (event in events) {
            val creator = event?.eventMyActive?.createdBy
            if (creator != null && creator.equals(
                    authModel.player.getPersonaId(), ignoreCase = true
                )
            ) {
                eventss.add(event)
            }
        }
        return ArrayList(eventss)
    }
}
