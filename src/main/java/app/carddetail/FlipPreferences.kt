package app.carddetail

import androidx.lifecycle.MutableLiveData

/**
 * Whether the card details show the oracle text (true) or the printed text (false). No value yet
 * counts as oracle. The choice is shared by every card of the details screen.
 */
object FlipPreferences {
    private val oracleSelectedState = MutableLiveData<Boolean>()

    fun oracleSelected(): MutableLiveData<Boolean> = oracleSelectedState

    fun setOracleSelected(selected: Boolean) {
        oracleSelectedState.value = selected
    }
}
