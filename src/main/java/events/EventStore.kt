package events

import androidx.lifecycle.MutableLiveData
import model.EventDto

/**
 * The event the home screen opened last (event), and the last one it routed as hosted or as
 * joined. EventLoader fills event; a null event means none is open.
 */
class EventStore private constructor() {

    val event = MutableLiveData<EventDto?>()

    val hostedEvent = MutableLiveData<EventDto?>()

    val joinedEvent = MutableLiveData<EventDto?>()

    companion object {
        private val INSTANCE = EventStore()

        @JvmStatic
        fun getInstance(): EventStore = INSTANCE
    }
}
