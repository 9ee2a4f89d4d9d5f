/*
 * Shows a list of card search results with two image spinners: one picks a card set and fetches
 * sorted results again, the other picks how results are displayed. Results reach the fragment
 * through the shared CardSearchState object. newInstance stores the data there before the fragment
 * is created, and onCreateView observes resultsLiveData and passes non-empty lists to the
 * CardResultsPresenter view model. Dagger must fill imageLoader in onAttach before onCreateView
 * runs, because the list adapter and the display spinner do nothing without it. The display choice
 * is saved through GathererPreferences, so the spinner and the list adapter start from the last
 * saved choice.
 */
package app.cardsearch

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Spinner
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.auth.AuthModel
import app.databinding.CardResultsFragmentBinding
import cardsearch.SearchAnalytics
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.common.dagger.DaggerBaseApplication
import com.misatix.winter_orb.features.common.navigation.NavigationDrawerActivity
import com.misatix.winter_orb.features.homescreen.cardsearch.cardservice.SearchParameter
import com.misatix.winter_orb.features.homescreen.cardsearch.cardservice.returnobjects.Data
import com.misatix.winter_orb.features.homescreen.cardsearch.cardservice.returnobjects.Item
import com.misatix.winter_orb.features.homescreen.fragments.cardresults.MySpinner
import imaging.ImageBinder
import logging.Logger
import app.resources.DrawableLoader
import javax.inject.Inject

class CardResultsFragment : Fragment() {
    /**
     * Holds the inflated views only from onCreateView until onDestroyView, so every use goes
     * through a safe call and the fragment does not keep views alive after its view is destroyed.
     */
    private var binding: CardResultsFragmentBinding? = null
    private val viewModel : CardResultsPresenter by viewModels()

    /**
     * Filled by Dagger in onAttach; while it stays null the results adapter is never set and
     * display spinner selections only move the highlight.
     */
    @JvmField
    @Inject
    var imageLoader: AuthModel? = null

    override fun onAttach(context: Context) {
        (activity?.applicationContext as DaggerBaseApplication).daggerComponent.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = CardResultsFragmentBinding.inflate(layoutInflater)
        activity?.let { activity ->
            (activity as NavigationDrawerActivity).setDrawerLocked(false)
            bindViews(binding, activity)
            // Observing with viewLifecycleOwner ties the subscription to the view, so updates stop
            // once the view is destroyed and binding is null.
            CardSearchState.resultsLiveData.observe(viewLifecycleOwner) {
                onItemsChanged(this, activity, it)
            }
        }
        return binding?.root
    }

    companion object {
        /**
         * Puts the data and parameter into the shared CardSearchState before the fragment exists,
         * so the new fragment gets its results from there rather than from arguments.
         */
        fun newInstance(cardDataList: Data, parameter: SearchParameter?): CardResultsFragment {
            CardSearchState.apply {
                currentData = cardDataList
                searchParameter = parameter
                postResults(cardDataList.items)
            }
            return CardResultsFragment()
        }

        /**
         * Null or empty lists are skipped, so the presenter never receives them and the list keeps
         * its previous contents; onResume handles an empty list by removing the fragment.
         */
        private fun CardResultsFragment.onItemsChanged(
            fragment: CardResultsFragment,
            activity: FragmentActivity,
            it: List<Item>?
        ) {
            if (!it.isNullOrEmpty()) {
                viewModel.onResultsChanged(fragment.binding, it, activity)
            }
        }


        /**
         * Handles the back-to-home button: locks the drawer again, then removes this fragment with
         * a slide to the bottom edge.
         */
        private fun closeDetails(activity: FragmentActivity, view: CardResultsFragment, inView: View) {
            if (activity is NavigationDrawerActivity) activity.setDrawerLocked(true)
            val transaction = activity.supportFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.slide_in_bottom, R.anim.slide_out_bottom)
            transaction.remove(view)
            transaction.commit()
        }

        /**
         * Empty handler used only for the root layout's click listener.
         */
        private fun onNoOpClick(view: View) { }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Only a list that is present and empty removes the fragment; a null value leaves it in
        // place.
        if (CardSearchState.resultsLiveData.value?.isEmpty() == true) {
            activity?.supportFragmentManager?.beginTransaction()
                ?.setCustomAnimations(R.anim.slide_in_end, R.anim.slide_out_end)
                ?.remove(this)
                ?.commit()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView, so these drawables replace any set on the same views during
        // bindViews.
        val drawable = DrawableLoader.getDrawable(resources, R.drawable.card_database_background_image, null)
        activity?.also {
            binding?.emptyIcon?.setImageDrawable(drawable)
            ImageBinder.bind(it, binding?.emptyIcon)
        }
        binding?.filterIcon?.setImageDrawable(DrawableLoader.getDrawable(resources, R.drawable.gradient_background_overlay_dark, null))
    }

    private fun bindViews(
        binding: CardResultsFragmentBinding?,
        activity: FragmentActivity
    ) {
        binding?.loadingState?.toolbar?.background = null
        binding?.loadingState?.headerText?.setText(R.string.card_details_header)
        binding?.loadingState?.companionImage?.apply {
            visibility = View.VISIBLE
            setImageDrawable(DrawableLoader.getDrawable(activity.resources, R.drawable.ic_cards_selected, null))
        }
        viewModel.showResultsCount(binding, activity)
        binding?.loadingState?.backToHomeButton?.apply {
            visibility = View.VISIBLE
            setOnClickListener { closeDetails(activity, this@CardResultsFragment, it) }
        }
        // Giving the root a click listener makes it clickable, so taps on empty areas are consumed
        // here and do not reach views behind this fragment.
        binding?.rootLayout?.setOnClickListener { onNoOpClick(it) }
        val emptyIcon = binding?.emptyIcon
        val backgroundDrawable = DrawableLoader.getDrawable(activity.resources, R.drawable.card_database_background_image, null)
        emptyIcon?.setImageDrawable(backgroundDrawable)
        ImageBinder.bind(activity, emptyIcon)

        val myCardTracker = SearchAnalytics()
        val physicalApp = activity.application
        // Each time the views are bound, the saved "SortInput" preference is reset to "name-asc".
        myCardTracker.savePref(physicalApp, "SortInput", "name-asc")

        // Labels and icons come from two parallel SpinnerOptions lists, so the label at each index
        // must match the icon at the same index in the adapter.
        val cardDataOptions = mutableListOf<String>()
        SpinnerOptions.cardSetLabelIds().forEach { idx ->
            val str = activity.resources.getString(idx)
            cardDataOptions.add(str)
        }

        val cardDataBinding: MySpinner? = binding?.cardSetSpinner
        val sortOptionsBinding: Spinner? = binding?.sortSpinner

        // apply custom icon selection adapters to the spinners
        cardDataBinding?.adapter = viewModel.createSpinnerAdapter(cardDataOptions, SpinnerOptions.cardSetIconIds(), activity.applicationContext)
        cardDataBinding?.apply {
                onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                    // the first selection event is ignored
                    private var initialSelection: Boolean = true
                    override fun onItemSelected(
                        parentView: AdapterView<*>?,
                        selectedItemView: View?,
                        position: Int,
                        id: Long
                    ) {
                        // A Spinner reports a selection when it first lays out, so without this
                        // flag opening the screen would start a fetch before the user chose
                        // anything.
                        if (!initialSelection) {
                            (adapter as ImageSpinnerAdapter).setSelectedPosition(position)
                            // The sort order comes from the icon shown at the chosen position, not
                            // from the position number itself.
                            val cardInfo = viewModel.createSortOption(
                                position,
                                viewModel.sortOrderFromIcon((adapter as ImageSpinnerAdapter).getImageResource(position)),
                                activity.application
                            )
                            viewModel.fetchSortedResults(binding, activity, imageLoader, cardInfo)
                            val sortOptionSelection = sortOptionsBinding?.selectedItemPosition
                            // After the fetch for the new card set, the list is reset with the
                            // sort code for the display spinner's current position; the safe call
                            // skips this only when the layout has no sort spinner.
                            if (sortOptionSelection != null)   viewModel.resetResultsList(binding, activity, imageLoader, viewModel.toSortCode(sortOptionSelection))
                        } else {
                            initialSelection = false
                        }
                    }
                    override fun onNothingSelected(parentView: AdapterView<*>?) {
                        Logger.log("Nothing Selected")
                    }
                }
        }
        cardDataBinding?.setOnItemSelectedEvenIfUnchangedListener(
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parentView: AdapterView<*>?,
                    selectedItemView: View?,
                    position: Int,
                    id: Long
                ) {
                }
                override fun onNothingSelected(parentView: AdapterView<*>?) { }
            }
        )
        val sortOptions = mutableListOf<String>()
        SpinnerOptions.sortLabelIds().forEach { idx ->
            val str = activity.resources.getString(idx)
            sortOptions.add(str)
        }

        // do sort option spinner
        sortOptionsBinding?.adapter = viewModel.createSpinnerAdapter(sortOptions, SpinnerOptions.sortIconIds(), activity.applicationContext)
        sortOptionsBinding?.apply {
                onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                        parentView: AdapterView<*>?,
                        selectedItemView: View?,
                        position: Int,
                        id: Long
                    ) {
                        (adapter as ImageSpinnerAdapter).setSelectedPosition(position)
                        // Positions map to saved display choices as 0 to 2, 1 to 1, 2 to 3 and 3
                        // to 4. Each choice rebuilds the list and is saved, so later screens start
                        // with it. Any other position changes only the highlighted item.
                        imageLoader?.also { imageLoader ->
                            when (position) {
                                0 -> {
                                    viewModel.setupResultsList(binding,  activity, imageLoader, 2)
                                    GathererPreferences.setDisplayChoice(activity.application, 2)
                                }
                                1 -> {
                                    viewModel.setupResultsList(binding,  activity, imageLoader, 1)
                                    GathererPreferences.setDisplayChoice(activity.application, 1)
                            }
                                2 -> {
                                    viewModel.setupResultsList(binding, activity, imageLoader, 3)
                                    GathererPreferences.setDisplayChoice(activity.application, 3)
                                }
                                3 -> {
                                    viewModel.setupResultsList(binding, activity, imageLoader, 4)
                                    GathererPreferences.setDisplayChoice(activity.application, 4)
                                }
                        }
                    }
                }
                override fun onNothingSelected(parentView: AdapterView<*>?) {}
            }
        }

        val resultsList = binding?.resultsList
        resultsList?.layoutManager = LinearLayoutManager(activity)
        // The adapter is created only when imageLoader was injected, using
        // CardSearchState.resultsList and the saved display choice.
        imageLoader?.also { imageLoader ->
            resultsList?.adapter = CardResultAdapter(activity, CardSearchState.resultsList, GathererPreferences.getDisplayChoice(activity.application), imageLoader)
        }

        // Set last, after both adapters and listeners exist, so the selection event it produces
        // runs the display listener above and rebuilds the list for the saved choice. For example,
        // a saved choice of 1 should select position 1, and the listener then calls
        // setupResultsList with 1.
        sortOptionsBinding?.setSelection(viewModel.toSpinnerPosition(GathererPreferences.getDisplayChoice(activity.application)))

    }
}
