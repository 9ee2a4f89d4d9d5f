package cardsearch

import com.misatix.winter_orb.features.homescreen.cardsearch.cardservice.RarityDto

/**
 * This is one shared instance for the whole process. Every field starts at zero or an empty list
 * and keeps its value until reassigned. The advanced search panels save their chips, chip tags,
 * slider values and checked formats and rarities here, so a rebuilt form shows them again.
 */
object SearchState {
    var pageIndex: Int = 0
    var offset: Int = 0
    var cardCount: Int = 0
    var pageList: MutableList<ChipObject> = mutableListOf()
    var cardList: MutableList<ChipObject> = mutableListOf()
    var itemList: MutableList<SearchFilterParcel> = mutableListOf()
    var sectionList: MutableList<ChipObject> = mutableListOf()
    var resultList: MutableList<ChipObject> = mutableListOf()
    var resultValues: MutableList<SearchFilterParcel> = mutableListOf()
    var cardDetails: MutableList<SearchFilterParcel> = mutableListOf()
    var queryList: List<String> = emptyList()
    var queryValues: List<RarityDto> = emptyList()
    var searchValues: MutableList<SearchFilterParcel> = mutableListOf()
    var searchList: MutableList<ChipObject> = mutableListOf()
    var selectedLists: List<Float> = emptyList()
    var tabIndex: Int = 0

    var categoryList: MutableList<SearchFilterParcel> = mutableListOf()
    var tagOperators: List<Float> = emptyList()
    var operators: List<Float> = emptyList()
    var chipStates = mutableListOf<Any>()
    var chipIcons = mutableListOf<Any>()
    var chipTags: List<Float> = emptyList()
    var chipValues: List<Float> = emptyList()
    var chipNames: List<Float> = emptyList()
    var filterValues: MutableList<SearchFilterParcel> = mutableListOf()
    var filterList: MutableList<ChipObject> = mutableListOf()
    var rowCount: Int = 0
    var columnCount: Int = 0
    var operatorIndex: Int = 0
    var selectionMatches: MutableList<SearchFilterParcel> = mutableListOf()
    var selectionHistory: MutableList<ChipObject> = mutableListOf()
    var tabNames: MutableList<ChipObject> = mutableListOf()
    var fragmentTitles: MutableList<SearchFilterParcel> = mutableListOf()
    var fragments: MutableList<ChipObject> = mutableListOf()
    var tabIcons: MutableList<SearchFilterParcel> = mutableListOf()
    var maxSelection: Int = 0
    var minSelection: Int = 0
    var pendingValues: MutableList<SearchFilterParcel> = mutableListOf()
    var pendingList: MutableList<ChipObject> = mutableListOf()
    var spacing: Int = 0
    var selectedValues = mutableListOf<Any>()

}
