/*
 * Drives the signed-in player profile end to end. Most tests seed the organized play, GraphQL and
 * platform servers held by an AppRun with results, saved events and favourite stores for
 * persona-ana, then sign in through a deep link with a refresh token and open the drawer's Profile
 * row. They act on views, data bindings and Compose semantics nodes, and read the outcome back
 * from visible text and from the same server maps or account object. newProcess must run before
 * each test and before any restart, because the profile's repositories and avatar selection keep
 * process-wide state that would otherwise carry over.
 */
package playerprofile

import android.app.Activity
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.view.GravityCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import app.databinding.FavoriteStoreItemBinding
import app.databinding.FavoritedEventItemBinding
import app.databinding.FragmentUpdateProfileBinding
import app.databinding.PlayerProfileBinding
import app.databinding.ProfileMatchItemBinding
import app.event.ui.EditProfileFragment
import app.settings.marketing.MarketingSettingsFragment
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.common.dagger.DaggerBaseApplication
import com.misatix.winter_orb.features.homescreen.fragments.contentfulhomepage.HomePage
import com.misatix.winter_orb.features.homescreen.fragments.playerprofile.SavedEventObject
import com.misatix.winter_orb.features.loading.home.HomeViewActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadows.ShadowDialog
import com.misatix.winter_orb.features.storeandeventlocator.storeandeventdetail.StoreDetailActivity
import servers.OrganizedPlayServer
import servers.OrganizedPlayServer.Result
import servers.PlatformServer
import servers.Store
import start.AppRun
import start.DeviceTestRunner
import java.time.Instant

/** Jobs P1-P9: the player's profile from the drawer's Profile, signed in, against the platform and organized play stand-ins. */
@RunWith(DeviceTestRunner::class)
@LazyApplication(LazyLoad.ON)
@Config(qualifiers = "w411dp-h1600dp")
class ProfileTest {
    /**
     * One AppRun per test instance; every server map below is seeded on it before the app boots,
     * and close ends it after each test.
     */
    private val run = AppRun()
    /**
     * signIn puts this account on the platform server on each call. Its personaId is the key into
     * the organized play maps, and namesAreEdited reads firstName and lastName back from this very
     * object.
     */
    private val account = PlatformServer.Account("ana@example.org", "secret", "persona-ana", "Ana", "Ana", "Lee")
    /**
     * Added to the GraphQL store catalogue under its id as the instance is built. Every event made
     * by event() sits at this store, so its name and address can appear in rows and in store
     * detail.
     */
    private val store = Store("org-1", "Dragon Games", 40.0, -75.0, "1 Main St, Springfield").also { run.servers.graphql.stores[it.id] = it }
    private val op: OrganizedPlayServer get() = run.servers.organizedPlay

    /**
     * JUnit runs this after every test, whether the test passed or failed.
     */
    @After
    fun close() = run.close()

    /** What a new process starts with: the profile's process-wide state empty. */
    @Before
    fun newProcess() {
        // Resets every object- and companion-level state the profile screens keep. signIn(restart
        // = true) also calls this, so a restart begins from the same empty state as a fresh
        // process.
        MatchHistoryController.reset()
        FavoriteStoreRepository.resetPaging()
        EventRepository._savedEventsState.value = SavedEventObject()
        // Both avatar states go back to 0, so a choice made in an earlier test cannot leak into
        // the banner.
        AvatarSelection.selectedAvatarState.value = 0
        AvatarSelection.avatarState.value = 0
    }

    @Test
    fun theProfileShowsWhatTheServersHoldForThePlayer() {
        // The record 3-1-0 asserted below comes from the first three counts given to this Result.
        op.addResult("persona-ana", Result(event("77", "Spring League", "2024-03-01T18:00:00Z"), 3, 1, 0, 5))
        saveEvent(event("501", "Friday Draft", "2030-05-03T18:00:00Z"))
        // Favourites are a map from store id to true, kept per persona.
        op.savedStores["persona-ana"] = mutableMapOf(store.id to true)
        val profile = openProfile()
        val shown = run.visibleText()
        // Each text is checked separately, so a failure message names the missing text along with
        // everything that was shown.
        for (text in listOf("Ana Lee", "ana@example.org", "Spring League", "Dragon Games", "3-1-0", "Friday Draft")) {
            assertTrue("$text in $shown", text in shown)
        }
        // Tab 1 holds the stores list. The address appears only there, so the test waits for it
        // instead of asserting at once.
        profile.tabLayout.getTabAt(1)!!.select()
        run.until { "1 Main St, Springfield" in run.visibleText() }
    }

    @Test
    fun anAvatarPickedIsThereAfterARestart() {
        // The banner tap opens the avatar picker. settle lets that screen come up before the grid
        // is looked up on run.current.
        openProfile().topBannerImage.performClick()
        settle()
        val grid = run.current!!.findViewById<RecyclerView>(R.id.avatarRecycler)
        // Adapter position 4 is the fifth avatar, which is why the banner is expected to show
        // avatar_5.
        grid.findViewHolderForAdapterPosition(4)!!.itemView.performClick()
        run.current!!.findViewById<View>(R.id.applyButton).performClick()
        settle()
        // With restart = true, newProcess sets both avatar states back to 0. The banner can
        // therefore show avatar_5 only if the choice was kept somewhere other than those states.
        val banner = openProfile(restart = true).topBannerImage
        // createdFromResId reports the drawable resource the banner's image was loaded from.
        assertEquals(R.drawable.avatar_5, shadowOf(banner.drawable).createdFromResId)
    }

    @Test
    fun historyPagesAndOpensAnEventAndBackGivesTheHomeShell() {
        // Ids 1 to 101 make 101 rows. Week 101 is checked on the first page, and week 1 appears
        // only after page 2 is selected.
        for (id in 1..101) op.addResult("persona-ana", Result(event("$id", "League week $id", "2024-01-01T18:00:00Z"), 2, 1, 0, 9))
        val profile = openProfile()
        assertTrue("League week 101" in run.visibleText())
        // The page selector is a composable, so it is tapped through its semantics OnClick action,
        // not a View click.
        tapCompose(profile.root, "2")
        run.until { "League week 1" in run.visibleText() }

        // The log size is taken before the tap, so only requests caused by opening store detail
        // are counted.
        val sent = run.servers.log.size
        binding<ProfileMatchItemBinding>(row("League week 1")).eventStoreLocation.performClick()
        val detail = run.until(StoreDetailActivity::class.java)
        settle()
        // Opening the detail is expected to send exactly two GraphQL POSTs.
        assertEquals(2, run.servers.log.drop(sent).count { it.startsWith("POST /graphql") })
        assertTrue(run.visibleText(detail).containsAll(listOf("Dragon Games", "1 Main St, Springfield", "League week 1")))

        // Back: the home page with the toolbar and the drawer that the profile had hidden.
        detail.onBackPressedDispatcher.onBackPressed()
        val home = run.until(HomeViewActivity::class.java)
        // Both the HomePage fragment and a shown toolbar are required, because the profile had
        // hidden the toolbar.
        run.until { fragments<HomePage>().isNotEmpty() && home.findViewById<View>(R.id.toolbar).isShown }
        assertTrue("Winter Orb" in run.visibleText())
        // The END drawer must be unlocked again; reopening Profile from it below proves the drawer
        // works after going back.
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, home.findViewById<DrawerLayout>(R.id.drawer_layout).getDrawerLockMode(GravityCompat.END))
        run.openDrawerRow(home, R.id.profileLayout)
        run.until { fragments<ProfileFragment>().isNotEmpty() }
    }

    @Test
    fun aMatchIsReportedWithAReasonAndTheReportWithdrawn() {
        // The Result object is kept so the test can read its reportedAt as the server side sets
        // and clears it.
        val result = Result(event("77", "Spring League", "2024-03-01T18:00:00Z"), 3, 1, 0, 5)
        op.addResult("persona-ana", result)
        openProfile()
        val match = binding<ProfileMatchItemBinding>(row("Spring League"))
        // No flag is shown before any report exists.
        assertEquals(View.GONE, match.flagIcon.visibility)
        match.menuSelectorIcon.performClick()
        settle()
        val sheet = ShadowDialog.getLatestDialog()
        // Submit stays disabled until a reason is chosen; incorrectMatchResult is the reason
        // picked here.
        assertFalse(sheet.findViewById<View>(R.id.submitButton).isEnabled)
        sheet.findViewById<View>(R.id.incorrectMatchResult).performClick()
        sheet.findViewById<View>(R.id.submitButton).performClick()
        // The row is looked up again on each poll, because the list may rebind it to another view
        // after the report.
        run.until { binding<ProfileMatchItemBinding>(row("Spring League")).flagIcon.visibility == View.VISIBLE }
        assertTrue(result.reportedAt != null)

        // Tapping the flag withdraws the report, which sets reportedAt back to null.
        binding<ProfileMatchItemBinding>(row("Spring League")).flagIcon.performClick()
        run.until { binding<ProfileMatchItemBinding>(row("Spring League")).flagIcon.visibility == View.GONE }
        assertEquals(null, result.reportedAt)
    }

    @Test
    fun aStoreIsUnfavouritedFromTheStoresTab() {
        op.savedStores["persona-ana"] = mutableMapOf(store.id to true)
        openProfile().tabLayout.getTabAt(1)!!.select()
        run.until { "Dragon Games" in run.visibleText() }
        // The stores tab is a child fragment of the profile; single() throws if there are none or
        // more than one.
        val stores = fragment<ProfileFragment>().childFragmentManager.fragments.filterIsInstance<FavoriteStoreFragment>().single()
        // The search is limited to the stores fragment's view, so the same store name elsewhere on
        // screen is not matched.
        binding<FavoriteStoreItemBinding>(row(stores.requireView(), "Dragon Games")).heartIcon.performClick()
        settle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.acceptButton).performClick()
        // A second GET of the stores list shows the tab reloaded after the removal; the first GET
        // was its initial load.
        run.until { run.servers.log.count { it.startsWith("GET /prod/v/1/stores/list") } == 2 }
        settle()
        // With no favourites left, the tab shows the how-to-unlock text. The persona's map stays
        // present but empty.
        assertTrue(run.current!!.getString(R.string.how_to_unlock_favorite_stores) in run.visibleText())
        assertEquals(emptyMap<String, Boolean>(), op.savedStores["persona-ana"])
    }

    @Test
    fun aSavedEventIsRemovedFromTheFullListsOptionsSheet() {
        // Ids 1 to 11 give dates 2030-05-11 to 2030-05-21, for example id 3 falls on the 13th.
        for (id in 1..11) saveEvent(event("$id", "Draft night $id", "2030-05-${10 + id}T18:00:00Z"))
        op.addResult("persona-ana", Result(event("77", "Spring League", "2024-03-01T18:00:00Z"), 3, 1, 0, 5))
        openProfile()
        // On this screen the matchHistoryTitle click opens the full saved-events list, which is
        // the view-all fragment used below.
        run.current!!.findViewById<View>(R.id.matchHistoryTitle).performClick()
        settle()
        val all = fragment<SavedEventsViewAllFragment>().requireView()
        assertTrue("Draft night 1" in composeTexts(all))
        // The count reaches the saved_events format as the string "11".
        assertTrue(run.current!!.getString(R.string.saved_events, "11") in run.visibleText())
        // after = 2 taps the second clickable node after the "Draft night 3" text, which here
        // opens that event's options sheet.
        tapCompose(all, "Draft night 3", after = 2)
        val sheet = ShadowDialog.getLatestDialog()
        // The option is found by its shown text inside the dialog's own window. row() climbs to a
        // RecyclerView child, so the option must be a list row.
        row(sheet.window!!.decorView, run.current!!.getString(R.string.removed_from_saved_events)).performClick()
        settle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.acceptButton).performClick()
        run.until { "Draft night 3" !in composeTexts(all) }
        // (1..11) minus "3" gives 1, 2, 4 … 11 in order. The comparison depends on saveEvent's
        // LinkedHashMap keeping insertion order.
        assertEquals((1..11).map { "$it" } - "3", op.savedEvents["persona-ana"]!!.keys.toList())
    }

    @Test
    fun theSavedStripsHeartAsksToRemoveTheEvent() {
        op.addResult("persona-ana", Result(event("77", "Spring League", "2024-03-01T18:00:00Z"), 3, 1, 0, 5))
        saveEvent(event("501", "Friday Draft", "2030-05-03T18:00:00Z"))
        openProfile()
        // actionIcon is the heart on the saved strip's row.
        binding<FavoritedEventItemBinding>(row("Friday Draft")).actionIcon.performClick()
        settle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.acceptButton).performClick()
        // Passes once the persona's map is empty. The map must exist, and saveEvent above created
        // it.
        run.until { op.savedEvents["persona-ana"]!!.isEmpty() }
    }

    @Test
    fun namesAreEditedAndAnEmptyNameIsNotSent() {
        openProfile().editProfileButton.performClick()
        settle()
        val edit = binding<FragmentUpdateProfileBinding>(fragment<EditProfileFragment>().requireView())
        // An empty name must disable Save while titleText stays visible.
        edit.nameInput.setText("")
        assertFalse(edit.saveButton.isEnabled)
        assertEquals(View.VISIBLE, edit.titleText.visibility)

        // bioInput gets the last name, and the assertion below reads it back as lastName.
        edit.nameInput.setText("Anna")
        edit.bioInput.setText("Lee-Smith")
        edit.saveButton.performClick()
        run.until { "Anna Lee-Smith" in run.visibleText() }
        // Checks the account object that the platform server holds under the email.
        assertEquals(listOf("Anna", "Lee-Smith"), listOf(account.firstName, account.lastName))
    }

    @Test
    fun theMarketingSwitchIsKeptAcrossARestart() {
        // A fresh sign-in shows the switch checked.
        assertTrue(marketingSwitch(signIn()).isChecked)
        marketingSwitch(run.current!!).performClick()
        // Waits until the view model records the change, so the restart reads a value that was
        // already stored.
        run.until { fragments<MarketingSettingsFragment>().single().viewModel.state.value?.enabled == false }
        assertFalse(marketingSwitch(signIn(restart = true)).isChecked)
    }

    /** The marketing switch of the drawer's Settings, once it shows the stored choice. */
    private fun marketingSwitch(home: Activity): CompoundButton {
        // The screen keeps the setting of the player signed in when it opens: the sign-in's end first.
        run.until { (home.application as DaggerBaseApplication).daggerComponent.authModel.player.getPersonaId() == account.personaId }
        // Settings is opened only when its fragment is absent, so calling this on the current
        // screen does not open it again.
        if (fragments<MarketingSettingsFragment>().isEmpty()) run.openDrawerRow(home, R.id.settings)
        // Waits until the view model has a state, so isChecked reflects the stored choice.
        run.until { fragments<MarketingSettingsFragment>().singleOrNull()?.viewModel?.state?.value != null }
        return run.current!!.findViewById(R.id.settingsSectionSwitch)
    }

    /** An event at the store in the GraphQL stand-in's catalogue, which the profile's lists name by id. */
    private fun event(id: String, title: String, start: String) =
        run.servers.graphql.addEvent(id, title = title, store = store, start = Instant.parse(start))

    /**
     * computeIfAbsent creates the persona's map on the first save; LinkedHashMap keeps ids in the
     * order they were saved.
     */
    private fun saveEvent(event: servers.Event) {
        op.savedEvents.computeIfAbsent("persona-ana") { LinkedHashMap() }[event.id] = true
    }

    /**
     * Ana, signed in from the program's start with a refresh token another sign-in left, at the home
     * screen; on a restart, in a new process after the last one ended.
     */
    private fun signIn(restart: Boolean = false): HomeViewActivity {
        // The account is put in before every boot or restart, on each call.
        run.servers.platform.accounts[account.email] = account
        // A restart first clears process-wide state, as at the start of each test, then restarts
        // the run. Otherwise the run boots fresh.
        if (restart) {
            newProcess()
            run.restart()
        } else {
            run.boot()
        }
        // The deep link carries a refresh token issued for the account, so sign-in needs no form.
        run.launch(Uri.parse("winterorb://start?refresh_token=${run.servers.platform.issueRefreshToken(account)}"))
        return run.until(HomeViewActivity::class.java)
    }

    /** Opens the drawer's Profile once signed in, and waits for its loads. */
    private fun openProfile(restart: Boolean = false): PlayerProfileBinding {
        // Taps Profile in the drawer of the home screen that signIn returns.
        run.openDrawerRow(signIn(restart), R.id.profileLayout)
        settle()
        // Either name counts, the original one or the one namesAreEdited saves.
        run.until { "Ana Lee" in run.visibleText() || "Anna Lee-Smith" in run.visibleText() }
        // A second settle lets the loads that follow the name finish.
        settle()
        return binding(fragment<ProfileFragment>().requireView())
    }

    /**
     * Reads the current activity's fragments; it fails with a cast error when the current screen
     * is not a HomeViewActivity.
     */
    private inline fun <reified T> fragments(): List<T> =
        (run.current as HomeViewActivity).supportFragmentManager.fragments.filterIsInstance<T>()

    /**
     * Takes the last match in the manager's list and throws if there is none.
     */
    private inline fun <reified T> fragment(): T = fragments<T>().last()

    /**
     * Throws if the root view has no data binding.
     */
    private fun <T : ViewDataBinding> binding(root: View): T = DataBindingUtil.getBinding<T>(root)!!

    /** The list row that shows the text, on the current screen or inside the root. */
    private fun row(text: String) = row(run.current!!.window.decorView, text)

    /**
     * Depth-first search for a shown TextView whose text equals the argument exactly; hidden
     * subtrees are skipped whole.
     */
    private fun row(root: View, text: String): View {
        fun find(view: View): View? = when {
            !view.isShown -> null
            view is TextView && view.text.toString() == text -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        // Throws if no shown view has the text.
        var view = find(root)!!
        // Climbs to the direct child of a RecyclerView, so the text must sit inside a list row.
        while (view.parent !is RecyclerView) view = view.parent as View
        return view
    }

    /** The semantics nodes of the composables inside the root, in layout order. */
    private fun composeNodes(root: View): List<SemanticsNode> {
        // Collects ComposeViews without searching inside them.
        fun composeViews(view: View): List<ComposeView> = when (view) {
            is ComposeView -> listOf(view)
            is ViewGroup -> (0 until view.childCount).flatMap { composeViews(view.getChildAt(it)) }
            else -> emptyList()
        }
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
        // Each ComposeView's first child is used as its RootForTest. Unmerged nodes keep texts and
        // click actions on separate nodes, which tapCompose relies on when it climbs.
        return composeViews(root).flatMap { all((it.getChildAt(0) as RootForTest).semanticsOwner.unmergedRootSemanticsNode) }
    }

    /**
     * Nodes without text give an empty list.
     */
    private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text)?.map { it.text }.orEmpty()

    private fun composeTexts(root: View) = composeNodes(root).flatMap { it.texts() }

    /** Taps the composable that shows the text, or the [after]th tappable one after it, as a finger does. */
    private fun tapCompose(root: View, text: String, after: Int = 0) {
        val nodes = composeNodes(root)
        // at is the first node showing the text. With after > 0, only clickable nodes past it are
        // counted, starting from 1, so after = 2 picks index 1 of that filtered list.
        val at = nodes.indexOfFirst { text in it.texts() }
        var node = if (after == 0) nodes[at] else nodes.drop(at + 1).filter { SemanticsActions.OnClick in it.config }[after - 1]
        // Climbs to the nearest ancestor that has OnClick, which is where a finger on the text
        // would land.
        while (SemanticsActions.OnClick !in node.config) node = node.parent!!
        node.config[SemanticsActions.OnClick].action!!.invoke()
        settle()
    }

    /**
     * A fixed ten steps of the run, not a wait on any condition.
     */
    private fun settle() = repeat(10) { run.step() }
}
