package app.event.ui

import androidx.lifecycle.ViewModel

class EventViewModel : ViewModel(){
    companion object
    /**
     * Held in a ViewModel so these values survive configuration changes of the host.
     */
    var isCollapsed = false
    var roundIndex : Int = 0
}
