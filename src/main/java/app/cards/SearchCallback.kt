package app.cards

import com.misatix.winter_orb.features.homescreen.cardsearch.cardservice.returnobjects.Data

/**
 * The answer of one card search: onSuccess with the page of results, or onError with what went
 * wrong (JoinFlowException when the server had no cards to give).
 */
interface SearchCallback {
    fun onSuccess(data: Data?)

    fun onError(e: Exception)
}
