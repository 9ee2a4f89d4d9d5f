package cardsearch

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * Observes this signal with observer in place of previous, the one an earlier bind of the same
 * cell or controller left, so a rebound view keeps a single observer on a shared signal. Returns
 * observer, to be handed back as previous on the next bind.
 */
fun <T, O : Observer<in T>> LiveData<T>.observeReplacing(previous: O?, owner: LifecycleOwner, observer: O): O {
    previous?.let { removeObserver(it) }
    observe(owner, observer)
    return observer
}
