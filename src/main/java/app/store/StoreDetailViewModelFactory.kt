/*
 * Lets ViewModelProvider build a StoreDetailViewModel from the store and events held by the
 * factory. create ignores the requested class and always returns that view model cast to T.
 */
package app.store

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.graphql.operations.StoreByLocationQuery
import com.misatix.winter_orb.features.storeandeventlocator.storeandeventfilter.Event

class StoreDetailViewModelFactory(
    private val store: StoreByLocationQuery.Store?,
    private val events: List<Event>
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return StoreDetailViewModel(store, events) as T
    }
}
