package cardsearch

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import app.auth.AuthModel
import app.cards.CardSearch
import android.view.View
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.common.navigation.NavigationDrawerActivity

class AdvancedSearchViewModel : ViewModel() {


  /**
   * Starts an advanced search using the provided search criteria.
   *
   * @param activityContext The activity context for displaying UI.
   * @param authModel       The authentication model.
   * @param criteria        Advanced search criteria containing filters for the search.
   */
  fun startAdvancedSearch(
    activityContext: FragmentActivity?,
    authModel: AuthModel?,
    criteria: CardSearchFilter
  ) {
    // The nullable activity and auth model are passed through unchanged.
    CardSearch.advancedSearch(criteria, activityContext, authModel)
  }

  /**
   * Starts a simple search with the given query.
   *
   * @param activityContext The activity context for displaying UI.
   * @param authModel       The authModel.
   * @param query           The query string to search for.
   */
  fun startSimpleSearch(
    activityContext: FragmentActivity?,
    authModel: AuthModel?,
    query: String
  ) {
    CardSearch.simpleSearch(query, activityContext, authModel)
  }

  /**
   * Binds UI views to their respective actions, setting up click listeners for cancel and background elements.
   *
   * @param view           The root view containing the UI elements.
   * @param activityContext The activity containing the views.
   */
  fun bindViews(view: View, activityContext: FragmentActivity) {
    // Disable navigation
    (activityContext as NavigationDrawerActivity).setNavigationEnabled(false)

    // Find and assign listeners for specific views
    val cancel = view.findViewById<ConstraintLayout>(R.id.cancelAdvancedSearchCL)
    val background = view.findViewById<ConstraintLayout>(R.id.darkTransparentBackground)

    // Cancel only calls ErrorNotifier.notifyError.
    cancel.setOnClickListener { onCancelClicked(activityContext, it) }
    // Setting a listener makes the background clickable, so it consumes taps instead of letting
    // them reach the views beneath it.
    background.setOnClickListener { onBackgroundClicked(it) }
  }

  /**
   * Handles the click action for the cancel button.
   *
   * @param activity The activity context.
   * @param rootView The clicked view.
   */
  private fun onCancelClicked(activity: FragmentActivity?, rootView: View?) {
    ErrorNotifier.notifyError()
  }

  /**
   * Handles background click events; currently no action is defined.
   *
   * @param rootView The clicked view.
   */
  private fun onBackgroundClicked(rootView: View?) {
  }
}
