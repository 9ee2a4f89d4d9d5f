package cardsearch

import androidx.lifecycle.MutableLiveData

/**
 * The two signals the advanced search panels share. resetSignal carries the "clear all" request
 * (true, then false again) that every panel observes to clear itself; filterChanges is raised by a
 * panel whenever its own clear button is shown or hidden, so the form can show or hide its "clear
 * all" button.
 */
object SliderStates {
    private val resetState = MutableLiveData<Boolean>()
    private val changeState = MutableLiveData<Boolean>()

    fun resetSignal(): MutableLiveData<Boolean> = resetState

    fun setReset(reset: Boolean) {
        resetState.value = reset
    }

    fun filterChanges(): MutableLiveData<Boolean> = changeState
}
