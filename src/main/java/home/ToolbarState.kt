package home

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.lifecycle.MutableLiveData

/**
 * A header for the home toolbar: a title resource (0 keeps the current title) and the companion
 * image beside it.
 */
data class HeaderInfo(@StringRes val titleRes: Int, @DrawableRes val imageRes: Int)

/**
 * What the home screen's toolbar shows: its title, its header (title and image) and the
 * visibility of the back-to-home button. The home screen observes these; screens set them.
 */
class ToolbarState private constructor() {

    val title = MutableLiveData<String>()

    val header = MutableLiveData<HeaderInfo>()

    val backButtonVisibility = MutableLiveData<Int>()

    companion object {
        private val INSTANCE = ToolbarState()

        @JvmStatic
        fun getInstance(): ToolbarState = INSTANCE
    }
}
