/*
 * Posts the event id to the view model's title from any thread.
 */
package app.hostevent

class EventRunnable(private val eventId: String, private val hostEventViewModel: PlayerListViewModel
) : Runnable {
    override fun run() {
        hostEventViewModel.titleText.postValue(eventId)
    }

}
