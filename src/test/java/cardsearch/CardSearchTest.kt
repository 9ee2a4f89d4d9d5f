/*
 * Exercises the card search inside the home activity under Robolectric. Each test boots an AppRun
 * with its card server data loaded, launches to HomeViewActivity, then swaps a CardSearchFragment
 * into the home container and works its views. waitFor paces every step: it polls a lookup and
 * steps the run between tries. Results are checked by card name from
 * CardSearchState.resultsLiveData once CardResultsFragment is resumed, not from the rendered rows.
 * The default time zone is saved when the instance is made and restored after each test, because
 * one test changes it.
 */
package cardsearch

import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ListView
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.carddetail.CardDetailsFragment
import app.carddetail.ManaTextFormatter
import app.cardsearch.CardSearchState
import app.events4.EventSpinnerFragment
import app.events4.LoadingState
import com.google.android.material.tabs.TabLayout
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.homescreen.cardsearch.smartsearch.SmartMaterialSpinner
import com.misatix.winter_orb.features.homescreen.fragments.contentfulhomepage.HomePage
import com.misatix.winter_orb.features.loading.home.HomeViewActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import start.AppRun
import start.DeviceTestRunner
import java.util.TimeZone
import app.card.CardZoomFragment
import app.cardsearch.CardResultsFragment

/**
 * Jobs C1-C6: the card search, hosted in the home activity's container after the program's start
 * (nothing in the program opens it), against the card stand-in with its data file.
 */
@RunWith(DeviceTestRunner::class)
@LazyApplication(LazyLoad.ON)
class CardSearchTest {
    /**
     * JUnit makes a new instance for each test method, so every test gets its own run and its own
     * servers.
     */
    private val run = AppRun()
    private lateinit var home: HomeViewActivity
    /**
     * Captured before any test body runs, so end can restore it after
     * cardDetailsShowRulingsAndTheZoomItsImage switches the process default to New York.
     */
    private val zone = TimeZone.getDefault()

    @Before
    fun start() {
        // The card data is loaded before boot, so the server already holds the cards when the app
        // starts.
        run.servers.cards.load()
        run.boot().launch()
        home = run.until(HomeViewActivity::class.java)
    }

    @After
    fun end() {
        run.close()
        TimeZone.setDefault(zone)
    }

    /**
     * Tries found up to 300 times and steps the run after each miss. The first non-null value
     * returns at once, through a non-local return out of the inline repeat. If every try misses,
     * it throws an AssertionError that lists the simple names of the fragments, the latest toast
     * and the server request log, so a failed wait shows where the app stopped.
     */
    private fun <T : Any> waitFor(what: String, found: () -> T?): T {
        repeat(300) {
            found()?.let { return it }
            run.step()
        }
        val screens = home.supportFragmentManager.fragments.map { it.javaClass.simpleName }
        throw AssertionError("$what did not show; screens: $screens; toast: ${ShadowToast.getTextOfLatestToast()}; requests: ${run.servers.log}")
    }

    /**
     * Takes the last resumed fragment of type T. Instances that were added earlier but are no
     * longer resumed are skipped, and the wait goes on until one is resumed.
     */
    private inline fun <reified T : Fragment> shown(): T =
        waitFor(T::class.java.simpleName) { home.supportFragmentManager.fragments.lastOrNull { it is T && it.isResumed } as T? }

    /**
     * Replaces whatever fills the home container with a new search, then waits for that exact
     * instance to resume. A search left from an earlier call therefore cannot satisfy the wait.
     */
    private fun openCardSearch(): CardSearchFragment {
        val search = CardSearchFragment.newInstance()
        home.supportFragmentManager.beginTransaction().replace(R.id.fragmentContainerHomeScreen, search).commit()
        return waitFor("the card search") { search.takeIf { it.isResumed } }
    }

    private fun simpleSearch(query: String) {
        // With submit set to true, setQuery fires the view's submit listener as a keyboard search
        // would. Each call opens a fresh search screen first.
        openCardSearch().requireView().findViewById<SearchView>(R.id.simpleSearchView).setQuery(query, true)
    }

    /** The advanced form on its own tab, once its rows show. */
    private fun advancedForm(): RecyclerView {
        val search = openCardSearch()
        // Tab index 1 is the advanced form. The !! fails fast if the layout has fewer than two
        // tabs.
        search.requireView().findViewById<TabLayout>(R.id.cardSearchTabLayout).getTabAt(1)!!.select()
        val page = waitFor("the advanced tab") { search.childFragmentManager.fragments.firstOrNull { it is CardSearchFragment2 && it.isResumed } }
        val form = page.requireView().findViewById<RecyclerView>(R.id.cardRecycler)
        // Both checks are needed: the adapter must have items, and at least one row must be laid
        // out as a child. Otherwise row lookups find nothing.
        return waitFor("the form's rows") { form.takeIf { (it.adapter?.itemCount ?: 0) > 0 && it.childCount > 0 } }
    }

    /** The names of the results shown, once the results screen shows. */
    private fun results(): List<String> {
        // The fragment is fetched only to wait for it. The names come from the live data, and !!
        // fails if the value or any oracle name is null.
        shown<CardResultsFragment>()
        return CardSearchState.resultsLiveData.value!!.map { it.oracleName!! }
    }

    @Test
    fun simpleSearchShowsTheCardsNamedThenNoneThenSearchesAgain() {
        simpleSearch("ember")
        assertEquals(listOf("Ember Lancer", "Ember Tithe"), results())
        assertTrue(run.visibleText().contains("Displaying card results match: 2 2"))

        simpleSearch("no such card")
        waitFor("the no cards toast") { ShadowToast.getTextOfLatestToast()?.takeIf { it == "No cards found" } }
        // The search screen and its spinner go, and the home page shows again.
        shown<HomePage>()
        // Checks that the search wrapper and the event spinner fragments were removed, not just
        // hidden behind the home page.
        assertTrue(home.supportFragmentManager.fragments.none { it is SearchFragment2 || it is EventSpinnerFragment })

        simpleSearch("drake")
        assertEquals(listOf("Glasswing Drake"), results())
        // A card with no image shows the placeholder.
        val image = waitFor("the card") { home.findViewById<ImageView>(R.id.smallCardOne)?.drawable }
        // Robolectric's shadow records which resource a drawable was built from, so the
        // placeholder is matched by its id.
        assertEquals(R.drawable.feecher_creep_card_load_error_image, shadowOf(image).createdFromResId)
    }

    @Test
    fun advancedSearchWithEveryFieldEmptyFindsEveryCard() {
        // The buttons are siblings of the form's RecyclerView, so they are looked up from its
        // parent.
        val screen = advancedForm().parent as View
        // The form keeps its choices for the process; clear all empties it.
        screen.findViewById<View>(R.id.clearAllButton).performClick()
        screen.findViewById<View>(R.id.advancedSearchButton).performClick()
        // results() counts the loaded list, 20 here, while the header text is asserted on its own
        // line.
        assertEquals(20, results().size)
        assertTrue(run.visibleText().contains("Displaying card results match: 20 30"))
    }

    @Test
    fun advancedSearchByColourAndTypeOnTheFormsSecondView() {
        advancedForm()
        // The first call opens the form and waits for its rows. The second replaces it with a new
        // search fragment and waits again, so the rows used below belong to the form's second
        // view.
        val form = advancedForm()
        // The card type row: "Creature" picked from its list.
        row(form, 3).findViewById<SmartMaterialSpinner>(R.id.searchableSpinner).performClick()
        // The searchable spinner shows its choices in a dialog. listIn searches the latest
        // dialog's decor view and waits until that list has rows.
        val list = waitFor("the type list") { listIn(ShadowDialog.getLatestDialog()?.window?.decorView)?.takeIf { it.childCount > 0 } }
        // The index is found by the item's text, so the test does not depend on the list's order.
        val creature = (0 until list.adapter.count).first { list.adapter.getItem(it) == "Creature" }
        // Clicks the item with its child view, position and adapter id, the same arguments the
        // list passes on a tap.
        list.performItemClick(list.getChildAt(creature), creature, list.adapter.getItemId(creature))
        // The colour row: red.
        row(form, 5).findViewById<View>(R.id.redIcon).performClick()

        (form.parent as View).findViewById<View>(R.id.advancedSearchButton).performClick()
        // Only cards matching both the Creature type and red are expected, in this order.
        assertEquals(listOf("Cinder Wyrm", "Ember Lancer", "Goblin Sparkwright"), results())
        // The loading that the form and the search raised is lowered.
        assertEquals(false, LoadingState.loading.value)
    }

    /** A row of the form, scrolled to, once its content has come. */
    private fun row(form: RecyclerView, position: Int): View = waitFor("row $position") {
        // The view is scrolled to its position first, because findViewHolderForAdapterPosition
        // returns null for positions that are not laid out. A row counts as ready only once its
        // item view has children.
        form.scrollToPosition(position)
        form.findViewHolderForAdapterPosition(position)?.itemView?.takeIf { (it as ViewGroup).childCount > 0 }
    }

    /**
     * Searches depth first, checking the view before its children in child order, and returns the
     * first ListView found. It returns null for a null view or for a leaf that is not a list.
     */
    private fun listIn(view: View?): ListView? = when (view) {
        is ListView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { listIn(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun sortByManaValueThenLoadMore() {
        // The single letter matches many cards, so only the first page of 20 is loaded.
        simpleSearch("e")
        assertEquals(20, results().size)
        val screen = shown<CardResultsFragment>().requireView()
        // Mana value, descending.
        screen.findViewById<Spinner>(R.id.cardSetSpinner).setSelection(5)
        // The sort counts as applied once Cinder Wyrm leads the list.
        waitFor("the sorted results") { CardSearchState.resultsLiveData.value!!.firstOrNull()?.takeIf { it.oracleName == "Cinder Wyrm" } }

        val list = screen.findViewById<RecyclerView>(R.id.resultsList)
        waitFor("the load more button") {
            // Each try scrolls to the last adapter item so the footer row gets bound. Then it
            // takes the first shown loadMoreButton among the laid-out children and clicks its
            // inner btn.
            list.scrollToPosition(list.adapter!!.itemCount - 1)
            (0 until list.childCount).map { list.getChildAt(it).findViewById<View>(R.id.loadMoreButton) }.firstOrNull { it.isShown }
        }.findViewById<View>(R.id.btn).performClick()
        // Waits until the second page is appended and the list holds 28 cards in all.
        val all = waitFor("the next page") { CardSearchState.resultsLiveData.value!!.takeIf { it.size == 28 } }
        assertEquals(listOf("Cinder Wyrm", "Forest"), listOf(all.first().oracleName, all.last().oracleName))
        assertTrue(run.visibleText().contains("Displaying card results match: 28 28"))
    }

    @Test
    fun cardDetailsShowRulingsAndTheZoomItsImage() {
        // A ruling dated at midnight UTC keeps its day west of UTC.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"))
        simpleSearch("wyrm")
        assertEquals(listOf("Cinder Wyrm"), results())
        waitFor("the card") { home.findViewById<View>(R.id.smallCardOne)?.takeIf { it.isShown } }.performClick()

        val page = shown<CardDetailsFragment>().requireView()
        val details = waitFor("the rulings") { page.findViewById<TextView>(R.id.rulingsText)?.takeIf { it.isShown } }
        // The message shows the whole text when it fails. The expected first line is the date in
        // year/month/day form, then the ruling.
        assertTrue(details.text.toString(), details.text.startsWith("2023/09/01\nCinder Wyrm's enter ability doesn't target."))

        waitFor("the card image") { page.findViewById<View>(R.id.card)?.takeIf { it.isShown } }.performClick()
        val zoom = shown<CardZoomFragment>().requireView().findViewById<ImageView>(R.id.card)
        // First waits for the server log to show that the image request succeeded, then for the
        // zoom view to hold a decoded bitmap.
        waitFor("the image") { run.servers.log.firstOrNull { it == "GET /Cards/images/asv-130.png -> 200" } }
        waitFor("the image shown") { zoom.drawable as? BitmapDrawable }
    }

    @Test
    fun manaCostsDrawTheZeroAndTheWhiteBluePhyrexianSymbols() {
        // Each parsed symbol's amount holds a drawable id. "{0}" maps to the zero colorless symbol
        // and "{(W/U/P)}" to the white/blue Phyrexian one, in order.
        assertEquals(listOf(R.drawable.ic_colorless_mana_active_zero, R.drawable.mana_wup),
            ManaTextFormatter().parseManaCost("{0}{(W/U/P)}").map { it.amount })
    }
}
