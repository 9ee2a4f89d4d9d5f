/*
 * Hosts a two-page tabbed card search screen: a simple search page and an advanced search page in
 * a ViewPager2, with a TabLayout whose labels are attached by TabLayoutMediator. onViewCreated
 * builds the tabs first, then sets the background and overlay images, then observes the view
 * model's tabLiveData. A positive result count from that LiveData is posted as true on
 * SelectionEvents.hasResults. The view model also supplies the tab-selection listener added to the
 * TabLayout.
 */
package cardsearch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.misatix.winter_orb.R
import imaging.ImageBinder

class CardSearchFragment : Fragment() {

    companion object {
        fun newInstance() = CardSearchFragment()
    }

    private val viewModel : TabTypefaceViewModel by viewModels()

    /**
     * Posts only when the count is above zero; a null or zero count posts nothing, so this method
     * never sets hasResults back to false.
     */
    private fun onResultCountChanged(count : Int?) {
        count?.let {
            if (it > 0) SelectionEvents.hasResults.postValue(true)
        }
    }

    /**
     * Pages shown by the pager, in tab order; index i must line up with tabLabels[i] built in
     * setupTabs.
     */
    private val pagerFragments = ArrayList<Fragment>()
    fun setupTabs(view: View) {
        val tabLayout = view.findViewById<TabLayout>(R.id.cardSearchTabLayout)
        val viewPager = view.findViewById<ViewPager2>(R.id.cardSearchViewPager)

        // Keeps one page on each side of the current one created, so with only two pages both stay
        // created while the user swipes between them.
        viewPager.offscreenPageLimit = 1
        // Cleared first because setupTabs runs from every onViewCreated, and a recreated view
        // would otherwise append a second pair of pages.
        pagerFragments.clear()
        pagerFragments.add(SearchFragment.newInstance())
        pagerFragments.add(CardSearchFragment2.newInstance())
        val tabLabels = ArrayList<String>()
        val default = resources.getString(R.string.simple_search_header)
        tabLabels.add(default)
        val advanced = resources.getString(R.string.advanced_search)
        tabLabels.add(advanced)

        val pagerAdapter = TabFragmentAdapter(pagerFragments, this)
        viewPager.adapter = pagerAdapter

        // Labels are looked up by pager position, so position 0 gets the simple-search header and
        // position 1 the advanced label.
        TabLayoutMediator(tabLayout, viewPager) {
                tab, position -> tab.setText(tabLabels[position])
            }.attach()


        // Selected and unselected text get the same colour, and the view model's listener is added
        // only while the fragment is attached to an activity.
        activity?.let { fragmentActivity ->
            tabLayout.setTabTextColors(
                ContextCompat.getColor(
                    fragmentActivity.applicationContext,
                    R.color.white
                ),
                ContextCompat.getColor(fragmentActivity.applicationContext, R.color.white)
            )
            tabLayout.addOnTabSelectedListener(viewModel.createTabSelectionListener(view, fragmentActivity))
        }
        context?.let {
            // Relies on the TabLayout's internal view structure: its first child is the tab strip,
            // the strip's first child is the first tab, and that tab's child at index 1 is its
            // text. Any other structure makes these casts throw ClassCastException. The local
            // tabLayout here shadows the outer TabLayout.
            val tabLayout = tabLayout.getChildAt(0) as ViewGroup
            val tabsContainer = tabLayout.getChildAt(0) as LinearLayout
            // get the text view of the first tab
            val firstTabTextView = tabsContainer.getChildAt(1) as TextView
            firstTabTextView.typeface = ResourcesCompat.getFont(it, R.font.opensans_bold)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.card_search_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupTabs(view)

        val backgroundImage = view.findViewById<ImageView>(R.id.containerBackground)
        val backgroundOverlay = view.findViewById<ImageView>(R.id.containerBackgroundOverlay)
        val background = ResourcesCompat.getDrawable(resources, R.drawable.card_database_background_image, null)
        activity?.let {
                backgroundImage.setImageDrawable(background)
                backgroundImage.let { imageView ->
                    ImageBinder.bind(it, imageView)
                }
        }
        val backgroundOpacity = ResourcesCompat.getDrawable(resources, R.drawable.gradient_background_overlay, null)
        backgroundOverlay.setImageDrawable(backgroundOpacity)

        // Observed with viewLifecycleOwner so updates stop when the view is destroyed, and a
        // recreated view registers its own observer.
        viewModel.tabLiveData.observe(viewLifecycleOwner) {
            onResultCountChanged(it)
        }
    }
}
