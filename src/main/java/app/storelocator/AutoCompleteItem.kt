/*
 * Builds one suggestion row from a layout and, once bound, makes the whole row clickable. A tap
 * stores the place in MapState, posts its name to currentLocationName, then reports the place id
 * to the listener. This order means the fragment fetches details after MapState already holds the
 * choice.
 */
package app.storelocator

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.misatix.winter_orb.R

class AutoCompleteItem(layoutInflater: LayoutInflater, container: ViewGroup) {
    private val view: View = layoutInflater.inflate(R.layout.auto_complete_recycler_tem, container, false)
    private val placeName: TextView = view.findViewById(R.id.placeName)
    private val background: ConstraintLayout = view.findViewById(R.id.background)

    private fun onItemClicked(autoCompleteData: AutoCompleteData, listClickListener: AutoCompleteListener, view: View) {
        timber.log.Timber.d("Search This Item")
        MapState.setSelectedPlace(autoCompleteData)
        MapState.currentLocationName.postValue(autoCompleteData.getPlaceName())
        listClickListener.onPlaceSelected(autoCompleteData.getPlaceId())
    }

    fun bind(autoCompleteData: AutoCompleteData,
             listClickListener: AutoCompleteListener) {
        placeName.text = autoCompleteData.getPlaceName()
        // Rebinding replaces the previous click listener, so a recycled row always reports the
        // data it currently shows.
        background.setOnClickListener {
            onItemClicked(autoCompleteData, listClickListener, it)
        }

    }

    val root: View
        get() = view
}
