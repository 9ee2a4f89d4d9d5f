package app.event.ui

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * State survives configuration changes. Each load call overwrites it with the fragment's current
 * arguments.
 */
class EliminationViewModel : ViewModel() {
    private val explanationData = MutableLiveData<String>()
    private val headerData = MutableLiveData<String>()
    private val imageData = MutableLiveData<Int>()
    private val buttonVisibilityData = MutableLiveData<Int>()

    /**
     * Returns the same mutable instance on every call, so observers registered earlier also
     * receive later values.
     */
    fun loadExplanation(explanationText: String): MutableLiveData<String> {
        // Loads explanation text
        explanationData.value = explanationText
        // Returns LiveData explanation container
        return explanationData
    }

    fun loadHeader(headerText: String): MutableLiveData<String> {
        // Loads header text
        headerData.value = headerText
        // Returns LiveData header container
        return headerData
    }

    fun loadImage(imageResId: Int): MutableLiveData<Int> {
        // Loads given drawable resource id
        imageData.value = imageResId
        // Returns LiveData image container
        return imageData
    }

    private fun applyButtonVisibility(hideButton: Boolean) {
        // GONE frees the button's layout space. Otherwise the button is forced back to VISIBLE.
        if (hideButton) {
            buttonVisibilityData.value = View.GONE
            return
        }
        buttonVisibilityData.value = View.VISIBLE
    }

    fun loadHideButton(hideButton: Boolean): MutableLiveData<Int> {
        // Loads button visibility flag
        applyButtonVisibility(hideButton)
        // Returns LiveData button visibility container
        return buttonVisibilityData
    }
}
