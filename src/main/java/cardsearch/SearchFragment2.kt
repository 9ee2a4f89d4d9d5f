/*
 * Shows a spinner screen that starts a card search from its arguments and removes itself when
 * loading finishes, if it is still the top screen in the home container. onAttach injects
 * authModel before onViewCreated reads it. onCreateView resets sort state and has the view model
 * disable navigation and wire the cancel and background clicks; onDestroy turns navigation back
 * on. onViewCreated shows the overlay, watches LoadingState, then runs either a simple query or a
 * parcelled advanced filter.
 */
package cardsearch

import analytics.AdjustEventReporter
import analytics.AnalyticsEvent
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.auth.AuthModel
import app.events4.LoadingOverlay
import app.events4.EventSpinnerFragment
import app.events4.LoadingState
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.common.dagger.DaggerBaseApplication
import com.misatix.winter_orb.features.common.navigation.NavigationDrawerActivity
import javax.inject.Inject

class SearchFragment2 : Fragment() {

  @Inject
  lateinit var authModel: AuthModel

  private val viewModel: AdvancedSearchViewModel by viewModels<AdvancedSearchViewModel>()

  override fun onAttach(context: Context) {
    (activity?.applicationContext as DaggerBaseApplication).daggerComponent.inject(this)
    super.onAttach(context)
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
  ): View? {
    val view = inflater.inflate(R.layout.spinner_fragment, container, false)
    app.cardsearch.CardSearchState.resetSort()
    activity?.let { viewModel.bindViews(view, it) }
    return view
  }

  override fun onDestroy() {
    super.onDestroy()
    if (activity != null) {
      (activity as NavigationDrawerActivity?)?.setNavigationEnabled(true)
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val arguments = arguments
    // Without arguments, no overlay is shown and no search starts.
    if (arguments != null) {
      LoadingOverlay().show(activity, true)
      // A search that ends on this screen (no cards, an error) leaves it, once its spinner is gone.
      LoadingState.loading.observe(viewLifecycleOwner) { loading -> if (!loading) leaveIfShown() }
      val isAdvancedSearch = arguments.getBoolean("advancedSearch", false)
      if (!isAdvancedSearch) {
        // A missing "query" key falls back to an empty string, which is still searched.
        val defaultQuery = arguments.getString("query", "")
        AdjustEventReporter.reportEvent(AnalyticsEvent.CARD_SIMPLE_SEARCH)
        viewModel.startSimpleSearch(activity, authModel, defaultQuery)
      } else {
        // API 33 and later use the typed getParcelable overload; older releases use the deprecated
        // untyped one with a cast.
        val advancedFilterObject: CardSearchFilter? = if (Build.VERSION.SDK_INT >= 33) {
          arguments.getParcelable("advancedSearchObject", CardSearchFilter::class.java)
        } else {
          @Suppress("DEPRECATION") arguments.getParcelable("advancedSearchObject") as CardSearchFilter?
        }
        // A missing filter parcel leaves the overlay shown, with no search run and no event
        // reported.
        if (advancedFilterObject != null) {
          AdjustEventReporter.reportEvent(AnalyticsEvent.CARD_ADVANCE_SEARCH)
          viewModel.startAdvancedSearch(activity, authModel, advancedFilterObject)
        }
      }
    }
  }

  private fun leaveIfShown() {
    // Checked once the transactions already committed (the results screen, the spinner) have run;
    // the spinner overlay doesn't count. With this screen gone, the home container hands back.
    view?.post {
      // Takes the last fragment in the home container other than the spinner; once this fragment
      // is detached, top is null and nothing is removed.
      val top = if (isAdded) parentFragmentManager.fragments.lastOrNull { it.id == R.id.fragmentContainerHomeScreen && it !is EventSpinnerFragment } else null
      // Removes only this exact instance, and commitAllowingStateLoss lets the removal run even
      // after state has been saved.
      if (top === this) parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
    }
  }

  companion object {
    fun create(): SearchFragment2 = SearchFragment2()
  }
}
