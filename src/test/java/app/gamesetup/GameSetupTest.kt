package app.gamesetup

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
import match.ui.MatchFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import start.AppRun
import start.DeviceTestRunner

/** Job M1: the game setup and the round screens start the tracker board; M5: the game outlives the app. */
@RunWith(DeviceTestRunner::class)
@LazyApplication(LazyLoad.ON)
class GameSetupTest {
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
            assertEquals(home.getString(R.string.life_tracker_deafult_player_one), MineRelRuntime.player1.profile.playerName)
        } finally {
            run.close()
        }
    }

    @Test
    fun theChooserReturnsToTheGameAndANewGameKeepsTheSavedChoices() {
        var run = Tracker.boot()
        var home = Tracker.home(run)
        Tracker.openSetup(run, home)
        start(run, home, 2)
        run.close()
        run = Tracker.relaunch()
        try {
            home = Tracker.home(run)
            Tracker.openSetup(run, home)
            assertTrue(home.shows<MineRelSetupChooserFragment>())
            tap(run, home.window.decorView, R.id.newGameSetupLayout)
            tap(run, home.window.decorView, R.id.startMineRelBTN)
            // The two players chosen before the restart come back.
            assertEquals(2, MineRelRuntime.numberOfPlayers)
            // A new game was asked for once: the next visit offers the running game again.
            Tracker.openSetup(run, home)
            assertTrue(home.shows<MineRelSetupChooserFragment>())
            tap(run, home.window.decorView, R.id.backToMineRelLayout)
            assertTrue(home.shows<app.zaltemex.MineRelFragment>())
        } finally {
            run.close()
        }
    }

    /** A queued commander event at its second round, its pod of four at table 3, as the event's loaders publish it. */
    private fun commanderRound(): JoinFlowObject {
        val seats = (1..4).map { TeamAndResult(Team("t$it", null, listOf(PlayerData("p$it", "Player $it", null, null))), null) }
        val round = RoundData("r-2", 2, false, false, false, mutableListOf(MatchData("m-7", false, seats, 3)), null, false)
        val queue = EventQueues("q-1", "41", "Commander pods", "", 4, false, 4, listOf("p1", "p2", "p3", "p4"))
        return JoinFlowObject(
            JoinEventObject("41", "Commander Night", "QUEUED", "ROUNDACTIVE", false, "host-9", 1, "Registered",
                EventFormat("f-1", "Commander", false, false), null, listOf(queue)),
            JoinGameStateV2Object(0, null, null, null, null, 2, round, 1, null, null)
        )
    }

    /** The event's round screen (its commander match) shows; its life tracker button starts the game. */
    private fun startFromTheRound(run: AppRun, home: HomeViewActivity) {
        SessionStore.joinFlow.value = commanderRound()
        Tracker.settle(run)
        tap(run, home.top<MatchFragment>()!!.requireView(), R.id.minerelButton)
    }

    private fun lifeShown(home: HomeViewActivity, seat: Int) =
        player(home, seat).findViewById<View>(R.id.lifeIncrementer).findViewById<TextView>(R.id.currentTotal).text.toString()

    @Test
    fun aFourPlayerGameFromAnEventRoundKeepsLifeAndCommanderDamageAcrossARestart() {
        var run = Tracker.boot()
        var home = Tracker.home(run)
        startFromTheRound(run, home)
        assertEquals(listOf(4, "Commander", 40, 41L, 2), with(MineRelRuntime) { listOf(numberOfPlayers, format, startingLifeTotal, eventId, currentRound) })
        tap(run, player(home, 1).findViewById(R.id.lifeIncrementer), R.id.decreaseBtn, 3)
        // Two commander damage from seat 2 to player 1.
        tap(run, player(home, 1).findViewById(R.id.commanderDamageLayout), R.id.backGroundOutline)
        val damage = home.top<CommanderDamageFragment>()!!.requireView()
        tap(run, damage.findViewById<View>(R.id.playerTwo).findViewById(R.id.mainCommander), R.id.rightButton, 2)
        tap(run, damage.findViewById(R.id.playerOne), R.id.backIcon)
        assertEquals("35", lifeShown(home, 1))
        run.close()

        run = Tracker.relaunch()
        try {
            home = Tracker.home(run)
            startFromTheRound(run, home)
            assertEquals(listOf("35", "40", "40", "40"), (1..4).map { lifeShown(home, it) })
            assertEquals(2, MineRelRuntime.player1.commanderDamage.counter2.mainCommanderDamage)
        } finally {
            run.close()
        }
    }
}
