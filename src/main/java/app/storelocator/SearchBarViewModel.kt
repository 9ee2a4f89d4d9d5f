/*
 * Wires the search icon in a view to open the autocomplete screen: a click adds a new
 * AutoCompleteFragment to the home screen container.
 */
package app.storelocator

import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.misatix.winter_orb.R

class SearchBarViewModel : androidx.lifecycle.ViewModel() {

    private fun replaceWithSearchFragment(activity: FragmentActivity?, view: View) {
        val fragment = AutoCompleteFragment.newInstance()
        // A null activity makes the click do nothing; add stacks the fragment over the current
        // one.
        activity?.supportFragmentManager?.let { fragmentManager ->
            fragmentManager.beginTransaction()
                ?.add(R.id.fragmentContainerHomeScreen, fragment)
                ?.commit()
        }
    }


    //bind the search button
    fun bindSearchButton(view: View, activity: FragmentActivity?) {

        val searchIcon = view.findViewById<ImageView>(R.id.searchViewImage)
        searchIcon.setOnClickListener {

            replaceWithSearchFragment(activity, it)
        }
    }
}
