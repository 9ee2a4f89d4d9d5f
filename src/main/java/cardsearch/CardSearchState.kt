package cardsearch

import androidx.lifecycle.MutableLiveData

/**
 * The advanced search list's shared signals: selectedKey holds the view name of the cell last
 * attached to the window (a chip cell restores its chips when its name comes), and resetSignal is
 * raised after a slider cell's first layout so the slider cells redraw with measured views.
 */
object CardSearchState {
    private val selectedKeyState = MutableLiveData<String>()
    private val resetState = MutableLiveData<Boolean>()

    fun selectedKey(): MutableLiveData<String> = selectedKeyState

    fun resetSignal(): MutableLiveData<Boolean> = resetState
}
