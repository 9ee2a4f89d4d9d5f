package app.storelocator

import androidx.lifecycle.MutableLiveData
import com.misatix.winter_orb.features.storeandeventlocator.storeandeventfilter.Event

/**
 * Links the map screen's horizontal list of event cards with its markers. An event card tapped in
 * the list, or a store posted here, asks the map to highlight that store's marker; a card that
 * settles in view is selected, and the list scrolls onto the selected index.
 */
object MapMarkerSource {
    val storeLiveData = MutableLiveData<StoreAndEventObject?>()
    val eventLiveData = MutableLiveData<Event?>()
    val scrollIndex = MutableLiveData<Int?>()

    // Index of the card the list is showing; a new list starts at 0
    private var index = 0

    fun setIndex(value: Int) {
        index = value
    }

    /**
     * Selects the card at value and publishes it, so the list settles on that card.
     */
    fun select(value: Int) {
        index = value
        scrollIndex.value = value
    }

    /**
     * Forgets the highlighted store or event and the selection, so a map opened later starts
     * without them.
     */
    fun clear() {
        storeLiveData.value = null
        eventLiveData.value = null
        scrollIndex.value = null
        index = 0
    }
}
