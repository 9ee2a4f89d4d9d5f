package com.misatix.winter_orb.features.homescreen.cardsearch.service

import com.misatix.winter_orb.features.homescreen.cardsearch.cardservice.setobjects.SetObject

/**
 * The card server's lists (sets, types, sub and super types, artists) as last loaded by
 * CardSearch, kept for the life of the process. The advanced search form builds its choices from
 * them and falls back to the bundled defaults while they are empty.
 */
class GathererRunTimeObjects {
    @Volatile
    private var artistList: List<String?> = emptyList()

    @Volatile
    private var typeList: List<String?> = emptyList()

    @Volatile
    private var subTypeList: List<String?> = emptyList()

    @Volatile
    private var superTypeList: List<String?> = emptyList()

    @Volatile
    private var setInformationList: List<SetObject?> = emptyList()

    @Volatile
    private var cardSetList: List<SetObject?> = emptyList()

    val artists: List<String?>
        get() = artistList

    val cardTypes: List<String?>
        get() = typeList

    val cardSubTypes: List<String?>
        get() = subTypeList

    val cardSuperTypes: List<String?>
        get() = superTypeList

    val setInformation: List<SetObject?>
        get() = setInformationList

    /**
     * The names of the sets in setInformation, without the sets that have none.
     */
    val setNames: List<String>
        get() = setInformationList.mapNotNull { it?.setName }

    val magicCardSets: List<SetObject?>
        get() = cardSetList

    fun setArtists(items: List<String?>) {
        artistList = items
    }

    fun setCardTypes(items: List<String?>) {
        typeList = items
    }

    fun setCardSubTypes(items: List<String?>) {
        subTypeList = items
    }

    fun setCardSuperTypes(items: List<String?>) {
        superTypeList = items
    }

    fun setSetInformation(items: List<SetObject?>) {
        setInformationList = items
    }

    fun setMagicCardSets(items: List<SetObject?>) {
        cardSetList = items
    }

    companion object {
        /**
         * The one instance of the process.
         */
        @JvmStatic
        val gatherer = GathererRunTimeObjects()

        @JvmStatic
        fun getInstance(): GathererRunTimeObjects = gatherer

        @JvmStatic
        fun runtimeData(): GathererRunTimeObjects = gatherer
    }
}
