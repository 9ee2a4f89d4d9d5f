package app.carddetail

import com.misatix.winter_orb.features.homescreen.cardsearch.cardservice.returnobjects.Item

/**
 * The arguments of the card details screen: the results list it was opened from and the position
 * of the card tapped. CardDetailsFragment.newInstance fills them; the screen closes itself when
 * cards is empty.
 */
object CardDetailsStore {
    var cards: List<Item?>? = null

    var startPosition: Int = 0
}
