/*
 * Plays the offline tournament screen by screen. Each test registers one platform account, boots
 * an AppRun, launches to home, and opens TournamentStartActivity by intent. The helpers click
 * views only after asserting they are enabled, read the laid-out rows of ListViews, and step the
 * run a fixed number of times after each action rather than waiting for a condition, so these step
 * counts are what let pairings and standings appear. signIn logs in through the app's own auth
 * model instead of its log-in screen. The helper result passes an activity's result back to the
 * activity that started it.
 */
package com.misatix.winter_orb.features.tournament

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.common.dagger.DaggerBaseApplication
import com.misatix.winter_orb.features.common.errors.GeneralErrorActivity
import com.misatix.winter_orb.features.common.gating.LogInPromptActivity
import com.misatix.winter_orb.features.loading.home.HomeViewActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import servers.PlatformServer
import start.AppRun
import start.DeviceTestRunner

/** Jobs T1-T5: the offline tournament, opened by intent after the program's start, against the HTO stand-in. */
@RunWith(DeviceTestRunner::class)
@LazyApplication(LazyLoad.ON)
class TournamentTest {
    private val run = AppRun()

    @Before
    fun start() {
        // The email and password match the ones signIn uses. The account is added before boot, so
        // the server holds it from the start.
        run.servers.platform.accounts["ana@example.org"] = PlatformServer.Account("ana@example.org", "secret", "persona-ana", "Ana")
        run.boot().launch().until(HomeViewActivity::class.java)
    }

    @After
    fun close() = run.close()

    private fun signIn() {
        val auth = (RuntimeEnvironment.getApplication() as DaggerBaseApplication).daggerComponent.authModel
        // The login call runs at once with execute(), and its response body is handed straight to
        // setGrant.
        auth.setGrant(auth.loginWithPassword("ana@example.org", "secret").execute().body(), true)
    }

    /**
     * Fixed counts, not waits. A step count that is too low leaves the next screen or list
     * unfilled.
     */
    private fun steps(count: Int = 10) = repeat(count) { run.step() }

    private fun click(activity: Activity, id: Int) {
        val view = activity.findViewById<View>(id)
        // The message names the view's resource entry. performClick would run the listener even on
        // a disabled view, so this check stops a test from pressing a button a user could not
        // press.
        assertTrue("${activity.resources.getResourceEntryName(id)} enabled", view.isEnabled)
        view.performClick()
        steps()
    }

    /** The views of one id in a list's shown rows, in order. */
    private fun <T : View> rows(list: ListView, id: Int): List<T> =
        (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<T>(id) }

    private fun texts(list: ListView, id: Int) = rows<TextView>(list, id).map { it.text.toString() }

    /** Opens the start screen as the host does and asks for a number of players. */
    private fun startScreen(players: Int? = null, format: Int = R.id.constructedButton): TournamentStartActivity {
        run.start(Intent(RuntimeEnvironment.getApplication(), TournamentStartActivity::class.java))
        val start = run.until(TournamentStartActivity::class.java)
        click(start, format)
        // Tapping the format button must keep the start screen in front.
        assertEquals(start, run.current)
        if (players != null) {
            start.findViewById<EditText>(R.id.requestedPlayers).setText("$players")
            // Two steps let the screen take in the typed count before continue is tapped. When
            // players is null, the screen is returned right after the format is chosen.
            steps(2)
            click(start, R.id.continue_btn)
        }
        return start
    }

    /** Names the players on the players screen. */
    private fun name(players: TournamentPlayersActivity, vararg names: String) {
        // Names are applied by row index, so names needs an entry for every shown row, or names[i]
        // throws.
        rows<EditText>(players.findViewById(R.id.playerList), R.id.playerName).forEachIndexed { i, field -> field.setText(names[i]) }
        steps()
    }

    /** Starts the rounds from the players screen; returns the round screen once its pairings show. */
    private fun rounds(players: Activity): TournamentRoundActivity {
        click(players, R.id.startTournament)
        val round = run.until(TournamentRoundActivity::class.java)
        steps(20)
        return round
    }

    /** Taps each pairing's win counters to the scores, in table order, and submits the round. */
    private fun play(round: TournamentRoundActivity, vararg scores: Pair<Int, Int>) {
        val list = round.findViewById<ListView>(R.id.pairingsList)
        scores.forEachIndexed { i, (first, second) ->
            repeat(first) { rows<Button>(list, R.id.player1Wins)[i].performClick() }
            // The rows are looked up again for every tap. For example, 1 to 2 at index 1 taps
            // player 1's counter once and player 2's twice on the second table.
            repeat(second) { rows<Button>(list, R.id.player2Wins)[i].performClick() }
        }
        steps()
        click(round, R.id.next_round_btn)
    }

    /** Hands an activity's result to the one that started it, as the system does when it finishes. */
    private fun result(from: Activity, to: Activity) {
        // Robolectric matches the pending result by the intent that started from. The result code
        // and data are the ones from set before it finished.
        shadowOf(to).receiveResult(from.intent, shadowOf(from).resultCode, shadowOf(from).resultIntent)
        steps()
    }

    private fun pairings(round: TournamentRoundActivity) = round.findViewById<ListView>(R.id.pairingsList).let {
        // Pairs each table's first and second player names, in list order.
        texts(it, R.id.player1Name).zip(texts(it, R.id.player2Name))
    }

    private fun standings(round: TournamentRoundActivity) = round.findViewById<ListView>(R.id.leaderboard).let {
        texts(it, R.id.playerName).zip(texts(it, R.id.matchPoints))
    }

    @Test
    fun fourPlayersPlayTwoSwissRoundsToTheStandings() {
        signIn()
        startScreen(4)
        val players = run.until(TournamentPlayersActivity::class.java)
        assertEquals("Start next round: 1 2", players.findViewById<Button>(R.id.startTournament).text)
        name(players, "Ann", "Bob", "Cid", "Dee")
        val round = rounds(players)
        assertEquals(listOf("Ann" to "Bob", "Cid" to "Dee"), pairings(round))
        play(round, 2 to 0, 1 to 2)
        steps(20)
        assertEquals(listOf("Ann" to "Dee", "Bob" to "Cid"), pairings(round))
        play(round, 2 to 1, 0 to 2)
        steps(20)
        // Round one: Ann beats Bob 2-0 and Dee beats Cid 2-1. Round two pairs the winners and the
        // losers: Ann beats Dee 2-1 and Cid beats Bob 2-0. With 3 match points per match win, that
        // gives Ann 6, Dee 3, Cid 3 and Bob 0.
        assertEquals(listOf("Ann" to "6", "Dee" to "3", "Cid" to "3", "Bob" to "0"), standings(round))
    }

    @Test
    fun aDrawIsConfirmedAndScoresAPointEach() {
        signIn()
        startScreen(4)
        val players = run.until(TournamentPlayersActivity::class.java)
        name(players, "Ann", "Bob", "Cid", "Dee")
        val round = rounds(players)
        play(round, 2 to 0, 1 to 1)
        // A 1 to 1 table counts as a draw, so submitting opens the confirmation screen instead of
        // the next round.
        val draws = run.until(DrawsConfirmationActivity::class.java)
        click(draws, R.id.drawsContinueBtn)
        result(draws, round)
        steps(20)
        assertEquals(listOf("Ann" to "Cid", "Dee" to "Bob"), pairings(round))
        // With the draw confirmed, Ann has 3 points, Cid and Dee 1 each, and Bob 0. The next round
        // pairs by those scores.
        assertEquals(listOf("Ann" to "3", "Cid" to "1", "Dee" to "1", "Bob" to "0"), standings(round))
    }

    @Test
    fun aDraftGoesThroughItsPodsAndDeckBuildingToRoundOne() {
        signIn()
        startScreen(3, R.id.draftButton)
        val players = run.until(TournamentPlayersActivity::class.java)
        name(players, "Ann", "Bob", "Cid")
        click(players, R.id.startTournament)
        val drafting = run.until(DraftingActivity::class.java)
        steps()
        // Only the heading and the first pod's line are kept from the screen's text.
        assertEquals(listOf("Draft", "1: Ann, Bob, Cid"), run.visibleText(drafting).filter { it == "Draft" || it.startsWith("1:") })
        click(drafting, R.id.goToRound)
        click(run.until(DeckBuildingActivity::class.java), R.id.goToRound)
        val round = run.until(TournamentRoundActivity::class.java)
        steps(20)
        // With three players, the odd one out is paired against Bye.
        assertEquals(listOf("Ann" to "Bob", "Cid" to "Bye"), pairings(round))
    }

    @Test
    fun aDraftTheServiceRefusesShowsTheError() {
        signIn()
        startScreen(2, R.id.draftButton)
        val players = run.until(TournamentPlayersActivity::class.java)
        // The HTO server's event list is emptied just before the start. The test then expects the
        // error screen and a toast beginning "Unable to start draft".
        run.servers.hto.events.clear()
        click(players, R.id.startTournament)
        run.until(GeneralErrorActivity::class.java)
        steps()
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("Unable to start draft"))
    }

    @Test
    fun aGroupIsSavedAtTheEndPickedForTheNextTournamentAndDeleted() {
        signIn()
        startScreen(2)
        val players = run.until(TournamentPlayersActivity::class.java)
        name(players, "Ann", "Bob")
        val round = rounds(players)
        play(round, 2 to 0)
        steps(20)
        // Two players play a single round, so pressing next round after the result leads to saving
        // the group.
        click(round, R.id.next_round_btn)
        val save = run.until(SavePlayerGroupActivity::class.java)
        save.findViewById<EditText>(R.id.groupName).setText("Friday")
        click(save, R.id.saveAndContinueBtn)
        result(save, round)
        val next = run.until(TournamentStartActivity::class.java)
        // Saving ends the finished round screen and opens a new start screen.
        assertEquals(true, round.isFinishing)
        val groups = next.findViewById<ListView>(R.id.playerGroupList)
        assertEquals(listOf("Friday"), texts(groups, R.id.groupName))
        // Tapping the only saved group opens the players screen with that group's names filled in.
        rows<View>(groups, R.id.groupListViewItem).single().performClick()
        steps()
        val picked = run.until(TournamentPlayersActivity::class.java)
        assertEquals(listOf("Ann", "Bob"), texts(picked.findViewById(R.id.playerList), R.id.playerName))
        picked.finish()
        val start = startScreen()
        // The start screen is opened fresh, so its group list shows the saved group to remove.
        rows<View>(start.findViewById(R.id.playerGroupList), R.id.removeGroupButton).single().performClick()
        click(run.until(DeletePlayerGroupActivity::class.java), R.id.yesDeleteGroupBtn)
        assertEquals(emptyList<String>(), texts(startScreen().findViewById(R.id.playerGroupList), R.id.groupName))
    }

    @Test
    fun aPlayerNameLeftEmptyStopsTheStart() {
        // Runs without signIn: a guest can start two players.
        startScreen(2)
        val players = run.until(TournamentPlayersActivity::class.java)
        name(players, "Ann", "")
        click(players, R.id.startTournament)
        val start = players.findViewById<Button>(R.id.startTournament)
        // A blank name disables the start button and replaces its text, and the screen stays in
        // front.
        assertEquals(listOf(false, "Invalid name detected"), listOf(start.isEnabled, start.text))
        assertEquals(players, run.current)
    }

    @Test
    fun aGuestAskingForNinePlayersIsSentToLogInAndSignedInGoesOn() {
        val start = startScreen(9)
        assertEquals(LogInPromptActivity::class.java, run.current!!.javaClass)
        // Being sent to log in must happen before any event is created on the server.
        assertFalse(run.servers.log.any { "Event/Create" in it })
        run.current!!.finish()
        signIn()
        // The original start screen still holds 9, so tapping continue after sign-in goes on to
        // the players screen.
        click(start, R.id.continue_btn)
        run.until(TournamentPlayersActivity::class.java)
    }
}
