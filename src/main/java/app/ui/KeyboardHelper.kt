/*
 * Hides the soft keyboard using the focused view's window token, and does nothing when no view in
 * the activity has focus.
 */
package app.ui

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager

object KeyboardHelper {
    fun hideKeyboard(activity: Activity) {
        // Check if no view has focus:
        if (activity.currentFocus == null) {
            return
        }

        val imm =
            activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(activity.currentFocus?.windowToken, 0)
    }
}
