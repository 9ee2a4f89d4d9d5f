package cardsearch

/**
 * This is one shared instance for the whole process. Every field starts at zero or an empty list
 * and keeps its value until reassigned. The lists hold Any, so element types are not checked on
 * read.
 */
object SearchState {
    var pageIndex: Int = 0
    var offset: Int = 0
    var cardCount: Int = 0
    var pageList: MutableList<MutableList<Any>> = mutableListOf()
    var cardList: MutableList<Any> = mutableListOf()
    var itemList = mutableListOf<MutableList<Any>>()
    var sectionList = mutableListOf<Any>()
    var resultList = mutableListOf<Any>()
    var cardDetails: MutableList<Any> = mutableListOf()
    var queryList: MutableList<Any> = mutableListOf()
    var queryValues: MutableList<Any> = mutableListOf<Any>()
    var searchValues = mutableListOf<Any>()
    var searchList: MutableList<Any> = mutableListOf()
    var selectedLists = mutableListOf<Any>()
    var tabIndex: Int = 0

    var categoryList = mutableListOf<Any>()
    var tagOperators = mutableListOf<Any>()
    var operators = mutableListOf<Any>()
    var chipStates = mutableListOf<Any>()
    var chipIcons = mutableListOf<Any>()
    var chipTags = mutableListOf<Any>()
    var chipValues = mutableListOf<Any>()
    var chipNames = mutableListOf<Any>()
    var filterValues = mutableListOf<Any>()
    var filterList = mutableListOf<Any>()
    var rowCount: Int = 0
    var columnCount: Int = 0
    var operatorIndex: Int = 0
    var selectionMatches = mutableListOf<Any>()
    var selectionHistory = mutableListOf<Any>()
    var tabNames = mutableListOf<Any>()
    var fragmentTitles = mutableListOf<Any>()
    var fragments = mutableListOf<Any>()
    var tabIcons = mutableListOf<Any>()
    var maxSelection: Int = 0
    var minSelection: Int = 0
    var pendingValues = mutableListOf<Any>()
    var pendingList = mutableListOf<Any>()
    var spacing: Int = 0
    var selectedValues = mutableListOf<Any>()

}
