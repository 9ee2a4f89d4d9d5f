package cardsearch

import android.app.Activity
import android.content.ContextWrapper
import android.text.Editable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.UnderlineSpan
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.ui.KeyboardHelper
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.misatix.winter_orb.R
import app.resources.DrawableLoader

/**
 * Controller class responsible for managing the logic and UI updates of a text input field,
 * such as displaying and manipulating filter chips and updating search request lists.
 *
 * This class encapsulates the behavior related to drawing UI elements, updating them based on
 * user input, and interacting with LiveData for reactive UI updates.
 */
abstract class AdvancedSearchFieldController {
    // Reference to the root view of the field
    private var rootView: View? = null

    // Manager for chip-related states and operations
    private val chipState = ChipManager()

    // List to hold match operations such as "is" or "not"
    private var matchOptions: List<String> = ArrayList()

    // Title of the field
    private var title = ""

    // Constant for an empty string to handle default states
    private val emptyText = ""

    // List to store requests for querying via filters (Chips)
    private var searchRequests = mutableListOf<SearchFilterParcel>()

    private var selectedKeyObserver: Observer<String>? = null
    private var resetObserver: Observer<Boolean>? = null
    private var clearObserver: Observer<Boolean>? = null

    open fun bind(
        view: View, advancedSearchRecyclerObject: AdvancedSearchRecyclerObject, lifecycleOwner: LifecycleOwner
    ) {
        this.rootView = view
        title = advancedSearchRecyclerObject.title
        (view.findViewById<View>(R.id.inputTextField) as TextInputEditText).setText(advancedSearchRecyclerObject.currentText)
        // Build and store the match options
        this.matchOptions = buildMatchOptions(view)
        // The buffer is restored into the field before this attaches its TextWatcher, so that
        // setText is not echoed back into currentText.
        bindInputComponent(
            view, title, advancedSearchRecyclerObject.hint, lifecycleOwner, advancedSearchRecyclerObject
        )
        observeClear(view, lifecycleOwner)
        // Each bind replaces the observers of the previous bind; LiveData drops the last ones
        // when lifecycleOwner is destroyed.
        selectedKeyObserver = CardSearchState.selectedKey().observeReplacing(selectedKeyObserver, lifecycleOwner, Observer<String> { text -> onTextUpdated(advancedSearchRecyclerObject, text) })
        resetObserver = CardSearchState.resetSignal().observeReplacing(resetObserver, lifecycleOwner, Observer<Boolean> { flag -> onFlagChanged(flag) })
    }
    private fun onTextUpdated(filterController: AdvancedSearchRecyclerObject, text: String) {
        text.equals(filterController.viewName, true)
    }

    private fun onFlagChanged(flag: Boolean) {
        // No-op
    }

    private fun observeClear(rootView: View, lifecycleOwner: LifecycleOwner) {
        clearObserver = SliderStates.resetSignal().observeReplacing(clearObserver, lifecycleOwner, Observer<Boolean> { shouldClear -> onClearTriggered(rootView, shouldClear) })
    }

    /**
     * A null or false signal leaves the field as it is. Only an explicit true clears it.
     */
    private fun onClearTriggered(rootView: View, shouldClear: Boolean?) {
        if (shouldClear == true) {
            clearInput(rootView)
        }
    }

    private fun bindInputComponent(rootView: View, title: String, hint: String, lifecycleOwner: LifecycleOwner, filterController: AdvancedSearchRecyclerObject?) {
        val inputEditText = rootView.findViewById<TextInputEditText>(R.id.inputTextField)

        // Text
        val titleText = rootView.findViewById<TextView>(R.id.title)
        titleText.text = title
        // An empty title hides the title row instead of leaving a blank gap.
        if (titleText.text == "") {
            titleText.visibility = View.GONE
        } else {
            titleText.visibility = View.VISIBLE
        }

        // Clear button, underlined
        val clearText = rootView.findViewById<TextView>(R.id.clearViewButton)
        val clearTextUnderLine = SpannableString(clearText.text)
        clearTextUnderLine.setSpan(
            UnderlineSpan(), 0, clearTextUnderLine.length,
            0
        )
        clearText.text = clearTextUnderLine
        // Appending the title tells screen readers which field's clear button this is. For
        // example, label "Clear" and title "Color" read as "Clear Color".
        clearText.contentDescription = clearText.text.toString() + " " + title
        clearText.setOnClickListener { onClearClicked(rootView, it) }

        chipState.getHasChipsLive().observe(lifecycleOwner) { hasChips ->
            updateClearVisibility(filterController, rootView, hasChips)
        }
        // Starts hidden. After this, only updateClearVisibility changes it.
        clearText.visibility = View.GONE

        // Text Field
        inputEditText.hint = hint
        inputEditText.contentDescription = "$title Text Field"

        val view = rootView
        inputEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                updateInputBackground(view)
            }

            // Runs with the old text still in the field, before the edit is applied.
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                updateInputBackground(view)
                chipState.updateHasChips(rootView)
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                updateInputBackground(view)
                // Mirrors every edit into the buffer, which updateClearVisibility reads. With a
                // null controller the text is not kept.
                filterController?.currentText = s.toString()
                chipState.updateHasChips(rootView)

            }
        })
        inputEditText.setOnEditorActionListener { v, actionId, event ->
            onEditorAction(rootView, v, actionId, event)
        }
    }


    private fun onClearClicked(rootView: View, v: View?) {
        clearInput(rootView)
    }

    /**
     * Hides the clear button if there are no chips in chipState and there is no text in the text buffer,
     * shows it if there are chips or text in the text buffer
     */
    private fun updateClearVisibility(
        filterController: AdvancedSearchRecyclerObject?,
        rootView: View,
        hasChips: Boolean?
    ) {
        // A null value is ignored, so the button keeps its current visibility.
        if (hasChips == null) return
        // check text buffer
        val textInputContents: CharSequence? = filterController?.currentText

        // Hidden only when there are no chips and the buffer is null or empty. Whitespace-only
        // text has a length above 0, so it keeps the button visible, even though
        // updateInputBackground treats it as blank.
        setClearButtonVisibility(
            rootView,
            (if (!(hasChips) && (textInputContents == null || textInputContents.length <= 0)) View.GONE else View.VISIBLE)
        )
    }

    private fun onEditorAction(
        rootView: View,
        v: TextView?,
        actionId: Int,
        event: KeyEvent?
    ): Boolean {
        // IME_NULL arrives for a hardware Enter key and DONE from the soft keyboard. Returning
        // false lets the default action, such as closing the keyboard, still run.
        if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_DONE) {
            addQueryChip(rootView)
        }
        return false
    }

    /**
     * The order matches operatorFor: index 0 is the "is" option and index 1 is the "not" option.
     */
    private fun buildMatchOptions(rootView: View): MutableList<String> {
        val resources = rootView.resources
        val opts = mutableListOf<String>()
        opts.add(resources.getString(R.string.is_option))
        opts.add(resources.getString(R.string.not_option))
        return opts
    }

    /**
     * Sets the visibility of the clear button.
     *
     * @param rootView  The root view containing the clear button.
     * @param visibility The visibility state (e.g., View.VISIBLE, View.GONE).
     */
    private fun setClearButtonVisibility(rootView: View?, visibility: Int) {
        if (rootView == null) return
        SliderStates.filterChanges().postValue(true)
        val clearText = rootView.findViewById<TextView>(R.id.clearViewButton)
        clearText.visibility = visibility
    }

    /**
     * Updates the input background based on whether there is non-blank text in the input field.
     * Applies a specific background based on the presence of user input.
     *
     * @param rootView The root view containing the input field.
     */
    private fun updateInputBackground(rootView: View) {
        // Get the input layout and field
        val textInputLayout = rootView.findViewById<TextInputLayout>(R.id.inputTextLayout)
        val textInputField = rootView.findViewById<TextInputEditText>(R.id.inputTextField)

        // Check if there is text in the input field
        val editable = textInputField.text
        var hasNonBlankText = false
        if (editable != null) {
            // The predicate trims spaces and control characters below U+0020 from both ends, so "
            // " counts as blank.
            hasNonBlankText = editable.toString().trim { it <= ' ' }.isNotEmpty()
        }

        // Set the appropriate background drawable
        val backgroundRes = if (hasNonBlankText) {
            R.drawable.advanced_search_text_input_background_transparent
        } else {
            R.drawable.advanced_search_text_input_background
        }
        val background =
            DrawableLoader.getDrawable(rootView.resources, backgroundRes, null)
        textInputLayout.background = background
    }

    /**
     * Maps an operator index (e.g., 0 or 1) to an operator string.
     *
     * @param operatorIndex The index of the operator option.
     * @return The corresponding operator string ("is", "not", or "or").
     */
    private fun operatorFor(operatorIndex: Int): String {
        // Every index other than 0 and 1, including negatives, maps to "or".
        when (operatorIndex) {
            0 -> return "is"
            1 -> return "not"
        }
        return "or"
    }

    /**
     * Replaces the search request list with a single request built from the input text
     * and hides the keyboard.
     *
     * @param rootView The root view containing the input field.
     */
    private fun addQueryChip(rootView: View?) {
        // Replaces the list instead of appending, so it holds at most one request. When reached
        // from the editor action, blank text still produces a request.
        if (rootView != null) {
            val inputEditText = rootView.findViewById<TextInputEditText>(R.id.inputTextField)
            if (inputEditText.text != null) {
                // Start a new search request list
                searchRequests = ArrayList<SearchFilterParcel>();
                    // Get user searched text
                    val searchedFor: ArrayList<String> = ArrayList<String>()
                    searchedFor.add(inputEditText.text.toString())
                    // The operator is fixed at index 0, so the request always uses "is".
                    val selectedOperator = 0
                    val operatorString = operatorFor(selectedOperator)
                    val newSearchParcel = SearchFilterParcel(
                        operatorString, searchedFor, null, inputEditText.text.toString(), 0
                    )
                    searchRequests.add(newSearchParcel)
                // The keyboard is hidden only when an Activity is found in the view's context
                // chain.
                val activity = findActivity(rootView)
                if (activity != null) {
                    KeyboardHelper.hideKeyboard(activity)
                }
            }
        }
    }

    /** Checks whether the attached root view contains non-blank input text. */
    private fun hasNonBlankText(): Boolean {
        val inputEditText = if (rootView != null)
            // The !! re-reads the property after the null check. That check is needed because
            // rootView is a mutable var.
            rootView!!.findViewById<TextInputEditText>(R.id.inputTextField)
        else null
        val editable = inputEditText?.text
        return editable != null && editable.toString().trim { it <= ' ' }.isNotEmpty()
    }

    /**
     * Attempts to submit a query chip from the attached root view's input text.
     */
    fun submitQuery() {
        // Does nothing before bind has stored a root view. Blank input is skipped here, unlike the
        // IME path.
        val root = rootView ?: return
        if (hasNonBlankText()) {
            addQueryChip(root)
        }
    }

    private fun clearInput(rootView: View?) {
        if (rootView != null) {
            // Chips are cleared first. The setText that follows then fires the watcher, which
            // stores the empty buffer and refreshes the chip state.
            chipState.clearChips(rootView)
            val inputEditText = rootView.findViewById<TextInputEditText>(R.id.inputTextField)
            inputEditText.setText(emptyText)
            // This is a new list, so references taken earlier from searchRequestList keep the old
            // contents.
            searchRequests = ArrayList<SearchFilterParcel>()
        }
    }

    /**
     * Finds an Activity from a given context.
     *
     * @return The found Activity, or null if none is found.
     */
    private fun findActivity(view: View): Activity? {
        var context = view.context
        // Walks down through wrapper contexts, such as theme wrappers, to the Activity. The chain
        // ends at the first base that is not a ContextWrapper, and then the result is null.
        while (context is ContextWrapper) {
            if (context is Activity) {
                return context
            }
            context = context.baseContext
        }
        return null
    }

    /**
     * Returns the chips LiveData from the underlying [ChipManager].
     */
    val chipsLiveData
        get() = chipState.getChipObjectsLive()

    /**
     * Returns the search request list used by recycler and advanced search interface.
     */
    val searchRequestList: MutableList<SearchFilterParcel>
        get() = searchRequests

    /**
     * Returns the chip tags LiveData from the underlying [ChipManager].
     */
    val tagsLiveData
        get() = chipState.getChipTagsLive()

    /**
     * Returns the selected chips count LiveData from the underlying [ChipManager].
     */
    val selectedLiveData
        get() = chipState.getCountLive()

    /**
     * Indicates whether the field has any active filters (chips selected or non-clear text visible).
     *
     * @return True if there are chips selected or the clear button is shown; false otherwise.
     */
    fun hasActiveFilters(): Boolean {
        // If the manager says there are chips, this is active
        val tagCount = chipState.getChipTagObjects().size
        // Any chip tag counts as active, whether or not text is present.
        if (tagCount > 0) return true

        // As a fallback, consider the field active if the clear control is visible
        val root = rootView ?: return false
        val clearButton = root.findViewById<TextView>(R.id.clearViewButton)
        // The clear button is visible when there is buffered text or hasChips is true. Before bind
        // this returns false.
        return clearButton?.visibility == View.VISIBLE
    }

    /**
     * Sets the chip selection count in the underlying `ChipManager`.
     *
     * @param chipSelectionCount The new chip selection count to set.
     */
    fun setChipSelection(chipSelectionCount: Int) {
        chipState.setChipCount(chipSelectionCount)
    }


    /**
     * Sets a list of chip objects to the underlying `ChipManager`.
     *
     * @param chipObjects The list of chip objects to set.
     */
    fun setChips(chipObjects: MutableList<ChipObject>) {
        chipState.setChipObjects(chipObjects)
    }

    /**
     * Sets a list of chip view tag objects to the underlying `ChipManager`.
     *
     * @param chipViewTagObjects The list of chip view tag objects to set.
     */
    fun setChipViewTags(chipViewTagObjects: MutableList<SearchFilterParcel>) {
        chipState.setChipTagObjects(chipViewTagObjects)
    }
}
