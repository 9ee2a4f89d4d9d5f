/*
 * Tests the two-player tracker board and its options menu. twoPlayerGame boots a run, picks two
 * players and starts the board before each test, and close ends the run afterwards, so every test
 * begins on a fresh board where each seat has 40 life. option opens the bottom options bar and
 * taps one option button. From there the tests follow into the reset, leave-match, dice and coin
 * flip screens, and check both the screen and MineRelRuntime.
 */
package app.zaltemex

import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.chapterlist.HomeOptionsFragment
import app.diceroller.DiceBaseFragment
import app.diceroller.DiceResultsFragment
import app.gamesetup.MineRelSetupFragment
import app.navigation.AppState
import app.zaltemex.Tracker.board
import app.zaltemex.Tracker.player
import app.zaltemex.Tracker.shows
import app.zaltemex.Tracker.tap
import app.zaltemex.Tracker.top
import coinflip.CoinFlipFragment
import coinflip.CoinFlipViewModel
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.homescreen.fragments.contentfulhomepage.HomePage
import com.misatix.winter_orb.features.loading.home.HomeViewActivity
import com.misatix.winter_orb.features.minerel.ui.diceroller.DiceRolledObject
import com.misatix.winter_orb.features.minerel.ui.lifetrackercomponents.MineRelCounter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import start.AppRun
import start.DeviceTestRunner

/** Jobs M2 and M3: the tracker board of a two-player game and its options. */
@RunWith(DeviceTestRunner::class)
@LazyApplication(LazyLoad.ON)
class MineRelBoardTest {
    private lateinit var run: AppRun
    private lateinit var home: HomeViewActivity

    @Before
    fun twoPlayerGame() {
        run = Tracker.boot()
        home = Tracker.home(run)
        Tracker.openSetup(run, home)
        tap(run, home.findViewById(R.id.playerCountSelectionLayout), R.id.selectionTwo)
        tap(run, home.window.decorView, R.id.startMineRelBTN)
    }

    @After
    fun close() = run.close()

    /**
     * Reads the life total text a seat displays.
     */
    private fun life(seat: Int) =
        player(home, seat).findViewById<View>(R.id.lifeIncrementer).findViewById<TextView>(R.id.currentTotal).text.toString()

    /**
     * The options bar must be tapped first to bring up HomeOptionsFragment. id picks which option
     * button is then tapped there.
     */
    private fun option(id: Int) {
        tap(run, board(home), R.id.bottomOptionsBar)
        tap(run, home.top<HomeOptionsFragment>()!!.requireView(), id)
    }

    @Test
    fun lifeGoesDownAndACounterUp() {
        // Seat 1 goes 40 - 3 = 37, and seat 2 stays at 40.
        tap(run, player(home, 1).findViewById(R.id.lifeIncrementer), R.id.decreaseBtn, 3)
        tap(run, player(home, 1).findViewById(R.id.counterLayout), R.id.backGroundOutline)
        val counters = home.top<CounterSelectionFragment>()!!.requireView()
        // One tap on the generic counter's right button gives a count of 1.
        tap(run, counters.findViewById(R.id.generic), R.id.rightButton)
        tap(run, counters, R.id.backToGameImage)
        assertEquals(listOf("37", "40"), listOf(life(1), life(2)))
        // The counter list must hold only the generic counter at 1, with no other counter in it.
        assertEquals(listOf(MineRelCounter("GENERIC", 1)), MineRelRuntime.player1.counterSelection.value)
    }

    @Test
    fun aResetGameIsTheSavedGame() {
        tap(run, player(home, 1).findViewById(R.id.lifeIncrementer), R.id.decreaseBtn, 3)
        // This option must bring seat 1 back from 37 to 40.
        option(R.id.optionButtonsSeventh)
        assertEquals("40", life(1))
        // The process ends here, with the board still open: the start restores what was saved.
        Tracker.restart()
        // The restored runtime holds 40, not 37, so the reset game is the one that was saved.
        assertEquals(40, MineRelRuntime.player1.playerLifeTotal.value)
    }

    @Test
    fun leavingTheMatchGoesHomeAndTheSetupOpensOnANewGame() {
        option(R.id.optionButtonsFifth)
        // The leave only happens once it is confirmed.
        tap(run, home.window.decorView, R.id.matchConfirmBtn)
        assertTrue(home.shows<HomePage>())
        assertFalse(home.supportFragmentManager.fragments.any { it is MineRelFragment || it is DiceBaseFragment })
        assertNull(AppState.joinEventId.value)
        // The server log has no line containing "graphql" in any case, so leaving this local match
        // sent no GraphQL request.
        assertTrue(run.servers.log.none { "graphql" in it.lowercase() })
        Tracker.openSetup(run, home)
        // With the game ended, the setup opens on its form instead of the chooser.
        assertTrue(home.shows<MineRelSetupFragment>())
    }

    @Test
    fun aDiceRollStaysWithinItsDice() {
        option(R.id.optionButtonsThird)
        // Two taps add two d20s, and one tap adds a d6.
        tap(run, home.findViewById<View>(R.id.dTwentyDiceSelection), R.id.diceTopButton, 2)
        tap(run, home.findViewById<View>(R.id.dSixDiceSelection), R.id.diceTopButton)
        tap(run, home.window.decorView, R.id.rollBtn)
        val results = home.top<DiceResultsFragment>()!!
        // Entries with diceRolled 0 are dropped. diceRolled is the die's sides, so the rest must
        // read 20, 20, 6 in that order.
        val rolled = results.requireArguments().getParcelableArrayList<DiceRolledObject>("diceRolled")!!.filter { it.diceRolled > 0 }
        assertEquals(listOf(20, 20, 6), rolled.map { it.diceRolled })
        // Each roll lies from 1 to its die's sides, for example 1 to 20 for a d20.
        assertTrue(rolled.all { it.amountRolled in 1..it.diceRolled })
        val total = results.requireView().findViewById<TextView>(R.id.totalDiceResult).text.toString()
        // Rolls of 3, 17 and 5 would have to show a total of "25".
        assertEquals(rolled.sumOf { it.amountRolled }.toString(), total)
    }

    @Test
    fun aCoinFlipPlaysItsSideAndCountsIt() {
        option(R.id.optionButtonsFourth)
        val flipper = home.top<CoinFlipFragment>()!!
        val flips = ViewModelProvider(flipper)[CoinFlipViewModel::class.java]
        // side() is read before the flip and taken as the side the next flip lands on: 0 counts as
        // heads, and any other value as tails.
        val side = flips.side()
        tap(run, flipper.requireView(), R.id.flipCoinAction)
        // The run is stepped ten times before the counts are read.
        repeat(10) { run.step() }
        assertEquals(if (side == 0) listOf(1, 0) else listOf(0, 1), listOf(flips.headsCount.get(), flips.tailsCount.get()))
        // The flip button must be enabled again once the flip is done.
        assertTrue(flipper.requireView().findViewById<View>(R.id.flipCoinAction).isEnabled)
    }
}
