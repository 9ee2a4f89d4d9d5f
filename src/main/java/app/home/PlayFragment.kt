package app.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.common.services.SwarmIntelligenceService.SwarmSession
import logging.Logger
import app.navigation.AppState

class PlayFragment : Fragment() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_play, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Wire up the choice buttons with TabLayout and ViewPager2
        setUpTabs(view)
    }

    private fun setUpTabs(view: View) {
        val playTab = view.findViewById<TabLayout>(R.id.playChoiceTabLayout)
        val viewPage = view.findViewById<ViewPager2>(R.id.tabViewPager)

        // Setting the ViewPager2 Adapter
        viewPage.adapter = PlayPagerAdapter(this)
        // Pages change only through the tabs.
        viewPage.isUserInputEnabled = false // Swiping between pages is disabled
        val tabTitles = intArrayOf(R.string.join_text, R.string.host_text)
        val tabIcons = intArrayOf(R.drawable.play_join_tab_selector, R.drawable.play_host_tab_selector)

        // sync the ViewPager2 with the TabLayout
        TabLayoutMediator(playTab, viewPage) { tab, position -> configureTab(tabTitles, tabIcons, tab, position) }.attach()

        playTab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {}

            // Stores the tab index. Index 0 sets selection to 1 and any other index sets it to 11.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (null != tab) {
                    // recording the position of tab selected
                    SwarmSession.getInstance().roundIndex = tab.position
                    //we can either be on join or host tab
                    if (tab.position == 0) {
                        SwarmSession.getInstance().setSelection(1)
                    } else {
                        SwarmSession.getInstance().setSelection(11)
                    }
                    Logger.appLogger.log("PlayFragmentCurrentlySelected %s", SwarmSession.getInstance().roundIndex)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}
        })

        // Re-applies the stored index. An index with no tab returns null, and then no tab is
        // picked. The pager turns to it at once: a smooth scroll started before the pager's
        // first layout stops on the first page.
        viewPage.setCurrentItem(SwarmSession.getInstance().roundIndex, false)
        val tab = playTab.getTabAt(SwarmSession.getInstance().roundIndex)
        tab?.select()

        // Bound to the view lifecycle, so the observer is removed when the view is destroyed.
        AppState.currentPageState.observe(viewLifecycleOwner) { reset -> onTabResetRequested(this, playTab, reset) }
    }


    private fun configureTab(tabTitles: IntArray, tabIcons: IntArray, tab: TabLayout.Tab, position: Int) {
        // Position indexes both arrays, so it must stay below their size of 2, matching
        // getItemCount.
        tab.setText(tabTitles[position])
        tab.setIcon(tabIcons[position])
    }

    private fun onTabResetRequested(
        playFragment: PlayFragment,
        playTab: TabLayout,
        reset: Boolean
    ) {
        // Runs on the UI thread. If the fragment has no activity, the reset is dropped.
        playFragment.activity?.runOnUiThread {
            resetTabSelection(reset, playTab)
        }
    }

    private fun resetTabSelection(
        reset: Boolean,
        playTab: TabLayout
    ) {
        if (reset) {
            // Sets the flag back to false first, so the observer's next call is a no-op and the
            // reset happens once per request.
            AppState.currentPageState.postValue(false)
            // Reset to the first tab
            SwarmSession.getInstance().roundIndex = 0
            var tab = playTab.getTabAt(SwarmSession.getInstance().roundIndex)
            tab?.select()
        }
    }

    companion object {
        // Use this factory method to create a new instance of this fragment
        fun newInstance() = PlayFragment()
    }
}
