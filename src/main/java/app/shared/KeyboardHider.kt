package app.shared

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import app.ui.KeyboardHelper

/**
 * Hides the soft keyboard of an activity, at once or whenever a view is touched.
 */
object KeyboardHider {

    /**
     * Does nothing for a null activity, or when no view of the activity has focus.
     */
    @JvmStatic
    fun hide(activity: Activity?) {
        activity?.let { KeyboardHelper.hideKeyboard(it) }
    }

    /**
     * A touch listener for a background view: every touch hides the keyboard. The touch is not
     * consumed, so the view still handles it as before.
     */
    @SuppressLint("ClickableViewAccessibility")
    @JvmStatic
    fun create(activity: Activity): View.OnTouchListener = View.OnTouchListener { _, _ ->
        KeyboardHelper.hideKeyboard(activity)
        false
    }
}
