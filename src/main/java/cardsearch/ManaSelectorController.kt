/*
 * Runs a mana-colour filter panel. Six clickable mana icons toggle entries in a key-to-boolean
 * map, and a radio group chooses include, exclude or exactly. addFilter turns the current choice
 * into a single SearchFilterParcel. bind must run first: it stores the root view, seeds the map
 * and wires the icons, the clear button, the radio descriptions and the LiveData observers. The
 * clear button and a true value from SliderStates.resetSignal both restore the Include choice and
 * mark all six keys unselected, and every clear-button visibility change also posts true to
 * SliderStates.filterChanges.
 */
package cardsearch

import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.misatix.winter_orb.R
import app.resources.DrawableLoader
import logging.Logger
import java.util.Locale

/**
 * Only bind is open. Every other state change goes through bind, icon clicks, the clear button,
 * the reset signal or addFilter.
 */
abstract class ManaSelectorController {

    /**
     * Set only by bind. While it is null, addFilter does nothing, isClearButtonVisible returns
     * false and icon clicks cannot change the clear button.
     */
    private var rootView: View? = null
    /**
     * A click toggles a key only if the key is already present, so every key must first be seeded
     * false through markUnselected.
     */
    private var selectedManas = HashMap<String, Boolean>()
    /**
     * Maps each single-letter mana key to the string resource of its display name, for use in
     * filter labels.
     */
    private val manaNames: HashMap<String, Int> = createManaNames()
    /**
     * Replaced by a new list on each addFilter and on reset, so it holds at most one parcel.
     */
    var selectedFilters: MutableList<SearchFilterParcel> = mutableListOf()
        private set
    /**
     * These are kept so that each later bind passes the previous observer to observeReplacing.
     */
    private var stateObserver: Observer<Boolean>? = null
    private var selectedKeyObserver: Observer<String>? = null
    private var resetObserver: Observer<Boolean>? = null

    companion object {
        private const val HIDDEN = View.GONE
    }

    private fun createManaNames(): HashMap<String, Int> = hashMapOf(
        "W" to R.string.white_mana,
        "U" to R.string.blue_mana,
        "B" to R.string.black_mana,
        "R" to R.string.red_mana,
        "G" to R.string.green_mana,
        "C" to R.string.colorless_mana
    )

    private fun setupManaIcons(rootView: View?) {
        rootView?.let { root ->
            val manaSelectorLayout = root.findViewById<ConstraintLayout>(R.id.manaSelectorLayout)

            // Each description is the colour name, a space, then the shared mana string.
            setupManaIcon(manaSelectorLayout.findViewById(R.id.whiteIcon), root, "W", "${root.resources.getString(R.string.white_mana)} ${root.resources.getString(R.string.mana)}")
            setupManaIcon(manaSelectorLayout.findViewById(R.id.blueIcon), root, "U", "${root.resources.getString(R.string.blue_mana)} ${root.resources.getString(R.string.mana)}")
            setupManaIcon(manaSelectorLayout.findViewById(R.id.blackIcon), root, "B", "${root.resources.getString(R.string.black_mana)} ${root.resources.getString(R.string.mana)}")
            setupManaIcon(manaSelectorLayout.findViewById(R.id.redIcon), root, "R", "${root.resources.getString(R.string.red_mana)} ${root.resources.getString(R.string.mana)}")
            setupManaIcon(manaSelectorLayout.findViewById(R.id.greenIcon), root, "G", "${root.resources.getString(R.string.green_mana)} ${root.resources.getString(R.string.mana)}")
            setupManaIcon(manaSelectorLayout.findViewById(R.id.colorlessIcon), root, "C", "${root.resources.getString(R.string.colorless_mana)} ${root.resources.getString(R.string.mana)}")
        }
    }

    private fun setupManaIcon(icon: ImageView, root: View, key: String, description: String) {
        // Seeding the key false before attaching the listener matters, because the click handler
        // ignores keys missing from the map.
        markUnselected(key)
        icon.contentDescription = description
        // Flips the stored flag, shows the drawable for the new state and rechecks the clear
        // button. Example: W is false, a click makes it true, the white icon gets its active
        // highlight and the clear button becomes visible.
        icon.setOnClickListener { v ->
            selectedManas[key]?.let { isActive ->
                selectedManas[key] = !isActive
                icon.setImageDrawable(DrawableLoader.getDrawable(v.resources, getManaIconRes(key, !isActive), null))
                updateClearButtonVisibility()
            }
        }
    }

    private fun setRadioDescription(radio: RadioButton, desc: String) {
        radio.contentDescription = "$desc ${radio.resources.getString(R.string.radio_button)}"
    }

    private fun setIconDrawable(icon: ImageView, rootView: View, res: Int) {
        icon.setImageDrawable(DrawableLoader.getDrawable(rootView.resources, res, null))
    }

    private fun setupClearButton(rootView: View?) {
        rootView?.let { root ->
            val clearButton = root.findViewById<TextView>(R.id.clearViewButton)
            // The underline span covers the whole text, from 0 to its length.
            val text = SpannableString(clearButton.text)
            text.setSpan(UnderlineSpan(), 0, text.length, 0)
            clearButton.text = text
            clearButton.contentDescription = "${clearButton.text} ${root.resources.getString(R.string.list_by_color)}"
            clearButton.setOnClickListener {
                resetRadioGroup(root)
            }
        }
    }

    /**
     * Hides the clear button first, then clears and rechecks the group so it always ends on
     * Include, and only then resets the icons and selection.
     */
    private fun resetRadioGroup(rootView: View?) {
        rootView?.let { root ->
            val radioGroup = root.findViewById<RadioGroup>(R.id.radioGroupManaSelectorAddType)
            val defaultSelection = root.findViewById<RadioButton>(R.id.radioButtonInclude)

            setClearButtonVisibility(root, HIDDEN)

            radioGroup.clearCheck()
            radioGroup.check(defaultSelection.id)
            resetManaIcons(root)
        }
    }

    private fun resetManaIcons(rootView: View) {
        // Fresh map and list instances are created rather than emptied in place. The six keys are
        // then reseeded false so the existing click listeners keep working.
        selectedManas = HashMap()
        selectedFilters = mutableListOf()

        setIconDrawable(rootView.findViewById(R.id.whiteIcon), rootView, R.drawable.ic_white_mana_inactive)
        markUnselected("W")
        setIconDrawable(rootView.findViewById(R.id.blueIcon), rootView, R.drawable.ic_blue_mana_inactive)
        markUnselected("U")
        setIconDrawable(rootView.findViewById(R.id.blackIcon), rootView, R.drawable.ic_black_mana_inactive)
        markUnselected("B")
        setIconDrawable(rootView.findViewById(R.id.redIcon), rootView, R.drawable.ic_red_mana_inactive)
        markUnselected("R")
        setIconDrawable(rootView.findViewById(R.id.greenIcon), rootView, R.drawable.ic_green_mana_inactive)
        markUnselected("G")
        setIconDrawable(rootView.findViewById(R.id.colorlessIcon), rootView, R.drawable.ic_colorless_mana_inactive)
        markUnselected("C")
    }

    /**
     * Posts true to filterChanges on every call, even when the visibility does not actually
     * change. Because postValue is used, observers receive it asynchronously.
     */
    private fun setClearButtonVisibility(rootView: View?, visibility: Int) {
        rootView?.let { root ->
            SliderStates.filterChanges().postValue(true)
            root.findViewById<TextView>(R.id.clearViewButton).visibility = visibility
        }
    }

    private fun observeState(rootView: View, owner: LifecycleOwner) {
        // Only an exact true triggers a reset; false and null are ignored.
        stateObserver = SliderStates.resetSignal().observeReplacing(stateObserver, owner, Observer<Boolean> { shouldReset ->
            if (shouldReset == true) {
                resetRadioGroup(rootView)
            }
        })
    }

    private fun addFilterFromSelection(rootView: View?) {
        rootView?.let { root ->
            val addRadioGroup = root.findViewById<RadioGroup>(R.id.radioGroupManaSelectorAddType) ?: return@let

            // The list is replaced even when no radio id matches below, so an unchecked group
            // leaves it empty.
            selectedFilters = mutableListOf()
            when (addRadioGroup.checkedRadioButtonId) {
                R.id.radioButtonInclude -> {
                    Logger.info("radioButtonInclude selected %s", getSelectedManaKeys())
                    val name = joinNames(getSelectedManaNames(root))
                    // Example: with W and G selected under Include, the parcel gets type
                    // "includes", keys W and G, and the two localised names joined by a comma.
                    // Keys and names both come from the same map in its iteration order, not in
                    // icon order.
                    selectedFilters.add(SearchFilterParcel("includes", getSelectedManaKeys(), null, name, 0))
                }
                R.id.radioButtonExclude -> {
                    Logger.info("radioButtonExclude selected %s", getSelectedManaKeys())
                    val name = joinNames(getSelectedManaNames(root))
                    selectedFilters.add(SearchFilterParcel("excludes", getSelectedManaKeys(), null, name, 0))
                }
                R.id.radioButtonExactly -> {
                    Logger.info("radioButtonExactly selected %s", getSelectedManaKeys())
                    val name = joinNames(getSelectedManaNames(root))
                    selectedFilters.add(SearchFilterParcel("exactly", getSelectedManaKeys(), null, name, 0))
                }
            }
        }
    }

    private fun markUnselected(key: String) {
        selectedManas[key] = false
    }

    private fun updateClearButtonVisibility() {
        if (selectedManas.any { it.value }) {
            setClearButtonVisibility(rootView, View.VISIBLE)
        } else {
            setClearButtonVisibility(rootView, HIDDEN)
        }
    }

    private fun getSelectedManaKeys(): List<String> {
         // Returns the selected keys in HashMap iteration order, which can differ from the
         // on-screen order.
         return selectedManas.filter { it.value }.map { it.key }
    }

    private fun getSelectedManaNames(rootView: View): List<String> {
        return selectedManas.filter { it.value }.map { rootView.resources.getString(getManaNameRes(it.key)) }
    }

    private fun getManaNameRes(key: String): Int {
        // The key is uppercased with the default locale, and any key not in manaNames falls back
        // to the white mana name.
        return manaNames[key.uppercase(Locale.getDefault())] ?: R.string.white_mana
    }

    /**
     * Maps a key and state to a drawable; any key not listed falls back to the inactive white
     * icon.
     */
    private fun getManaIconRes(key: String, isActive: Boolean): Int = when (key) {
        "W" -> if (isActive) R.drawable.ic_white_mana_active_color_highlight else R.drawable.ic_white_mana_inactive
        "U" -> if (isActive) R.drawable.ic_blue_mana_active_color_highlight else R.drawable.ic_blue_mana_inactive
        "B" -> if (isActive) R.drawable.ic_black_mana_active_color_highlight else R.drawable.ic_black_mana_inactive
        "R" -> if (isActive) R.drawable.ic_red_mana_active_color_highlight else R.drawable.ic_red_mana_inactive
        "G" -> if (isActive) R.drawable.ic_green_mana_active_color_highlight else R.drawable.ic_green_mana_inactive
        "C" -> if (isActive) R.drawable.ic_colorless_mana_active_color_highlight_2 else R.drawable.ic_colorless_mana_inactive
        "ADD_BUTTON" -> if (isActive) R.drawable.ic_add else R.drawable.ic_add_inactive
        else -> R.drawable.ic_white_mana_inactive
    }

    open fun bind(view: View?, owner: LifecycleOwner, toDestination: String?) {
        view?.let {
            // rootView is stored before the setup calls, so later icon clicks can update the clear
            // button through updateClearButtonVisibility.
            rootView = it
            val addRadioGroup = view.findViewById<RadioGroup>(R.id.radioGroupManaSelectorAddType)
            val includeRadioButton = view.findViewById<RadioButton>(R.id.radioButtonInclude)

            // Starts with the clear button hidden and Include checked, matching the state a reset
            // produces.
            setClearButtonVisibility(view, HIDDEN)
            addRadioGroup.check(includeRadioButton.id)
            setupClearButton(view)
            setupManaIcons(view)
            observeState(view, owner)

            setRadioDescription(view.findViewById<RadioButton>(R.id.radioButtonInclude), view.findViewById<RadioButton>(R.id.radioButtonInclude).text.toString())
            setRadioDescription(view.findViewById<RadioButton>(R.id.radioButtonExclude), view.findViewById<RadioButton>(R.id.radioButtonExclude).text.toString())
            setRadioDescription(view.findViewById<RadioButton>(R.id.radioButtonExactly), view.findViewById<RadioButton>(R.id.radioButtonExactly).text.toString())

            // The comparison result is not used; the observer has no further effect.
            selectedKeyObserver = CardSearchState.selectedKey().observeReplacing(selectedKeyObserver, owner, Observer<String> { destination: String ->
                destination.equals(toDestination, ignoreCase = true)
            })
            // Observed without reacting to the value.
            resetObserver = CardSearchState.resetSignal().observeReplacing(resetObserver, owner, Observer<Boolean> { _: Boolean ->
            })
        }
    }

    fun addFilter() {
        // Builds from whatever is currently selected; before bind this does nothing.
        addFilterFromSelection(rootView)
    }

    fun joinNames(selectedList: List<String>): String {
        val joined = SpannableStringBuilder()
        selectedList.forEach { element ->
            if (joined.isNotEmpty()) { joined.append( ", ") }
            joined.append(element)
        }
        return joined.toString()
    }

    fun isClearButtonVisible(): Boolean {
        // Returns false when bind has not run or the button is not found, because the safe-call
        // chain then yields null.
        return rootView?.findViewById<TextView>(R.id.clearViewButton)?.visibility == View.VISIBLE
    }

}
