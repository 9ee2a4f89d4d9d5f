/*
 * Shows the advanced card search form and opens a search screen with its criteria. On resume it
 * either starts loading filter data through HomeScreenLoader, when cached subtypes or sets are
 * empty, or asks CardSearch to check whether everything is loaded. The view observes CardSearch's
 * all-loaded flag: on true the view model builds the filter list, loading is lowered and the flag
 * is reset.
 */
package cardsearch

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.auth.AuthModel
import app.cards.CardSearch
import app.databinding.AdvancedSearchFragmentBinding
import app.events4.LoadingState
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.common.dagger.DaggerBaseApplication
import com.misatix.winter_orb.features.homescreen.cardsearch.service.GathererRunTimeObjects
import logging.Logger
import javax.inject.Inject

class CardSearchFragment2 : Fragment() {
    private val viewModel: CardFilterViewModel by viewModels()
    private var binding: AdvancedSearchFragmentBinding? = null
    @Inject
    @JvmField
    var authModel: AuthModel? = null
    override fun onAttach(context: Context) {
        (activity?.applicationContext as DaggerBaseApplication).daggerComponent.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = AdvancedSearchFragmentBinding.inflate(layoutInflater, container, false)
        binding?.searchFab?.setOnClickListener { view -> onAdvancedSearchClick(this, view) }
        return binding?.root
    }

    override fun onDestroyView() {
        // The binding holds the view hierarchy, so it is dropped with the view; until the next
        // onCreateView every binding access yields null.
        binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        if (view != null) {
            // Reload the filter data when the cached subtypes or sets are missing, else build the
            // form from them again
            if (activity != null) {
                // With a null authModel nothing is reloaded on this resume.
                if (GathererRunTimeObjects.gatherer.cardSubTypes.isEmpty() || GathererRunTimeObjects.gatherer.magicCardSets.isEmpty()) authModel?.let {
                    HomeScreenLoader().initHomeScreenData(
                        activity, it, view, viewModel
                    )
                }
                else {
                    Logger.log("Reloading views")
                    CardSearch.checkAllLoaded()
                }
            }
        }
        // Set on every resume, whether or not a reload started above; lowered once the form is built.
        LoadingState.loading.setValue(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        CardSearch.getAllLoaded().observe(viewLifecycleOwner) { loaded: Boolean -> onAuthChanged(this, view, loaded) }
    }

    companion object {
        fun newInstance(): CardSearchFragment2 {
            return CardSearchFragment2()
        }

        private fun onAuthChanged(fragment: CardSearchFragment2, view: View, loaded: Boolean) {
            if (loaded) {
                fragment.viewModel.setupFilterList(view, fragment.viewLifecycleOwner)
                LoadingState.loading.setValue(false)
                // Resetting to false means only a fresh true, not the one just handled, triggers
                // the next rebuild.
                CardSearch.getAllLoaded().setValue(false)
            }
        }

        private fun onAdvancedSearchClick(fragment: CardSearchFragment2, view: View) {
            // The busy flag blocks repeat clicks; it is set here and never cleared in this class.
            if (!ErrorNotifier.isBusy()) {
                ErrorNotifier.setBusy(true)
                fragment.viewModel.clearFilters()
                val value = fragment.viewModel.buildSearchCriteria()
                val searchFragment = SearchFragment2.create()
                val bundle = Bundle()
                bundle.putBoolean("advancedSearch", true)
                bundle.putParcelable("advancedSearchObject", value)
                searchFragment.setArguments(bundle)
                // replace without addToBackStack, so this form is not kept on the back stack; with
                // no activity nothing happens.
                fragment.activity?.supportFragmentManager
                    ?.beginTransaction()
                    ?.replace(R.id.fragmentContainerHomeScreen, searchFragment)
                    ?.commit()
            }
        }
    }
}
