package cardsearch

import androidx.lifecycle.MutableLiveData

/**
 * Raised by the card search home once its selected tab reports a positive value.
 */
object SelectionEvents {
    val hasResults = MutableLiveData<Boolean>()
}
