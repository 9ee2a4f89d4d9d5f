/*
 * Drives the app to its home page with sections loaded into the content server from a JSON file.
 * startHome launches and waits for the home activity, then steps until both article titles show;
 * the first test checks the section texts and collects carousel texts over many turns, and the
 * second starts twice, the second time against an empty content server, to see the copy kept by
 * the first start.
 */
package start

import com.misatix.winter_orb.features.loading.home.HomeViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import java.io.File

/** Jobs H1 and H2: the home page shows the content server's sections, and a start without them the saved copy. */
@RunWith(DeviceTestRunner::class)
@LazyApplication(LazyLoad.ON)
class HomePageTest {
    /**
     * The titles in the order the first test expects them on screen, newest first.
     */
    private val articles = listOf("Deck building for your first event", "Frostfall release notes")
    private val slides = listOf("Frostfall is out now", "Preview the cards of Emberwake")

    /** Starts the app and runs it until the home page shows both articles. */
    private fun startHome(run: AppRun): HomeViewActivity {
        run.launch()
        val home = run.until(HomeViewActivity::class.java)
        // Up to 500 turns rather than until: when the articles never show, startHome still returns
        // and the test's assertions report what was on screen.
        repeat(500) { if (!run.visibleText(home).containsAll(articles)) run.step() }
        return home
    }

    @Test
    fun homePageShowsTheSectionsTheSlidesInTurnAndTheNewestArticleFirst() {
        val run = AppRun().boot()
        run.servers.content.load(File("stubs/servers/content.json"))
        try {
            val home = startHome(run)
            val text = run.visibleText(home)
            assertEquals(text.toString(), articles, text.filter { it in articles })
            assertTrue(text.toString(), text.containsAll(listOf("Latest news", "All articles", "Play online", "Ten packs and a storage box.")))
            val seen = mutableSetOf<String>()
            // Each turn moves the main looper's clock 100 ms, so 100 turns cover 10 s, two turns
            // of the carousel.
            repeat(100) { seen += run.visibleText(home); run.step() } // the carousel turns every 5 s
            assertTrue(seen.toString(), seen.containsAll(slides + listOf("Shop Frostfall", "See the previews", "Pre-order")))
        } finally {
            run.close()
        }
    }

    @Test
    fun aStartWhoseContentFetchesFailShowsTheCopySavedByThePreviousStart() {
        val first = AppRun().boot()
        first.servers.content.load(File("stubs/servers/content.json"))
        try {
            startHome(first)
        } finally {
            first.close()
        }
        // A new AppRun brings new servers, and boot empties the content repository's sections, so
        // what shows can only come from what the first start kept.
        val second = AppRun().boot() // its content server holds nothing: every section's fetch fails
        try {
            val home = startHome(second)
            val text = second.visibleText(home)
            // Proves the second start did ask for entries, so the shown texts follow failed
            // fetches rather than no fetch.
            assertTrue(second.servers.log.toString(), second.servers.log.any { "/entries" in it })
            assertTrue(text.toString(), text.containsAll(articles + "Latest news") && text.any { it in slides })
        } finally {
            second.close()
        }
    }
}
