/*
 * Spinner that also reports a repeated programmatic selection. setSelection remembers the last
 * position it was given, and when the same position arrives again it calls a separately stored
 * listener directly.
 */
package com.misatix.winter_orb.features.homescreen.fragments.cardresults

import android.content.Context
import android.util.AttributeSet
import android.widget.AdapterView

import androidx.appcompat.widget.AppCompatSpinner

class MySpinner
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet?,
) : AppCompatSpinner(context, attrs) {

    // Starts at 0, so a first setSelection(0) already counts as a repeat and fires the listener.
    private var lastSelectedPosition = 0
    var listener: AdapterView.OnItemSelectedListener? = null

    fun setOnItemSelectedEvenIfUnchangedListener(listener: AdapterView.OnItemSelectedListener?) {
        this.listener = listener
    }

    // Notifies the listener even when the same position is selected again
    override fun setSelection(position: Int) {
        super.setSelection(position)
        if (lastSelectedPosition == position) {
            // Parent, view and id are passed as null, null and 0, so the listener cannot rely on
            // them.
            listener?.onItemSelected(null, null, position, 0)
        }
        lastSelectedPosition = position
    }
}
