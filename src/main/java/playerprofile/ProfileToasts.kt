package playerprofile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import com.misatix.winter_orb.R

/**
 * Confirmation toasts for saved events, favorite stores, store notifications and match reports.
 * The repositories only post the event on toastEvents; a screen that observes it (the store detail
 * screen) clears the value and calls show, which puts the toast in its profileToastFragmentContainer.
 */
object ProfileToasts {

    /**
     * icon 0 shows the message without an icon.
     */
    enum class ToastEvent(@StringRes val message: Int, @DrawableRes val icon: Int) {
        EVENT_FLAGGED(R.string.event_flagged_toast, 0),
        EVENT_UNFLAGGED(R.string.event_unflagged_toast, 0),
        ADDED_TO_SAVED_EVENTS(R.string.added_to_saved_events, R.drawable.fav_event_icon_selected_small),
        REMOVED_FROM_SAVED_EVENTS(R.string.removed_from_saved_events, R.drawable.remove_saved_event_icon),
        NOTIFICATIONS_ON(R.string.notifications_on_toast, 0),
        NOTIFICATIONS_OFF(R.string.notifications_off_toast, 0),
        ADDED_TO_FAVORITES(R.string.added_to_favorites, R.drawable.favorite_heart_selected),
        REMOVED_FROM_FAVORITES(R.string.removed_from_favorites, R.drawable.remove_from_favorites_icon)
    }

    /**
     * Holds the last toast not yet shown, or null.
     */
    val toastEvents = MutableLiveData<ToastEvent?>()

    fun showEventFlagged() = post(ToastEvent.EVENT_FLAGGED)

    fun showEventUnflagged() = post(ToastEvent.EVENT_UNFLAGGED)

    fun showAddedToSavedEvents() = post(ToastEvent.ADDED_TO_SAVED_EVENTS)

    fun showRemovedFromSavedEvents() = post(ToastEvent.REMOVED_FROM_SAVED_EVENTS)

    fun showNotificationsOn() = post(ToastEvent.NOTIFICATIONS_ON)

    fun showNotificationsOff() = post(ToastEvent.NOTIFICATIONS_OFF)

    fun showAddedToFavorites() = post(ToastEvent.ADDED_TO_FAVORITES)

    fun showRemovedFromFavorites() = post(ToastEvent.REMOVED_FROM_FAVORITES)

    private fun post(event: ToastEvent) {
        toastEvents.value = event
    }

    /**
     * Replaces any toast still on screen. Nothing is shown once the host has saved its state.
     */
    fun show(event: ToastEvent, fragmentManager: FragmentManager) {
        if (fragmentManager.isStateSaved) return
        fragmentManager.beginTransaction()
            .replace(R.id.profileToastFragmentContainer, ToastFragment.newInstance(event))
            .commit()
    }

    /**
     * Shows one toast from fragment_profile_toast and removes itself after DURATION_MS.
     */
    class ToastFragment : Fragment() {

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
            return inflater.inflate(R.layout.fragment_profile_toast, container, false)
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            val event = arguments?.getString(EVENT_KEY)?.let { ToastEvent.valueOf(it) } ?: return
            view.findViewById<TextView>(R.id.toastText)?.setText(event.message)
            view.findViewById<ImageView>(R.id.toastIcon)?.let { icon ->
                if (event.icon != 0) icon.setImageResource(event.icon) else icon.visibility = View.GONE
            }
            view.postDelayed({
                if (isAdded && !parentFragmentManager.isStateSaved) {
                    parentFragmentManager.beginTransaction().remove(this).commit()
                }
            }, DURATION_MS)
        }

        companion object {
            private const val EVENT_KEY = "toast_event"
            private const val DURATION_MS = 3000L

            fun newInstance(event: ToastEvent) = ToastFragment().apply {
                arguments = Bundle().apply { putString(EVENT_KEY, event.name) }
            }
        }
    }
}
