/*
 * Connects a filter row layout to a ChipManager so that picking an item from a searchable spinner
 * adds a chip whose "is" or "not" type comes from a second, two-item spinner. bind must run before
 * anything else, because it stores the view, title, selection list and single-select flag that the
 * private helpers read later. It also registers observers on CardSearchState and SliderStates that
 * restore or clear the chips. Each of these observers is kept in a field so that a repeated bind
 * hands the previous one to observeReplacing. The clear button's visibility follows the manager's
 * has-chips live data.
 */
package cardsearch

import app.resources.DrawableLoader
import app.cardsearch.TextSpinnerAdapter
import app.ui.KeyboardHelper
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Spinner
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.homescreen.cardsearch.smartsearch.SmartMaterialSpinner

abstract class ChipSelectionBinder {

    private val chipState = ChipManager()
    /**
     * Filled by createOptionLabels during bind with the same two labels, in the same order, as the
     * type spinner, so commitSelection can index it by the spinner position.
     */
    private var options: List<String> = mutableListOf()
    private var title: String = ""
    private var selection: List<String> = emptyList()
    private var singleSelect = false
    private var rootView: View? = null
    private var selectedKeyObserver: Observer<String>? = null
    private var resetObserver: Observer<Boolean>? = null
    private var clearObserver: Observer<Boolean?>? = null

    open fun bind(
        view: View,
        title: String,
        hint: String,
        lifecycleOwner: LifecycleOwner,
        selection: List<String>,
        singleSelect: Boolean,
        dispatchKey: String?
    ) {
        // These fields must be assigned before the setup calls below, since setupSearchSpinner
        // reads selection and singleSelect, and setupSelectionSpinner reads title.
        rootView = view
        this.title = title
        this.selection = selection
        this.singleSelect = singleSelect

        setupSelectionSpinner(view)
        options = createOptionLabels(view)
        setupSearchSpinner(view, title, hint, lifecycleOwner)
        observeClearVisibility(view, lifecycleOwner)

        // A refresh happens only when the dispatched key matches dispatchKey, ignoring case; with
        // a null dispatchKey the comparison is false for any emitted key, so this observer never
        // refreshes.
        selectedKeyObserver = CardSearchState.selectedKey().observeReplacing(selectedKeyObserver, lifecycleOwner, Observer<String> { query ->
            if (query.equals(dispatchKey, ignoreCase = true)) {
                refreshView(view)
            }
        })
        // Only a true value restores the chips; false is ignored.
        resetObserver = CardSearchState.resetSignal().observeReplacing(resetObserver, lifecycleOwner, Observer<Boolean> { dirty ->
            if (dirty) {
                refreshView(view)
            }
        })
    }

    fun addChips(chipObjects: MutableList<ChipObject>) {
        chipState.setChipObjects(chipObjects)
    }

    fun addChipTags(chipViewTagObjects: MutableList<SearchFilterParcel>) {
        chipState.setChipTagObjects(chipViewTagObjects)
    }

    val chipsData: MutableLiveData<MutableList<ChipObject>>
        get() = chipState.getChipObjectsLive()

    val chipCountData: MutableLiveData<MutableList<SearchFilterParcel>>
        get() = chipState.getChipTagsLive()

    fun getChips(): MutableList<SearchFilterParcel> = chipState.getChipTagObjects()

    val chipStateData: MutableLiveData<Int>
        get() = chipState.getCountLive()

    /**
     * A visible clear button counts as a selection even when the manager holds no tag objects.
     */
    fun hasSelection(): Boolean {
        if (chipState.getChipTagObjects().isNotEmpty()) return true
        rootView?.findViewById<TextView>(R.id.clearViewButton)?.let { button ->
            if (button?.visibility == View.VISIBLE) return true
        }
        return false
    }

    fun selectedChip(position: Int) {
        chipState.setChipCount(position)
    }

    private fun createOptionLabels(view: View): List<String> {
        return mutableListOf(
            view.resources.getString(R.string.is_option),
            view.resources.getString(R.string.not_option)
        )
    }

    private fun setupSelectionSpinner(view: View) {
        val chipSpinner = view.findViewById<Spinner>(R.id.selectionTypeSpinner)
        chipSpinner.contentDescription = "$title Spinner"
        val labels = mutableListOf(
            view.resources.getString(R.string.is_option),
            view.resources.getString(R.string.not_option)
        )
        chipSpinner.adapter = createSpinnerAdapter(labels, view.context)
        chipSpinner.onItemSelectedListener = TypeSpinnerItemListener(chipSpinner)
    }

    // The last non-empty line of the item is the chip value; the first line is passed on in single-select mode.
    private fun commitSelection(view: View?, item: String?) {
        if (view == null) return
        val chipSpinner = view.findViewById<Spinner>(R.id.selectionTypeSpinner)
        if (item == null) return

        // Example: item "Foo\nBar\n" splits into ["Foo","Bar",""], and trailing empties are
        // dropped to leave ["Foo","Bar"]. The chip value is then "Bar", and in single-select mode
        // "Foo" is passed as well.
        val values = item.split("\n").dropLastWhile { it.isEmpty() }.toTypedArray()
        val strings = mutableListOf<String>()
        strings.add(values[values.size - 1])

        // The spinner position picks both the display label from options and the query keyword
        // from selectionTypeLabel, so both lists must keep the same order.
        chipState.addChip(
            view,
            options[chipSpinner.selectedItemPosition],
            selectionTypeLabel(chipSpinner.selectedItemPosition),
            strings,
            false,
            if (singleSelect) values[0] else null,
            false,
            0
        )
        // The view's context may be a wrapper, so the activity is found by unwrapping before the
        // keyboard is hidden.
        val activity = findActivity(view)
        if (activity != null) {
            KeyboardHelper.hideKeyboard(activity)
        }
    }

    /**
     * A null view makes this a no-op.
     */
    private fun resetChip(view: View?) {
        if (view != null) {
            chipState.clearChips(view)
            val inputBox = view.findViewById<AutoCompleteTextView>(R.id.inputTextField)
            inputBox.setText("")
            // Rebuilding the type spinner installs a fresh adapter and listener, which returns the
            // type choice to its first entry along with the cleared chips and text.
            setupSelectionSpinner(view)
        }
    }

    private fun findActivity(view: View): Activity? {
        var context = view.context
        // Each ContextWrapper layer is peeled through baseContext until an Activity turns up; once
        // the chain reaches a context that is not a wrapper, the loop ends and null is returned.
        while (context is ContextWrapper) {
            if (context is Activity) return context
            context = context.baseContext
        }
        return null
    }

    private fun createSpinnerAdapter(items: List<String>, context: Context): TextSpinnerAdapter {
        val adapter = TextSpinnerAdapter(context, R.layout.spinner_advanced_selected_item, items)
        adapter.setDropDownViewResource(R.layout.spinner_card_results_item)
        return adapter
    }

    // Maps the selection type spinner position to its query keyword.
    private fun selectionTypeLabel(index: Int): String {
        return when (index) {
            0 -> "is"
            1 -> "not"
            else -> "or"
        }
    }

    private fun refreshView(view: View) {
        chipState.restoreChips(view)
    }

    private fun setClearButtonVisibility(view: View?, visibility: Int) {
        if (view != null) {
            // filterChanges is set to true on every visibility change, whether the button is being
            // shown or hidden.
            SliderStates.filterChanges().value = true
            view.findViewById<TextView>(R.id.clearViewButton).visibility = visibility
        }
    }

    private fun observeClearVisibility(view: View, lifecycleOwner: LifecycleOwner) {
        clearObserver = SliderStates.resetSignal().observeReplacing(clearObserver, lifecycleOwner, Observer<Boolean?> { resetChips ->
            if (resetChips != null && resetChips) {
                resetChip(view)
            }
        })
    }

    private fun setupSearchSpinner(view: View, title: String, hint: String, lifecycleOwner: LifecycleOwner?) {
        // The dropdown is backed by the selection list that bind stored, so it lists exactly those
        // strings.
        val stringArrayAdapter = ArrayAdapter<String>(
            view.context, android.R.layout.simple_list_item_1, selection
        )
        val searchableSpinner = view.findViewById<SmartMaterialSpinner>(R.id.searchableSpinner)
        searchableSpinner.clipChildren = false
        searchableSpinner.clipToOutline = false
        searchableSpinner.clipToPadding = false
        searchableSpinner.searchHeaderText = title
        searchableSpinner.floatingLabelText = title
        searchableSpinner.hint = hint
        searchableSpinner.setAdapter(stringArrayAdapter)
        // Only single-select mode swaps in a custom dropdown row layout; multi-select keeps the
        // library default.
        if (singleSelect) {
            searchableSpinner.setSearchDropdownView(R.layout.advanced_dropdown_item)
        }
        val langNetsLight = DrawableLoader.getFont(view.context, R.font.opensans_regular)
        searchableSpinner.setTypeface(langNetsLight)
        searchableSpinner.searchHint = hint
        searchableSpinner.setSearchFilterColor(
            DrawableLoader.getColor(view.resources, R.color.clear_button_dice_roller_color, null)
        )
        searchableSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>?, itemView: View, position: Int, id: Long) {
                // getItemAtPosition returns an untyped item, so it is cast to a nullable String; a
                // null item makes commitSelection return early.
                val selectedItem = searchableSpinner.getItemAtPosition(position) as String?
                commitSelection(view, selectedItem)
                // The search overlay is closed after the chip is committed, so each pick closes
                // it.
                searchableSpinner.closeSearch()
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {}
        }
        val linkedFaceTitle = view.findViewById<TextView>(R.id.title)
        linkedFaceTitle.text = title
        // An empty title hides the title view completely, rather than leaving blank space.
        if (linkedFaceTitle.text == "") {
            linkedFaceTitle.visibility = View.GONE
        } else {
            linkedFaceTitle.visibility = View.VISIBLE
        }
        val resetButton = view.findViewById<TextView>(R.id.clearViewButton)
        // The whole existing button text is underlined by spanning from 0 to its full length.
        val spanned = SpannableString(resetButton.text)
        spanned.setSpan(UnderlineSpan(), 0, spanned.length, 0)
        resetButton.text = spanned
        resetButton.contentDescription = "${resetButton.text} $title"
        resetButton.setOnClickListener { resetChip(view) }

        // When lifecycleOwner is null, the has-chips observer is not registered, and the clear
        // button stays hidden until its visibility is set somewhere else.
        if (lifecycleOwner != null) {
            chipState.getHasChipsLive().observe(
                lifecycleOwner,
                Observer<Boolean?> { hasChips ->
                    if (hasChips != null) {
                        setClearButtonVisibility(view, if (hasChips) View.VISIBLE else View.GONE)
                    }
                }
            )
        }
        // The button starts out hidden; it appears once the has-chips live data emits true.
        resetButton.visibility = View.GONE
    }

    /**
     * Passes every position picked on the type spinner to its adapter; the cast relies on the
     * adapter being the TextSpinnerAdapter installed by setupSelectionSpinner.
     */
    private class TypeSpinnerItemListener(private val spinner: Spinner) : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
            val adapter = spinner.adapter as TextSpinnerAdapter
            adapter.setSelectedPosition(position)
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {}
    }
}
