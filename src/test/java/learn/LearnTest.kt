/*
 * Exercises the learn hub inside the home activity. Tests boot AppRuns, launch to
 * HomeViewActivity, and open LearnFragment through the drawer's Learn view. From there they drive
 * chapter pages, quests, the tutorial cards and the ways-to-learn items. Progress is read from
 * chapter titles built with chapters_completed_text, and server traffic is checked by counting
 * exact lines in run.servers.log. Each test creates and closes its own runs in try/finally, which
 * lets one test boot a second run after the first ends and see what persists. signedIn sets both
 * the grant and the player, so account-scoped calls use account-ana.
 */
package learn

import android.Manifest
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.TextView
import androidx.core.view.allViews
import androidx.recyclerview.widget.RecyclerView
import app.dradaria.ui.ChapterVideoFragment
import app.storelocator.StoreAndEventLocatorFragment
import app.tutorial.TutorialFragment
import com.google.firebase.FirebaseApp
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.common.dagger.DaggerBaseApplication
import com.misatix.winter_orb.features.common.dradaria.learntoplayhomeview.WaysToLearnItemView
import com.misatix.winter_orb.features.common.services.GameKeeper.PlayerDto
import com.misatix.winter_orb.features.common.services.SwarmIntelligenceService.SwarmSession
import com.misatix.winter_orb.features.loading.RouterActivity
import com.misatix.winter_orb.features.loading.home.HomeViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import servers.AchievementsServer.Achievement
import servers.PlatformServer
import start.AppRun
import start.DeviceTestRunner

/** Jobs N1-N4: the learn hub, reached from the drawer's Learn, its chapters, quests and tutorial cards. */
@RunWith(DeviceTestRunner::class)
@LazyApplication(LazyLoad.ON)
class LearnTest {
    /**
     * The exact log line of a successful achievements fetch for account-ana. The cooldown test
     * counts how often it appears.
     */
    private val achievementsPath = "GET /achievements/player/account-ana/achievements/all -> 200"

    /** Boots a run and signs Ana in, as the log-in screen leaves her (grant and player). */
    private fun signedIn(run: AppRun): AppRun {
        // The accountId is the same key used in achievementsPath and in the achievements map that
        // tests fill.
        run.servers.platform.accounts["ana@example.org"] = PlatformServer.Account("ana@example.org", "secret", "persona-ana", "Ana", accountId = "account-ana")
        // The run is booted before the application's component is read for its auth model.
        run.boot()
        val authModel = (RuntimeEnvironment.getApplication() as DaggerBaseApplication).daggerComponent.authModel
        val grant = authModel.loginWithPassword("ana@example.org", "secret").execute().body()!!
        authModel.setGrant(grant, true)
        // The player is built from the grant's own persona and account ids.
        authModel.setPlayer(PlayerDto().apply { setPersonaId(grant.persona_id); accountId = grant.account_id })
        return run
    }

    /** Launches to the home screen. */
    private fun home(run: AppRun): HomeViewActivity {
        run.launch()
        return run.until(HomeViewActivity::class.java)
    }

    /** Taps the drawer's Learn and returns the learn hub's view. */
    private fun openLearn(run: AppRun, home: HomeViewActivity): View {
        home.findViewById<View>(R.id.learnLayout).performClick()
        repeat(10) { run.step() }
        // single() fails if no LearnFragment, or more than one, is attached.
        return home.supportFragmentManager.fragments.filterIsInstance<LearnFragment>().single().requireView()
    }

    /**
     * The !! throws when the position is not laid out, so callers use positions already on screen.
     */
    private fun RecyclerView.item(position: Int): View = findViewHolderForAdapterPosition(position)!!.itemView

    /**
     * Chapters are numbered from 1, so chapter 1 reads adapter position 0, and the title text is
     * returned.
     */
    private fun chapterCount(learn: View, chapter: Int) =
        learn.findViewById<RecyclerView>(R.id.tipsList).item(chapter - 1).findViewById<TextView>(R.id.dltpTitle).text.toString()

    /** Opens chapter one from the hub, reads [pages] pages with the next arrow, and closes the chapter. */
    private fun readChapterPages(run: AppRun, home: HomeViewActivity, learn: View, pages: Int) {
        learn.findViewById<RecyclerView>(R.id.tipsList).item(0).findViewById<View>(R.id.dltpChapterAction).performClick()
        repeat(5) { run.step() }
        val chapter = home.supportFragmentManager.fragments.filterIsInstance<ChapterVideoFragment>().single().requireView()
        // Opening the chapter shows page one, so pages 3 means two forward taps, reaching page
        // three.
        repeat(pages - 1) {
            chapter.findViewById<View>(R.id.subChaptersForwardArrow).performClick()
            run.step()
        }
        chapter.findViewById<View>(R.id.backButton).performClick()
        repeat(5) { run.step() }
    }

    @Test
    fun aChapterKeepsItsProgressAcrossARestart() {
        val first = AppRun().boot()
        val expected: String
        try {
            val home = home(first)
            val learn = openLearn(first, home)
            readChapterPages(first, home, learn, 3)
            // The expected title is computed with "3" and "5" and kept for the second run to
            // compare against.
            expected = home.getString(R.string.chapters_completed_text, "3", "5")
            assertEquals(expected, chapterCount(learn, 1))
        } finally {
            first.close()
        }
        // The second run stands for a new process: FirebaseApp is initialised again for the
        // application before home launches.
        val second = AppRun().boot()
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        try {
            val home = home(second)
            assertEquals(expected, chapterCount(openLearn(second, home), 1))
        } finally {
            second.close()
        }
    }

    @Test
    fun theTutorialCardsOpenOnceEveryChapterIsRead() {
        val run = AppRun().boot()
        try {
            val home = home(run)
            val learn = openLearn(run, home)
            // Chapter one is read to 14 pages, and no tutorial shows yet. Reading it again to 15
            // pages opens the tutorial.
            readChapterPages(run, home, learn, 14)
            assertTrue(home.supportFragmentManager.fragments.none { it is TutorialFragment })
            readChapterPages(run, home, learn, 15)
            val tutorial = home.supportFragmentManager.fragments.filterIsInstance<TutorialFragment>().single()
            // Earlier started activities are cleared, so nextStartedActivity is the one the card
            // tap started.
            shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()
            tutorial.requireView().findViewById<RecyclerView>(R.id.tutorialCompletedCardList).item(0)
                .findViewById<View>(R.id.tutorialCardAction).performClick()
            val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, opened.action)
            assertTrue(opened.dataString!!, opened.dataString!!.startsWith("https://play.google.com/"))
        } finally {
            run.close()
        }
    }

    @Test
    fun eachWaysToLearnItemOpensItsTarget() {
        val run = AppRun().boot()
        try {
            val home = home(run)
            val items = mutableListOf<View>()
            // Walks the view tree depth first, so items appear in layout order and the indexes
            // below follow it.
            fun collect(view: View) {
                if (view is WaysToLearnItemView) items += view
                if (view is android.view.ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i))
            }
            collect(openLearn(run, home))
            assertEquals(5, items.size)
            val app = shadowOf(RuntimeEnvironment.getApplication())
            app.clearNextStartedActivities()
            items[0].findViewById<View>(R.id.clickableSpace).performClick()
            assertTrue(app.nextStartedActivity.dataString!!.startsWith("https://play.google.com/"))
            items[1].findViewById<View>(R.id.clickableSpace).performClick()
            repeat(5) { run.step() }
            // Item 1 replaces the learn hub with the store and event locator and sets the
            // session's selection index to 3.
            assertEquals(3, SwarmSession.getInstance().selectionIndex)
            assertTrue(home.supportFragmentManager.fragments.none { it is LearnFragment })
            assertTrue(home.supportFragmentManager.fragments.any { it is StoreAndEventLocatorFragment })
        } finally {
            run.close()
        }
    }

    @Test
    fun anAchievementAssignedByPushCompletesItsQuest() {
        val run = signedIn(AppRun())
        try {
            home(run)
            // Set after home is up: MA1 is completed and MA2 is not.
            run.servers.achievements.achievements["account-ana"] = listOf(
                Achievement("MA1", "Locate an event", "Find an event near you", completed = true),
                Achievement("MA2", "Play an event", "Play at an event"),
            )
            val app = RuntimeEnvironment.getApplication()
            // Opens the router with the entitlement action and an event id, as a push tap would.
            run.start(Intent(app, RouterActivity::class.java).setAction("ENTITLEMENT_ASSIGNED").putExtra("eventId", "42"))
            repeat(20) { run.step() }
            // The cast fails if the router lands anywhere other than home.
            val home = run.current as HomeViewActivity
            val learn = home.supportFragmentManager.fragments.filterIsInstance<LearnFragment>().single().requireView()
            val quest = learn.findViewById<RecyclerView>(R.id.cardsList).item(0)
            // One of the two quests is done, so the title reads 1 of 2. Below, the icon is visible
            // only on the completed sub-quest.
            assertEquals(app.getString(R.string.chapters_completed_text, "1", "2"), quest.findViewById<TextView>(R.id.questTitle).text.toString())
            val subQuests = quest.findViewById<RecyclerView>(R.id.questList)
            assertEquals(View.VISIBLE, subQuests.item(0).findViewById<View>(R.id.itemIcon).visibility)
            assertEquals(View.GONE, subQuests.item(1).findViewById<View>(R.id.itemIcon).visibility)
        } finally {
            run.close()
        }
    }

    @Test
    fun theAcademySyncWaitsOutItsCooldown() {
        val run = signedIn(AppRun())
        try {
            run.servers.achievements.achievements["account-ana"] = listOf(Achievement("MA1", "Locate an event", "Find an event near you"))
            val home = home(run)
            repeat(5) { run.step() }
            // A count of exact log lines: 1 after the app opens, then 2, 2 and 3 across the
            // reopenings below.
            assertEquals("the app open syncs", 1, run.servers.log.count { it == achievementsPath })
            fun reopen() {
                // Leaves every attached learn hub through its back-to-home button before opening
                // Learn again.
                home.supportFragmentManager.fragments.filterIsInstance<LearnFragment>().forEach {
                    it.requireView().findViewById<View>(R.id.backToHomeFlowButton).performClick()
                }
                repeat(5) { run.step() }
                openLearn(run, home)
                repeat(5) { run.step() }
            }
            reopen()
            assertEquals("the first learn selection syncs", 2, run.servers.log.count { it == achievementsPath })
            reopen()
            assertEquals("within the hour it waits", 2, run.servers.log.count { it == achievementsPath })
            // Backdates the block timestamp by 61 minutes in the app's own preferences file.
            // commit() writes it synchronously, so the next reopen sees the hour as passed.
            home.getSharedPreferences(home.packageName + "_entitlement_block", Context.MODE_PRIVATE).edit()
                .putLong("academy_ui_selection_block", System.currentTimeMillis() - 61 * 60 * 1000L).commit()
            reopen()
            assertEquals("after the hour it syncs again", 3, run.servers.log.count { it == achievementsPath })
        } finally {
            run.close()
        }
    }

    /** Runs the app until the locator's list shows rows whose views of the id hold the texts. */
    private fun awaitLocatorRows(run: AppRun, home: HomeViewActivity, id: Int, texts: Set<String>) = run.until {
        val list = home.findViewById<RecyclerView>(R.id.selEventAndStoreRecycler)
        // Compares the texts as a set, so their order does not matter. Only laid-out rows are
        // read, and the list must be shown.
        list?.isShown == true && (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(id)?.text?.toString() }.toSet() == texts
    }

    @Test
    fun theTutorialsFindEventsCardOpensTheLocatorAndLearnsLocateOpensItAgain() {
        val run = AppRun().boot()
        try {
            val app = RuntimeEnvironment.getApplication()
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
            shadowOf(app.getSystemService(LocationManager::class.java)).apply {
                setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
                setLastKnownLocation(LocationManager.NETWORK_PROVIDER, Location(LocationManager.NETWORK_PROVIDER).also {
                    // A coarse permission and an enabled network provider with a last location
                    // stamped now, so the locator has a current position to search from.
                    it.latitude = 47.70; it.longitude = -122.32; it.time = System.currentTimeMillis()
                })
            }
            val home = home(run)
            val learn = openLearn(run, home)
            readChapterPages(run, home, learn, 14)
            readChapterPages(run, home, learn, 15)
            home.supportFragmentManager.fragments.filterIsInstance<TutorialFragment>().single().requireView()
                .findViewById<RecyclerView>(R.id.tutorialCompletedCardList).item(1).findViewById<View>(R.id.tutorialCardAction).performClick()
            awaitLocatorRows(run, home, R.id.eventTitle, setOf("Friday Night Standard", "Draft Night"))
            // Switches the locator to its stores tab.
            home.findViewById<View>(R.id.selStoresButton).performClick()
            awaitLocatorRows(run, home, R.id.storeName, setOf("Harbor Games", "Lakeside Cards"))
            assertEquals(3, SwarmSession.getInstance().selectionIndex)
            // The second ways-to-learn item is the one that opened the locator in
            // eachWaysToLearnItemOpensItsTarget.
            openLearn(run, home).allViews.filterIsInstance<WaysToLearnItemView>().toList()[1].findViewById<View>(R.id.clickableSpace).performClick()
            // the locator opens again, on the tab last chosen
            awaitLocatorRows(run, home, R.id.storeName, setOf("Harbor Games", "Lakeside Cards"))
        } finally {
            run.close()
        }
    }
}
