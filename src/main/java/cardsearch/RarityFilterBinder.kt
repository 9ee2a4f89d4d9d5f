/*
 * Keeps four rarity checkboxes in step with the shared search query. bind looks up the boxes,
 * gives each a listener, re-checks the saved rarities, underlines the clear link and subscribes to
 * the reset signal. The view is kept in rootView so later calls can read the boxes. Every check
 * change rewrites SearchState.queryValues from the current boxes and shows or hides the clear
 * link, so bind must run before getCheckedRarities can report anything but an empty list.
 */
package cardsearch

import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.homescreen.cardsearch.cardservice.RarityDto

class RarityFilterBinder() {
    /**
     * Set by bind and null until then, so getCheckedRarities returns an empty list and
     * hasActiveFilters relies on the query alone.
     */
    private var rootView: View? = null
    /**
     * Kept across bind calls so the next subscription is handed the observer from the previous
     * one.
     */
    private var resetObserver: Observer<Boolean>? = null
    /**
     * Read once at construction. The listeners overwrite SearchState.queryValues while boxes are
     * being restored, and this snapshot is what brings every saved rarity back. With [C, R] saved,
     * checking Common sets the query to [C], then Rare still matches here and the query becomes
     * [C, R].
     */
    private val selectedRarities: List<RarityDto> = SearchState.queryValues

    fun getCheckedRarities(): List<RarityDto> {
        return rootView?.collectCheckedRarities() ?: mutableListOf()
    }

    fun hasActiveFilters(): Boolean {
        // True if the query still holds rarities even with no box checked, or if any box on the
        // bound view is checked.
        return SearchState.queryValues.isNotEmpty() || (rootView?.hasCheckedRarity() ?: false)
    }

    fun bind(
        view: View,
        lifecycleOwner: LifecycleOwner,
    ) {
        rootView = view
        val commonCheckBox = view.findViewById<CheckBox>(R.id.commonCheckBox)
        val uncommonCheckBox = view.findViewById<CheckBox>(R.id.uncommonCheckBox)
        val rareCheckBox = view.findViewById<CheckBox>(R.id.rareCheckBox)
        val mythicCheckBox = view.findViewById<CheckBox>(R.id.mythicCheckBox)
        // Each box gets its listener before checkIfSelected runs, so a restored check already
        // updates the clear link and the query.
        commonCheckBox.bindRarityCheckBox(view, RarityDto("Common", "C"))
        uncommonCheckBox.bindRarityCheckBox(view, RarityDto("Uncommon", "U"))
        rareCheckBox.bindRarityCheckBox(view, RarityDto("Rare", "R"))
        mythicCheckBox.bindRarityCheckBox(view, RarityDto("Mythic Rare", "M"))
        val clearViewButton = view.findViewById<TextView>(R.id.clearViewButton)
        val spanString = SpannableString(clearViewButton.text)
        // Underlines the whole label, from index 0 to its full length.
        spanString.setSpan(UnderlineSpan(), 0, spanString.length, 0)
        clearViewButton.text = spanString
        val clearButtonText = clearViewButton.text
        val clearButtonDescription = view.resources.getString(R.string.rarity_header)
        // The spoken label joins the button text with the rarity header string.
        clearViewButton.contentDescription = "$clearButtonText $clearButtonDescription"
        clearViewButton.setOnClickListener {
            // Each box that changes fires its listener, so after all four are unchecked the query
            // is empty and the clear link is gone.
            view.uncheckAll()
        }
        view.observeFilterChanges(lifecycleOwner)
    }

    private fun View.hasCheckedRarity(): Boolean {
        val commonCheckBox = findViewById<CheckBox>(R.id.commonCheckBox)
        val uncommonCheckBox = findViewById<CheckBox>(R.id.uncommonCheckBox)
        val rareCheckBox = findViewById<CheckBox>(R.id.rareCheckBox)
        val mythicCheckBox = findViewById<CheckBox>(R.id.mythicCheckBox)
        return commonCheckBox.isChecked ||
            uncommonCheckBox.isChecked ||
            rareCheckBox.isChecked ||
            mythicCheckBox.isChecked
    }

    // Unchecks every rarity whenever a clear request is published.
    private fun View.observeFilterChanges(lifecycleOwner: LifecycleOwner) {
        resetObserver = SliderStates.resetSignal().observeReplacing(resetObserver, lifecycleOwner, Observer<Boolean> { shouldClear ->
            if (shouldClear == true) {
                uncheckAll()
            }
        })
    }

    private fun CheckBox.bindRarityCheckBox(
        view: View,
        rarityDto: RarityDto,
    ) {
        setOnCheckedChangeListener(createCheckedChangeListener(view))
        val checkboxText = text.toString()
        setCheckboxDescription(checkboxText)
        checkIfSelected(rarityDto)
    }

    private fun createCheckedChangeListener(view: View) =
        CompoundButton.OnCheckedChangeListener { _, _ ->
            view.updateClearButton()
            // Replaces the whole query with the current box states rather than adding or removing
            // one entry.
            SearchState.queryValues = view.collectCheckedRarities()
        }

    private fun CheckBox.setCheckboxDescription(checkboxText: String) {
        // The spoken label is the box text followed by the checkbox string.
        contentDescription = "$checkboxText ${resources.getString(R.string.checkbox)}"
    }

    private fun View.collectCheckedRarities(): MutableList<RarityDto> {
        val commonCheckBox = findViewById<CheckBox>(R.id.commonCheckBox)
        val uncommonCheckBox = findViewById<CheckBox>(R.id.uncommonCheckBox)
        val rareCheckBox = findViewById<CheckBox>(R.id.rareCheckBox)
        val mythicCheckBox = findViewById<CheckBox>(R.id.mythicCheckBox)
        // The result always follows the order Common, Uncommon, Rare, Mythic Rare, whatever order
        // the boxes were checked in.
        val tempCheckedRarities = mutableListOf<RarityDto>()
        if (commonCheckBox.isChecked) {
            tempCheckedRarities.add(RarityDto("Common", "C"))
        }
        if (uncommonCheckBox.isChecked) {
            tempCheckedRarities.add(RarityDto("Uncommon", "U"))
        }
        if (rareCheckBox.isChecked) {
            tempCheckedRarities.add(RarityDto("Rare", "R"))
        }
        if (mythicCheckBox.isChecked) {
            tempCheckedRarities.add(RarityDto("Mythic Rare", "M"))
        }
        return tempCheckedRarities
    }

    private fun CheckBox.checkIfSelected(rarityDto: RarityDto) {
        for (selectedRarity in selectedRarities) {
            // Codes are compared ignoring case, so a saved "m" checks the Mythic box, and repeated
            // matches just set it again.
            if (selectedRarity.rarityCode.equals(rarityDto.rarityCode, ignoreCase = true)) {
                isChecked = true
            }
        }
    }

    private fun View.updateClearButton() {
        val hasCheckedRarity = hasCheckedRarity()
        setClearButtonVisibility(
            if (hasCheckedRarity) View.VISIBLE
            else View.GONE
        )
    }

    private fun View.uncheckAll() {
        val commonCheckBox = findViewById<CheckBox>(R.id.commonCheckBox)
        val uncommonCheckBox = findViewById<CheckBox>(R.id.uncommonCheckBox)
        val rareCheckBox = findViewById<CheckBox>(R.id.rareCheckBox)
        val mythicCheckBox = findViewById<CheckBox>(R.id.mythicCheckBox)
        // CompoundButton notifies only on an actual change, so boxes that are already unchecked
        // cause no update.
        commonCheckBox.isChecked = false
        uncommonCheckBox.isChecked = false
        rareCheckBox.isChecked = false
        mythicCheckBox.isChecked = false
    }

    private fun View?.setClearButtonVisibility(visibility: Int) {
        // With no view, neither the signal nor the visibility changes.
        if (this == null) return
        // Publishes true on filterChanges every time, whether the link is being shown or hidden.
        SliderStates.filterChanges().value = true
        findViewById<View>(R.id.clearViewButton).visibility = visibility
    }
}
