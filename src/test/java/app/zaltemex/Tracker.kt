package app.zaltemex

import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.gamesetup.MineRelPrefs
import app.setup.EventHub
import com.google.firebase.FirebaseApp
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.loading.home.HomeViewActivity
import com.misatix.winter_orb.features.minerel.ui.lifetrackercomponents.PlayerLayout
import com.misatix.winter_orb.features.minerel.MineRelRunTimeVariables
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.AppRun

/**
 * The life tracker as a player reaches it. Its runtime objects live as long as the test JVM, so
 * [newProcess] gives each run what a new process starts with, and [restart] adds the saved game
 * that the application's start restores (DaggerBaseApplication, once per process).
 */
object Tracker {
    fun newProcess() {
        with(MineRelRuntime) {
            format = ""; eventId = 0; currentRound = 0; numberOfPlayers = 1; orientation = 0; host = false
            timerId = ""; startingLifeTotal = 20
            resetLifeTotals()
            profilesReady.value = false
        }
        MineRelRunTimeVariables.backToSetupFlow = false
        EventHub.getBackToSetupEvents().value = null
        MineRelPrefs.eventFormat = 6; MineRelPrefs.playerCount = 3; MineRelPrefs.startingLife = 3
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Starts a run of the app as a new process. */
    fun boot(): AppRun = AppRun().boot().also { newProcess() }

    fun restart() {
        newProcess()
        MineRelPersistence().loadState(RuntimeEnvironment.getApplication())
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** A new run after the last one ended, with what the application's start sets up again. */
    fun relaunch(): AppRun = AppRun().boot().also {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        restart()
    }

    /** Launches the app to its home screen, once the tracker's player profiles are read. */
    fun home(run: AppRun): HomeViewActivity {
        run.launch()
        val home = run.until(HomeViewActivity::class.java)
        var turns = 0
        while (MineRelRuntime.profilesReady.value != true && turns++ < 200) run.step()
        return home
    }

    /** The game setup's own screen in the home container (no selection of the home shell opens it). */
    fun openSetup(run: AppRun, home: FragmentActivity) {
        home.supportFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainerHomeScreen, app.gamesetup.MineRelFragment.create()).commit()
        settle(run)
    }

    fun settle(run: AppRun) = repeat(10) { run.step() }

    inline fun <reified T : Fragment> FragmentActivity.top(): T? =
        supportFragmentManager.fragments.filterIsInstance<T>().lastOrNull()

    inline fun <reified T : Fragment> FragmentActivity.shows(): Boolean =
        supportFragmentManager.fragments.any { it is T && it.isAdded } ||
            supportFragmentManager.fragments.any { f -> f.isAdded && f.childFragmentManager.fragments.any { it is T } }

    /** Taps the view with the id inside [root], as often as asked, and lets the app answer. */
    fun tap(run: AppRun, root: View, id: Int, times: Int = 1) {
        repeat(times) { root.findViewById<View>(id).performClick() }
        settle(run)
    }

    /** The board of the running game. */
    fun board(home: FragmentActivity): View = home.top<MineRelFragment>()!!.requireView()

    fun player(home: FragmentActivity, seat: Int): View = board(home).findViewById(SEATS[seat - 1])

    /** Where a view of a seat shows in the window: the seat draws its content turned by its angle about its centre. */
    fun shownBox(seat: PlayerLayout, view: View): RectF {
        val box = Rect(0, 0, view.width, view.height).also { seat.offsetDescendantRectToMyCoords(view, it) }
        val shown = RectF(box).also { Matrix().apply { setRotate(-seat.angle.toFloat(), seat.width / 2f, seat.height / 2f) }.mapRect(it) }
        val at = IntArray(2).also { seat.getLocationInWindow(it) }
        return shown.apply { offset(at[0].toFloat(), at[1].toFloat()) }
    }

    val SEATS = intArrayOf(R.id.playerOne, R.id.playerTwo, R.id.playerThree, R.id.playerFour, R.id.playerFive, R.id.playerSix)
}
