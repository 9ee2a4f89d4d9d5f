/*
 * Drives the home screen through the tracker's setup and through an event round to start the life
 * tracker board, then checks the runtime game state and the seats on screen. Each test boots an
 * app run through Tracker, works the views with tap, and closes the run in a finally block, so a
 * failed assertion still ends it. Tests that cover a restart close the first run and carry on with
 * Tracker.relaunch. start picks a player count and then the start button. startFromTheRound
 * publishes a join flow to SessionStore before tapping the round screen's tracker button, and
 * lifeShown and seatsShown read the board that results.
 */
package app.gamesetup

import android.graphics.RectF
import android.view.View
import android.widget.TextView
import app.eventjoin.EventFormat
import app.eventjoin.EventQueues
import app.eventjoin.JoinEventObject
import app.eventjoin.JoinFlowObject
import app.eventjoin.JoinGameStateV2Object
import app.eventjoin.MatchData
import app.eventjoin.RoundData
import app.eventjoin.Team
import app.eventjoin.TeamAndResult
import app.navigation.SessionStore
import app.setup.MineRelSetupChooserFragment
import app.zaltemex.CommanderDamageFragment
import app.zaltemex.MineRelRuntime
import app.zaltemex.Tracker
import app.zaltemex.Tracker.player
import app.zaltemex.Tracker.shows
import app.zaltemex.Tracker.tap
import app.zaltemex.Tracker.top
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.common.services.graphql.PlayerData
import com.misatix.winter_orb.features.loading.home.HomeViewActivity
import com.misatix.winter_orb.features.minerel.ui.lifetrackercomponents.PlayerLayout
import match.ui.MatchFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import servers.Timer
import start.AppRun
import start.DeviceTestRunner

/** Job M1: the game setup and the round screens start the tracker board, its seats in the window; M5: the game outlives the app. */
@RunWith(DeviceTestRunner::class)
@LazyApplication(LazyLoad.ON)
class GameSetupTest {
    /**
     * players must be 1 to 4 because it indexes the four selection ids: 4 picks selectionFour, and
     * any other count throws before any tap. The count is tapped before the start button so the
     * new game takes it.
     */
    private fun start(run: AppRun, home: HomeViewActivity, players: Int) {
        val counts = home.findViewById<View>(R.id.playerCountSelectionLayout)
        tap(run, counts, intArrayOf(R.id.selectionOne, R.id.selectionTwo, R.id.selectionThree, R.id.selectionFour)[players - 1])
        tap(run, home.window.decorView, R.id.startMineRelBTN)
    }

    @Test
    fun aFourPlayerGameStartsTheBoardWithTheStoredDefaultProfiles() {
        val run = Tracker.boot()
        try {
            val home = Tracker.home(run)
            Tracker.openSetup(run, home)
            start(run, home, 4)
            assertTrue(home.shows<app.zaltemex.MineRelFragment>())
            assertEquals(4, MineRelRuntime.numberOfPlayers)
            // The setup's default format (index 6) and its life.
            assertEquals(listOf("Commander", 40), listOf(MineRelRuntime.format, MineRelRuntime.startingLifeTotal))
            // Seat 1's profile name must equal the life_tracker_deafult_player_one string
            // resource, read from the activity so it matches the device's locale.
            assertEquals(home.getString(R.string.life_tracker_deafult_player_one), MineRelRuntime.player1.profile.playerName)
        } finally {
            run.close()
        }
    }

    @Test
    fun theChooserReturnsToTheGameAndANewGameKeepsTheSavedChoices() {
        // run and home are vars because the first app run is closed partway through and replaced
        // by a relaunched one.
        var run = Tracker.boot()
        var home = Tracker.home(run)
        Tracker.openSetup(run, home)
        start(run, home, 2)
        // The run is closed while the board is still open, so a game is left running for the
        // relaunch to find.
        run.close()
        run = Tracker.relaunch()
        try {
            home = Tracker.home(run)
            Tracker.openSetup(run, home)
            // With a game running, the setup opens on the chooser rather than on the setup form.
            assertTrue(home.shows<MineRelSetupChooserFragment>())
            tap(run, home.window.decorView, R.id.newGameSetupLayout)
            // No player count is tapped here, so the count of 2 checked below can only come from
            // the choice saved before the restart.
            tap(run, home.window.decorView, R.id.startMineRelBTN)
            // The two players chosen before the restart come back.
            assertEquals(2, MineRelRuntime.numberOfPlayers)
            // A new game was asked for once: the next visit offers the running game again.
            Tracker.openSetup(run, home)
            assertTrue(home.shows<MineRelSetupChooserFragment>())
            // backToMineRelLayout returns to the running game instead of starting another one.
            tap(run, home.window.decorView, R.id.backToMineRelLayout)
            assertTrue(home.shows<app.zaltemex.MineRelFragment>())
        } finally {
            run.close()
        }
    }

    /** A queued commander event at its second round, its pod of four at table 3, as the event's loaders publish it. */
    private fun commanderRound(timer: String? = null): JoinFlowObject {
        // Seats t1 to t4 each hold one player, p1 to p4, with no result yet, matching the queue's
        // four persona ids below.
        val seats = (1..4).map { TeamAndResult(Team("t$it", null, listOf(PlayerData("p$it", "Player $it", null, null))), null) }
        // timer is passed straight to the round, so a caller can tie the board to a server timer
        // or leave the round without one.
        val round = RoundData("r-2", 2, false, false, false, mutableListOf(MatchData("m-7", false, seats, 3)), timer, false)
        val queue = EventQueues("q-1", "41", "Commander pods", "", 4, false, 4, listOf("p1", "p2", "p3", "p4"))
        // The event id "41" and round 2 come back in MineRelRuntime as eventId 41L and
        // currentRound 2 in the restart test.
        return JoinFlowObject(
            JoinEventObject("41", "Commander Night", "QUEUED", "ROUNDACTIVE", false, "host-9", 1, "Registered",
                EventFormat("f-1", "Commander", false, false), null, listOf(queue)),
            JoinGameStateV2Object(0, null, null, null, null, 2, round, 1, null, null)
        )
    }

    /** The event's round screen (its commander match) shows; its life tracker button starts the game. */
    private fun startFromTheRound(run: AppRun, home: HomeViewActivity, timer: String? = null) {
        // Setting the join flow is the only step that brings up the round screen.
        // top<MatchFragment>() is looked up after settle, and the !! fails the test if that screen
        // did not come up.
        SessionStore.joinFlow.value = commanderRound(timer)
        Tracker.settle(run)
        tap(run, home.top<MatchFragment>()!!.requireView(), R.id.minerelButton)
    }

    /**
     * Reads the total text the seat displays, so callers check what the screen shows rather than
     * the runtime value.
     */
    private fun lifeShown(home: HomeViewActivity, seat: Int) =
        player(home, seat).findViewById<View>(R.id.lifeIncrementer).findViewById<TextView>(R.id.currentTotal).text.toString()

    /** Each seat's name, life total and life button show inside the seat, within the window, none 0 px. */
    private fun seatsShown(home: HomeViewActivity, players: Int) {
        // The window rectangle starts at 0,0 with the decor view's size, the same origin that
        // getLocationInWindow measures from.
        val window = home.window.decorView.let { RectF(0f, 0f, it.width.toFloat(), it.height.toFloat()) }
        for (seat in 1..players) {
            val layout = player(home, seat) as PlayerLayout
            // The seat's bounds are its own size moved to its window position: a 400x300 seat at
            // (0, 600) gives RectF(0, 600, 400, 900), which must lie inside the window.
            val at = IntArray(2).also { layout.getLocationInWindow(it) }
            val bounds = RectF(0f, 0f, layout.width.toFloat(), layout.height.toFloat()).apply { offset(at[0].toFloat(), at[1].toFloat()) }
            assertTrue("seat $seat at $bounds", window.contains(bounds))
            for (id in listOf(R.id.profileName, R.id.currentTotal, R.id.decreaseBtn)) {
                val view = layout.findViewById<View>(id)
                // Less the half pixels of a turned seat.
                val box = Tracker.shownBox(layout, view).apply { inset(1f, 1f) }
                assertTrue("seat $seat ${home.resources.getResourceEntryName(id)} at $box, seat at $bounds",
                    view.isShown && !box.isEmpty && bounds.contains(box) && (view !is TextView || view.text.isNotBlank()))
            }
        }
    }

    @Test
    fun everySeatShowsItsNameAndLifeOnTheDefaultScreenAndOnAPhone() {
        // The loop runs once on the default qualifiers and once on a phone-sized screen.
        // setQualifiers is called before boot so the second run is built with it.
        for (phone in listOf(false, true)) {
            if (phone) RuntimeEnvironment.setQualifiers("w411dp-h891dp")
            val run = Tracker.boot()
            try {
                val home = Tracker.home(run)
                Tracker.openSetup(run, home)
                start(run, home, 2)
                // Seat 2 goes from 40 to 39, so the check below also proves the tap lands on the
                // seat it targets.
                tap(run, player(home, 2).findViewById(R.id.lifeIncrementer), R.id.decreaseBtn)
                assertEquals(listOf("40", "39"), (1..2).map { lifeShown(home, it) })
                seatsShown(home, 2)
                // A new game of four from the setup's chooser.
                Tracker.openSetup(run, home)
                tap(run, home.window.decorView, R.id.newGameSetupLayout)
                start(run, home, 4)
                // Seat 4 goes from 40 to 41 while seats 1 to 3 stay at 40, the starting life of
                // the new four-player game.
                tap(run, player(home, 4).findViewById(R.id.lifeIncrementer), R.id.increaseBtn)
                assertEquals(listOf("40", "40", "40", "41"), (1..4).map { lifeShown(home, it) })
                seatsShown(home, 4)
            } finally {
                run.close()
            }
        }
    }

    @Test
    fun aFourPlayerGameFromAnEventRoundKeepsLifeAndCommanderDamageAcrossARestart() {
        var run = Tracker.boot()
        var home = Tracker.home(run)
        // The round's timer runs: twenty minutes, from now.
        run.servers.graphql.timers["t-41"] = Timer("t-41", 20 * 60_000L)
        startFromTheRound(run, home, "t-41")
        // The board follows the round's timer as it counts down.
        val timeLeft = { player(home, 1).findViewById<TextView>(R.id.timerTimeLeft).text.toString() }
        // The pattern matches 10:00 to 19:59, so the board must show the server timer below twenty
        // minutes. The next wait then needs the text to change, which shows that it counts down.
        run.until { Regex("1[0-9]:[0-5][0-9]").matches(timeLeft()) }
        val seen = timeLeft()
        run.until { timeLeft() != seen }
        // The event id string "41" reaches the runtime as the Long 41.
        assertEquals(listOf(4, "Commander", 40, 41L, 2), with(MineRelRuntime) { listOf(numberOfPlayers, format, startingLifeTotal, eventId, currentRound) })
        // Three decreases take seat 1 from 40 to 37.
        tap(run, player(home, 1).findViewById(R.id.lifeIncrementer), R.id.decreaseBtn, 3)
        // Two commander damage from seat 2 to player 1.
        tap(run, player(home, 1).findViewById(R.id.commanderDamageLayout), R.id.backGroundOutline)
        val damage = home.top<CommanderDamageFragment>()!!.requireView()
        tap(run, damage.findViewById<View>(R.id.playerTwo).findViewById(R.id.mainCommander), R.id.rightButton, 2)
        tap(run, damage.findViewById(R.id.playerOne), R.id.backIcon)
        // 40 - 3 - 2 = 35: the two points of commander damage also came off seat 1's life.
        assertEquals("35", lifeShown(home, 1))
        // The run is closed without leaving the game, so the relaunch must restore it.
        run.close()

        run = Tracker.relaunch()
        try {
            home = Tracker.home(run)
            // No timer is given this time. The same event and round must bring back the saved life
            // totals and damage.
            startFromTheRound(run, home)
            assertEquals(listOf("35", "40", "40", "40"), (1..4).map { lifeShown(home, it) })
            // counter2 on player 1 holds the damage dealt from seat 2.
            assertEquals(2, MineRelRuntime.player1.commanderDamage.counter2.mainCommanderDamage)
        } finally {
            run.close()
        }
    }
}
