/*
 * Starts, in this order, CardSearch's loads of sets, card subtypes, card types, artists and
 * supertypes for the given activity and auth model; all but the artist load also get the view
 * model.
 */
package cardsearch

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.auth.AuthModel
import app.cards.CardSearch

class HomeScreenLoader {
    fun initHomeScreenData(
        activity: FragmentActivity?,
        authModel: AuthModel,
        view: View?,
        viewModel: CardFilterViewModel?
    ) {
        // A null activity skips every load.
        if (activity != null) {
            CardSearch.loadSets(activity, authModel, viewModel)
            CardSearch.loadCardSubTypes(activity, authModel, viewModel)
            CardSearch.loadCardTypes(activity, authModel, viewModel)
            CardSearch.loadArtists(activity, authModel)
            CardSearch.loadCardSuperTypes(activity, authModel, viewModel)
        }
    }
}
