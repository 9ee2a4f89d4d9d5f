package app.cards

import com.misatix.winter_orb.features.homescreen.cardsearch.cardservice.SearchParameter
import com.misatix.winter_orb.features.homescreen.cardsearch.cardservice.returnobjects.SearchReturnObject
import com.misatix.winter_orb.features.homescreen.cardsearch.cardservice.setobjects.SetsReturnObject
import com.misatix.winter_orb.features.homescreen.cardsearch.cardservice.types.CardTypeReturnObject
import ee.d_2
import he.a_2
import he.f_2
import he.o_2
import he.t_2

interface CardSearchApi {

    @o_2("/Cards/search")
    fun search(@a_2 searchParameter: SearchParameter): d_2<SearchReturnObject>

    @f_2("/Cards/supertypes")
    fun getSupertypes(): d_2<CardTypeReturnObject>

    @f_2("/Cards/artists")
    fun getArtists(): d_2<CardTypeReturnObject>

    @f_2("/Cards/types")
    fun getTypes(): d_2<CardTypeReturnObject>

    /**
     * The defaults ask for the first page of up to 1000 sets, sorted by name ascending. Every
     * query value is sent as text.
     */
    @f_2("/Sets")
    fun getSets(
        @t_2("itemsPerPage") itemsPerPage: String = "1000",
        @t_2("pageIndex") pageIndex: String = "1",
        @t_2("sortBy") sortBy: String = "SetName",
        @t_2("sortOrder") sortOrder: String = "Ascending",
    ): d_2<SetsReturnObject>

    @f_2("/Cards/subtypes")
    fun getSubtypes(): d_2<CardTypeReturnObject>
}
