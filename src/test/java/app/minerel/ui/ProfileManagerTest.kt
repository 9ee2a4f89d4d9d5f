/*
 * Walks one profile through the tracker's profile screens: it is created from seat 1 with a
 * gallery background, renamed, and then deleted by a swipe. Each stage is checked against stored
 * data rather than the screen: MineRelRuntime's player 1 after creation, and a ProfileRepository
 * read after the rename and after the deletion. The manager's view is taken once and reused for
 * every later tap, while each editor is looked up again with top, because a new one opens each
 * time.
 */
package app.minerel.ui

import android.widget.EditText
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.calvavik.ProfileRepository
import app.minerel.background.GalleryAdapter
import app.minerel.background.GalleryFragment
import app.profile.PlayerEditorFragment
import app.zaltemex.MineRelRuntime
import app.zaltemex.Tracker
import app.zaltemex.Tracker.player
import app.zaltemex.Tracker.tap
import app.zaltemex.Tracker.top
import com.misatix.winter_orb.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import start.AppRun
import start.DeviceTestRunner

/** Job M4: a player's profiles, with a background from the gallery, kept in the tracker's database. */
@RunWith(DeviceTestRunner::class)
@LazyApplication(LazyLoad.ON)
class ProfileManagerTest {
    @Test
    fun aProfileIsCreatedWithAGalleryBackgroundEditedAndSwipedAway() {
        val run = Tracker.boot()
        try {
            val home = Tracker.home(run)
            Tracker.openSetup(run, home)
            // No player count is tapped before starting.
            tap(run, home.window.decorView, R.id.startMineRelBTN)
            tap(run, player(home, 1), R.id.profileLayout)
            val manager = home.top<ProfileManagerFragment>()!!.requireView()

            // The overlay tap opens an editor for a new profile.
            tap(run, manager, R.id.profileManagerBackgroundOverlay)
            val editor = home.top<PlayerEditorFragment>()!!.requireView()
            editor.findViewById<EditText>(R.id.profileNameEditInput).setText("alex")
            tap(run, editor, R.id.chooseImageAction)
            val gallery = home.top<GalleryFragment>()!!.requireView()
            val defaults = gallery.findViewById<RecyclerView>(R.id.defaultList)
            assertNotNull(defaults.adapter)
            (defaults.findViewHolderForAdapterPosition(0) as GalleryAdapter.ViewHolder).binding.itemLayout.performClick()
            tap(run, gallery, R.id.assetGalleryBackButton)
            tap(run, editor, R.id.confirmButton)
            // The run is stepped twenty times before the stored result is read.
            repeat(20) { run.step() }
            // The new profile is stored and takes the seat it was made from.
            val created = MineRelRuntime.player1.profile
            // The typed name "alex" comes back upper-cased as "ALEX".
            assertEquals(listOf("ALEX", "DEFAULT_PLAYER_ONE"), listOf(created.playerName, created.playerPathImage))

            tap(run, manager, R.id.selectedProfileNameText)
            home.top<PlayerEditorFragment>()!!.requireView().findViewById<EditText>(R.id.profileNameEditInput).setText("alexa")
            tap(run, home.top<PlayerEditorFragment>()!!.requireView(), R.id.confirmButton)
            repeat(20) { run.step() }
            // The repository is built on the activity and reads the stored profile by the created
            // profile's id.
            val repository = ProfileRepository(home)
            // getProfile suspends, so runBlocking waits for it. The rename is stored upper-cased
            // too.
            assertEquals("ALEXA", runBlocking { repository.getProfile(created.playerId) }!!.profileName)

            val list = manager.findViewById<RecyclerView>(R.id.profileManagerList)
            // ItemTouchHelper attaches itself as an item decoration, so the last one found is
            // taken as the list's swipe helper.
            val swipe = (0 until list.itemDecorationCount).map { list.getItemDecorationAt(it) }.filterIsInstance<ItemTouchHelper>().last()
            // mCallback is private in ItemTouchHelper, so it is read by reflection, and onSwiped
            // is then called directly in place of a drag gesture.
            val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(swipe) as ItemTouchHelper.Callback
            callback.onSwiped(list.findViewHolderForAdapterPosition(0)!!, ItemTouchHelper.LEFT)
            // The deletion is stored when the manager opens an editor next.
            tap(run, manager, R.id.profileManagerBackgroundOverlay)
            tap(run, home.top<PlayerEditorFragment>()!!.requireView(), R.id.cancelButton)
            repeat(20) { run.step() }
            // A null read shows the swiped profile was removed from storage.
            assertNull(runBlocking { repository.getProfile(created.playerId) })
        } finally {
            run.close()
        }
    }
}
