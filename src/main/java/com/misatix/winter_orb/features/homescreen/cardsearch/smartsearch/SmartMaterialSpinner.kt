package com.misatix.winter_orb.features.homescreen.cardsearch.smartsearch

import android.content.Context
import android.graphics.Typeface
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.BaseAdapter
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatSpinner

/**
 * A spinner whose choices are picked in a search dialog: a tap opens the dialog, the text typed
 * there narrows the list to the entries that contain it (ignoring case, the matching part drawn in
 * the search filter colour), and a tap on an entry reports it to the item selected listener with
 * its position in the adapter. The closed spinner shows the hint.
 */
class SmartMaterialSpinner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.spinnerStyle
) : AppCompatSpinner(context, attrs, defStyleAttr) {

    /** Title of the search dialog. */
    var searchHeaderText: String? = null

    /** Label of the field, read out as its description while no hint is set. */
    var floatingLabelText: CharSequence? = null
        set(value) {
            field = value
            updateClosedView()
        }

    /** Text the closed spinner shows. */
    var hint: CharSequence? = null
        set(value) {
            field = value
            updateClosedView()
        }

    /** Hint of the dialog's search field. */
    var searchHint: String? = null

    private var items: ArrayAdapter<String>? = null
    private var dropdownLayout: Int = android.R.layout.simple_list_item_1
    private var typeface: Typeface? = null
    private var searchFilterColor: Int? = null
    private var itemSelectedListener: OnItemSelectedListener? = null
    private var dialog: AlertDialog? = null
    private val closedView = ClosedViewAdapter()

    init {
        super.setAdapter(closedView)
    }

    fun setAdapter(adapter: ArrayAdapter<String>) {
        items = adapter
        updateClosedView()
    }

    /** The layout of one entry of the search list. */
    fun setSearchDropdownView(layoutRes: Int) {
        dropdownLayout = layoutRes
    }

    fun setTypeface(typeface: Typeface?) {
        this.typeface = typeface
        updateClosedView()
    }

    fun setSearchFilterColor(color: Int) {
        searchFilterColor = color
    }

    /**
     * The listener is called only for entries picked in the search dialog, never for the closed
     * spinner's own selection.
     */
    override fun setOnItemSelectedListener(listener: OnItemSelectedListener?) {
        itemSelectedListener = listener
    }

    /** The adapter entry at a position, as given to the item selected listener. */
    override fun getItemAtPosition(position: Int): Any? {
        val adapter = items ?: return null
        return if (position in 0 until adapter.count) adapter.getItem(position) else null
    }

    override fun performClick(): Boolean {
        openSearch()
        return true
    }

    fun closeSearch() {
        dialog?.dismiss()
        dialog = null
    }

    private fun openSearch() {
        val adapter = items ?: return
        if (dialog != null) return
        val results = SearchResultsAdapter(adapter)
        val searchField = EditText(context).apply {
            hint = searchHint
            this@SmartMaterialSpinner.typeface?.let { setTypeface(it) }
            isSingleLine = true
        }
        val list = ListView(context).apply {
            this.adapter = results
            setOnItemClickListener { _, row, index, _ ->
                val position = results.positionAt(index)
                itemSelectedListener?.onItemSelected(this@SmartMaterialSpinner, row, position, adapter.getItemId(position))
            }
        }
        searchField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                results.filter(s.toString())
            }

            override fun afterTextChanged(s: Editable) {}
        })
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(searchField, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            addView(list, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        dialog = AlertDialog.Builder(context)
            .setTitle(searchHeaderText)
            .setView(content)
            .setOnDismissListener { dialog = null }
            .show()
    }

    private fun updateClosedView() {
        contentDescription = hint ?: floatingLabelText
        closedView.notifyDataSetChanged()
    }

    private fun findText(view: View): TextView? {
        if (view is TextView) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                findText(view.getChildAt(i))?.let { return it }
            }
        }
        return null
    }

    /** The closed spinner: one row that shows the hint. */
    private inner class ClosedViewAdapter : BaseAdapter() {
        override fun getCount(): Int = 1

        override fun getItem(position: Int): Any? = hint

        override fun getItemId(position: Int): Long = position.toLong()

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val view = convertView ?: LayoutInflater.from(parent.context)
                .inflate(android.R.layout.simple_spinner_item, parent, false)
            findText(view)?.let { text ->
                text.text = hint
                typeface?.let { text.typeface = it }
            }
            return view
        }
    }

    /** The search dialog's list: the adapter entries that contain the search text. */
    private inner class SearchResultsAdapter(private val source: ArrayAdapter<String>) : BaseAdapter() {
        private var query = ""
        private var positions: List<Int> = (0 until source.count).toList()

        fun filter(text: String) {
            query = text
            positions = (0 until source.count).filter {
                source.getItem(it)?.contains(text, ignoreCase = true) == true
            }
            notifyDataSetChanged()
        }

        fun positionAt(index: Int): Int = positions[index]

        override fun getCount(): Int = positions.size

        override fun getItem(index: Int): Any? = source.getItem(positions[index])

        override fun getItemId(index: Int): Long = source.getItemId(positions[index])

        override fun getView(index: Int, convertView: View?, parent: ViewGroup): View {
            val view = convertView ?: LayoutInflater.from(parent.context).inflate(dropdownLayout, parent, false)
            val entry = source.getItem(positions[index]) ?: ""
            findText(view)?.let { text ->
                text.text = highlight(entry)
                typeface?.let { text.typeface = it }
            }
            return view
        }

        private fun highlight(entry: String): CharSequence {
            val color = searchFilterColor ?: return entry
            if (query.isEmpty()) return entry
            val start = entry.indexOf(query, ignoreCase = true)
            if (start < 0) return entry
            return SpannableString(entry).apply {
                setSpan(ForegroundColorSpan(color), start, start + query.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }
}
