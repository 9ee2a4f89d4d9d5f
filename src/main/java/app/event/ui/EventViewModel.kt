/*
 * Keeps a collapsed flag and a round index as public fields on a view model.
 */
package app.event.ui

import androidx.lifecycle.ViewModel

class EventViewModel : ViewModel(){
    companion object
    @JvmField
    var isCollapsed = false
    @JvmField
    var roundIndex : Int = 0
}
