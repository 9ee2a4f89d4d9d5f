/*
 * Keeps eight format checkboxes in a supplied view in step with the shared SearchState.queryList,
 * and shows or hides a Clear button with them. bind must run first, since it stores rootView,
 * pre-checks boxes from the captured query list, wires listeners and subscribes to the reset
 * signal. After that, every toggle hides or shows Clear, posts true to
 * SliderStates.filterChanges() and rewrites queryList from all eight boxes. Both the Clear button
 * and a true reset signal uncheck every box. Those unchecks reach the same listeners, so queryList
 * and Clear's visibility follow.
 */
package cardsearch

import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.misatix.winter_orb.R

class FormatFilterPanel {

    /**
     * Set only by bind. Until then getCheckedFormats returns an empty list and hasAnySelection
     * depends only on queryList.
     */
    private var rootView: View? = null
    /**
     * Handed back to observeReplacing on each bind, so that call receives the observer registered
     * by any earlier bind.
     */
    private var clearObserver: Observer<Boolean?>? = null

    // Query list captured at construction; used to pre-check matching boxes
    private var selectedFormats: List<String> = SearchState.queryList

    fun bind(view: View, lifecycleOwner: LifecycleOwner) {
        rootView = view

        // Bind checkboxes
        bindCheckBox(view, view.findViewById(R.id.standardCheckBox), "standard")
        bindCheckBox(view, view.findViewById(R.id.modernCheckBox), "modern")
        bindCheckBox(view, view.findViewById(R.id.pioneerCheckBox), "pioneer")
        bindCheckBox(view, view.findViewById(R.id.brawlCheckBox), "brawl")
        bindCheckBox(view, view.findViewById(R.id.pauperCheckBox), "pauper")
        bindCheckBox(view, view.findViewById(R.id.legacyCheckBox), "legacy")
        bindCheckBox(view, view.findViewById(R.id.commanderCheckBox), "commander")
        bindCheckBox(view, view.findViewById(R.id.vintageCheckBox), "vintage")

        // Underline + accessibility
        val clear = view.findViewById<TextView>(R.id.clearViewButton)
        // Wraps the current label so an UnderlineSpan can cover its full length with flags 0.
        // Assigning the result back replaces the plain text.
        val spannable = SpannableString(clear.text)
        spannable.setSpan(UnderlineSpan(), 0, spannable.length, 0)
        clear.text = spannable

        val on = clear.text
        val off = view.resources.getString(R.string.format_header)
        // Joins the underlined label and the format header string with a space, so the description
        // names both.
        clear.contentDescription = "$on $off"

        // Needs no direct queryList reset, because each box that actually changes fires its
        // listener and rewrites the list.
        clear.setOnClickListener { uncheckAll(view) }

        // Clear-all live data
        observeClearRequests(view, lifecycleOwner)
    }

    /**
     * Reads live box states, not queryList, in the fixed order standard through vintage. For
     * example, vintage and modern checked gives ["modern", "vintage"].
     */
    fun getCheckedFormats(): List<String> {
        val formats = mutableListOf<String>()
        val v = rootView ?: return formats
        if (v.findViewById<CheckBox>(R.id.standardCheckBox).isChecked) formats.add("standard")
        if (v.findViewById<CheckBox>(R.id.modernCheckBox).isChecked) formats.add("modern")
        if (v.findViewById<CheckBox>(R.id.pioneerCheckBox).isChecked) formats.add("pioneer")
        if (v.findViewById<CheckBox>(R.id.brawlCheckBox).isChecked) formats.add("brawl")
        if (v.findViewById<CheckBox>(R.id.pauperCheckBox).isChecked) formats.add("pauper")
        if (v.findViewById<CheckBox>(R.id.legacyCheckBox).isChecked) formats.add("legacy")
        if (v.findViewById<CheckBox>(R.id.commanderCheckBox).isChecked) formats.add("commander")
        if (v.findViewById<CheckBox>(R.id.vintageCheckBox).isChecked) formats.add("vintage")
        return formats
    }

    fun hasAnySelection(): Boolean {
        // A non-empty queryList answers true without touching any view, so this works even before
        // bind.
        if (SearchState.queryList.isNotEmpty()) return true
        val v = rootView ?: return false
        return v.findViewById<CheckBox>(R.id.standardCheckBox).isChecked ||
                v.findViewById<CheckBox>(R.id.modernCheckBox).isChecked ||
                v.findViewById<CheckBox>(R.id.pioneerCheckBox).isChecked ||
                v.findViewById<CheckBox>(R.id.brawlCheckBox).isChecked ||
                v.findViewById<CheckBox>(R.id.pauperCheckBox).isChecked ||
                v.findViewById<CheckBox>(R.id.legacyCheckBox).isChecked ||
                v.findViewById<CheckBox>(R.id.commanderCheckBox).isChecked ||
                v.findViewById<CheckBox>(R.id.vintageCheckBox).isChecked
    }

    private fun isAnyChecked(view: View?): Boolean {
        if (view == null) return false
        return view.findViewById<CheckBox>(R.id.standardCheckBox).isChecked ||
                view.findViewById<CheckBox>(R.id.modernCheckBox).isChecked ||
                view.findViewById<CheckBox>(R.id.pioneerCheckBox).isChecked ||
                view.findViewById<CheckBox>(R.id.brawlCheckBox).isChecked ||
                view.findViewById<CheckBox>(R.id.pauperCheckBox).isChecked ||
                view.findViewById<CheckBox>(R.id.legacyCheckBox).isChecked ||
                view.findViewById<CheckBox>(R.id.commanderCheckBox).isChecked ||
                view.findViewById<CheckBox>(R.id.vintageCheckBox).isChecked
    }

    private fun bindCheckBox(view: View, checkBox: CheckBox, formatName: String) {
        // Ignores which box changed and rebuilds from all eight, so queryList always holds the
        // full checked set in fixed order.
        checkBox.setOnCheckedChangeListener { _, _ ->
            updateClearVisibility(view)
            SearchState.queryList = collectCheckedFormats(view)
        }
        setCheckboxDescription(checkBox, checkBox.text.toString())
        // Checking here fires the listener above, which overwrites queryList with only the boxes
        // checked so far. Matching against the captured selectedFormats keeps later boxes correct.
        // For example, with ["modern", "legacy"], checking modern sets queryList to ["modern"],
        // yet legacy is still checked afterwards. Case is ignored.
        if (selectedFormats.any { it.equals(formatName, ignoreCase = true) }) {
            checkBox.isChecked = true
        }
    }

    private fun updateClearVisibility(view: View) {
        val visible = isAnyChecked(view)
        setClearButtonVisibility(view, if (visible) View.VISIBLE else View.GONE)
    }

    /**
     * Gives the same result as getCheckedFormats but takes the view explicitly, so listeners work
     * from the view they were bound with.
     */
    private fun collectCheckedFormats(view: View): List<String> {
        val out = mutableListOf<String>()
        if (view.findViewById<CheckBox>(R.id.standardCheckBox).isChecked) out.add("standard")
        if (view.findViewById<CheckBox>(R.id.modernCheckBox).isChecked) out.add("modern")
        if (view.findViewById<CheckBox>(R.id.pioneerCheckBox).isChecked) out.add("pioneer")
        if (view.findViewById<CheckBox>(R.id.brawlCheckBox).isChecked) out.add("brawl")
        if (view.findViewById<CheckBox>(R.id.pauperCheckBox).isChecked) out.add("pauper")
        if (view.findViewById<CheckBox>(R.id.legacyCheckBox).isChecked) out.add("legacy")
        if (view.findViewById<CheckBox>(R.id.commanderCheckBox).isChecked) out.add("commander")
        if (view.findViewById<CheckBox>(R.id.vintageCheckBox).isChecked) out.add("vintage")
        return out
    }

    /**
     * CompoundButton notifies listeners only on a real state change, so boxes already clear
     * trigger nothing. If none were checked, queryList and Clear's visibility stay as they were.
     */
    private fun uncheckAll(v: View) {
        v.findViewById<CheckBox>(R.id.standardCheckBox).isChecked     = false
        v.findViewById<CheckBox>(R.id.modernCheckBox).isChecked       = false
        v.findViewById<CheckBox>(R.id.pioneerCheckBox).isChecked      = false
        v.findViewById<CheckBox>(R.id.brawlCheckBox).isChecked        = false
        v.findViewById<CheckBox>(R.id.pauperCheckBox).isChecked       = false
        v.findViewById<CheckBox>(R.id.legacyCheckBox).isChecked       = false
        v.findViewById<CheckBox>(R.id.commanderCheckBox).isChecked    = false
        v.findViewById<CheckBox>(R.id.vintageCheckBox).isChecked      = false
    }

    private fun observeClearRequests(view: View, lifecycleOwner: LifecycleOwner) {
        clearObserver = SliderStates.resetSignal().observeReplacing(clearObserver, lifecycleOwner, Observer<Boolean?> { flag ->
            if (flag == true) {
                Runnable { uncheckAll(view) }.run()
            }
        })
    }

    private fun setCheckboxDescription(checkBox: CheckBox, label: String) {
        val box = checkBox.resources.getString(R.string.checkbox)
        // A box labelled Modern gets "Modern" followed by a space and the checkbox string.
        checkBox.contentDescription = "$label $box"
    }

    private fun setClearButtonVisibility(view: View?, vis: Int) {
        if (view != null) {
            // Posted before the visibility change, on every toggle, even when Clear's visibility
            // stays the same.
            SliderStates.filterChanges().postValue(true)
            view.findViewById<View>(R.id.clearViewButton).visibility = vis
        }
    }
}
