/*
 * Shows a filter panel over the store and event map where the user picks a sort order, one of four
 * distance options, store format and event type filters, and a date range. Radio group listeners
 * store each choice in the FilterViewModel as an integer index, and sortOptionId and unitOptionId
 * turn those indexes back into button ids when the UI is restored or reset. The apply button and
 * the exit icon both copy the indexes into MapState and save them with FilterSelectionStore. They
 * then either hand off to viewModel.applyFilters or remove this fragment with a slide animation.
 */
package com.misatix.winter_orb.features.storeandeventlocator.storeandeventfilter

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.auth.AuthModel
import app.databinding.StoreAndEventFilterBinding
import app.storelocator.MapState
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.common.dagger.DaggerBaseApplication
import filter.FilterSelectionStore
import filter.FilterViewModel
import javax.inject.Inject

class StoreFilterFragment : Fragment(),
    ExpansionView.OptionSelectListener {
    companion object {
        fun newInstance() = StoreFilterFragment()
    }

    /**
     * Set by the Dagger injection in onAttach. While it is null, filter options are never loaded.
     */
    @Inject
    @JvmField
    var authModel: AuthModel? = null

    private val viewModel: FilterViewModel by viewModels()

    /**
     * Non-null only between onCreateView and onDestroyView. Every access uses a safe call, so a
     * callback that arrives after the view is gone does nothing.
     */
    private var binding: StoreAndEventFilterBinding? = null

    private fun setupSortListener() {
        // Maps the checked button to an index: date is 0 and distance is 1. RadioGroup.clearCheck
        // reports an id of -1, which falls to else and keeps the current value, so the clears in
        // restoreUi and resetSelections never wipe the selection.
        binding?.sortOptionsGroup?.setOnCheckedChangeListener { _, checkedId ->
            viewModel.sortSelection = when (checkedId) {
                binding?.sortOptionsGroupDate?.id -> 0
                binding?.sortOptionsGroupDistance?.id -> 1
                else -> viewModel.sortSelection
            }
        }
    }

    private fun setupUnitListener() {
        // The four unit buttons map to 0 through 3. An unmatched id such as -1 keeps the previous
        // index.
        binding?.distanceOptionsGroup?.setOnCheckedChangeListener { _, checkedId ->
            viewModel.distanceSelection = when (checkedId) {
                binding?.firstUnitOption?.id -> 0
                binding?.secondUnitOption?.id -> 1
                binding?.thirdUnitOption?.id -> 2
                binding?.fourthUnitOption?.id -> 3
                else -> viewModel.distanceSelection
            }
        }
    }

    /**
     * Inverse of the sort listener. Any value other than 1, including out-of-range values, selects
     * the date button.
     */
    private fun sortOptionId(sortSelection: Int): Int? {
        return if (sortSelection == 1) binding?.sortOptionsGroupDistance?.id
        else binding?.sortOptionsGroupDate?.id
    }

    /**
     * Inverse of the unit listener. A value outside 1..3, for example 7, falls back to the first
     * option.
     */
    private fun unitOptionId(unitSelection: Int): Int? =
        when (unitSelection) {
            1 -> binding?.secondUnitOption?.id
            2 -> binding?.thirdUnitOption?.id
            3 -> binding?.fourthUnitOption?.id
            else -> binding?.firstUnitOption?.id
        }

    /**
     * Checking a button fires the listeners above, which write back the same index just loaded.
     * Nothing happens while the fragment has no context.
     */
    private fun restoreUi() {
        context?.let { context ->
            viewModel.loadSavedSelection(context)
            // Sort
            binding?.sortOptionsGroup?.clearCheck()
            sortOptionId(viewModel.sortSelection)?.let { binding?.sortOptionsGroup?.check(it) }
            // Unit
            binding?.distanceOptionsGroup?.clearCheck()
            unitOptionId(viewModel.distanceSelection)?.let { binding?.distanceOptionsGroup?.check(it) }
            binding?.filterSwitch?.isChecked = viewModel.isMetricUnits
        }
    }

    /**
     * Checking the default buttons makes the listeners set both indexes to 0 before
     * clearSelections runs. The filter option lists are then fetched again.
     */
    private fun resetSelections() {
        binding?.sortOptionsGroup?.clearCheck()
        sortOptionId(0)?.let { binding?.sortOptionsGroup?.check(it) }

        binding?.distanceOptionsGroup?.clearCheck()
        unitOptionId(0)?.let { binding?.distanceOptionsGroup?.check(it) }

        viewModel.clearSelections()
        authModel?.let {
            activity?.let { it1 ->
                viewModel.loadFilters(
                    it1,
                    it
                )
            }
        }
    }

    private fun dismissFilter() {
        activity?.supportFragmentManager
            ?.beginTransaction()
            ?.setCustomAnimations(
                R.anim.slide_in_bottom,
                R.anim.slide_out_bottom
            )?.remove(this@StoreFilterFragment)?.commit()
    }

    private fun applyFilters() {
        activity?.let{
            viewModel.applyFilters(it, this, authModel)
        }
    }

    /**
     * The MapState setters must run before saveSelection, because the saved values are read back
     * from MapState.
     */
    private fun onApplyClicked() {
        context?.let { ctx ->
            MapState.setFilterCount(viewModel.sortSelection)
            MapState.setMapMode(viewModel.distanceSelection)
            val filtersCleared = viewModel.isSelectionApplied(ctx)
            FilterSelectionStore().saveSelection(
                ctx,
                MapState.filterCount,
                MapState.mapMode,
                MapState.measurementSystem
            )
            // When isSelectionApplied returns false, the view model applies the filters and
            // receives this fragment. Otherwise the panel is simply removed.
            if (!filtersCleared) {
                applyFilters()
            } else {
                dismissFilter()
            }
        }
    }

    private fun showDatePicker() {
        // DateValidatorPointForward.now() disables days before today.
        val calendarConstraint =
            CalendarConstraints.Builder().setValidator(
                com.google.android.material.datepicker.DateValidatorPointForward.now()
            ).build()

        val picker = MaterialDatePicker.Builder.dateRangePicker()
            .setCalendarConstraints(calendarConstraint)
            .setTitleText(getString(R.string.sel_filter_date_title))
            .setInputMode(MaterialDatePicker.INPUT_MODE_CALENDAR)
            .apply {
                // Preselects the previously chosen range so the picker reopens on it.
                viewModel.selectedDateRange?.let {
                    setSelection(androidx.core.util.Pair(it.first, it.second))
                }
            }.build()

        picker.addOnDismissListener { }
        picker.addOnCancelListener { }
        picker.addOnNegativeButtonClickListener { }
        // The range picker returns a pair of start and end selections, which are stored in the
        // view model. dateLabel then refreshes the text below.
        picker.addOnPositiveButtonClickListener {
            viewModel.setDateRange(Pair(it.first, it.second))
        }

        picker.show(parentFragmentManager, null)
    }

    override fun onAttach(context: Context) {
        (activity?.applicationContext as DaggerBaseApplication).daggerComponent.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflates with the fragment's own layoutInflater and no parent, so the fragment manager
        // attaches the root. The lifecycle owner lets binding expressions observe the view model's
        // LiveData.
        binding = StoreAndEventFilterBinding.inflate(layoutInflater).apply {
            setViewModel(this@StoreFilterFragment.viewModel)
            this.lifecycleOwner = this@StoreFilterFragment
        }
        setupSortListener()
        setupUnitListener()
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // firstLoad lives in the view model, so saved selections are restored only once per view
        // model. Unsaved changes therefore survive view recreation.
        if (viewModel.firstLoad) {
            viewModel.firstLoad = false
            restoreUi()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.rootLayout?.setOnClickListener {
            //Blank click listener to avoid click passing through to underlying view.
        }

        binding?.clearFilters?.setOnClickListener {
            // Set to 0 before the reset so the defaults hold even if a listener ignores the id.
            viewModel.sortSelection = 0
            viewModel.distanceSelection = 0
            resetSelections()
        }

        binding?.applyButton?.setOnClickListener {
            onApplyClicked()
        }

        binding?.exitIcon?.setOnClickListener {
            // Closing through the exit icon applies and saves exactly like the apply button.
            onApplyClicked()
        }

        authModel?.let {
            activity?.let { it1 ->
                viewModel.loadFilters(it1, it)
            }
        }

        viewModel.storeFilterOptions.observe(viewLifecycleOwner) { list ->
            binding?.filterFormatSection?.setFilterOptions(this@StoreFilterFragment, list, "filterTypeFormat")
        }

        viewModel.eventFilterOptions.observe(viewLifecycleOwner) { list ->
            binding?.filterEventTypeSection?.setFilterOptions(this@StoreFilterFragment, list, "filterTypeEventType")
        }

        binding?.calendarAction?.setOnClickListener {
            showDatePicker()
        }
        viewModel.dateLabel.observe(viewLifecycleOwner) {
            if (it != null) {
                // Shows the two label parts as "first - second". A null label restores the
                // placeholder text.
                val dateText = "${it.first} - ${it.second}"
                binding?.dateText?.text = dateText
            } else {
                binding?.dateText?.text = getString(R.string.sel_filter_date_text)
            }
        }
    }

    override fun onOptionSelected(
        selectedItem: FilterSelection,
        isSelected: Boolean,
        filterType: String
    ) {
        // A filterType matching neither tag is ignored.
        when (filterType) {
            "filterTypeFormat" -> viewModel.setStoreFilterSelected(isSelected, selectedItem)
            "filterTypeEventType" -> viewModel.setEventFilterSelected(isSelected, selectedItem)
        }
    }
}
