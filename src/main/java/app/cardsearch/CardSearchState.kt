package app.cardsearch

import androidx.lifecycle.MutableLiveData
import app.cards.MagicCardSortInput
import app.cards.SortDirectionEnum
import app.cards.SortField
import com.misatix.winter_orb.features.homescreen.cardsearch.cardservice.SearchParameter
import com.misatix.winter_orb.features.homescreen.cardsearch.cardservice.returnobjects.Data
import com.misatix.winter_orb.features.homescreen.cardsearch.cardservice.returnobjects.Item

object CardSearchState {

    val resultsLiveData: MutableLiveData<List<Item>> =
        MutableLiveData(ArrayList())
    /**
     * A new list on every read, so a caller may add to it (the results list adds a null "load
     * more" entry). Returns an empty list when the LiveData holds no value.
     */
    val resultsList: MutableList<Item?>
        get() = resultsLiveData.value?.toMutableList<Item?>() ?: ArrayList()

    // Set by setSortOrder and cleared by resetSort.
    var sortOverridden: Boolean = false

    var sortOrder: MagicCardSortInput = MagicCardSortInput(SortField.CardName, SortDirectionEnum.Ascending)
        /**
         * With a private setter, only setSortOrder and resetSort change it, which keeps
         * sortOverridden in step.
         */
        private set

    fun resetSort(){
        sortOverridden= false
        sortOrder= MagicCardSortInput(SortField.CardName, SortDirectionEnum.Ascending)
    }

    fun setSortOrder(sortOrder : MagicCardSortInput) {
        sortOverridden= true
        this.sortOrder = sortOrder
    }

    fun postResults(list: List<Item>?) {
        // A null list is ignored and the current results stay.
        list?.let { resultsLiveData.postValue(it) }
    }

    fun appendItems(searchList: Data) {
        // Nothing is appended while the LiveData has no value. Otherwise a new list is built that
        // skips null items, and a null page adds nothing.
        val currentItems = resultsLiveData.value ?: return
        val itemsList = ArrayList<Item>()
        for (item in currentItems) {
            if (item != null) {
                itemsList.add(item)
            }
        }
        itemsList.addAll(searchList.items ?: ArrayList())
        postResults(itemsList)
    }

    var currentData: Data? = null
    var searchParameter: SearchParameter? = null
}
