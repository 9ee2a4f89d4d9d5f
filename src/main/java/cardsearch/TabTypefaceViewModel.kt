/*
 * Tracks which card search tab is shown and sets the selected tab's label in bold.
 * createTabSelectionListener returns a listener for a TabLayout: each selection posts the tab
 * position to tabLiveData for observers and then bolds that tab's label, while each unselection
 * sets the label back to regular. The view passed in must contain cardSearchTabLayout, which the
 * listener looks up on every event.
 */
package cardsearch

import app.resources.DrawableLoader

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.google.android.material.tabs.TabLayout
import com.misatix.winter_orb.R

class TabTypefaceViewModel : ViewModel() {
    /**
     * getTabLiveData()
     * Get the position of the tab that is being viewed
     */
    var tabLiveData = MutableLiveData<Int>()
        /**
         * The private setter stops callers from replacing the LiveData object, but they can still
         * post values because it is exposed as MutableLiveData.
         */
        private set


    /**
     * createTabSelectionListener()
     * Create the listener for the tab selection
     * @param view Current view containing the tab layout
     * @param activity Current parent activity to fetch the typeface
     *
     */
    fun createTabSelectionListener(view: View, activity: FragmentActivity) =
        object : TabLayout.OnTabSelectedListener {
            // Reselecting the current tab changes neither the posted position nor the font.
            override fun onTabReselected(tab: TabLayout.Tab) {

            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                // postValue may be called off the main thread, and rapid changes can merge into
                // the last value.
                tabLiveData.postValue(tab.position)
                // The label is reached through the layout's internal children: the first child
                // holds the tab views, and each tab view is a LinearLayout whose second child is
                // the TextView. Any other structure makes a cast fail.
                val tabLayout = view.findViewById<TabLayout>(R.id.cardSearchTabLayout)
                (tabLayout.getChildAt(0) as ViewGroup).getChildAt(tab.position).let { it ->
                    (it as LinearLayout).getChildAt(1).let {
                        (it as TextView).setTypeface(
                            DrawableLoader.getFont(
                                activity.applicationContext,
                                R.font.opensans_bold
                            )
                        )

                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                // Uses the same lookup as onTabSelected to restore the regular font, so only the
                // current tab stays bold.
                val tabLayout = view.findViewById<TabLayout>(R.id.cardSearchTabLayout)
                (tabLayout.getChildAt(0) as ViewGroup).getChildAt(tab.position).let { it ->
                    (it as LinearLayout).getChildAt(1).let {
                        (it as TextView).setTypeface(
                            DrawableLoader.getFont(
                                activity.applicationContext,
                                R.font.opensans_regular
                            )
                        )
                    }
                }
            }

        }
}
