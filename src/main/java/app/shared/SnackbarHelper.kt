package app.shared

import android.view.View
import androidx.annotation.StringRes
import com.google.android.material.snackbar.Snackbar

/**
 * Shows a string resource in a Snackbar anchored on the given view. A null view, such as the
 * view of a fragment that is already gone, shows nothing.
 */
object SnackbarHelper {

    @JvmStatic
    fun showShortSnackbar(view: View?, @StringRes message: Int) = show(view, message, Snackbar.LENGTH_SHORT)

    @JvmStatic
    fun showLongSnackbar(view: View?, @StringRes message: Int) = show(view, message, Snackbar.LENGTH_LONG)

    private fun show(view: View?, @StringRes message: Int, duration: Int) {
        view?.let { Snackbar.make(it, message, duration).show() }
    }
}
