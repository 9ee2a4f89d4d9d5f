/*
 * Tests the store and event locator that selection 3 opens, against the GraphQL and organized play
 * servers' catalogue, with the device's location and geocoder places set by each test. locator
 * boots, grants coarse location, sets a last-known network fix, launches (signed in when an
 * account is given), selects 3 and waits for the first event rows. The helpers then read the texts
 * of a list's laid-out rows, tap and step, open a store's detail, count GraphQL requests in the
 * server log and walk Compose semantics trees for the saved panel. @After clears the geocoder's
 * places, which outlive a test, before closing the run.
 */
package start

import android.Manifest
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Rect
import android.location.Address
import android.location.Location
import android.location.LocationManager
import android.provider.CalendarContract
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.core.view.allViews
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.storelocator.SavedStoresAndEventsViewAllFragment
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.common.services.SwarmIntelligenceService.SwarmSession
import com.misatix.winter_orb.features.loading.home.HomeViewActivity
import com.misatix.winter_orb.features.storeandeventlocator.storeandeventdetail.StoreDetailActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadows.ShadowAlertDialog
import servers.PlatformServer
import java.time.Instant
import java.util.Locale

/** Jobs L1-L6: the store and event locator from selection 3, near the catalogue's stores in Seattle and Portland. */
@RunWith(DeviceTestRunner::class)
@LazyApplication(LazyLoad.ON)
@Config(shadows = [DeviceGeocoder::class])
class LocatorTest {
    /**
     * JUnit makes one instance per test, so each test has its own run and servers.
     */
    private val run = AppRun()
    /**
     * A getter, because the application exists only once boot has started it.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun close() {
        // places lives in a companion object, so without this a test's addresses would answer the
        // next test's searches.
        DeviceGeocoder.places.clear()
        run.close()
    }

    /** Starts the app on a device at the point (north Seattle unless told), signed in when an account is given, and opens the locator. */
    private fun locator(latitude: Double = 47.70, longitude: Double = -122.32, account: PlatformServer.Account? = null): HomeViewActivity {
        run.boot()
        // Granted before launch so the locator reads the location rather than asking; the refusal
        // test boots without this.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        // A fix stamped with the current time, at the default point 47.70, -122.32 unless a test
        // passes another.
        val here = Location(LocationManager.NETWORK_PROVIDER).also { it.latitude = latitude; it.longitude = longitude; it.time = System.currentTimeMillis() }
        shadowOf(app.getSystemService(LocationManager::class.java)).apply {
            setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
            setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here)
        }
        // Without an account the data is null, so the launcher intent carries nothing and the app
        // starts as a guest.
        run.launch(account?.let { android.net.Uri.parse("winterorb://start?refresh_token=${run.servers.platform.issueRefreshToken(it)}") })
        val home = run.until(HomeViewActivity::class.java)
        SwarmSession.getInstance().setSelection(3)
        // Waits until the events list shows at least one row, the sign that the first search
        // around the device has answered.
        run.until { rows(home, R.id.selEventAndStoreRecycler, R.id.eventTitle).isNotEmpty() }
        return home
    }

    private fun tap(home: HomeViewActivity, id: Int) {
        home.findViewById<View>(id).performClick()
        // Five turns, about half a second of looper time, for the click's effects to settle.
        repeat(5) { run.step() }
    }

    /** The text of the view with the id in each shown row of the list. */
    private fun rows(home: HomeViewActivity, list: Int, id: Int): List<String> {
        // A list missing from the layout or hidden reads as empty, so until conditions keep
        // waiting rather than fail.
        val recycler = home.findViewById<RecyclerView>(list) ?: return emptyList()
        if (!recycler.isShown) return emptyList()
        // Only rows laid out as children count, not every adapter item; rows without the id are
        // skipped, so the same list yields events or stores by the id asked for.
        return (0 until recycler.childCount).mapNotNull { recycler.getChildAt(it).findViewById<TextView>(id)?.text?.toString() }
    }

    /** The stores tab's store names, once the last search has answered. */
    private fun stores(home: HomeViewActivity): List<String> {
        // The tab switches the shared list from event rows to store rows.
        tap(home, R.id.selStoresButton)
        return rows(home, R.id.selEventAndStoreRecycler, R.id.storeName)
    }

    /** Taps the store's row in the stores tab and returns the store detail that opens. */
    private fun openStore(home: HomeViewActivity, name: String): StoreDetailActivity {
        // Called for its tab tap, so the list holds store rows before one is looked for by name.
        stores(home)
        val list = home.findViewById<RecyclerView>(R.id.selEventAndStoreRecycler)
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.storeName).text == name }
            .findViewById<View>(R.id.itemBackground).performClick()
        // Five more turns after the detail shows, for its events to load.
        return run.until(StoreDetailActivity::class.java).also { repeat(5) { run.step() } }
    }

    /**
     * Each log line is one request, so comparing counts before and after shows whether a step
     * asked the server anything.
     */
    private fun graphqlRequests() = run.servers.log.count { it.startsWith("POST /graphql") }

    /** The merged Compose nodes under the view, with their texts. */
    private fun composeNodes(root: View): List<Pair<SemanticsNode, String>> {
        // Each node followed by all its descendants, depth first.
        fun walk(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::walk)
        // Every Compose view root under the view, with its whole semantics tree; a node's several
        // texts are joined by spaces and a node without text gets an empty string.
        return root.allViews.filterIsInstance<ViewRootForTest>().toList().flatMap { walk(it.semanticsOwner.rootSemanticsNode) }
            .map { it to it.config.getOrElse(SemanticsProperties.Text) { emptyList() }.joinToString(" ") }
    }

    @Test
    fun theLocatorSearchesAroundTheDevice() {
        val home = locator()
        // Both events, in this order, for the point in north Seattle.
        assertEquals(listOf("Friday Night Standard", "Draft Night"), rows(home, R.id.selEventAndStoreRecycler, R.id.eventTitle))
        // No place was chosen, so the search button names the current location.
        assertEquals(app.getString(R.string.current_location), home.findViewById<TextView>(R.id.textForSearchButton).text)
        // Sound Tabletop lies 17 km south, beyond the ten miles searched
        assertEquals(setOf("Harbor Games", "Lakeside Cards"), stores(home).toSet())
    }

    @Test
    fun aPlaceSearchShowsTheStoresNearThePlace() {
        // One geocoder address for the place search; its address line is both what the suggestion
        // row shows and what the search button shows after choosing it.
        DeviceGeocoder.places += Address(Locale.US).apply {
            featureName = "Pearl District"; locality = "Portland"; adminArea = "OR"; countryCode = "US"
            latitude = 45.527; longitude = -122.68; setAddressLine(0, "Pearl District, Portland, OR, USA")
        }
        val home = locator()
        tap(home, R.id.searchViewImage)
        // Typed but not submitted, which is enough for suggestions: "portland" matches the
        // locality, case aside.
        home.findViewById<SearchView>(R.id.selSearchView).setQuery("portland", false)
        run.until { rows(home, R.id.autoCompleteList, R.id.placeName) == listOf("Pearl District, Portland, OR, USA") }
        // Choosing the suggestion moves the search to the address's coordinates in Portland.
        home.findViewById<RecyclerView>(R.id.autoCompleteList).getChildAt(0).performClick()
        run.until { rows(home, R.id.selEventAndStoreRecycler, R.id.eventTitle).contains("Rose City Draft") }
        assertEquals("Pearl District, Portland, OR, USA", home.findViewById<TextView>(R.id.textForSearchButton).text)
        assertEquals(setOf("Bridge City Games", "Rose Hobby"), stores(home).toSet())
    }

    @Test
    fun aSearchWithAnEmptyOrShortFieldAsksNothing() {
        // A place "Po" would match, so an empty suggestion list below shows the short text was
        // never looked up.
        DeviceGeocoder.places += Address(Locale.US).apply { locality = "Portland"; latitude = 45.527; longitude = -122.68; countryCode = "US" }
        val home = locator()
        val asked = graphqlRequests()
        tap(home, R.id.searchViewImage)
        val search = home.findViewById<SearchView>(R.id.selSearchView)
        // Each text is submitted: empty, then two letters, then empty again.
        for (text in listOf("", "Po", "")) {
            search.setQuery(text, true)
            repeat(5) { run.step() }
        }
        assertEquals(emptyList<String>(), rows(home, R.id.autoCompleteList, R.id.placeName))
        // No GraphQL request since the locator's first search.
        assertEquals(asked, graphqlRequests())
        assertTrue(search.isShown)
    }

    @Test
    fun theMapShowsAMarkerPerStoreAndATapOpensItsCard() {
        // Starts near Portland, 45.52, -122.67, so the map holds the Portland stores only.
        val home = locator(45.52, -122.67)
        // The map shows after this tap; the wait is for its loading spinner to hide.
        tap(home, R.id.searchIconList)
        run.until { home.findViewById<View>(R.id.spinnerWhileMapLoads)?.isShown == false }
        val screen = home.supportFragmentManager.fragments.last().requireView()
        val map = screen.findViewById<ViewGroup>(R.id.map)
        // Markers are the map's views with a content description, keyed by it; the key set holds
        // one marker per store name.
        val markers = map.allViews.filter { it.contentDescription != null }.associateBy { it.contentDescription.toString() }
        assertEquals(setOf("Bridge City Games", "Rose Hobby"), markers.keys)
        // The card list stays hidden until a marker is tapped.
        assertEquals(View.GONE, screen.findViewById<View>(R.id.mapRecyclerView).visibility)
        markers.getValue("Rose Hobby").performClick()
        repeat(5) { run.step() }
        assertEquals("Rose Hobby", screen.findViewById<TextView>(R.id.storeName).text)
        assertEquals(listOf("Rose City Draft"), rows(home, R.id.mapRecyclerView, R.id.eventTitle))
        // A tap on the map itself hides the card list, checked at once without stepping.
        map.performClick()
        assertEquals(View.GONE, screen.findViewById<View>(R.id.mapRecyclerView).visibility)
    }

    @Test
    fun aFormatFilterNarrowsTheEventsAndTheDistanceIsKept() {
        val home = locator()
        tap(home, R.id.searchIconFilter)
        run.until { home.findViewById<View>(R.id.filterFormatSection) != null }
        // The option's choice must outlive the filter screen, as the last check reopens it.
        tap(home, R.id.secondUnitOption)
        val formats = home.findViewById<ViewGroup>(R.id.filterFormatSection)
        // The format rows arrive later than the filter section, so the wait is on the Standard row
        // itself.
        run.until { rows(home, R.id.expandableRecycler, R.id.filterItemText).contains("Standard") }
        val recycler = formats.findViewById<RecyclerView>(R.id.expandableRecycler)
        (0 until recycler.childCount).map { recycler.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.filterItemText).text == "Standard" }.performClick()
        // Applying the filter runs a new search with both the format and the chosen option.
        tap(home, R.id.applyButton)
        // twenty-five miles now: Sound Tabletop's event comes in, the draft goes out
        run.until { rows(home, R.id.selEventAndStoreRecycler, R.id.eventTitle) == listOf("Learn to Play", "Friday Night Standard") }
        tap(home, R.id.searchIconFilter)
        // On reopening, the option picked before is still checked.
        run.until { home.findViewById<RadioButton>(R.id.secondUnitOption)?.isChecked == true }
    }

    @Test
    fun aStoreDetailOpensWithItsEventsAndItsActions() {
        val home = locator()
        // A dialer answering ACTION_DIAL for tel: URIs, so the call action finds an app to start.
        val dialer = ComponentName("org.example.dialer", "org.example.dialer.Dial")
        shadowOf(app.packageManager).apply {
            addActivityIfNotPresent(dialer)
            addIntentFilterForActivity(dialer, IntentFilter(Intent.ACTION_DIAL).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("tel") })
        }
        val detail = openStore(home, "Lakeside Cards")
        assertTrue(run.visibleText(detail).containsAll(listOf("Lakeside Cards", "Draft Night")))
        detail.findViewById<View>(R.id.event_detail_call_action).findViewById<View>(R.id.custom_button_icon).performClick()
        // nextStartedActivity takes the intent off the queue, so the later checks see only what
        // comes after.
        val dial = shadowOf(app).nextStartedActivity
        assertEquals(listOf(Intent.ACTION_DIAL, "tel:206-555-0102"), listOf(dial.action, dial.dataString))
        // no maps app on this device: directions start nothing
        detail.findViewById<View>(R.id.event_detail_directions_action).findViewById<View>(R.id.custom_button_icon).performClick()
        assertEquals(null, shadowOf(app).nextStartedActivity)
        // a calendar app takes the event that the opened row offers
        val calendar = ComponentName("org.example.calendar", "org.example.calendar.Insert")
        shadowOf(app.packageManager).apply {
            addActivityIfNotPresent(calendar)
            addIntentFilterForActivity(calendar, IntentFilter(Intent.ACTION_INSERT).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("content") })
        }
        // Opening the first event of the store shows that event's actions in the same activity.
        detail.findViewById<RecyclerView>(R.id.store_detail_event_list).getChildAt(0).performClick()
        repeat(5) { run.step() }
        // Found among shown views by id, as more than one view in the window may carry that id.
        detail.window.decorView.allViews.first { it.id == R.id.event_detail_add_to_calendar_action && it.isShown }
            .findViewById<View>(R.id.custom_button_icon).performClick()
        val insert = shadowOf(app).nextStartedActivity
        // The calendar insert carries the event's title.
        assertEquals(listOf(Intent.ACTION_INSERT, "Draft Night"), listOf(insert.action, insert.getStringExtra(CalendarContract.Events.TITLE)))
    }

    /**
     * The qualifiers give a phone-sized screen, 411 by 891 dp.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun aStoreDetailShowsItsNameAddressAndActionsWithinAPhonesScreen() {
        val detail = openStore(locator(), "Lakeside Cards")
        // A view counts as on screen when its visible rect is non-empty and the same size as the
        // view, so a clipped or scrolled-out view fails.
        fun onScreen(view: View) = view.isShown && Rect().let { view.getGlobalVisibleRect(it) && it.height() > 0 && it.height() == view.height && it.width() == view.width }
        run.until {
            // Waited for, since the detail's name and address fill in over several turns.
            listOf("Lakeside Cards", "22 Lake Way, Seattle, WA").all { text -> detail.window.decorView.allViews.any { it is TextView && it.text == text && onScreen(it) } }
        }
        for (action in listOf(R.id.event_detail_call_action, R.id.event_detail_directions_action, R.id.event_detail_website_action, R.id.event_detail_favorite_action)) {
            assertTrue(onScreen(detail.findViewById(action)))
        }
    }

    @Test
    fun aPlayerSavesAStoreAndAnEventFromTheStoreDetailAndFindsThemSaved() {
        // Saving a store or an event needs a signed-in player.
        val home = locator(account = PlatformServer.Account("ana@example.org", "secret", "persona-ana", "Ana"))
        val detail = openStore(home, "Harbor Games")
        val favorite = detail.findViewById<View>(R.id.event_detail_favorite_action)
        favorite.findViewById<View>(R.id.custom_button_icon).performClick()
        // The favorite action turns selected once the store is saved.
        run.until { favorite.isSelected }
        detail.findViewById<View>(R.id.favoriteEventIcon).performClick()
        val op = run.servers.organizedPlay
        // The organized play server must hold exactly this store and this event for the persona.
        run.until { op.savedStores["persona-ana"]?.keys == setOf("2001") && op.savedEvents["persona-ana"]?.keys == setOf("3001") }
        // Back to the locator, where the saved panel opens.
        detail.finish()
        repeat(5) { run.step() }
        tap(home, R.id.savedIcon)
        val saved = home.findViewById<View>(R.id.composeView)
        run.until { composeNodes(saved).map { it.second }.let { texts -> texts.any { "Harbor Games" in it } && texts.any { "Friday Night Standard" in it } } }
        // The "see all" node's click action is invoked directly, as a tap on it would.
        composeNodes(saved).first { it.second == app.getString(R.string.see_all) }.first.config[SemanticsActions.OnClick].action!!.invoke()
        run.until { home.supportFragmentManager.fragments.any { it is SavedStoresAndEventsViewAllFragment } }
        val all = home.supportFragmentManager.fragments.first { it is SavedStoresAndEventsViewAllFragment }.requireView()
        run.until { composeNodes(all).any { it.second.contains("Harbor Games") } }
        // The full list's heading counts one saved store.
        assertTrue(app.getString(R.string.favorite_stores, "1") in run.visibleText())
    }

    @Test
    fun theSavedPanelNamesWhatIsMissingAndItsFullListScrollsUpBeforeAPullRefreshes() {
        // Added before boot, so the catalogue holds the events from the first search on.
        val harbor = run.servers.graphql.stores.values.first { it.name == "Harbor Games" }
        // Twelve events at the same store, a day apart, each saved for the persona, so the full
        // list is long enough to scroll.
        for (day in 1..12) {
            val event = run.servers.graphql.addEvent(title = "Draft night $day", store = harbor, start = Instant.parse("2030-05-${10 + day}T18:00:00Z"))
            // No store is saved, so the panel should show the no-favorite-stores title.
            run.servers.organizedPlay.savedEvents.getOrPut("persona-ana") { LinkedHashMap() }[event.id] = true
        }
        val home = locator(account = PlatformServer.Account("ana@example.org", "secret", "persona-ana", "Ana"))
        tap(home, R.id.savedIcon)
        val saved = home.findViewById<View>(R.id.composeView)
        run.until { composeNodes(saved).any { "Draft night 1" in it.second } }
        assertTrue(composeNodes(saved).any { app.getString(R.string.no_favorite_stores_title) in it.second })
        // The last "see all" node opens the full list.
        composeNodes(saved).last { it.second == app.getString(R.string.see_all) }.first.config[SemanticsActions.OnClick].action!!.invoke()
        run.until { home.supportFragmentManager.fragments.any { it is SavedStoresAndEventsViewAllFragment } }
        val all = home.supportFragmentManager.fragments.first { it is SavedStoresAndEventsViewAllFragment }.requireView()
        run.until { composeNodes(all).any { "Draft night 1" in it.second } }
        // Scrolls the first scrollable node 600 px down through its semantics action.
        composeNodes(all).first { SemanticsActions.ScrollBy in it.first.config }.first.config[SemanticsActions.ScrollBy].action!!.invoke(0f, 600f)
        repeat(20) { run.step() }
        // Settled partway down: a downward drag scrolls the list back up rather than refreshing.
        assertTrue(all.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).canChildScrollUp())
    }

    @Test
    fun aRefusedLocationSearchesNothingAndTheSearchScreenSaysWhy() {
        // No location permission and no last-known fix: the locator must ask.
        run.boot().launch()
        val home = run.until(HomeViewActivity::class.java)
        SwarmSession.getInstance().setSelection(3)
        repeat(10) { run.step() }
        // Reads the latest permission request, checks it asked for coarse location alone, and
        // answers it with a refusal.
        fun refuse() = shadowOf(home).lastRequestedPermission.let {
            assertEquals(listOf(Manifest.permission.ACCESS_COARSE_LOCATION), it.requestedPermissions.toList())
            home.onRequestPermissionsResult(it.requestCode, it.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
            repeat(5) { run.step() }
        }
        refuse()
        // No GraphQL request at all after the refusal.
        assertEquals(0, graphqlRequests())
        assertTrue(app.getString(R.string.no_events_to_display) in run.visibleText())
        tap(home, R.id.searchViewImage)
        // Choosing the current location asks again; this second refusal leads to an alert dialog.
        tap(home, R.id.currentLocationSelector)
        refuse()
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing)
    }
}
